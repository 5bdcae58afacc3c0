/*
 * Holds one urea station with its address, device number, company, phone, images, distance and
 * price. check is local selection state with a setter, so a list can mark a station without
 * rebuilding any objects. The constructor sets only address; every other field stays null, 0 or
 * false unless it is filled from outside.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;

/**
 * 尿素加注站
 */
public class UreaStoreInfo implements Serializable {
    private String address;
    private String device_no;
    private String company_name;
    private String contact_telephone;
    /**
     * 站点图片；订单里的站点用 device_cover
     */
    private String device_cove;
    private String device_cover;
    /**
     * 距离(km)
     */
    private String distance;
    /**
     * Defaults to 0.0, so an unfilled price shows as 0.
     */
    private double price;
    /**
     * 列表里是否选中，只在本地用
     */
    private boolean check;

    public UreaStoreInfo(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getDevice_no() {
        return device_no;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getContact_telephone() {
        return contact_telephone;
    }

    public String getDevice_cove() {
        return device_cove;
    }

    public String getDevice_cover() {
        return device_cover;
    }

    /**
     * Distance is text, so sorting needs parsing first; compared as text, "12" comes before "9".
     */
    public String getDistance() {
        return distance;
    }

    public double getPrice() {
        return price;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
