/*
 * Holds one rescue or urea order as read-only data. No constructor or setter assigns any field, so
 * values can only arrive by reflection or deserialization, and after that they are only read
 * through getters. orderType tells the two kinds apart, and orderStatus gives the stage.
 * ureaBranchInfo carries the station attached to the order. UreaStoreInfo is also Serializable, so
 * the whole order, station included, can be written out as one serialized object.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;

/**
 * 尿素订单和救援订单
 */
public class BehindOrderListInfo implements Serializable {
    private String id;
    private String orderNumber;
    private String deviceNo;
    private String driverName;
    private String phone;
    private String vehicleInfo;
    private String appointmentTime;
    private String description;
    /**
     * 图片地址，以","分隔
     */
    private String fileUrl;
    /**
     * 服务项目: FixDetailItemInfo 数组的 JSON
     */
    private String serviceItems;
    /**
     * All timestamps are raw strings, and nothing here parses or checks their format.
     */
    private String createTime;
    private String payTime;
    private String useTime;
    private String updateTime;
    /**
     * 2 救援, 3 尿素
     */
    private int orderType;
    /**
     * 1 待支付, 2 待接单, 3 服务中, 4 已完成, 5 已取消
     */
    private int orderStatus;
    /**
     * 1 按金额, 2 按升
     */
    private int fillingType;
    /**
     * 1 高速, 2 场站
     */
    private int roadType;
    /**
     * The amounts are primitive doubles, so an unfilled amount reads as 0.0, not null.
     */
    private double totalAmount;
    private double priceDifference;
    private double fillingTypeValue;
    /**
     * 距超时取消的秒数
     */
    private long orderTimeOut;
    /**
     * Defaults to false when unfilled, which looks the same as an explicit false.
     */
    private boolean refundSuccess;
    /**
     * Null unless filled, so check it before reading any station field.
     */
    private UreaStoreInfo ureaBranchInfo;

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getPhone() {
        return phone;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getDescription() {
        return description;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getServiceItems() {
        return serviceItems;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns 0 when the field was never filled, a value that is neither 2 nor 3.
     */
    public int getOrderType() {
        return orderType;
    }

    /**
     * Also 0 when unset, which matches none of the statuses 1 to 5.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public int getFillingType() {
        return fillingType;
    }

    public int getRoadType() {
        return roadType;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getPriceDifference() {
        return priceDifference;
    }

    public double getFillingTypeValue() {
        return fillingTypeValue;
    }

    public long getOrderTimeOut() {
        return orderTimeOut;
    }

    public boolean isRefundSuccess() {
        return refundSuccess;
    }

    public UreaStoreInfo getUreaBranchInfo() {
        return ureaBranchInfo;
    }
}
