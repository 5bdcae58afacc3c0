/*
 * One recorded position: latitude and longitude as doubles, plus the time of the record as a
 * string.
 */
package driver.bd.cn.entity.dto;

public class DriverPositionInfo {
    private double latitude;
    private double longitude;
    private String createTime;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCreateTime() {
        return createTime;
    }
}
