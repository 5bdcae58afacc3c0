/*
 * Logs a driver in with a password for a phone number passed in the starting intent, and shares
 * its result handling with the code login screen. clickView sends the phone and password to the
 * login model, opens code login with the same phone, or starts password reset for a result. The
 * model replies through loginSuccess or loginFail. A driver whose isDelete is not "1" must confirm
 * account restoration through AccountImpl, whose reply arrives in onSuccess with type 1001. Both
 * routes end in goin, which reads the loginInfo field.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.model.ILoginModel;
import driver.bd.cn.model.impl.LgoinModelImp;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.JPushUtil;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.ILoginView;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;
import driver.bd.cn.xzpresenter.impl.AccountImpl;

public class LoginByPwdActivity extends BaseActivity implements ILoginView {
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    private String mPhone;
    private ILoginModel mModel;
    /**
     * Holds the result that goin uses; it is set in loginSuccess or by the restore dialog's
     * confirm button.
     */
    private LoginInfo loginInfo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login_pwd;
    }

    @Override
    public void getLoginCodeSuccess() {

    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        hasBackIcon(false);
        setCentreTitle(getStringResource(R.string.login));
        Bundle bundle = getIntent().getExtras();
        // The starter must pass a Bundle holding "phone", or getExtras returns null and this line
        // throws.
        mPhone = bundle.getString("phone");
        mModel = new LgoinModelImp(this);
        accountImpl=new AccountImpl(this);

    }

    @Override
    public void loginSuccess(int type, LoginInfo loginInfo) {
        hideProDialogHint();
        // A null result or a missing driver ends silently, with the progress hint already hidden.
        if (loginInfo == null || loginInfo.getDriver() == null) {
            return;
        }
        // A null or non-"1" isDelete goes to the restore dialog; only "1" logs in straight away.
        if ("1".equals(loginInfo.getDriver().getIsDelete())) {
            this.loginInfo = loginInfo;
            goin();
        } else {
            getBack(loginInfo);
        }
    }

    /**
     * Requires loginInfo with a driver. It stores the driver and car in the DataManager singleton,
     * starts MainActivity, sets the push alias to the driver's mobile number and finishes; the
     * RESULT_OK set first reaches any screen that started this one for a result.
     */
    private void goin() {
        setResult(RESULT_OK);
        hideProDialogHint();
        DataManager.getInstance().setmDriverInfo(loginInfo.getDriver());
        DataManager.getInstance().setmCarInfo(loginInfo.getCar());
        startActivity(MainActivity.class);
        JPushUtil.setAlias(getApplicationContext(), loginInfo.getDriver().getMobileNumber());
        finish();
    }
    /**
     * Created in init and used only by the restore dialog's confirm button.
     */
    private AccountImpl accountImpl;
    private void getBack(LoginInfo loginInfo) {


        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_unbind_bank)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {

                        TextView tvTitle = view.findViewById(R.id.tv_title);
                        TextView tvInstruction = view.findViewById(R.id.tv_dialog_tips);
                        Button btnLatter = view.findViewById(R.id.btn_latter);
                        Button btnContinue = view.findViewById(R.id.btn_continue);
                        tvTitle.setText("账号恢复确认");
                        tvTitle.setVisibility(View.VISIBLE);
                        btnContinue.setText("确定");
                        btnLatter.setText("取消");
                        tvInstruction.setText("您的账号已提交注销申请，注销账号的6个月内可通过再次登录恢复账号，是否确认登陆？" );


                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // onSuccess later calls goin, which reads this field, so the field
                                // is set before the status request goes out.
                                LoginByPwdActivity.this.loginInfo = loginInfo;
                                showProDialogHint();
                                // Tag 1001 lets onSuccess recognise this reply; it is a separate
                                // channel from the 1001 request code used for password reset.
                                accountImpl.changedriverlogoffstatus(1001, LoginByPwdActivity.this.loginInfo.getDriver().getMobileNumber(), "1");

                                dialog.dismiss();
                            }
                        });
                        btnLatter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setCancelableOutSide(true)
                .setAnimStyle(0)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onSuccess(BaseModel model, int type) {
        super.onSuccess(model, type);
        hideProDialogHint();
        // Only the restore reply continues to goin; it stores mPhone under both the "phone" and
        // "token" keys first.
        if (type==1001){
            appPreferences.put("phone",mPhone);
            appPreferences.put("token",mPhone);
            goin();
        }
    }

    @Override
    public void onError(int responseCode, String message, int tag) {
        super.onError(responseCode, message, tag);
        hideProDialogHint();
        showToast(message);
    }

    @Override
    public void loginFail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }

    /**
     * All three views route here through the binding class, and the view id picks the action.
     */
    @OnClick({R.id.tv_send_pwd, R.id.btn_login, R.id.tv_reset_pwd})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_send_pwd:
                Bundle bundle = new Bundle();
                bundle.putString("phone", mPhone);
                // Passes the phone on, since LoginByCodeActivity reads it from its extras in init.
                startActivity(LoginByCodeActivity.class, bundle);
                break;
            case R.id.btn_login:
                String pwd = mEtPwd.getText().toString();
                // A blank password stops here without contacting the model.
                if (StringUtil.isBlank(pwd)) {
                    showToast("请输入密码");
                    return;
                }
                // The request goes out before the progress hint is shown; loginSuccess and
                // loginFail hide it.
                mModel.loginByPwd(mPhone, pwd);
                showProDialogHint();
                break;
            case R.id.tv_reset_pwd:
                // Request code 1001 is matched in onActivityResult.
                startActivityForResult(ResetPwdActivity.class, null, 1001);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful reset closes this screen too and passes RESULT_OK back to its own starter;
        // any other result leaves the user here.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
