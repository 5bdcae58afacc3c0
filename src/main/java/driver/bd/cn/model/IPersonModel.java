/*
 * Looks up a driver by id and the banners of a given type.
 */
package driver.bd.cn.model;

public interface IPersonModel {
    void queryDriver(String driverId);
    void queryBanner(String type);
}
