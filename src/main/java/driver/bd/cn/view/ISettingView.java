/*
 * Callbacks for a logout success or a failure message.
 */
package driver.bd.cn.view;

public interface ISettingView {
    void loginOutSuccess();

    void fail(String msg);
}
