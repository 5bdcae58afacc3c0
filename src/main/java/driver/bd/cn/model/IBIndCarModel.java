/*
 * One void call asking for the bound-car info of a driver phone.
 */
package driver.bd.cn.model;

public interface IBIndCarModel {
    void getBindCarInfo(String driverPhone);
}
