/*
 * Types a bill reply whose data is BillData: income and expend totals as text, plus a list of
 * BillInfo rows. Each row carries an amount, a subject type and a creation time. Amounts stay
 * strings, so any sum or sign is left to whoever reads these getters.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;

import java.util.List;

public class BillListResponse extends BaseResponse<BillListResponse.BillData> {

    /**
     * Any field the reply omits stays null, including billList, so an absent list is null rather
     * than empty.
     */
    public static class BillData {
        private String income;
        private String expend;
        private List<BillInfo> billList;

        public String getIncome() {
            return income;
        }

        public String getExpend() {
            return expend;
        }

        public List<BillInfo> getBillList() {
            return billList;
        }
    }

    /**
     * One ledger row; subjectType alone decides whether tradeAmount counts as income or as an
     * expense.
     */
    public static class BillInfo {
        private String tradeAmount;
        /**
         * "收到运费" is income, anything else is an expense.
         */
        private String subjectType;
        private String createTime;

        public String getTradeAmount() {
            return tradeAmount;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
