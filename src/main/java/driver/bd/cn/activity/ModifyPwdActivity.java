/*
 * Lets the user change their password or go to password reset. modifyPwd checks the three fields
 * in order and stops with a toast at the first failure. Only after every check passes does it hash
 * the passwords and pass a request to mModel, which reports back through opreaSuccess or
 * opreaFail. On success the session is ended and the login screen opens.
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
import driver.bd.cn.entity.request.RequestModifyPwd;
import driver.bd.cn.model.IModifyPwdModel;
import driver.bd.cn.model.impl.ModifyPwdModelImp;
import driver.bd.cn.util.JPushUtil;
import driver.bd.cn.util.MD5Encode;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IModifyPwdView;

public class ModifyPwdActivity extends BaseActivity implements IModifyPwdView {

    @BindView(R.id.et_orgin_pwd)
    EditText mEtOrginPwd;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText mEtConfirmPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;

    private IModifyPwdModel mModel;

    @Override
    protected void init() {
        setCentreTitle("修改密码");
        mModel = new ModifyPwdModelImp(this);
    }


    @OnClick({R.id.tv_forget_pwd, R.id.btn_regist})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                //忘记密码
                startActivity(ResetPwdActivity.class);
                break;
            case R.id.btn_regist:
                //修改密码
                modifyPwd();
                break;
            default:
                break;
        }
    }

    private void modifyPwd() {
        // The new and confirmation passwords are trimmed, but the original is used as typed, so
        // any spaces around it are part of what gets hashed.
        String newPwd = mEtPwd.getText().toString().trim();
        String oldPwd = mEtOrginPwd.getText().toString();
        String confirmPwd = mEtConfirmPwd.getText().toString().trim();
        if (StringUtil.isBlank(oldPwd)) {
            showToast("请输入原密码");
            return;
        }
        if (StringUtil.isBlank(newPwd)) {
            showToast("新密码不能为空");
            return;
        }
        // Requires 8 to 20 ASCII letters or digits, not all digits and not all letters. "abc12345"
        // passes; "12345678", "abcdefgh" and any 7- or 21-character input fail.
        if (!newPwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$")) {
            showToast("请输入8-20位数字+字母组合");
            return;
        }
        // Both values are compared after trimming, so "abc12345 " and "abc12345" count as equal.
        if (!newPwd.equals(confirmPwd)) {
            showToast("两次密码输入不一致");
            return;
        }
        RequestModifyPwd requestModifyPwd = new RequestModifyPwd();
        // The request carries each password only as MD5Encode output, not as typed text.
        requestModifyPwd.setConfirmPassword(MD5Encode.encrypt(confirmPwd));
        requestModifyPwd.setOldPassword(MD5Encode.encrypt(oldPwd));
        requestModifyPwd.setMobileNumber(mToken);
        requestModifyPwd.setPassword(MD5Encode.encrypt(newPwd));
        mModel.modifyPwd(requestModifyPwd);
    }


    @Override
    public void opreaSuccess() {
        //删除token
        appPreferences.remove("token");
        //再删除别名
        JPushUtil.delAlias(this);
        mToken = null;
        DaemonHolder.stopService();
        Intent intent = new Intent(this, LoginActivity.class);
        // By this point the stored token, the push alias and the in-memory token are cleared.
        // These flags start login in a new task and drop the existing activities, so Back does not
        // return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void opreaFail(String msg) {
        showToast(msg);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}
