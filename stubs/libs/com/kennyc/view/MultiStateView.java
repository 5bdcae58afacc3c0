/*
 * Stand-in for MultiStateView 1.x (com.kennyc.view), which no registry serves: a FrameLayout that
 * shows one of its content, loading, empty and error views. The state views come from the
 * msv_* layout attributes and are inflated when the view is made; the content is the child given
 * in XML.
 */
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View contentView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private int viewState = VIEW_STATE_UNKNOWN;
    private final boolean animateViewChanges;
    private boolean addingStateView;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        loadingView = inflateState(a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0));
        emptyView = inflateState(a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0));
        errorView = inflateState(a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0));
        animateViewChanges = a.getBoolean(R.styleable.MultiStateView_msv_animateViewChanges, false);
        viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
        showState(false);
    }

    private View inflateState(int layout) {
        if (layout == 0) {
            return null;
        }
        View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addingStateView = true;
        addView(view);
        addingStateView = false;
        return view;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (contentView == null && !addingStateView) {
            contentView = child;
        }
        super.addView(child, index, params);
        if (viewState != VIEW_STATE_UNKNOWN) {
            child.setVisibility(child == getView(viewState) ? VISIBLE : GONE);
        }
    }

    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_CONTENT:
                return contentView;
            case VIEW_STATE_LOADING:
                return loadingView;
            case VIEW_STATE_EMPTY:
                return emptyView;
            case VIEW_STATE_ERROR:
                return errorView;
            default:
                return null;
        }
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        if (state != viewState) {
            viewState = state;
            showState(animateViewChanges);
        }
    }

    private void showState(boolean animate) {
        View shown = getView(viewState);
        for (View view : new View[]{contentView, loadingView, emptyView, errorView}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
        // Only the newly shown view fades in, over 150 ms, and the old one is hidden at once. The
        // library fades the previous view out first and then fades the new one in.
        if (animate && shown != null) {
            shown.setAlpha(0f);
            shown.animate().alpha(1f).setDuration(150);
        }
    }
}
