/*
 * Two void bank card calls: look up a phone's cards, and delete one.
 */
package driver.bd.cn.model;

public interface IBankModel {
    void queryBankInfo(String phone);

    void deletBankCard(String phone, String bankNumber, String bankPhone);
}
