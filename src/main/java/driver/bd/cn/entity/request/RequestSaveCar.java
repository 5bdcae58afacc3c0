/*
 * Holds the data for creating or editing one vehicle: plate, model, size and weights, licence and
 * permit numbers, images, dates, owner details and a trailer. Each field has a plain getter and
 * setter, except that getId passes the stored id through StringUtil.removeZero before returning
 * it. Because the class implements Serializable, serializing an instance also serializes the
 * nested TrailerInfo, which then has to be serializable at runtime.
 */
package driver.bd.cn.entity.request;

import driver.bd.cn.entity.dto.TrailerInfo;
import driver.bd.cn.util.StringUtil;

import java.io.Serializable;

/**
 * 创建或修改车辆信息
 */
public class RequestSaveCar implements Serializable {


    /**
     * Does not return the raw field: the result is StringUtil.removeZero applied to id, while
     * setId stores the value as given. The field and getId therefore agree only where that helper
     * leaves the id unchanged.
     */
    public String getId() {
        return StringUtil.removeZero(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;//车辆唯一标识（若为新添加车辆，则值为空）
    private String mobileNumber;
    private String carNumber;
    private String carModel;
    private String carLength;
    private String carNumberColor;
    private String travelPermitPeriod;
    private String drivingLicenseImage;
    private String roadTransportLicenseNumber;
    private String roadTransportLicenseImage;
    private String withCarImage;
    /**
     * carType and maxWeight are ints and read as 0 when unset. totalWeight and loadWeight below
     * are strings, so the weight values need different handling when compared or summed.
     */
    private int carType;
    private String key;
    private int maxWeight;
    private String businessNo;
    private String businessImage;
    private String insuranceCardImage;
    private String totalWeight;
    private String loadWeight;
    /**
     * registerDate, issueDate and the other date fields are plain strings; nothing here parses
     * them or checks their order.
     */
    private String registerDate;
    private String issueDate;


    private String institution;
    private String useProperty;
    private String carOwner;
    private String energyType;
    /**
     * vin is kept as text with no length or character check.
     */
    private String vin;

    /**
     * The underscore name is repeated in getVerify_status and setVerify_status; renaming the field
     * means renaming both accessors as well, or the pair no longer matches.
     */
    private String verify_status;

    public String getVerify_status() {
        return verify_status;
    }

    public void setVerify_status(String verify_status) {
        this.verify_status = verify_status;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEnergyType() {
        return energyType;
    }

    public void setEnergyType(String energyType) {
        this.energyType = energyType;
    }

    public String getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(String carOwner) {
        this.carOwner = carOwner;
    }

    public String getUseProperty() {
        return useProperty;
    }

    public void setUseProperty(String useProperty) {
        this.useProperty = useProperty;
    }

    public String getInstitution() {
        return institution;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getLoadWeight() {
        return loadWeight;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getBusinessImage() {
        return businessImage;
    }

    public void setBusinessImage(String businessImage) {
        this.businessImage = businessImage;
    }

    public String getInsuranceCardImage() {
        return insuranceCardImage;
    }

    public void setInsuranceCardImage(String insuranceCardImage) {
        this.insuranceCardImage = insuranceCardImage;
    }


    /**
     * Returns 0 when setMaxWeight was never called.
     */
    public int getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(int maxWeight) {
        this.maxWeight = maxWeight;
    }


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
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

    public String getCarNumberColor() {
        return carNumberColor;
    }

    public void setCarNumberColor(String carNumberColor) {
        this.carNumberColor = carNumberColor;
    }

    public String getTravelPermitPeriod() {
        return travelPermitPeriod;
    }

    public void setTravelPermitPeriod(String travelPermitPeriod) {
        this.travelPermitPeriod = travelPermitPeriod;
    }

    public String getDrivingLicenseImage() {
        return drivingLicenseImage;
    }

    public void setDrivingLicenseImage(String drivingLicenseImage) {
        this.drivingLicenseImage = drivingLicenseImage;
    }

    public String getRoadTransportLicenseNumber() {
        return roadTransportLicenseNumber;
    }

    public void setRoadTransportLicenseNumber(String roadTransportLicenseNumber) {
        this.roadTransportLicenseNumber = roadTransportLicenseNumber;
    }

    public String getRoadTransportLicenseImage() {
        return roadTransportLicenseImage;
    }

    public void setRoadTransportLicenseImage(String roadTransportLicenseImage) {
        this.roadTransportLicenseImage = roadTransportLicenseImage;
    }

    public String getWithCarImage() {
        return withCarImage;
    }

    public void setWithCarImage(String withCarImage) {
        this.withCarImage = withCarImage;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    /**
     * Its field, vehicleLicenceDate, is declared after these accessors; Java allows this and it
     * changes nothing at runtime.
     */
    public String getVehicleLicenceDate() {
        return vehicleLicenceDate;
    }

    public void setVehicleLicenceDate(String vehicleLicenceDate) {
        this.vehicleLicenceDate = vehicleLicenceDate;
    }

    private String vehicleLicenceDate;

    /**
     * Stores the road transport licence time as text, with no link to roadTransportLicenseNumber.
     */
    public void setRoadTransportLicenseTime(String roadTransportLicenseTime) {
        this.roadTransportLicenseTime = roadTransportLicenseTime;
    }

    private String roadTransportLicenseTime;

    public String getRoadTransportLicenseTime() {
        return roadTransportLicenseTime;
    }

    /**
     * Keeps the given TrailerInfo reference, not a copy, so later changes to that object show
     * through getTrailer, and passing null clears the trailer.
     */
    public void setTrailer(TrailerInfo trailer) {
        this.trailer = trailer;
    }

    public TrailerInfo getTrailer() {
        return trailer;
    }

    /**
     * Null until setTrailer is called, so callers of getTrailer need a null check.
     */
    private TrailerInfo trailer;


}
