/*
 * Binds ModifyPwdActivity to its layout. The three password fields and the forget-password link
 * are looked up by id and stored on the activity. Both the link and the submit button send clicks
 * to clickView, which tells them apart by view id. unbind clears the fields and detaches both
 * listeners; a second call throws.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
    private ModifyPwdActivity target;
    private View tvForgetPwdView;
    /**
     * The submit button has no field on the activity, so this reference is the only way unbind can
     * reach it to remove its listener.
     */
    private View btnRegistView;

    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
        this.target = target;

        target.mEtOrginPwd = Utils.findRequiredViewAsType(source, R.id.et_orgin_pwd, "field 'mEtOrginPwd'", EditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        target.mEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'clickView'");
        target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
        tvForgetPwdView = view;
        // Debounced so that rapid repeat taps call clickView once, not once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // Only the listener is needed here, so the view is not cast or stored on the activity.
        view = Utils.findRequiredView(source, R.id.btn_regist, "method 'clickView'");
        btnRegistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPwdActivity target = this.target;
        // target is nulled first, so a repeated call fails at the check above instead of clearing
        // the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtOrginPwd = null;
        target.mEtPwd = null;
        target.mEtConfirmPwd = null;
        target.mTvForgetPwd = null;

        tvForgetPwdView.setOnClickListener(null);
        tvForgetPwdView = null;
        btnRegistView.setOnClickListener(null);
        btnRegistView = null;
    }
}
