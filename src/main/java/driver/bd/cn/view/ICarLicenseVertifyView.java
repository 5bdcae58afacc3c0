/*
 * Callbacks for photo picking, OCR results with the file URL, license number and uniqueness
 * results as code and message, and failures.
 */
package driver.bd.cn.view;

public interface ICarLicenseVertifyView {
    void requestFail(String msg);

    void photoSuccess(String path);

    void photoFail(String msg);

    void photoCancel();

    void ocrPhotoSuccess(Object ocrInfo, String fileUrl);

    void getRoadTransportLicenseNumberResult(int code, String msg);

    void queryCarIsOnlySuccess(int code, String msg);
}
