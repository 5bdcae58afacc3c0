/*
 * Registration screen: the user enters a phone number and a verification code, requests the code
 * through the model, and on submit sends the phone, an MD5 digest of mPwd and the code. The model
 * answers through the IRegistView callbacks. A confirmed code request starts a sixty-second
 * countdown on the get-code text. A successful registration opens MainActivity and closes this
 * screen, and any error is shown as a toast.
 */
package driver.bd.cn.activity;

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
import driver.bd.cn.model.IRegistModel;
import driver.bd.cn.model.impl.RegistModelImp;
import driver.bd.cn.util.MD5Encode;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.util.VerifyCountDownUtils;
import driver.bd.cn.view.IRegistView;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

/**
 * 注册界面
 */

public class RegistActivity extends BaseActivity implements IRegistView {


    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_go_login)
    TextView mTvHasAccount;
    @BindView(R.id.btn_regist)
    Button mBtnRegist;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_code)
    EditText mEtVertifyCode;

    private IRegistModel mModel;
    /**
     * Drives the countdown shown on mTvGetCode; it is created in init and started only after the
     * server confirms the code was sent.
     */
    private VerifyCountDownUtils mVerifyCountDownUtils;
    private String mPwd;    //密码
    private String mCode;   //验证码

    @Override
    protected void init() {
        setCentreTitle("新用户注册");
        mModel = new RegistModelImp(this);
        // 60 000 ms in total with 1 000 ms ticks, so the countdown runs sixty one-second steps.
        mVerifyCountDownUtils = new VerifyCountDownUtils(mTvGetCode, 1000 * 60, 1000);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_regist;
    }

    @OnClick(R.id.tv_get_code)
    public void getCode() {
        // The keyboard is hidden first, even when validation then fails.
        hideKeyBord();

        String phone = mEtPhoneNum.getText().toString();
        // A blank number stops here with a toast, and no request is sent.
        if (StringUtil.isBlank(phone)) {
            showToast("请填写手机号");
            return;
        }
        mModel.getVertifyCode(phone);
    }

    /**
     * 注册
     */
    @OnClick(R.id.btn_regist)
    public void startRegist() {
        String phone = mEtPhoneNum.getText().toString();
        if (StringUtil.isBlank(phone)) {
            showToast("请填写手机号");
            return;
        }
        // The phone is checked before the code, so only the first missing field is reported. The
        // code is also kept in mCode.
        mCode = mEtVertifyCode.getText().toString();
        if (StringUtil.isBlank(mCode)) {
            showToast("请填写验证码");
            return;
        }
        // The password goes through MD5Encode.encrypt before it is handed to the model.
        mModel.registPhone(phone, MD5Encode.encrypt(mPwd), mCode);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * 去登录
     */
    @OnClick(R.id.tv_go_login)
    public void finishPage() {
        finish();
    }


    @Override
    public void getVertifyCodeSuccess() {
        mVerifyCountDownUtils.start();
        showToast("验证码发送成功");
    }

    @Override
    public void registSuccess(int resultCode, LoginInfo info) {
        // resultCode and info are not read. Any success opens MainActivity, and finish removes
        // registration from the back stack.
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void error(String error) {
        showToast(error);
    }

    /**
     * Builds a centred dialog from dialog_regist, with 0.74 as the screen-width factor. Continue
     * dismisses it and opens MainActivity; the other button only dismisses it.
     */
    public void showisLoginDialog() {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_regist)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        Button btn_latter = view.findViewById(R.id.btn_latter);
                        Button btn_continue = view.findViewById(R.id.btn_continue);
                        btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                startActivity(MainActivity.class);
                            }
                        });
                        btn_latter.setOnClickListener(new View.OnClickListener() {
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
}
