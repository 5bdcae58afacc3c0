/*
 * Keeps three matrices: a base fit of the drawable into the view, a supplementary user zoom and
 * pan, and their product, which is pushed to the ImageView. Touches feed a scale detector and a
 * gesture detector, whose callbacks change only the supplementary matrix. Every change goes
 * through apply(), which pulls the picture back into place before setting the matrix. update()
 * rebuilds the fit for a new drawable or size.
 */
package driver.bd.cn.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Zoom logic of an ImageView: the picture is fitted to the view, then pinch or double tap zooms
 * it (1x to 3x), a drag pans it while zoomed, and a single tap goes to the tap listener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    /**
     * Upper bound of the user zoom relative to the fitted size; the lower bound is 1.
     */
    private static final float MAX_SCALE = 3f;

    private final ImageView mView;
    /** Fits the drawable into the view. */
    private final Matrix mBaseMatrix = new Matrix();
    /** The user's zoom and pan on top of it. */
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnPhotoTapListener mTapListener;

    public PhotoViewAttacher(ImageView view) {
        mView = view;
        // Without the MATRIX scale type the ImageView ignores setImageMatrix.
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setOnTouchListener(this);
        mScaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector see the rest of the gesture, so scrolls
                // and taps arrive.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > 1f) {
                    // Scroll distances are the previous position minus the current one, so
                    // negating them moves the picture with the finger; apply() then stops it at
                    // the edges.
                    mSuppMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // At 2.5x the factor is 0.4, which brings the zoom back to 1x; at 1x the zoom
                // doubles around the tap.
                zoomBy(getScale() > 1f ? 1f / getScale() : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mTapListener != null) {
                    // x and y as fractions of the shown picture (outside it when beyond 0..1).
                    RectF rect = displayRect();
                    // Example: a picture drawn from x 100 to 1100 and a tap at 350 give
                    // (350-100)/1000 = 0.25. A missing or zero-sized picture gives 0.
                    float x = rect == null || rect.width() == 0 ? 0 : (e.getX() - rect.left) / rect.width();
                    float y = rect == null || rect.height() == 0 ? 0 : (e.getY() - rect.top) / rect.height();
                    mTapListener.onPhotoTap(mView, x, y);
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mTapListener = listener;
    }

    /** Fits a new drawable or view size and drops the zoom. */
    public void update() {
        Drawable d = mView.getDrawable();
        int vw = viewWidth(), vh = viewHeight();
        mSuppMatrix.reset();
        // There is nothing to fit yet, so the base stays the identity.
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            mBaseMatrix.reset();
        } else {
            // CENTER keeps the aspect ratio. A 2000x1000 drawable in a 1000x1000 view scales by
            // 0.5 to 1000x500 and sits 250 px from the top.
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        ViewParent parent = v.getParent();
        if (parent != null) {
            // While zoomed or pinching the pager must not take the gesture.
            parent.requestDisallowInterceptTouchEvent(getScale() > 1f || ev.getPointerCount() > 1);
        }
        mScaleDetector.onTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Example: at 2x a factor of 2 aims for 4x but is held to 3x, so the matrix is scaled by
        // 1.5 about the focus point.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        mSuppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        apply();
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Only the x scale is read. The supplementary matrix is always scaled equally on both
        // axes, so this value stands for both; 1 means the fitted size.
        return mValues[Matrix.MSCALE_X];
    }

    /** Keeps the picture centred when smaller than the view and its edges on the view's otherwise. */
    private void apply() {
        RectF rect = displayRect();
        if (rect != null && viewWidth() > 0 && viewHeight() > 0) {
            mSuppMatrix.postTranslate(offset(rect.left, rect.right, viewWidth()), offset(rect.top, rect.bottom, viewHeight()));
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mView.setImageMatrix(mDrawMatrix);
    }

    /**
     * Shift that puts one axis in place. Content no larger than the view is centred: a span of
     * 100..600 in 1000 gives 250-100 = 150. Larger content with a gap before it moves back by
     * -start. With a gap after it, as with -600..900 in 1000, it moves by 100. Otherwise the shift
     * is 0.
     */
    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    private RectF displayRect() {
        Drawable d = mView.getDrawable();
        // Null when there is no drawable or it has no intrinsic size; apply() then makes no
        // correction.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        Matrix m = new Matrix(mBaseMatrix);
        m.postConcat(mSuppMatrix);
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(rect);
        return rect;
    }

    private int viewWidth() {
        return mView.getWidth() - mView.getPaddingLeft() - mView.getPaddingRight();
    }

    private int viewHeight() {
        return mView.getHeight() - mView.getPaddingTop() - mView.getPaddingBottom();
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
