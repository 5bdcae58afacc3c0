/*
 * Fills one list row per BehindOrderListInfo. The order type chooses which detail section (ll_2 or
 * ll_3) and which action button (btn_rescue or btn_opera) is shown, and the order status chooses
 * the labels and button text. Button taps are reported through the adapter's child-click
 * mechanism, while the navigation area opens a map chooser directly on the activity passed in.
 * Rows are recycled, so every branch of the type switch sets the visibility of all four views it
 * controls, and none keeps the state of a previous item.
 */
package driver.bd.cn.adapter;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RImageView;

import driver.bd.cn.R;
import driver.bd.cn.entity.dto.BehindOrderListInfo;
import driver.bd.cn.entity.dto.UreaStoreInfo;
import driver.bd.cn.util.MapUtils;

import java.util.List;

public class BehindOrderAdapter extends BaseQuickAdapter<BehindOrderListInfo, BaseViewHolder> {
    /**
     * Serves both as Glide's lifecycle owner and as the host for the map chooser.
     */
    private final Activity activity;


    public BehindOrderAdapter(Activity activity) {
        this(activity, null);
    }

    public BehindOrderAdapter(Activity activity, List<BehindOrderListInfo> data) {
        super(R.layout.item_behindorder, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BehindOrderListInfo info) {
        helper.addOnClickListener(R.id.btn_opera);
        helper.addOnClickListener(R.id.btn_rescue);
        // The amount label shows only for a positive total; its text is still written further down
        // even when it is hidden.
        helper.setVisible(R.id.tv_rescue_amount, info.getTotalAmount() > 0);

        // Type 1 shows neither section nor button. Type 2 shows ll_2 with btn_rescue, type 3 shows
        // ll_3 with btn_opera, and any other type hides all four.
        switch (info.getOrderType()) {
            case 1:
                helper.setVisible(R.id.ll_2, false);
                helper.setVisible(R.id.ll_3, false);
                helper.setVisible(R.id.btn_opera, false);
                helper.setVisible(R.id.btn_rescue, false);
                break;
            case 2:
                helper.setVisible(R.id.ll_2, true);
                helper.setVisible(R.id.ll_3, false);
                helper.setVisible(R.id.btn_opera, false);

                //2 待接单     3 进行中   4已完成  5 已取消
                if (2 == info.getOrderStatus()) {
                    helper.setVisible(R.id.btn_rescue, true);
                    helper.setText(R.id.btn_rescue, "取消订单");
                } else if (3 == info.getOrderStatus()) {
                    helper.setVisible(R.id.btn_rescue, true);
                    // While in service (status 3), a positive total means payment is due now. A
                    // total of 0 instead shows that payment comes after the service.
                    if (info.getTotalAmount() > 0) {
                        helper.setText(R.id.btn_rescue, "立即支付");

                    } else {
                        helper.setText(R.id.btn_rescue, "等待服务后支付");

                    }
                } else {
                    helper.setVisible(R.id.btn_rescue, false);
                }
                break;
            case 3:
                helper.setVisible(R.id.ll_2, false);
                helper.setVisible(R.id.ll_3, true);
                helper.setVisible(R.id.btn_rescue, false);
                //1待支付  2 待接单     3 进行中   4已完成  5 已取消
                if (1 == info.getOrderStatus()) {
                    helper.setVisible(R.id.btn_opera, true);
                    helper.setText(R.id.btn_opera, "立即支付");
                } else if (3 == info.getOrderStatus()) {
                    helper.setVisible(R.id.btn_opera, true);
                    helper.setText(R.id.btn_opera, "使用");
                } else {
                    helper.setVisible(R.id.btn_opera, false);
                }
                break;
            default:
                helper.setVisible(R.id.ll_2, false);
                helper.setVisible(R.id.ll_3, false);
                helper.setVisible(R.id.btn_opera, false);
                helper.setVisible(R.id.btn_rescue, false);
                break;
        }


        //1待支付  2 待接单     3 进行中   4已完成  5 已取消
        String text = "--";
        // A status label shared by all order types; any code outside 1 to 5 keeps "--".
        if (1 == info.getOrderStatus()) {
            text = "待支付";

        } else if (2 == info.getOrderStatus()) {
            text = "待接单";

        } else if (3 == info.getOrderStatus()) {
            text = "服务中";

        } else if (4 == info.getOrderStatus()) {
            text = "已完成";

        } else if (5 == info.getOrderStatus()) {
            text = "已取消";

        }

        // tv_rescue_amount gets its text here even when the visibility check above hid it.
        helper.setText(R.id.tv_rescue_status, text)
                .setText(R.id.tv_rescue_amount, "￥" + info.getTotalAmount())
                .setText(R.id.tv_rescue_time, "预约时间：" + info.getAppointmentTime());


        RImageView iv_img = helper.getView(R.id.riv_img);
        // The urea fields are filled only when branch info is present. Its cover image loads with
        // the default urea image as both placeholder and error image.
        if (info.getUreaBranchInfo() != null) {
            Glide.with(activity)
                    .load(info.getUreaBranchInfo().getDevice_cover())
                    .placeholder(R.mipmap.urea_default)
                    .error(R.mipmap.urea_default)
                    .into(iv_img);

            // Filling type 1 means the value is a money amount shown in 元; any other type shows it
            // in litres. For example, value 50 with type 2 gives "尿素加注 50L".
            helper.setText(R.id.tv_urea_name, "尿素加注 " + (info.getFillingType() == 1 ? info.getFillingTypeValue() + "元" : info.getFillingTypeValue() + "L"))
                    .setText(R.id.tv_urea_price, "(" + info.getUreaBranchInfo().getPrice() + "元/升)");

            /*1待支付
            2 待接单
            3 进行中
            4已完成
            5 已取消*/
            helper.setText(R.id.tv_urea_status, 1 == info.getOrderStatus() ? "待支付" :
                    2 == info.getOrderStatus() ? "待接单" :
                            3 == info.getOrderStatus() ? "服务中" :
                                    4 == info.getOrderStatus() ? "已完成" :
                                            5 == info.getOrderStatus() ? "已取消" : "--")
                    .setText(R.id.tv_urea_address, info.getUreaBranchInfo().getAddress())
                    .setText(R.id.tv_bill_amount, "￥" + info.getTotalAmount());
        }

        //地址
        helper.setOnClickListener(R.id.ll_navi, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branch info is checked when the tap happens, so a row without it ignores the
                // tap. The address is wrapped in a UreaStoreInfo for MapUtils.
                if (info.getUreaBranchInfo() != null) {
                    MapUtils.showChooseMap(activity, new UreaStoreInfo(info.getUreaBranchInfo().getAddress()));

                }
            }
        });


    }
}
