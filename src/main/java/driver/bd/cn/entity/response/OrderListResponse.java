/*
 * Types the waybill list reply, in which OrderListData pairs the list of CaravanWaybillDto rows
 * with a message text.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.CaravanWaybillDto;

import java.util.List;

public class OrderListResponse extends BaseResponse<OrderListResponse.OrderListData> {

    /**
     * code 401 means the list is empty.
     */
    public static class OrderListData {
        private List<CaravanWaybillDto> list;
        private String message;

        /**
         * Stays null when the reply omits list, which can happen in the empty case above.
         */
        public List<CaravanWaybillDto> getList() {
            return list;
        }

        public String getMessage() {
            return message;
        }
    }
}
