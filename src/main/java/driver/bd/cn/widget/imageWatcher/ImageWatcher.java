/*
 * A black full-screen layer holding a pager of zoomable pages, hidden until show(). show() copies
 * the URIs, gives the pager a fresh adapter, jumps to the chosen page and reports
 * STATE_ENTER_DISPLAYING. handleBackPressed reports STATE_EXIT_HIDING, hides the layer and
 * detaches the adapter. Each page is a PhotoView created on demand and filled through the Loader,
 * and a single tap on it closes the viewer.
 */
package driver.bd.cn.widget.imageWatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import driver.bd.cn.widget.PhotoPickerViewPager;
import driver.bd.cn.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer over the screen: pages through zoomable pictures, hidden until show(); a
 * tap or back closes it.
 */
public class ImageWatcher extends FrameLayout {

    /**
     * Action tags passed as actionTag to onStateChanged: 1 when the viewer opens, 2 when it
     * closes.
     */
    public static final int STATE_ENTER_DISPLAYING = 1;
    public static final int STATE_EXIT_HIDING = 2;

    private final PhotoPickerViewPager mPager;
    private final List<Uri> mUris = new ArrayList<>();
    private int mErrorImageRes;
    private Loader mLoader;
    private OnStateChangedListener mStateListener;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // Being clickable, the layer consumes touches that miss the pages instead of letting them
        // reach the views beneath.
        setClickable(true);
        mPager = new PhotoPickerViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public void setErrorImageRes(int resId) {
        mErrorImageRes = resId;
    }

    public void setLoader(Loader loader) {
        mLoader = loader;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mStateListener = listener;
    }

    /** Opens the viewer on urls at position. */
    public void show(List<Uri> urls, int position) {
        // The URIs are copied into the viewer's own list, so later changes to the caller's list do
        // not reach the pager.
        mUris.clear();
        mUris.addAll(urls);
        // A new adapter on each call drops the pages built for the previous list.
        mPager.setAdapter(new Pages());
        // Passing false jumps straight to the page without a scroll animation. This runs before
        // notifyState, so the listener gets this position.
        mPager.setCurrentItem(position, false);
        setVisibility(VISIBLE);
        // Raises the viewer above siblings that were added to the parent after it.
        bringToFront();
        notifyState(STATE_ENTER_DISPLAYING);
    }

    /** Closes an open viewer; false when there was none. */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        // Reported while the pager still has its adapter and position, so the listener receives
        // the page that was on screen.
        notifyState(STATE_EXIT_HIDING);
        setVisibility(GONE);
        // Detaching the adapter makes the pager destroy its pages; mUris is kept until the next
        // show().
        mPager.setAdapter(null);
        return true;
    }

    private void notifyState(int state) {
        // Shown and hidden without animation, so onStateChangeUpdate has nothing to report.
        int pos = mPager.getCurrentItem();
        // The size check skips the call on an empty list: show() with no URIs leaves position 0
        // with a size of 0.
        if (mStateListener != null && pos < mUris.size()) {
            mStateListener.onStateChanged(this, pos, mUris.get(pos), state);
        }
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return mUris.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // One PhotoView per page. The view itself is returned as the page's key, which
            // isViewFromObject compares by identity.
            final PhotoView page = new PhotoView(container.getContext());
            page.setOnPhotoTapListener((view, x, y) -> handleBackPressed());
            container.addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Without a Loader the page stays blank.
            if (mLoader != null) {
                mLoader.load(getContext(), mUris.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        page.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        page.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable error) {
                        // A set error resource takes precedence over the loader's error drawable;
                        // 0 means none was set.
                        if (mErrorImageRes != 0) {
                            page.setImageResource(mErrorImageRes);
                        } else {
                            page.setImageDrawable(error);
                        }
                    }
                });
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** Loads one picture and reports through the callback. */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback callback);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable error);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }
}
