/*
 * Stand-in for PowerfulStickyDecoration (com.gavin.com.library), which no registry serves: rows
 * with equal group names form a group; room is left above each group's first row and the group
 * view is drawn there, and the current group's view sticks to the top until the next group's
 * pushes it up. Group views are asked for once per group name.
 */
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.PowerGroupListener;

import java.util.HashMap;
import java.util.Map;

public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener listener;
    private final int groupHeight;
    private final Paint background = new Paint();
    private final Map<String, View> groupViews = new HashMap<>();

    private PowerfulStickyDecoration(PowerGroupListener listener, int groupHeight, int groupBackground) {
        this.listener = listener;
        this.groupHeight = groupHeight;
        background.setColor(groupBackground);
    }

    private boolean isFirstInGroup(int position) {
        return position == 0
                || !TextUtils.equals(listener.getGroupName(position), listener.getGroupName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int itemCount = state.getItemCount();
        boolean stickyDrawn = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int top;
            if (!stickyDrawn) {
                // The topmost row's group: at the top, pushed up by a following group's header.
                stickyDrawn = true;
                top = Math.max(parent.getPaddingTop(), child.getTop() - groupHeight);
                if (position + 1 < itemCount && isFirstInGroup(position + 1)
                        && child.getBottom() < top + groupHeight) {
                    top = child.getBottom() - groupHeight;
                }
            } else if (isFirstInGroup(position)) {
                top = child.getTop() - groupHeight;
            } else {
                continue;
            }
            drawGroup(c, position, left, top, right);
        }
    }

    private void drawGroup(Canvas c, int position, int left, int top, int right) {
        c.drawRect(left, top, right, top + groupHeight, background);
        String name = listener.getGroupName(position);
        View view = groupViews.get(name);
        if (view == null) {
            view = listener.getGroupView(position);
            if (view == null) {
                return;
            }
            groupViews.put(name, view);
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, right - left, groupHeight);
        c.save();
        c.translate(left, top);
        view.draw(c);
        c.restore();
    }

    public static class Builder {
        private final PowerGroupListener listener;
        private int groupHeight;
        private int groupBackground;

        private Builder(PowerGroupListener listener) {
            this.listener = listener;
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public Builder setGroupBackground(int background) {
            this.groupBackground = background;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return new PowerfulStickyDecoration(listener, groupHeight, groupBackground);
        }
    }
}
