/*
 * Binds MesssageActivity's list and refresh layout. The constructor looks both up by id under the
 * root view and fails if either is missing or has the wrong type. unbind clears both fields;
 * calling it twice throws.
 */
package driver.bd.cn.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import driver.bd.cn.R;

public class MesssageActivity_ViewBinding implements Unbinder {
    private MesssageActivity target;

    public MesssageActivity_ViewBinding(MesssageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MesssageActivity_ViewBinding(MesssageActivity target, View source) {
        this.target = target;

        target.mRvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'mRvMsg'", RecyclerView.class);
        target.mSrlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'mSrlOrder'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MesssageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMsg = null;
        target.mSrlOrder = null;
    }
}
