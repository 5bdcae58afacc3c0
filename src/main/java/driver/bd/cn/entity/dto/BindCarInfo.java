/*
 * Carries one vehicle's details as a serializable value object. A constructor fills eleven fields
 * at once, and plain getters and setters read and change them one by one. Only the load-weight
 * getter changes what it returns, passing the stored string through StringUtil.kgToTon; the rest
 * hand back fields as stored.
 */
package driver.bd.cn.entity.dto;

import driver.bd.cn.util.StringUtil;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing
 * members changes it, and earlier serialized copies then no longer read back.
 */
public class BindCarInfo implements Serializable{
    private String carNumber;//车牌号
    private String mobileNumber;//手机号
    private String carModel;//车型
    private String carLength;//车辆长度
    /**
     * These weights are doubles and start at 0.0 if never set, while totalWeight and loadWeight
     * are kept as strings.
     */
    private double maxWeight;//吨位
    private double fullWeight;//核载
    private String carNumberColor;//车牌颜色
    private String verifyStatus;//审核状态
    private String whoCar;
    private String totalWeight;
    private String loadWeight;

    /**
     * Not set by the constructor, so this field and rejectReason stay null until their setters are
     * called.
     */
    private String vehicleId;
    private String rejectReason;


    public BindCarInfo(String carNumber, String mobileNumber, String carModel, String carLength, double maxWeight, double fullWeight, String carNumberColor, String verifyStatus, String whoCar,String totalWeight,String loadWeight) {
        this.carNumber = carNumber;
        this.mobileNumber = mobileNumber;
        this.carModel = carModel;
        this.carLength = carLength;
        this.maxWeight = maxWeight;
        this.fullWeight = fullWeight;
        this.carNumberColor = carNumberColor;
        this.verifyStatus = verifyStatus;
        this.whoCar = whoCar;
        this.totalWeight = totalWeight;
        this.loadWeight = loadWeight;
    }

    public String getTotalWeight() {
        // Returned as stored with no conversion, unlike getLoadWeight.
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getLoadWeight() {
        // Returns the converted value, not the stored one. Passing a read result back to
        // setLoadWeight stores the converted string, and the next read converts it again.
        return StringUtil.kgToTon(loadWeight);
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public double getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(double maxWeight) {
        this.maxWeight = maxWeight;
    }

    public double getFullWeight() {
        return fullWeight;
    }

    public void setFullWeight(double fullWeight) {
        this.fullWeight = fullWeight;
    }

    public String getCarNumberColor() {
        return carNumberColor;
    }

    public void setCarNumberColor(String carNumberColor) {
        this.carNumberColor = carNumberColor;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getWhoCar() {
        return whoCar;
    }

    public void setWhoCar(String whoCar) {
        this.whoCar = whoCar;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

}
