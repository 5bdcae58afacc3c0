/*
 * One void call, signDriver, taking a driver id as its argument.
 */
package driver.bd.cn.model;

public interface IMainModel {
    void signDriver(String driverId);
}
