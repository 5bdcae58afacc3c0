/*
 * Completes a driver's login with an SMS verification code for a phone number passed in the
 * starting intent. On open it asks the login model to send a code, and it starts a 60-second
 * resend count-down only when that send succeeds. The code entry widget enables the login button
 * once the code is complete, and login then sends the phone and code to the model. The model
 * answers through loginSuccess or loginFail. A driver whose isDelete is not "1" must first confirm
 * account restoration through AccountImpl, whose reply returns in onSuccess with type 1001; both
 * paths end in goin, which needs the loginInfo field set beforehand.
 */
package driver.bd.cn.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.model.ILoginModel;
import driver.bd.cn.model.impl.LgoinModelImp;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.JPushUtil;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.util.VerifyCountDownUtils;
import driver.bd.cn.view.ILoginView;
import driver.bd.cn.widget.CodeEditText;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;
import driver.bd.cn.xzpresenter.impl.AccountImpl;

public class LoginByCodeActivity extends BaseActivity implements ILoginView {
    @BindView(R.id.ct_code)
    CodeEditText mCtCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_phone_tips)
    TextView mTvPhoneTips;
    @BindView(R.id.tv_time_count)
    TextView mTvTimeCount;
    private ILoginModel mModel;
    private String mPhone;
    /**
     * Filled only by the code widget's finish callback, so it stays null until a full code has
     * been typed.
     */
    private String mCode;
    private VerifyCountDownUtils mVerifyCountDownUtils;
    private AccountImpl accountImpl;
    /**
     * Set just before goin runs, either in loginSuccess or by the restore dialog's confirm button;
     * goin and the type-1001 branch of onSuccess read it.
     */
    private LoginInfo loginInfo;

    @Override
    protected void init() {
        hasBackIcon(false);
        mModel = new LgoinModelImp(this);
        accountImpl = new AccountImpl(this);
        // 60000 ms total with a 1000 ms tick gives 60 updates of mTvTimeCount; it is started only
        // in getLoginCodeSuccess.
        this.mVerifyCountDownUtils = new VerifyCountDownUtils(mTvTimeCount, 60000L, 1000L);
        Bundle extras = getIntent().getExtras();
        // The starter must pass a Bundle holding "phone", as LoginByPwdActivity does, because
        // getExtras returns null otherwise and this line throws.
        mPhone = extras.getString("phone");
        setCentreTitle(getStringResource(R.string.login));
        mTvPhoneTips.setText("验证码已发送至" + mPhone);
        mCtCode.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(CharSequence cs, int position) {
                mCode = cs.toString();
                // The button stays disabled until the widget reports a finished code, although
                // login still rejects a blank code on its own.
                mBtnLogin.setEnabled(true);
            }
        });
        // The code is requested as soon as the screen opens, without the progress hint that
        // getCode shows first.
        mModel.getLoginCode(mPhone);
    }

    @Override
    public void loginSuccess(int type, LoginInfo loginInfo) {
        hideProDialogHint();
        // A null result or a missing driver ends silently, leaving the user on this screen with no
        // message.
        if (loginInfo == null || loginInfo.getDriver() == null) {
            return;
        }
        // Comparing from the literal keeps a null isDelete from throwing; null or any value other
        // than "1" goes to the restore dialog.
        if ("1".equals(loginInfo.getDriver().getIsDelete())) {
            this.loginInfo = loginInfo;
            goin();
        } else {
            getBack(loginInfo);
        }
    }

    /**
     * Requires this.loginInfo with a driver. The driver and car go into the DataManager singleton
     * before MainActivity starts, then the push alias is set to the driver's mobile number and
     * this screen closes.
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
                                // goin reads this field later, from onSuccess, so it must hold
                                // this result before the request is sent.
                                LoginByCodeActivity.this.loginInfo=loginInfo;

                                showProDialogHint();
                                // Tag 1001 is what onSuccess matches to finish the login after the
                                // status change succeeds; "1" is the status value sent.
                                accountImpl.changedriverlogoffstatus(1001, LoginByCodeActivity.this.loginInfo.getDriver().getMobileNumber(), "1");
                                dialog.dismiss();
                            }
                        });
                        btnLatter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // Cancel only closes the dialog; nothing is stored, and the login
                                // button stays enabled so the code can be submitted again.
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
        // Only the reply tagged 1001, from the restore confirmation, leads on to goin; it stores
        // mPhone under both the "phone" and "token" keys first.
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
        showToast(msg);
        hideProDialogHint();
    }

    @Override
    public void getLoginCodeSuccess() {
        hideProDialogHint();
        showToast("验证码发送成功");
        mVerifyCountDownUtils.start();
    }

    /**
     * Ignores the clicked view; the progress hint shown here is hidden by whichever result
     * callback the model calls.
     */
    public void login(View view) {
        if (StringUtil.isBlank(mCode)) {
            showToast("请填写验证码");
            return;
        }
        showProDialogHint();
        mModel.loginByCode(mPhone, mCode);
    }

    /**
     * Resends to the same phone; the count-down restarts only when getLoginCodeSuccess is called.
     */
    public void getCode(View view) {
        showProDialogHint();
        mModel.getLoginCode(mPhone);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the count-down so no tick updates the text view after the screen is gone.
        mVerifyCountDownUtils.cancel();
    }


    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}
