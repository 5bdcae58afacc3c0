/*
 * Binds each CaravanWaybillDto as one item_main_order row, showing the first waybill's number and
 * route together with the batch's start time, total and status. The batch status code from
 * getBatchWaybillStatusOrgin picks the status label, the action button's text, whether that button
 * is enabled, and which buttons are visible. Taps on the two buttons are reported through the
 * adapter's child-click mechanism.
 */
package driver.bd.cn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import driver.bd.cn.R;
import driver.bd.cn.entity.dto.CaravanWaybillDto;
import driver.bd.cn.entity.dto.WaybillDto;
import driver.bd.cn.util.StringUtil;

import java.util.List;

public class OrderItemAdapter extends BaseQuickAdapter<CaravanWaybillDto, BaseViewHolder> {
    public OrderItemAdapter() {
        this(null);
    }

    public OrderItemAdapter(List<CaravanWaybillDto> data) {
        super(R.layout.item_main_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaravanWaybillDto item) {
        // A row with no waybills clears what a recycled row showed and hides the buttons, then
        // returns before any other binding.
        if (item.getBillList() == null || item.getBillList().size() == 0) {
            helper.setText(R.id.tv_bill_num, "").setText(R.id.tv_start_city, "").setText(R.id.tv_end_city, "")
                    .setText(R.id.tv_start_time, "").setText(R.id.tv_bill_amount, "").setText(R.id.tv_status, "")
                    .setVisible(R.id.btn_opera, false).setVisible(R.id.btn_changeorder, false);
            return;
        }

        helper.addOnClickListener(R.id.btn_opera);
        helper.addOnClickListener(R.id.btn_changeorder);

        // Only the first waybill is shown; any other entries in the list do not affect the row.
        WaybillDto waybillDTO = item.getBillList().get(0);
        // The amount is visible only when isShowMoney is 0; any other value hides it.
        helper.setVisible(R.id.tv_bill_amount, item.getIsShowMoney() == 0);
        helper.setText(R.id.tv_bill_num, waybillDTO.getWaybillNumber())
                .setText(R.id.tv_start_city, waybillDTO.getSendCity() + waybillDTO.getSendArea())
                .setText(R.id.tv_start_are, waybillDTO.getSendArea())
                .setText(R.id.tv_end_city, waybillDTO.getReceiveCity() + waybillDTO.getReceiveArea())
                .setText(R.id.tv_end_are, waybillDTO.getReceiveArea())
                .setText(R.id.tv_start_time, item.getStartTime())
                .setText(R.id.tv_bill_amount, "￥" + item.getWaybillTotal());
        String status;
        String status_opera;
        // The change-order button appears only for status 4, and the action button only for 2, 3
        // and 4. Statuses 5 and 6 therefore set text on a button that stays hidden.
        helper.setVisible(R.id.btn_changeorder, item.getBatchWaybillStatusOrgin() == 4);
        helper.setVisible(R.id.btn_opera, item.getBatchWaybillStatusOrgin() == 2
                || item.getBatchWaybillStatusOrgin() == 3
                || item.getBatchWaybillStatusOrgin() == 4);
        // Status 2 asks to load and status 3 to unload. Status 4 asks for a review until an
        // evaluation exists, then shows done. Status 5 is cancelled and 6 is awaiting payment. Any
        // other code empties both texts and disables the button.
        if (item.getBatchWaybillStatusOrgin() == 2) {
            helper.setEnabled(R.id.btn_opera, true);
            status_opera = "装车";
            status = "待装车";
        } else if (item.getBatchWaybillStatusOrgin() == 3) {
            helper.setEnabled(R.id.btn_opera, true);
            status_opera = "卸车";
            status = "待卸车";
        } else if (item.getBatchWaybillStatusOrgin() == 4) {
            // A blank evaluation state means no review yet, so the button stays enabled as 评价. Any
            // non-blank value shows 已完成 with the button disabled.
            if (StringUtil.isBlank(item.getEvaluateCustomerState())) {
                helper.setEnabled(R.id.btn_opera, true);
                status_opera = "评价";
                status = "待评价";
            } else {
                helper.setEnabled(R.id.btn_opera, false);
                status_opera = "已完成";
                status = "已完成";
            }
        } else if (item.getBatchWaybillStatusOrgin() == 5) {
            helper.setEnabled(R.id.btn_opera, false);
            status_opera = "已取消";
            status = "已取消";
        } else if (item.getBatchWaybillStatusOrgin() == 6) {
            helper.setEnabled(R.id.btn_opera, false);
            status_opera = "待付款";
            status = "待付款";
        } else {
            helper.setEnabled(R.id.btn_opera, false);
            status_opera = "";
            status = "";
        }
        helper.setText(R.id.btn_opera, status_opera);
        helper.setText(R.id.tv_status, status);
    }
}
