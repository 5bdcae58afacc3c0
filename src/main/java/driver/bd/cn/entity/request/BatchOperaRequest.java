/*
 * Carries one step report for a waybill batch: waybill and batch numbers, the driver's phone, a
 * position and a step number, plus optional cost, picture, location, remarks and status. Three
 * constructors fill different subsets of the fields. There are no getters or setters, so every
 * value is set when the object is built.
 */
package driver.bd.cn.entity.request;

public class BatchOperaRequest {

    /**
     * waybillNumber : YK20190412185028
     * batchNumber : 123456
     * driverPhone :
     * operateSys : Android
     * deviceNum :
     * longitude : 120.2345
     * latitude : 40.3423
     * step : 1
     * costAmount :
     * reportPicture :
     * reportLocation :
     * remarks :
     */


    private int tag;
    private String waybillNumber;
    private String batchNumber;
    private String driverPhone;
    /**
     * No constructor assigns operateSys or deviceNum, so every instance keeps these initial
     * values.
     */
    private String operateSys = "Android";//操作系统（iOS或Android）
    private String deviceNum = "";//设备码
    private double longitude;
    private double latitude;
    private int step;
    private String costAmount;//可空
    private String reportPicture;//可空
    private String reportLocation;//可空
    private String remarks;//可空
    /**
     * Only the eleven-argument constructor sets status; the other two leave it null.
     */
    private String status;


    //seal
    public BatchOperaRequest(String waybillNo, String batchNo, String phone, double longitude, double latitude, int step,
                             String costAmount, String reportPicture, String reportLocation, String remarks) {
        this.waybillNumber = waybillNo;
        this.batchNumber = batchNo;
        this.driverPhone = phone;
        this.longitude = longitude;
        this.latitude = latitude;
        this.step = step;
        this.costAmount = costAmount;
        this.reportPicture = reportPicture;
        this.reportLocation = reportLocation;
        this.remarks = remarks;
    }

    //construction
    public BatchOperaRequest(String waybillNo, String batchNo, String phone, double longitude, double latitude, int step) {
        // With the six-argument form, costAmount, reportPicture, reportLocation and remarks stay
        // null.
        this.waybillNumber = waybillNo;
        this.batchNumber = batchNo;
        this.driverPhone = phone;
        this.longitude = longitude;
        this.latitude = latitude;
        this.step = step;
    }

    //trunkOver
    public BatchOperaRequest(String waybillNo, String batchNo, String phone, double longitude, double latitude, int step, String costAmount, String status, String reportPicture, String reportLocation, String remarks) {
        // Here status comes between costAmount and reportPicture, unlike in the ten-argument form.
        // String arguments passed by position can therefore land in the wrong field without a
        // compile error.
        this.waybillNumber = waybillNo;
        this.batchNumber = batchNo;
        this.driverPhone = phone;
        this.longitude = longitude;
        this.latitude = latitude;
        this.step = step;
        this.costAmount = costAmount;
        this.status = status;
        this.reportPicture = reportPicture;
        this.reportLocation = reportLocation;
        this.remarks = remarks;
    }

}
