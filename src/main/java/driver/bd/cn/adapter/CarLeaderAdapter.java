/*
 * Shows each CarLeaderInfo as one item_car_leader row with its name and phone. The no-argument
 * constructor starts with no data, which is supplied later through the base adapter.
 */
package driver.bd.cn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import driver.bd.cn.R;
import driver.bd.cn.entity.dto.CarLeaderInfo;

import java.util.List;

public class CarLeaderAdapter extends BaseQuickAdapter<CarLeaderInfo, BaseViewHolder> {
    public CarLeaderAdapter() {
        this(null);
    }

    public CarLeaderAdapter(List<CarLeaderInfo> data) {
        super(R.layout.item_car_leader, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarLeaderInfo item) {
        helper.setText(R.id.tv_leader_name, item.getName())
                .setText(R.id.tv_leader_phone, item.getPhone());
    }
}
