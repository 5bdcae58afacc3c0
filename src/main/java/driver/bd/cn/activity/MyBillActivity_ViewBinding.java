/*
 * Binds MyBillActivity to its layout. The time-picker row is stored as mLlMybill and its clicks go
 * to chooseTime. The month label, the list, the refresh layout and the two total labels are looked
 * up by id. A missing id or a view of the wrong type fails here with the quoted description.
 * unbind clears every field and the click listener; a second call throws.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import driver.bd.cn.R;

public class MyBillActivity_ViewBinding implements Unbinder {
    private MyBillActivity target;
    /**
     * Held so that unbind can still reach the row to detach its listener after the activity's
     * fields are cleared.
     */
    private View llTimePickerView;

    public MyBillActivity_ViewBinding(MyBillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_time_picker, "field 'mLlMybill' and method 'chooseTime'");
        target.mLlMybill = Utils.castView(view, R.id.ll_time_picker, "field 'mLlMybill'", LinearLayout.class);
        llTimePickerView = view;
        // Debounced so that a quick double tap opens one month picker, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, because chooseTime takes no argument.
                target.chooseTime();
            }
        });
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mRvMyBill = Utils.findRequiredViewAsType(source, R.id.rv_my_bill, "field 'mRvMyBill'", RecyclerView.class);
        target.mSrlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'mSrlOrder'", SmartRefreshLayout.class);
        target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
        target.mTvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'mTvExpend'", TextView.class);
    }

    @Override
    public void unbind() {
        MyBillActivity target = this.target;
        // target also serves as the bound flag; once it is null, further unbind calls fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlMybill = null;
        target.mTvTime = null;
        target.mRvMyBill = null;
        target.mSrlOrder = null;
        target.mTvIncome = null;
        target.mTvExpend = null;

        llTimePickerView.setOnClickListener(null);
        llTimePickerView = null;
    }
}
