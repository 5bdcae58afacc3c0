/*
 * Loads each image URL string into the RImageView of an item_pic row using Glide and the adapter's
 * context. No placeholder, error image or click handling is set.
 */
package driver.bd.cn.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RImageView;

import driver.bd.cn.R;

import java.util.List;

public class PicListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PicListAdapter() {
        this(null);
    }

    public PicListAdapter(List<String> data) {
        super(R.layout.item_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RImageView iv = helper.getView(R.id.iv_pic);
        Glide.with(mContext).load(item).into(iv);
    }
}
