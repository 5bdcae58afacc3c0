/*
 * Shows each BindCarInfo as an item_car row with the plate, load weight in tonnes, model and an
 * icon chosen by whoCar. A delete action is reported through child clicks, and a warning line
 * appears when a reject reason exists.
 */
package driver.bd.cn.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import driver.bd.cn.R;
import driver.bd.cn.entity.dto.BindCarInfo;
import driver.bd.cn.util.StringUtil;

import java.util.List;

public class MyCarAdapter extends BaseQuickAdapter<BindCarInfo, BaseViewHolder> {
    public MyCarAdapter() {
        this(null);
    }

    public MyCarAdapter(List<BindCarInfo> data) {
        super(R.layout.item_car, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindCarInfo item) {
        helper.setText(R.id.tv_car_num, item.getCarNumber());
        helper.setText(R.id.tv_car_weight, StringUtil.formatStringTo0(item.getLoadWeight()) + "吨");
        helper.setText(R.id.tv_car_type, item.getCarModel());

        // whoCar "1" picks the on icon; any other value, including null, picks the other icon.
        if ("1".equals(item.getWhoCar())) {
            helper.setImageResource(R.id.iv_car, R.mipmap.icon_m_car_on);
        } else {
            helper.setImageResource(R.id.iv_car, R.mipmap.icon_before_car);
        }

        helper.addOnClickListener(R.id.tv_delete);
        // The warning row is visible only for a non-empty reason, so null or an empty string hides
        // it.
        helper.setVisible(R.id.ll_warn, !TextUtils.isEmpty(item.getRejectReason()));
        helper.setText(R.id.tv_warn, item.getRejectReason());
    }
}
