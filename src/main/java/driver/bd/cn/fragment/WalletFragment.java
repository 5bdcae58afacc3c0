/*
 * Shows the driver's wallet totals and links to the message, bank card and bill screens and to the
 * dialer. initView styles the title bar, creates the wallet model with this fragment as its view
 * and asks it for the amounts. The model answers through getAmountSuccess or fail, and
 * getAmountSuccess stores the WalletInfo before initData fills the three text views. Each onResume
 * asks MsgImpl for the message flag with 1009, and onSuccess switches the left icon when a reply
 * with that flag arrives. onResume relies on msgImpl having been set in initView.
 */
package driver.bd.cn.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseFragment;
import driver.bd.cn.R;
import driver.bd.cn.activity.BankCardMangerActivity;
import driver.bd.cn.activity.MesssageActivity;
import driver.bd.cn.activity.MyBillActivity;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.dto.WalletInfo;
import driver.bd.cn.model.IMyWalletModel;
import driver.bd.cn.model.impl.MyWalletModelImp;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IMyWalletView;
import driver.bd.cn.xzpresenter.impl.MsgImpl;

public class WalletFragment extends BaseFragment implements IMyWalletView {

    @BindView(R.id.tv_total_account)
    TextView mTvTotalAccount;
    @BindView(R.id.tv_re_account)
    TextView mTvReAccount;
    @BindView(R.id.tv_ed_account)
    TextView mTvEdAccount;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    /**
     * Selects between the real amounts (true) and the masked "*****" text (false) in initData.
     */
    private boolean isShow = true;

    private IMyWalletModel mModel;
    /**
     * Latest wallet data from the model; while it is null, initData shows empty text instead of
     * amounts.
     */
    private WalletInfo mWalletInfo;
    private MsgImpl msgImpl;

    @Override
    protected void initView() {
        // Fits the title bar under the status bar and switches the status bar to dark text.
        mImmersionBar.titleBar(mRlTitle)
                .fitsSystemWindows(true).statusBarDarkFont(true)
                .init();

        // The model reports back through this fragment's IMyWalletView methods, so the request is
        // sent only after the model holds the view.
        mModel = new MyWalletModelImp(this);
        mModel.getAmount(mToken);

        msgImpl = new MsgImpl(this);
    }

    /**
     * One handler serves all four clickable views, matched by id; any other id does nothing.
     */
    @OnClick({R.id.iv_left,R.id.tv_bank_card, R.id.iv_right, R.id.tv_detail})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                startActivity(MesssageActivity.class);
                break;
            case R.id.tv_bank_card:
                startActivity(BankCardMangerActivity.class);
                break;
            case R.id.iv_right:
                //跳转到拨打电话页面并带有默认的手机号
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Constants.SERVICE_NUM));
                // ACTION_DIAL only fills in the number, and the user still has to press call.
                startActivity(intent);
                break;
            case R.id.tv_detail:
                startActivity(MyBillActivity.class);
                break;
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_wallet;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the unread flag each time the fragment returns, tagged 1009 so onSuccess can
        // pick out this reply.
        msgImpl.getmessageflag(1009,mToken);
    }

    @Override
    public void getAmountSuccess(WalletInfo walletInfo) {
        // 刷新界面
        this.mWalletInfo = walletInfo;
        // initData reads mWalletInfo, so the field must be stored before this call.
        initData();
    }

    @Override
    public void onSuccess(BaseModel model, int flag) {
        // The progress hint is hidden for every reply, whatever its flag.
        super.onSuccess(model, flag);
        hideProDialogHint();
        if(flag == 1009) {
            // For flag 1009 the data is cast to Boolean: true shows the unread icon and false the
            // plain one.
            Boolean flage = (Boolean) model.getData();
            if(flage) {
                iv_left.setImageResource(R.mipmap.icon_msg_unread);
            }else {
                iv_left.setImageResource(R.mipmap.icon_msg);
            }
        }
    }

    @Override
    public void fail(String msg) {
        showToast(msg);
    }

    /**
     * With isShow true and WalletInfo present, each amount passes through
     * StringUtil.formatStringTo0 before it is shown. With isShow false, all three views read
     * "*****".
     */
    private void initData() {
        String totalText = "*****";
        String reText = "*****";
        String edText = "*****";
        if (isShow) {
            // 区分是否有值
            if(mWalletInfo != null) {
                totalText = StringUtil.formatStringTo0(mWalletInfo.getTotalRevenue());
                reText = StringUtil.formatStringTo0(mWalletInfo.getForWithdrawal());
                edText = StringUtil.formatStringTo0(mWalletInfo.getWithdrawals());
            }else {
                totalText = "";
                reText = "";
                edText = "";
            }

        }
        mTvTotalAccount.setText(totalText);
        mTvReAccount.setText(reText);
        mTvEdAccount.setText(edText);
    }

}
