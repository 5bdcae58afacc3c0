/*
 * Renders UreaStoreInfo entries as item_ureastore rows: device number, address, price, distance in
 * km, a checked or unchecked mark from isCheck, and a cover image loaded with Glide. Each row also
 * gets two actions: the navigation area hands its item to MapUtils.showChooseMap and the phone
 * area opens the dialer. The context passed at construction serves image loading, map choice and
 * starting the dial activity.
 */
package driver.bd.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RImageView;

import driver.bd.cn.R;
import driver.bd.cn.entity.dto.UreaStoreInfo;
import driver.bd.cn.util.MapUtils;

import java.util.List;

public class UreaStoreAdapter extends BaseQuickAdapter<UreaStoreInfo, BaseViewHolder> {

    private final Context context;

    public UreaStoreAdapter(@Nullable List<UreaStoreInfo> data, Context context) {
        super(R.layout.item_ureastore, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UreaStoreInfo item) {
        helper.setText(R.id.tv_no,"设备编号："+item.getDevice_no());
        helper.setText(R.id.tv_address,item.getAddress());
        // Appending an empty string turns the price into a String, so setText receives text to
        // show.
        helper.setText(R.id.tv_price, item.getPrice()+"");
        helper.setText(R.id.tv_distance,"距您约"+item.getDistance()+"km");

        helper.setImageResource(R.id.iv_sel,item.isCheck()?R.mipmap.sel_yes:R.mipmap.sel_no);

        RImageView riv_img = helper.getView(R.id.riv_img);
        // The default image is shown while the cover loads and again if loading fails.
        Glide.with(context)
                .load(item.getDevice_cove())
                .placeholder(R.mipmap.urea_default)
                .error(R.mipmap.urea_default)
                .into(riv_img);

        // The listeners are set on each bind and capture this bind's item, so a recycled row acts
        // on the entry it currently shows.
        helper.setOnClickListener(R.id.ll_navi, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapUtils.showChooseMap(context,item);

            }
        });
        helper.setOnClickListener(R.id.ll_tel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for null as well as an empty number, and in both cases
                // the tap does nothing.
                if(!TextUtils.isEmpty(item.getContact_telephone())){
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getContact_telephone()));
                    context.startActivity(dialIntent);
                }
            }
        });
    }
}
