/*
 * Shows one urea-filling order, passed in as a serialized BehindOrderListInfo under the extra
 * "data". From this screen the driver can copy the order number, navigate to the branch, cancel,
 * pay or start filling by scanning a code. init reads the order and calls initView, which fills
 * every view and uses the order status to choose the time rows, refund line and bottom bar; for
 * unpaid or paid orders it also runs a countdown. Network calls go through BehindOrderImpl and
 * come back to onSuccess or onError tagged with a request code. A successful GET_ORDER_INFO
 * replaces the order and renders it again through initView.
 */
package driver.bd.cn.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.BehindOrderListInfo;
import driver.bd.cn.entity.dto.SelPayInfo;
import driver.bd.cn.entity.dto.UreaStoreInfo;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.MapUtils;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;
import driver.bd.cn.xzpresenter.impl.BehindOrderImpl;
import driver.bd.cn.zxing.CaptureActivity;

/**
 * 尿素详情
 */
public class UreaDetailActivity extends BaseActivity {
    @BindView(R.id.tv_warn)
    TextView tvWarn;
    @BindView(R.id.ll_warn)
    LinearLayout llWarn;
    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_drivername)
    TextView tvDrivername;
    @BindView(R.id.tv_carinfo)
    TextView tvCarinfo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_navi)
    LinearLayout llNavi;
    @BindView(R.id.tv_deviceno)
    TextView tvDeviceno;
    @BindView(R.id.tv_addtype)
    TextView tvAddtype;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_per_price)
    TextView tvPerPrice;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_createtime)
    TextView tvCreatetime;
    @BindView(R.id.ll_createtime)
    LinearLayout llCreatetime;
    @BindView(R.id.tv_paytime)
    TextView tvPaytime;
    @BindView(R.id.ll_paytime)
    LinearLayout llPaytime;
    @BindView(R.id.tv_canceltime)
    TextView tvCanceltime;
    @BindView(R.id.tv_canceltype)
    TextView tv_canceltype;
    @BindView(R.id.ll_canceltime)
    LinearLayout llCanceltime;
    @BindView(R.id.tv_bottom_left)
    TextView tvBottomLeft;
    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;
    @BindView(R.id.ll_bottom0)
    LinearLayout llBottom0;
    @BindView(R.id.tv_bottom_center)
    TextView tvBottomCenter;
    @BindView(R.id.ll_bottom1)
    LinearLayout llBottom1;
    /**
     * Created in init with this activity. Its results arrive in onSuccess and onError, keyed by
     * the request codes declared below.
     */
    private BehindOrderImpl behindOrderImpl;
    private String TAG = UreaDetailActivity.class.getSimpleName();
    /**
     * The order currently shown. It is set from the intent in init and replaced on each successful
     * GET_ORDER_INFO; most handlers dereference it without a null check.
     */
    private BehindOrderListInfo data;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setTitleBarBg(R.drawable.bg_main2);
        setCentreTitle("尿素加注");
        behindOrderImpl = new BehindOrderImpl(this);
        // The starting screen must put a BehindOrderListInfo under "data". Otherwise data is null
        // and initView fails on its first access.
        data = (BehindOrderListInfo) getIntent().getSerializableExtra("data");
        initView();
    }

    /**
     * At most one countdown exists at a time, because initView and onDestroy both cancel and clear
     * it before anything else.
     */
    private CountDownTimer timer;
    @BindView(R.id.ll_refund)
    LinearLayout ll_refund;
    @BindView(R.id.tv_refund)
    TextView tv_refund;

    private void initView() {
        // initView runs again after every refresh. Without this cancel, an older timer would keep
        // ticking and would trigger another refresh when it ends.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        //--- 未付款或已付款的订单需要设置倒计时
        if (data.getOrderTimeOut() > 0) {
            // Only status 1 and 3 get a countdown; any other status hides the banner even when
            // timeout seconds remain.
            if (1 == data.getOrderStatus()
                    || 3 == data.getOrderStatus()) {
                // The duration is the remaining seconds plus one extra second, in milliseconds,
                // with a tick every second. For example, orderTimeOut 90 gives 91000 ms, so
                // onFinish runs about 91 seconds after start.
                timer = new CountDownTimer(data.getOrderTimeOut() * 1000+1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division turns the remaining milliseconds into whole seconds and
                        // drops the fraction before formatting.
                        tvWarn.setText(timeformat(millisUntilFinished / 1000) + "后到期，到期后自动取消");

                    }

                    @Override
                    public void onFinish() {

                        Log.e(TAG, "onFinish ==>结束了");
                        // On expiry the order is fetched again instead of being changed locally,
                        // so the status the server returns decides the new view.
                        behindOrderImpl.getOrderInfo(GET_ORDER_INFO, data.getId(), mToken);

                    }
                };
                timer.start();
                llWarn.setVisibility(View.VISIBLE);
                // Sets the text right away so the banner is not empty before the first tick
                // arrives.
                tvWarn.setText(timeformat(data.getOrderTimeOut()) + "后到期，到期后自动取消");
            } else {
                llWarn.setVisibility(View.GONE);
            }
        } else {
            llWarn.setVisibility(View.GONE);
        }

        tvOrderno.setText("订单编号：" + data.getOrderNumber());
        tvDeviceno.setText(data.getDeviceNo());
        tvDrivername.setText(data.getDriverName() + "     " + data.getPhone());
        tvCarinfo.setText(data.getVehicleInfo());
        // The address and unit price come from the branch info. When it is null, both views keep
        // whatever text they already had.
        if (data.getUreaBranchInfo() != null) {
            tvAddress.setText(data.getUreaBranchInfo().getAddress());
            tvPerPrice.setText(data.getUreaBranchInfo().getPrice() + "元/L");
        }
        // fillingType 1 means filling by amount in yuan and 2 means by litres; any other value
        // shows "--". tvCount follows the same rule and adds the matching unit suffix to the
        // value.
        tvAddtype.setText(1 == data.getFillingType()
                ? "按金额" :
                2 == data.getFillingType() ? "按升" : "--");
        tvCount.setText(1 == data.getFillingType()
                ? data.getFillingTypeValue() + "(元)" :
                2 == data.getFillingType() ? data.getFillingTypeValue() + "(升)" : "--");

        // A refund line appears only when priceDifference is positive; isRefundSuccess chooses
        // between showing the refunded amount and asking the driver to contact support.
        if (4 == data.getOrderStatus() || 5 == data.getOrderStatus()) {//已使用，已取消
            if (data.getPriceDifference() > 0) {
                ll_refund.setVisibility(View.VISIBLE);
                if (data.isRefundSuccess()) {
                    tv_refund.setText("已退款  ￥" + data.getPriceDifference());
                } else {
                    tv_refund.setText("退款失败，请联系客服处理");
                }
            } else {
                ll_refund.setVisibility(View.GONE);
            }
        } else {
            ll_refund.setVisibility(View.GONE);
        }


        tvTotalMoney.setText("￥" + data.getTotalAmount());
        tvCreatetime.setText(data.getCreateTime());
        // A null or empty pay time is shown as "--".
        tvPaytime.setText(!TextUtils.isEmpty(data.getPayTime()) ? data.getPayTime() : "--");

        //底部按钮
        if (1 == data.getOrderStatus()) {//未付款
            // llBottom0 holds the left cancel button and the right action button, while llBottom1
            // holds only a centred status label; each status below shows at most one of them.
            llPaytime.setVisibility(View.GONE);
            llCanceltime.setVisibility(View.GONE);
            llBottom0.setVisibility(View.VISIBLE);
            llBottom1.setVisibility(View.GONE);
            tvBottomRight.setText("支付" + data.getTotalAmount() + "元");
        } else if (3 == data.getOrderStatus()) {//已付款
            llPaytime.setVisibility(View.VISIBLE);
            llCanceltime.setVisibility(View.GONE);
            llBottom0.setVisibility(View.VISIBLE);
            llBottom1.setVisibility(View.GONE);
            tvBottomRight.setText("使用");
        } else if (4 == data.getOrderStatus()) {//已使用
            llPaytime.setVisibility(View.VISIBLE);
            llCanceltime.setVisibility(View.VISIBLE);
            // The cancel-time row is reused for used orders, with its label changed to use time
            // and its value taken from getUseTime.
            tv_canceltype.setText("使用时间：");
            tvCanceltime.setText(data.getUseTime());
            llBottom0.setVisibility(View.GONE);
            llBottom1.setVisibility(View.VISIBLE);
            tvBottomCenter.setText("已完成");
        } else if (5 == data.getOrderStatus()) {//已取消
            llPaytime.setVisibility(View.VISIBLE);
            llCanceltime.setVisibility(View.VISIBLE);
            tv_canceltype.setText("取消时间：");
            tvCanceltime.setText(data.getUpdateTime());
            llBottom0.setVisibility(View.GONE);
            llBottom1.setVisibility(View.VISIBLE);
            tvBottomCenter.setText("已取消");
        } else {//--- 除以上状态，其它状态不显示支付时间、取消时间、底部按钮
            llPaytime.setVisibility(View.GONE);
            llCanceltime.setVisibility(View.GONE);
            llBottom0.setVisibility(View.GONE);
            llBottom1.setVisibility(View.GONE);
        }
    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds. The day part appears only
     * when nonzero, and the other three always appear. For example, 3725 gives "1小时2分5秒" and 90061
     * gives "1天1小时1分1秒".
     */
    private String timeformat(long timesecound) {
        long second = timesecound % 60;
        long minute = timesecound / 60 % 60;
        long hour = timesecound / 60 / 60 % 24;
        long day = timesecound / 60 / 60 / 24;
        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        sb.append(hour + "小时");
        sb.append(minute + "分");
        sb.append(second + "秒");
        return sb.toString();
    }

    /**
     * Handles the four views that the binding class connects to this method, telling them apart by
     * view ID.
     */
    @OnClick({R.id.ll_navi, R.id.tv_copy, R.id.tv_bottom_left, R.id.tv_bottom_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_navi://导航
                if (data.getUreaBranchInfo() != null) {
                    MapUtils.showChooseMap(this, new UreaStoreInfo(data.getUreaBranchInfo().getAddress()));
                }
                break;
            case R.id.tv_copy://复制
                copyStr(data.getOrderNumber());
                break;
            case R.id.tv_bottom_left://取消订单
                // Asks for confirmation by reusing a generic two-button dialog layout with its
                // texts replaced. Only the confirm button sends the cancel request.
                new HowsoDialog.Builder(mContext)
                        .setDialogView(R.layout.dialog_unbind_bank)
                        .setScreenWidthP(0.74f)
                        .setGravity(Gravity.CENTER)
                        .setWindowBackgroundP(0.4f)
                        .setBuildChildListener(new IDialog.OnBuildListener() {
                            @Override
                            public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                                TextView tvDialogTips = view.findViewById(R.id.tv_dialog_tips);
                                Button btnLatter = view.findViewById(R.id.btn_latter);
                                Button btnContinue = view.findViewById(R.id.btn_continue);
                                btnContinue.setText("确定");
                                btnLatter.setText("取消");
                                tvDialogTips.setText("确定取消订单吗?");
                                btnContinue.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //取消订单
                                        behindOrderImpl.cancelureaorder(CANCEL_ORDER, data.getId(), mToken);
                                        // The dialog closes as soon as the request is sent. The
                                        // result arrives in onSuccess under CANCEL_ORDER, which
                                        // fetches the order again.
                                        dialog.dismiss();
                                    }
                                });
                                btnLatter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }).setCancelableOutSide(true)
                        .setAnimStyle(0)
                        .setCancelable(false)
                        .show();
                break;
            case R.id.tv_bottom_right://支付或者使用
                // The right button's action depends on status. Status 1 opens the payment screen
                // with the order number, a label and the total amount, and status 3 opens the
                // scanner with the order id. Other statuses hide this bar, so nothing happens for
                // them.
                if (1 == data.getOrderStatus()) {//去支付
                    SelPayInfo selPayInfo = new SelPayInfo(data.getOrderNumber(), "尿素加注", data.getTotalAmount());
                    Intent intent = new Intent(this, SelPayActivity.class);
                    intent.putExtra("data", selPayInfo);
                    startActivityForResult(intent, PAY_ORDER);
                } else if (3 == data.getOrderStatus()) {//加注
                    Intent intent = new Intent(this, CaptureActivity.class);
                    intent.putExtra("id", data.getId());
                    startActivityForResult(intent, CREATE_KACHAO_UREA_ORDER);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描结果回调
        if (requestCode == CREATE_KACHAO_UREA_ORDER && resultCode == RESULT_OK) {
            // The scanner returns the device number and the id. A progress dialog stays up until
            // onSuccess or onError hides it, and this request is sent without mToken.
            String deviceNo = data.getStringExtra("deviceNo");
            String id = data.getStringExtra("id");
            Log.e(TAG, "onActivityResult ==>" + deviceNo);
            showProDialogHint();
            //生成尿素加注订单的接口
            behindOrderImpl.createkachaoureaorder(CREATE_KACHAO_UREA_ORDER, deviceNo, id);
        } else if (requestCode == PAY_ORDER && resultCode == RESULT_OK) {
            behindOrderImpl.getOrderInfo(GET_ORDER_INFO, this.data.getId(), mToken);
        }
    }

    /**
     * GET_ORDER_INFO, CANCEL_ORDER and CREATE_KACHAO_UREA_ORDER tag network calls and come back as
     * resultCode in onSuccess. CREATE_KACHAO_UREA_ORDER and PAY_ORDER also tag
     * startActivityForResult.
     */
    private final static int GET_ORDER_INFO = 1001;
    private final static int CANCEL_ORDER = 1002;
    private final static int CREATE_KACHAO_UREA_ORDER = 1009;
    private final static int PAY_ORDER = 1001;

    @Override
    public void onError(int code, String msg, int requestCode) {
        // On any failure the progress dialog is hidden and the server message is shown; the order
        // view is left unchanged.
        super.onError(code, msg, requestCode);
        hideProDialogHint();
        showToast(msg);
    }

    @Override
    public void onSuccess(BaseModel bean, int resultCode) {
        super.onSuccess(bean, resultCode);
        hideProDialogHint();
        // After a cancel, the order is fetched again so the view switches to the cancelled layout.
        // After a filling order is created, the screen closes.
        switch (resultCode) {
            case GET_ORDER_INFO:
                // The payload is cast without a check; initView then cancels the old timer and
                // builds a new one from the fresh timeout.
                data = (BehindOrderListInfo) bean.getData();
                initView();
                break;
            case CANCEL_ORDER:
                showToast("提交成功");
                behindOrderImpl.getOrderInfo(GET_ORDER_INFO, data.getId(), mToken);
                break;
            case CREATE_KACHAO_UREA_ORDER:
                showToast("提交成功");
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, including on return from the payment and
        // scanner screens, so the order shown is refreshed from the server.
        behindOrderImpl.getOrderInfo(GET_ORDER_INFO, data.getId(), mToken);
    }

    /**
     * Puts the text on the clipboard as a plain-text clip labelled "Label" and returns true. Any
     * exception returns false without a toast, and the caller ignores the result.
     */
    private boolean copyStr(String text) {
        try {
            //获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", text);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            showToast("已复制");
            return true;
        } catch (Exception e) {
            return false;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its onFinish cannot send a request after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ureadetail;
    }
}
