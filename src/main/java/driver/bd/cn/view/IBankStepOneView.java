/*
 * Callbacks that deliver a bank name and code, or a failure message.
 */
package driver.bd.cn.view;

public interface IBankStepOneView {
    void discernBindBankCardSuccess(String bankName, String bankCode);

    void fail(String msg);
}
