/*
 * Holds a waybill number, an int check type and a longitude and latitude for a fence distance
 * check; the constructor sets all four fields and each can be changed later by its setter.
 */
package driver.bd.cn.entity.request;

public class CheckFenceDistanceRequest {

    private String waybillNo;
    private int checkType;
    private double lon;
    private double lat;


    /**
     * Takes lon before lat; passing them swapped still compiles and just gives a different point.
     */
    public CheckFenceDistanceRequest(String waybillNo, int checkType, double lon, double lat) {
        this.waybillNo = waybillNo;
        this.checkType = checkType;
        this.lon = lon;
        this.lat = lat;
    }


    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
