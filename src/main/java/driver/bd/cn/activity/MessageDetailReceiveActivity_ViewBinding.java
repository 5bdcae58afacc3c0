/*
 * Connects a MessageDetailReceiveActivity to its layout. The constructor looks up each required
 * view by id under a root view, stores it in the activity's fields and sends the content row's
 * clicks to clickView; unbind undoes this. The one-argument constructor uses the window's decor
 * view as the root, so it must run after the activity's content view is set.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class MessageDetailReceiveActivity_ViewBinding implements Unbinder {

    private MessageDetailReceiveActivity target;
    /**
     * Kept so that unbind can still reach the row and detach its click listener after the
     * activity's field is cleared.
     */
    private View llContentView;

    public MessageDetailReceiveActivity_ViewBinding(MessageDetailReceiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageDetailReceiveActivity_ViewBinding(final MessageDetailReceiveActivity target, View source) {
        this.target = target;

        View view;
        // If the layout lacks this id, this throws with the quoted description rather than leaving
        // a null field.
        view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'clickView'");
        target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        llContentView = view;
        // Debouncing drops repeat clicks that arrive in quick succession, so clickView runs once
        // per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tv_master, "field 'tvMaster'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageDetailReceiveActivity target = this.target;
        // The binding holds one target at a time, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.tvMaster = null;
        target.tvNumber = null;
        target.tvTime = null;
        target.tvStartAddress = null;
        target.tvMoney = null;

        llContentView.setOnClickListener(null);
        llContentView = null;
    }
}
