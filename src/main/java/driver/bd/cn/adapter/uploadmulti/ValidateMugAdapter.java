/*
 * Binds a grid of picked images plus an add slot. Items with tag 0 show their resource icon and
 * never a clear button; other items load imgUrl through Glide and show a clear button while
 * editing is on. update(String) fills the last item with an uploaded URL and appends a fresh slot
 * until msxSize items exist, and the clear button removes an item and restores a trailing slot.
 * getUrls and getFormatUrls collect the URLs of filled items. mData is the same list the base
 * adapter shows, so update(List) resets both together.
 */
package driver.bd.cn.adapter.uploadmulti;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RImageView;

import driver.bd.cn.R;

import java.util.ArrayList;
import java.util.List;

public class ValidateMugAdapter  extends BaseQuickAdapter<ValidateMugBean, BaseViewHolder> {


    private Activity mContext;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Upper bound on item count, add slot included. With the default 9, update(String) stops
     * appending slots once nine items exist.
     */
    private int msxSize=9;

    private final List<Uri> bigImgs;
    /**
     * Same list object handed to the base adapter, so edits here show up once notifyDataSetChanged
     * runs.
     */
    private List<ValidateMugBean> mData;

    public ValidateMugAdapter(int layoutResId, List<ValidateMugBean> data, Activity context) {
        super(layoutResId, data);
        mContext = context;
        this.mData = data;

        bigImgs = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ValidateMugBean bean) {
        RImageView mImageView = helper.getView(R.id.iv_picture);

        // Tag 0 marks the add slot, whose placeholder and error image are its own resource.
        if (bean.tag==0){
            Glide.with(mContext).load(bean.resId).placeholder(bean.resId).error(bean.resId).into(mImageView);

            helper.setVisible(R.id.iv_clear,false);


        }else {

            Glide.with(mContext).load(bean.imgUrl).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).into(mImageView);
            // Filled items show the clear button only while edit is true at bind time.
            helper.setVisible(R.id.iv_clear,edit);
        }
        // Taps on items with tag 1 never reach the listener; any other tag, including the add
        // slot, goes to onItemClickListener when one is set.
        helper.setOnClickListener(R.id.iv_picture, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (bean.tag == 1) {
                        bigImgs.clear();

                    } else if (onItemClickListener != null) {
                        onItemClickListener.onClick(bean);
                    }

            }
        });

        helper.setOnClickListener(R.id.iv_clear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCanEdit does not rebind, so a button shown earlier may still be visible; the
                // flag is checked again on tap.
                if (!edit)return;
                mData.remove(bean);
                // Removing the only item would leave an empty grid, so a fresh add slot is put
                // back.
                if (mData.isEmpty()){
                    mData.add(new ValidateMugBean());
                }
                // A full list has no add slot: 9 filled items minus the removed one leaves 8
                // filled, the last with tag 1, so a slot is appended, giving 9 items again. If the
                // last item is already the slot, nothing is added.
                if (mData.get(mData.size() - 1).tag != 0) {
                    mData.add(new ValidateMugBean());
                }
                notifyDataSetChanged();
            }
        });
    }



    public interface OnItemClickListener {
        void onClick(ValidateMugBean item);
    }


    public int getMsxSize() {
        return msxSize;
    }

    public void setMsxSize(int msxSize) {
        this.msxSize = msxSize;
    }

    /**
     * Expects the last item to be the add slot and mData to be non-empty. With msxSize 9 and 3
     * items (2 filled plus slot), index 2 gets the URL and tag 1 and a slot is appended, giving 4.
     * At 9 items the ninth is filled in place and no slot follows, which ends adding.
     */
    public void update(String imgUrl) {
        if (mData.size() == msxSize) {
            mData.get(msxSize-1).imgUrl = imgUrl;
            mData.get(msxSize-1).tag = 1;
        } else {
        int size = mData.size()-1;
            mData.get(size).imgUrl = imgUrl;
            mData.get(size).tag = 1;
            mData.add(new ValidateMugBean());
        }
        notifyDataSetChanged();

    }

    /**
     * Resets the adapter's own reference and the base adapter's data, so later removals and
     * getUrls work on the new list.
     */
    public void update(List<ValidateMugBean> imgUrls) {
        this.mData = imgUrls;
        setNewData(imgUrls);
        notifyDataSetChanged();

    }


    public List<ValidateMugBean> getmData() {
        return mData;
    }

    /**
     * Returns null rather than an empty list when no item has a non-zero tag, so callers must
     * check for null.
     */
    public List<String> getUrls(){
        List<String> urls=new ArrayList<>();
        urls.clear();

        for (ValidateMugBean mDatum : mData) {
            if (mDatum.tag!=0){
                urls.add(mDatum.imgUrl);
            }
        }
        if (urls.isEmpty()){
            return null;
        }
        return urls;

    }

    /**
     * Each URL is prefixed with a comma and the leading comma is then removed, so [a, b] gives
     * "a,b". With no URLs the result is the empty string.
     */
    public String getFormatUrls(){
        String allUrls="";
        if (getUrls()==null|| getUrls().size()<1){
            return allUrls;
        }
        for (String url : getUrls()) {
            allUrls+=","+url;
        }
        allUrls=allUrls.replaceFirst(",","");
        return allUrls;


    }

    /**
     * Read at bind time and on clear taps only.
     */
    private boolean edit=true;
    public void setCanEdit(boolean edit) {
        this.edit=edit;

    }




}
