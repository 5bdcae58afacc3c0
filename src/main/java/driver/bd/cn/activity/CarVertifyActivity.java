/*
 * Collects and checks a vehicle's certification data, shows up to four document photos, and
 * submits them. init reads an optional CarInfo and a from_inner flag from the extras, fills the
 * form, and may ask the model for the road transport license number. Pickers fill the text fields.
 * A photo slot goes through a permission request, a source dialog, the model's photo and upload
 * calls, and then initStep. upLoadCarInfo checks the fields in a fixed order and sends a
 * RequestSaveCar whose image URLs are read back from the image views' tags.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import driver.bd.cn.util.ButtonUtils;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IVertifyCarView;
import driver.bd.cn.widget.PointLengthFilter;
import driver.bd.cn.widget.SingleOptionsPicker;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 车辆认证: 行驶证识别之后补全车辆信息与四项证件照片并提交
 */
public class CarVertifyActivity extends BaseActivity implements View.OnClickListener, IVertifyCarView {

    /**
     * These views are used from init onward but are never looked up in this class, so they must
     * already be bound when init runs.
     */
    LinearLayout mLlStepOne;
    LinearLayout mLlStepTwo;
    LinearLayout mLlStepThree;
    LinearLayout mLlStepFour;
    TextView mTvStepOne;
    TextView mTvStepTwo;
    TextView mTvStepThree;
    TextView mTvStepFour;
    RelativeLayout mRvdlysxkz;
    RelativeLayout mRvDlxkz;
    RelativeLayout mRvRchz;
    RelativeLayout mRvBxk;
    /**
     * Each of the four photo views carries its uploaded image URL as a tag. initStep sets the tag
     * and upLoadCarInfo reads it.
     */
    RImageView mIvDlysxkz;
    RImageView mIvDlxkz;
    RImageView mIvRchz;
    RImageView mIvBxk;
    /**
     * Each overlay view is made visible once its matching slot has a photo.
     */
    RImageView mIvCastDlysxkz;
    RImageView mIvCastDlxkz;
    RImageView mIvCastRchz;
    RImageView mIvCastBxk;
    TextView mTvCarNum;
    TextView mTvCarType;
    TextView mTvCarLength;
    /**
     * Despite its name, mTvCarEneger holds the plate color. It is filled from getCarNumberColor
     * and picked from a three-color list.
     */
    TextView mTvCarEneger;
    EditText mEtVehicleNum;
    EditText mEtCarOwer;
    TextView mTvEngerType;
    EditText mEtCarUseType;
    EditText mEtCarLicensOrganization;
    TextView mTvRegistDate;
    TextView mtvAuthorityDate;
    LinearLayout mLlDoNext;
    EditText mEtCarWeight;
    EditText mEtFullWeight;
    EditText mEtRoadOperativeLicense;
    EditText mEtroadTransportLicenseNumber;
    TextView mTvRoadTransportLicenseDate;
    TextView mTvTruckTractorTips;
    TextView tv_drive_date;

    private ICarVertifyModel mVerModel;
    /**
     * mCarInfo is never null after init. It supplies the id, the driving license image and the
     * trailer value to the save request.
     */
    private CarInfo mCarInfo;
    /**
     * When this is false, a successful save also brings MainActivity to the front.
     */
    private boolean mFromInner;
    //1 车长，2 车型，3 能源类型
    private int mCurrenSelect;
    //0 道路运输证，1 营业证，2 车辆合照，3 保险卡
    private int mCurrentIndex;
    /**
     * This starts empty, so the first non-tractor pick never clears the length or weight fields.
     */
    private String mLastSelectCarType = "";
    /**
     * The model and length lists stay null until getCarInfomation answers. The energy list is
     * built in init.
     */
    private List<CarInfomationInfo.CarDesInfo> mCarModelList, mCarLengthList, mCarEngerList;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_edit_car;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("车辆认证");
        mVerModel = new CarVertifyModelImp(this, this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCarInfo = (CarInfo) bundle.getSerializable("car_info");
            mFromInner = bundle.getBoolean("from_inner", false);
        }
        // If the extras or car_info are missing, an empty CarInfo is used, so later getter calls
        // always have an object.
        if (mCarInfo == null) {
            mCarInfo = new CarInfo();
        }
        mCarEngerList = new ArrayList<>();
        mCarEngerList.add(new CarInfomationInfo.CarDesInfo("汽油"));
        mCarEngerList.add(new CarInfomationInfo.CarDesInfo("柴油"));
        mCarEngerList.add(new CarInfomationInfo.CarDesInfo("电"));
        mCarEngerList.add(new CarInfomationInfo.CarDesInfo("天然气"));
        mCarEngerList.add(new CarInfomationInfo.CarDesInfo("其他"));
        // Both weight fields share one PointLengthFilter built with 5, and it replaces any filters
        // already set on them.
        PointLengthFilter filter = new PointLengthFilter(5);
        mEtCarWeight.setFilters(new InputFilter[]{filter});
        mEtFullWeight.setFilters(new InputFilter[]{filter});
        ((TextView) findViewById(R.id.tv_commit)).setText("提交认证");
        // 车牌已在行驶证识别页校验过唯一性
        mTvCarNum.setEnabled(false);
        initData();
        initListener();
        // The road transport license number is requested only when none is known yet and a plate
        // number exists. The answer lands in getRoadTransportLicenseNumberSuccess.
        if (StringUtil.isBlank(mCarInfo.getRoadTransportLicenseNumber()) && !StringUtil.isBlank(mCarInfo.getCarNumber())) {
            mVerModel.getCarOcrType(mCarInfo.getCarNumber(), mCarInfo.getCarNumberColor());
        }
    }

    /**
     * 填充上一步识别或已有的车辆信息
     */
    private void initData() {
        mTvCarNum.setText(StringUtil.formatString(mCarInfo.getCarNumber()));
        mTvCarEneger.setText(StringUtil.formatString(mCarInfo.getCarNumberColor()));
        tv_drive_date.setText(StringUtil.formatString(mCarInfo.getVehicleLicenceDate()));
        mTvCarType.setText(StringUtil.formatString(mCarInfo.getCarModel()));
        mTvCarLength.setText(StringUtil.formatString(mCarInfo.getCarLength()));
        mEtVehicleNum.setText(StringUtil.formatString(mCarInfo.getVin()));
        mTvEngerType.setText(StringUtil.formatString(mCarInfo.getEnergyType()));
        mEtCarOwer.setText(StringUtil.formatString(mCarInfo.getCarOwner()));
        mEtCarUseType.setText(StringUtil.formatString(mCarInfo.getUseProperty()));
        mEtCarLicensOrganization.setText(StringUtil.formatString(mCarInfo.getInstitution()));
        mTvRegistDate.setText(StringUtil.formatString(mCarInfo.getRegisterDate()));
        mtvAuthorityDate.setText(StringUtil.formatString(mCarInfo.getIssueDate()));
        // Weights from CarInfo are shown through kgToTon. upLoadCarInfo converts the entered
        // values back with TonToKg.
        mEtCarWeight.setText(StringUtil.kgToTon(mCarInfo.getLoadWeight()));
        mEtFullWeight.setText(StringUtil.kgToTon(mCarInfo.getTotalWeight()));
        mEtRoadOperativeLicense.setText(StringUtil.formatString(mCarInfo.getBusinessNo()));
        mEtroadTransportLicenseNumber.setText(StringUtil.formatString(mCarInfo.getRoadTransportLicenseNumber()));
        // The array order matches initStep's slot order, so index i fills slot i. A blank URL
        // leaves its slot untouched.
        String[] images = {mCarInfo.getRoadTransportLicenseImage(), mCarInfo.getBusinessImage(),
                mCarInfo.getWithCarImage(), mCarInfo.getInsuranceCardImage()};
        for (int i = 0; i < images.length; i++) {
            if (!StringUtil.isBlank(images[i])) {
                initStep(i, images[i]);
            }
        }
    }

    private void initListener() {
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_do_next:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_do_next)) {
                    upLoadCarInfo();
                }
                break;
            case R.id.tv_enger_type:
                // mCurrenSelect tells showPicker which list and field to use; 3 selects energy
                // type.
                mCurrenSelect = 3;
                showPicker();
                break;
            case R.id.tv_car_enger:
                // The plate-color list is rebuilt on each tap, and the picked text goes straight
                // into mTvCarEneger.
                List<CarInfomationInfo.CarDesInfo> list = new ArrayList<>();
                list.add(new CarInfomationInfo.CarDesInfo("蓝色"));
                list.add(new CarInfomationInfo.CarDesInfo("黄色"));
                list.add(new CarInfomationInfo.CarDesInfo("绿色"));
                SingleOptionsPicker.openOptionsPicker(this, list, "车牌颜色", mTvCarEneger);
                break;
            case R.id.tv_car_type:
            case R.id.tv_car_length:
                // The selection is recorded before any request, so when getCarInfomation answers
                // later, showPicker still opens for the field that was tapped.
                mCurrenSelect = view.getId() == R.id.tv_car_type ? 2 : 1;
                // 车型与车长列表一起获取
                if (mCarLengthList != null) {
                    // Once loaded, the lists are reused with no new request.
                    showPicker();
                } else {
                    mVerModel.getCarInfomation();
                }
                break;
            case R.id.tv_regist_date:
            case R.id.tv_drive_date:
            case R.id.tv_authority_date:
            case R.id.tv_roadtransportlicense_date:
                // All four date fields share one picker, and the tapped view receives the chosen
                // value.
                showTimerPicker((TextView) view);
                break;
            case R.id.rv_dlxkz:
                // mCurrentIndex picks the slot the next uploaded image fills. rv_dlxkz maps to
                // slot 0 and rv_dlysxkz to slot 1, matching mIvDlxkz and mIvDlysxkz in initStep.
                mCurrentIndex = 0;
                oppenCamera();
                break;
            case R.id.rv_dlysxkz:
                mCurrentIndex = 1;
                oppenCamera();
                break;
            case R.id.rv_rchz:
                mCurrentIndex = 2;
                oppenCamera();
                break;
            case R.id.rv_bxk:
                mCurrentIndex = 3;
                oppenCamera();
                break;
            default:
                break;
        }
    }

    /**
     * 更新每一步骤的状态
     */
    private void initStep(int index, String imageUrl) {
        // The five arrays are indexed by the same slot number, so index must be 0 to 3.
        LinearLayout[] steps = {mLlStepOne, mLlStepTwo, mLlStepThree, mLlStepFour};
        TextView[] stepTexts = {mTvStepOne, mTvStepTwo, mTvStepThree, mTvStepFour};
        RImageView[] images = {mIvDlxkz, mIvDlysxkz, mIvRchz, mIvBxk};
        RImageView[] casts = {mIvCastDlxkz, mIvCastDlysxkz, mIvCastRchz, mIvCastBxk};
        // Slot 0 gets the left background, slot 3 the right, and slots 1 and 2 the middle one.
        int[] backgrounds = {R.drawable.bg_vertify_left_do, R.drawable.bg_vertify_mid_do,
                R.drawable.bg_vertify_mid_do, R.drawable.bg_vertify_right_do};
        steps[index].setBackground(getDrawable(backgrounds[index]));
        stepTexts[index].setVisibility(View.VISIBLE);
        casts[index].setVisibility(View.VISIBLE);
        // Glide loads the image asynchronously, but the tag below is set right away, so a submit
        // sees the URL even before the picture appears.
        Glide.with(mContext).load(imageUrl).into(images[index]);
        // The tag is the only place the slot's URL is kept for submission. A slot that was never
        // filled has a null tag.
        images[index].setTag(imageUrl);
    }

    /**
     * 车辆信息提交
     */
    private void upLoadCarInfo() {
        // Values are read from the views rather than from mCarInfo, so user edits and picker
        // choices are what get sent.
        String carNum = mTvCarNum.getText().toString();
        String carEnerge = mTvCarEneger.getText().toString();
        String driveDate = tv_drive_date.getText().toString();
        String carType = mTvCarType.getText().toString();
        String carLength = mTvCarLength.getText().toString();
        String carVinNo = mEtVehicleNum.getText().toString();
        String carEnergyType = mTvEngerType.getText().toString();
        String carOwner = mEtCarOwer.getText().toString();
        String registDate = mTvRegistDate.getText().toString();
        String authorityDate = mtvAuthorityDate.getText().toString();
        String roadTransportLicenseDate = mTvRoadTransportLicenseDate.getText().toString();
        String useProperty = mEtCarUseType.getText().toString();
        String issueAuthority = mEtCarLicensOrganization.getText().toString();
        String loadWeight = mEtCarWeight.getText().toString();
        String fullWeight = mEtFullWeight.getText().toString();
        String roadTransportLicenseNumber = mEtroadTransportLicenseNumber.getText().toString();

        // The checks run in a fixed order and stop at the first failure with a single toast, so
        // later problems only show once earlier ones are fixed.
        if (!StringUtil.isCarnumberNO(carNum)) {
            showToast("车牌号错误，请重新输入");
            return;
        }
        if (StringUtil.isBlank(carEnerge)) {
            showToast("请选择车牌颜色");
            return;
        }
        // isDateValid treats empty text as valid, so here only a badly formatted drive date is
        // rejected.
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
        // The other dates are tested for blank first, because isDateValid alone would accept an
        // empty value.
        if (StringUtil.isBlank(registDate) || !isDateValid(registDate)) {
            showToast("请选择正确的注册日期");
            return;
        }
        if (StringUtil.isBlank(authorityDate) || !isDateValid(authorityDate)) {
            showToast("请选择正确的发证日期");
            return;
        }
        if (StringUtil.isBlank(roadTransportLicenseDate) || !isDateValid(roadTransportLicenseDate)) {
            showToast("请选择正确的道路运输证有效期");
            return;
        }
        if (StringUtil.isBlank(useProperty) || StringUtil.isSpecalString(useProperty)) {
            showToast("请输入正确使用性质,不能包含特殊字符");
            return;
        }
        if (StringUtil.isBlank(issueAuthority) || StringUtil.isSpecalString(issueAuthority)) {
            showToast("请输入发证机关,不能包含特殊字符");
            return;
        }
        // Weights must be numeric and strictly inside checkWeight's range; for example, 0.5 fails
        // while 0.51 passes.
        if (StringUtil.isBlank(loadWeight) || !StringUtil.isNum(loadWeight) || !checkWeight(loadWeight)) {
            showToast("请输入正确的核定载重,数字大于0.5小于99.99999");
            return;
        }
        if (StringUtil.isBlank(fullWeight) || !StringUtil.isNum(fullWeight) || !checkWeight(fullWeight)) {
            showToast("请输入正确的总质量,数字大于0.5小于99.99999");
            return;
        }
        if (StringUtil.isBlank(roadTransportLicenseNumber)) {
            showToast("请输入正确的道路运输许可证号");
            return;
        }
        // The total must be strictly above the load: 40 over 33 passes, while equal values such as
        // 33 and 33 fail.
        if (Double.valueOf(fullWeight) <= Double.valueOf(loadWeight)) {
            showToast("总重量必须大于核定载重量");
            return;
        }

        // The hint is shown only after every check passes. saveCarSuccess or requestFail hides it.
        showProDialogHint();
        RequestSaveCar saveCar = new RequestSaveCar();
        saveCar.setId(mCarInfo.getId());
        // mToken from the base activity is sent in the mobile number field.
        saveCar.setMobileNumber(mToken);
        saveCar.setCarNumber(carNum);
        saveCar.setCarNumberColor(carEnerge);
        saveCar.setVehicleLicenceDate(driveDate);
        saveCar.setCarModel(carType);
        saveCar.setCarLength(carLength);
        saveCar.setVin(carVinNo);
        saveCar.setEnergyType(carEnergyType);
        saveCar.setCarOwner(carOwner);
        saveCar.setUseProperty(useProperty);
        saveCar.setInstitution(issueAuthority);
        saveCar.setRegisterDate(registDate);
        saveCar.setIssueDate(authorityDate);
        saveCar.setRoadTransportLicenseTime(roadTransportLicenseDate);
        // Weights are sent converted with TonToKg, the reverse of the kgToTon display in initData.
        saveCar.setTotalWeight(StringUtil.TonToKg(fullWeight));
        saveCar.setLoadWeight(StringUtil.TonToKg(loadWeight));
        saveCar.setBusinessNo(mEtRoadOperativeLicense.getText().toString());
        saveCar.setRoadTransportLicenseNumber(roadTransportLicenseNumber);
        // The driving license image cannot be changed on this screen; it comes straight from the
        // CarInfo that was passed in.
        saveCar.setDrivingLicenseImage(mCarInfo.getDrivingLicenseImage());
        // Each image URL comes from its view's tag set in initStep. Slots never filled send null.
        saveCar.setRoadTransportLicenseImage((String) mIvDlxkz.getTag());
        saveCar.setBusinessImage((String) mIvDlysxkz.getTag());
        saveCar.setWithCarImage((String) mIvRchz.getTag());
        saveCar.setInsuranceCardImage((String) mIvBxk.getTag());
        saveCar.setKey("saveCar");
        // The trailer value from mCarInfo goes along with the request. The outcome arrives in
        // saveCarSuccess or requestFail.
        mVerModel.saveCar(saveCar, mCarInfo.getTrailer());
    }

    /**
     * Empty input counts as valid; any other text must parse as yyyy-MM-dd.
     */
    private boolean isDateValid(String date) {
        if (TextUtils.isEmpty(date)) {
            return true;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Non-lenient parsing rejects a month of 13 or a day past the month's end instead of
        // rolling it over. parse(String) does ignore any text after a valid date.
        format.setLenient(false);
        try {
            format.parse(date);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    private boolean checkWeight(String weight) {
        // Both bounds are exclusive: 0.5 and 99.99999 themselves fail, while 0.51 and 99.9 pass.
        return Double.valueOf(weight) > 0.5 && Double.valueOf(weight) < 99.99999;
    }

    private void oppenCamera() {
        // Camera and both storage permissions are requested together. The source dialog opens only
        // when the granted flag is true; otherwise a toast explains the need.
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

    public void ShowButtomPicDialog() {
        // The gallery item calls takePhoto(0) and the capture item calls takePhoto(1), and each
        // then closes the dialog. The picked photo reaches photoSuccess or photoFail through
        // onActivityResult.
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_choose_pic)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View itemView, int layoutRes) {
                        itemView.findViewById(R.id.tv_select_from_gralay).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVerModel.takePhoto(0);
                                dialog.dismiss();
                            }
                        });
                        itemView.findViewById(R.id.tv_select_from_capture).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVerModel.takePhoto(1);
                                dialog.dismiss();
                            }
                        });
                        itemView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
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

    private void showTimerPicker(TextView target) {
        // Only the first three of the six flags are on. Dates picked here are later checked by
        // isDateValid against yyyy-MM-dd.
        boolean[] type = {true, true, true, false, false, false};
        SingleOptionsPicker.openTimeOptionsPicker(this, "时间选择", type, target);
    }

    private void showPicker() {
        // mCurrenSelect must be 1, 2 or 3 here; each case sets the list, target field and title
        // for the picker.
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
        // The list and field are copied into finals so the listener can capture them.
        final List data = finalData;
        final TextView target = targetView;
        SingleOptionsPicker.openOptionsPicker(this, data, type, target, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the same list the picker showed, so the chosen entry's name is
                // read from data.
                String name = ((CarInfomationInfo.CarDesInfo) data.get(options1)).getName();
                if (mCurrenSelect == 2) {
                    // 牵引车使用固定的车长与载重
                    boolean tractor = "牵引车".equals(name);
                    // Choosing the tractor type fills 13, 33 and 40, values that pass checkWeight
                    // and the total-above-load check.
                    if (tractor) {
                        mTvCarLength.setText("13");
                        mEtCarWeight.setText("33");
                        mEtFullWeight.setText("40");
                    } else if ("牵引车".equals(mLastSelectCarType)) {
                        // Leaving the tractor type clears the fixed values. Switching between two
                        // other types keeps whatever the user typed.
                        mTvCarLength.setText("");
                        mEtCarWeight.setText("");
                        mEtFullWeight.setText("");
                    }
                    // The fixed fields stay locked and the tip stays visible while the tractor
                    // type is chosen; any other type unlocks them.
                    mTvCarLength.setEnabled(!tractor);
                    mEtCarWeight.setEnabled(!tractor);
                    mEtFullWeight.setEnabled(!tractor);
                    mTvTruckTractorTips.setVisibility(tractor ? View.VISIBLE : View.GONE);
                    mLastSelectCarType = name;
                }
                // The target text is set last, for every picker.
                target.setText(name);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The model sees the result first, so a picked or captured photo is turned into
        // photoSuccess or photoFail.
        mVerModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void photoSuccess(String path) {
        // The hint stays up across the upload until upLoadPicSuccess or requestFail hides it.
        showProDialogHint();
        mVerModel.upLoadPic(path);
    }

    @Override
    public void photoFail(String error) {
        showToast(error);
    }

    @Override
    public void photoCancel() {

    }

    @Override
    public void upLoadPicSuccess(String imageUrl) {
        hideProDialogHint();
        // mCurrentIndex still holds the slot chosen when the photo was requested, so it must not
        // change during the upload.
        initStep(mCurrentIndex, imageUrl);
    }

    @Override
    public void requestFail(String error) {
        hideProDialogHint();
        showToast(error);
    }

    @Override
    public void saveCarSuccess() {
        hideProDialogHint();
        showToast("提交成功");
        // The event is posted before this screen closes, so subscribers learn that a car was
        // bound.
        EventBus.getDefault().post(new BindCarEvent(true));
        if (!mFromInner) {
            // 认证流程结束, 回到首页并关闭行驶证识别页
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP removes any activities above an existing MainActivity, and SINGLE_TOP
            // hands the intent to that instance instead of creating a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void getCarInfomation(CarInfomationInfo carInfomationInfo) {
        // Storing both lists lets the next car type or car length tap open the picker without a
        // request. This call opens the picker for the field recorded at tap time.
        mCarModelList = carInfomationInfo.getCarModels();
        mCarLengthList = carInfomationInfo.getCarLength();
        showPicker();
    }

    @Override
    public void getRoadTransportLicenseNumberSuccess(CarOcrTypeInfo info) {
        // The field is overwritten with the number returned for the plate and color sent from
        // init.
        mEtroadTransportLicenseNumber.setText(info.getRoadTransportLicenseNumber());
    }
}
