/*
 * Callbacks for one success signal or a failure message.
 */
package driver.bd.cn.view;

public interface IBankStepThreeView {
    void operaSuccess();

    void fail(String msg);
}
