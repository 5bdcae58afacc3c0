/*
 * One void call that binds the bank card described by RequeBindBank.
 */
package driver.bd.cn.model;

import driver.bd.cn.entity.request.RequeBindBank;

public interface IBankStepThreeModel {
    void bindBankCard(RequeBindBank bank);
}
