/*
 * Holds the fields of a urea order behind setters only, with a whole UreaStoreInfo nested under
 * ureaBranchInfo rather than flattened into separate fields.
 */
package driver.bd.cn.entity.dto;

/**
 * 创建尿素订单
 */
public class AddUreaRequest {
    private String deviceNo;
    private String driverId;
    private String driverName;
    private String phone;
    private UreaStoreInfo ureaBranchInfo;
    /**
     * fillingType is an int and fillingTypeValue a double; both start at 0 and are stored as
     * given.
     */
    private int fillingType;
    private double fillingTypeValue;
    private double price;
    /**
     * totalAmount is stored as passed. Nothing here computes it from price or fillingTypeValue, so
     * the caller must keep the three consistent.
     */
    private double totalAmount;
    /**
     * createUser, driverId and driverName are each set separately, with no link between them here.
     */
    private String createUser;
    private String vehicleId;
    private String vehicleInfo;

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUreaBranchInfo(UreaStoreInfo ureaBranchInfo) {
        this.ureaBranchInfo = ureaBranchInfo;
    }

    public void setFillingType(int fillingType) {
        this.fillingType = fillingType;
    }

    public void setFillingTypeValue(double fillingTypeValue) {
        this.fillingTypeValue = fillingTypeValue;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
}
