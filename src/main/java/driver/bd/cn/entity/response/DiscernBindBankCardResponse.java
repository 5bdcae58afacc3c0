/*
 * Types the card lookup reply: BankData gives the bank's name and code together with the
 * enableDisable flag that governs binding.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;

public class DiscernBindBankCardResponse extends BaseResponse<DiscernBindBankCardResponse.BankData> {

    public static class BankData {
        /**
         * 1: the card may be bound.
         */
        private int enableDisable;
        private String bankName;
        private String bankCode;

        /**
         * Stays 0 when the reply omits the field, which by the rule above reads as a card that may
         * not be bound.
         */
        public int getEnableDisable() {
            return enableDisable;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }
    }
}
