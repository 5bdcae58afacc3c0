/*
 * An ImageView paired with a PhotoViewAttacher that owns its image matrix and touch handling.
 * Every new image and every size change asks the attacher to refit the picture and drop any zoom.
 */
package driver.bd.cn.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that fits its picture and lets the user zoom and pan it.
 */
public class PhotoView extends ImageView {

    private final PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attacher switches the view to matrix scaling and installs itself as the view's touch
        // listener.
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Null while the super constructor sets the XML source.
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Needed because the fit depends on the view's size, which is still zero when an image is
        // set before layout.
        mAttacher.update();
    }
}
