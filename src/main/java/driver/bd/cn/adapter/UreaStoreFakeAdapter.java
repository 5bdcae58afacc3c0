/*
 * Shows UreaStoreInfo entries in item_fakestore rows with only the address and a Glide-loaded
 * cover image. The type fixed at construction picks the fallback image: 0, 1 and 2 each map to
 * their own store default image, and any other value keeps the urea default.
 */
package driver.bd.cn.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RImageView;

import driver.bd.cn.R;
import driver.bd.cn.entity.dto.UreaStoreInfo;

import java.util.List;

public class UreaStoreFakeAdapter extends BaseQuickAdapter<UreaStoreInfo, BaseViewHolder> {

    private final Context context;
    private final int type;

    public UreaStoreFakeAdapter(@Nullable List<UreaStoreInfo> data, Context context, int type) {
        super(R.layout.item_fakestore, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UreaStoreInfo item) {
        helper.setText(R.id.tv_address,item.getAddress());


        RImageView riv_img = helper.getView(R.id.riv_img);
        // Example: type 1 ends with store_default1, while type 5 matches no branch and keeps
        // urea_default.
        int defaultImg = R.mipmap.urea_default;
        if(type==0){
            defaultImg = R.mipmap.store_default0;
        }else if(type==1){
            defaultImg = R.mipmap.store_default1;
        }else if(type==2){
            defaultImg = R.mipmap.store_default2;
        }
        // The same default image serves as placeholder while loading and as the error image when
        // loading fails.
        Glide.with(context)
                .load(item.getDevice_cove())
                .placeholder(defaultImg)
                .error(defaultImg)
                .into(riv_img);

    }
}
