/*
 * Shows a privacy screen with four rows. Three of them open CustomWebActivity with a page address
 * passed under the extra "userportocol", and the fourth opens DeleteAccountActivity.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;

public class UserProtocolActivity extends BaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_protocol;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setTitleBarBg(R.drawable.bg_main2);
        setCentreTitle("隐私");

    }

    /**
     * One Intent is built before the switch and is started only by the web-page cases. The delete
     * row uses BaseActivity's startActivity(Class) helper and ignores that Intent.
     */
    @OnClick({R.id.rl_agreement,R.id.rl_sign_contract,R.id.rl_delete,R.id.rl_user_protocol})
    public void doClick(View v) {
        Intent intent = new Intent(this,CustomWebActivity.class);
        switch (v.getId()) {
            case R.id.rl_agreement://注册协议
                intent.putExtra("userportocol","https://portal.example/#/regAgreement");
                startActivity(intent);
                break;
            case R.id.rl_sign_contract://接单协议
                // The contract page address carries mToken as its phone query value, so it depends
                // on that session value already being set.
                intent.putExtra("userportocol","https://portal.example/#/xieyi?phone="+mToken+"&isApp=1");
                startActivity(intent);
                break;
            case R.id.rl_delete://账号注销
               startActivity(DeleteAccountActivity.class);
                break;
            case R.id.rl_user_protocol:
                intent.putExtra("userportocol","https://portal.example/#/user");
                startActivity(intent);

                break;
        }
    }
}
