/*
 * Lists bill entries and shows each one as income or outgoing according to its subject type, with
 * a matching sign, icon and text colour.
 */
package driver.bd.cn.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import driver.bd.cn.R;
import driver.bd.cn.entity.response.BillListResponse;
import driver.bd.cn.util.StringUtil;

import java.util.List;

public class MyBillAdapter extends BaseQuickAdapter<BillListResponse.BillInfo, BaseViewHolder> {
    public MyBillAdapter() {
        this(null);
    }

    public MyBillAdapter(List<BillListResponse.BillInfo> data) {
        super(R.layout.item_my_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListResponse.BillInfo item) {
        // The raw amount passes through StringUtil.formatStringTo0 before it is parsed. Only its
        // absolute value is displayed below.
        Double money = Double.parseDouble(StringUtil.formatStringTo0(item.getTradeAmount()));
        helper.setText(R.id.tv_place, item.getSubjectType()).
                setText(R.id.tv_time, item.getCreateTime());
        // Only the exact subject "收到运费" counts as income. The sign is added to the absolute value,
        // so a stored -12.5 shows as +12.5 for income and as -12.5 for anything else.
        if ("收到运费".equals(item.getSubjectType())) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_xc);
            helper.setText(R.id.tv_amount, ("+" + Math.abs(money)));
            helper.setTextColor(R.id.tv_amount, ContextCompat.getColor(mContext, R.color.color_ffffa200));
        } else {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_tx);
            helper.setTextColor(R.id.tv_amount, ContextCompat.getColor(mContext, R.color.color_3f7ef8));
            helper.setText(R.id.tv_amount, "-" + Math.abs(money));
        }
    }
}
