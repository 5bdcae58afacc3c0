/*
 * Holds the result of one location attempt. Every field has a setter, so the object is built up
 * field by field instead of at construction. A successful fix fills the coordinates and address,
 * while a failure fills the error code and text.
 */
package driver.bd.cn.entity.dto;

/**
 * One location fix, or on failure its error code and text.
 */
public class LocationInfo {
    /**
     * The coordinates default to 0.0, which is a real point, so a failed fix must be recognized by
     * errorCode or errorInfo, not by the coordinates.
     */
    private double latitude;
    private double longitude;
    private String address;
    private int errorCode;
    private String errorInfo;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
