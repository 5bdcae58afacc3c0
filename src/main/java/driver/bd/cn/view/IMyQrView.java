/*
 * Callbacks delivering a QR code as a Base64 string, or a failure.
 */
package driver.bd.cn.view;

public interface IMyQrView {
    void getDriverQRSuccess(String qrBase64);

    void requestFail(String msg);
}
