/*
 * Shows the driver's batches of waybills in a tabbed, paged list and moves each batch through
 * accepting, departing and arriving. A tab position p sets mStep to p + 1, and each reload sends
 * mStep, mPage and mSize through mModel.getOrderList; the isRefresh and isLoadMore flags tell the
 * list callbacks whether to replace or append rows. Tapping a row's action button stores the batch
 * in mCaravanWaybillDto, and operaBillState picks a dialog from the batch status. The dialogs
 * either upload a required picture first, whose success callback then sends operaBatch, or send
 * operaBatch directly. After success, opreaSucces starts or stops location reporting and posts an
 * OperaEvent, which this fragment also receives to reload the list.
 */
package driver.bd.cn.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import driver.bd.cn.BaseFragment;
import driver.bd.cn.R;
import driver.bd.cn.activity.BillDetailActivity;
import driver.bd.cn.activity.MesssageActivity;
import driver.bd.cn.adapter.OrderItemAdapter;
import driver.bd.cn.adapter.uploadmulti.FullyGridLayoutManager;
import driver.bd.cn.adapter.uploadmulti.SpaceItemDecoration;
import driver.bd.cn.adapter.uploadmulti.UploadUtil;
import driver.bd.cn.adapter.uploadmulti.ValidateMugAdapter;
import driver.bd.cn.adapter.uploadmulti.ValidateMugBean;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.dto.CaravanWaybillDto;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.entity.dto.WaybillDto;
import driver.bd.cn.entity.request.RequestMainOrder;
import driver.bd.cn.entity.request.RequestReportStatus;
import driver.bd.cn.event.NewMessageEvent;
import driver.bd.cn.event.OperaEvent;
import driver.bd.cn.event.SwitchFragmentEvent;
import driver.bd.cn.model.IOrderListModel;
import driver.bd.cn.model.impl.OrderListModelImp;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.DeviceUtils;
import driver.bd.cn.util.JudgeUtil;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.util.hdgq.HdLocationUtil;
import driver.bd.cn.view.IOrderMainView;
import driver.bd.cn.widget.PointLengthFilter;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;
import driver.bd.cn.xzpresenter.impl.MsgImpl;
import driver.bd.cn.xzpresenter.impl.TransferOrderImpl;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运单模块
 */

public class OrderFragment extends BaseFragment implements IOrderMainView {

    /**
     * Message icon. onSuccess for request 1009 switches its image between the unread and read
     * icons, and clickView opens the message list from it.
     */
    @BindView(R.id.iv_left)
    ImageView iv_left;
    /**
     * List of batches. Its rows come from mOrderItemAdapter, which is filled by the
     * getOrderListSuccess callbacks.
     */
    @BindView(R.id.rv_bill)
    RecyclerView mRvBill;
    /**
     * Tab strip built from titles. The indicator is moved by calling onPageScrolled directly, so
     * every tab change here also has to update mStep and lastPosition.
     */
    @BindView(R.id.stl_title_tab)
    SlidingScaleTabLayout mStlTittlTab;
    /**
     * Refresh container. Its refresh listener runs refreshData, so each autoRefresh call in this
     * class is a full reload from page 1.
     */
    @BindView(R.id.ly_pull_refresh)
    SmartRefreshLayout mSrlOrder;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    /**
     * Switched to content by a non-empty result and to empty by an empty refresh. The retry button
     * in its error view calls refreshData.
     */
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    /**
     * Tab p requests step p + 1. For example, "全部" sends 1, "待卸车" sends 3 and "待付款" sends 5.
     */
    private String[] titles = {"全部", "待装车", "待卸车", "已完成","待付款"};
    //订单列表
    private int mPage = 1;
    /**
     * Rows per request.
     */
    private int mSize = 10;
    /**
     * Step sent with every list request. It stays 0 until a tab is set from the arguments, a tab
     * click or a SwitchFragmentEvent, and 0 is then sent as is.
     */
    private Integer mStep = 0;
    /**
     * Read once in initView. showReceiveOrder refuses to accept an order when it is null.
     */
    private DriverInfo driverInfo;
    /**
     * Holds the list rows. setNewData replaces them on a refresh and addData appends them on a
     * load-more.
     */
    private OrderItemAdapter mOrderItemAdapter;
    /**
     * Every list request sets one of these to true and the other to false, so the result callbacks
     * know whether to replace rows or append them and which animation to finish.
     */
    private boolean isRefresh, isLoadMore;
    /**
     * Sends requests 1009 (unread flag) and 1010 (reporting check). Both results come back through
     * onSuccess.
     */
    private MsgImpl msgImpl;
    /**
     * Sends requests 1001 (accept order) and 1002 (change receipt). Both results come back through
     * onSuccess.
     */
    private TransferOrderImpl transferOrderImpl;
    /**
     * First waybill of mCaravanWaybillDto. operaBillState sets it, and handleStartEnd reads it
     * later when the 1010 answer arrives.
     */
    private WaybillDto waybill0;
    /**
     * The batch whose action button was tapped last. The dialogs, both upload success callbacks,
     * intransitWaybill and opreaSucces all read it, so it must be set before any of them runs.
     */
    private CaravanWaybillDto mCaravanWaybillDto;
    //运单model
    private IOrderListModel mModel;

    /**
     * This field and the next two point at views of the upload dialog built most recently. Each
     * dialog build reassigns them, and upLoadPicSuccess writes its preview into them.
     */
    private LinearLayout mLlUploadInvoicePic;
    private ImageView mIvUploadInvoicePic;
    private ImageView mIvUploadInvoicePicMask;
    /**
     * upLoadPicSuccess enables this button only when it is not null.
     */
    private Button mBtnUploadInvoicePicConfirm;

    /**
     * Decides which helper receives onActivityResult. It is true after a choice in
     * ShowButtomPicDialog, so mModel handles the photo. It is false after a grid cell opens
     * UploadUtil's dialog, so uploadUtil handles the photo.
     */
    private boolean upInvoice;
    /**
     * Set to the UploadUtil instance whenever a picture-grid cell is tapped. onActivityResult
     * forwards results to it while upInvoice is false.
     */
    private UploadUtil uploadUtil;
    /**
     * Optional pictures, at most 3, in ShowInvoiceConfirmDialog. Every operaBatch call sends its
     * URLs whenever it exists, including the call from showConfirmPicDialog, which builds no grid
     * of its own.
     */
    private ValidateMugAdapter validateMugAdapter;
    /**
     * Required receipt or delivery-note pictures, at most 5. The dialog's confirm handler checks
     * that they are not empty for types 1 and 3.
     */
    private ValidateMugAdapter validateMugAdapter0;
    /**
     * Pictures for the change-receipt dialog, at most 5. They are sent with modifiedreceipt.
     */
    private ValidateMugAdapter validateMugAdapter1;
    /**
     * Last tab whose refresh really started. onTabSelect returns to it when autoRefresh refuses to
     * start.
     */
    private int lastPosition;
    /**
     * Set by upLoadPicSuccess and cleared when request 1002 succeeds.
     */
    private String mLoadPic;//已上传图片
    /**
     * Weight in tons as typed. It is converted with StringUtil.TonToKg when operaBatch is sent,
     * and it is null when the dialog read no weight.
     */
    private String mUpLoadWeight;//重量数据
    /**
     * Every keystroke in a remark field overwrites this, trimmed. It is cleared when a dialog opens
     * and after a successful operation so the next dialog does not resend it.
     */
    private String remark;//备注

    /**
     * Builds the helpers before any request, registers on the EventBus, restores the tab from the
     * arguments, and only then starts the first load. The order matters because that load reads
     * mStep.
     */
    @Override
    protected void initView() {
        driverInfo = DataManager.getInstance().getmDriverInfo();
        msgImpl = new MsgImpl(this);
        transferOrderImpl = new TransferOrderImpl(this);
        // Takes this fragment as its view, so list, photo, upload and batch results come back to
        // the IOrderMainView methods below.
        mModel = new OrderListModelImp(getActivity(), this);
        // Subscribes the three @Subscribe methods at the end of the class. onDestroy unregisters
        // them.
        registEventBus();
        //设置沉浸式状态栏
        mImmersionBar.titleBar(mRlTitle).fitsSystemWindows(true).statusBarDarkFont(true).init();

        // Only the titles are set here. The selected tab is changed later through onPageScrolled.
        mStlTittlTab.setTitle(titles);
        mOrderItemAdapter = new OrderItemAdapter();
        mRvBill.setLayoutManager(new LinearLayoutManager(mContext));
        mRvBill.setAdapter(mOrderItemAdapter);

        //设置运单列表状态
        Bundle bundle = getArguments();
        // The "page" argument is a tab position. For example, 2 selects "待卸车" and sets mStep to 3.
        // Without arguments, mStep stays 0.
        if (bundle != null) {
            int position = bundle.getInt("page");
            setCurrentTab(position);
        }

        //刷新
        View errorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        // The retry button in the error view reloads page 1 with the progress dialog shown.
        errorView.findViewById(R.id.ll_refresh).setOnClickListener(v -> refreshData());


        //运单点击事件，进入运单详情
        mOrderItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            CaravanWaybillDto tray = (CaravanWaybillDto) adapter.getItem(position);
            // A batch without waybills opens nothing. Only the first one's number opens the detail
            // screen, together with the batch number.
            if (tray.getBillList() == null || tray.getBillList().isEmpty()) return;
            // Only the first waybill's number is passed to the detail screen.
            WaybillDto waybillDto = tray.getBillList().get(0);
            Bundle bundle1 = new Bundle();
            bundle1.putString("billNumber", waybillDto.getWaybillNumber());
            bundle1.putString("batchNumber", tray.getBatchNumber());
            startActivity(BillDetailActivity.class, bundle1);
        });

        //详情子控件
        mOrderItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CaravanWaybillDto tray;
            // The action button stores the batch and lets operaBillState choose the next step. The
            // change-receipt button opens the single-argument ShowInvoiceConfirmDialog for the
            // batch's first waybill.
            switch (view.getId()) {
                case R.id.btn_opera:
                    tray = (CaravanWaybillDto) adapter.getItem(position);
                    mCaravanWaybillDto=tray;
                    operaBillState();
                    break;
                case R.id.btn_changeorder:
                    //更改回单
                    tray = (CaravanWaybillDto) adapter.getItem(position);
                    // Uses the first waybill without checking whether the list is empty, unlike
                    // the row click above.
                    WaybillDto mWaybill0 = tray.getBillList().get(0);
                    ShowInvoiceConfirmDialog(mWaybill0.getWaybillNumber());
                    break;
            }
        });

        //tab点击事件
        mStlTittlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The modulo keeps the indicator index inside the five titles. For example, a
                // position of 7 would map to 2.
                mStlTittlTab.onPageScrolled(position % titles.length, 0, 0);
                // Set before autoRefresh so that refreshData requests the new step.
                mStep = position + 1;
                showProDialogHint();
                // autoRefresh returns false when a refresh cannot start. In that case the progress
                // dialog is hidden again and the indicator and mStep return to lastPosition. A
                // started refresh runs refreshData, which uses the new mStep.
                if (!mSrlOrder.autoRefresh()) {
                    hideProDialogHint();
                    mStlTittlTab.onPageScrolled(lastPosition % titles.length, 0, 0);
                    mStep = lastPosition + 1;
                } else {
                    // Recorded only after autoRefresh has accepted, so a later rollback returns to
                    // a tab whose data is really shown.
                    lastPosition = position;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        //下拉刷新
        mSrlOrder.setOnRefreshListener(refreshLayout -> refreshData());

        //上拉加载
        mSrlOrder.setOnLoadMoreListener(refreshLayout -> {
            // Load-more flags tell the list callbacks to append rows and finish the load-more
            // animation.
            isRefresh = false;
            isLoadMore = true;
            // The page goes up before the request. For example, after page 1 the next call asks
            // for page 2 of size 10 for the current mStep.
            mPage++;
            mModel.getOrderList(new RequestMainOrder(mToken, mStep, mPage, mSize));
        });

        // First load. It runs refreshData through the refresh listener, so it uses the tab already
        // set from the arguments.
        mSrlOrder.autoRefresh();
    }

    /**
     * Every autoRefresh call in this class ends up here and restarts from page 1; onResume does
     * the same without the progress dialog.
     */
    private void refreshData() {
        // Marks the result as a replacement, so getOrderListSuccess calls setNewData and
        // getOrderListEmpty shows the empty view.
        isRefresh = true;
        isLoadMore = false;
        showProDialogHint();
        // A refresh always restarts paging, so the next load-more asks for page 2.
        mPage = 1;
        mModel.getOrderList(new RequestMainOrder(mToken, mStep, mPage, mSize));
    }

    /**
     * Change-receipt dialog with a picture grid only; the weight and tips rows are hidden.
     * Confirming requires a stored location and at least one picture, then sends modifiedreceipt
     * as request 1002. The dialog closes at once, while the progress dialog stays until onSuccess
     * or onError.
     */
    public void ShowInvoiceConfirmDialog(String bno) {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_upload_recips)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        // Reuses the upload layout, so the shared image fields are reassigned to
                        // this dialog's views.
                        Button btn_latter = view.findViewById(R.id.btn_latter);
                        Button btn_continue = view.findViewById(R.id.btn_continue);
                        mIvUploadInvoicePicMask = view.findViewById(R.id.iv_respices_mask);
                        mIvUploadInvoicePic = view.findViewById(R.id.iv_respices);
                        mLlUploadInvoicePic = view.findViewById(R.id.ll_upload_pic);
                        RelativeLayout rl_invoice = view.findViewById(R.id.rl_invoice);
                        RecyclerView rv_validate_mug0 = view.findViewById(R.id.rv_validate_mug0);
                        TextView tv_upload_tips = view.findViewById(R.id.tv_upload_tips);
                        TextView tv_upload_title = view.findViewById(R.id.tv_upload_title);
                        LinearLayout ll_weight = view.findViewById(R.id.ll_weight);
                        LinearLayout ll_tips = view.findViewById(R.id.ll_tips);
                        EditText et_weight = view.findViewById(R.id.et_weight);
                        TextView tv_weigt_text = view.findViewById(R.id.tv_weigt_text);
                        et_weight.setFilters(new InputFilter[]{new PointLengthFilter(5)});
                        rl_invoice.setVisibility(View.VISIBLE);
                        ll_weight.setVisibility(View.GONE);
                        ll_tips.setVisibility(View.GONE);
                        tv_upload_tips.setText("");
                        tv_upload_title.setText("更改回单");
                        btn_continue.setText("确认更改");
                        btn_continue.setEnabled(true);
                        //初始化照片上传
                        validateMugAdapter1 = new ValidateMugAdapter(R.layout.item_validatemug, ValidateMugBean.getValidateMugDatas(), getActivity());
                        rv_validate_mug0.setLayoutManager(new FullyGridLayoutManager(getActivity(), 3)); //设置LayoutManager
                        rv_validate_mug0.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(getActivity(), 5), DeviceUtils.dp2px(getActivity(), 5), 3));
                        validateMugAdapter1.setMsxSize(5);
                        rv_validate_mug0.setAdapter(validateMugAdapter1);
                        // Sets upInvoice to false before UploadUtil opens, so onActivityResult
                        // hands the result to uploadUtil. A successful upload adds the path to
                        // this grid.
                        validateMugAdapter1.setOnItemClickListener(item -> {
                            upInvoice = false;
                            uploadUtil = UploadUtil.getInstance();
                            uploadUtil.showUploadHeadDialog(getActivity(), new UploadUtil.UploadListener() {
                                @Override
                                public void upLoadSuccess(String path) {
                                    validateMugAdapter1.update(path);
                                }

                                @Override
                                public void upLoadError(String err) {
                                    showToast(err);
                                }
                            });
                        });

                        // These open the permission request and then the bottom sheet. Pictures
                        // chosen there go through mModel and appear in upLoadPicSuccess, not in
                        // this grid.
                        mLlUploadInvoicePic.setOnClickListener(v -> oppenCamera());
                        mIvUploadInvoicePicMask.setOnClickListener(v -> oppenCamera());
                        btn_latter.setOnClickListener(v -> dialog.dismiss());
                        btn_continue.setOnClickListener(view1 -> {
                            // Location is checked before pictures, so with no location the driver
                            // sees only the permission message.
                            LocationInfo info = DataManager.getInstance().getmLocationInfo();
                            if (info == null) {
                                showToast("请开启定位权限");
                                return;
                            }
                            if (TextUtils.isEmpty(validateMugAdapter1.getFormatUrls())) {//是否上传图片
                                showToast("请上传图片");
                                return;
                            }
                            //提交更改后的回单
                            showProDialogHint();
                            // Request code 1002 makes onSuccess clear mLoadPic and reload the
                            // list.
                            transferOrderImpl.modifiedreceipt(1002, bno, validateMugAdapter1.getFormatUrls());
                            dialog.dismiss();
                        });
                    }
                })
                .setCancelableOutSide(true)
                .setAnimStyle(0)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onResume() {
        // Runs in addition to any refresh, without a progress dialog.
        super.onResume();
        // Each resume reloads page 1 of the current step, replacing the rows, and asks for the
        // unread-message flag (1009). On first display this runs alongside initView's autoRefresh.
        isRefresh = true;
        isLoadMore = false;
        mPage = 1;
        mModel.getOrderList(new RequestMainOrder(mToken, mStep, mPage, mSize));
        // The answer comes back to onSuccess as 1009 and updates the message icon.
        msgImpl.getmessageflag(1009,mToken);
    }

    /**
     * 设置当前Tab
     *
     * @param position
     */
    private void setCurrentTab(int position) {
        // This only changes the step, the indicator and lastPosition. Callers have to start the
        // reload themselves.
        this.mStep = position + 1;
        // Recorded so that a later failed tab change returns here.
        lastPosition = position;
        mStlTittlTab.onPageScrolled(position % titles.length, 0, 0);
    }

    /**
     * Hides the progress dialog for every request code, then acts by code. Codes not listed are
     * ignored.
     */
    @Override
    public void onSuccess(BaseModel t, int requestCode) {
        super.onSuccess(t, requestCode);
        hideProDialogHint();
        switch (requestCode) {
            case 1001:
                //接单成功刷新页面
                showToast("接单成功");
                // The accepted order changes status, so the list is reloaded from page 1.
                mSrlOrder.autoRefresh();
                break;
            case 1002:
                //更改回单,防止脏数据残留
                mLoadPic=null;
                showToast("提交成功");
                mSrlOrder.autoRefresh();
                break;
            case 1009:
                // Data for 1009 is a Boolean unread flag. true shows the unread icon.
                Boolean flag = (Boolean) t.getData();
                if (flag == true) {
                    iv_left.setImageResource(R.mipmap.icon_msg_unread);
                } else {
                    iv_left.setImageResource(R.mipmap.icon_msg);
                }
                break;
            case 1010:
                // Answer to checkvehiclereportlocation from operaBillState. handleStartEnd uses it
                // to pick the departure or arrival dialog for mCaravanWaybillDto.
                handleStartEnd((Boolean) t.getData());
        }
    }

    @Override
    public void onError(int state, String errorStr, int requestCode) {
        // Every failed request ends here with a message. This includes 1010, which then opens no
        // dialog.
        super.onError(state, errorStr, requestCode);
        hideProDialogHint();
        showToast(errorStr);
    }

    @OnClick({R.id.iv_left})
    public void clickView(View view) {
        // Only the message icon is bound, and it opens the message list.
        switch (view.getId()) {
            case R.id.iv_left:
                //跳转到消息列表
                startActivity(MesssageActivity.class);
                break;
        }
    }

    @Override
    public void getOrderListSuccess(List<CaravanWaybillDto> mCaravanWaybillDtos) {
        hideProDialogHint();
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isLoadMore) {
            mOrderItemAdapter.addData(mCaravanWaybillDtos);
            mSrlOrder.finishLoadMore();
        }
        if (isRefresh) {
            mOrderItemAdapter.setNewData(mCaravanWaybillDtos);
            mSrlOrder.finishRefresh();
        }
    }

    @Override
    public void getOrderListSuccess(List<CaravanWaybillDto> orderList, String message) {
        hideProDialogHint();
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isLoadMore) {
            mOrderItemAdapter.addData(orderList);
            mSrlOrder.finishLoadMore();
        }
        if (isRefresh) {
            mOrderItemAdapter.setNewData(orderList);
            mSrlOrder.finishRefresh();
        }
    }

    @Override
    public void getOrderListSuccess(String message) {
        hideProDialogHint();
    }

    @Override
    public void getOrderListEmpty() {
        hideProDialogHint();
        if (isLoadMore) {
            mSrlOrder.finishLoadMore();
        }
        if (isRefresh) {
            mSrlOrder.finishRefresh();
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    @Override
    public void operaFail(int state, String errStr) {
        hideProDialogHint();
        // Any failure stops the refresh or load-more animation. A 401 during a refresh also
        // clears the list. Every failure shows errStr.
        if (isLoadMore) {
            mSrlOrder.finishLoadMore();
        }
        if (isRefresh) {
            mSrlOrder.finishRefresh();
            if (state == Constants.NONEDATA) {
                //无数据
                mOrderItemAdapter.setNewData(null);
            }
        }
        showToast(errStr);
    }

    @Override
    public void opreaSucces() {
        hideProDialogHint();
        if (remark!=null){
            remark=null;
        }
        if (mCaravanWaybillDto!=null){
            upLoadBill(mCaravanWaybillDto);
        }
        //刷新列表
        EventBus.getDefault().post(new OperaEvent(true));
    }

    @Override
    public void photoSuccess(String imgPath) {
        Log.e("photoSuccess", "photoSuccess ==>" + imgPath);
        showProDialogHint();
        //发起上传
        mModel.upLoadPic(imgPath);
    }

    @Override
    public void photoFail(String msg) {
        showToast(msg);
        upInvoice = false;
    }

    @Override
    public void photoCancel() {
        showToast("您取消操作");
    }

    @Override
    public void upLoadPicSuccess(String path) {
        hideProDialogHint();
        if (mBtnUploadInvoicePicConfirm != null) {
            mBtnUploadInvoicePicConfirm.setEnabled(true);
        }
        mIvUploadInvoicePicMask.setVisibility(View.VISIBLE);
        mIvUploadInvoicePic.setVisibility(View.VISIBLE);
        mLlUploadInvoicePic.setVisibility(View.GONE);
        Glide.with(mContext).load(path).thumbnail(0.1f).into(mIvUploadInvoicePic);
        //保存图片路径
        mLoadPic=path;
    }

    @Override
    public void ouploadInvoiceSucces() {//发货单上传成功后提交运单状态
        LocationInfo info = DataManager.getInstance().getmLocationInfo();
        if (info==null)return;
        //请求上传信息
        mModel.operaBatch(mToken, mCaravanWaybillDto.getBatchNumber(), mCaravanWaybillDto.getBillList().get(0).getWaybillNumber(), mCaravanWaybillDto.getBatchWaybillStatusOrgin()
                , StringUtil.TonToKg(mUpLoadWeight), info.getLongitude(),
                info.getLatitude(), mCaravanWaybillDto.getBillList().get(0).getStatus(), validateMugAdapter != null ? validateMugAdapter.getFormatUrls() : "", info.getAddress(),remark);
    }

    @Override
    public void intransitWaybill() {
        //进入开始运输
        hideProDialogHint();
        operaBillState();
    }

    //上传回单
    @Override
    public void uploadBillSuccess() {
        LocationInfo info = DataManager.getInstance().getmLocationInfo();
        if (info==null)return;
        //请求上传信息
        mModel.operaBatch(mToken, mCaravanWaybillDto.getBatchNumber(), mCaravanWaybillDto.getBillList().get(0).getWaybillNumber(), mCaravanWaybillDto.getBatchWaybillStatusOrgin()
                , StringUtil.TonToKg(mUpLoadWeight), info.getLongitude(),
                info.getLatitude(), mCaravanWaybillDto.getBillList().get(0).getStatus(), validateMugAdapter != null ? validateMugAdapter.getFormatUrls() : "", info.getAddress(),remark);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so unregister is not called for a fragment that is not
        // subscribed.
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mModel!=null&&upInvoice)mModel.onActivityResult(requestCode,resultCode,data);
        if (uploadUtil!=null&&!upInvoice)uploadUtil.onActivityResult(requestCode,resultCode,data);
            switch (resultCode) {
                case 1001:
                    Bundle bundle = data.getExtras();
                    String str = bundle.getString("isScan");
                    Log.e("接收数据", str);
                    if (str!=null&&str.equals("yes")){
                        //更新运单状态
                        mSrlOrder.autoRefresh();
                    }
                    break;
                case 1002:
                    //取消订单，刷新页面
                    Log.e("取消订单并刷新", "走了");
                    mSrlOrder.autoRefresh();
                    break;
            }

    }

    /**
     * 运单点击按钮状态判断
     */
    private void operaBillState() {
        waybill0 = mCaravanWaybillDto.getBillList().get(0);
        if (mCaravanWaybillDto.getBatchWaybillStatusOrgin() == 4 && (
                StringUtil.isBlank(mCaravanWaybillDto.getEvaluateCustomerState()))) {//订单车辆状态--已完成&&运单评价状态--未评价
            JudgeUtil.getInstance().ShowJudgeDialog(mContext, waybill0.getWaybillNumber());
            return;
        }
        if (mCaravanWaybillDto.getBatchWaybillStatusOrgin() == 1) {//订单车辆状态--未接单
            showReceiveOrder(waybill0);
            return;
        } else if (mCaravanWaybillDto.getBatchWaybillStatusOrgin() == 2
                || mCaravanWaybillDto.getBatchWaybillStatusOrgin() == 3) {//订单车辆状态--未装车，运输中
            //查询是否开启打卡状态，结果在onSuccess中处理
            msgImpl.checkvehiclereportlocation(1010,waybill0.getWaybillNumber());
        }
    }

    /**
     * 开始运输，结束运输按钮逻辑,涵盖收货，发货
     */
    private void handleStartEnd(Boolean flag){
        // True only for a type-2 batch with dispatchBill 0 that is still waiting for loading and
        // has no load picture.
        boolean loadPicFlag = (mCaravanWaybillDto.getType() == 2
                && mCaravanWaybillDto.getDispatchBill() == 0
                && mCaravanWaybillDto.getBatchWaybillStatusOrgin() == 2//是否未装车
                && StringUtil.isBlank(mCaravanWaybillDto.getLoadPic()));//是否未上传装车拍照
        // True only in transit, when a receipt is required and isReceipt is not "1".
        boolean unloadPicFlag = (mCaravanWaybillDto.getBatchWaybillStatusOrgin() == 3//运输中
                && "有回单".equals(waybill0.getHasReceipt())//是否运单准入有回单
                && !"1".equals(waybill0.getIsReceipt()));//是否未上传回单

        if (mCaravanWaybillDto.getBatchWaybillStatusOrgin() == 2) {
            if (flag) {
                if (loadPicFlag){//上传图片
                    //开始运输
                    ShowInvoiceConfirmDialog(waybill0,false,1);
                }else {//不上传图片
                    //开始运输
                    ShowInvoiceConfirmDialog(waybill0,false,2);
                }
            } else{
                if (loadPicFlag){
                    ShowInvoiceConfirmDialog(waybill0,false,3);
                }else {
                    //确认发货
                    showConfirmPicDialog(mCaravanWaybillDto);
                }
            }
        } else if (mCaravanWaybillDto.getBatchWaybillStatusOrgin() == 3) {
            if (flag) {
                if (unloadPicFlag){
                    ShowInvoiceConfirmDialog(waybill0,true,1);
                }else {
                    ShowInvoiceConfirmDialog(waybill0,true,2);
                }
            } else{
                // 确认到达
                if (unloadPicFlag){
                    ShowInvoiceConfirmDialog(waybill0,true,3);
                }else {
                    showConfirmPicDialog(mCaravanWaybillDto);
                }
            }
        }
    }

    /**
     * 未接单提醒
     */
    private void showReceiveOrder(WaybillDto mWaybill0) {
        //提示是否接单的确定框
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_unbind_bank)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        // Reuses a generic two-button layout with new texts.
                        TextView tv_dialog_tips = view.findViewById(R.id.tv_dialog_tips);
                        Button btn_latter = view.findViewById(R.id.btn_latter);
                        Button btn_continue = view.findViewById(R.id.btn_continue);
                        btn_continue.setText("确定");
                        btn_latter.setText("取消");
                        tv_dialog_tips.setText("确定接单吗?");
                        btn_continue.setOnClickListener(view1 -> {
                            //判断登录信息是否有误
                            if (driverInfo != null) {
                                showProDialogHint();
                                transferOrderImpl.driverreceiveorder(1001, mWaybill0.getWaybillNumber(),
                                        driverInfo.getDriverId());
                                dialog.dismiss();
                            } else {
                                showToast("登录异常，请重新登录");
                            }
                        });
                        btn_latter.setOnClickListener(view12 -> {
                            dialog.dismiss();
                        });
                    }
                })
                .setCancelableOutSide(true)
                .setAnimStyle(0)
                .setCancelable(false)
                .show();
    }

    //hasBill=true(回单/卸车),false(发货单/装车);type=1(必传图片+选传图片),type=2(仅选传图片),type=3(仅必传图片)
    public void ShowInvoiceConfirmDialog(WaybillDto mWaybill0,boolean hasBill,int type) {
        // The weight and the remark are cleared first so values from an earlier dialog are not
        // sent when this one shows no weight field or gets no remark.
        mUpLoadWeight=null;
        remark=null;
        // For types 1 and 3, the required pictures are uploaded first, and the upload callback
        // sends operaBatch. For type 2, operaBatch is sent straight from the confirm button.
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_upload_recips)
                .setScreenWidthP(0.82f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        RelativeLayout rl_invoice = view.findViewById(R.id.rl_invoice);//背景view
                        LinearLayout ll_tips=view.findViewById(R.id.ll_tips);//图片上传提示
                        LinearLayout ll_pic=view.findViewById(R.id.ll_pic);
                        LinearLayout ll_remark=view.findViewById(R.id.ll_remark);//备注
                        // The remark row is shown for every type. Its text reaches operaBatch
                        // through the remark field.
                        ll_remark.setVisibility(View.VISIBLE);
                        LinearLayout ll_weight = view.findViewById(R.id.ll_weight);//重量（根据情况显示）
                        EditText et_weight=view.findViewById(R.id.et_weight);
                        et_weight.setFilters(new InputFilter[]{new PointLengthFilter(5)});

                        TextView tv_dg_content = view.findViewById(R.id.tv_dg_content);
                        TextView tv_weigt_text = view.findViewById(R.id.tv_weigt_text);//重量类型（装车，卸车）
                        Button btn_latter = view.findViewById(R.id.btn_latter);
                        Button btn_continue = view.findViewById(R.id.btn_continue);
                        mIvUploadInvoicePicMask = view.findViewById(R.id.iv_respices_mask);
                        mIvUploadInvoicePic = view.findViewById(R.id.iv_respices);
                        mLlUploadInvoicePic = view.findViewById(R.id.ll_upload_pic);
                        TextView tv_upload_tips = view.findViewById(R.id.tv_upload_tips);
                        TextView tv_upload_title = view.findViewById(R.id.tv_upload_title);
                        RecyclerView rv_validate_mug0 = view.findViewById(R.id.rv_validate_mug0);//必传图片(回单或发货单)
                        RecyclerView rv_validate_mug = view.findViewById(R.id.rv_validate_mug);//可选上传
                        TextView tv_pic_tips = view.findViewById(R.id.tv_pic_tips);//提示信息
                        EditText et_remark=view.findViewById(R.id.et_remark);
                        et_remark.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Refreshed after every edit, so operaBatch sends whatever the
                                // field held last, trimmed.
                                remark=et_remark.getText().toString().trim();
                            }
                        });
                        btn_continue.setEnabled(true);
                        // Type 1 shows the required and optional sections, type 2 only the
                        // optional grid, and type 3 only the required section.
                        if (type==1){
                            rl_invoice.setVisibility(View.VISIBLE);
                            ll_tips.setVisibility(View.VISIBLE);
                            ll_pic.setVisibility(View.VISIBLE);
                        }else if (type==2){//单一图片上传
                            rl_invoice.setVisibility(View.GONE);//背景隐藏
                            ll_tips.setVisibility(View.GONE);
                            ll_pic.setVisibility(View.VISIBLE);
                            btn_continue.setEnabled(true);
                        }else if (type==3){
                            rl_invoice.setVisibility(View.VISIBLE);
                            ll_tips.setVisibility(View.VISIBLE);
                            ll_pic.setVisibility(View.GONE);//隐藏可选图片
                        }

                        // New adapters for each dialog, so pictures from an earlier dialog are not
                        // sent again.
                        validateMugAdapter0 = new ValidateMugAdapter(R.layout.item_validatemug, ValidateMugBean.getValidateMugDatas(), getActivity());
                        rv_validate_mug0.setLayoutManager(new FullyGridLayoutManager(getActivity(), 3)); //设置LayoutManager
                        rv_validate_mug0.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(getActivity(), 5), DeviceUtils.dp2px(getActivity(), 5), 3));
                        validateMugAdapter0.setMsxSize(5);
                        rv_validate_mug0.setAdapter(validateMugAdapter0);
                        validateMugAdapter0.setOnItemClickListener(new ValidateMugAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(ValidateMugBean item) {
                                upInvoice = false;
                                uploadUtil = UploadUtil.getInstance();
                                uploadUtil.showUploadHeadDialog(getActivity(), new UploadUtil.UploadListener() {
                                    @Override
                                    public void upLoadSuccess(String path) {
                                        validateMugAdapter0.update(path);
                                    }

                                    @Override
                                    public void upLoadError(String err) {
                                        showToast(err);
                                    }
                                });
                            }
                        });
                        //初始化照片上传
                        validateMugAdapter = new ValidateMugAdapter(R.layout.item_validatemug, ValidateMugBean.getValidateMugDatas(), getActivity());
                        rv_validate_mug.setLayoutManager(new FullyGridLayoutManager(getActivity(), 3)); //设置LayoutManager
                        rv_validate_mug.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(getActivity(), 5), DeviceUtils.dp2px(getActivity(), 5), 3));
                        // The optional grid allows 3 pictures and the required grid allows 5.
                        validateMugAdapter.setMsxSize(3);
                        rv_validate_mug.setAdapter(validateMugAdapter);
                        validateMugAdapter.setOnItemClickListener(new ValidateMugAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(ValidateMugBean item) {
                                upInvoice = false;
                                uploadUtil = UploadUtil.getInstance();
                                uploadUtil.showUploadHeadDialog(getActivity(), new UploadUtil.UploadListener() {
                                    @Override
                                    public void upLoadSuccess(String path) {
                                        validateMugAdapter.update(path);
                                    }

                                    @Override
                                    public void upLoadError(String err) {
                                        showToast(err);
                                    }
                                });
                            }
                        });
                        //根据回单类型显示是发货单还是回单
                        if (hasBill){
                            tv_upload_tips.setText(R.string.upload_bill_back);
                            tv_upload_title.setText("上传回单(必传)");
                            tv_pic_tips.setText("根据相关部门要求，部分运单需上传装货照片后才可进行卸车，请根据货主要求上传装货图片");
                            btn_continue.setText("确认到达");
                        }else {
                            tv_upload_tips.setText(R.string.upload_recips);
                            tv_upload_title.setText("上传发货单(必传)");
                            tv_pic_tips.setText("根据相关部门要求，部分运单需上传装货照片后才可进行发车，请根据货主要求上传装货图片");
                            btn_continue.setText("立即发车");
                        }
                        //计费类型为按重量时显示重量输入
                        if (mWaybill0.getBillingRules()==1&&hasBill&&mWaybill0.getSettleWeightBasis()!=2){
                                ll_weight.setVisibility(View.VISIBLE);
                                tv_weigt_text.setText("卸货重量");
                                et_weight.setText(StringUtil.kgToTon(mWaybill0.getUnloadingWeight()));
                        }
                        if (mWaybill0.getBillingRules()==1&&!hasBill&&mWaybill0.getSettleWeightBasis()!=1){
                            ll_weight.setVisibility(View.VISIBLE);
                            tv_weigt_text.setText("发货重量");
                            et_weight.setText(StringUtil.kgToTon(mWaybill0.getLoadingWeight()));
                        }
                        mLlUploadInvoicePic.setOnClickListener(v -> oppenCamera());
                        mIvUploadInvoicePicMask.setOnClickListener(v -> oppenCamera());

                        btn_latter.setOnClickListener(v -> dialog.dismiss());
                        btn_continue.setOnClickListener(v -> {
                            // For billing by weight, the typed text is always read into
                            // mUpLoadWeight but checked only where the row is shown. For example,
                            // "0.4" and "100" are rejected, while "0.5" passes.
                            if (mWaybill0.getBillingRules()==1){

                                mUpLoadWeight = et_weight.getText().toString();
                                if (hasBill&&mWaybill0.getSettleWeightBasis()!=2){
                                    if (StringUtil.isBlank(mUpLoadWeight)||!checkWeight(mUpLoadWeight)){
                                        showToast("请填写大于等于0.5、小于等于99.99999的"+tv_weigt_text.getText().toString());
                                        return;
                                    }
                                }
                                if (!hasBill&&mWaybill0.getSettleWeightBasis()!=1){
                                    if (StringUtil.isBlank(mUpLoadWeight)||!checkWeight(mUpLoadWeight)){
                                        showToast("请填写大于等于0.5、小于等于99.99999的"+tv_weigt_text.getText().toString());
                                        return;
                                    }
                                }
                            }

                            // Location is checked after the weight and before the pictures, and it
                            // is read again when the request is built.
                            LocationInfo info = DataManager.getInstance().getmLocationInfo();
                            if (info==null){
                                showToast("请开启定位权限");
                                return;
                            }
                            if(type==1||type==3){
                                if (TextUtils.isEmpty(validateMugAdapter0.getFormatUrls())) {//是否上传相片
                                    showToast("请上传"+(hasBill?"回单":"发货单"));
                                    return;
                                }
                            }
                            showProDialogHint();
                            // The upload callbacks read mCaravanWaybillDto, mUpLoadWeight and
                            // remark when they run, not at this point.
                            if (type==1||type==3){//必传图片上传
                                if (hasBill){
                                    //上传回单图片
                                    mModel.upLoadBill(new RequestReportStatus(mToken, mWaybill0.getWaybillNumber(), "上传回单", "", validateMugAdapter0.getFormatUrls()));
                                }else {
                                    //上传发货单图片
                                    mModel.uploadInvoice(mWaybill0.getWaybillNumber(),validateMugAdapter0.getFormatUrls());
                                }

                            }else if (type==2){
                                // Builds the request from mCaravanWaybillDto rather than from
                                // mWaybill0. Both come from the same batch when the call goes
                                // through handleStartEnd.
                                mModel.operaBatch(mToken, mCaravanWaybillDto.getBatchNumber(), mCaravanWaybillDto.getBillList().get(0).getWaybillNumber(), mCaravanWaybillDto.getBatchWaybillStatusOrgin()
                                        , StringUtil.TonToKg(mUpLoadWeight), info.getLongitude(),
                                        info.getLatitude(), mCaravanWaybillDto.getBillList().get(0).getStatus(), validateMugAdapter != null ? validateMugAdapter.getFormatUrls() : "", info.getAddress(),remark);

                            }
                            // The dialog closes before the result arrives. The progress dialog
                            // covers the wait.
                            dialog.dismiss();
                        });
                    }
                })
                .setCancelableOutSide(true)
                .setAnimStyle(0)
                .setCancelable(false)
                .show();
    }

    /**
     * 开启相机
     */
    private void oppenCamera() {
        // RxPermissions emits one Boolean, which is true only when all three permissions are
        // granted. Only then does the picture source sheet open.
        mRxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            ShowButtomPicDialog();
                        } else {
                            showToast("使用该功能,必须赋予该权限");
                        }
                    }
                });
    }

    /**
     * 显示底部dialog
     */
    public void ShowButtomPicDialog() {
        // Both choices set upInvoice to true, so the result in onActivityResult goes to mModel and
        // then to photoSuccess. Cancel resets it to false.
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_choose_pic)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView mTvSeletFromGralay = view.findViewById(R.id.tv_select_from_gralay);
                        TextView mTvSeletFromCapture = view.findViewById(R.id.tv_select_from_capture);
                        TextView mTvCancel = view.findViewById(R.id.tv_cancel);

                        mTvSeletFromGralay.setOnClickListener(view1 -> {
                            upInvoice = true;
                            mModel.takePhoto(0);
                            dialog.dismiss();
                        });

                        mTvSeletFromCapture.setOnClickListener(view12 -> {
                            upInvoice = true;
                            mModel.takePhoto(1);
                            dialog.dismiss();
                        });

                        //取消
                        mTvCancel.setOnClickListener(view13 -> {
                            upInvoice = false;
                            dialog.dismiss();
                        });
                    }
                })
                .setCancelableOutSide(true)
                .setAnimStyle(0)
                .setCancelable(false)
                .show();
    }

    /**
     * 按运单状态开始或结束轨迹上报
     *
     */
    private void upLoadBill(CaravanWaybillDto mCaravanWaybillDto) {
        // Status read from the batch as it was before the list reloads. Status 2 starts reporting
        // and 3 stops it; other statuses, a missing list or an empty list do nothing.
        int billStatus = mCaravanWaybillDto.getBatchWaybillStatusOrgin();
        WaybillDto waybill = null;
        if (mCaravanWaybillDto.getBillList()!=null&&mCaravanWaybillDto.getBillList().size()>0) {
            waybill = mCaravanWaybillDto.getBillList().get(0);
        }
        if (waybill != null) {
            //城市拼接
            String startCity = waybill.getSendProvince() + waybill.getSendCity() + waybill.getSendArea();
            String endCity = waybill.getReceiveProvince() + waybill.getReceiveCity() + waybill.getReceiveArea();
            //企业名称,车牌
            if (billStatus == 2) {//未装车->运输中
                HdLocationUtil.getInstance(mContext).startOrder(waybill.getWaybillNumber(),
                        startCity, endCity, waybill.getSettleCenterName(), waybill.getCarNumber());
            }
            if (billStatus == 3) {//运输中->已完成
                HdLocationUtil.getInstance(mContext).stopOrder(waybill.getWaybillNumber(),
                        startCity, endCity, waybill.getSettleCenterName(), waybill.getCarNumber());
            }
        }
    }

    /**
     * 发货、收货确认
     */
    public void showConfirmPicDialog(CaravanWaybillDto info) {
        // As in ShowInvoiceConfirmDialog, values from an earlier dialog are not sent with this one.
        mUpLoadWeight=null;
        remark=null;
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_confirm_order)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        Button btn_latter = view.findViewById(R.id.btn_latter);
                        Button btn_confirm = view.findViewById(R.id.btn_confirm);
                        ImageView iv_icon = view.findViewById(R.id.iv_icon);
                        LinearLayout ll_weight = view.findViewById(R.id.ll_weight);
                        LinearLayout ll_remark=view.findViewById(R.id.ll_remark);
                        ll_remark.setVisibility(View.VISIBLE);
                        EditText et_weight=view.findViewById(R.id.et_weight);
                        et_weight.setFilters(new InputFilter[]{new PointLengthFilter(5)});
                        TextView tv_dg_content = view.findViewById(R.id.tv_dg_content);
                        TextView tv_weigt_text = view.findViewById(R.id.tv_weigt_text);
                        EditText et_remark=view.findViewById(R.id.et_remark);
                        et_remark.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                remark=et_remark.getText().toString().trim();
                            }
                        });
                        int billStatus = info.getBatchWaybillStatusOrgin();
                        // Status 2 is worded as departure. Every other status is worded as
                        // arrival.
                        if (billStatus == 2) {
                            tv_dg_content.setText("是否确认发车");
                            iv_icon.setImageResource(R.mipmap.start_car);
                            btn_confirm.setText("确认发车");
                        } else {
                            tv_dg_content.setText("是否确认到达");
                            iv_icon.setImageResource(R.mipmap.confirm_arrive);
                            btn_confirm.setText("确认到达");
                        }
                        // Damage rules that are not blank always show the weight for the current
                        // step, whatever the billing basis is.
                        if (!StringUtil.isBlank(info.getDamageCargoRules())){//货损计费类型
                            ll_weight.setVisibility(View.VISIBLE);
                            if (billStatus == 2) {
                                tv_weigt_text.setText("发货重量");
                                et_weight.setText(StringUtil.kgToTon(info.getLoadingWeight()));
                            } else {
                                tv_weigt_text.setText("卸货重量");
                                et_weight.setText(StringUtil.kgToTon(info.getUnloadingWeight()));
                            }
                        }else if (info.getBillingRules()==1){//计费类型（0.按金额1、按重量）
                            // Basis 1 shows the weight only at arrival and basis 2 only at
                            // departure. Any other basis shows it at both, as in
                            // ShowInvoiceConfirmDialog.
                            if (1==info.getSettleWeightBasis()){//选择1.发货过磅2.卸货过磅3.发货方卸货方平摊
                                if (billStatus!=2){
                                    ll_weight.setVisibility(View.VISIBLE);
                                    tv_weigt_text.setText("卸货重量");
                                    et_weight.setText(StringUtil.kgToTon(info.getUnloadingWeight()));
                                }
                            }else if (2==info.getSettleWeightBasis()){//选择2--只填写发货重量
                                if (billStatus==2){
                                    ll_weight.setVisibility(View.VISIBLE);
                                    tv_weigt_text.setText("发货重量");
                                    et_weight.setText(StringUtil.kgToTon(info.getLoadingWeight()));
                                }
                            }else {
                                ll_weight.setVisibility(View.VISIBLE);
                                if (billStatus == 2) {
                                    tv_weigt_text.setText("发货重量");
                                    et_weight.setText(StringUtil.kgToTon(info.getLoadingWeight()));
                                } else {
                                    tv_weigt_text.setText("卸货重量");
                                    et_weight.setText(StringUtil.kgToTon(info.getUnloadingWeight()));
                                }
                            }
                        }
                        btn_latter.setOnClickListener(v -> dialog.dismiss());
                        btn_confirm.setOnClickListener(v -> {
                            // The weight is validated for billing by weight and wherever damage
                            // rules show it. The location must be known before operaBatch is sent.
                            if (info.getBillingRules()==1||!StringUtil.isBlank(info.getDamageCargoRules())){
                                mUpLoadWeight = et_weight.getText().toString();
                                if (!judegeWeidet(info)) {//判断重量是正常
                                    showToast("请填写大于等于0.5、小于等于99.99999的"+tv_weigt_text.getText().toString());
                                    return;
                                }
                            }
                            LocationInfo linfo = DataManager.getInstance().getmLocationInfo();
                            if (linfo==null){
                                showToast("请开启定位权限");
                                return;
                            }
                            // The result comes back through opreaSucces or operaFail. The progress
                            // dialog is shown right after the call.
                            mModel.operaBatch(mToken, info.getBatchNumber(), info.getBillList().get(0).getWaybillNumber(), info.getBatchWaybillStatusOrgin()
                                    , StringUtil.TonToKg(mUpLoadWeight), linfo.getLongitude(),
                                    linfo.getLatitude(), info.getBillList().get(0).getStatus(), validateMugAdapter != null ? validateMugAdapter.getFormatUrls() : "", linfo.getAddress(),remark);
                            showProDialogHint();
                            dialog.dismiss();
                        });
                    }
                })
                .setCancelableOutSide(true)
                .setAnimStyle(0)
                .setCancelable(false)
                .show();
    }

    /**
     * 判断是否是走了重量
     *
     * @return
     */
    private boolean judegeWeidet(CaravanWaybillDto info) {
        int billStatus = info.getBatchWaybillStatusOrgin();
        if (StringUtil.isBlank(info.getDamageCargoRules())&&((1==info.getSettleWeightBasis()&&billStatus==2)||(2==info.getSettleWeightBasis()&&billStatus!=2))) {
                return true;
        }else {
            if (!StringUtil.isBlank(mUpLoadWeight)) {
                return (checkWeight(mUpLoadWeight));
            } else {
                return false;
            }
        }
    }

    //判断重量是否大于等于0.5小于等于99.99999吨
    private boolean checkWeight(String weight){
        // Parses the value returned by StringUtil.formatStringTo0 and accepts 0.5 to 99.99999
        // tons, both ends included.
        return Double.valueOf(StringUtil.formatStringTo0(weight))>=0.5&&Double.valueOf(StringUtil.formatStringTo0(weight))<=99.99999;
    }


    @Override
    protected int bindLayout() {
        // Layout that holds all the @BindView views above.
        return R.layout.fragment_order;
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(SwitchFragmentEvent event) {
        setCurrentTab(event.getPosition());
        mSrlOrder.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMsg(NewMessageEvent event) {
        mSrlOrder.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(OperaEvent event) {
        mSrlOrder.autoRefresh();
    }
}
