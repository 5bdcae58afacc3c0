package driver.bd.cn.xzview;

import driver.bd.cn.network.model.BaseListModel;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.network.model.FileModel;

/**
 * Callbacks of the presenters (xzpresenter). Each call carries the action id the caller passed in.
 */
public interface BaseView {
    void onSuccess(BaseModel baseModel, int action);

    void onSuccess(BaseListModel baseListModel, int action);

    /**
     * A finished download: status 0 and the saved local path in url.
     */
    void onSuccess(FileModel fileModel, int action);

    void onError(int code, String msg, int action);

    void onFileSuccess(BaseModel baseModel, int action);

    void onFileUploadProgress(long total, long progress, int action);

    void startArm();
}
