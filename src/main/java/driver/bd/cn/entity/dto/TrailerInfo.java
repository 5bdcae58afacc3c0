/*
 * Holds an attached trailer's plate, registration, licence and road-transport data; CarInfo holds
 * one through its trailer field. Most fields are Strings with accessors that only read or write
 * them. trailerColor and isSuccDrivingLicenseImageOcr are stored as Strings but exposed as ints.
 * Their setters convert with String.valueOf, and their getters parse back, returning 0 when
 * parsing fails.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;

/**
 * Serializable, so it can be carried inside a serialized CarInfo.
 */
public class TrailerInfo implements Serializable {
    /**
     * 车牌号
     */
    private String carNo;
    /**
     * 车辆型号
     */
    private String carModel;
    /**
     * 挂车牌照颜色（挂车车牌号颜色）"1":"蓝色","2":"黄色","3":"黑色","4":"白色","5":"渐变绿色","6":"黄绿双拼色","7":"蓝白渐变色","8":"临时牌照车牌颜色"
     */
    private String trailerColor;
    /**
     * 车架号
     */
    private String trailerNo;
    /**
     * 登记日期
     */
    private String registerDate;
    /**
     * 发证日期
     */
    private String issueDate;
    /**
     * 行驶证照
     */
    private String drivingLicenseImage;
    //车辆所有人
    private String carOwner;
    //车辆使用属性
    private String useProperty;
    //所属机构
    private String institution;
    //车辆最大重量
    private String maxWeight;
    //车辆载重
    private String loadWeight;

    private String roadTransport;
    private String roadTransportTime;
    private String roadTransportImage;
    /**
     * Starts as "2", so the int getter returns 2 until a setter runs. CarInfo's same-named flag
     * uses "0" and "1" and starts null.
     */
    private String isSuccDrivingLicenseImageOcr = "2";

    /**
     * Converts the int to text, so for example 1 is stored as "1".
     */
    public void setIsSuccDrivingLicenseImageOcr(int isSuccDrivingLicenseImageOcr) {
        this.isSuccDrivingLicenseImageOcr = String.valueOf(isSuccDrivingLicenseImageOcr);
    }

    public int getIsSuccDrivingLicenseImageOcr() {
        try{
            // Null or non-numeric text makes parseInt throw, and the catch returns 0. Both "abc"
            // and null therefore read as 0.
            return Integer.parseInt(isSuccDrivingLicenseImageOcr);
        }catch (Exception e){
            return 0;
        }
    }

    public String getDrivingLicenseImage() {
        return drivingLicenseImage;
    }

    public void setDrivingLicenseImage(String drivingLicenseImage) {
        this.drivingLicenseImage = drivingLicenseImage;
    }

    public String getTrailerNo() {
        return trailerNo;
    }

    public void setTrailerNo(String trailerNo) {
        this.trailerNo = trailerNo;
    }

    /**
     * The listed colour codes run from 1 to 8. 0 comes back only when the text is null or cannot
     * be parsed, while "5" returns 5.
     */
    public int getTrailerColor() {
        try{
            return Integer.parseInt(trailerColor);
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * Any int is accepted, including values outside 1–8, and stored as its decimal text.
     */
    public void setTrailerColor(int trailerColor) {
        this.trailerColor = String.valueOf(trailerColor);
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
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

    /**
     * Maximum and load weights are Strings with no unit or range check.
     */
    public String getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(String maxWeight) {
        this.maxWeight = maxWeight;
    }

    public String getLoadWeight() {
        return loadWeight;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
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
     * The road-transport fields mirror CarInfo's fields of the same names but are stored
     * separately for the trailer.
     */
    public String getRoadTransport() {
        return roadTransport;
    }

    public void setRoadTransport(String roadTransport) {
        this.roadTransport = roadTransport;
    }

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
}
