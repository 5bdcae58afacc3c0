/*
 * Stand-in for RWidgetHelper's RImageView (com.ruffian.library.widget), which no registry serves:
 * the app only uses it as an ImageView, so it is one.
 */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RImageView extends AppCompatImageView {

    public RImageView(Context context) {
        super(context);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
