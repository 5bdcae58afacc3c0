/*
 * Wraps the single card number of a bank card lookup, set once.
 */
package driver.bd.cn.entity.request;

public class RequestdiscernBankCard {
    private String cardNo;

    public RequestdiscernBankCard(String cardNo) {
        this.cardNo = cardNo;
    }
}
