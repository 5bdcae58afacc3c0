package driver.bd.cn.util;

import driver.bd.cn.entity.dto.CarInfo;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.LocationInfo;

/**
 * In-memory session cache: the driver, the car and the latest location. Nothing is persisted.
 */
public class DataManager {

    private static final DataManager INSTANCE = new DataManager();

    private volatile DriverInfo mDriverInfo;
    private volatile CarInfo mCarInfo;
    /** Written by StartLocationService's handler, read by the screens. */
    private volatile LocationInfo mLocationInfo;

    private DataManager() {
    }

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public DriverInfo getmDriverInfo() {
        return mDriverInfo;
    }

    public void setmDriverInfo(DriverInfo driverInfo) {
        mDriverInfo = driverInfo;
    }

    public CarInfo getmCarInfo() {
        return mCarInfo;
    }

    public void setmCarInfo(CarInfo carInfo) {
        mCarInfo = carInfo;
    }

    public LocationInfo getmLocationInfo() {
        return mLocationInfo;
    }

    public void setmLocationInfo(LocationInfo locationInfo) {
        mLocationInfo = locationInfo;
    }
}
