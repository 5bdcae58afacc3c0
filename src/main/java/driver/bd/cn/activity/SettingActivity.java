/*
 * Shows settings: app version, password entries, version info and logout. onResume, not init,
 * decides which password row to show, so returning from the password screens refreshes it from the
 * cached DriverInfo. Logout goes through ISettingModel, which answers through loginOutSuccess or
 * fail. On success the stored token, push alias and daemon service are cleared, and LoginActivity
 * starts in a fresh task.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.alive.DaemonHolder;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.model.ISettingModel;
import driver.bd.cn.model.impl.SettingModelImp;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.DeviceUtils;
import driver.bd.cn.util.JPushUtil;
import driver.bd.cn.view.ISettingView;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements ISettingView {
    @BindView(R.id.ll_set_pwd)
    LinearLayout mLlSetPwd;
    @BindView(R.id.rl_modify_pwd)
    RelativeLayout mRlModifyPwd;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    private ISettingModel mModel;

    @Override
    protected void init() {
        setCentreTitle("设置");
        mModel = new SettingModelImp(this);
        //版本号
        mTvVersion.setText("V" + DeviceUtils.getVerName(mContext));
    }

    @Override
    protected void onResume() {
        super.onResume();
        DriverInfo driverInfo = DataManager.getInstance().getmDriverInfo();
        if (driverInfo != null) {
            // A value of "1" shows the modify row and hides the set row; any other value, null
            // included, does the opposite. With no cached DriverInfo, both rows keep their layout
            // visibility.
            if ("1".equals(driverInfo.getReset())) {//密码是否重置
                mLlSetPwd.setVisibility(View.GONE);
                mRlModifyPwd.setVisibility(View.VISIBLE);
            } else {
                mLlSetPwd.setVisibility(View.VISIBLE);
                mRlModifyPwd.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.rl_modify_pwd, R.id.rl_set_pwd, R.id.rl_version_msg, R.id.btn_login_out})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.rl_modify_pwd:
                //修改密码
                startActivity(ModifyPwdActivity.class);
                break;
            case R.id.rl_set_pwd:
                //设置密码
                startActivity(SettingPwdActivity.class);
                break;

            case R.id.rl_version_msg:
                //版本信息
                startActivity(VersionInfoActivity.class);
                break;

            case R.id.btn_login_out:
                //退出登录
                mModel.loginOut(mToken);
                break;
        }
    }

    @Override
    public void loginOutSuccess() {
        // The token is removed from both preferences and memory, so later screens see no session.
        appPreferences.remove("token");
        JPushUtil.delAlias(this);
        mToken = null;
        DaemonHolder.stopService();
        Intent intent=new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, this one included,
        // so Back cannot return to the logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void fail(String msg) {
        showToast(msg);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}
