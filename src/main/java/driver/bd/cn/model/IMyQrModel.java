/*
 * One void call loading a driver's QR data by driver id.
 */
package driver.bd.cn.model;

public interface IMyQrModel {
    void queryDriverQR(String driverId);
}
