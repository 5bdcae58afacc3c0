/*
 * Resets a forgotten password with an SMS code, then sends the user back to login. Both buttons
 * reach clickView, which refuses a blank phone and then either asks mModel for a code or runs
 * resetPwd. When its checks pass, resetPwd hands the phone, the password's MD5 and the code to
 * registPhone. Replies come through the IRegistView methods: getVertifyCodeSuccess starts the
 * countdown, registSuccess wipes the stored login and opens LoginActivity, and error ends the
 * wait.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.alive.DaemonHolder;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.model.IRegistModel;
import driver.bd.cn.model.impl.ResetModelImp;
import driver.bd.cn.util.JPushUtil;
import driver.bd.cn.util.MD5Encode;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.util.VerifyCountDownUtils;
import driver.bd.cn.view.IRegistView;

/**
 * 忘记密码: 短信验证码重置密码, 成功后重新登录
 */
public class ResetPwdActivity extends BaseActivity implements IRegistView {

    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText mEtConfirmPwd;

    private IRegistModel mModel;
    /**
     * Built in init with 1000 * 60 = 60000 ms in 1000 ms steps, so sixty one-second ticks. It
     * starts only after a code was reported sent.
     */
    private VerifyCountDownUtils mVerifyCountDownUtils;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("重置密码");
        mModel = new ResetModelImp(this);
        mVerifyCountDownUtils = new VerifyCountDownUtils(mTvGetCode, 1000 * 60, 1000);
    }

    @OnClick({R.id.tv_get_code, R.id.btn_commit})
    public void clickView(View view) {
        String phone = mEtPhoneNum.getText().toString().trim();
        if (StringUtil.isBlank(phone)) {
            showToast("请填写手机号");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_code:
                hideKeyBord();
                mModel.getVertifyCode(phone);
                break;
            case R.id.btn_commit:
                resetPwd(phone);
                break;
        }
    }

    private void resetPwd(String phone) {
        String code = mEtCode.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        String confirmPwd = mEtConfirmPwd.getText().toString().trim();
        if (StringUtil.isBlank(code)) {
            showToast("请填写验证码");
            return;
        }
        if (StringUtil.isBlank(pwd)) {
            showToast("新密码不能为空");
            return;
        }
        // The lookaheads reject values made only of digits or only of letters, and the character
        // class allows just ASCII letters and digits, 8 to 20 long. For example, abc12345 passes;
        // 12345678 and abcdefgh fail; abc1234 is one character short.
        if (!pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$")) {
            showToast("请输入8-20位数字+字母组合");
            return;
        }
        // Both sides were trimmed, so a trailing space in either field does not cause a mismatch.
        if (!pwd.equals(confirmPwd)) {
            showToast("两次密码输入不一致");
            return;
        }
        // The dialog stays up until registSuccess or error hides it.
        showProDialogHint();
        mModel.registPhone(phone, MD5Encode.encrypt(pwd), code);
    }

    @Override
    public void getVertifyCodeSuccess() {
        mVerifyCountDownUtils.start();
        showToast("验证码发送成功");
    }

    @Override
    public void registSuccess(int resultCode, LoginInfo info) {
        hideProDialogHint();
        showToast("密码重置成功，请重新登录");
        // 与修改密码相同: 清除登录状态后重新登录
        appPreferences.remove("token");
        JPushUtil.delAlias(this);
        mToken = null;
        DaemonHolder.stopService();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the task before LoginActivity starts, so Back
        // cannot return to this screen or any earlier one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void error(String msg) {
        hideProDialogHint();
        showToast(msg);
    }
}
