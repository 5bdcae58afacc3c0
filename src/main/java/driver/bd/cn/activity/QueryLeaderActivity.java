/*
 * Finds a leader by phone number and binds the driver held by DataManager to that leader. A search
 * sends request 1001 through BindLeaderImpl, and a leader that is found is kept in queryData and
 * shown on a card. Commit sends request 1002 with the driver's id and the leader's id; on success
 * it shows a toast and closes the screen. Replies arrive in onSuccess and onError and are told
 * apart by request code.
 */
package driver.bd.cn.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.BindLeaderInfo;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.xzpresenter.impl.BindLeaderImpl;

public class QueryLeaderActivity extends BaseActivity {


    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.cv_content)
    CardView cv_content;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    private BindLeaderImpl bindLeaderImpl;
    /**
     * Set only by a successful 1001 reply and cleared by a failed one; commit does nothing while
     * it is null.
     */
    private BindLeaderInfo queryData;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_queryleader;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setTitleBarBg(R.drawable.bg_main2);
        setCentreTitle("绑定车队长");
        bindLeaderImpl = new BindLeaderImpl(this);
    }


    @OnClick({R.id.iv_search, R.id.tv_commit})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                String phone = et_phone.getText().toString().trim();
                // An empty or whitespace-only entry sends nothing and shows no dialog.
                if (!TextUtils.isEmpty(phone)) {
                    showProDialogHint();
                    bindLeaderImpl.getLeaderByPhone(1001, phone);
                }
                break;
            case R.id.tv_commit:
                DriverInfo driverInfo = DataManager.getInstance().getmDriverInfo();
                // These checks run before the dialog is shown, so a commit with no leader found or
                // no stored driver returns silently.
                if (queryData == null) return;
                if (driverInfo == null) return;
                showProDialogHint();
                bindLeaderImpl.addLeader(1002, driverInfo.getDriverId(), queryData.getId());
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel, int requestCode) {
        super.onSuccess(baseModel, requestCode);
        hideProDialogHint();
        switch (requestCode) {
            case 1001:
                // Null data counts as not found: the card is hidden and queryData stays null, so
                // commit does nothing.
                queryData = (BindLeaderInfo) baseModel.getData();
                if (queryData != null) {
                    cv_content.setVisibility(View.VISIBLE);
                    tv_name.setText(queryData.getName());
                    tv_phone.setText(queryData.getPhone());
                } else {
                    cv_content.setVisibility(View.GONE);
                }
                break;
            case 1002:
                showToast("绑定成功");
                finish();
                break;
        }
    }

    @Override
    public void onError(int code, String msg, int requestCode) {
        super.onError(code, msg, requestCode);
        hideProDialogHint();
        // A failed bind (1002) only closes the dialog; the card and queryData stay, so the user
        // can commit again.
        if (requestCode == 1001) {
            queryData = null;
            cv_content.setVisibility(View.GONE);
        }
    }
}
