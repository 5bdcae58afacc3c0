/*
 * Holds the fields of a rescue request behind setters only. Nothing here reads them back, so a
 * serializer that reads fields sees them under these names.
 */
package driver.bd.cn.entity.dto;

/**
 * 申请救援
 */
public class AddRescueRequest {
    private String driverId;
    private String driverName;
    private String phone;
    /**
     * roadType is an int that stays 0 until set; nothing here limits its values.
     */
    private int roadType;
    /**
     * appointmentTime is free text; no format is checked.
     */
    private String appointmentTime;
    private String description;
    /**
     * Latitude and longitude are doubles that stay 0.0 until set, so an unset location cannot be
     * told apart from the point 0,0.
     */
    private double locationLat;
    private double locationLong;
    private String locationAddress;
    private String fileUrl;
    private String vehicleInfo;

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocationLat(double locationLat) {
        this.locationLat = locationLat;
    }

    public void setLocationLong(double locationLong) {
        this.locationLong = locationLong;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
}
