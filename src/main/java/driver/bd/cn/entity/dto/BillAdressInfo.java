/*
 * Carries both ends of a waybill, the sender and the receiver. Each end has a province, city,
 * area, street address, contact name and phone, all as read-only strings with no setter. The two
 * halves mirror each other field for field, so code that shows either end can use the same layout.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;

/**
 * 运单的发货和收货地址
 */
public class BillAdressInfo implements Serializable {
    /**
     * The sender half; receiveProvince and the fields after it form the matching receiver half.
     */
    private String sendProvince;
    private String sendCity;
    private String sendArea;
    private String sendAddress;
    private String sendCustomer;
    private String sendPhone;
    private String receiveProvince;
    private String receiveCity;
    private String receiveArea;
    private String receiveAddress;
    private String receiveCustomer;
    private String receivePhone;

    public String getSendProvince() {
        return sendProvince;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendArea() {
        return sendArea;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSendCustomer() {
        return sendCustomer;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public String getReceiveArea() {
        return receiveArea;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveCustomer() {
        return receiveCustomer;
    }

    public String getReceivePhone() {
        return receivePhone;
    }
}
