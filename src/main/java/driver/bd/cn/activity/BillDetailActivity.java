package driver.bd.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.adapter.GridImgAdapter;
import driver.bd.cn.adapter.uploadmulti.FullyGridLayoutManager;
import driver.bd.cn.adapter.uploadmulti.SpaceItemDecoration;
import driver.bd.cn.adapter.uploadmulti.UploadUtil;
import driver.bd.cn.adapter.uploadmulti.ValidateMugAdapter;
import driver.bd.cn.adapter.uploadmulti.ValidateMugBean;
import driver.bd.cn.entity.dto.BillAdressInfo;
import driver.bd.cn.entity.dto.BillGoodsInfo;
import driver.bd.cn.entity.dto.CaravanWaybillDto;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.entity.dto.WallBillDetailInfo;
import driver.bd.cn.entity.request.RequestReportStatus;
import driver.bd.cn.event.OperaEvent;
import driver.bd.cn.model.IBillDetailModel;
import driver.bd.cn.model.impl.BillDetailModelImp;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.DeviceUtils;
import driver.bd.cn.util.JudgeUtil;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.util.hdgq.HdLocationUtil;
import driver.bd.cn.view.IOrderDetailView;
import driver.bd.cn.widget.PointLengthFilter;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;
import driver.bd.cn.widget.imageWatcher.GlideSimpleLoader;
import driver.bd.cn.widget.imageWatcher.ImageWatcher;
import driver.bd.cn.xzpresenter.impl.TransferOrderImpl;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mModel is built with this activity as its view and reports back through the IOrderDetailView
 * methods. The flags 1010 and 1001 that transferOrderImpl requests carry are the ones onSuccess
 * switches on.
 */
public class BillDetailActivity extends BaseActivity implements IOrderDetailView {
    /**
     * Switched to the content state when a detail request succeeds and to the error state when it
     * fails. The error layout's refresh control, wired in init, repeats the request.
     */
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    /**
     * Shown only when getLoadPicture() is non-empty and hidden otherwise; initData decides this on
     * every load.
     */
    @BindView(R.id.ll_pic0)
    LinearLayout ll_pic0;
    /**
     * Shown only when getUnloadPicture() is non-empty; it follows the same rule as ll_pic0.
     */
    @BindView(R.id.ll_pic1)
    LinearLayout ll_pic1;
    /**
     * Status caption set in initData. It uses the step name for the active statuses and the status
     * text itself for the closed ones.
     */
    @BindView(R.id.tv_status_ch)
    TextView mTvStatus;
    @BindView(R.id.tv_start_city)
    TextView mTvStartCity;
    @BindView(R.id.tv_start_area)
    TextView mTvStartAre;
    @BindView(R.id.tv_start_address)
    TextView mTvStartAddress;
    @BindView(R.id.tv_send_name)
    TextView mTvSendName;
    @BindView(R.id.tv_send_phone)
    TextView mTvSendPhone;
    @BindView(R.id.tv_end_city)
    TextView mTvEndCity;
    @BindView(R.id.tv_end_area)
    TextView mTvEndArea;
    @BindView(R.id.tv_end_address)
    TextView mTvEndAddress;
    @BindView(R.id.tv_revceiv_name)
    TextView mTvReceiceName;
    @BindView(R.id.tv_revceiv_phone)
    TextView mTvReceivePhone;
    @BindView(R.id.tv_good_name)
    TextView mTvGoodName;
    @BindView(R.id.tv_good_num)
    TextView mTvGoodNum;
    @BindView(R.id.tv_good_weight)
    TextView mTvGoodWeight;
    @BindView(R.id.tv_good_vol)
    TextView mTvGoodVol;
    @BindView(R.id.tv_order_amount)
    TextView mTvWallBillCost;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView mTvCreatTime;
    /**
     * Label and background follow the status in initData, and enabled is set only for the waiting,
     * rating and finished cases. A click goes through clickView.
     */
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    /**
     * Labelled 异常上报 or 查看轨迹 by initData. clickView decides from the status, not from the label,
     * which screen it opens.
     */
    @BindView(R.id.btn_err_report)
    Button mBtnErroReport;
    @BindView(R.id.btn_order_line)
    Button mBtnOrderLine;
    @BindView(R.id.v_image_watcher)
    ImageWatcher vImageWatcher;
    /**
     * Bottom bar that holds the action buttons. initData hides it for cancelled, unpaid and rated
     * bills and shows it for waiting and not-yet-rated ones.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.rl_money)
    RelativeLayout rl_money;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_remark2)
    TextView tv_remark2;
    @BindView(R.id.rv0)
    RecyclerView rv0;
    @BindView(R.id.rv1)
    RecyclerView rv1;

    /**
     * Rebuilt from otherData or otherData2 on each thumbnail tap, so the viewer pages only through
     * the grid that was tapped.
     */
    private List<Uri> bigImgs = new ArrayList<>();
    /**
     * Start index for the image viewer. It is the adapter position of the tapped thumbnail.
     */
    private int defaultBigImg = 0;

    /**
     * These four views point into the most recently built ShowInvoiceConfirmDialog and are null
     * until one has been built. upLoadPicSuccess writes the uploaded picture into them.
     */
    private LinearLayout mLlUploadInvoicePic;
    private ImageView mIvUploadInvoicePic, mIvUploadInvoicePicMask;
    private Button mBtnUploadInvoicePicConfirm;
    private boolean upInvoice;
    /**
     * Both adapters are created again each time ShowInvoiceConfirmDialog builds.
     * validateMugAdapter0 (setMsxSize 5) holds the document pictures that upLoadBill or
     * uploadInvoice send. validateMugAdapter (setMsxSize 3) supplies the URL string that every
     * operaWayBill call sends, or "" while it is still null.
     */
    private ValidateMugAdapter validateMugAdapter, validateMugAdapter0;
    /**
     * Display-only grids for the bill's loading and unloading pictures. They read otherData and
     * otherData2 by reference.
     */
    private GridImgAdapter validateMugAdapter2, validateMugAdapter3;


    /**
     * Set from UploadUtil.getInstance() on the first tap on a dialog grid cell. It stays null
     * until then, so onActivityResult skips it.
     */
    private UploadUtil uploadUtil;
    /**
     * Batch number from the intent. It is used only as an argument of operaWayBill.
     */
    private String mBathBillNumber;
    private String mWallBillNum;
    /**
     * 1 for a departure report and 2 for an arrival report. initData, ouploadInvoiceSucces and
     * showConfirmPicDialog set it, and every operaWayBill call reads it.
     */
    private int mCurrentStep;
    /**
     * Weight text in tons, as typed in the last confirmed dialog. It is converted with
     * StringUtil.TonToKg when sent and also read by judegeWeidet.
     */
    private String mUpLoadWeight;
    private IBillDetailModel mModel;
    private String mLoadPic;
    /**
     * Null until getOrderDetailSuccess delivers a non-null bill. The click handlers, dialogs and
     * report callbacks read it directly, so they depend on a detail having loaded.
     */
    private WallBillDetailInfo mWallBillDetailInfo;
    private TransferOrderImpl transferOrderImpl;
    /**
     * Read once in init. showReceiveOrder will not accept the bill while it is null.
     */
    private DriverInfo driverInfo;
    /**
     * Trimmed text of the remark box edited last in either dialog. It is passed as the last
     * argument of operaWayBill.
     */
    private String remark;
    private int currentPicType = -1;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bill_detail;
    }

    /**
     * Backing lists of validateMugAdapter2 and validateMugAdapter3. initData refills them in place
     * and then notifies, so each adapter keeps its original list object.
     */
    private List<String> otherData = new ArrayList<>();
    private List<String> otherData2 = new ArrayList<>();

    @Override
    protected void init() {
        driverInfo = DataManager.getInstance().getmDriverInfo();
        registEventBus();

        // The model gets this activity both as the context and as the IOrderDetailView it reports
        // to.
        mModel = new BillDetailModelImp(this, this);
        // Both extras are read without a check. billNumber identifies the bill in every detail
        // request and in the bundles of clickView, and batchNumber only reaches operaWayBill.
        mWallBillNum = getIntent().getExtras().getString("billNumber");
        mBathBillNumber = getIntent().getExtras().getString("batchNumber");
        // First detail request. The views are filled only when getOrderDetailSuccess calls
        // initData.
        mModel.getBillDetaillInfo(mWallBillNum);

        transferOrderImpl = new TransferOrderImpl(this);


        // The adapter is given otherData itself, which is empty now and filled later by initData.
        validateMugAdapter2 = new GridImgAdapter(R.layout.item_validatemug, otherData, this);
        rv0.setLayoutManager(new FullyGridLayoutManager(this, 3));
        // Three columns with 8 dp gaps on both axes. The same spanCount is reused for rv1.
        int spanCount = 3;
        rv0.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(this, 8), DeviceUtils.dp2px(this, 8), spanCount));
        validateMugAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position matches the index in bigImgs because bigImgs is rebuilt from the
                // same list in the same order. For example, a tap on the second thumbnail opens
                // the viewer at index 1.
                defaultBigImg = position;
                bigImgs.clear();
                for (String url : otherData) {
                    bigImgs.add(Uri.parse(url));
                }
                // 图片数据更新
                vImageWatcher.show(bigImgs, defaultBigImg);
            }
        });
        rv0.setAdapter(validateMugAdapter2);

        // Same setup as rv0, but it reads otherData2, which initData fills from the unloading
        // pictures.
        validateMugAdapter3 = new GridImgAdapter(R.layout.item_validatemug, otherData2, this);
        rv1.setLayoutManager(new FullyGridLayoutManager(this, 3));
        rv1.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(this, 8), DeviceUtils.dp2px(this, 8), spanCount));
        validateMugAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                defaultBigImg = position;
                bigImgs.clear();
                for (String url : otherData2) {
                    bigImgs.add(Uri.parse(url));
                }
                // 图片数据更新
                vImageWatcher.show(bigImgs, defaultBigImg);
            }
        });
        rv1.setAdapter(validateMugAdapter3);

        // The viewer must have its loader set before either grid calls show().
        initImageWatcher();
        // Retry from the error view sends the same detail request as init with the stored bill
        // number.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).
                findViewById(R.id.ll_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mModel.getBillDetaillInfo(mWallBillNum);
            }
        });
        ((TextView) (mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.tv_warn)))
                .setText("当前网络异常，请检查网络设置或稍后再试");
    }

    /**
     * Gives the viewer an error image and a Glide-based loader. Both listener methods are left
     * empty, so the viewer's state changes have no effect here.
     */
    private void initImageWatcher() {
        vImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        vImageWatcher.setLoader(new GlideSimpleLoader());
        vImageWatcher.setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag) {

            }

            @Override
            public void onStateChanged(ImageWatcher imageWatcher, int pos, Uri uri, int action) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        // When handleBackPressed returns true the open viewer has taken the press. Only false lets
        // super.onBackPressed run.
        if (!vImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void getOrderDetailSuccess(WallBillDetailInfo mWallBillDetailInfo) {
        // The state is switched before initData. A null bill therefore still shows the content
        // state, with the views left as they were.
        if (null != mMultiStateView) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
        initData(mWallBillDetailInfo);
    }

    @Override
    public void operaFail(String msg) {
        // Only the hint and a toast. The bill, mCurrentStep and remark keep their values, so the
        // user can confirm again.
        hideProDialogHint();
        showToast(msg);
    }

    @Override
    public void getDetailFail(String msg) {
        // Detail failure also switches to the error state, whose refresh control retries the
        // request.
        hideProDialogHint();
        showToast(msg);
        if (null != mMultiStateView) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first, before it is routed below.
        super.onActivityResult(requestCode, resultCode, data);
        // upInvoice decides which helper gets the result, and only one ever does. It is true after
        // a choice in the bottom picture sheet, so the model handles it, and false after a tap on
        // a validateMugAdapter or validateMugAdapter0 cell, so uploadUtil handles it.
        if (null != mModel && upInvoice) {
            mModel.onActivityResult(requestCode, resultCode, data);
        }
        if (null != uploadUtil && !upInvoice) {
            uploadUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void opreaBillSuccess() {
        // Hides the hint and clears remark so the next report starts without the old text.
        hideProDialogHint();
        if (remark != null) {
            remark = null;
        }
        showToast("操作成功");
        // The reload is requested before upLoadBill, but mWallBillDetailInfo only changes inside
        // initData. upLoadBill therefore works from the bill that initData last stored.
        mModel.getBillDetaillInfo(mWallBillNum);
        upLoadBill();

        //订单操作接口调用完毕，刷新订单列表
        EventBus.getDefault().post(new OperaEvent(true));
    }

    /**
     * Registered in init: an operation elsewhere (the list, the rating dialog) reloads the detail;
     * its own post in opreaBillSuccess also arrives here and reloads it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMsg(OperaEvent event) {
        mModel.getBillDetaillInfo(mWallBillNum);
    }

    @Override
    public void photoSuccess(String path) {
        // The picked or captured path goes straight to mModel.upLoadPic. The hint shown here stays
        // up until upLoadPicSuccess or a failure callback hides it.
        showProDialogHint();
        mModel.upLoadPic(path);
    }

    @Override
    public void photoFail(String msg) {
        // Only a toast; the dialog's picture views stay as they were.
        showToast(msg);
    }

    @Override
    public void photoCancel() {
        showToast("您取消操作");
    }

    @Override
    public void upLoadPicSuccess(String url) {
        hideProDialogHint();
        // Needs the views captured by the latest ShowInvoiceConfirmDialog. It hides the upload
        // placeholder, shows the picture and its mask, and re-enables the confirm button. Glide
        // first loads a thumbnail at 0.1 of the full size.
        mBtnUploadInvoicePicConfirm.setEnabled(true);
        mIvUploadInvoicePicMask.setVisibility(View.VISIBLE);
        mIvUploadInvoicePic.setVisibility(View.VISIBLE);
        mLlUploadInvoicePic.setVisibility(View.GONE);
        Glide.with(mContext).load(url).thumbnail(0.1f).into(mIvUploadInvoicePic);
        mLoadPic = url;
    }


    @Override
    public void ouploadInvoiceSucces() {
        // Without a cached location it returns and nothing is reported.
        LocationInfo mLocationInfo = DataManager.getInstance().getmLocationInfo();
        if (null == mLocationInfo) {
            return;
        }
        // Recomputes the step from the stored status. 已接单 or 待发车 gives 1 (departure) and any other
        // status gives 2; for example, 运输中 gives 2.
        String state = mWallBillDetailInfo.getStatus();
        if ("已接单".equals(state) || "待发车".equals(state)) {
            mCurrentStep = 1;
        } else {
            mCurrentStep = 2;
        }
        // Same call as the dialog's editTips 2 path. The picture string comes from
        // validateMugAdapter, not from the document adapter that was uploaded before.
        mModel.operaWayBill(mToken, mBathBillNumber, mWallBillNum,
                mCurrentStep, mLocationInfo.getLongitude(), mLocationInfo.getLatitude(), StringUtil.TonToKg(mUpLoadWeight),
                validateMugAdapter != null ? validateMugAdapter.getFormatUrls() : "", mLocationInfo.getAddress(), remark);// 上报到达发车
    }

    @Override
    public void ouploadInvoiceSucces2() {
        // Only hides the hint and posts the refresh event. Neither the detail reload nor
        // upLoadBill runs on this path.
        hideProDialogHint();
        //订单操作接口调用完毕，刷新订单列表
        EventBus.getDefault().post(new OperaEvent(true));
    }

    @Override
    public void intransitWaybill() {
        // Hides the hint shown before getIntransitWaybill in clickView and continues with the
        // normal opreaBill path.
        hideProDialogHint();
        opreaBill();
    }

    @Override
    public void uploadBillSuccess() {
        // Unlike ouploadInvoiceSucces, it keeps mCurrentStep as last set by initData or a dialog
        // and does not recompute it from the status.
        LocationInfo mLocationInfo = DataManager.getInstance().getmLocationInfo();
        if (null == mLocationInfo) {
            return;
        }
        mModel.operaWayBill(mToken, mBathBillNumber, mWallBillNum,
                mCurrentStep, mLocationInfo.getLongitude(), mLocationInfo.getLatitude(), StringUtil.TonToKg(mUpLoadWeight),
                validateMugAdapter != null ? validateMugAdapter.getFormatUrls() : "", mLocationInfo.getAddress(), remark);// 上报到达发车
    }

    @Override
    public void uploadBillSuccess2() {
        // Same as ouploadInvoiceSucces2: the hint is hidden and listeners are told to refresh.
        hideProDialogHint();
        //订单操作接口调用完毕，刷新订单列表
        EventBus.getDefault().post(new OperaEvent(true));
    }

    /**
     * Picks the next action from the status. A 已到达 or 已签收 bill not yet rated gets the rating
     * prompt, 待接单 gets the accept dialog, and the four active statuses get server check 1010. Any
     * other status does nothing.
     */
    private void opreaBill() {
        String status = mWallBillDetailInfo.getStatus();
        if ("已到达".equals(status) || "已签收".equals(status)) {
            // 运单评价的时候
            if (StringUtil.isBlank(mWallBillDetailInfo.getEvaluateCustomerState())) {
                // Rating comes first: the rest of the method is skipped until
                // getEvaluateCustomerState is non-blank.
                JudgeUtil.getInstance().ShowJudgeDialog(mContext, mWallBillDetailInfo.getWaybillNumber());
                return;
            }
        }
        // isBillBack holds only for a departure status on a type 2, dispatch-bill 0 bill with a
        // blank load picture. isStartCar holds only for an arrival status on a 有回单 bill whose
        // getIsReceipt is not "1".
        boolean isBillBack = ("已接单".equals(status) || "待发车".equals(status)) && (2 == mWallBillDetailInfo.getType()) && (0 == mWallBillDetailInfo.getDispatchBill()) && StringUtil.isBlank(mWallBillDetailInfo.getLoadPic());
        boolean isStartCar = ("已装货".equals(status) || "运输中".equals(status)) && ("有回单".equals(mWallBillDetailInfo.getHasReceipt()) && !"1".equals(mWallBillDetailInfo.getIsReceipt()));
        // Each flag needs a status other than 待接单, so both are false here and this branch depends
        // on the status alone.
        if (!isBillBack && !isStartCar && "待接单".equals(status)) {
            showReceiveOrder();
            return;
        }
        if ("已接单".equals(status) || "待发车".equals(status) || "已装货".equals(status) || "运输中".equals(status)) {
            // The answer comes back in onSuccess under flag 1010 and goes to handleStartEnd.
            transferOrderImpl.checkvehiclereportlocation(1010, mWallBillDetailInfo.getWaybillNumber());
        }
    }

    /**
     * Maps the Boolean from check 1010 and the two flags to a dialog. Departure statuses pass
     * false as the dialog's isBillBack and arrival statuses pass true. For example, status 运输中
     * with answer true and isStartCar false gives ShowInvoiceConfirmDialog(true, 2), while answer
     * false with isStartCar false gives showConfirmPicDialog.
     */
    private void handleStartEnd(Boolean aBoolean) {
        boolean isBillBack;
        boolean isStartCar;
        String status = mWallBillDetailInfo.getStatus();
        // Same two flags as in opreaBill, computed again because this runs in a later callback and
        // opreaBill's locals do not reach it.
        isBillBack = ("已接单".equals(status) || "待发车".equals(status)) && (2 == mWallBillDetailInfo.getType()) && (0 == mWallBillDetailInfo.getDispatchBill()) && StringUtil.isBlank(mWallBillDetailInfo.getLoadPic());
        isStartCar = ("已装货".equals(status) || "运输中".equals(status)) && ("有回单".equals(mWallBillDetailInfo.getHasReceipt()) && !"1".equals(mWallBillDetailInfo.getIsReceipt()));

        if ("已接单".equals(status) || "待发车".equals(status)) {
            // 发车确认
            if (aBoolean) {
                if (isBillBack) {
                    // editTips 1 shows the document section and the picture grid together.
                    // editTips 2 shows only the grid, and editTips 3 only the document section.
                    ShowInvoiceConfirmDialog(false, 1);
                } else {
                    ShowInvoiceConfirmDialog(false, 2);
                }
            } else {
                if (isBillBack) {
                    ShowInvoiceConfirmDialog(false, 3);
                } else {
                    showConfirmPicDialog();
                }
            }
        } else if ("已装货".equals(status) || "运输中".equals(status)) {
            // 到达确认
            if (aBoolean) {
                if (isStartCar) {
                    ShowInvoiceConfirmDialog(true, 1);
                } else {
                    ShowInvoiceConfirmDialog(true, 2);
                }
            } else {
                if (isStartCar) {
                    ShowInvoiceConfirmDialog(true, 3);
                } else {
                    showConfirmPicDialog();
                }
            }
        }
    }

    /**
     * Reuses the dialog_unbind_bank layout with its texts replaced by an accept question and 确定/取消
     * buttons.
     */
    private void showReceiveOrder() {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_unbind_bank)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        final TextView tv_dialog_tips = view.findViewById(R.id.tv_dialog_tips);
                        final Button btn_latter = view.findViewById(R.id.btn_latter);
                        final Button btn_continue = view.findViewById(R.id.btn_continue);
                        btn_continue.setText("确定");
                        btn_latter.setText("取消");
                        tv_dialog_tips.setText("确定接单吗?");
                        btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without driver info the dialog stays open and only a toast is
                                // shown. With it, request 1001 goes out and its success in
                                // onSuccess reloads the detail.
                                if (null != driverInfo) {
                                    showProDialogHint();
                                    transferOrderImpl.driverreceiveorder(1001, mWallBillDetailInfo.getWaybillNumber(), driverInfo.getDriverId());
                                    dialog.dismiss();
                                } else {
                                    showToast("登录异常，请重新登录");
                                }
                            }
                        });
                        btn_latter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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

    @Override
    public void onSuccess(BaseModel baseModel, int flag) {
        // Base handling runs first. The hint is hidden for every flag, including ones this switch
        // ignores.
        super.onSuccess(baseModel, flag);
        hideProDialogHint();
        switch (flag) {
            // 车辆位置信息上报
            case 1010:
                // Under flag 1010 the payload is read as the Boolean that handleStartEnd branches
                // on.
                Boolean dataMsg = (Boolean) baseModel.getData();
                handleStartEnd(dataMsg);
                break;
            case 1001:
                showToast("接单成功");
                // After a successful accept the reload brings the bill into a departure status,
                // and initData relabels the button.
                mModel.getBillDetaillInfo(mWallBillNum);
                break;
        }
    }

    @Override
    public void onError(int errCode, String msg, int flag) {
        // Covers failures of the transferOrderImpl requests. The message is shown and no state
        // changes, so the action can be retried.
        super.onError(errCode, msg, flag);
        hideProDialogHint();
        showToast(msg);
    }

    /**
     * editTips chooses the sections that are shown: 1 shows rl_invoice, ll_tips and ll_pic; 2
     * shows only ll_pic and skips the document upload; 3 shows rl_invoice and ll_tips without
     * ll_pic. isBillBack switches the texts between return receipt (确认到达) and invoice (立即发车). It
     * also selects which weight can appear and whether upLoadBill or uploadInvoice sends the
     * documents.
     */
    public void ShowInvoiceConfirmDialog(final boolean isBillBack, final int editTips) {
        // A remark typed in an earlier dialog that was dismissed is not sent with this one.
        remark = null;
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_upload_recips)
                .setScreenWidthP(0.82f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        final RelativeLayout rl_invoice = view.findViewById(R.id.rl_invoice);
                        final LinearLayout ll_tips = view.findViewById(R.id.ll_tips);
                        final LinearLayout ll_pic = view.findViewById(R.id.ll_pic);
                        final LinearLayout ll_remark = view.findViewById(R.id.ll_remark);
                        ll_remark.setVisibility(View.VISIBLE);

                        final Button mBtnUploadInvoicePicLatter = view.findViewById(R.id.btn_latter);
                        // The confirm button and three picture views are also stored in fields, so
                        // upLoadPicSuccess can update this dialog once the upload reports back.
                        final Button mBtnUploadInvoicePicConfirm = BillDetailActivity.this.mBtnUploadInvoicePicConfirm = view.findViewById(R.id.btn_continue);
                        final ImageView iv_mask = mIvUploadInvoicePicMask = view.findViewById(R.id.iv_respices_mask);
                        final ImageView iv_pic = mIvUploadInvoicePic = view.findViewById(R.id.iv_respices);
                        final LinearLayout ll_upload_pic = mLlUploadInvoicePic = view.findViewById(R.id.ll_upload_pic);
                        final TextView tv_upload_tips = view.findViewById(R.id.tv_upload_tips);
                        final TextView tv_upload_title = view.findViewById(R.id.tv_upload_title);
                        final LinearLayout ll_weight = view.findViewById(R.id.ll_weight);
                        final EditText et_weight = view.findViewById(R.id.et_weight);
                        final TextView tv_weigt_text = view.findViewById(R.id.tv_weigt_text);

                        RecyclerView rv_validate_mug0 = view.findViewById(R.id.rv_validate_mug0);
                        RecyclerView rv_validate_mug = view.findViewById(R.id.rv_validate_mug);

                        TextView picTipsTxt = view.findViewById(R.id.tv_pic_tips);
                        final EditText et_remark = view.findViewById(R.id.et_remark);
                        et_remark.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // remark is cleared when a dialog opens and in opreaBillSuccess.
                                remark = et_remark.getText().toString().trim();
                            }
                        });
                        et_weight.setFilters(new InputFilter[]{new PointLengthFilter(5)});
                        // The button starts enabled in every mode, and upLoadPicSuccess enables it
                        // again after an upload.
                        mBtnUploadInvoicePicConfirm.setEnabled(true);
                        if (editTips == 1) {
                            rl_invoice.setVisibility(View.VISIBLE);
                            ll_tips.setVisibility(View.VISIBLE);
                            ll_pic.setVisibility(View.VISIBLE);
                        } else if (editTips == 2) {
                            rl_invoice.setVisibility(View.GONE);
                            ll_tips.setVisibility(View.GONE);
                            ll_pic.setVisibility(View.VISIBLE);
                            mBtnUploadInvoicePicConfirm.setEnabled(true);
                        } else if (editTips == 3) {
                            rl_invoice.setVisibility(View.VISIBLE);
                            ll_tips.setVisibility(View.VISIBLE);
                            ll_pic.setVisibility(View.GONE);
                        }
                        // New adapters are made on every dialog build, both starting from
                        // ValidateMugBean.getValidateMugDatas(). Pictures added in an earlier
                        // dialog are no longer reachable through the fields.
                        validateMugAdapter0 = new ValidateMugAdapter(R.layout.item_validatemug, ValidateMugBean.getValidateMugDatas(), BillDetailActivity.this);
                        rv_validate_mug0.setLayoutManager(new FullyGridLayoutManager(BillDetailActivity.this, 3));
                        int spanCount = 3;
                        rv_validate_mug0.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(BillDetailActivity.this, 5), DeviceUtils.dp2px(BillDetailActivity.this, 5), spanCount));
                        validateMugAdapter0.setMsxSize(5);
                        rv_validate_mug0.setAdapter(validateMugAdapter0);
                        validateMugAdapter0.setOnItemClickListener(new ValidateMugAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(ValidateMugBean validateMugBean) {
                                upInvoice = false;
                                // The URL returned by the upload is added to this grid with
                                // update(url). getFormatUrls later reads it from there.
                                uploadUtil = UploadUtil.getInstance();
                                uploadUtil.showUploadHeadDialog(BillDetailActivity.this, new UploadUtil.UploadListener() {
                                    @Override
                                    public void upLoadSuccess(String url) {
                                        validateMugAdapter0.update(url);
                                    }

                                    @Override
                                    public void upLoadError(String msg) {
                                        showToast(msg);
                                    }
                                });
                            }
                        });
                        validateMugAdapter = new ValidateMugAdapter(R.layout.item_validatemug, ValidateMugBean.getValidateMugDatas(), BillDetailActivity.this);
                        rv_validate_mug.setLayoutManager(new FullyGridLayoutManager(BillDetailActivity.this, 3));
                        rv_validate_mug.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(BillDetailActivity.this, 5), DeviceUtils.dp2px(BillDetailActivity.this, 5), spanCount));
                        validateMugAdapter.setMsxSize(3);
                        rv_validate_mug.setAdapter(validateMugAdapter);
                        validateMugAdapter.setOnItemClickListener(new ValidateMugAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(ValidateMugBean validateMugBean) {
                                upInvoice = false;
                                uploadUtil = UploadUtil.getInstance();
                                uploadUtil.showUploadHeadDialog(BillDetailActivity.this, new UploadUtil.UploadListener() {
                                    @Override
                                    public void upLoadSuccess(String url) {
                                        validateMugAdapter.update(url);
                                    }

                                    @Override
                                    public void upLoadError(String msg) {
                                        showToast(msg);
                                    }
                                });
                            }
                        });
                        // Only the texts differ between the two kinds; the sections shown are set
                        // by editTips above.
                        if (isBillBack) {
                            tv_upload_tips.setText(R.string.upload_bill_back);
                            tv_upload_title.setText("上传回单");
                            picTipsTxt.setText("根据相关部门要求，部分运单需上传装货照片后才可进行卸车，请根据货主要求上传装货图片");
                            mBtnUploadInvoicePicConfirm.setText("确认到达");
                        } else {
                            tv_upload_tips.setText(R.string.upload_recips);
                            tv_upload_title.setText("上传发货单");
                            picTipsTxt.setText("根据相关部门要求，部分运单需上传装货照片后才可进行发车，请根据货主要求上传装货图片");
                            mBtnUploadInvoicePicConfirm.setText("立即发车");
                        }
                        // The weight box appears only under billing rule 1. A return receipt shows
                        // the unloading weight unless the settle basis is 2, and an invoice shows
                        // the loading weight unless the basis is 1. Stored values go through
                        // kgToTon before display.
                        if (mWallBillDetailInfo.getBillingRules() == 1) {
                            if (isBillBack) {
                                if (mWallBillDetailInfo.getSettleWeightBasis() != 2) {
                                    ll_weight.setVisibility(View.VISIBLE);
                                    tv_weigt_text.setText("卸货重量");
                                    et_weight.setText(StringUtil.kgToTon(mWallBillDetailInfo.getUnloadingWeight()));
                                }
                            }
                            if (!isBillBack) {
                                if (mWallBillDetailInfo.getSettleWeightBasis() != 1) {
                                    ll_weight.setVisibility(View.VISIBLE);
                                    tv_weigt_text.setText("发货重量");
                                    et_weight.setText(StringUtil.kgToTon(mWallBillDetailInfo.getLoadingWeight()));
                                }
                            }
                        }
                        // 图片点击事件
                        ll_upload_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                currentPicType = 3;
                                // Both the empty placeholder and the mask over a loaded picture
                                // lead to the permission request and the source sheet. A new
                                // upload replaces the picture in the same view.
                                oppenCamera();
                            }

                        });
                        // 图片点击事件
                        iv_mask.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                currentPicType = 4;
                                oppenCamera();

                            }


                        });
                        mBtnUploadInvoicePicLatter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        mBtnUploadInvoicePicConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Checks follow the same conditions as the visibility rule above,
                                // so a hidden weight box is never validated. For example, with
                                // billing rule 1, an invoice and basis 1 there is no check, while
                                // with basis 2 a typed 0.3 fails with a toast.
                                if (mWallBillDetailInfo.getBillingRules() == 1) {
                                    mUpLoadWeight = et_weight.getText().toString();
                                    if (isBillBack) { // 上传回单
                                        if (mWallBillDetailInfo.getSettleWeightBasis() != 2) {
                                            // 判断是否填写合理
                                            if (StringUtil.isBlank(mUpLoadWeight) || (!checkWeight(mUpLoadWeight))) {
                                                showToast("请填写大于等于0.5、小于等于99.99999的" + tv_weigt_text.getText().toString());
                                                return;
                                            }
                                        }
                                    } else { // 发货单
                                        if (mWallBillDetailInfo.getSettleWeightBasis() != 1) {
                                            // 判断是否填写合理
                                            if (StringUtil.isBlank(mUpLoadWeight) || (!checkWeight(mUpLoadWeight))) {
                                                showToast("请填写大于等于0.5、小于等于99.99999的" + tv_weigt_text.getText().toString());
                                                return;
                                            }
                                        }
                                    }
                                }

                                // The location is the cached LocationInfo. Without it nothing is
                                // sent and the dialog stays open.
                                LocationInfo mLocationInfo = DataManager.getInstance().getmLocationInfo();
                                if (null == mLocationInfo) {
                                    showToast("请开启定位权限");
                                    return;
                                }
                                // 运输中/已装车-回单/发货单
                                if (editTips == 1 || editTips == 3) {
                                    // With the document section shown, an empty result from
                                    // validateMugAdapter0 stops the submit and names the missing
                                    // document kind.
                                    if (TextUtils.isEmpty(validateMugAdapter0.getFormatUrls())) {
                                        showToast("请上传" + (isBillBack ? "回单" : "发货单"));
                                        return;
                                    }
                                }
                                // The hint goes up before either request. The callbacks of the
                                // chosen path hide it.
                                showProDialogHint();
                                // 到达/发车
                                if (editTips == 1 || editTips == 3) {
                                    // A return receipt goes through upLoadBill with the fixed
                                    // label 上传回单 and an empty second text; an invoice goes through
                                    // uploadInvoice. The status report itself is then sent by
                                    // uploadBillSuccess or ouploadInvoiceSucces.
                                    if (isBillBack) {
                                        mModel.upLoadBill(new RequestReportStatus(mToken, mWallBillNum, "上传回单", "", validateMugAdapter0.getFormatUrls()));
                                    } else {
                                        mModel.uploadInvoice(mWallBillNum, validateMugAdapter0.getFormatUrls());
                                    }
                                } else if (editTips == 2) {
                                    // editTips 2 has no document, so the report goes out now,
                                    // together with the pictures from validateMugAdapter.
                                    mModel.operaWayBill(mToken, mBathBillNumber, mWallBillNum,
                                            mCurrentStep, mLocationInfo.getLongitude(), mLocationInfo.getLatitude(), StringUtil.TonToKg(mUpLoadWeight), validateMugAdapter != null ? validateMugAdapter.getFormatUrls() : "", mLocationInfo.getAddress(), remark);// 上报到达发车
                                }
                                // The dialog closes once a request is sent; later results come
                                // back through the callbacks.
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

    /**
     * Requests camera and both storage permissions through the base class's RxPermissions. For
     * several permissions the Boolean is true only if all of them are granted.
     */
    private void oppenCamera() {
        mRxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ShowButtomPicDialog();
                        } else {
                            showToast("使用该功能,必须赋予该权限");
                        }
                    }
                });
    }

    /**
     * Full-width sheet at the bottom of the screen. Gallery calls mModel.takePhoto(0) and capture
     * calls takePhoto(1), and both set upInvoice first so the result reaches mModel.
     */
    public void ShowButtomPicDialog() {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_choose_pic)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView tv_select_from_gralay = view.findViewById(R.id.tv_select_from_gralay);
                        TextView tv_select_from_capture = view.findViewById(R.id.tv_select_from_capture);
                        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                        tv_select_from_gralay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                upInvoice = true;
                                mModel.takePhoto(0);
                                dialog.dismiss();
                            }

                        });
                        tv_select_from_capture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                upInvoice = true;
                                mModel.takePhoto(1);
                                dialog.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel clears upInvoice, so a later result goes to uploadUtil if
                                // one exists.
                                upInvoice = false;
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

    @OnClick({R.id.btn_confirm, R.id.btn_err_report, R.id.tv_line, R.id.btn_order_line})
    public void clickView(View v) {
        // Each click gets a fresh bundle carrying billNumber, and every target screen reads the
        // bill from that.
        Bundle bundle = new Bundle();
        bundle.putString("billNumber", mWallBillNum);
        switch (v.getId()) {
            case R.id.btn_confirm:
                String status = mWallBillDetailInfo.getStatus();
                // Departure statuses first go through getIntransitWaybill, whose success callback
                // intransitWaybill runs opreaBill. Other statuses run opreaBill at once.
                if ("已接单".equals(status) || "待发车".equals(status)) {
                    showProDialogHint();
                    mModel.getIntransitWaybill(mWallBillDetailInfo.getWaybillNumber());
                } else {
                    opreaBill();
                }
                break;
            case R.id.btn_order_line:
                // The order-line button always opens the track screen with bill_finish set.
                bundle.putBoolean("bill_finish", true);
                startActivity(DeliverTrackActivity.class, bundle);
                break;
            case R.id.btn_err_report:
                String status2 = mWallBillDetailInfo.getStatus();
                // 已到达 and 已完成 open the track screen. Every other status opens BillBackActivity
                // with bill_status 异常上报.
                if ("已到达".equals(status2) || "已完成".equals(status2)) {
                    bundle.putBoolean("bill_finish", true);
                    startActivity(DeliverTrackActivity.class, bundle);
                } else {
                    bundle.putString("bill_status", "异常上报");
                    startActivity(BillBackActivity.class, bundle);
                }
                break;
            case R.id.tv_line:
                // Passes the whole address object as a Serializable extra to the route screen.
                bundle.putSerializable("address_info", mWallBillDetailInfo.getAddressObj());
                startActivity(RoutingActivity.class, bundle);
                break;
        }
    }

    /**
     * Stores the bill and derives mCurrentStep before touching any view, so later dialogs and
     * callbacks see the new status. A null bill changes nothing.
     */
    private void initData(WallBillDetailInfo mWallBillDetailInfo) {
        if (null == mWallBillDetailInfo) {
            return;
        }
        this.mWallBillDetailInfo = mWallBillDetailInfo;
        if ("已接单".equals(this.mWallBillDetailInfo.getStatus()) || "待发车".equals(this.mWallBillDetailInfo.getStatus())) {
            mCurrentStep = 1;
        } else {
            mCurrentStep = 2;
        }

        // isShowMoney 0 shows the cost row; any other value hides it.
        rl_money.setVisibility(mWallBillDetailInfo.getIsShowMoney() == 0 ? View.VISIBLE : View.GONE);// 是否展示费用

        BillAdressInfo addressObj = mWallBillDetailInfo.getAddressObj();
        // Without an address object the ten address texts keep their previous values.
        if (null != addressObj) {
            mTvStartCity.setText(StringUtil.formatString(addressObj.getSendCity()));
            mTvStartAre.setText(StringUtil.formatString(addressObj.getSendArea()));
            mTvStartAddress.setText(StringUtil.formatString(addressObj.getSendAddress()));
            mTvSendName.setText(StringUtil.formatString(addressObj.getSendCustomer()));
            mTvSendPhone.setText(StringUtil.formatString(addressObj.getSendPhone()));
            mTvEndCity.setText(StringUtil.formatString(addressObj.getReceiveCity()));
            mTvEndArea.setText(StringUtil.formatString(addressObj.getReceiveArea()));
            mTvEndAddress.setText(StringUtil.formatString(addressObj.getReceiveAddress()));
            mTvReceiceName.setText(StringUtil.formatString(addressObj.getReceiveCustomer()));
            mTvReceivePhone.setText(StringUtil.formatString(addressObj.getReceivePhone()));
        }
        List<BillGoodsInfo> goodsObj = mWallBillDetailInfo.getGoodsObj();
        // Only the first goods entry is shown. A null or empty list leaves the previous texts.
        if (null != goodsObj && goodsObj.size() > 0) {
            BillGoodsInfo billGoodsInfo = goodsObj.get(0);
            mTvGoodName.setText(StringUtil.formatString(billGoodsInfo.getGoodsName()));
            mTvGoodNum.setText((StringUtil.formatNum(billGoodsInfo.getGoodsNum())) + "(件)");
            mTvGoodWeight.setText(StringUtil.kgToTon(billGoodsInfo.getGoodsWeight()) + "(吨)");
            mTvGoodVol.setText((StringUtil.stripTrailZero(billGoodsInfo.getGoodsVolume())) + "(方)");
        }
        mTvWallBillCost.setText(StringUtil.formatStringTo0(mWallBillDetailInfo.getWaybillCost()));
        mTvOrderNum.setText(mWallBillNum);
        mTvCreatTime.setText(StringUtil.formatString(mWallBillDetailInfo.getCreateTime()));

        if (!TextUtils.isEmpty(mWallBillDetailInfo.getLoadPicture())) {
            ll_pic0.setVisibility(View.VISIBLE);
            otherData.clear();
            if (!TextUtils.isEmpty(mWallBillDetailInfo.getLoadPicture())) {
                // The load picture field is a comma-separated URL list. String.split drops
                // trailing empty pieces, so "a,b," gives two thumbnails.
                String litpic[] = mWallBillDetailInfo.getLoadPicture().split(",");
                List<String> datas = new ArrayList<>();
                datas.addAll(Arrays.asList(litpic));
                otherData.addAll(datas);
                validateMugAdapter2.notifyDataSetChanged();
            }
        } else {
            ll_pic0.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mWallBillDetailInfo.getUnloadPicture())) {
            ll_pic1.setVisibility(View.VISIBLE);
            otherData2.clear();
            if (!TextUtils.isEmpty(mWallBillDetailInfo.getUnloadPicture())) {
                // Same parsing for the unloading pictures into otherData2, followed by a refresh
                // of rv1.
                String litpic[] = mWallBillDetailInfo.getUnloadPicture().split(",");
                List<String> datas = new ArrayList<>();
                datas.addAll(Arrays.asList(litpic));
                otherData2.addAll(datas);
                validateMugAdapter3.notifyDataSetChanged();
            }
        } else {
            ll_pic1.setVisibility(View.GONE);
        }

        // Empty remarks are shown as "--" after the fixed prefix.
        tv_remark.setText("装货备注:" + (TextUtils.isEmpty(mWallBillDetailInfo.getLoadRemark()) ? "--"
                : mWallBillDetailInfo.getLoadRemark()));
        tv_remark2.setText("卸货备注:" + (TextUtils.isEmpty(mWallBillDetailInfo.getUnloadRemark()) ? "--"
                : mWallBillDetailInfo.getUnloadRemark()));
        final String status = mWallBillDetailInfo.getStatus();
        // A blank status stops here, so the caption and buttons keep whatever they showed before.
        if (StringUtil.isBlank(status)) {
            return;
        }
        // Departure statuses label the button 发车确认 and arrival statuses 到达确认. Only the other
        // statuses also set the bottom bar and the order-line button.
        if ("已接单".equals(status) || "待发车".equals(status)) {
            mTvStatus.setText("发车确认");
            mBtnConfirm.setText("发车确认");
            mBtnConfirm.setBackgroundResource(R.mipmap.icon_start);
        } else if ("已装货".equals(status) || "运输中".equals(status)) {
            mTvStatus.setText("到达确认");
            mBtnConfirm.setText("到达确认");
            mBtnConfirm.setBackgroundResource(R.mipmap.icon_bill_arrive);
        } else {


            if ("待接单".equals(status)) {
                mTvStatus.setText("待接单");
                mBtnConfirm.setText("接单");
                mBtnConfirm.setBackgroundResource(R.mipmap.icon_bill_arrive);
                mBtnConfirm.setEnabled(true);
                mBtnErroReport.setText("异常上报");
                mLlBottom.setVisibility(View.VISIBLE);
                mBtnOrderLine.setVisibility(View.GONE);
            } else if ("已取消".equals(status)) {
                mTvStatus.setText("已取消");
                mBtnErroReport.setText("查看轨迹");
                mLlBottom.setVisibility(View.GONE);
                mBtnOrderLine.setVisibility(View.VISIBLE);
            } else if ("待付款".equals(status)) {
                mTvStatus.setText("待付款");
                mBtnErroReport.setText("查看轨迹");
                mLlBottom.setVisibility(View.GONE);
                mBtnOrderLine.setVisibility(View.VISIBLE);
            } else {
                // A closed status with no rating yet gets a 评价 button and visible bar. Once rated,
                // the button is disabled and the bar hidden.
                if (StringUtil.isBlank(mWallBillDetailInfo.getEvaluateCustomerState())) {
                    mTvStatus.setText("评价");
                    mBtnConfirm.setText("评价");
                    mBtnConfirm.setBackgroundResource(R.mipmap.icon_judge);
                    mBtnConfirm.setEnabled(true);
                    mBtnErroReport.setText("查看轨迹");
                    mLlBottom.setVisibility(View.VISIBLE);
                    mBtnOrderLine.setVisibility(View.GONE);
                } else {
                    mTvStatus.setText("已完成");
                    mBtnConfirm.setEnabled(false);
                    mLlBottom.setVisibility(View.GONE);
                    mBtnOrderLine.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Plain confirm dialog without documents. It decides between departure and arrival from the
     * status, sets mCurrentStep to 1 or 2 to match, and on confirm sends operaWayBill directly
     * with the weight and remark.
     */
    public void showConfirmPicDialog() {
        remark = null;
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_confirm_order)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        Button mBtnConfirm = view.findViewById(R.id.btn_confirm);
                        Button mBtnLatter = view.findViewById(R.id.btn_latter);
                        ImageView mIvIcon = view.findViewById(R.id.iv_icon);
                        LinearLayout ll_remark = view.findViewById(R.id.ll_remark);
                        ll_remark.setVisibility(View.VISIBLE);
                        TextView mTvContent = view.findViewById(R.id.tv_dg_content);
                        final LinearLayout ll_weight = view.findViewById(R.id.ll_weight);
                        final EditText et_weight = view.findViewById(R.id.et_weight);
                        final TextView tv_weigt_text = view.findViewById(R.id.tv_weigt_text);
                        final EditText et_remark = view.findViewById(R.id.et_remark);
                        et_remark.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Same shared remark field as the document dialog, with the same
                                // rule: it is cleared when a dialog opens and after a successful
                                // report.
                                remark = et_remark.getText().toString().trim();
                            }
                        });
                        et_weight.setFilters(new InputFilter[]{new PointLengthFilter(5)});
                        // Here true means departure (已接单/待发车) and false means any other status.
                        boolean isStartCar = false;// true 发车
                        if (null != mWallBillDetailInfo) {
                            String status = mWallBillDetailInfo.getStatus();
                            isStartCar = "已接单".equals(status) || "待发车".equals(status);
                        }
                        // 发车/到达
                        if (isStartCar) {
                            mTvContent.setText("是否确认发车");
                            mIvIcon.setImageResource(R.mipmap.start_car);
                            mBtnConfirm.setText("确认发车");
                            mCurrentStep = 1;
                        } else {
                            mTvContent.setText("是否确认到达");
                            mIvIcon.setImageResource(R.mipmap.confirm_arrive);
                            mBtnConfirm.setText("确认到达");
                            mCurrentStep = 2;
                        }

                        // Damage rules take precedence: with any non-blank value the weight box
                        // always shows, with the loading weight for departure and the unloading
                        // weight for arrival. Otherwise the billing rule 1 logic below applies.
                        if (!StringUtil.isBlank(mWallBillDetailInfo.getDamageCargoRules())) {
                            ll_weight.setVisibility(View.VISIBLE);
                            if (isStartCar) {
                                tv_weigt_text.setText("发货重量");
                                et_weight.setText(StringUtil.kgToTon(mWallBillDetailInfo.getLoadingWeight()));
                            } else {
                                tv_weigt_text.setText("卸货重量");
                                et_weight.setText(StringUtil.kgToTon(mWallBillDetailInfo.getUnloadingWeight()));
                            }

                        } else if (mWallBillDetailInfo.getBillingRules() == 1) {
                            // Under billing rule 1 arrival shows the box unless the basis is 2,
                            // and departure shows it unless the basis is 1. For example, basis 1
                            // on arrival shows the unloading weight and basis 1 on departure shows
                            // nothing.
                            if (2 != mWallBillDetailInfo.getSettleWeightBasis()) {
                                if (!isStartCar) {
                                    ll_weight.setVisibility(View.VISIBLE);
                                    tv_weigt_text.setText("卸货重量");
                                    et_weight.setText(StringUtil.kgToTon(mWallBillDetailInfo.getUnloadingWeight()));
                                }
                            }

                            if (1 != mWallBillDetailInfo.getSettleWeightBasis()) {
                                if (isStartCar) {
                                    ll_weight.setVisibility(View.VISIBLE);
                                    tv_weigt_text.setText("发货重量");
                                    et_weight.setText(StringUtil.kgToTon(mWallBillDetailInfo.getLoadingWeight()));
                                }
                            }
                        }

                        // A final copy so the confirm listener can use the departure decision made
                        // at build time.
                        final boolean finalIsStartCar = isStartCar;
                        mBtnLatter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The weight is read and checked under billing rule 1, and under
                                // any rule when damage rules show the weight box.
                                if (mWallBillDetailInfo.getBillingRules() == 1 || !StringUtil.isBlank(mWallBillDetailInfo.getDamageCargoRules())) {
                                    // The check applies when damage rules exist, or when the basis
                                    // does not exempt this step. For example, with no damage
                                    // rules, billing 1, basis 2 and arrival, nothing is checked;
                                    // with basis 2 and departure, "0.4" is rejected.
                                    mUpLoadWeight = et_weight.getText().toString();
                                    // 有损货规则时必须填写重量，否则按结算依据与发车/到达判断是否需要填写
                                    if (!StringUtil.isBlank(mWallBillDetailInfo.getDamageCargoRules())
                                            || !((1 == mWallBillDetailInfo.getSettleWeightBasis() && finalIsStartCar)
                                            || (2 == mWallBillDetailInfo.getSettleWeightBasis() && !finalIsStartCar))) {
                                        // 判断是否填写合理
                                        if (StringUtil.isBlank(mUpLoadWeight) || (!checkWeight(mUpLoadWeight))) {
                                            showToast("请填写大于等于0.5、小于等于99.99999的" + tv_weigt_text.getText().toString());
                                            return;
                                        }
                                    }
                                }
                                // Without a cached location nothing is sent and the dialog stays
                                // open.
                                LocationInfo mLocationInfo = DataManager.getInstance().getmLocationInfo();
                                if (null == mLocationInfo) {
                                    showToast("请开启定位权限");
                                    return;
                                }
                                // The report is sent before the hint appears and the dialog
                                // closes. A later callback such as opreaBillSuccess or operaFail
                                // hides the hint.
                                mModel.operaWayBill(mToken, mBathBillNumber, mWallBillNum, mCurrentStep, mLocationInfo.getLongitude(), mLocationInfo.getLatitude(), StringUtil.TonToKg(mUpLoadWeight), validateMugAdapter != null ? validateMugAdapter.getFormatUrls() : "", mLocationInfo.getAddress(), remark);// 上报到达发车
                                showProDialogHint();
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

    /**
     * True when this settle basis needs no typed weight at the batch status: basis 1 with status
     * 1, or basis 2 with any other status. Otherwise it is true only when mUpLoadWeight passes
     * checkWeight. For example, basis 1, status 2 and weight "120" give false.
     */
    private boolean judegeWeidet(CaravanWaybillDto dto) {
        int batchWaybillStatus = dto.getBatchWaybillStatus();
        if ((1 == dto.getSettleWeightBasis() && batchWaybillStatus == 1)
                || (2 == dto.getSettleWeightBasis() && batchWaybillStatus != 1)) {
            return true;
        }
        if (!StringUtil.isBlank(mUpLoadWeight) && checkWeight(mUpLoadWeight)) {
            return true;
        }
        return false;
    }

    /**
     * Text goes through StringUtil.formatStringTo0 before Double.valueOf. Both ends are inclusive,
     * so 0.5 and 99.99999 pass while 0.49 and 100 fail.
     */
    private boolean checkWeight(String mUpLoadWeight) {
        double weight = Double.valueOf(StringUtil.formatStringTo0(mUpLoadWeight));
        if (weight >= 0.5 && weight <= 99.99999) {
            return true;
        }
        return false;
    }

    /**
     * Reads the status in mWallBillDetailInfo at call time. The departure statuses (已接单/待发车) start
     * location tracking for the waybill, and any other status stops it.
     */
    private void upLoadBill() {


        // With no bill loaded, tracking is left unchanged.
        if (null != mWallBillDetailInfo) {
            // Only two values are possible: 1 starts tracking and 2 stops it, so each call does
            // exactly one of the two.
            int status = 1;
            String state = mWallBillDetailInfo.getStatus();
            if ("已接单".equals(state) || "待发车".equals(state)) {
                status = 1;
            } else {
                status = 2;
            }
            BillAdressInfo addressObj = mWallBillDetailInfo.getAddressObj();

            // String concatenation turns a null province, city or area into the text "null" inside
            // the address. A bill without an address object reports blank places.
            String startAddress = addressObj == null ? "" : addressObj.getSendProvince() + addressObj.getSendCity() + addressObj.getSendArea(); //起点
            String endAddress = addressObj == null ? "" : addressObj.getReceiveProvince() + addressObj.getReceiveCity() + addressObj.getReceiveArea(); //终点
            if (status == 1) {
                // Start and stop get the same arguments: the waybill number, both place strings,
                // the settle-center name and the plate number.
                HdLocationUtil.getInstance(mContext).startOrder(mWallBillDetailInfo.getWaybillNumber(), startAddress, endAddress, mWallBillDetailInfo.getSettleCenterName(), mWallBillDetailInfo.getCarNumber());
            }
            if (status == 2) {
                HdLocationUtil.getInstance(mContext).stopOrder(mWallBillDetailInfo.getWaybillNumber(), startAddress, endAddress, mWallBillDetailInfo.getSettleCenterName(), mWallBillDetailInfo.getCarNumber());
            }
        }
    }
}
