/*
 * Gives each RecyclerView item a left gap of leftSpace and a bottom gap of bottomSpace, with num
 * items per row. The constructors turn on optional extras: hasTopSpace also puts bottomSpace above
 * each item, and noBottomSpace removes the bottom gap from items of the last row, found from the
 * adapter's item count and num.
 */
package driver.bd.cn.adapter.uploadmulti;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int leftSpace;

    private int bottomSpace;

    /**
     * Items per row; it must not be 0, since count / num and position % num divide by it.
     */
    private int num;
    /**
     * Set only by the constructor whose boolean comes last; otherwise false.
     */
    private boolean noBottomSpace;
    /**
     * Set only by the constructor whose boolean comes first; the two flag constructors differ only
     * in where the boolean sits.
     */
    private boolean hasTopSpace;

    public SpaceItemDecoration(int leftSpace, int bottomSpace, int num) {
        this.leftSpace = leftSpace;
        this.bottomSpace = bottomSpace;
        this.num = num;
    }
    public SpaceItemDecoration(int leftSpace, int bottomSpace, int num,boolean noBottomSpace) {
        this.leftSpace = leftSpace;
        this.bottomSpace = bottomSpace;
        this.num = num;
        this.noBottomSpace = noBottomSpace;
    }

    public SpaceItemDecoration(boolean hasTopSpace, int leftSpace, int bottomSpace, int num) {
        this.leftSpace = leftSpace;
        this.bottomSpace = bottomSpace;
        this.num = num;
        this.hasTopSpace = hasTopSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.left = leftSpace;
        outRect.bottom = bottomSpace;
        if(hasTopSpace){
            // The top gap reuses bottomSpace, so adjacent rows are separated by twice that value:
            // with bottomSpace 10, one row's 10 below plus the next row's 10 above give 20.
            outRect.top = bottomSpace;
        }
        if(noBottomSpace){
            // items of the last row get no bottom space
            int count = parent.getAdapter().getItemCount();
            // With 7 items and num 3: lastRow is 2, the remainder is 1 and aboveLastRow is
            // 2*3-1 = 5, so only position 6 loses its bottom space. With 6 items lastRow drops to 1
            // and positions 3 to 5 lose it.
            int lastRow = count / num;
            int remainder = count % num;
            if(remainder == 0){
                lastRow--;
            }
            int aboveLastRow = lastRow * num - 1;
            // Layout position is compared, so the result follows the current layout rather than
            // adapter changes not yet laid out.
            if(parent.getChildLayoutPosition(view) > aboveLastRow){
                outRect.bottom = 0;
            }else{
                outRect.bottom = bottomSpace;
            }
        }

        int position = parent.getChildLayoutPosition(view);
        int i = position % num;
    }
}
