/*
 * Callbacks for success of the operation or a failure message.
 */
package driver.bd.cn.view;

public interface IModifyPwdView {
    void opreaSuccess();

    void opreaFail(String msg);
}
