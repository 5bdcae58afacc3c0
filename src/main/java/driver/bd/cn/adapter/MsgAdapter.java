/*
 * Shows each MsgInfo as one item_msg row with its text, its update time and an icon for its read
 * state.
 */
package driver.bd.cn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import driver.bd.cn.R;
import driver.bd.cn.entity.dto.MsgInfo;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MsgInfo, BaseViewHolder> {
    public MsgAdapter() {
        this(null);
    }

    public MsgAdapter(List<MsgInfo> data) {
        super(R.layout.item_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgInfo item) {
        helper.setText(R.id.tv_msg_title, item.getMsg());
        helper.setText(R.id.tv_time, item.getUpdateTime());
        // Only state "0" counts as unread. Any other value, including null, gets the read icon.
        helper.setImageResource(R.id.iv_status, "0".equals(item.getState()) ? R.mipmap.msg_noread : R.mipmap.msg_read);
    }
}
