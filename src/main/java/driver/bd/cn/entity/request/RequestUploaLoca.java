/*
 * Holds one location report, a mobile number with latitude and longitude, filled through setters.
 * A coordinate never set stays 0.0, so the object then holds the point 0, 0 rather than an absent
 * value.
 */
package driver.bd.cn.entity.request;

public class RequestUploaLoca {
    private String mobileNumber;
    private double latitude;
    private double longitude;

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
