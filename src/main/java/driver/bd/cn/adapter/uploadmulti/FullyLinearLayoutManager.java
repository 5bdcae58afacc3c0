package driver.bd.cn.adapter.uploadmulti;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for lists inside scrolling parents; RecyclerView's own auto-measure sizes a
 * wrap_content list to its items.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
