/*
 * Builds and shows a title-less dialog around one inflated layout. The Builder collects its
 * settings, and show() applies them in a fixed order: it inflates and sets the content, sets the
 * cancel rules, and hands the inflated view to the OnBuildListener so the caller can wire it up.
 * It then styles the window, shows the dialog and only afterwards sizes the window. Each show()
 * call creates a new dialog from the current settings.
 */
package driver.bd.cn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog showing one layout, built through {@link Builder}.
 */
public class HowsoDialog extends Dialog implements IDialog {

    /**
     * Private, so dialogs are only made through Builder.show(); the title feature is requested
     * before any content is set.
     */
    private HowsoDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Defaults are centred, half dim, cancelable by back and by outside tap, no width fraction (so
     * the dialog wraps its content) and the default animation. setDialogView has no default, so it
     * must be called before show().
     */
    public static class Builder {
        private final Context mContext;
        private int mLayoutRes;
        private float mWidthP;
        private int mGravity = Gravity.CENTER;
        private float mDimAmount = 0.5f;
        private OnBuildListener mListener;
        private boolean mCancelableOutSide = true;
        private boolean mCancelable = true;
        private int mAnimStyle;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setDialogView(int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        /** Width as a fraction of the screen width. */
        public Builder setScreenWidthP(float widthP) {
            mWidthP = widthP;
            return this;
        }

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        /** Dim amount of what lies behind, 0 to 1. */
        public Builder setWindowBackgroundP(float dimAmount) {
            mDimAmount = dimAmount;
            return this;
        }

        public Builder setBuildChildListener(OnBuildListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            mCancelableOutSide = cancelableOutSide;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /** Window animation style, 0 for the default. */
        public Builder setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return this;
        }

        public HowsoDialog show() {
            HowsoDialog dialog = new HowsoDialog(mContext);
            View view = LayoutInflater.from(mContext).inflate(mLayoutRes, null);
            dialog.setContentView(view);
            dialog.setCancelable(mCancelable);
            // Outside taps cancel only when both flags are true; setCancelable(false) also blocks
            // them even after setCancelableOutSide(true).
            dialog.setCanceledOnTouchOutside(mCancelable && mCancelableOutSide);
            if (mListener != null) {
                // Runs before the window is styled and shown, so the views the listener sets up
                // are ready on first display. The dialog is passed as IDialog so the listener can
                // dismiss it.
                mListener.onBuildChildView(dialog, view, mLayoutRes);
            }
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(mDimAmount);
            window.setGravity(mGravity);
            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle);
            }
            dialog.show();
            // The width is set after show(). With mWidthP 0.8 on a 1080 px screen the window is
            // 864 px wide, while 0 or less leaves it wrapping its content.
            int width = mWidthP > 0 ? (int) (mContext.getResources().getDisplayMetrics().widthPixels * mWidthP)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
