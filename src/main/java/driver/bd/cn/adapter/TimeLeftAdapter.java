/*
 * Binds TimeSelInfo items to item_time_left rows and shows getTimeLeft in tv_time. A selected item
 * gets the tv_sel marker, a white background instead of the grey one and the highlight text
 * colour. Selection is read from each item, so the adapter has to be refreshed after isSelect
 * changes.
 */
package driver.bd.cn.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import driver.bd.cn.R;
import driver.bd.cn.entity.dto.TimeSelInfo;

import java.util.List;

public class TimeLeftAdapter extends BaseQuickAdapter<TimeSelInfo, BaseViewHolder> {
    private final Context context;
    public TimeLeftAdapter(Context context, @Nullable List<TimeSelInfo> data) {
        super(R.layout.item_time_left, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TimeSelInfo item) {


        helper.setVisible(R.id.tv_sel,item.isSelect());

        // Both branches set a value on every bind because rows are recycled; setting only the
        // selected case would leave a reused row with a previous item's highlight.
        helper.setBackgroundRes(R.id.rl_content,item.isSelect()?R.color.white:R.color.color_F5F5F5);
        helper.setTextColor(R.id.tv_time,item.isSelect()? context.getResources().getColor(R.color.color_00C1B6):context.getResources().getColor(R.color.color_333333));
        helper.setText(R.id.tv_time,item.getTimeLeft());
    }
}
