/*
 * Holds one waybill in a batch: its status, both ends, the settlement center, the plate, receipt
 * flags, weights and billing settings. The flags are strings, so a receipt still needs uploading
 * when hasReceipt equals "有回单" and isReceipt is not "1". Every field is read-only.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;

/**
 * 批次中的一个运单
 */
public class WaybillDto implements Serializable {
    private String waybillNumber;
    private String status;
    private String sendProvince;
    private String sendCity;
    private String sendArea;
    private String receiveProvince;
    private String receiveCity;
    private String receiveArea;
    private String settleCenterName;
    private String carNumber;
    /**
     * "有回单": 需要上传回单
     */
    private String hasReceipt;
    /**
     * "1": 回单已上传
     */
    private String isReceipt;
    /**
     * 单位:kg
     */
    private String loadingWeight;
    /**
     * Like loadingWeight, this is text, so comparing the two weights means parsing both; as text,
     * "9.5" sorts after "10.2".
     */
    private String unloadingWeight;
    /**
     * Both int settings default to 0 when unfilled.
     */
    private int billingRules;
    private int settleWeightBasis;

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getSendProvince() {
        return sendProvince;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendArea() {
        return sendArea;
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

    public String getSettleCenterName() {
        return settleCenterName;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getHasReceipt() {
        return hasReceipt;
    }

    public String getIsReceipt() {
        return isReceipt;
    }

    public String getLoadingWeight() {
        return loadingWeight;
    }

    public String getUnloadingWeight() {
        return unloadingWeight;
    }

    public int getBillingRules() {
        return billingRules;
    }

    public int getSettleWeightBasis() {
        return settleWeightBasis;
    }
}
