/*
 * Runs the driver verification screen, where a driver supplies four document photos (ID front, ID
 * back, driving licence, qualification certificate) and reviews the form fields. Tapping a photo
 * tile records which slot is active in mCurrentIndex and opens a permission check and a source
 * picker; the chosen image goes through IVertifyModel, which reports back through the IVertifyView
 * callbacks. Each image's URL is stored as that image view's tag, and the tags double as the
 * "uploaded" markers. Submitting validates the form into a RequestAddDriver, runs a phone/ID
 * check, saves the driver, and then opens a dialog that either moves on to vehicle verification or
 * posts an event and closes.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ruffian.library.widget.RImageView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.dto.CarInfo;
import driver.bd.cn.entity.dto.CarInfomationInfo;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.entity.dto.OcrCarInfo;
import driver.bd.cn.entity.dto.OcrIdInfo;
import driver.bd.cn.entity.request.RequestAddDriver;
import driver.bd.cn.event.DriverVertifyEvent;
import driver.bd.cn.model.IVertifyModel;
import driver.bd.cn.model.impl.VertifyModelImp;
import driver.bd.cn.util.ButtonUtils;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IVertifyView;
import driver.bd.cn.widget.SingleOptionsPicker;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 司机认证界面
 */
public class DriverVertifyActivity extends BaseActivity implements IVertifyView, View.OnClickListener {
    @BindView(R.id.ll_step_one)
    LinearLayout mLlStepOne;
    @BindView(R.id.tv_step_one)
    TextView mTvStepOne;
    @BindView(R.id.ll_step_two)
    LinearLayout mLlStepTwo;
    @BindView(R.id.tv_step_two)
    TextView mTvStepTwo;
    @BindView(R.id.ll_step_three)
    LinearLayout mLlStepThree;
    @BindView(R.id.tv_step_three)
    TextView mTvStepThree;
    @BindView(R.id.ll_step_four)
    LinearLayout mLlStepFour;
    @BindView(R.id.tv_step_four)
    TextView mTvStepFour;
    @BindView(R.id.rv_sfzfm)
    RelativeLayout mRvSfzfm;
    @BindView(R.id.iv_cast_sfzzm)
    RImageView mIvCastSfzm;
    @BindView(R.id.iv_sfzzm)
    RImageView mIvSfzm;
    @BindView(R.id.rv_sfzzm)
    RelativeLayout mRvSfzm;
    @BindView(R.id.iv_cast_sfzfm)
    RImageView mIvCastSfzfm;
    @BindView(R.id.iv_sfzfm)
    RImageView mIvSfzfm;
    @BindView(R.id.iv_cast_jsz)
    RImageView mIvCastJsz;
    @BindView(R.id.iv_jsz)
    RImageView mIvJsz;
    @BindView(R.id.rv_jsz)
    RelativeLayout mRvJsz;
    @BindView(R.id.iv_cyzgz)
    RImageView mIvCyzgz;
    @BindView(R.id.iv_cast_cyzgz)
    RImageView mIvCastCyzgz;
    @BindView(R.id.rv_cyzgz)
    RelativeLayout mRvCyzgz;
    @BindView(R.id.tv_driver_name)
    TextView mTvDriverName;
    @BindView(R.id.tv_driver_id)
    TextView mTvDriverId;
    @BindView(R.id.tv_driver_phone)
    TextView mTvDriverPhone;

    @BindView(R.id.tv_driver_licence_start)
    TextView mTvLicenseStart; // 驾驶证有限期起始

    @BindView(R.id.tv_cyzg)
    TextView mTvCyzg;
    @BindView(R.id.tv_driver_licence_end)
    TextView mTvLicenseEnd; // 驾驶证有限期结束

    @BindView(R.id.tv_checkfail_tips)
    TextView mTvCheckFailTips; // 校验失败的提示信息
    @BindView(R.id.btn_do_next)
    Button mBtnDoNext; // 提交
    @BindView(R.id.ev_licens_organization)
    EditText mEtLicensOrganization;
    @BindView(R.id.tv_driver_licence_type)
    TextView mTvDriverLicenceType;
    @BindView(R.id.tv_qua_date)
    TextView tv_qua_date;
    @BindView(R.id.tv_bus_date)
    TextView tv_bus_date;

    private String mPhone;
    /**
     * Rebuilt from scratch on every checkData call, so it holds only values that passed the latest
     * validation; it stays null only if checkData was never called.
     */
    private RequestAddDriver mRequestAddDriver;// 添加司机请求参数
    /**
     * Slot index 0 to 3 (ID front, ID back, driving licence, qualification certificate), set in
     * onClick and read later by photoSuccess and ocrPhotoSuccess, so it must not change between
     * the tap and the model's callback.
     */
    private int mCurrentIndex;// 当前图片索引
    /**
     * Sent unchanged as the audit value of every save request.
     */
    private String mAudit = "1"; // 认证状态
    private IVertifyModel mVerModel;
    /**
     * Previously saved driver data from DataManager, used to prefill the form and as the fallback
     * source for sex and birthday when no new ID front was read.
     */
    private DriverInfo mDriverInfo;
    /**
     * OCR result of the ID front, preferred over mDriverInfo for sex, birthday and address when
     * building the request.
     */
    private OcrIdInfo mIdInfoPositive;
    private OcrIdInfo mIdInfoNagative;
    private OcrCarInfo mCarInfo;
    /**
     * Passed in through the "login_info" extra; without it init stops before filling the form, and
     * its car is forwarded when the user continues to vehicle verification.
     */
    private LoginInfo mLoginInfo;
    private boolean mIdCheckResult = true; // 身份校验结果

    /**
     * Listeners are attached before the login info check, so the tiles and buttons respond even
     * when the method returns early and no saved data is shown.
     */
    @Override
    protected void init() {
        setTitleBarBg(R.drawable.bg_main2);
        mVerModel = new VertifyModelImp(this, this);
        setCentreTitle("\u53f8\u673a\u8ba4\u8bc1");
        initListener();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mLoginInfo = (LoginInfo) bundle.getSerializable("login_info");
        }
        if (null == mLoginInfo) {
            return;
        }
        // The phone comes from preferences rather than from the driver record, so it is shown even
        // when no saved driver exists.
        mDriverInfo = DataManager.getInstance().getmDriverInfo();
        mPhone = appPreferences.getString("phone", "");
        if (!StringUtil.isBlank(mPhone)) {
            mTvDriverPhone.setText(mPhone);
        }
        initView();
    }

    /**
     * Fills the form from saved driver data; for each document whose saved URL is non-blank it
     * marks that step as done, loads the image and stores the URL as the view's tag so checkData
     * treats it as already uploaded.
     */
    private void initView() {
        if (null != mDriverInfo) {
            mTvDriverName.setText(StringUtil.formatString(mDriverInfo.getDriverName()));
            mTvDriverId.setText(StringUtil.formatString(mDriverInfo.getIdCard()));
            mTvDriverLicenceType.setText(StringUtil.formatString(mDriverInfo.getDrivingType()));
            mTvDriverPhone.setText(StringUtil.formatString(mPhone));
            mTvLicenseEnd.setText(StringUtil.formatString(mDriverInfo.getDrivingLicenseTimeEnd()));
            tv_bus_date.setText(StringUtil.formatString(mDriverInfo.getBusinessLicenseDate()));
            tv_qua_date.setText(StringUtil.formatString(mDriverInfo.getQualificationTime()));
            mTvLicenseStart.setText(StringUtil.formatString(mDriverInfo.getDrivingLicenseTimeStart()));
            mTvCyzg.setText(StringUtil.formatString(mDriverInfo.getQualificationNumber()));
            mEtLicensOrganization.setText(StringUtil.formatString(mDriverInfo.getLicenceIssuingAuthority()));
            if (!StringUtil.isBlank(mDriverInfo.getIdcardFront())) {
                mLlStepOne.setBackground(getDrawable(R.drawable.bg_vertify_left_do));
                mTvStepOne.setVisibility(View.VISIBLE);
                mIvCastSfzm.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDriverInfo.getIdcardFront()).into(mIvSfzm);
                mIvSfzm.setTag(mDriverInfo.getIdcardFront());
            }

            if (!StringUtil.isBlank(mDriverInfo.getIdcardBack())) {
                mLlStepTwo.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepTwo.setVisibility(View.VISIBLE);
                mIvCastSfzfm.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDriverInfo.getIdcardBack()).into(mIvSfzfm);
                mIvSfzfm.setTag(mDriverInfo.getIdcardBack());
            }

            if (!StringUtil.isBlank(mDriverInfo.getDriverLicenseFront())) {
                mLlStepThree.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepThree.setVisibility(View.VISIBLE);
                mIvCastJsz.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDriverInfo.getDriverLicenseFront()).into(mIvJsz);
                mIvJsz.setTag(mDriverInfo.getDriverLicenseFront());
            }

            if (!StringUtil.isBlank(mDriverInfo.getQualificationImage())) {
                mLlStepFour.setBackground(getDrawable(R.drawable.bg_vertify_right_do));
                mTvStepFour.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDriverInfo.getQualificationImage()).into(mIvCyzgz);
                mIvCastCyzgz.setVisibility(View.VISIBLE);
                mIvCyzgz.setTag(mDriverInfo.getQualificationImage());
            }
        }
    }

    /**
     * Wires the four photo tiles, the submit button and the four date fields to onClick.
     */
    private void initListener() {
        mRvJsz.setOnClickListener(this);
        mRvCyzgz.setOnClickListener(this);
        mRvSfzfm.setOnClickListener(this);
        mRvSfzm.setOnClickListener(this);
        mBtnDoNext.setOnClickListener(this);
        mTvLicenseStart.setOnClickListener(this);
        mTvLicenseEnd.setOnClickListener(this);
        tv_bus_date.setOnClickListener(this);
        tv_qua_date.setOnClickListener(this);
    }

    /**
     * 打开相机
     */
    private void oppenCamera() {
        // Asks for camera and storage permissions together; the consumer gets a single Boolean,
        // and the picker dialog opens only when it is true, otherwise a toast is shown.
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE,
                Manifest.permission
                        .READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    ShowButtomPicDialog();
                } else {
                    showToast("\u4f7f\u7528\u8be5\u529f\u80fd,\u5fc5\u987b\u8d4b\u4e88\u8be5\u6743\u9650");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // For the photo tiles, mCurrentIndex is set right after oppenCamera; this works because
        // the permission result and the photo come back asynchronously, after the index is already
        // stored.
        switch (v.getId()) {
            case R.id.rv_sfzzm: // 身份证正面照
                oppenCamera();
                mCurrentIndex = 0;
                break;
            case R.id.rv_sfzfm: // 身份证反面照
                oppenCamera();
                mCurrentIndex = 1;
                break;
            case R.id.rv_jsz: // 驾驶证
                oppenCamera();
                mCurrentIndex = 2;
                break;
            case R.id.rv_cyzgz: // 从业资格证
                oppenCamera();
                mCurrentIndex = 3;
                break;
            case R.id.btn_do_next: // 提交
                // The double-click guard runs first, so checkData (which also rebuilds
                // mRequestAddDriver) runs only for accepted taps.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_do_next)&&checkData()) {
                    showProDialogHint();
                    // The check uses the values shown on screen; on success phoneAndIdCheckSuccess
                    // continues to the save, and on failure checkFail hides the progress dialog.
                    mVerModel.phoneAndIdCheck(mTvDriverPhone.getText().toString(),mTvDriverId.getText().toString(),mTvDriverName.getText().toString());
                }

                break;
            case R.id.tv_bus_date:
                showTimerPicker(tv_bus_date);
                break;
            case R.id.tv_qua_date:
                showTimerPicker(tv_qua_date);
                break;
            case R.id.tv_driver_licence_start:
                showTimerPicker(mTvLicenseStart);
                break;
            case R.id.tv_driver_licence_end:
                showTimerPicker(mTvLicenseEnd);
                break;
            default:
                break;
        }
    }

    private void showTimerPicker(TextView view) {
        // Six flags with only the first three set; this array and the target view are passed to
        // the picker, which is given the text view whose value checkData later reads.
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        SingleOptionsPicker.openTimeOptionsPicker(this, "\u65f6\u95f4\u9009\u62e9", type, view);
    }

    /**
     * step 第几步
     * data 识别出来的数据
     * url 图片地址
     *
     * @param step
     * @param data
     * @param url
     */
    private void initStep(int step, Object data, String url) {
        // Applies a recognised result to one slot: it marks the step as done, copies the OCR
        // fields into the form, loads the image and stores the URL as the tag that checkData
        // requires. Cases 0 to 2 cast data to a specific OCR type, so the caller's index must
        // match the kind of recognition that produced it.
        switch (step) {
            case 0:
                mLlStepOne.setBackground(getDrawable(R.drawable.bg_vertify_left_do));
                mTvStepOne.setVisibility(View.VISIBLE);
                mIdInfoPositive = (OcrIdInfo) data;
                mTvDriverName.setText(StringUtil.formatString(mIdInfoPositive.getName()));
                mTvDriverId.setText(StringUtil.formatString(mIdInfoPositive.getIdcard()));
                mIvCastSfzm.setVisibility(View.VISIBLE);
                // The qualification number field is filled with the same ID number read from the
                // ID front.
                mTvCyzg.setText(StringUtil.formatString(mIdInfoPositive.getIdcard()));
                Glide.with(mContext).load(url).into(mIvSfzm);
                mIvSfzm.setTag(url);
                break;
            case 1:
                mLlStepTwo.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepTwo.setVisibility(View.VISIBLE);
                mIdInfoNagative = (OcrIdInfo) data;
                mIvCastSfzfm.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(url).into(mIvSfzfm);
                mIvSfzfm.setTag(url);
                break;
            case 2:
                mLlStepThree.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepThree.setVisibility(View.VISIBLE);
                // Driving licence OCR also fills the licence type, validity start and end, and the
                // issuing authority, each of which checkData validates later.
                mCarInfo = (OcrCarInfo) data;
                mTvDriverLicenceType.setText(mCarInfo.getInfo_Positive().getType());
                mIvCastJsz.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(url).into(mIvJsz);
                mIvJsz.setTag(url);
                //给驾驶证有限期、起始日期、发证机关赋值
                mTvLicenseStart.setText(mCarInfo.getInfo_Positive().getBegin_date());
                mTvLicenseEnd.setText(mCarInfo.getInfo_Positive().getEnd_date());
                mEtLicensOrganization.setText(mCarInfo.getInfo_Positive().getNativePlace());
                break;
            // The qualification certificate is not recognised, so only its image and URL are
            // recorded and data is not read.
            case 3:
                mLlStepFour.setBackground(getDrawable(R.drawable.bg_vertify_right_do));
                mTvStepFour.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(url).into(mIvCyzgz);
                mIvCastCyzgz.setVisibility(View.VISIBLE);
                mIvCyzgz.setTag(url);
                break;
            default:
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The model handles camera and gallery results before the base class does.
        mVerModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void photoSuccess(final String path) {
        showProDialogHint();
        // Slots 0 and 1 use the same ID recognition method; which side was read is decided later
        // by mCurrentIndex in initStep, and slot 3 is only uploaded, without recognition.
        switch (mCurrentIndex) {
            case 1: // 身份证反面照
                mVerModel.picOcrData(path, Constants.OCR_ID_METHOD);
                break;
            case 0: // 身份证正面照
                mVerModel.picOcrData(path, Constants.OCR_ID_METHOD);
                break;
            case 2: // 驾驶证
                mVerModel.picOcrData(path, Constants.OCR_DRIVER_LICENCE_METHOD);
                break;
            case 3: // 从业资格证
                mVerModel.upLoadPic(path);
                break;
            default:
                break;

        }
    }

    @Override
    public void photoFail(String msg) {
        showToast(msg);
    }

    @Override
    public void ocrPhotoSuccess(Object data, String url) {
        hideProDialogHint();
        initStep(mCurrentIndex, data, url);
    }

    @Override
    public void requestFail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }
    /**
     * Second stage of submit: after the phone/ID check passes, the request built by checkData is
     * sent for saving while the progress dialog stays open.
     */
    @Override
    public void phoneAndIdCheckSuccess() {
        showToast("\u6838\u9a8c\u6210\u529f");
        upLoadDriverInfo();
    }
    @Override
    public void checkFail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }

    @Override
    public void saveDriverSuccess() {
        // The success dialog opens before the progress dialog is hidden; from there the flow goes
        // on only through the dialog's buttons.
        ShowUploadDialog();
        hideProDialogHint();
    }

    @Override
    public void getCarInfomation(CarInfomationInfo info) {

    }

    /**
     * Stores the fetched driver record in the shared DataManager, the same place init reads from.
     */
    @Override
    public void getDriverInfoSuccess(DriverInfo driverInfo) {
        DataManager.getInstance().setmDriverInfo(driverInfo);
    }

    /**
     * 上传司机信息接口
     */
    private void upLoadDriverInfo() {
        // Reached only when checkData never ran; the progress dialog is closed here because no
        // save callback will follow.
        if (null == mRequestAddDriver) {
            hideProDialogHint();
            showToast("\u53f8\u673a\u4fe1\u606f\u4e3a\u7a7a");
            return;
        }
            mVerModel.saveDriver(mRequestAddDriver);
    }

    /**
     * 检查必填数据
     */
    private boolean checkData() {
        // A fresh request object is created even when validation fails, so earlier values never
        // carry over into a later submit.
        mRequestAddDriver = new RequestAddDriver();
        // A null tag means no URL was recorded for that slot, either from saved data or from a new
        // upload; the four images are checked in step order and the first one missing decides the
        // toast.
        if (null == mIvSfzm.getTag()) {
            showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u9762\u7167\u7247");
            return false;
        } else if (null == mIvSfzfm.getTag()) {
            showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u53cd\u9762\u7167\u7247");
            return false;
        } else if (null == mIvJsz.getTag()) {
            showToast("\u8bf7\u4e0a\u4f20\u9a7e\u9a76\u8bc1\u7167\u7247");
            return false;
        } else if (null == mIvCyzgz.getTag()) {
            showToast("\u8bf7\u4e0a\u4f20\u4ece\u4e1a\u8d44\u683c\u8bc1\u7167\u7247");
            return false;
        } else if (StringUtil.isBlank(mPhone)) {
            showToast("\u624b\u673a\u53f7\u7801\u4e3a\u7a7a");
            return false;
        }

        // All values are read back from the visible fields, so edits made by the user or the date
        // picker take priority over the raw OCR results.
        String idCard = mTvDriverId.getText().toString(); // 身份证号码
        String driverName = mTvDriverName.getText().toString(); // 身份证姓名
        String drivingType = mTvDriverLicenceType.getText().toString(); // 准驾车型
        String qualificationNumber = mTvCyzg.getText().toString(); // 从业资格证号
        String drivingLicenseTimeStart = mTvLicenseStart.getText().toString(); // 驾驶证期限开始
        String drivingLicenseTimeEnd = mTvLicenseEnd.getText().toString(); // 驾驶证期限结束
        String bus_date = tv_bus_date.getText().toString(); // 经营许可证期限
        String qua_date = tv_qua_date.getText().toString(); //从业资质证期限
        String licenceIssuingAuthority = mEtLicensOrganization.getText().toString(); // 发证机关
        if (StringUtil.isBlank(drivingType)) {
            showToast("\u9a7e\u9a76\u8bc1\u4fe1\u606f\u8bc6\u522b\u4e0d\u5168");
            return false;
        }

        // Sex and birthday are not shown on screen; they come from the new ID front result if
        // present, otherwise from the saved driver record.
        String sex = ""; //性别
        String birthday = ""; //出生年月
        if (null != mIdInfoPositive) {
            sex = mIdInfoPositive.getSex();
            birthday = mIdInfoPositive.getBirthday();
        } else {
            sex = mDriverInfo.getSex();
            birthday = mDriverInfo.getDateBirth();
        }
        // The driving licence start and end dates are checked for blankness here, but the business
        // and qualification dates may be blank because isDateValid accepts empty text.
        if (StringUtil.isBlank(idCard) || StringUtil.isBlank(driverName) || StringUtil.isBlank(drivingLicenseTimeStart) || StringUtil.isBlank(drivingLicenseTimeEnd)) {
            showToast("\u8eab\u4efd\u8bc1\u8bc6\u522b\u4fe1\u606f\u4e0d\u5168");
            return false;
        } else if (StringUtil.isBlank(licenceIssuingAuthority)) {

            showToast("\u53d1\u8bc1\u673a\u5173\u5c1a\u672a\u586b\u5199");
            return false;
        } else if (!isDateValid(drivingLicenseTimeStart)) {
            showToast("\u8bf7\u9009\u62e9\u6b63\u786e\u7684\u9a7e\u9a76\u8bc1\u6709\u9650\u671f\u5f00\u59cb\u65f6\u95f4");
            return false;
        } else if (!isDateValid(drivingLicenseTimeEnd)) {
            showToast("\u8bf7\u9009\u62e9\u6b63\u786e\u7684\u9a7e\u9a76\u8bc1\u6709\u9650\u671f\u7ed3\u675f\u65f6\u95f4");
            return false;
        }else if (!isDateValid(bus_date)) {
            showToast("\u8bf7\u9009\u62e9\u6b63\u786e\u7684\u7ecf\u8425\u8bb8\u53ef\u8bc1\u6709\u6548\u671f");
            return false;
        }else if (!isDateValid(qua_date)) {
            showToast("\u8bf7\u9009\u62e9\u6b63\u786e\u7684\u4ece\u4e1a\u8d44\u683c\u8bc1\u6709\u6548\u671f");
            return false;
        }

        // The address is set only from a new ID front result, so a resubmission without a new
        // front photo sends no address.
        if (null != mIdInfoPositive && !StringUtil.isBlank(mIdInfoPositive.getAddress())) {
            mRequestAddDriver.setAddress(mIdInfoPositive.getAddress());
        }
        mRequestAddDriver.setMobileNumber(mPhone);
        mRequestAddDriver.setIdCard(idCard);
        mRequestAddDriver.setSex(StringUtil.formatString(sex));
        mRequestAddDriver.setDriverName(driverName);
        mRequestAddDriver.setDateBirth(StringUtil.formatString(birthday));
        mRequestAddDriver.setDrivingType(drivingType);
        // The tags checked above are known to be non-null at this point, so toString gives the
        // stored image URLs.
        mRequestAddDriver.setIdcardFront(mIvSfzm.getTag().toString());
        mRequestAddDriver.setIdcardBack(mIvSfzfm.getTag().toString());
        mRequestAddDriver.setDriverLicenseFront(mIvJsz.getTag().toString());
        mRequestAddDriver.setAudit(mAudit);
        mRequestAddDriver.setLicenceIssuingAuthority(licenceIssuingAuthority);
        mRequestAddDriver.setDrivingLicenseTimeEnd(drivingLicenseTimeEnd);
        mRequestAddDriver.setDrivingLicenseTimeStart(drivingLicenseTimeStart);

        mRequestAddDriver.setQualificationNumber(qualificationNumber);
        mRequestAddDriver.setBusinessLicenseDate(bus_date);
        mRequestAddDriver.setQualificationTime(qua_date);
        // The qualification certificate URL is sent as the holdIdCard field.
        if (null != mIvCyzgz.getTag()) {
            mRequestAddDriver.setHoldIdCard(mIvCyzgz.getTag().toString());
        }
        return true;
    }
    //判断日期是否正确格式
    private boolean isDateValid(String dateToValidate) {
        // 检查字符串是否为空或null
        if (TextUtils.isEmpty(dateToValidate)) {
            return true;
        }

        //定义日期的格式，这里假设为"yyyy-MM-dd"
        String dateFormat = "yyyy-MM-dd";

        //使用SimpleDateFormat解析字符串日期
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // Strict parsing rejects out-of-range parts, for example a day number past the month's
        // end, which lenient parsing would roll into the next month and accept.
        sdf.setLenient(false); // 使解析更加严格

        // The parsed Date is discarded; only whether parsing throws matters.
        try {
            //尝试将字符串转换为日期对象
            sdf.parse(dateToValidate);
            //如果成功转换，日期格式正确
            return true;
        } catch (ParseException e) {
            //如果捕获到异常，日期格式不正确
            return false;
        }
    }

    /*===================选择图片类型对话框======================*/
    public void ShowButtomPicDialog() {
        // Bottom sheet offering gallery, camera or cancel; the chosen source is passed to the
        // model, whose result comes back through photoSuccess for the slot in mCurrentIndex.
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_choose_pic)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        TextView mSelectFromGallery = view.findViewById(R.id.tv_select_from_gralay);//从相册中选择
                        TextView mSelectCapture = view.findViewById(R.id.tv_select_from_capture);//拍照
                        TextView mCancel = view.findViewById(R.id.tv_cancel);
                        mSelectFromGallery.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //选择图库图片
                                mVerModel.takePhoto(0);
                                dialog.dismiss();
                            }
                        });

                        //拍照
                        mSelectCapture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Argument 1 selects the camera, 0 the gallery, and the dialog
                                // closes right after the request is made.
                                mVerModel.takePhoto(1);
                                dialog.dismiss();
                            }
                        });
                        mCancel.setOnClickListener(new View.OnClickListener() {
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

    /*===================上传成功提示对话框======================*/
    public void ShowUploadDialog() {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_upload_success)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        Button mBtnLatter = view.findViewById(R.id.btn_latter);
                        Button mBtnContinue = view.findViewById(R.id.btn_continue);

                        // Both buttons store the phone under "token" before leaving, so either
                        // choice ends the screen with the same saved value.
                        mBtnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                appPreferences.put("token", mPhone);
                                //CarLicensVertifyActivity跳转
                                CarInfo car = mLoginInfo.getCar();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("car_info",car);
                                startActivity(CarLicensVertifyActivity.class,bundle);
                                finish();
                            }
                        });

                        mBtnLatter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                appPreferences.put("token", mPhone);
                                // Instead of opening the next screen, posts a DriverVertifyEvent
                                // carrying true so any registered subscriber can respond after
                                // this activity finishes.
                                DriverVertifyEvent event = new DriverVertifyEvent(true);
                                EventBus.getDefault().post(event);
                                finish();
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
    protected int getLayoutID() {
        return R.layout.activity_vertify;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public void photoCancel() {

    }

}
