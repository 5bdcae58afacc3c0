/*
 * One void call loading the wallet amount of one driver.
 */
package driver.bd.cn.model;

public interface IMyWalletModel {
    void getAmount(String driverId);
}
