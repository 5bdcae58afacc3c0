/*
 * Owns one lazily created ImageWatcher. The first show() builds it with the stored loader, error
 * image and listener and lays it over the activity's content view. Every show() then opens it on
 * the given URIs.
 */
package driver.bd.cn.widget.imageWatcher;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;

import java.util.List;

/**
 * Puts an ImageWatcher over an activity's content the first time pictures are shown.
 */
public class ImageWatcherHelper {

    private final Activity mActivity;
    private final ImageWatcher.Loader mLoader;
    private int mErrorImageRes;
    private ImageWatcher.OnStateChangedListener mStateListener;
    private ImageWatcher mWatcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        mActivity = activity;
        mLoader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setErrorImageRes(int resId) {
        mErrorImageRes = resId;
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        mStateListener = listener;
        return this;
    }

    public void show(List<Uri> urls, int position) {
        // The settings are copied only here, so setErrorImageRes or setOnStateChangedListener
        // called after the first show() no longer reach the viewer.
        if (mWatcher == null) {
            mWatcher = new ImageWatcher(mActivity);
            mWatcher.setErrorImageRes(mErrorImageRes);
            mWatcher.setLoader(mLoader);
            mWatcher.setOnStateChangedListener(mStateListener);
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            // The viewer is added to android.R.id.content and fills it, so it covers the
            // activity's layout.
            content.addView(mWatcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mWatcher.show(urls, position);
    }

    /** Closes the viewer if open; false when there was nothing to close. */
    public boolean handleBackPressed() {
        // False when show() has never been called.
        return mWatcher != null && mWatcher.handleBackPressed();
    }
}
