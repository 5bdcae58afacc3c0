/*
 * Draws up to two lines of text onto a mutable ARGB_8888 copy of a bitmap and hands that copy to a
 * StampWatcher. The setters only store values. build() does all the work, reports each outcome
 * through the watcher with the stored request id, and leaves the master bitmap unchanged.
 */
package driver.bd.cn.util.watermask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

/**
 * Draws a two-line text stamp on a copy of a bitmap: label above label2, label2's baseline at
 * the padding.
 */
public class Stamper {

    private final Context mContext;
    private String mLabel;
    private String mLabel2;
    private int mLabelColor = Color.WHITE;
    private int mLabelSize;
    private Bitmap mMaster;
    private StampType mType = StampType.TEXT;
    private StampPadding mPadding;
    private StampWatcher mWatcher;
    private int mRequestId;

    private Stamper(Context context) {
        mContext = context;
    }

    public static Stamper with(Context context) {
        return new Stamper(context);
    }

    public Stamper setLabel(String label) {
        mLabel = label;
        return this;
    }

    public Stamper setLabel2(String label2) {
        mLabel2 = label2;
        return this;
    }

    public Stamper setLabelColor(int color) {
        mLabelColor = color;
        return this;
    }

    /** Text size in pixels. */
    public Stamper setLabelSize(int px) {
        mLabelSize = px;
        return this;
    }

    public Stamper setMasterBitmap(Bitmap master) {
        mMaster = master;
        return this;
    }

    public Stamper setStampType(StampType type) {
        mType = type;
        return this;
    }

    public Stamper setStampPadding(StampPadding padding) {
        mPadding = padding;
        return this;
    }

    public Stamper setStampWatcher(StampWatcher watcher) {
        mWatcher = watcher;
        return this;
    }

    /** Returned to the watcher unchanged. */
    public Stamper setRequestId(int requestId) {
        mRequestId = requestId;
        return this;
    }

    /**
     * With no watcher there is nowhere to report, so nothing is done. Errors are reported for a
     * missing master, for a non-TEXT type, and for a copy that returns null or runs out of memory.
     */
    public void build() {
        if (mWatcher == null) {
            return;
        }
        if (mMaster == null) {
            mWatcher.onError("没有要加水印的图片", mRequestId);
            return;
        }
        if (mType != StampType.TEXT) {
            mWatcher.onError("不支持的水印类型", mRequestId);
            return;
        }
        Bitmap result;
        try {
            result = mMaster.copy(Bitmap.Config.ARGB_8888, true);
        } catch (OutOfMemoryError e) {
            result = null;
        }
        if (result == null) {
            mWatcher.onError("图片太大，无法加水印", mRequestId);
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(mLabelColor);
        // When no size is set, the default is 14 sp in pixels. At a scaledDensity of 3, for
        // example, that is 42 px.
        paint.setTextSize(mLabelSize > 0 ? mLabelSize : 14 * mContext.getResources().getDisplayMetrics().scaledDensity);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        Canvas canvas = new Canvas(result);
        float x = mPadding != null ? mPadding.getLeft() : 0;
        // With no padding, the bottom line's baseline sits one descent above the bottom edge, so
        // descenders stay inside the image. For example, a 1000 px tall image with a descent of 8
        // gives 992.
        float y = mPadding != null ? mPadding.getTop() : result.getHeight() - paint.descent();
        // label2 takes the bottom line, and y moves up one line for label only when label2 is
        // drawn. A lone label therefore sits on the bottom line.
        if (!TextUtils.isEmpty(mLabel2)) {
            canvas.drawText(mLabel2, x, y, paint);
            y -= paint.getFontSpacing();
        }
        if (!TextUtils.isEmpty(mLabel)) {
            canvas.drawText(mLabel, x, y, paint);
        }
        mWatcher.onSuccess(result, mRequestId);
    }
}
