/*
 * Lets the driver cancel their account once they have ticked the agreement checkbox. On tap, the
 * screen sends a log-off request through AccountImpl with the stored driver's mobile number, and
 * results come back through onSuccess or onError. On success it removes the saved token and the
 * push alias, stops the background service, and opens the login screen in a fresh task.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.alive.DaemonHolder;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.JPushUtil;
import driver.bd.cn.xzpresenter.impl.AccountImpl;

public class DeleteAccountActivity extends BaseActivity {
    @BindView(R.id.cb)
    AppCompatCheckBox cb;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private AccountImpl accountImpl;
    private DriverInfo driverInfo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_deleteaccount;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setTitleBarBg(R.drawable.bg_main2);
        setCentreTitle("账号注销");
        accountImpl = new AccountImpl(this);
        // Read once during init; if it is null, later taps on commit do nothing, with no dialog
        // and no toast.
        driverInfo = DataManager.getInstance().getmDriverInfo();
    }

    @OnClick(R.id.tv_commit)
    public void clickView(View v) {
        if (v.getId() == R.id.tv_commit) {
            if (cb.isChecked()) {
                if (driverInfo != null){
                    showProDialogHint();
                    // Request code 1001 is the value onSuccess checks, so both must change
                    // together.
                    accountImpl.changedriverlogoffstatus(1001,driverInfo.getMobileNumber(),"0");
                }
            } else {
                showToast("请阅读并同意协议");
            }
        }
    }

    @Override
    public void onSuccess(BaseModel entity, int requestCode) {
        super.onSuccess(entity, requestCode);
        hideProDialogHint();
        // Other request codes only hide the dialog; the logout steps run just for 1001.
        if (requestCode == 1001) {
            appPreferences.remove("token");
            JPushUtil.delAlias(this);
            mToken = null;
            DaemonHolder.stopService();
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back from the login
            // screen cannot return to signed-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//关闭实例
            startActivity(intent);
        }
    }

    @Override
    public void onError(int code, String error, int requestCode) {
        super.onError(code, error, requestCode);
        hideProDialogHint();
        showToast(error);
    }


}
