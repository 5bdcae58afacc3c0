/*
 * Binds TimeSelInfo items to item_time_right rows, showing getTimeRight in tv_time. The text takes
 * the highlight colour when the item is selected and the dark text colour otherwise; background
 * and marker are not touched here.
 */
package driver.bd.cn.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import driver.bd.cn.R;
import driver.bd.cn.entity.dto.TimeSelInfo;

import java.util.List;

public class TimeRightAdapter extends BaseQuickAdapter<TimeSelInfo, BaseViewHolder> {
    private final Context context;

    public TimeRightAdapter(Context context, @Nullable List<TimeSelInfo> data) {
        super(R.layout.item_time_right, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TimeSelInfo item) {


        // Every bind sets a colour for both states, so a recycled row never keeps the colour of
        // the item it showed before.
        helper.setTextColor(R.id.tv_time,item.isSelect()? context.getResources().getColor(R.color.color_00C1B6):context.getResources().getColor(R.color.color_333333));
        helper.setText(R.id.tv_time,item.getTimeRight());
    }
}
