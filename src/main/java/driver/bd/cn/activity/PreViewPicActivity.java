/*
 * Shows a full-screen, swipeable pager of images from the launching Intent, starting at a given
 * position and titled with the current page and the total. When editing is allowed, a delete icon
 * removes the current image and rebuilds the pager. Leaving through the back arrow or the back key
 * returns the list, possibly shortened, under pic_list with result code 1.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.widget.PhotoPickerViewPager;
import driver.bd.cn.widget.photoview.PhotoView;
import driver.bd.cn.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;

/**
 * 图片预览界面
 */

public class PreViewPicActivity extends BaseActivity {
    @BindView(R.id.rv_page)
    PhotoPickerViewPager viewPager;
    private boolean mCanEdit;
    /**
     * The page on screen, updated by the page listener and after each delete; it is the index the
     * delete icon removes.
     */
    private int mCurrentPosition;
    private ArrayList<String> mData;
    private LayoutInflater mInflater;

    @Override
    protected void init() {

        // The Intent must carry extras and a pic_list entry; a null list fails at mData.size()
        // below.
        Bundle bundle = getIntent().getExtras();
        mCanEdit = bundle.getBoolean("can_edit");
        mCurrentPosition = bundle.getInt("pic_pos");
        mData = bundle.getStringArrayList("pic_list");
        mInflater = getLayoutInflater();
        // The adapter gets the same list object as mData, so removals made through mData are seen
        // by both.
        final BigImagesPaperAdapter adapter = new BigImagesPaperAdapter(mData);
        // Keeps up to four pages on each side of the current one alive instead of recreating them
        // while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(mCurrentPosition);
        setCentreTitle((mCurrentPosition + 1) + "/" + mData.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                setCentreTitle((position + 1) + "/" + mData.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        if (mCanEdit) {
            setRightIcon(R.mipmap.shanchu, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: with [a, b, c] on page 2, removing c leaves [a, b], and the else
                    // branch moves to page 1 titled 2/2. On page 0, [a, b, c] becomes [b, c] and
                    // page 0, now b, stays selected as 1/2.
                    mData.remove(mCurrentPosition);
                    // Removing the last image ends the preview at once and returns the empty list.
                    if (mData.size() == 0) {
                        Intent data = new Intent();
                        data.putStringArrayListExtra("pic_list", mData);
                        setResult(1, data);
                        finish();
                    } else {
                        adapter.setImgs(mData);
                        // Setting the adapter again makes the pager rebuild every page. With the
                        // default getItemPosition, notifyDataSetChanged alone would keep the
                        // existing page views.
                        viewPager.setAdapter(adapter);
                        if (mCurrentPosition == 0) {
                            viewPager.setCurrentItem(0);
                            setCentreTitle((mCurrentPosition + 1) + "/" + mData.size());
                        } else {
                            mCurrentPosition = mCurrentPosition - 1;
                            setCentreTitle((mCurrentPosition + 1) + "/" + mData.size());
                            viewPager.setCurrentItem(mCurrentPosition);
                        }

                    }
                }
            });
        }
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                data.putStringArrayListExtra("pic_list", mData);
                setResult(1, data);
                finish();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Result code 1 is a plain value, not RESULT_OK, so a caller must check for 1 to read
        // pic_list.
        Intent data = new Intent();
        data.putStringArrayListExtra("pic_list", mData);
        setResult(1, data);
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pic_review;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }


    private class BigImagesPaperAdapter extends PagerAdapter {

        private ArrayList<String> imgs;

        private BigImagesPaperAdapter(ArrayList<String> imgs) {
            this.imgs = imgs;
        }

        public void setImgs(ArrayList<String> imgs) {
            this.imgs = imgs;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager.
            return imgs == null ? 0 : imgs.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated with no parent and added at index 0. isViewFromObject matches
            // pages by this same view instance, which destroyItem later removes.
            View imageLayout = mInflater.inflate(R.layout.pp_big_image_item, null);
            final PhotoView imageView = imageLayout.findViewById(R.id.image);
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            Glide.with(mContext).load(imgs.get(position)).into(imageView);
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
