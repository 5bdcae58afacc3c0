/*
 * Shows each LinesInfo route as an item_lines row with its cargo, its start and end city and area,
 * and the full addresses. Taps on the take-order area are reported through the adapter's
 * child-click callback.
 */
package driver.bd.cn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import driver.bd.cn.R;
import driver.bd.cn.entity.dto.LinesInfo;
import driver.bd.cn.util.StringUtil;

import java.util.List;

public class LinesAdapter extends BaseQuickAdapter<LinesInfo, BaseViewHolder> {
    public LinesAdapter() {
        this(null);
    }

    public LinesAdapter(List<LinesInfo> data) {
        super(R.layout.item_lines, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinesInfo item) {
        // Each full address joins province, city and district with no separator, then adds the
        // detail text after StringUtil.formatString. For example, province A, city B, district C
        // and detail D give "ABCD".
        helper.setText(R.id.tv_route_name, item.getLineName())
                .setText(R.id.tv_order_name, item.getCargoName())
                .setText(R.id.tv_start_city, item.getScity())
                .setText(R.id.tv_start_area, item.getSdistrict())
                .setText(R.id.tv_start_detail_address, item.getSprovince() + item.getScity() + item.getSdistrict() + StringUtil.formatString(item.getSenderAddressDetail()))
                .setText(R.id.tv_end_detail_address, item.getRprovince() + item.getRcity() + item.getRdistrict() + StringUtil.formatString(item.getReceiverAddressDetail()))
                .setText(R.id.tv_end_city, item.getRcity())
                .setText(R.id.tv_end_area, item.getRdistrict());

        helper.addOnClickListener(R.id.ll_getorder);
    }
}
