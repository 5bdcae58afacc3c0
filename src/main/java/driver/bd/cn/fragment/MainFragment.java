/*
 * Runs the home tab. initView wires the line list, calls getBanner with GET_BANNER and "2", and
 * asks for the first 20 lines; replies then fill the screen through the IScanView and
 * IScanLineView callbacks and onSuccess. A scanned code is kept in mScanId and looked up through
 * the scan model. Only when that lookup succeeds is ScanDetailActivity opened with the code; a
 * line's order button opens the same screen with the line's id. Once loaded, the first banner
 * stays in mBannerInfo, so a click can open its link in CustomWebActivity.
 */
package driver.bd.cn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import driver.bd.cn.BaseFragment;
import driver.bd.cn.R;
import driver.bd.cn.activity.AddRescueActivity;
import driver.bd.cn.activity.AddUreaActivity;
import driver.bd.cn.activity.ContractManageActivity;
import driver.bd.cn.activity.CustomWebActivity;
import driver.bd.cn.activity.ScanDetailActivity;
import driver.bd.cn.adapter.LinesAdapter;
import driver.bd.cn.entity.dto.BannerInfo;
import driver.bd.cn.entity.dto.LinesInfo;
import driver.bd.cn.entity.dto.ScanDetailInfo;
import driver.bd.cn.model.IScanLinelModel;
import driver.bd.cn.model.IScanModel;
import driver.bd.cn.model.impl.ScanLineModelImp;
import driver.bd.cn.model.impl.ScanModelImp;
import driver.bd.cn.network.model.BaseListModel;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IScanLineView;
import driver.bd.cn.view.IScanView;
import driver.bd.cn.xzpresenter.impl.BannerPresenterImpl;
import driver.bd.cn.zxing.CaptureActivity;

import java.util.List;

/**
 * 首页: banner, 扫码接单, 线路列表, 以及尿素加注、预约救援、合同管理入口
 */
public class MainFragment extends BaseFragment implements IScanView, IScanLineView {

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.rv_lines)
    RecyclerView mRvLines;

    /**
     * Request code handed to the banner presenter; onSuccess compares type against it to know the
     * reply is the banner list.
     */
    private static final int GET_BANNER = 1001;
    /**
     * Request code for the scanner activity, matched in onActivityResult so results of other
     * requests are ignored.
     */
    private static final int REQUEST_SCAN = 1009;

    private IScanModel mScanModel;
    private IScanLinelModel mLineModel;
    private LinesAdapter mLinesAdapter;
    /**
     * First banner of the latest banner reply; it stays null until one arrives, and while null a
     * banner click does nothing.
     */
    private BannerInfo mBannerInfo;
    /**
     * Code id of the latest scan, kept across the async lookup so getScanDetailById can open the
     * detail with it, since that callback ignores its reply.
     */
    private String mScanId;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        // Fits the status bar around mRlTitle with dark status bar text.
        mImmersionBar.titleBar(mRlTitle)
                .fitsSystemWindows(true).statusBarDarkFont(true)
                .init();
        // Both models get this fragment as their view, so their replies return to the callbacks
        // below.
        mScanModel = new ScanModelImp(this);
        mLineModel = new ScanLineModelImp(this);
        mLinesAdapter = new LinesAdapter();
        mRvLines.setLayoutManager(new LinearLayoutManager(mContext));
        mRvLines.setAdapter(mLinesAdapter);
        // 线路条目的"接单"进入该线路的运单详情
        mLinesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the order button inside a row reacts, and other child clicks are ignored;
                // position indexes the adapter's current data.
                if (view.getId() == R.id.ll_getorder) {
                    openScanDetail(mLinesAdapter.getData().get(position).getId());
                }
            }
        });
        // The presenter is not kept; its reply arrives in onSuccess with type GET_BANNER.
        new BannerPresenterImpl(this).getBanner(GET_BANNER, "2");
        // Empty route id and title, page 1, page size 20; the reply replaces the adapter data in
        // getCustomerId.
        mLineModel.getCustomerId("", "", 1, 20);
    }

    @OnClick({R.id.iv_banner, R.id.ll_scan, R.id.ll_urea, R.id.ll_rescue, R.id.ll_contract})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_banner:
                // With no banner loaded or a blank link, the click does nothing; a blank title
                // falls back to "活动".
                if (mBannerInfo != null && !StringUtil.isBlank(mBannerInfo.getBannerLink())) {
                    Intent intent = new Intent(mContext, CustomWebActivity.class);
                    intent.putExtra("userportocol", mBannerInfo.getBannerLink());
                    intent.putExtra("title", StringUtil.isBlank(mBannerInfo.getBannerTitle()) ? "活动" : mBannerInfo.getBannerTitle());
                    startActivity(intent);
                }
                break;
            case R.id.ll_scan:
                // The scanner's result comes back to onActivityResult under REQUEST_SCAN.
                startActivityForResult(new Intent(mContext, CaptureActivity.class), REQUEST_SCAN);
                break;
            case R.id.ll_urea:
                startActivity(AddUreaActivity.class);
                break;
            case R.id.ll_rescue:
                startActivity(AddRescueActivity.class);
                break;
            case R.id.ll_contract:
                startActivity(ContractManageActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码结果: deviceNo 为线路二维码 id, 查询成功后进入运单详情
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            mScanId = data.getStringExtra("deviceNo");
            // A blank id stops here with a toast, so neither the dialog nor a lookup is started.
            if (StringUtil.isBlank(mScanId)) {
                showToast("未识别到二维码");
                return;
            }
            // The dialog stays up until getScanDetailById or fail(String) hides it; both are the
            // scan model's replies.
            showProDialogHint();
            mScanModel.queryScanMsgById(mScanId);
        }
    }

    /**
     * Both the scan path and the line list open the detail through here, passing the id under the
     * key "scanid".
     */
    private void openScanDetail(String scanId) {
        Bundle bundle = new Bundle();
        bundle.putString("scanid", scanId);
        startActivity(ScanDetailActivity.class, bundle);
    }

    @Override
    public void getScanDetailById(ScanDetailInfo info) {
        // Both the dialog hide and the detail open run only on a successful lookup; info is not
        // read, and the screen receives mScanId.
        hideProDialogHint();
        openScanDetail(mScanId);
    }

    @Override
    public void fail(String msg) {
        // Scan lookup failure: it hides the dialog started in onActivityResult before showing the
        // message.
        hideProDialogHint();
        showToast(msg);
    }

    @Override
    public void getCustomerId(List<LinesInfo> records) {
        // Replaces rather than appends, so each reply shows only its own page.
        mLinesAdapter.setNewData(records);
    }

    @Override
    public void fail(int code, String msg) {
        // Line list failure: a toast only, because no dialog was shown for this request; code is
        // not read.
        showToast(msg);
    }

    @Override
    public void onSuccess(BaseListModel model, int type) {
        super.onSuccess(model, type);
        // Handles only banner replies with at least one item, so a null or empty list leaves the
        // image and mBannerInfo as they were. A reply with three banners shows only the first.
        if (type == GET_BANNER && model.getData() != null && !model.getData().isEmpty()) {
            mBannerInfo = (BannerInfo) model.getData().get(0);
            mIvBanner.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mBannerInfo.getBannerUrl()).into(mIvBanner);
        }
    }
}
