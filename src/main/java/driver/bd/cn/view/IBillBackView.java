/*
 * Callbacks for picture upload and bill upload, photo pick results, and operation failures.
 */
package driver.bd.cn.view;

public interface IBillBackView {
    void upLoadPicSuccess(String url);

    void uploadBillSuccess();

    void opreaFali(String msg);

    void photoSuccess(String path);

    void photoFail(String msg);

    void photoCancel();
}
