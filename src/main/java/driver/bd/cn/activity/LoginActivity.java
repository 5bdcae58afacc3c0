/*
 * Collects a phone number on the login screen and passes it on to LoginByPwdActivity. The login
 * button is enabled only while the agreement box is ticked. When that screen returns RESULT_OK for
 * request 1001, this activity finishes. Two text links open agreement pages in CustomWebActivity,
 * and a third link starts registration.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.util.ActivityManager;
import driver.bd.cn.util.StringUtil;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_login)
    Button mBtnNext;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        ActivityManager.getInstance().turnToLogin();
        hasBackIcon(false);
        setCentreTitle(getStringResource(R.string.login));
        // The button follows the checkbox from the first change onward; before any change, its
        // state comes from the layout.
        mCbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBtnNext.setEnabled(isChecked);
            }
        });
    }


    @OnClick({R.id.btn_login, R.id.tv_go_regist,R.id.tv_user,R.id.tv_scret})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // If StringUtil.isBlank judges the phone blank, the click ends with no navigation
                // and no message.
                String phone = mEtPhone.getText().toString();
                if (StringUtil.isBlank(phone)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("phone",phone);
                // Request code 1001 must match the check in onActivityResult, which closes the
                // login screen once the password step reports success.
                startActivityForResult(LoginByPwdActivity.class,bundle,1001);

                break;
            case R.id.tv_go_regist:
                startActivity(RegistActivity.class);
                break;
            case R.id.tv_scret:
                clickAgreement(0);
                break;
            case R.id.tv_user:
                clickAgreement(1);
                break;

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * sec 1 selects the user agreement page. Any other value, such as the 0 sent by tv_scret,
     * selects the registration agreement page. The chosen URL is passed to CustomWebActivity under
     * the "userportocol" key.
     */
    private void clickAgreement(int sec){
        String strUrl;
        if(sec==1){
            strUrl="https://agreements.example/#/user";
        }else{
            strUrl="https://agreements.example/#/regAgreement";
        }
        Intent intent=new Intent(LoginActivity.this, CustomWebActivity.class);
        intent.putExtra("userportocol", strUrl);
        startActivity(intent);
    }
}
