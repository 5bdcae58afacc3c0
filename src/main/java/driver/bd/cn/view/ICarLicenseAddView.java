/*
 * Callbacks for photo picking, OCR results with the file URL, license number and uniqueness check
 * results as code and message, saving, and failures.
 */
package driver.bd.cn.view;

public interface ICarLicenseAddView {
    void requestFail(String msg);

    void photoSuccess(String path);

    void photoFail(String msg);

    void photoCancel();

    /** ocrInfo is an OcrDrivePermitInfo for method "1003". */
    void ocrPhotoSuccess(Object ocrInfo, String fileUrl);

    void getRoadTransportLicenseNumberResult(int code, String msg);

    void queryCarIsOnlySuccess(int code, String msg);

    void saveDriverSuccess();
}
