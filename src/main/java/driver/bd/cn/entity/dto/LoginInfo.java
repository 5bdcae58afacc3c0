/*
 * Pairs the driver profile with the car record of a login result. Both have setters, so either
 * part can be replaced on its own.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private DriverInfo driver;
    private CarInfo car;

    public DriverInfo getDriver() {
        return driver;
    }

    public CarInfo getCar() {
        return car;
    }

    public void setDriver(DriverInfo driver) {
        this.driver = driver;
    }

    public void setCar(CarInfo car) {
        this.car = car;
    }
}
