/*
 * Shows one rescue order, which arrives in the launching intent as a BehindOrderListInfo under the
 * key "data" and is fetched again from the server on every resume. Results reach onSuccess by
 * request code: 1001 replaces the order and redraws, 1002 stores the phone number used by the call
 * icon, and 1003 confirms a cancellation and fetches again. initView picks the bottom bar and
 * buttons from the order status and total amount. clickView repeats the same status checks to
 * decide what a tap does. Attached photos come from a comma-separated URL string and open full
 * screen in the image watcher.
 */
package driver.bd.cn.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.adapter.GridImgAdapter;
import driver.bd.cn.adapter.uploadmulti.FullyGridLayoutManager;
import driver.bd.cn.adapter.uploadmulti.SpaceItemDecoration;
import driver.bd.cn.entity.dto.BehindOrderListInfo;
import driver.bd.cn.entity.dto.SelPayInfo;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.DeviceUtils;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;
import driver.bd.cn.widget.imageWatcher.GlideSimpleLoader;
import driver.bd.cn.widget.imageWatcher.ImageWatcher;
import driver.bd.cn.xzpresenter.impl.BehindOrderImpl;
import driver.bd.cn.xzpresenter.impl.RescueImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RescueDetailActivity extends BaseActivity{

    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_drivername)
    TextView tvDrivername;
    @BindView(R.id.tv_carinfo)
    TextView tvCarinfo;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_appoint_time)
    TextView tvAppointTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @BindView(R.id.ll_bottom0)
    LinearLayout llBottom0;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    @BindView(R.id.ll_bottom1)
    LinearLayout llBottom1;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Created with this activity; the order fetch (1001) and cancellation (1003) it sends come
     * back to this activity's onSuccess and onError.
     */
    private BehindOrderImpl behindOrderImpl;
    private RescueImpl rescueImpl;
    /**
     * The current order: first the intent extra, then replaced by each 1001 response, so later
     * taps use the latest status.
     */
    private BehindOrderListInfo data;
    private String phone;

    private GridImgAdapter validateMugAdapter;
    /**
     * Photo URLs shared with validateMugAdapter; they are cleared and refilled in place, so the
     * adapter keeps the same list instance.
     */
    private List<String> otherData = new ArrayList<>();

    @BindView(R.id.v_image_watcher)
    ImageWatcher vImageWatcher;
    /**
     * Rebuilt from otherData on every photo tap.
     */
    private List<Uri> bigImgs = new ArrayList<>();
    /**
     * Start position for the watcher, set to the tapped grid position.
     */
    private int defaultBigImg = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_rescuedetail;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setTitleBarBg(R.drawable.bg_main2);
        setCentreTitle("预约救援");
        behindOrderImpl = new BehindOrderImpl(this);

        rescueImpl = new RescueImpl(this);
        // Request 1002 fetches the contact phone; until it returns, phone is null and the call
        // icon does nothing.
        rescueImpl.getPhone(1002);

        // Required: initView and onResume use this order without a null check.
        data = (BehindOrderListInfo) getIntent().getSerializableExtra("data");

        validateMugAdapter = new GridImgAdapter(R.layout.item_validatemug, otherData, this);
        rv.setLayoutManager(new FullyGridLayoutManager(this, 3));
        // Two gaps of 8 dp, converted to pixels for this device.
        rv.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(this, 8), DeviceUtils.dp2px(this, 8), 5));
        validateMugAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position becomes the starting image, and every photo is converted to
                // a Uri, so the user can swipe through all of them.
                defaultBigImg = position;
                bigImgs.clear();
                for (String s : otherData) {
                    bigImgs.add(Uri.parse(s));
                }
                vImageWatcher.show(bigImgs, defaultBigImg);
            }
        });
        rv.setAdapter(validateMugAdapter);

        initImageWatcher();

        // Draws the intent's copy at once; the fetch in onResume redraws when its 1001 result
        // returns.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and after coming back from payment or repair details, so the status
        // shown stays current.
        behindOrderImpl.getOrderInfo(1001, data.getId(), mToken);
    }

    private void initView(){
        tvOrderno.setText("订单编号："+data.getOrderNumber());
        tvDrivername.setText(data.getDriverName()+"     "+data.getPhone());
        tvCarinfo.setText(data.getVehicleInfo());
        // Road type 1 shows 高速, 2 shows 场站, and any other value shows --.
        tvType.setText(1 == data.getRoadType() ? "高速" : (2 == data.getRoadType() ? "场站" : "--"));
        tvAppointTime.setText(data.getAppointmentTime());
        tvRemark.setText(data.getDescription());

        otherData.clear();
        // With no URL string the grid stays empty; "a.jpg,b.jpg" splits into two grid items.
        if (!TextUtils.isEmpty(data.getFileUrl())){
            String[] split = data.getFileUrl().split(",");
            otherData.addAll(Arrays.asList(split));
        }
        validateMugAdapter.notifyDataSetChanged();
        // Status 2 shows one button on the first bar, labelled to cancel the order; clickView
        // sends its tap to cancelOrder.
        if (2 == data.getOrderStatus()){
            llBottom0.setVisibility(View.VISIBLE);
            llBottom1.setVisibility(View.GONE);
            tvDetail.setText("取消订单");
            tvDetail.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.GONE);
        }else if (3 == data.getOrderStatus()){
            if (data.getTotalAmount()>0){
                llBottom0.setVisibility(View.VISIBLE);
                llBottom1.setVisibility(View.GONE);
                tvDetail.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                tvDetail.setText("查看维修详情");
                tvPay.setText("支付¥"+data.getTotalAmount());
            }else {
                llBottom0.setVisibility(View.GONE);
                llBottom1.setVisibility(View.VISIBLE);
                tvCancel.setText("等待服务后支付");
            }
        }else if (4 == data.getOrderStatus()){
            llBottom0.setVisibility(View.VISIBLE);
            llBottom1.setVisibility(View.GONE);
            tvDetail.setText("查看维修详情");
            tvDetail.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.GONE);
        }else if (5 == data.getOrderStatus()){
            llBottom0.setVisibility(View.GONE);
            llBottom1.setVisibility(View.VISIBLE);
            tvCancel.setText("已取消");
        }else {
            llBottom0.setVisibility(View.GONE);
            llBottom1.setVisibility(View.GONE);
        }
    }

    /**
     * Images load through Glide, and error_picture replaces any that fail. The state listener is
     * registered with empty bodies.
     */
    private void initImageWatcher() {
        vImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        vImageWatcher.setLoader(new GlideSimpleLoader());
        vImageWatcher.setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher iw, ImageView imageView, int position, Uri uri, float percent, int state) {
            }

            @Override
            public void onStateChanged(ImageWatcher iw, int position, Uri uri, int state) {
            }
        });
    }

    @Override
    public void onError(int code, String errorMsg, int requestType) {
        // The progress hint is hidden for every request code, including requests that never showed
        // it.
        super.onError(code, errorMsg, requestType);
        hideProDialogHint();
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(BaseModel data, int requestType) {
        super.onSuccess(data, requestType);
        hideProDialogHint();
        switch (requestType){
            case 1001:
                this.data = (BehindOrderListInfo) data.getData();
                initView();
                break;
            case 1002:
                // Stores the number for the call icon; no redraw is needed.
                phone = (String) data.getData();
                break;
            case 1003:
                showToast("提交成功");
                // After a cancellation the order is fetched again, and the 1001 result redraws the
                // new status.
                behindOrderImpl.getOrderInfo(1001, this.data.getId(), mToken);
                break;
        }
    }


    @OnClick({R.id.tv_copy, R.id.tv_detail, R.id.tv_pay, R.id.iv_call})
    public void clickView(View view){
        switch (view.getId()){
            case R.id.tv_copy:
                copyStr(data.getOrderNumber());
                break;
            case R.id.tv_detail:
                // This button's meaning depends on status, as set in initView: cancel at 2, repair
                // details at 3 with a positive amount and at 4. Any other status does nothing.
                if (2 == data.getOrderStatus()){
                    cancelOrder(data.getOrderNumber());
                }else if (3 == data.getOrderStatus()){
                    if (data.getTotalAmount()>0){
                        Intent intent = new Intent(this, FixDetailActivity.class);
                        intent.putExtra("data", data);
                        startActivity(intent);
                    }
                }else if (4 == data.getOrderStatus()){
                    Intent intent = new Intent(this, FixDetailActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                }
                break;
            case R.id.tv_pay:
                if (3 == data.getOrderStatus()){
                    if (data.getTotalAmount()>0){
                        // Payment starts for a result with code 1001; onActivityResult fetches the
                        // order again on RESULT_OK.
                        SelPayInfo selPayInfo = new SelPayInfo(data.getOrderNumber(), "道路救援", data.getTotalAmount());
                        Intent intent = new Intent(this, SelPayActivity.class);
                        intent.putExtra("data", selPayInfo);
                        startActivityForResult(intent, 1001);
                    }
                }
                break;
            case R.id.iv_call:
                // Ignored until the 1002 response has filled phone. ACTION_DIAL opens the dialer
                // with the number but does not place the call.
                if (!TextUtils.isEmpty(phone)){
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
                break;
        }
    }

    /**
     * Asks for confirmation. Only the confirm button shows the progress hint and sends request
     * 1003 with the order number; both buttons dismiss the dialog.
     */
    private void cancelOrder(final String orderNumber){
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_unbind_bank)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView tv_dialog_tips = view.findViewById(R.id.tv_dialog_tips);
                        Button btn_latter = view.findViewById(R.id.btn_latter);
                        Button btn_continue = view.findViewById(R.id.btn_continue);

                        btn_continue.setText("确定");
                        btn_latter.setText("取消");
                        tv_dialog_tips.setText("确定取消订单吗?");

                        btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProDialogHint();
                                behindOrderImpl.cancelrescueorder(1003, orderNumber);
                                dialog.dismiss();
                            }
                        });
                        btn_latter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
     * Returns true after putting str on the clipboard and showing a toast. Any exception returns
     * false without a message, and clickView ignores the result.
     */
    private boolean copyStr(String str){
        try {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", str);
            //将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            showToast("已复制");
            return true;
        }catch (Exception e){
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // An image open in the watcher takes the back press first; only when it does not handle it
        // does the activity go back.
        if (!vImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful payment triggers a new fetch. Here 1001 is the request code used for
        // SelPayActivity, separate from the fetch request type of the same value.
        if (requestCode == 1001 && resultCode == RESULT_OK){
            behindOrderImpl.getOrderInfo(1001, this.data.getId(), mToken);
        }
    }
}
