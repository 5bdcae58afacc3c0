/*
 * One void call taking a card number for the bind-card check.
 */
package driver.bd.cn.model;

public interface IBankStepOneModel {
    void discernBindBankCard(String cardNo);
}
