/*
 * Holds one vehicle's registration, licensing, certificate-image and verification data as String
 * fields, with a nested TrailerInfo for an attached trailer. Every accessor except getId only
 * reads or writes its own field, with no validation. getId returns the stored id after passing it
 * through StringUtil.removeZero. Several facts exist twice under different names, such as
 * carNumber and vehicleNumber, or verify_status and verifyStatus. Each name has its own field and
 * nothing copies one to the other, so a writer must fill the same name that its reader uses.
 */
package driver.bd.cn.entity.dto;

import driver.bd.cn.util.StringUtil;

import java.io.Serializable;

/**
 * Serializable works for the whole object, including the nested trailer, because TrailerInfo also
 * implements Serializable.
 */
public class CarInfo implements Serializable {

    /**
     * 车牌号
     */
    private String carNumber;

    /**
     * 车辆属性
     */
    private String carType;

    /**
     * 车主
     */
    private String carOwner;

    /**
     * 联系电话
     */
    private String mobileNumber;

    /**
     * 车辆型号
     */
    private String carModel;

    /**
     * 车辆长度  单位:分米
     */
    private String carLength;

    /**
     * 最大载重  单位:kg
     */
    private String maxWeight;
    /**
     * 满载重量
     */
    private String fullWeight;

    /**
     * 车牌颜色  0黄牌 1蓝牌 2绿牌
     */
    private String carNumberColor;

    /**
     * 车型ID
     */
    private String id;

    /**
     * 通行证有效期
     */
    private String travelPermitPeriod;

    /**
     * 车辆识别代号
     */
    private String vin;

    /**
     * 能源类型  0汽油 1油电混合 2纯电 3柴油
     */
    private String energyType;

    /**
     * 行驶证
     */
    private String drivingLicenseImage;

    /**
     * 道路运输证
     */
    private String operationCertificateImage;

    /**
     * 带车牌照
     */
    private String withCarImage;

    /**
     * 司机资格证编号
     */
    private String qualificationNumber;

    /**
     * 司机资格证照片
     */
    private String qualificationImage;

    /**
     * 道路运输证编号
     */
    private String roadTransportLicenseNumber;

    /**
     * 道路运输证照片
     */
    private String roadTransportLicenseImage;

    /**
     * 车头照片
     */
    private String vehicleFrontImage;

    /**
     * 车侧照片
     */
    private String vehicleSideImage;


    /**
     * 挂车信息
     */
    private TrailerInfo trailer;

    /**
     * Stores the caller's TrailerInfo by reference, so later changes to that object show through
     * getTrailer. Null is stored as given.
     */
    public void setTrailer(TrailerInfo trailer) {
        this.trailer = trailer;
    }

    /**
     * Returns null until setTrailer has been called.
     */
    public TrailerInfo getTrailer() {
        return trailer;
    }

    /**
     * 保险卡照片
     */
    private String insuranceCardImage;


    /**
     * 营业执照
     */
    private String businessImage;

    /**
     * Like the other image fields, this is a plain String whose format is not checked here.
     */
    public String getInsuranceCardImage() {
        return insuranceCardImage;
    }

    public void setInsuranceCardImage(String insuranceCardImage) {
        this.insuranceCardImage = insuranceCardImage;
    }

    public String getBusinessImage() {
        return businessImage;
    }

    public void setBusinessImage(String businessImage) {
        this.businessImage = businessImage;
    }

    // 是否允许编辑
    private boolean isModify = true;

    /**
     * The field starts as true, so a newly built CarInfo reports itself editable until
     * setModify(false) is called.
     */
    public boolean isModify() {
        return isModify;
    }

    public void setModify(boolean modify) {
        isModify = modify;
    }

    /**
     * 上传文件认证状态
     * -1：未注册；
     * 0：注册未认证；
     * 1：注册已认证，信息正确；
     * 2：未上传同车牌照；
     * 10：同车牌照待审核；
     * 11：同车牌照认证失败；
     * 12：未上传道路运输证；
     * 13：道路运输证待审核；
     * 14：道路运输证认证失败；
     */
    private String verify_status;

    /**
     * This status is kept apart from verifyStatus, which has its own accessors and a different
     * code list. Setting one leaves the other unchanged.
     */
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

    /**
     * The energy codes listed on the field are stored as Strings such as "2". Any other text is
     * accepted unchanged.
     */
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

    /**
     * The driving-licence fields used by these accessors are declared further down the class.
     * Field order does not affect instance-field access inside methods.
     */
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

    /**
     * totalWeight is separate from maxWeight, fullWeight and loadWeight. No accessor derives one
     * of them from another.
     */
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

    //行驶证使用属性
    private String useProperty;
    //行驶证机构
    private String institution;
    //行驶证注册日期
    private String registerDate;
    //行驶证发证日期
    private String issueDate;
    //行驶证总质量
    private String totalWeight;
    //行驶证载重
    private String loadWeight;
    /**
     * 行驶证编号
     */
    private String licenseNo;


    /**
     * 营运证编号
     */
    private String businessNo;
    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }


    /**
     * 返回用，接收用移除左边数据
     * @return
     */
    public String getId() {
        // Unlike setId, this getter passes the stored value through StringUtil.removeZero on every
        // read. What comes back can therefore differ from what was set. Java serialization writes
        // the raw field, not this processed value.
        return StringUtil.removeZero(id);
    }

    /**
     * Stores the id raw. Any processing happens only when getId reads it.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * carNumber is separate from vehicleNumber, so setting one leaves the other null or stale.
     */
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

    /**
     * The length is in decimetres, kept as a String. For example, "96" stands for 9.6 metres. No
     * conversion or parsing is done here.
     */
    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    /**
     * Maximum load in kilograms, as a String. It is not compared against fullWeight or totalWeight
     * anywhere in this class.
     */
    public String getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(String maxWeight) {
        this.maxWeight = maxWeight;
    }

    public String getFullWeight() {
        return fullWeight;
    }

    public void setFullWeight(String fullWeight) {
        this.fullWeight = fullWeight;
    }

    /**
     * The plate-colour codes here (0 yellow, 1 blue, 2 green) do not match TrailerInfo's
     * trailerColor, where 1 is blue and 2 is yellow. Values must be mapped when moving between the
     * two.
     */
    public String getCarNumberColor() {
        return carNumberColor;
    }

    public void setCarNumberColor(String carNumberColor) {
        this.carNumberColor = carNumberColor;
    }

    /**
     * Uses the 0–3 code list on the verifyStatus field. It is independent of verify_status and its
     * -1 to 14 codes.
     */
    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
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

    public String getOperationCertificateImage() {
        return operationCertificateImage;
    }

    public void setOperationCertificateImage(String operationCertificateImage) {
        this.operationCertificateImage = operationCertificateImage;
    }

    public String getWithCarImage() {
        return withCarImage;
    }

    public void setWithCarImage(String withCarImage) {
        this.withCarImage = withCarImage;
    }

    public String getQualificationNumber() {
        return qualificationNumber;
    }

    public void setQualificationNumber(String qualificationNumber) {
        this.qualificationNumber = qualificationNumber;
    }

    public String getQualificationImage() {
        return qualificationImage;
    }

    public void setQualificationImage(String qualificationImage) {
        this.qualificationImage = qualificationImage;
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

    public String getVehicleFrontImage() {
        return vehicleFrontImage;
    }

    public void setVehicleFrontImage(String vehicleFrontImage) {
        this.vehicleFrontImage = vehicleFrontImage;
    }

    public String getVehicleSideImage() {
        return vehicleSideImage;
    }

    public void setVehicleSideImage(String vehicleSideImage) {
        this.vehicleSideImage = vehicleSideImage;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * Timestamps are plain Strings; no date format is enforced.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * A String flag whose values are not constrained by this class.
     */
    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * This is the second plate-number field, kept apart from carNumber.
     */
    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    /**
     * Colour codes are documented on the field the same way as carNumberColor, but the two fields
     * are stored separately.
     */
    public String getVehicleNumberColor() {
        return vehicleNumberColor;
    }

    public void setVehicleNumberColor(String vehicleNumberColor) {
        this.vehicleNumberColor = vehicleNumberColor;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    /**
     * Uses the 0–3 vehicle-certification codes listed on the status field.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDataIntegrity() {
        return dataIntegrity;
    }

    public void setDataIntegrity(String dataIntegrity) {
        this.dataIntegrity = dataIntegrity;
    }

    /**
     * withVehicleImage and withCarImage are two separate fields.
     */
    public String getWithVehicleImage() {
        return withVehicleImage;
    }

    public void setWithVehicleImage(String withVehicleImage) {
        this.withVehicleImage = withVehicleImage;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Stored as a String, so a caller must parse it before doing any arithmetic.
     */
    public String getMonthGetCashMax() {
        return monthGetCashMax;
    }

    public void setMonthGetCashMax(String monthGetCashMax) {
        this.monthGetCashMax = monthGetCashMax;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    //车辆所有人

    private String vehicleOwner;
    //车辆许可证发证机关
    private String licenseIssuingAgencies;
    //文件发布时间
    private String releaseDate;

    //驾驶人员是否从事道路运输 是”、“否”
    private String roadTransport;
    //从事道路运输经营时间 yyyy-mm-dd
    private String roadTransportTime;
    //道路运输证影印照片
    private String roadTransportImage;
    //道路运输证经营范围
    private String roadTransportOperation;
    //道路运输证经营范围影印照片
    private String roadTransportOperationImage;
    //道路运输证照经营时间
    private String roadTransportOperationTime;
    //运输证日期
    private String vehicleLicenceDate;


    public String getVehicleOwner() {
        return vehicleOwner;
    }

    public void setVehicleOwner(String vehicleOwner) {
        this.vehicleOwner = vehicleOwner;
    }

    public String getLicenseIssuingAgencies() {
        return licenseIssuingAgencies;
    }

    public void setLicenseIssuingAgencies(String licenseIssuingAgencies) {
        this.licenseIssuingAgencies = licenseIssuingAgencies;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    /**
     * The field comment expects "是" or "否". Any string is stored unchanged.
     */
    public String getRoadTransport() {
        return roadTransport;
    }

    public void setRoadTransport(String roadTransport) {
        this.roadTransport = roadTransport;
    }

    /**
     * The expected format is yyyy-mm-dd. Nothing here parses or checks it.
     */
    public String getRoadTransportTime() {
        return roadTransportTime;
    }

    public void setRoadTransportTime(String roadTransportTime) {
        this.roadTransportTime = roadTransportTime;
    }

    public String getRoadTransportImage() {
        return roadTransportImage;
    }

    public void setRoadTransportImage(String roadTransportImage) {
        this.roadTransportImage = roadTransportImage;
    }

    public String getRoadTransportOperation() {
        return roadTransportOperation;
    }

    public void setRoadTransportOperation(String roadTransportOperation) {
        this.roadTransportOperation = roadTransportOperation;
    }

    public String getRoadTransportOperationImage() {
        return roadTransportOperationImage;
    }

    public void setRoadTransportOperationImage(String roadTransportOperationImage) {
        this.roadTransportOperationImage = roadTransportOperationImage;
    }

    /**
     * Here the flag is a String that is null until set, with "0" meaning success and "1" meaning
     * failure. TrailerInfo holds a flag of the same name as an int that defaults to 2.
     */
    public String getIsSuccDrivingLicenseImageOcr() {
        return isSuccDrivingLicenseImageOcr;
    }

    public void setIsSuccDrivingLicenseImageOcr(String isSuccDrivingLicenseImageOcr) {
        this.isSuccDrivingLicenseImageOcr = isSuccDrivingLicenseImageOcr;
    }

    /**
     * Each identifier (driverId, customerId, uid) is stored as an independent String.
     */
    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getVehicleDetaileType() {
        return vehicleDetaileType;
    }

    public void setVehicleDetaileType(String vehicleDetaileType) {
        this.vehicleDetaileType = vehicleDetaileType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getRoadTransportOperationTime() {
        return roadTransportOperationTime;
    }

    public void setRoadTransportOperationTime(String roadTransportOperationTime) {
        this.roadTransportOperationTime = roadTransportOperationTime;
    }

    public String getVehicleLicenceDate() {
        return vehicleLicenceDate;
    }

    public void setVehicleLicenceDate(String vehicleLicenceDate) {
        this.vehicleLicenceDate = vehicleLicenceDate;
    }

    /**
     * 车牌号
     */
    private String vehicleNumber;

    /**
     * 车牌颜色  0黄牌 1蓝牌 2绿牌
     */
    private String vehicleNumberColor;

    /**
     * 车辆型号
     */
    private String vehicleModel;

    /**
     * 车辆长度  单位:分米
     */
    private String vehicleLength;



    /**
     * The fields from here to the end back accessors declared above. Each is a String that stays
     * null until set.
     */
    private String createTime;

    private String source;

    private String updateTime;

    private String isSuccess;

    //车辆 认证情况:
    //"0": "未认证",
    //"1": "认证中",
    //"2": "已认证",
    //"3": "认证失败"
    private String status;

    /**
     * No accessor computes this value; it holds whatever the caller sets.
     */
    private String dataIntegrity;

    /**
     * These fields back plain accessors only. None of them is derived from another field.
     */
    private String withVehicleImage;
    private String rejectReason;
    private String uid;
    private String monthGetCashMax;
    private String operator;

    private String driverId;

    /**
     * The misspelt name is part of the accessor names getVehicleDetaileType and
     * setVehicleDetaileType.
     */
    private String vehicleDetaileType;

    //车重认证情况:
    //"0": "未认证",
    //"1": "认证中",
    //"2": "已认证",
    //"3": "认证失败"
    private String verifyStatus;
    /**
     * Holds the customer id as an unchecked String.
     */
    private String customerId;

    /**
     * 是否成功进行行驶证的识别校验 0成功，1失败
     */
    private String isSuccDrivingLicenseImageOcr;

}
