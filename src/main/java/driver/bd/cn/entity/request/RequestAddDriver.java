/*
 * Collects a driver's registration data: identity details, phone numbers, licence and
 * qualification numbers and dates, and document images. Every field is a String with a plain
 * getter and setter, and there are no checks, conversions or rules between fields. Values are kept
 * exactly as set and read as null until set. Implementing Serializable lets a whole instance go
 * through Java serialization.
 */
package driver.bd.cn.entity.request;

import java.io.Serializable;

public class RequestAddDriver implements Serializable {


    /**
     * businessLicenseDate's accessors come before the field declarations; this placement changes
     * nothing about how they work.
     */
    public String getBusinessLicenseDate() {
        return businessLicenseDate;
    }

    public void setBusinessLicenseDate(String businessLicenseDate) {
        this.businessLicenseDate = businessLicenseDate;
    }

    private String businessLicenseDate;
    private String address;
    private String licenceIssuingAuthority;
    /**
     * qualificationImage and qualificationCertificatePic, further down, are separate fields;
     * setting one leaves the other unchanged.
     */
    private String qualificationImage;
    /**
     * The driving licence period is two separate strings. Nothing checks that
     * drivingLicenseTimeEnd falls after drivingLicenseTimeStart, so a caller needing that has to
     * parse and compare both.
     */
    private String drivingLicenseTimeStart;
    private String drivingLicenseTimeEnd;
    private String qualificationNumber;
    /**
     * registPersonPhone and mobileNumber are kept apart, and nothing here copies one into the
     * other.
     */
    private String registPersonPhone;
    /**
     * audit and drivingType are free text rather than enums, so any allowed set of values is not
     * enforced here.
     */
    private String audit;
    private String drivingType;
    private String mobileNumber;
    /**
     * idCard, sex and dateBirth are stored independently; nothing here keeps them consistent with
     * each other or checks their format.
     */
    private String idCard;
    private String sex;
    private String driverName;
    private String dateBirth;
    /**
     * The image fields from idcardFront to qualificationCertificatePic hold strings, not image
     * bytes.
     */
    private String idcardFront;
    private String idcardBack;
    private String driverLicenseFront;
    private String driverLicenseBack;
    private String holdIdCard;
    private String qualificationCertificatePic;
    /**
     * qualificationTime is text too, and no date format is applied to it.
     */
    private String qualificationTime;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLicenceIssuingAuthority() {
        return licenceIssuingAuthority;
    }

    public void setLicenceIssuingAuthority(String licenceIssuingAuthority) {
        this.licenceIssuingAuthority = licenceIssuingAuthority;
    }

    public String getQualificationImage() {
        return qualificationImage;
    }

    public void setQualificationImage(String qualificationImage) {
        this.qualificationImage = qualificationImage;
    }

    public String getDrivingLicenseTimeStart() {
        return drivingLicenseTimeStart;
    }

    /**
     * Stores the start as given; setting it does not touch drivingLicenseTimeEnd.
     */
    public void setDrivingLicenseTimeStart(String drivingLicenseTimeStart) {
        this.drivingLicenseTimeStart = drivingLicenseTimeStart;
    }

    public String getDrivingLicenseTimeEnd() {
        return drivingLicenseTimeEnd;
    }

    public void setDrivingLicenseTimeEnd(String drivingLicenseTimeEnd) {
        this.drivingLicenseTimeEnd = drivingLicenseTimeEnd;
    }

    public String getQualificationNumber() {
        return qualificationNumber;
    }

    public void setQualificationNumber(String qualificationNumber) {
        this.qualificationNumber = qualificationNumber;
    }

    public String getRegistPersonPhone() {
        return registPersonPhone;
    }

    public void setRegistPersonPhone(String registPersonPhone) {
        this.registPersonPhone = registPersonPhone;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getDrivingType() {
        return drivingType;
    }

    public void setDrivingType(String drivingType) {
        this.drivingType = drivingType;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDateBirth() {
        return dateBirth;
    }

    public void setDateBirth(String dateBirth) {
        this.dateBirth = dateBirth;
    }

    public String getIdcardFront() {
        return idcardFront;
    }

    public void setIdcardFront(String idcardFront) {
        this.idcardFront = idcardFront;
    }

    public String getIdcardBack() {
        return idcardBack;
    }

    public void setIdcardBack(String idcardBack) {
        this.idcardBack = idcardBack;
    }

    public String getDriverLicenseFront() {
        return driverLicenseFront;
    }

    public void setDriverLicenseFront(String driverLicenseFront) {
        this.driverLicenseFront = driverLicenseFront;
    }

    public String getDriverLicenseBack() {
        return driverLicenseBack;
    }

    public void setDriverLicenseBack(String driverLicenseBack) {
        this.driverLicenseBack = driverLicenseBack;
    }

    public String getHoldIdCard() {
        return holdIdCard;
    }

    public void setHoldIdCard(String holdIdCard) {
        this.holdIdCard = holdIdCard;
    }

    public String getQualificationCertificatePic() {
        return qualificationCertificatePic;
    }

    public void setQualificationCertificatePic(String qualificationCertificatePic) {
        this.qualificationCertificatePic = qualificationCertificatePic;
    }

    public String getQualificationTime() {
        return qualificationTime;
    }

    public void setQualificationTime(String qualificationTime) {
        this.qualificationTime = qualificationTime;
    }
}
