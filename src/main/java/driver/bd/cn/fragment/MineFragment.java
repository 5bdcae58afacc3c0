/*
 * Shows the driver's profile screen: it fetches the driver record, draws the verification state,
 * and sends taps to other screens. initView creates the person model with this fragment as its
 * view callback. Every onResume calls refreshData, which asks the model to query the driver by
 * token, and the model answers through getDriverInfoSuccess or requestFail. A successful answer is
 * cached in mDriverinfo, stored in DataManager and drawn by initInfo. clickView reads that cached
 * record, so the taps that check it do nothing until the first success.
 */
package driver.bd.cn.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseFragment;
import driver.bd.cn.R;
import driver.bd.cn.activity.BehindOrderListActivity;
import driver.bd.cn.activity.BindLeaderActivity;
import driver.bd.cn.activity.CarListArrangeActivty;
import driver.bd.cn.activity.CustomWebActivity;
import driver.bd.cn.activity.DriverDetailActivity;
import driver.bd.cn.activity.DriverVertifyActivity;
import driver.bd.cn.activity.MyQRCodeActivity;
import driver.bd.cn.activity.SettingActivity;
import driver.bd.cn.activity.UserProtocolActivity;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.model.IPersonModel;
import driver.bd.cn.model.impl.PersonModelImp;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.util.VertifyStatusDialog;
import driver.bd.cn.view.IPersionView;

public class MineFragment extends BaseFragment implements IPersionView {

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_vertify_status)
    TextView mTvVertifyStatus;
    @BindView(R.id.tv_driver_phone)
    TextView mTvDriverPhone;
    @BindView(R.id.rl_vertify)
    RelativeLayout mRlVertify;
    @BindView(R.id.tv_driver_phone2)
    TextView tvDriverPhone2;
    @BindView(R.id.tv_verify_reason)
    TextView tvVerifyReason;
    @BindView(R.id.rl_ch)
    RelativeLayout rlCh;
    @BindView(R.id.rl_outdate)
    RelativeLayout rl_outdate;
    @BindView(R.id.rl_leader)
    RelativeLayout rl_leader;
    @BindView(R.id.ll_verify)
    LinearLayout ll_verify;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_warn)
    TextView tv_warn;
    @BindView(R.id.ll_warn)
    LinearLayout ll_warn;

    /**
     * Created in initView; refreshData calls it without a null check, so initView must have run
     * before the first resume.
     */
    private IPersonModel mModel;
    /**
     * Last record delivered by getDriverInfoSuccess; null until then, and replaced on each
     * successful refresh.
     */
    private DriverInfo mDriverinfo;

    @Override
    protected void initView() {

        // Lays the title bar out below the status bar and switches the status-bar icons to dark.
        mImmersionBar.titleBar(mRlTitle).fitsSystemWindows(true).statusBarDarkFont(true).init();
        mModel = new PersonModelImp(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries again on every resume, so the status shown reflects changes made while the
        // fragment was not visible.
        refreshData();
    }

    @OnClick({R.id.btn_confirm, R.id.iv_qr_code, R.id.iv_right, R.id.rl_private, R.id.iv_left,
            R.id.rl_my_car, R.id.rl_sign, R.id.btn_outdate, R.id.ll_warn, R.id.iv_head,
            R.id.rl_ch,R.id.rl_leader})
    public void clickView(View view) {
        // Each case matches one id from the @OnClick list; an id missing from that list never
        // reaches this switch.
        switch (view.getId()) {
            case R.id.rl_leader:
                startActivity(BindLeaderActivity.class);
                break;
            case R.id.ll_warn:
                // Null until the first query succeeds, so the tap is ignored. Only an exact "0"
                // status is stopped; any other value, a null status included, opens the detail
                // screen with this driver and the car held by DataManager under "login_info".
                if (mDriverinfo != null) {
                    if ("0".equals(mDriverinfo.getVerifyStatus())) {
                        showToast("请先去认证");
                    } else {
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setDriver(mDriverinfo);
                        loginInfo.setCar(DataManager.getInstance().getmCarInfo());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("login_info", loginInfo);
                        startActivity(DriverDetailActivity.class, bundle);
                    }
                }
                break;
            case R.id.rl_ch:
                // driver info not loaded yet
                if (mDriverinfo == null) {
                    break;
                }
                // Unlike the detail taps, this needs exactly "1"; every other status, null
                // included, shows the status dialog instead.
                if (!("1".equals(mDriverinfo.getVerifyStatus()))) {
                    VertifyStatusDialog.getInstance().showDialog(getActivity(), mDriverinfo);
                } else {
                    startActivity(BehindOrderListActivity.class);
                }
                break;
            case R.id.rl_my_car:
                startActivity(CarListArrangeActivty.class);
                break;
            case R.id.rl_sign:
                if (mDriverinfo == null) {
                    break;
                }
                if (!("1".equals(mDriverinfo.getVerifyStatus()))) {
                    VertifyStatusDialog.getInstance().showDialog(getActivity(), mDriverinfo);
                } else {

                    // The page gets mToken as its phone parameter plus an app flag, and
                    // CustomWebActivity reads the address from the "userportocol" extra.
                    String url = "https://app.example/#/xieyi?phone=" + mToken + "&isApp=1";
                    Intent intent = new Intent(getActivity(), CustomWebActivity.class);
                    intent.putExtra("userportocol", url);
                    startActivity(intent);
                }
                break;
            case R.id.iv_head:
                // Same flow as the ll_warn case: ignored before the first load, blocked only for
                // "0".
                if (mDriverinfo != null) {
                    if ("0".equals(mDriverinfo.getVerifyStatus())) {
                        showToast("请先去认证");
                    } else {
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setDriver(mDriverinfo);
                        loginInfo.setCar(DataManager.getInstance().getmCarInfo());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("login_info", loginInfo);
                        startActivity(DriverDetailActivity.class, bundle);
                    }
                }

                break;
            // Both buttons open the verification form, prefilled with the cached driver and the
            // car from DataManager.
            case R.id.btn_confirm:
            case R.id.btn_outdate:
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.setDriver(mDriverinfo);
                loginInfo.setCar(DataManager.getInstance().getmCarInfo());
                Bundle bundle = new Bundle();
                bundle.putSerializable("login_info", loginInfo);
                startActivity(DriverVertifyActivity.class, bundle);
                break;
            case R.id.iv_qr_code:
                if (mDriverinfo == null) {
                    break;
                }
                if (!"1".equals(mDriverinfo.getVerifyStatus())) {
                    VertifyStatusDialog.getInstance().showDialog(getActivity(), mDriverinfo);
                } else {
                    // The QR screen receives only the driver record, under "driver_info".
                    Bundle codeBundle = new Bundle();
                    codeBundle.putSerializable("driver_info", mDriverinfo);
                    startActivity(MyQRCodeActivity.class, codeBundle);
                }
                break;
            case R.id.iv_right:
                startActivity(SettingActivity.class);
                break;
            case R.id.rl_private:
                startActivity(UserProtocolActivity.class);
                break;
            case R.id.iv_left:
                // ACTION_DIAL only fills the number into the dialler; the user still places the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + Constants.SERVICE_NUM));
                startActivity(intent);
                break;
        }
    }

    /**
     * Draws one driver record; a null driver leaves every view as it was. The warning banner
     * depends only on rejectMsg, whatever the status, while the other views are picked by status.
     * For example, "2" with an empty rejectMsg hides the banner but shows the reason line ending
     * in "--".
     */
    private void initInfo(DriverInfo driver) {

        if (driver != null) {
            if (!TextUtils.isEmpty(driver.getRejectMsg())) {
                ll_warn.setVisibility(View.VISIBLE);
                tv_warn.setText(driver.getRejectMsg());
            } else {
                ll_warn.setVisibility(View.GONE);
            }

            // The phone is the default headline; statuses "1" and "3" overwrite it with the driver
            // name, or "--" when the name is empty.
            mTvDriverPhone.setText(StringUtil.formatPhone(driver.getMobileNumber()));
            String verify_status = driver.getVerifyStatus();
            // Cleared before branching so a previous status's reason or banner doesn't stick, and
            // the label that "0" hides is shown again.
            // Background and text colour are not reset: "0" and "4" keep whatever the last render
            // set.
            mRlVertify.setVisibility(View.GONE);
            tvVerifyReason.setVisibility(View.GONE);
            mTvVertifyStatus.setVisibility(View.VISIBLE);
            mTvVertifyStatus.setEnabled(false);

            // Each branch applies StringUtil.formatStringTo0 to the same value again; a status
            // outside "0" to "4" falls through to the last branch.
            if (StringUtil.formatStringTo0(verify_status).equals("0")) {
                // Unverified: the status label is hidden and the mRlVertify block shows in its
                // place, so the text set next is not visible.
                mTvVertifyStatus.setVisibility(View.GONE);
                mTvVertifyStatus.setText("未认证");
                mRlVertify.setVisibility(View.VISIBLE);
                ll_verify.setVisibility(View.GONE);
                rl_outdate.setVisibility(View.GONE);
            } else if (StringUtil.formatStringTo0(verify_status).equals("1")) {
                mTvDriverPhone.setText(TextUtils.isEmpty(driver.getDriverName()) ? "--" : driver.getDriverName());
                ll_verify.setVisibility(View.VISIBLE);
                tvDriverPhone2.setVisibility(View.VISIBLE);
                tvDriverPhone2.setText(StringUtil.formatPhone(driver.getMobileNumber()));
                mTvVertifyStatus.setBackgroundResource(R.drawable.bg_green);
                mTvVertifyStatus.setTextColor(mContext.getResources().getColor(R.color.color_00A39A));
                mTvVertifyStatus.setText("已认证");
                // Only the verified state leaves the label enabled, since every render first
                // disables it.
                mTvVertifyStatus.setEnabled(true);
                rl_outdate.setVisibility(View.GONE);
            } else if (StringUtil.formatStringTo0(verify_status).equals("2")) {
                mRlVertify.setVisibility(View.VISIBLE);
                mTvVertifyStatus.setText("已驳回");
                mTvVertifyStatus.setBackgroundResource(R.drawable.bg_red);
                mTvVertifyStatus.setTextColor(mContext.getResources().getColor(R.color.color_FF414D));
                // Only this branch shows tvVerifyReason; the render start hides it for all others.
                String reason = TextUtils.isEmpty(driver.getRejectMsg()) ? "--" : driver.getRejectMsg();
                tvDriverPhone2.setVisibility(View.GONE);
                ll_verify.setVisibility(View.VISIBLE);
                tvVerifyReason.setVisibility(View.VISIBLE);
                tvVerifyReason.setText("原因:" + reason);
                rl_outdate.setVisibility(View.GONE);

            } else if (StringUtil.formatStringTo0(verify_status).equals("3")) {
                // 过期
                mTvVertifyStatus.setText("已过期");
                mTvDriverPhone.setText(TextUtils.isEmpty(driver.getDriverName()) ? "--" : driver.getDriverName());
                tvDriverPhone2.setVisibility(View.VISIBLE);
                tvDriverPhone2.setText(StringUtil.formatPhone(driver.getMobileNumber()));
                // Falls back to a fixed expired-document message when rejectMsg is empty.
                tv_reason.setText(TextUtils.isEmpty(driver.getRejectMsg()) ? "证件过期，待更新！" : driver.getRejectMsg());
                mTvVertifyStatus.setBackgroundResource(R.drawable.bg_gray2);
                mTvVertifyStatus.setTextColor(mContext.getResources().getColor(R.color.color_646F80));
                // Only status "3" shows rl_outdate; every other branch hides it.
                rl_outdate.setVisibility(View.VISIBLE);
                ll_verify.setVisibility(View.VISIBLE);
            } else if (StringUtil.formatStringTo0(verify_status).equals("4")) {
                mTvVertifyStatus.setText("临时通过");
                // Like "2" and the default branch, shows ll_verify without the second phone line.
                tvDriverPhone2.setVisibility(View.GONE);
                ll_verify.setVisibility(View.VISIBLE);
                rl_outdate.setVisibility(View.GONE);
            } else {
                // Any unmatched status is shown as awaiting review.
                mTvVertifyStatus.setText("待审核");
                mTvVertifyStatus.setBackgroundResource(R.drawable.bg_blue);
                mTvVertifyStatus.setTextColor(mContext.getResources().getColor(R.color.color_0083BE));
                tvDriverPhone2.setVisibility(View.GONE);
                ll_verify.setVisibility(View.VISIBLE);
                rl_outdate.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_mine;
    }

    public void refreshData() {
        // Without a token nothing is queried, and the screen keeps its last render.
        if (StringUtil.isBlank(mToken)) {
            return;
        }
        mModel.queryDriver(mToken);
    }

    @Override
    public void getDriverInfoSuccess(DriverInfo driverInfo) {
        mDriverinfo = driverInfo;
        // Stored in DataManager as well as locally; DataManager also supplies the car info that
        // the click handlers pair with it.
        DataManager.getInstance().setmDriverInfo(mDriverinfo);
        initInfo(driverInfo);
    }

    @Override
    public void requestFail(String msg) {
        // A failed query only shows the message; mDriverinfo and the views keep their previous
        // values.
        showToast(msg);
    }
}
