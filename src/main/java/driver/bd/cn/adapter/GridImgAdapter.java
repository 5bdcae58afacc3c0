/*
 * Shows a grid of image URLs, each loaded by Glide into a thumbnail, and opens a full-screen
 * viewer when one is tapped. A single ImageWatcherHelper is built in the constructor and reused by
 * every row. A tap replaces the contents of the shared bigImgs list with the tapped image's Uri
 * and shows it at index 0. The helper is exposed through a getter for the host.
 */
package driver.bd.cn.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import driver.bd.cn.R;
import driver.bd.cn.widget.imageWatcher.GlideSimpleLoader;
import driver.bd.cn.widget.imageWatcher.ImageWatcher;
import driver.bd.cn.widget.imageWatcher.ImageWatcherHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 图片展示GridView适配器
 */
public class GridImgAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private Activity mContext;

    private List<String> mData;

    private ImageWatcherHelper imageWatcherHelper;

    /**
     * A reused viewer list that is cleared on each tap, so the viewer always receives exactly one
     * image.
     */
    private final List<Uri> bigImgs;

    public GridImgAdapter(int layoutResId, List<String> data,Activity context) {
        super(layoutResId,data);
        this.mContext = context;
        this.mData = data;
        this.bigImgs = new ArrayList<>();
        //放大查看图片
        imageWatcherHelper =  ImageWatcherHelper.with(mContext, new GlideSimpleLoader())
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标 如果不介意使用lib自带的图标，并不一定要调用这个API
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher watcher, ImageView imageView, int position, Uri uri, float animatedValue, int state) {

                    }

                    @Override
                    public void onStateChanged(ImageWatcher watcher, int position, Uri uri, int state) {

                    }
                });
    }

    @Override
    protected void convert(BaseViewHolder helper, final String bean) {

        ImageView img = helper.getView(R.id.iv_picture);
        //显示图片
        Glide.with(mContext)
                .load(bean)
                .into(img);

        // The clear icon is always hidden, so the grid only displays images and never removes
        // them.
        helper.setVisible(R.id.iv_clear,false);

        helper.setOnClickListener(R.id.iv_picture, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //放大查看
                bigImgs.clear();
                // Uri.parse takes the same string that Glide loaded, so the thumbnail and its
                // enlarged view come from one URL.
                bigImgs.add(Uri.parse(bean));
                imageWatcherHelper.show(bigImgs,0);
            }
        });
    }

    public ImageWatcherHelper getImageWatcherHelper(){
        return imageWatcherHelper;
    }

}
