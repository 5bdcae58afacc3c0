/*
 * Holds the details of a line found by scanning a code: project, sender and receiver, cargo, money
 * amounts, billing settings and quantities. Amounts, flags and addresses are strings. The quantity
 * fields use BigDecimal, so exact decimal arithmetic is possible on them. isShowMoney and
 * dispatchBill are string codes that must be compared as text. Every field is read-only.
 */
package driver.bd.cn.entity.dto;

import java.math.BigDecimal;

/**
 * 扫码得到的线路详情
 */
public class ScanDetailInfo {
    private String projectName;
    private String createTime;
    private String senderName;
    private String senderPhone;
    private String lineName;
    private String cargoName;
    private String cargoType;
    private String unit;
    /**
     * "0": 显示运费
     */
    private String isShowMoney;
    /**
     * "0": 有合同
     */
    private String dispatchBill;
    /**
     * These three amounts are strings, so they must be parsed before any sum; null means the
     * amount was not filled.
     */
    private String spotAmount;
    private String arriveAmount;
    private String restAmount;
    private String defaultMoney;
    /**
     * 单位:kg
     */
    private String defaultWeight;
    private String scity;
    private String sdistrict;
    private String rcity;
    private String rdistrict;
    private String senderAddress;
    private String senderAddressDetail;
    private String receiverAddress;
    private String receiverAddressDetail;
    private String receiverPhone;
    /**
     * Both int settings default to 0, so an unfilled value cannot be told apart from an explicit
     * 0.
     */
    private int billingRules;
    private int settleWeightBasis;
    /**
     * The BigDecimal fields are null unless filled, and calling arithmetic on a null one throws
     * NullPointerException, so check them first.
     */
    private BigDecimal remaningCount;
    private BigDecimal totalQuantityShipped;
    private BigDecimal volume;
    private BigDecimal quantity;

    public String getProjectName() {
        return projectName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getLineName() {
        return lineName;
    }

    public String getCargoName() {
        return cargoName;
    }

    public String getCargoType() {
        return cargoType;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Compare with equals against "0"; a null flag matches no code.
     */
    public String getIsShowMoney() {
        return isShowMoney;
    }

    public String getDispatchBill() {
        return dispatchBill;
    }

    public String getSpotAmount() {
        return spotAmount;
    }

    public String getArriveAmount() {
        return arriveAmount;
    }

    public String getRestAmount() {
        return restAmount;
    }

    public String getDefaultMoney() {
        return defaultMoney;
    }

    public String getDefaultWeight() {
        return defaultWeight;
    }

    public String getScity() {
        return scity;
    }

    public String getSdistrict() {
        return sdistrict;
    }

    public String getRcity() {
        return rcity;
    }

    public String getRdistrict() {
        return rdistrict;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getSenderAddressDetail() {
        return senderAddressDetail;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverAddressDetail() {
        return receiverAddressDetail;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public int getBillingRules() {
        return billingRules;
    }

    public int getSettleWeightBasis() {
        return settleWeightBasis;
    }

    public BigDecimal getRemaningCount() {
        return remaningCount;
    }

    public BigDecimal getTotalQuantityShipped() {
        return totalQuantityShipped;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }
}
