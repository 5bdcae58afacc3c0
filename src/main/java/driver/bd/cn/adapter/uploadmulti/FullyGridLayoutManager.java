/*
 * A GridLayoutManager that sizes itself to its content. onMeasure steps through the adapter one
 * row at a time, measures the first item of each row through measureScrapChild, which writes into
 * the shared mMeasuredDimension array, and adds up the row heights. Width comes from the first
 * item unless the parent imposes an exact width. When nothing measures to a size, the standard
 * grid measurement runs instead.
 */
package driver.bd.cn.adapter.uploadmulti;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义RecyclerView LayoutManager
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();
    /**
     * Scratch output of measureScrapChild: index 0 holds width plus horizontal margins, index 1
     * height plus vertical margins; reused for every row.
     */
    private int[] mMeasuredDimension = new int[2];
    /**
     * Copied at construction and used as the row stride in onMeasure.
     */
    private int spanCount;

    public FullyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // getSpanCount is read after super has applied the XML attributes, so the copy matches the
        // inflated value.
        this.spanCount = getSpanCount();
    }

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.spanCount = spanCount;
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation,
                                  boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.spanCount = spanCount;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                          int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        Log.i(TAG, "onMeasure called. \n"
                + "widthMode " + widthMode + " \n"
                + "heightMode " + heightSpec + " \n"
                + "widthSize " + widthSize + " \n"
                + "heightSize " + heightSize + " \n"
                + "getItemCount() " + getItemCount() + " \n"
                + "spanCount() " + spanCount
        );

        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = spanCount;

        // Stepping by span visits only the first item of each row and takes its height as the row
        // height. Example: 7 items with span 3 visit positions 0, 3 and 6, three rows, and height
        // is the sum of those three measurements.
        for (int i = 0; i < count; i += span) {
            measureScrapChild(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    mMeasuredDimension);

            // Width comes from the first measured item alone; later rows only add height.
            if (i == 0) {
                width = mMeasuredDimension[0];
            }

            height += mMeasuredDimension[1];
        }

        // An empty adapter never enters the loop and leaves both sums at 0, so measurement falls
        // back to the standard grid behaviour.
        if (width + height == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        // Only EXACTLY replaces the width with the parent's size; AT_MOST and UNSPECIFIED keep the
        // measured width, and the height is the summed rows in every mode.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                   int heightSpec, int[] measuredDimension) {
        try {
            // The view is taken from the recycler and handed back with recycleView once measured,
            // so layout can reuse it.
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // getChildMeasureSpec combines the given spec, the manager's padding and the
                // child's layout width or height into the spec the child is measured with.
                int childWidthSpec = ViewGroup
                        .getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(),
                                p.width);
                int childHeightSpec = ViewGroup
                        .getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(),
                                p.height);
                view.measure(childWidthSpec, childHeightSpec);
                // Margins are added so a row's size includes the space around the child.
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, and the array then keeps the values it held
            // before.
            e.printStackTrace();

        }
    }
}
