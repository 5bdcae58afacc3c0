/*
 * Callbacks for an operation success, a four-parameter check success, or a failure.
 */
package driver.bd.cn.view;

public interface IBankStepTwoView {
    void operaSuccess();

    void fail(String msg);

    void fourParamsCheckSuccess();
}
