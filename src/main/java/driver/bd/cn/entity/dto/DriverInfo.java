/*
 * Holds a driver's profile: identity, license and qualification data, image fields, and several
 * status codes. Every status-like field is a string, so checks must compare text such as "1", not
 * numbers. reset is the only field with a setter, so it is the one value code can change after the
 * object is filled. The class is Serializable, so the profile can be stored or passed as one
 * serialized object.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;

/**
 * 司机信息
 */
public class DriverInfo implements Serializable {
    private String driverId;
    private String driverName;
    private String mobileNumber;
    /**
     * The ID number and the license dates below are raw strings, with no format check here.
     */
    private String idCard;
    private String sex;
    private String dateBirth;
    private String drivingType;
    private String drivingLicenseTimeStart;
    private String drivingLicenseTimeEnd;
    private String businessLicenseDate;
    private String qualificationTime;
    private String qualificationNumber;
    private String licenceIssuingAuthority;
    private String idcardFront;
    private String idcardBack;
    private String driverLicenseFront;
    private String qualificationImage;
    /**
     * 认证状态: "0" 未认证, "1" 已认证, "2" 驳回, "3" 过期, "4" 临时通过, "5" 认证中
     */
    private String verifyStatus;
    /**
     * "2": 未签约
     */
    private String contractStatus;
    /**
     * "1": 正常, "0": 已申请注销
     */
    private String isDelete;
    private String rejectMsg;
    /**
     * The fleet leader appears as two flat fields, not as a nested object.
     */
    private String captainName;
    private String captainPhone;
    /**
     * "1": 已设置密码
     */
    private String reset;

    public String getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getSex() {
        return sex;
    }

    public String getDateBirth() {
        return dateBirth;
    }

    public String getDrivingType() {
        return drivingType;
    }

    public String getDrivingLicenseTimeStart() {
        return drivingLicenseTimeStart;
    }

    public String getDrivingLicenseTimeEnd() {
        return drivingLicenseTimeEnd;
    }

    public String getBusinessLicenseDate() {
        return businessLicenseDate;
    }

    public String getQualificationTime() {
        return qualificationTime;
    }

    public String getQualificationNumber() {
        return qualificationNumber;
    }

    public String getLicenceIssuingAuthority() {
        return licenceIssuingAuthority;
    }

    public String getIdcardFront() {
        return idcardFront;
    }

    public String getIdcardBack() {
        return idcardBack;
    }

    public String getDriverLicenseFront() {
        return driverLicenseFront;
    }

    public String getQualificationImage() {
        return qualificationImage;
    }

    /**
     * Compare with equals on a string such as "1". Null means the value was never filled, and it
     * matches none of the listed states.
     */
    public String getVerifyStatus() {
        return verifyStatus;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    /**
     * Here "1" means normal and "0" means deletion was requested, so a check for a deleted account
     * must look for "0".
     */
    public String getIsDelete() {
        return isDelete;
    }

    public String getRejectMsg() {
        return rejectMsg;
    }

    public String getCaptainName() {
        return captainName;
    }

    public String getCaptainPhone() {
        return captainPhone;
    }

    public String getReset() {
        return reset;
    }

    /**
     * Changes the password flag in place, for example to "1", without touching any other field.
     */
    public void setReset(String reset) {
        this.reset = reset;
    }
}
