/*
 * Supplies item_bindleader rows through a base adapter that supports dragging and swiping items.
 * convert binds nothing, so each row shows only what its layout defines.
 */
package driver.bd.cn.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import driver.bd.cn.R;
import driver.bd.cn.entity.dto.BindLeaderInfo;

import java.util.List;

public class BindLeaderAdapter extends BaseItemDraggableAdapter<BindLeaderInfo, BaseViewHolder> {
    public BindLeaderAdapter(List<BindLeaderInfo> data) {
        super(R.layout.item_bindleader, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindLeaderInfo item) {


    }
}
