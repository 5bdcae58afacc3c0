/*
 * Shows one scanned waybill's details and lets the driver pick a car and fleet leader, attach a
 * loading photo, enter weights and accept the order. init reads the waybill id and fires three
 * model requests, and the model answers through the IScandetailView callbacks: getScanDetailById
 * stores the detail and runs initData to fill and configure the form, getBindCarInfoSuccess may
 * preselect a car, and getCarLeaderSuccess may reveal the leader row. The photo path runs from the
 * bottom dialog through a permission check to mModel.takePhoto, then photoSuccess uploads it and
 * upLoadPicSuccess keeps the result in mLoadPic. Accepting reads the form in acceptOrder,
 * validates it, sends a RequestAcceptOrder through the model and restarts MainActivity on success.
 * mScanDetailInfo, mBindCarInfo and mLoadPic are the state shared between these callbacks.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kennyc.view.MultiStateView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.BindCarInfo;
import driver.bd.cn.entity.dto.CarLeaderInfo;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.ScanDetailInfo;
import driver.bd.cn.entity.request.RequestAcceptOrder;
import driver.bd.cn.model.IScanDetailModel;
import driver.bd.cn.model.impl.ScanDetailModelImp;
import driver.bd.cn.util.ButtonUtils;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IScandetailView;
import driver.bd.cn.widget.PointLengthFilter;
import driver.bd.cn.widget.dialog.CommonRefusedDialog;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ScanDetailActivity extends BaseActivity implements IScandetailView {

    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_release_time)
    TextView mTvReleaseTime;
    @BindView(R.id.tv_start_person)
    TextView mTvStartPerson;
    @BindView(R.id.tv_start_phone)
    TextView mTvStartPhone;
    @BindView(R.id.tv_receiver_num)
    TextView mTvReceiverNum;
    @BindView(R.id.tv_route_name)
    TextView mTvRouteName;
    @BindView(R.id.tv_order_name)
    TextView mTvOrderName;
    @BindView(R.id.tv_total_weg)
    TextView mTvTotalWeg;
    @BindView(R.id.tv_rest_weg)
    TextView mTvRestWeg;
    @BindView(R.id.tv_start_pri)
    TextView mTvStartPri;
    @BindView(R.id.tv_start_city)
    TextView mTvStartCity;
    @BindView(R.id.tv_end_pri)
    TextView mTvEndpri;
    @BindView(R.id.tv_end_city)
    TextView mTvEndCity;
    @BindView(R.id.iv_has_respices)
    ImageView mIvHasRespices;
    @BindView(R.id.tv_goods_type)
    TextView mTvGoodsType;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_load_place)
    TextView mTvLoadPlace;
    @BindView(R.id.tv_unload_place)
    TextView mTvUnLoadPlace;
    @BindView(R.id.tv_order_num_unit)
    TextView mTvOrderNumUnit;
    @BindView(R.id.tv_total_account)
    TextView mTvOrderTotalAccount;
    @BindView(R.id.et_order_num)
    EditText mEtOrderNum;
    @BindView(R.id.et_unit)
    EditText mEtOrderUnit;
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    @BindView(R.id.tv_car_leader)
    TextView mTvCarLeader;
    @BindView(R.id.ll_car_leader_content)
    LinearLayout mLlCarLeaderContent;
    @BindView(R.id.ll_upload_pic)
    LinearLayout mLlUploadPic;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.iv_del_pic)
    ImageView mIvDelPic;
    @BindView(R.id.rl_pic_container)
    RelativeLayout mRlPicContainer;
    @BindView(R.id.tv_freight_unit)
    TextView mTvFreightUnit;
    @BindView(R.id.et_order_wg)
    EditText mEtOrderWg;
    @BindView(R.id.rl_load_weight)
    RelativeLayout mRlLoadWeight;
    @BindView(R.id.tv_total_weg_tip)
    TextView mTvTotalWegTip;
    @BindView(R.id.et_load_order_weight)
    EditText mEtLoadOrderWeight;
    @BindView(R.id.tv_order_num_condi)
    TextView mTvOrderNumCondi;
    @BindView(R.id.rl_order_volume)
    RelativeLayout mRlOrderVolume;
    @BindView(R.id.et_order_volume)
    EditText mEtOrderVolume;
    @BindView(R.id.rl_count)
    RelativeLayout mRlOrderCount;
    @BindView(R.id.et_order_univalence)
    EditText mEtOrderunivalence;
    @BindView(R.id.ll_order_num)
    LinearLayout mLlOrderNum;
    @BindView(R.id.rl_amount)
    RelativeLayout mRlAmount;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    @BindView(R.id.ll_yunfei)
    LinearLayout llYunfei;
    @BindView(R.id.et_wk)
    EditText etWk;
    @BindView(R.id.vv1)
    View vv1;
    @BindView(R.id.vv2)
    View vv2;
    @BindView(R.id.et_df)
    EditText etDf;
    @BindView(R.id.et_xf)
    EditText etXf;
    @BindView(R.id.tv_car_driver)
    TextView mTvdriverName;
    @BindView(R.id.tv_leader)
    TextView tv_leader;

    /**
     * Created in init before any request; it both loads data and drives photo capture and upload,
     * reporting back to this activity as its view.
     */
    private IScanDetailModel mModel;
    /**
     * Waybill id from the "scanid" extra; used as the detail id, as the line id for leaders, as
     * the request id, and passed on to the leader chooser.
     */
    private String mId;
    /**
     * Both request codes are checked in onActivityResult, after the model has had its own look at
     * every result.
     */
    static final int REQUESTCODE_CHOOSE_CAR = 0x1101;
    static final int REQUESTCODE_CHOOSE_LEADER = 0x1102;
    /**
     * Set either by auto-selection in getBindCarInfoSuccess or by the car list result; acceptOrder
     * refuses to proceed while it is null or has a blank car number.
     */
    private BindCarInfo mBindCarInfo;
    /**
     * Filled from the leader chooser result and used to build the leader label text.
     */
    private CarLeaderInfo mCarLeaderInfo;
    /**
     * Stays null until an upload succeeds and is reset to null when the photo is deleted; it is
     * sent as loadPic either way.
     */
    private String mLoadPic;
    /**
     * Null until the detail callback arrives; initData stops early and acceptOrder does nothing
     * while it is null.
     */
    private ScanDetailInfo mScanDetailInfo;
    /**
     * Read once in init for the leader label; acceptOrder fetches the driver info again from
     * DataManager.
     */
    private DriverInfo driverInfo;

    /**
     * Routed back through permissinSucceed and permissionRefused to choose gallery or camera
     * handling.
     */
    private static final int READ_EXTERNAL_STORAGE_CODE = 0x11;

    private static final int CAMERA_PERMISSION_CODE = 0x22;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_scan_detail;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        // The model must exist before the three requests below, which all go through it.
        mModel = new ScanDetailModelImp(this, this);
        setCentreTitle("运单详情");
        Bundle extras = getIntent().getExtras();
        // The extras bundle is expected to carry the waybill id; there is no fallback if it is
        // absent.
        mId = extras.getString("scanid");
        // The three requests run independently and their callbacks can arrive in any order; only
        // the detail response triggers initData.
        mModel.queryScanMsgById(mId);
        mModel.getBindCarInfo(mToken);
        mModel.getLeadersByLineId(mId, "");
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                .findViewById(R.id.ll_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ((TextView) mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                .findViewById(R.id.tv_warn)).setText("当前网络异常，请检查网络设置或稍后再试");
        driverInfo = DataManager.getInstance().getmDriverInfo();
        // Falls back to "--" when there is no driver info or the captain name is empty.
        tv_leader.setText(driverInfo==null||TextUtils.isEmpty(driverInfo.getCaptainName())?("--"):driverInfo.getCaptainName());
    }

    /**
     * Runs from getScanDetailById. Input rules are set first so they apply even when the detail is
     * null, then every label, visibility and default value is derived from mScanDetailInfo.
     */
    private void initData() {
        mEtOrderunivalence.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_FLAG_DECIMAL );//限制只能输入数字和小数点
        mEtOrderNum.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_FLAG_DECIMAL );//限制只能输入数字和小数点
        mEtOrderunivalence.addTextChangedListener(new CustomTextWatcher(mEtOrderunivalence)); // 设置单价监听器，限制最多两位小数
        mEtOrderWg.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_FLAG_DECIMAL );//限制只能输入数字和小数点
        mEtOrderVolume.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_FLAG_DECIMAL );//限制只能输入数字和小数点
        mEtOrderWg.setFilters(new InputFilter[]{new PointLengthFilter(5)});  // 设置装货重量只能输入5位小数
        mEtLoadOrderWeight.setFilters(new InputFilter[]{new PointLengthFilter(5)});  // 设置发货重量只能输入5位小数

        if (DataManager.getInstance().getmDriverInfo() != null) // 有司机信息则添加入页面
            mTvdriverName.setText(StringUtil.formatString(DataManager.getInstance().getmDriverInfo().getDriverName()));

        // Without a detail only the input rules and driver name above are applied.
        if (mScanDetailInfo == null) {
            return;
        }
        // 计费规则为2且显示金额时展示运费明细
        int billingRules = mScanDetailInfo.getBillingRules();
        // Billing rule 2 with isShowMoney "0" replaces the single amount row with the three-part
        // freight breakdown; each part is shown with two decimals, so "12.5" becomes "12.50".
        if (billingRules==2) {
            if (mScanDetailInfo.getIsShowMoney().equals("0")) {
                llYunfei.setVisibility(View.VISIBLE);
                mRlAmount.setVisibility(View.GONE);
                vv1.setVisibility(View.GONE);
                vv2.setVisibility(View.GONE);
                if (mScanDetailInfo.getSpotAmount() != null)
                    etXf.setText(String.format("%.2f", Double.parseDouble(mScanDetailInfo.getSpotAmount())).toString());
                if (mScanDetailInfo.getArriveAmount() != null)
                    etDf.setText(String.format("%.2f", Double.parseDouble(mScanDetailInfo.getArriveAmount())).toString());
                if (mScanDetailInfo.getRestAmount() != null)
                    etWk.setText(String.format("%.2f", Double.parseDouble(mScanDetailInfo.getRestAmount())).toString());
            }else {
                llYunfei.setVisibility(View.GONE);
            }
        }else {
            llYunfei.setVisibility(View.GONE);
        }
        mTvCompanyName.setText(StringUtil.formatString(mScanDetailInfo.getProjectName()));
        mTvReleaseTime.setText(StringUtil.formatString("发布时间：" + mScanDetailInfo.getCreateTime()));
        mTvStartPerson.setText(StringUtil.formatString(mScanDetailInfo.getSenderName()));
        mTvStartPhone.setText(StringUtil.formatString(mScanDetailInfo.getSenderPhone()));
        mTvRouteName.setText(StringUtil.formatString(mScanDetailInfo.getLineName()));
        mTvOrderName.setText(StringUtil.formatString(mScanDetailInfo.getCargoName()));
        String unit = StringUtil.formatString(mScanDetailInfo.getUnit());
        // For these three units the count row is hidden because acceptOrder derives the quantity
        // itself: volume for "方", freight weight for "吨" and "1" for "车".
        if ("方".equals(unit) || "吨".equals(unit) || "车".equals(unit)) {
            mRlOrderCount.setVisibility(View.GONE);
        }
        if ("方".equals(unit)) {
            mRlOrderVolume.setVisibility(View.VISIBLE);
        }
        // isShowMoney "1" hides the total amount row.
        if ("1".equals(mScanDetailInfo.getIsShowMoney())) {
            mRlAmount.setVisibility(View.GONE);
        }

        if (mScanDetailInfo.getRemaningCount() != null) {  // 剩余待运
            // The value is formatted to two decimals; isInteger detects a ".00" tail, which is
            // then stripped. Example: 12 gives "12.00", then "12吨"; 12.5 stays "12.50吨".
            if (!isInteger(String.format("%.2f", Double.parseDouble(mScanDetailInfo.getRemaningCount().toPlainString())).toString())) {
                mTvRestWeg.setText(String.format("%.2f", Double.parseDouble(mScanDetailInfo.getRemaningCount().toPlainString())).toString() + "吨");
            } else {
                mTvRestWeg.setText(String.format("%.2f", Double.parseDouble(mScanDetailInfo.getRemaningCount().toPlainString())).toString().replaceAll("\\.00", "") + "吨");
            }
        }

        if (mScanDetailInfo.getTotalQuantityShipped() != null) { // 累计运送
            if (!isInteger(String.format("%.2f", Double.parseDouble(mScanDetailInfo.getTotalQuantityShipped().toPlainString())).toString())) {
                mTvTotalWeg.setText(String.format("%.2f", Double.parseDouble(mScanDetailInfo.getTotalQuantityShipped().toPlainString())).toString() + "吨");
            } else {
                mTvTotalWeg.setText(String.format("%.2f", Double.parseDouble(mScanDetailInfo.getTotalQuantityShipped().toPlainString())).toString().replaceAll("\\.00", "") + "吨");
            }
        }

        // When both remaining and shipped amounts come out as zero after
        // StringUtil.formatBigDecimal, the whole quantity block is hidden.
        if (StringUtil.formatBigDecimal(mScanDetailInfo.getRemaningCount()).doubleValue() == 0
                && StringUtil.formatBigDecimal(mScanDetailInfo.getTotalQuantityShipped()).doubleValue() == 0) {
            mLlOrderNum.setVisibility(View.GONE);
        }
        // 按计费规则显示重量录入
        if (mScanDetailInfo.getBillingRules() == 0) {
            mTvTotalWegTip.setVisibility(View.VISIBLE);
            mRlLoadWeight.setVisibility(View.GONE);
        } else {
            // For other rules the freight weight cannot be typed; it holds the converted default
            // weight and, when settlement is not on basis 1, a copy of the typed load weight.
            mEtOrderWg.setEnabled(false);
            mTvTotalWegTip.setVisibility(View.GONE);
            if (1 != mScanDetailInfo.getSettleWeightBasis()) {  // 不是发货重量结算
                mRlLoadWeight.setVisibility(View.VISIBLE);
                mEtLoadOrderWeight.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Clearing the load weight also clears the freight weight and resets the
                        // total to "0".
                        if (StringUtil.isBlank(s.toString())) {
                            mEtOrderWg.setText("");
                            mTvOrderTotalAccount.setText("0");
                            return;
                        } else {
                            // Mirrors the typed load weight into the freight weight field, whose
                            // value acceptOrder sends as the weight.
                            mEtOrderWg.setText(s.toString());
                        }

                        if (!StringUtil.isBlank(mScanDetailInfo.getDefaultMoney()) && !".".equals(s.toString())) {
                            // The typed load weight is already in tons, so no /1000 here. Example:
                            // price 50 * 2.5 = 125, shown as "125.00". A lone "." (not yet a number)
                            // gives "0".
                            String price = String.valueOf(Double.valueOf(mScanDetailInfo.getDefaultMoney()) * Double.valueOf(s.toString()));
                            mTvOrderTotalAccount.setText(String.format("%.2f", Double.parseDouble(price)).toString()); // 金额保留两位小数点
                        } else {
                            mTvOrderTotalAccount.setText("0");
                        }
                    }
                });
            }
        }
        mTvStartPri.setText(StringUtil.formatString(mScanDetailInfo.getScity()));
        mTvStartCity.setText(StringUtil.formatString(mScanDetailInfo.getSdistrict()));
        mTvEndpri.setText(StringUtil.formatString(mScanDetailInfo.getRcity()));
        mTvEndCity.setText(StringUtil.formatString(mScanDetailInfo.getRdistrict()));

        // A dispatchBill of "0" shows the contract marker.
        if (mScanDetailInfo.getDispatchBill().equals("0")) {  // 有无合同
            mIvHasRespices.setVisibility(View.VISIBLE);
        }

        mTvGoodsType.setText(StringUtil.formatString(mScanDetailInfo.getCargoType()));
        mTvGoodsName.setText(StringUtil.formatString(mScanDetailInfo.getCargoName()));
        mTvLoadPlace.setText(StringUtil.formatString(mScanDetailInfo.getSenderAddress())
                + StringUtil.formatString(mScanDetailInfo.getSenderAddressDetail()));
        mTvUnLoadPlace.setText(StringUtil.formatString(mScanDetailInfo.getReceiverAddress())
        + StringUtil.formatString(mScanDetailInfo.getReceiverAddressDetail()));
        // Rule 0 treats the default money as a flat total; other rules multiply it by the default
        // weight in kg divided by 1000. Example: money 50 and weight 2500 give 50*2500/1000 = 125,
        // shown as "125.00". With either value blank the total stays "0", shown as "0.00".
        String toatlAccount = "0";
        if(mScanDetailInfo.getBillingRules() == 0) {
            toatlAccount = StringUtil.formatString(mScanDetailInfo.getDefaultMoney());
        } else if (!StringUtil.isBlank(mScanDetailInfo.getDefaultWeight()) && !StringUtil.isBlank(mScanDetailInfo.getDefaultMoney())) {
            toatlAccount = String.valueOf(Double.valueOf(mScanDetailInfo.getDefaultMoney()) * Double.valueOf(mScanDetailInfo.getDefaultWeight())/1000);
        }
        mTvOrderTotalAccount.setText(String.format("%.2f", Double.parseDouble(toatlAccount)).toString()); // 默认的费用/默认的费用*默认的重量  // 金额保留两位小数点
        // The default weight is stored in kg and shown here in tons through StringUtil.kgToTon.
        mEtOrderWg.setText(StringUtil.kgToTon(mScanDetailInfo.getDefaultWeight()));  // 订单设置重量 转换为吨
        // These counted units show the quantity hint and must have a quantity entered before
        // accepting.
        if ("件".equals(unit) || "箱".equals(unit)
                || "台".equals(unit) || "块".equals(unit)) {
            mTvOrderNumCondi.setVisibility(View.VISIBLE);
        }

        if ("方".equals(unit) && mScanDetailInfo.getVolume() != null) { // "体积"有数据时显示出
            mEtOrderVolume.setText(StringUtil.formatString2(mScanDetailInfo.getVolume().toPlainString()));
        }

        // Rounded half-up to five decimals, so 2.123456 is shown as "2.12346".
        if (mScanDetailInfo.getQuantity() != null) {  // 运送数量
            mEtOrderNum.setText(StringUtil.formatString(mScanDetailInfo.getQuantity().setScale(5, RoundingMode.HALF_UP)//保留5位小数点
                    .toPlainString()));
        }

        if(mScanDetailInfo.getUnit() != null) {  // 单位
            mTvOrderNumUnit.setText(StringUtil.formatString(mScanDetailInfo.getUnit()));
        }

        mTvReceiverNum.setText(StringUtil.formatString(mScanDetailInfo.getReceiverPhone()));

    }

    /**
     * Callers pass a string already formatted to two decimals, so containing ".00" means the
     * fraction rounded to zero, for example "3.00".
     */
    public boolean isInteger(String input) {
        if(input.contains(".00")) {
            return true;
        }
        return false;
    }

    /**
     * Single click handler for the car, leader, photo, accept and delete-photo views, chosen by
     * view id.
     */
    @OnClick({R.id.tv_car_num, R.id.tv_car_leader, R.id.ll_upload_pic, R.id.ll_accept, R.id.iv_del_pic})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_car_num:   // 车辆, 获取列表
                Bundle bundle = new Bundle();
                bundle.putBoolean("choose_car", true); // 传入跳转之源 用于判断点击那个车牌是否可用
                // Uses the BaseActivity helper; the chosen car returns in onActivityResult under
                // REQUESTCODE_CHOOSE_CAR.
                startActivityForResult(CarListArrangeActivty.class, bundle, REQUESTCODE_CHOOSE_CAR);
                break;
            case R.id.tv_car_leader:  // 车队长列表
                Intent intent = new Intent(this, CarLeaderChooseActivity.class);
                // Passes the waybill id so the chooser can list leaders for this waybill.
                intent.putExtra("scanid", mId);
                startActivityForResult(intent, REQUESTCODE_CHOOSE_LEADER);
                break;
            case R.id.ll_upload_pic: // 拍照上传
                ShowButtomPicDialog();
                break;
            case R.id.ll_accept:  // 接单
                // Ignores a second tap that comes too soon, so one tap sends one accept request.
                if(!ButtonUtils.isFastDoubleClick(R.id.ll_accept)) {
                    acceptOrder();
                }
                break;
            case R.id.iv_del_pic:  // 删除照片
                // Restores the upload entry, hides the preview, and clears the path so accept no
                // longer sends it.
                mLlUploadPic.setVisibility(View.VISIBLE);
                mRlPicContainer.setVisibility(View.GONE);
                mLoadPic = null;
                break;
        }
    }

    /**
     * Checks run in a fixed order: driver info, car, freight weight, unit-specific quantity or
     * volume, unit text and load weight. The first failure shows a toast and returns before
     * anything is sent.
     */
    private void acceptOrder() {
        // The order can only be accepted once its detail has arrived.
        if (mScanDetailInfo == null) {
            return;
        }
        RequestAcceptOrder requestAcceptOrder = new RequestAcceptOrder();
        DriverInfo driverInfo = DataManager.getInstance().getmDriverInfo();
        String carNum = mTvCarNum.getText().toString();
        String carLeader = mTvCarLeader.getText().toString();
        String freightWeight = mEtOrderWg.getText().toString();  // 运费重量
        String volume = mEtOrderVolume.getText().toString();  // 体积
        String quanitity = mEtOrderNum.getText().toString();   // 运送数量
        String price = mEtOrderunivalence.getText().toString(); // 单价
        String unit = StringUtil.formatString(mScanDetailInfo.getUnit());  // 单位
        String totolAccount = mTvOrderTotalAccount.getText().toString();   // 总计金额
        if (driverInfo == null) {
            showToast("司机信息为空");
            return;
        }
        if (mBindCarInfo == null || StringUtil.isBlank(mBindCarInfo.getCarNumber())) {
            showToast("请选择车辆");
            return;
        }

        // Because && binds tighter than ||, this passes when the freight weight is a number from
        // 0.5 to 99.99999 inclusive, or whenever the rule is 1 with settlement basis 1, whatever
        // the weight field holds.
        if (!StringUtil.isBlank(freightWeight) && StringUtil.isNum(freightWeight) && checkWeight(freightWeight)
                || (mScanDetailInfo.getBillingRules() == 1 && mScanDetailInfo.getSettleWeightBasis() == 1)) { // 不是发货重量结算则不必判断运费重量

        } else {
            showToast("请输入正确的货物重量,数字大于等于0.5小于99.99999");
            return;
        }

        // Counted units only require a non-blank quantity; its value is not checked as a number
        // here.
        if ("件".equals(unit) || "箱".equals(unit) || "台".equals(unit) || "块".equals(unit)) {
            if (StringUtil.isBlank(quanitity)) {
                showToast("请输入正确货物数量");
                return;
            }
        }

        // A "方" waybill needs a numeric volume from 1 to 130 inclusive.
        if ("方".equals(unit)) {
            if (StringUtil.isBlank(volume) || !StringUtil.isNum(volume) || !checkVolum(volume)) {
                showToast("请输入正确的体积,数字大于等于1小于等于130");
                return;
            }
        }

        // The quantity sent follows the unit. Example: unit "吨" with freight weight "2.5" sends
        // quantity "2.5"; unit "车" always sends "1".
        if ("方".equals(unit)) {
            quanitity = volume;
        } else if ("吨".equals(unit)) {
            quanitity = freightWeight;
        } else if ("车".equals(unit)) {
            quanitity = "1";
        }

        // A non-blank unit must also pass StringUtil.isNoNumString.
        if (!StringUtil.isBlank(unit) && !StringUtil.isNoNumString(unit)) {
            showToast("请输入正确的单位");
            return;
        }
        StringUtil.isBlank(quanitity);
        StringUtil.isBlank(price);

        // Load weight is required and sent only for a billing rule other than 0 when settlement is
        // not on basis 1, the same case that shows the load-weight row. It is entered in tons and
        // converted to kg for the request.
        if(mScanDetailInfo.getBillingRules() != 0 && mScanDetailInfo.getSettleWeightBasis() != 1) {
            if(StringUtil.isBlank(mEtLoadOrderWeight.getText().toString()) || !checkLoadWeight(mEtLoadOrderWeight.getText().toString())) {
                showToast("请填写大于等于0.5小于99.99999的发货重量");
                return;
            }
            requestAcceptOrder.setLoadingWeight(StringUtil.TonToKg(mEtLoadOrderWeight.getText().toString()));
        }

        requestAcceptOrder.setId(mId);
        requestAcceptOrder.setDriverName(driverInfo.getDriverName());
        requestAcceptOrder.setDriverIdCard(driverInfo.getIdCard());
        requestAcceptOrder.setCarNumber(mBindCarInfo.getCarNumber());
        // The freight weight is typed in tons and sent in kg, so "2.5" becomes "2500.0".
        requestAcceptOrder.setWeight(String.valueOf(Double.valueOf(freightWeight) * 1000));
        requestAcceptOrder.setQuantity(quanitity);   // 运送数量
        requestAcceptOrder.setVolume(volume); // 体积
        requestAcceptOrder.setUnitPrice(price);  // 单价
        // The total is sent as the displayed text, for example "125.00".
        requestAcceptOrder.setTotalFreightAmount(totolAccount); // 总计金额
        requestAcceptOrder.setLoadPic(mLoadPic);
        // The progress dialog is hidden again in acceptOrderSuccess or requestFail.
        showProDialogHint();
        mModel.acceptOrder(requestAcceptOrder);

    }

    /**
     * Bounds are inclusive: 0.5 and 99.99999 pass, 0.49 fails. The string must parse as a double
     * or Double.valueOf throws.
     */
    private boolean checkLoadWeight(String loadWeight) {    // 发货重量
        double load = Double.valueOf(loadWeight);
        if (load < 0.5 || load > 99.99999)
            return false;
        return true;
    }

    /**
     * Same inclusive 0.5 to 99.99999 range as the load weight; acceptOrder confirms the text is
     * numeric before calling it.
     */
    private boolean checkWeight(String weight) {   // 运费重量
        double weigh = Double.valueOf(weight);
        if (weigh < 0.5 || weigh > 99.99999)
            return false;
        return true;
    }


    /**
     * Both bounds are exclusive: 0 and 9999999.99 fail, 0.01 passes.
     */
    private boolean checkAmount(String amount) {
        double a = Double.valueOf(amount);
        if (a <= 0 || a >= 9999999.99)
            return false;

        return true;
    }

    /**
     * Inclusive 1 to 130, so 130 passes and 130.1 fails.
     */
    private boolean checkVolum(String volum) {
        double v = Double.valueOf(volum);
        if (v < 1 || v > 130)
            return false;
        return true;
    }

    /**
     * Parses the value as a number and accepts it only strictly between 0 and 9999999.99.
     */
    private boolean checkUnit(String unit) {
        double u = Double.valueOf(unit);
        if (u <= 0 || u >= 9999999.99)
            return false;

        return true;
    }

    /**
     * Completes the photo choice after a grant: mode 0 is the gallery path and mode 1 the camera
     * path, matching the two dialog options.
     */
    @Override
    public void permissinSucceed(int requestCode) {
        switch (requestCode) {
            case READ_EXTERNAL_STORAGE_CODE : // 读取本地存储权限获取成功 选择照片
                mModel.takePhoto(0);
                break;
            case CAMERA_PERMISSION_CODE:  // 选择拍照权限获取成功
                mModel.takePhoto(1);
                break;
        }
    }

    /**
     * Shows a refusal dialog with the storage or camera title and message that match the denied
     * request.
     */
    @Override
    public void permissionRefused(int requestCode) {
        switch (requestCode) {
            case READ_EXTERNAL_STORAGE_CODE:  // 读取存储卡
                CommonRefusedDialog.showRefusedDialog(this, mContext.getResources().getString(R.string.permission_storage_title),
                        mContext.getResources().getString(R.string.permission_storage_message), true);
                break;
            case CAMERA_PERMISSION_CODE:  // 打开相机
                CommonRefusedDialog.showRefusedDialog(this, mContext.getResources().getString(R.string.permission_camera_title),
                        mContext.getResources().getString(R.string.permission_camera_message), true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The model sees every result first so it can finish photo picking or capture; this
        // activity then handles only its own two request codes.
        mModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_CHOOSE_CAR) {
            if (data != null && data.hasExtra("car_num")) {
                // A returned car replaces any auto-selected one.
                mBindCarInfo = (BindCarInfo) data.getSerializableExtra("car_num");
                mTvCarNum.setText(StringUtil.formatString(mBindCarInfo.getCarNumber()));
            }
        } else if (requestCode == REQUESTCODE_CHOOSE_LEADER) {  //  选择车队长返回
            if (data != null && data.hasExtra("choose_car_leader")) {
                mCarLeaderInfo = (CarLeaderInfo) data.getSerializableExtra("choose_car_leader");
                // A null leader in the extra leaves the previous label unchanged.
                if (mCarLeaderInfo == null) {
                    return;
                }
                mTvCarLeader.setText(StringUtil.formatString(mCarLeaderInfo.getName()) + "  " + StringUtil.formatString(mCarLeaderInfo.getPhone()));
            }
        }
    }

    /**
     * Bottom sheet with gallery, camera and cancel options. Each photo option takes the photo at
     * once if the permissions are held, or else requests them and continues in permissinSucceed;
     * the sheet is dismissed in both cases.
     */
    public void ShowButtomPicDialog() {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_choose_pic)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override   //初始化子View
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        TextView tv_gra = view.findViewById(R.id.tv_select_from_gralay);
                        TextView tv_cap = view.findViewById(R.id.tv_select_from_capture);
                        TextView tv_cancle = view.findViewById(R.id.tv_cancel);
                        tv_gra.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Gallery access needs both read and write storage permission.
                                if (!checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                                    requestPermission(ScanDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_CODE);
                                    /**
                                     * 权限申请结果通过回调返回:成功在 permissinSucceed 方法中处理之后的操作,
                                     * 失败在 permissionRefused 方法中根据 requestCode 处理之后的操作
                                     * */
                                } else {
                                    mModel.takePhoto(0);
                                }
                                dialog.dismiss();
                            }
                        });
                        tv_cap.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Camera capture needs the camera and write storage permissions.
                                if (!checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                                    requestPermission(ScanDetailActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_PERMISSION_CODE);
                                } else {
                                    mModel.takePhoto(1);
                                }
                                dialog.dismiss();
                            }
                        });
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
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
    }

    /**
     * The progress dialog stays up until upLoadPicSuccess or requestFail hides it.
     */
    @Override
    public void photoSuccess(String path) {
        showProDialogHint();
        mModel.upLoadPic(path);
    }

    @Override
    public void photoFail(String message) {
        showToast(message);
    }

    @Override
    public void photoCancel() {
        showToast("您取消操作");
    }

    @Override
    public void upLoadPicSuccess(String mPicPath) {
        hideProDialogHint();
        mLlUploadPic.setVisibility(View.GONE);
        mRlPicContainer.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .load(mPicPath)
                .thumbnail(0.1f)
                .into(mIvPic);
        // The uploaded path is kept and sent as loadPic on accept, unless the photo is deleted.
        mLoadPic = mPicPath;
    }

    /**
     * Shared failure path that clears whatever progress dialog an accept or upload showed.
     */
    @Override
    public void requestFail(String message) {
        showToast(message);
        hideProDialogHint();
    }

    /**
     * Switches the page to the error state with the network message set in init.
     */
    @Override
    public void getDetailFail(String message) {
        hideProDialogHint();
        if(mMultiStateView != null) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    /**
     * Keeps a price field to at most two decimals, turns a lone "." into "0.", and stops a leading
     * zero that is not followed by a dot. Each fix calls setText, which fires the watcher again,
     * but the rewritten text passes every check, so the calls stop.
     */
    class CustomTextWatcher implements TextWatcher {
        private EditText mEtText;

        public CustomTextWatcher(EditText editText) {
            mEtText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().contains(".")) {
                // Example: "12.345" has the dot at index 2 and length 6, so 6-1-2 = 3 > 2; it is
                // cut to index 2+3 = 5, giving "12.34".
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 2+1);
                    mEtText.setText(s);
                    mEtText.setSelection(s.length());
                }
            }
            // A lone "." becomes "0." with the cursor after the dot.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                mEtText.setText(s);
                mEtText.setSelection(2);
            }
            // "05" is cut back to "0" with the cursor at 1, while "0.5" is kept because its second
            // character is the dot.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    mEtText.setText(s.subSequence(0, 1));
                    mEtText.setSelection(1);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Finishes any running MainActivity through its static instance and this page, then opens a
     * fresh MainActivity with "isScan" set to "yes".
     */
    @Override
    public void acceptOrderSuccess() {
        hideProDialogHint();
        showToast("接单成功");
        Bundle bundle = new Bundle();
        bundle.putString("isScan", "yes");

        if (MainActivity.instantce!=null){
            MainActivity.instantce.finish();
        }
        finish();
        startActivity(MainActivity.class, bundle);
    }

    @Override
    public void getCarLeaderSuccess(List<CarLeaderInfo> carLeaderInfos) {
        hideProDialogHint();
        // The leader row is revealed only for a non-empty list; an empty or null list leaves it as
        // the layout has it.
        if (carLeaderInfos != null && carLeaderInfos.size() > 0) { // 只有获取车队长列表时，"选择车队长"按钮才显示出
            mLlCarLeaderContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This callback is what switches the page to its content state. Only cars with whoCar "1" are
     * considered, and one is preselected only when exactly one matches; with none or several the
     * driver must choose.
     */
    @Override
    public void getBindCarInfoSuccess(List<BindCarInfo> carList) {
        if(mMultiStateView != null) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
        List<BindCarInfo> bindCarInfoss = new ArrayList<>();
        if(carList != null && carList.size() > 0) {
            for(BindCarInfo bindCarInfo : carList) {
                if("1".equals(bindCarInfo.getWhoCar())) {  //1：车主自己开，默认跳出来是车主自己开的车
                    bindCarInfoss.add(bindCarInfo);
                }
            }
        }

        if(bindCarInfoss.size() == 1) {
            mBindCarInfo = bindCarInfoss.get(0);
            mTvCarNum.setText(StringUtil.formatString(mBindCarInfo.getCarNumber()));
        }
    }

    @Override
    public void getScanDetailById(ScanDetailInfo scanDetailInfo) {
        mScanDetailInfo = scanDetailInfo;
        initData();
    }
}
