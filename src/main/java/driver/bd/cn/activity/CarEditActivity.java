/*
 * Loads one vehicle's record, shows it read-only, and lets the driver unlock the form, change
 * fields or images, and resubmit it. init issues the detail query, and onSuccess passes the result
 * to initData, which fills the fields and the four image slots. The first tap on the bottom button
 * switches editType from 0 to 1, and the next tap runs upLoadCarInfo, which validates the form and
 * sends a RequestSaveCar through the ICarVertifyModel. Picker choices, photo picking and image
 * uploads all go through the model, whose results return through the IVertifyCarView callbacks
 * lower down.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ruffian.library.widget.RImageView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.CarInfo;
import driver.bd.cn.entity.dto.CarInfomationInfo;
import driver.bd.cn.entity.dto.CarOcrTypeInfo;
import driver.bd.cn.entity.request.RequestSaveCar;
import driver.bd.cn.event.BindCarEvent;
import driver.bd.cn.model.ICarVertifyModel;
import driver.bd.cn.model.impl.CarVertifyModelImp;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.ButtonUtils;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IVertifyCarView;
import driver.bd.cn.widget.PointLengthFilter;
import driver.bd.cn.widget.SingleOptionsPicker;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;
import driver.bd.cn.xzpresenter.impl.EditCarImpl;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 车辆详情与修改
 */

public class CarEditActivity extends BaseActivity implements View.OnClickListener, IVertifyCarView {
    /**
     * Selects which list showPicker opens: 1 for vehicle length, 2 for vehicle model, 3 for energy
     * type. onClick sets it before opening the picker or fetching the lists, and the picker
     * callback reads it again to decide whether the tractor rules apply.
     */
    private int mCurrenSelect;
    /**
     * Index of the image slot the driver last tapped, 0 to 3, matching the cases of initStep.
     * onClick sets it, and upLoadPicSuccess reads it when the upload result arrives, so that is
     * the slot the new URL lands in.
     */
    private int mCurrentIndex;
    /**
     * Covers option lists, photo picking, image upload and the final save. It is built with this
     * activity as its view, so its results come back through the callbacks such as photoSuccess,
     * upLoadPicSuccess and saveCarSuccess.
     */
    private ICarVertifyModel mVerModel;
    /**
     * Name of the model chosen last in the model picker. It starts empty, so a first choice other
     * than the tractor model does not clear the length and weight fields.
     */
    private String mLastSelectCarType = "";
    /**
     * Option lists for showPicker. The model and length lists stay null until getCarInfomation
     * delivers them; the energy list is filled in init.
     */
    private List<CarInfomationInfo.CarDesInfo> mCarModelList, mCarLengthList, mCarEngerList;
    //0 只读，1 编辑
    private int editType = 0;
    /**
     * Read from the launching Intent's "carNo" extra and sent with the detail query;
     * getStringExtra gives null when the extra is absent.
     */
    private String carNo;

    @BindView(R.id.ev_licens_organization)
    EditText mEtCarLicensOrganization;
    @BindView(R.id.et_car_ower)
    EditText mEtCarOwer;
    @BindView(R.id.tv_authority_date)
    TextView mtvAuthorityDate;
    @BindView(R.id.tv_car_length)
    TextView mTvCarLength;
    @BindView(R.id.tv_car_num)
    EditText mTvCarNum;
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;
    @BindView(R.id.tv_drive_date)
    TextView tv_drive_date;
    @BindView(R.id.tv_regist_date)
    TextView mTvRegistDate;
    /**
     * Despite its name this view holds the plate colour: initData fills it from
     * getVehicleNumberColor, and showColorPicker writes the chosen colour into it.
     */
    @BindView(R.id.tv_car_enger)
    TextView mTvCarEneger;
    @BindView(R.id.et_full_weight)
    EditText mEtFullWeight;
    @BindView(R.id.tv_enger_type)
    TextView mTvEngerType;

    @BindView(R.id.et_vehicle_num)
    EditText mEtVehicleNum;
    /**
     * Each of the four slot image views keeps its current image URL as its tag. initData or
     * initStep sets the tag, and upLoadCarInfo copies it into the request only when it is
     * non-null.
     */
    @BindView(R.id.iv_bxk)
    RImageView mIvBxk;
    @BindView(R.id.iv_dlxkz)
    RImageView mIvDlxkz;
    @BindView(R.id.iv_dlysxkz)
    RImageView mIvDlysxkz;
    @BindView(R.id.iv_rchz)
    RImageView mIvRchz;
    /**
     * Bottom action button. Its first tap turns on edit mode and later taps save. initData
     * disables it while the record's status is "0".
     */
    @BindView(R.id.ll_do_next)
    LinearLayout mLlDoNext;
    @BindView(R.id.ll_step_four)
    LinearLayout mLlStepFour;
    @BindView(R.id.ll_step_one)
    LinearLayout mLlStepOne;
    @BindView(R.id.ll_step_three)
    LinearLayout mLlStepThree;
    @BindView(R.id.ll_step_two)
    LinearLayout mLlStepTwo;
    @BindView(R.id.rv_bxk)
    RelativeLayout mRvBxk;
    @BindView(R.id.rv_dlxkz)
    RelativeLayout mRvDlxkz;
    @BindView(R.id.rv_rchz)
    RelativeLayout mRvRchz;
    @BindView(R.id.rv_dlysxkz)
    RelativeLayout mRvdlysxkz;

    @BindView(R.id.tv_step_four)
    TextView mTvStepFour;
    @BindView(R.id.tv_step_one)
    TextView mTvStepOne;
    @BindView(R.id.tv_step_three)
    TextView mTvStepThree;
    @BindView(R.id.tv_step_two)
    TextView mTvStepTwo;

    /**
     * Rated load weight. The tractor preset fills and locks this field together with the gross
     * weight and length fields.
     */
    @BindView(R.id.et_car_weight)
    EditText mEtCarWeight;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    @BindView(R.id.iv_cast_rchz)
    RImageView mIvCastRchz;
    @BindView(R.id.iv_cast_bxk)
    RImageView mIvCastBxk;
    @BindView(R.id.iv_cast_dlxkz)
    RImageView mIvCastDlxkz;
    @BindView(R.id.iv_cast_dlysxkz)
    RImageView mIvCastDlysxkz;
    @BindView(R.id.et_use_type)
    EditText mEtCarUseType;

    @BindView(R.id.et_transportlicense_num)
    EditText mEtroadTransportLicenseNumber;
    @BindView(R.id.tv_roadtransportlicense_date)
    TextView mTvRoadTransportLicenseDate;
    /**
     * Visible only while the tractor model is the current model choice, next to the locked length
     * and weight fields.
     */
    @BindView(R.id.tv_truck_tractor_tips)
    TextView mTvTruckTractorTips;

    @BindView(R.id.tv_road_operative_license)
    EditText mEtRoadOperativeLicense;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_edit_car;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * Runs the vehicle detail query; its result reaches onSuccess carrying the request code given
     * to queryvehicleinfo.
     */
    private EditCarImpl editCarImpl;
    /**
     * Record from the last detail query. upLoadCarInfo copies its id and driving-licence image
     * into the save request, so the query must have succeeded before a save.
     */
    private CarInfo mCarInfo;

    /**
     * The query is sent before setEditView, so the read-only state is already in place while the
     * record loads. initData later replaces the button text once the data arrives.
     */
    @Override
    protected void init() {
        carNo = getIntent().getStringExtra("carNo");
        editCarImpl = new EditCarImpl(this);
        mVerModel = new CarVertifyModelImp(this, this);
        // The energy options are built here instead of fetched, so the energy picker opens without
        // waiting for the model.
        mCarEngerList = new ArrayList<>();
        mCarEngerList.add(new CarInfomationInfo.CarDesInfo("汽油"));
        mCarEngerList.add(new CarInfomationInfo.CarDesInfo("柴油"));
        mCarEngerList.add(new CarInfomationInfo.CarDesInfo("电"));
        mCarEngerList.add(new CarInfomationInfo.CarDesInfo("天然气"));
        mCarEngerList.add(new CarInfomationInfo.CarDesInfo("其他"));
        // The same filter instance is installed on both weight fields.
        PointLengthFilter filter = new PointLengthFilter(5);
        mEtCarWeight.setFilters(new InputFilter[]{filter});
        mEtFullWeight.setFilters(new InputFilter[]{filter});
        initListener();
        editCarImpl.queryvehicleinfo(1001, carNo);
        setEditView();
    }

    /**
     * Only request code 1001, the detail query, fills the form. The cast to CarInfo relies on that
     * request carrying a CarInfo payload. Any other code only hides the progress dialog.
     */
    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        super.onSuccess(model, requestCode);
        hideProDialogHint();
        if (requestCode == 1001) {
            mCarInfo = (CarInfo) model.getData();
            initData();
        }
    }

    @Override
    public void onError(int errCode, String errMsg, int requestCode) {
        // Every failed request, whatever its code, hides the progress dialog and shows the server
        // message.
        super.onError(errCode, errMsg, requestCode);
        hideProDialogHint();
        showToast(errMsg);
    }

    /**
     * 根据编辑状态切换页面
     */
    private void setEditView() {
        // Both branches toggle the same nine text inputs. The picker-backed text views are not
        // disabled here, because onClick ignores their taps unless editType is 1.
        if (editType == 0) {
            setCentreTitle("车辆详情");
            mTvCarNum.setEnabled(false);
            mEtVehicleNum.setEnabled(false);
            mEtCarOwer.setEnabled(false);
            mEtCarUseType.setEnabled(false);
            mEtCarLicensOrganization.setEnabled(false);
            mEtCarWeight.setEnabled(false);
            mEtFullWeight.setEnabled(false);
            mEtroadTransportLicenseNumber.setEnabled(false);
            mEtRoadOperativeLicense.setEnabled(false);
            tv_commit.setText("车辆信息修改");
        } else if (1 == editType) {
            setCentreTitle("车辆修改");
            mTvCarNum.setEnabled(true);
            mEtVehicleNum.setEnabled(true);
            mEtCarOwer.setEnabled(true);
            mEtCarUseType.setEnabled(true);
            mEtCarLicensOrganization.setEnabled(true);
            mEtCarWeight.setEnabled(true);
            mEtFullWeight.setEnabled(true);
            mEtroadTransportLicenseNumber.setEnabled(true);
            mEtRoadOperativeLicense.setEnabled(true);
            tv_commit.setText("保存");
        }
    }

    /**
     * 填充数据
     */
    private void initData() {
        // With a null record nothing is filled, and the button keeps the text setEditView gave it.
        if (mCarInfo != null) {
            // 车牌号
            mTvCarNum.setText(StringUtil.formatString(mCarInfo.getVehicleNumber()));
            mTvCarEneger.setText(StringUtil.formatString(mCarInfo.getVehicleNumberColor()));

            tv_drive_date.setText(StringUtil.formatString(mCarInfo.getVehicleLicenceDate()));
            mTvCarType.setText(StringUtil.formatString(mCarInfo.getVehicleModel()));
            mTvCarLength.setText(StringUtil.formatString(mCarInfo.getVehicleLength()));
            mEtVehicleNum.setText(StringUtil.formatString(mCarInfo.getVin()));
            mTvEngerType.setText(StringUtil.formatString(mCarInfo.getEnergyType()));
            mEtCarOwer.setText(StringUtil.formatString(mCarInfo.getVehicleOwner()));
            mEtCarUseType.setText(StringUtil.formatString(mCarInfo.getUseProperty()));
            mEtCarLicensOrganization.setText(StringUtil.formatString(mCarInfo.getLicenseIssuingAgencies()));
            mTvRegistDate.setText(StringUtil.formatString(mCarInfo.getRegisterDate()));
            mtvAuthorityDate.setText(StringUtil.formatString(mCarInfo.getReleaseDate()));
            // Weights are shown through StringUtil.kgToTon, and upLoadCarInfo converts the field
            // text back with TonToKg before sending it.
            mEtCarWeight.setText(StringUtil.kgToTon(mCarInfo.getLoadWeight()));
            mEtFullWeight.setText(StringUtil.kgToTon(mCarInfo.getMaxWeight()));
            mEtRoadOperativeLicense.setText(StringUtil.formatString(mCarInfo.getRoadTransportOperation()));
            mEtroadTransportLicenseNumber.setText(StringUtil.formatString(mCarInfo.getRoadTransport()));
            mTvRoadTransportLicenseDate.setText(StringUtil.formatString(mCarInfo.getRoadTransportTime()));

            // Each of the four image blocks does the same work as the matching initStep case: it
            // marks the step done, shows its overlay, loads the picture and stores the URL as the
            // tag.
            if (!StringUtil.isBlank(mCarInfo.getRoadTransportImage())) {
                //道路运输证
                mLlStepOne.setBackground(getDrawable(R.drawable.bg_vertify_left_do));
                mTvStepOne.setVisibility(View.VISIBLE);
                mIvCastDlxkz.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mCarInfo.getRoadTransportImage()).into(mIvDlxkz);
                mIvDlxkz.setTag(mCarInfo.getRoadTransportImage());
            }

            if (!StringUtil.isBlank(mCarInfo.getRoadTransportOperationImage())) {
                mLlStepTwo.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepTwo.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mCarInfo.getRoadTransportOperationImage()).into(mIvDlysxkz);
                mIvDlysxkz.setTag(mCarInfo.getRoadTransportOperationImage());
                mIvCastDlysxkz.setVisibility(View.VISIBLE);
            }

            if (!StringUtil.isBlank(mCarInfo.getWithVehicleImage())) {
                mLlStepThree.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepThree.setVisibility(View.VISIBLE);
                mIvCastRchz.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mCarInfo.getWithVehicleImage()).into(mIvRchz);
                mIvRchz.setTag(mCarInfo.getWithVehicleImage());
            }

            if (!StringUtil.isBlank(mCarInfo.getInsuranceCardImage())) {
                mLlStepFour.setBackground(getDrawable(R.drawable.bg_vertify_right_do));
                mTvStepFour.setVisibility(View.VISIBLE);
                mIvCastBxk.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mCarInfo.getInsuranceCardImage()).into(mIvBxk);
                mIvBxk.setTag(mCarInfo.getInsuranceCardImage());
            }

            // Status "0" disables the bottom button and gives it an in-review label, so the driver
            // can reach neither edit mode nor saving. Any other status, null included, leaves the
            // button usable.
            if ("0".equals(mCarInfo.getStatus())) {
                tv_commit.setText("人工认证中");
                mLlDoNext.setEnabled(false);
            } else {
                tv_commit.setText("车辆信息修改");
                mLlDoNext.setEnabled(true);
            }
        }
    }

    /**
     * 点击监听
     */
    private void initListener() {
        // Each registered control goes to the single onClick switch. The plain text inputs are not
        // registered because they are edited in place once setEditView enables them.
        mRvdlysxkz.setOnClickListener(this);
        mRvDlxkz.setOnClickListener(this);
        mRvRchz.setOnClickListener(this);
        mRvBxk.setOnClickListener(this);
        mLlDoNext.setOnClickListener(this);
        mTvCarType.setOnClickListener(this);
        mTvCarLength.setOnClickListener(this);
        mTvEngerType.setOnClickListener(this);
        mTvRegistDate.setOnClickListener(this);
        mtvAuthorityDate.setOnClickListener(this);
        mTvRoadTransportLicenseDate.setOnClickListener(this);
        mTvCarEneger.setOnClickListener(this);
        tv_drive_date.setOnClickListener(this);
    }

    /**
     * 打开相机
     */
    private void oppenCamera() {
        // The source dialog opens only when RxPermissions reports that all three requested
        // permissions were granted; otherwise the user sees a toast and nothing else happens.
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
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
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // The switch uses the tapped view's id. All cases except the bottom button do nothing
        // while editType is 0.
        switch (view.getId()) {
            case R.id.ll_do_next:
                //如果当前是只读，下一步改成编辑
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_do_next)) {
                    if (editType == 0) {
                        editType = 1;
                        setEditView();
                    } else if (1 == editType) {
                        upLoadCarInfo();
                    }
                }
                break;
            case R.id.tv_enger_type:
                if (editType == 1) {
                    mCurrenSelect = 3;
                    showPicker();
                }
                break;
            case R.id.tv_car_enger:
                if (editType == 1) {
                    showColorPicker();
                }
                break;
            case R.id.tv_car_type:
                if (editType == 1) {
                    mCurrenSelect = 2;
                    // getCarInfomation fills the model and length lists together, so checking the
                    // length list is enough for either tap. mCurrenSelect is set first so that the
                    // later callback opens the right picker.
                    if (mCarLengthList != null) {
                        showPicker();
                    } else {
                        mVerModel.getCarInfomation();
                    }
                }
                break;
            case R.id.tv_car_length:
                if (editType == 1) {
                    mCurrenSelect = 1;
                    if (mCarLengthList != null) {
                        showPicker();
                    } else {
                        mVerModel.getCarInfomation();
                    }
                }
                break;
            case R.id.tv_regist_date:
                if (editType == 1) {
                    showTimerPicker(mTvRegistDate);
                }
                break;
            case R.id.tv_drive_date:
                if (editType == 1) {
                    showTimerPicker(tv_drive_date);
                }
                break;
            case R.id.tv_authority_date:
                if (editType == 1) {
                    showTimerPicker(mtvAuthorityDate);
                }
                break;
            case R.id.tv_roadtransportlicense_date:
                if (editType == 1) {
                    showTimerPicker(mTvRoadTransportLicenseDate);
                }
                break;
            case R.id.rv_dlxkz:
                if (editType == 1) {
                    // oppenCamera only starts an asynchronous permission request, so mCurrentIndex
                    // is set before any photo or upload result can come back.
                    oppenCamera();
                    mCurrentIndex = 0;
                }
                break;
            case R.id.rv_dlysxkz:
                if (editType == 1) {
                    oppenCamera();
                    mCurrentIndex = 1;
                }
                break;
            case R.id.rv_rchz:
                if (editType == 1) {
                    oppenCamera();
                    mCurrentIndex = 2;
                }
                break;
            case R.id.rv_bxk:
                if (editType == 1) {
                    oppenCamera();
                    mCurrentIndex = 3;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择颜色
     */
    private void showColorPicker() {
        // The three plate colours are rebuilt on each call, and the picker receives the colour
        // view as its target.
        List<CarInfomationInfo.CarDesInfo> list = new ArrayList<>();
        list.add(new CarInfomationInfo.CarDesInfo("蓝色"));
        list.add(new CarInfomationInfo.CarDesInfo("黄色"));
        list.add(new CarInfomationInfo.CarDesInfo("绿色"));
        SingleOptionsPicker.openOptionsPicker(this, list, "车牌颜色", mTvCarEneger);
    }

    /**
     * 更新每一步骤的状态
     *
     * @param flowType
     */
    private void initStep(int flowType, String imageUrl) {
        // upLoadPicSuccess calls this with mCurrentIndex. Slots 0 and 3 are the ends of the step
        // bar, so they get the left and right backgrounds and the middle slots get the mid one.
        // Any index outside 0 to 3 changes nothing.
        switch (flowType) {
            case 0:
                mLlStepOne.setBackground(getDrawable(R.drawable.bg_vertify_left_do));
                mTvStepOne.setVisibility(View.VISIBLE);
                mIvCastDlxkz.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(imageUrl).into(mIvDlxkz);
                mIvDlxkz.setTag(imageUrl);
                break;
            case 1:
                mLlStepTwo.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepTwo.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(imageUrl).into(mIvDlysxkz);
                mIvDlysxkz.setTag(imageUrl);
                mIvCastDlysxkz.setVisibility(View.VISIBLE);
                break;
            case 2:
                mLlStepThree.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepThree.setVisibility(View.VISIBLE);
                mIvCastRchz.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(imageUrl).into(mIvRchz);
                mIvRchz.setTag(imageUrl);
                break;
            case 3:
                mLlStepFour.setBackground(getDrawable(R.drawable.bg_vertify_right_do));
                mTvStepFour.setVisibility(View.VISIBLE);
                mIvCastBxk.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(imageUrl).into(mIvBxk);
                mIvBxk.setTag(imageUrl);
                break;
            default:
                break;
        }
    }

    /**
     * 车辆信息提交
     */
    private void upLoadCarInfo() {
        // Reads every field, stops at the first failing check with a toast, and only after all
        // checks pass shows progress and sends the request. The progress dialog is hidden again in
        // saveCarSuccess or requestFail.
        String carLength = mTvCarLength.getText().toString();
        String carType = mTvCarType.getText().toString();
        String carEnerge = mTvCarEneger.getText().toString();
        String driveDate = tv_drive_date.getText().toString();
        String carNum = mTvCarNum.getText().toString();
        String carWeight = mEtCarWeight.getText().toString();
        String carEnergyType = mTvEngerType.getText().toString();
        String carVinNo = mEtVehicleNum.getText().toString();
        String carOwner = mEtCarOwer.getText().toString();
        String useProperty = mEtCarUseType.getText().toString();
        String issueAuthority = mEtCarLicensOrganization.getText().toString();
        String registDate = mTvRegistDate.getText().toString();
        String authorityDate = mtvAuthorityDate.getText().toString();
        String FullWeight = mEtFullWeight.getText().toString();
        // loadWeight reads the same field as carWeight; the weight checks and the request use
        // loadWeight.
        String loadWeight = mEtCarWeight.getText().toString();
        String roadOperativeLicense = mEtRoadOperativeLicense.getText().toString();
        String roadTransportLicenseNumber = mEtroadTransportLicenseNumber.getText().toString();
        String roadTransportLicenseDate = mTvRoadTransportLicenseDate.getText().toString();

        // The checks run in screen order, so the toast names the first invalid field and not every
        // invalid field.
        if (!StringUtil.isCarnumberNO(carNum)) {
            showToast("车牌号错误，请重新输入");
            return;
        }

        if (StringUtil.isBlank(carEnerge)) {
            showToast("请选择车牌颜色");
            return;
        }

        if (StringUtil.isBlank(driveDate)) {
            showToast("请选择行驶证有效期");
            return;
        }
        // The blank check runs first because isDateValid treats empty text as valid.
        if (!isDateValid(driveDate)) {
            showToast("请选择正确的行驶证有效期");
            return;
        }

        if (StringUtil.isBlank(carType)) {
            showToast("请选择车型");
            return;
        }

        if (StringUtil.isBlank(carLength)) {
            showToast("请选择车长");
            return;
        }

        if (StringUtil.isBlank(carVinNo) || StringUtil.isSpecalString(carVinNo)) {
            showToast("请输入正确车架号,不能包含特殊字符");
            return;
        }

        if (StringUtil.isBlank(carEnergyType)) {
            showToast("请选择能源类型");
            return;
        }

        if (StringUtil.isBlank(carOwner) || StringUtil.isSpecalString(carOwner)) {
            showToast("请输入正确车辆所有人,不能包含特殊字符");
            return;
        }

        if (StringUtil.isBlank(registDate)) {
            showToast("请选择注册日期");
            return;
        }
        if (!isDateValid(registDate)) {
            showToast("请选择正确的注册日期");
            return;
        }

        if (StringUtil.isBlank(authorityDate)) {
            showToast("请选择发证日期");
            return;
        }
        if (!isDateValid(authorityDate)) {
            showToast("请选择正确的发证日期");
            return;
        }

        if (StringUtil.isBlank(roadTransportLicenseDate)) {
            showToast("请选择道路运输证有效期");
            return;
        }
        if (!isDateValid(roadTransportLicenseDate)) {
            showToast("请选择正确的道路运输证有效期");
            return;
        }

        if (StringUtil.isBlank(useProperty) || StringUtil.isSpecalString(useProperty)) {
            showToast("请输入正确使用性质,不能包含特殊字符");
            return;
        }

        if (StringUtil.isBlank(issueAuthority)) {
            showToast("请输入发证机关");
            return;
        }

        if (StringUtil.isSpecalString(issueAuthority)) {
            showToast("发证机关不能包含特殊字符");
            return;
        }

        // The text must pass isNum before checkWeight, because checkWeight parses with
        // Double.valueOf. For example "0.5" fails the open lower bound and "0.6" passes.
        if (StringUtil.isBlank(loadWeight) || !StringUtil.isNum(loadWeight) || !checkWeight(loadWeight)) {
            showToast("请输入正确的核定载重,数字大于0.5小于99.99999");
            return;
        }

        if (StringUtil.isBlank(FullWeight) || !StringUtil.isNum(FullWeight) || !checkWeight(FullWeight)) {
            showToast("请输入正确的总质量,数字大于0.5小于99.99999");
            return;
        }

        if (StringUtil.isBlank(roadTransportLicenseNumber)) {
            showToast("请输入正确的道路运输许可证号");
            return;
        }

        // This runs only after both weights passed isNum and checkWeight. Equal values are
        // rejected: 33 and 33 fails, while the tractor preset of 40 over 33 passes.
        if (Double.valueOf(FullWeight) <= Double.valueOf(loadWeight)) {
            showToast("总重量必须大于核定载重量");
            return;
        }

        showProDialogHint();
        RequestSaveCar saveCar = new RequestSaveCar();
        // The id and driving-licence image come from the loaded record, because the form has no
        // control for either; the mobile number field gets mToken.
        saveCar.setId(mCarInfo.getId());
        saveCar.setCarLength(carLength);
        saveCar.setCarModel(carType);
        saveCar.setCarNumber(carNum);
        saveCar.setCarNumberColor(carEnerge);
        saveCar.setVehicleLicenceDate(driveDate);
        saveCar.setDrivingLicenseImage(mCarInfo.getDrivingLicenseImage());
        saveCar.setMobileNumber(mToken);
        saveCar.setVin(carVinNo);
        saveCar.setEnergyType(carEnergyType);
        saveCar.setCarOwner(carOwner);
        saveCar.setUseProperty(useProperty);
        saveCar.setInstitution(issueAuthority);
        saveCar.setRegisterDate(registDate);
        saveCar.setRoadTransportLicenseTime(roadTransportLicenseDate);
        saveCar.setIssueDate(authorityDate);
        saveCar.setTotalWeight(StringUtil.TonToKg(FullWeight));
        saveCar.setLoadWeight(StringUtil.TonToKg(loadWeight));
        saveCar.setBusinessNo(roadOperativeLicense);
        saveCar.setRoadTransportLicenseNumber(roadTransportLicenseNumber);
        if (mIvDlxkz.getTag() != null) {
            saveCar.setRoadTransportLicenseImage((String) mIvDlxkz.getTag());
        }
        if (mIvDlysxkz.getTag() != null) {
            saveCar.setBusinessImage((String) mIvDlysxkz.getTag());
        }
        if (mIvBxk.getTag() != null) {
            saveCar.setInsuranceCardImage((String) mIvBxk.getTag());
        }
        if (mIvRchz.getTag() != null) {
            saveCar.setWithCarImage((String) mIvRchz.getTag());
        }
        // The model reports the save result through saveCarSuccess, which closes the screen.
        saveCar.setKey("saveCar");
        mVerModel.saveCar(saveCar, null);
    }

    /**
     * Checks for strict yyyy-MM-dd. With lenient parsing off, a month of 13 or a day of 32 throws
     * ParseException instead of rolling over into the next month or year. Empty text returns true,
     * so callers test for blank first.
     */
    private boolean isDateValid(String date) {
        if (TextUtils.isEmpty(date)) {
            return true;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            format.parse(date);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    /**
     * Both bounds are exclusive: "0.5" and "99.99999" fail, while "0.51" and "99.9" pass.
     * Non-numeric text makes Double.valueOf throw NumberFormatException, so callers check isNum
     * first.
     */
    private boolean checkWeight(String weight) {
        if (Double.valueOf(weight) <= 0.5 || Double.valueOf(weight) >= 99.99999) {
            return false;
        }
        return true;
    }

    /**
     * The model gets the result before the base class, because the photo picking started through
     * takePhoto returns here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mVerModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every slot uploads in the same way. The slot that receives the image is chosen later by
     * mCurrentIndex in upLoadPicSuccess, not by this switch. The progress shown here is hidden in
     * upLoadPicSuccess or requestFail.
     */
    @Override
    public void photoSuccess(String path) {
        //图片，去上传
        showProDialogHint();
        switch (mCurrentIndex) {
            case 0://道路运输证
                mVerModel.upLoadPic(path);
                break;
            case 1://营业证
                mVerModel.upLoadPic(path);
                break;
            case 2://车辆合照
                mVerModel.upLoadPic(path);
                break;
            case 3://保险卡
                mVerModel.upLoadPic(path);
                break;
        }
    }

    /**
     * Only a toast is shown; no progress dialog is open at this point, because photoSuccess is
     * what opens one.
     */
    @Override
    public void photoFail(String error) {
        showToast(error);
    }

    /**
     * Sends the uploaded URL to the slot recorded in mCurrentIndex. The slot's tag, and so the
     * image URL sent with the save, changes only at this point.
     */
    @Override
    public void upLoadPicSuccess(String imageUrl) {
        hideProDialogHint();
        initStep(mCurrentIndex, imageUrl);
    }

    /**
     * Shared failure path for the model's requests: it hides progress and shows the message, and
     * leaves the form and the slot tags unchanged.
     */
    @Override
    public void requestFail(String error) {
        hideProDialogHint();
        showToast(error);
    }

    /**
     * Posts BindCarEvent(true) on the default EventBus so subscribers elsewhere can react to the
     * save, then closes the screen.
     */
    @Override
    public void saveCarSuccess() {
        showToast("添加成功");
        EventBus.getDefault().post(new BindCarEvent(true));
        hideProDialogHint();
        finish();
    }

    /**
     * One response fills both the model and length lists, then opens whichever of the two pickers
     * mCurrenSelect names.
     */
    @Override
    public void getCarInfomation(CarInfomationInfo carInfomationInfo) {
        mCarModelList = carInfomationInfo.getCarModels();
        mCarLengthList = carInfomationInfo.getCarLength();
        showPicker();
    }

    /**
     * Writes the road transport licence number the model returns into its field, whatever editType
     * is.
     */
    @Override
    public void getRoadTransportLicenseNumberSuccess(CarOcrTypeInfo info) {
        mEtroadTransportLicenseNumber.setText(info.getRoadTransportLicenseNumber());
    }

    /**
     * Maps mCurrenSelect to its target view, option list and title. The values are copied into
     * finalData1 and finalTextView so the anonymous listener can use them.
     */
    private void showPicker() {
        List finalData = null;
        TextView targetView = null;
        String type = "";
        switch (mCurrenSelect) {
            case 1://车长
                targetView = mTvCarLength;
                finalData = mCarLengthList;
                type = "车长";
                break;
            case 2://车型
                targetView = mTvCarType;
                finalData = mCarModelList;
                type = "车型";
                break;
            case 3://能源类型
                targetView = mTvEngerType;
                finalData = mCarEngerList;
                type = "能源类型";
                break;
        }
        List finalData1 = finalData;
        TextView finalTextView = targetView;
        SingleOptionsPicker.openOptionsPicker(this, finalData1, type, targetView, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Choosing the tractor model presets length 13, load 33 and gross 40 and locks
                // those three fields. Moving from the tractor to another model clears and unlocks
                // them, while switching between two other models leaves the user's entries alone.
                if (mCurrenSelect == 2) {//车型
                    // 牵引车使用固定的车长与载重
                    if ("牵引车".equals(((CarInfomationInfo.CarDesInfo) finalData1.get(options1)).getName())) {
                        mTvCarLength.setText("13");
                        mEtCarWeight.setText("33");
                        mEtFullWeight.setText("40");
                        mTvCarLength.setEnabled(false);
                        mEtCarWeight.setEnabled(false);
                        mEtFullWeight.setEnabled(false);
                        mTvTruckTractorTips.setVisibility(View.VISIBLE);
                    } else {
                        mTvTruckTractorTips.setVisibility(View.GONE);
                        if ("牵引车".equals(mLastSelectCarType)) {
                            mTvCarLength.setText("");
                            mEtCarWeight.setText("");
                            mEtFullWeight.setText("");
                            mTvCarLength.setEnabled(true);
                            mEtCarWeight.setEnabled(true);
                            mEtFullWeight.setEnabled(true);
                        }
                    }
                    // This is recorded after the comparison above, so mLastSelectCarType still
                    // held the previous choice when it was checked.
                    mLastSelectCarType = ((CarInfomationInfo.CarDesInfo) finalData1.get(options1)).getName();
                }
                // The chosen option's name goes into the target view for all three pickers, after
                // any tractor handling.
                finalTextView.setText(((CarInfomationInfo.CarDesInfo) finalData1.get(options1)).getName());
            }
        });
    }


    /**
     * 底部选择图片弹框
     */
    public void ShowButtomPicDialog() {
        // Opens a full-width bottom dialog. The gallery option calls takePhoto(0) and the capture
        // option calls takePhoto(1); each option and cancel then dismisses the dialog. The picked
        // photo comes back through onActivityResult.
        new HowsoDialog
                .Builder(mContext)
                .setDialogView(R.layout.dialog_choose_pic)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View itemView, int layoutRes) {
                        TextView pickPhoto = itemView.findViewById(R.id.tv_select_from_gralay);
                        TextView takePhoto = itemView.findViewById(R.id.tv_select_from_capture);
                        TextView cancel = itemView.findViewById(R.id.tv_cancel);
                        pickPhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVerModel.takePhoto(0);
                                dialog.dismiss();
                            }
                        });
                        takePhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVerModel.takePhoto(1);
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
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
     * 底部选择时间弹框
     */
    private void showTimerPicker(TextView target) {
        // Only the first three of the six column flags are on. The text written into the target
        // must parse as yyyy-MM-dd to pass isDateValid when the form is saved.
        boolean[] type = {true, true, true, false, false, false};
        SingleOptionsPicker.openTimeOptionsPicker(this, "时间选择", type, target);
    }

    @Override
    public void photoCancel() {

    }
}
