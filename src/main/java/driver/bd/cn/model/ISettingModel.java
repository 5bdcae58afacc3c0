/*
 * One void call logging out the driver with the given code.
 */
package driver.bd.cn.model;

public interface ISettingModel {
    void loginOut(String driverCode);
}
