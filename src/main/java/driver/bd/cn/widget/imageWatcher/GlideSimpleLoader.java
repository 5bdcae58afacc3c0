/*
 * Adapts Glide to ImageWatcher.Loader: each load starts a Glide request whose target forwards the
 * start, ready and failure events to the viewer's LoadCallback.
 */
package driver.bd.cn.widget.imageWatcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the viewer's pictures through Glide, at most screen-sized.
 */
public class GlideSimpleLoader implements ImageWatcher.Loader {

    @Override
    public void load(Context context, Uri uri, final ImageWatcher.LoadCallback callback) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Glide is asked for a picture sized to the screen's pixel width and height.
        Glide.with(context).load(uri).into(new CustomTarget<Drawable>(dm.widthPixels, dm.heightPixels) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                callback.onResourceReady(resource);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                callback.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onLoadFailed(errorDrawable);
            }

            // Nothing is done on clear; the page keeps whatever drawable it last received.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
