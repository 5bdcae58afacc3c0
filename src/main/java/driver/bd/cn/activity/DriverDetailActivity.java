/*
 * Shows a driver's stored identity, licence and qualification record, and lets the user switch to
 * an edit mode where licence fields, dates and two photos can be changed and the record
 * resubmitted. init reads a LoginInfo extra and the shared DataManager driver record, fills the
 * views and applies the mode held in editType (0 view, 1 edit), which every click handler checks.
 * In edit mode a photo slot asks for permissions, shows a gallery or camera sheet, and the model
 * answers through photoSuccess, ocrPhotoSuccess or requestFail; these update the step views and
 * keep each image URL as that ImageView's tag. Saving runs checkData to build a RequestAddDriver,
 * then phoneAndIdCheck, and only after that succeeds saveDriver, whose success closes the screen.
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
 * 司机详情
 */
public class DriverDetailActivity extends BaseActivity implements View.OnClickListener, IVertifyView{

    /**
     * Created in init with this activity passed for both arguments; its results come back through
     * the IVertifyView callbacks further down.
     */
    private IVertifyModel mVerModel;
    /**
     * Front ID OCR result set by initStep case 0; when present, checkData takes sex, birthday and
     * address from it instead of from mDriverInfo.
     */
    private OcrIdInfo mIdInfoPositive;
    /**
     * Back ID OCR result, set by initStep case 1.
     */
    private OcrIdInfo mIdInfoNagative;
    //提交审核
    private String mAudit = "1";
    /**
     * One button with two roles, chosen by editType: the first press enters edit mode, and later
     * presses validate and save.
     */
    @BindView(R.id.btn_do_next)
    Button mBtnDoNext;
    /**
     * Replaced with a new object on every checkData call, and filled only when every check passes;
     * upLoadDriverInfo sends it.
     */
    private RequestAddDriver mRequestAddDriver;
    /**
     * Photo slot the next result belongs to (2 driving licence, 3 qualification); photoSuccess
     * uses it to pick the OCR method and ocrPhotoSuccess uses it to pick the views to update.
     */
    private int mCurrentIndex;
    @BindView(R.id.tv_driver_phone)
    TextView mTvDriverPhone;
    @BindView(R.id.tv_driver_name)
    TextView mTvDriverName;
    @BindView(R.id.tv_driver_id)
    TextView mTvDriverId;
    @BindView(R.id.tv_driver_licence_type)
    EditText mTvDriverLicenceType;
    @BindView(R.id.tv_cyzg)
    EditText mTvCyzg;
    @BindView(R.id.tv_driver_licence_start)
    TextView mTvLicenseStart;
    @BindView(R.id.tv_driver_licence_end)
    TextView mTvLicenseEnd;
    @BindView(R.id.tv_checkfail_tips)
    TextView mTvCheckFailTips;
    @BindView(R.id.ll_step_one)
    LinearLayout mLlStepOne;
    @BindView(R.id.ll_step_two)
    LinearLayout mLlStepTwo;
    @BindView(R.id.ll_step_three)
    LinearLayout mLlStepThree;
    @BindView(R.id.ll_step_four)
    LinearLayout mLlStepFour;
    @BindView(R.id.tv_step_one)
    TextView mTvStepOne;
    @BindView(R.id.tv_step_two)
    TextView mTvStepTwo;
    @BindView(R.id.tv_step_three)
    TextView mTvStepThree;
    @BindView(R.id.tv_step_four)
    TextView mTvStepFour;
    /**
     * The four photo views keep their image URL as the tag; checkData treats a null tag as a
     * missing photo and sends the tag strings as the image fields.
     */
    @BindView(R.id.iv_sfzzm)
    RImageView mIvSfzm;
    @BindView(R.id.iv_cast_sfzzm)
    RImageView mIvCastSfzm;
    @BindView(R.id.iv_sfzfm)
    RImageView mIvSfzfm;
    @BindView(R.id.iv_cast_sfzfm)
    RImageView mIvCastSfzfm;
    @BindView(R.id.iv_jsz)
    RImageView mIvJsz;
    @BindView(R.id.iv_cast_jsz)
    RImageView mIvCastJsz;
    @BindView(R.id.iv_cyzgz)
    RImageView mIvCyzgz;
    @BindView(R.id.iv_cast_cyzgz)
    RImageView mIvCastCyzgz;
    @BindView(R.id.rv_sfzzm)
    RelativeLayout mRvSfzm;
    @BindView(R.id.rv_sfzfm)
    RelativeLayout mRvSfzfm;
    @BindView(R.id.rv_jsz)
    RelativeLayout mRvJsz;
    @BindView(R.id.rv_cyzgz)
    RelativeLayout mRvCyzgz;
    @BindView(R.id.ev_licens_organization)
    EditText mEtLicensOrganization;
    /**
     * Taken from the "login_info" extra; if it is null, init stops early. ShowUploadDialog reads
     * its car.
     */
    private LoginInfo mLoginInfo;
    @BindView(R.id.tv_qua_date)
    TextView tv_qua_date;
    @BindView(R.id.tv_bus_date)
    TextView tv_bus_date;

    /**
     * Driving licence OCR result stored by initStep case 2.
     */
    private OcrCarInfo mCarInfo;
    private boolean mIdCheckResult = true;
    /**
     * Read from preferences under "phone" with "" as the default; a blank value makes checkData
     * fail.
     */
    private String mPhone;
    /**
     * 0 is view mode and 1 is edit mode; only the main button moves it from 0 to 1, and nothing
     * here sets it back.
     */
    private int editType = 0;
    /**
     * Driver record taken from DataManager in init; it supplies the shown values, and supplies sex
     * and birth date when no new front ID OCR exists.
     */
    private DriverInfo mDriverInfo;
    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_driverdetail;
    }

    @Override
    protected void init() {
        setTitleBarBg(R.drawable.bg_main2);
        // The model must exist before any click or activity result can reach it, so it is built
        // first.
        mVerModel = new VertifyModelImp(this, this);
        // Listeners are wired before the early return below, so the views respond even when no
        // LoginInfo arrived.
        initListener();
        // If no LoginInfo is passed, setup stops here, so the fields are never filled and the page
        // starts in view mode.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            mLoginInfo = (LoginInfo) bundle.getSerializable("login_info");
        }
        if(mLoginInfo == null) return;
        mDriverInfo = DataManager.getInstance().getmDriverInfo();
        // The phone number comes from preferences, not from the driver record; initView later
        // writes the formatted value again when a driver exists.
        mPhone = appPreferences.getString("phone", "");
        if(!StringUtil.isBlank(mPhone)){
            mTvDriverPhone.setText(mPhone);
        }
        initView();
        // Runs after initView, so the enabled state and labels are applied to fields that are
        // already filled.
        setEditView();
    }

    /** 设置标题等信息*/
    private void setEditView(){
        // A status of "5" disables the button and keeps its 认证中 label. Without a driver the
        // button stays enabled.
        if(mDriverInfo != null && StringUtil.formatStringTo0(mDriverInfo.getVerifyStatus()).equals("5")){
            mBtnDoNext.setText("认证中");
            mBtnDoNext.setEnabled(false);
        }else{
            mBtnDoNext.setText("司机信息修改");
            mBtnDoNext.setEnabled(true);
        }

        // View mode disables the three editable text fields; the date TextViews stay clickable,
        // but their click cases do nothing unless editType is 1.
        if(editType == 0) {
            setCentreTitle("司机详情");
            mEtLicensOrganization.setEnabled(false);
            mTvDriverLicenceType.setEnabled(false);
            mTvCyzg.setEnabled(false);
            // Sets the label again only for an enabled button, so the 认证中 label of a disabled
            // button is left as it is.
            if(mBtnDoNext.isEnabled()) mBtnDoNext.setText("司机信息修改");
        }
        else if(1 == editType) {
            setCentreTitle("司机修改");
            mEtLicensOrganization.setEnabled(true);
            mTvDriverLicenceType.setEnabled(true);
            mTvCyzg.setEnabled(true);
            mBtnDoNext.setText("保存");
        }
    }

    /** 根据状态选的显示*/
    private void initView(){
        // Nothing is filled when there is no driver record; each getter result goes through
        // formatString before it is shown.
        if(mDriverInfo != null){
            mTvDriverName.setText(StringUtil.formatString(mDriverInfo.getDriverName()));//姓名
            mTvDriverId.setText(StringUtil.formatString(mDriverInfo.getIdCard()));//身份证
            mTvDriverLicenceType.setText(StringUtil.formatString(mDriverInfo.getDrivingType()));//证件类型
            mTvDriverPhone.setText(StringUtil.formatString(mPhone));//电话号码
            mTvLicenseEnd.setText(StringUtil.formatString(mDriverInfo.getDrivingLicenseTimeEnd()));//证件有效期结束日
            tv_bus_date.setText(StringUtil.formatString(mDriverInfo.getBusinessLicenseDate()));//经营许可证有效期
            tv_qua_date.setText(StringUtil.formatString(mDriverInfo.getQualificationTime()));//从业资格有效期
            mTvLicenseStart.setText(StringUtil.formatString(mDriverInfo.getDrivingLicenseTimeStart()));//证件有效期开始日
            mTvCyzg.setText(StringUtil.formatString(mDriverInfo.getQualificationNumber()));//从业资格
            mEtLicensOrganization.setText(StringUtil.formatString(mDriverInfo.getLicenceIssuingAuthority()));//发证机关

            // Each non-blank image URL marks its step as done, loads the picture with Glide and
            // stores the URL as the tag, so checkData counts that photo as already uploaded; a
            // blank URL leaves the tag null and blocks saving until a photo is added.
            if(!StringUtil.isBlank(mDriverInfo.getIdcardFront())){
                mLlStepOne.setBackground(getDrawable(R.drawable.bg_vertify_left_do));
                mTvStepOne.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDriverInfo.getIdcardFront()).into(mIvSfzm);
                mIvSfzm.setTag(mDriverInfo.getIdcardFront());
            }

            if(!StringUtil.isBlank(mDriverInfo.getIdcardBack())){
                mLlStepTwo.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepTwo.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDriverInfo.getIdcardBack()).into(mIvSfzfm);
                mIvSfzfm.setTag(mDriverInfo.getIdcardBack());
            }

            if(!StringUtil.isBlank(mDriverInfo.getDriverLicenseFront())){
                mLlStepThree.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepThree.setVisibility(View.VISIBLE);
                mIvCastJsz.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDriverInfo.getDriverLicenseFront()).into(mIvJsz);
                mIvJsz.setTag(mDriverInfo.getDriverLicenseFront());
            }

            if(!StringUtil.isBlank(mDriverInfo.getQualificationImage())){
                mLlStepFour.setBackground(getDrawable(R.drawable.bg_vertify_right_do));
                mTvStepFour.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDriverInfo.getQualificationImage()).into(mIvCyzgz);
                mIvCastCyzgz.setVisibility(View.VISIBLE);
                mIvCyzgz.setTag(mDriverInfo.getQualificationImage());
            }
        }
    }

    private void initListener(){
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

    private void oppenCamera(){
        // All three permissions are requested together, and RxPermissions emits a single true only
        // when every one is granted; only then does the gallery or camera sheet open.
        mRxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_do_next:// 下一步
                // The double-click guard is keyed by the button id, so rapid repeated taps cannot
                // start two checks or two saves.
                if(!ButtonUtils.isFastDoubleClick(R.id.btn_do_next)) // 重复点击屏蔽
                    {
                        // The first press only switches to edit mode and saves nothing.
                        if (editType == 0) {
                            editType = 1;
                            setEditView();
                        } else if (editType == 1) {
                            // A failed check has already shown its own toast, so nothing is sent.
                            // On success the progress dialog stays open through the asynchronous
                            // phone and ID check and the save; checkFail, requestFail,
                            // saveDriverSuccess or the null branch of upLoadDriverInfo closes it.
                            if (checkData()) {
                                showProDialogHint();
                            // Phone, ID number and name are read from the text views, so they are
                            // the values shown on screen, which OCR may have just replaced.
                            mVerModel.phoneAndIdCheck(mTvDriverPhone.getText().toString(), mTvDriverId.getText().toString(), mTvDriverName.getText().toString());
                        }
                    }
                }
                break;
            case R.id.rv_cyzgz:
                if(editType == 1){
                    oppenCamera();
                    // The slot is recorded so that photoSuccess and ocrPhotoSuccess route the
                    // result to the qualification certificate.
                    mCurrentIndex = 3;
                }
                break;
            case R.id.rv_jsz:
                if(editType == 1){
                    oppenCamera();
                    mCurrentIndex = 2;
                }
                break;
            case R.id.rv_sfzfm:
                if(editType == 1){
                    // In edit mode the ID photos cannot be replaced; a tap only shows a toast.
                    showToast("身份证不允许修改");
                }
                break;
            case R.id.rv_sfzzm:
                if(editType == 1){
                    showToast("身份证不允许修改");
                }
                break;
            case R.id.tv_driver_licence_start:
                // Each date field opens the picker only in edit mode; in view mode the tap is
                // ignored.
                if(editType == 1)
                    showTimerPicker(mTvLicenseStart);
                break;
            case R.id.tv_driver_licence_end:
                if(editType == 1)
                    showTimerPicker(mTvLicenseEnd);
                break;
            case R.id.tv_bus_date:
                if(editType == 1)
                    showTimerPicker(tv_bus_date);
                break;
            case R.id.tv_qua_date:
                if(editType == 1)
                    showTimerPicker(tv_qua_date);
                break;
        }
    }

    /** 选择时间*/
    private void showTimerPicker(TextView textView){
        // Only the first three of the six flags are true; the target TextView is passed to
        // SingleOptionsPicker, and checkData later expects its text in yyyy-MM-dd form.
        SingleOptionsPicker.openTimeOptionsPicker(this, "时间选择", new boolean[]{true, true, true, false, false, false},
                textView);
    }

    /** 更新UI*/
    private void initStep(int index, Object object, String url){
        // index is mCurrentIndex, and object must fit the slot: OcrIdInfo for 0 and 1, OcrCarInfo
        // for 2; slot 3 ignores it. An object of the wrong type throws ClassCastException at the
        // cast.
        switch (index){
            case 0:
                mLlStepOne.setBackground(getDrawable(R.drawable.bg_vertify_left_do));
                mTvStepOne.setVisibility(View.VISIBLE);
                mIdInfoPositive = (OcrIdInfo)object;
                mTvDriverName.setText(StringUtil.formatString(mIdInfoPositive.getName()));
                mTvDriverId.setText(StringUtil.formatString(mIdInfoPositive.getIdcard()));
                mTvCyzg.setText(StringUtil.formatString(mIdInfoPositive.getIdcard()));
                Glide.with(mContext).load(url).into(mIvSfzm);
                mIvSfzm.setTag(url);
                break;
            case 1:
                mLlStepTwo.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepTwo.setVisibility(View.VISIBLE);
                mIdInfoNagative = (OcrIdInfo)object;

                Glide.with(mContext).load(url).into(mIvSfzfm);
                mIvSfzfm.setTag(url);
                break;
            case 2:
                mLlStepThree.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepThree.setVisibility(View.VISIBLE);
                mCarInfo = (OcrCarInfo)object;
                // Licence OCR overwrites the type, both validity dates and the issuing authority,
                // including any edits the user made by hand.
                mTvDriverLicenceType.setText(mCarInfo.getInfo_Positive().getType());
                mIvCastJsz.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(url).into(mIvJsz);
                mIvJsz.setTag(url);
                mTvLicenseStart.setText(mCarInfo.getInfo_Positive().getBegin_date());
                mTvLicenseEnd.setText(mCarInfo.getInfo_Positive().getEnd_date());
                mEtLicensOrganization.setText(mCarInfo.getInfo_Positive().getNativePlace());
                break;
            case 3:
                mLlStepFour.setBackground(getDrawable(R.drawable.bg_vertify_right_do));
                mTvStepFour.setVisibility(View.VISIBLE);
                // The qualification slot has no OCR data; only the picture and its URL tag change.
                Glide.with(mContext).load(url).into(mIvCyzgz);
                mIvCastCyzgz.setVisibility(View.VISIBLE);
                mIvCyzgz.setTag(url);
                break;
        }
    }

    /** 拍照获取到URL*/
    @Override
    public void photoSuccess(String url) {
        // The progress dialog opened here is closed by ocrPhotoSuccess, requestFail or checkFail.
        showProDialogHint();
        switch (mCurrentIndex){
            case 0: // 身份证正面
                mVerModel.picOcrData(url, Constants.OCR_ID_METHOD);
                break;
            case 1: // 身份证反面
                mVerModel.picOcrData(url, Constants.OCR_ID_METHOD);
                break;
            case 2: // 驾驶证
                mVerModel.picOcrData(url, Constants.OCR_DRIVER_LICENCE_METHOD);
                break;
            case 3: // 从业资格
                // The qualification photo is only uploaded, with no recognition step.
                mVerModel.upLoadPic(url); //  图片上传
                break;
        }
    }

    @Override
    public void photoFail(String msg) {
        showToast(msg);
    }

    /** 上传图片成功 OCR返回信息*/
    @Override
    public void ocrPhotoSuccess(Object data, String url) {
        hideProDialogHint();
        // The slot is read when the reply arrives, so the result goes to whichever slot was tapped
        // last.
        initStep(mCurrentIndex, data, url);
    }

    @Override
    public void requestFail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }

    /** 身份证校验成功*/
    @Override
    public void phoneAndIdCheckSuccess() {
        // The progress dialog stays open here because the save request follows at once.
        showToast("核验成功");
        upLoadDriverInfo();
    }

    @Override
    public void checkFail(String code) {
        hideProDialogHint();
        showToast(code);
    }

    @Override
    public void saveDriverSuccess() {
        hideProDialogHint();
        showToast("提交成功");
        // Closing the screen after a successful save means the updated fields are not shown here
        // again.
        finish();
    }

    @Override
    public void getCarInfomation(CarInfomationInfo info) {

    }

    @Override
    public void getDriverInfoSuccess(DriverInfo driverInfo) {
        // Only updates the shared DataManager copy; the views on this screen are not refreshed
        // from it.
        DataManager.getInstance().setmDriverInfo(driverInfo);
    }

    /** 下一步 上传图片跟信息*/
    private void upLoadDriverInfo(){
        if(mRequestAddDriver == null) {
            // On this path the dialog from the phone and ID check is still open, so it must be
            // closed here.
            hideProDialogHint();
            showToast("司机信息为空");
            return;
        }

        mVerModel.saveDriver(mRequestAddDriver);
    }

    /** 校验数据*/
    private boolean checkData(){
        // The checks run in a fixed order (photos, phone, licence type, ID and name with licence
        // dates, authority, date formats), and the first failure shows its toast and returns
        // false.
        mRequestAddDriver = new RequestAddDriver();
        if(mIvSfzm.getTag() == null){
            showToast("请上传身份证正面照片");
            return false;
        }
        if(mIvSfzfm.getTag() == null){
            showToast("请上传身份证反面照片");
            return false;
        }
        if(mIvJsz.getTag() == null){
            showToast("请上传驾驶证照片");
            return false;
        }
        if(mIvCyzgz.getTag() == null){
            showToast("请上传从业资格证照片");
            return false;
        }

        if(StringUtil.isBlank(mPhone)){
            showToast("手机号码为空");
            return false;
        }
        String id = mTvDriverId.getText().toString();
        String name = mTvDriverName.getText().toString();
        String type = mTvDriverLicenceType.getText().toString();
        String cyzg = mTvCyzg.getText().toString();
        String licensStart = mTvLicenseStart.getText().toString();
        String licensEnd = mTvLicenseEnd.getText().toString();
        String business_date = tv_bus_date.getText().toString();
        String qua_date = tv_qua_date.getText().toString();
        String organization = mEtLicensOrganization.getText().toString();

        // The licence type comes from the editable field or from licence OCR; it is checked first
        // among the text fields.
        if(StringUtil.isBlank(type)) {
            showToast("驾驶证信息识别不全");
            return false;
        }
        // New front ID OCR takes priority; without it, sex and birth date come from the stored
        // driver record.
        String sex = mIdInfoPositive != null ? mIdInfoPositive.getSex() : mDriverInfo.getSex();
        String birthDay = mIdInfoPositive != null ? mIdInfoPositive.getBirthday() : mDriverInfo.getDateBirth();

        // Licence start and end must not be blank, but the business licence and qualification
        // dates may be empty, because isDateValid accepts empty text.
        if(StringUtil.isBlank(id) || StringUtil.isBlank(name) ||
                StringUtil.isBlank(licensStart) || StringUtil.isBlank(licensEnd)) {
            showToast("身份证识别信息不全");
            return false;
        }

        if(StringUtil.isBlank(organization)){
            showToast("发证机关尚未填写");
            return false;
        }

        if (!isDateValid(licensStart)) {
            showToast("请选择正确的驾驶证有限期开始时间");
            return false;
        }
        if (!isDateValid(licensEnd)) {
            showToast("请选择正确的驾驶证有限期结束时间");
            return false;
        }

        if (!isDateValid(business_date)) {
            showToast("请选择正确的经营许可证有效期");
            return false;
        }

        if (!isDateValid(qua_date)) {
            showToast("请选择正确的从业资格证有效期");
            return false;
        }

        // The address is set only when front ID OCR supplies one; otherwise the request's address
        // is left unset.
        if(mIdInfoPositive != null && !StringUtil.isBlank(mIdInfoPositive.getAddress())){
            mRequestAddDriver.setAddress(mIdInfoPositive.getAddress());
        }
        mRequestAddDriver.setMobileNumber(mPhone);
        mRequestAddDriver.setIdCard(id);
        mRequestAddDriver.setSex(StringUtil.formatString(sex));
        mRequestAddDriver.setDriverName(name);
        mRequestAddDriver.setDateBirth(StringUtil.formatString(birthDay));
        mRequestAddDriver.setDrivingType(type);
        mRequestAddDriver.setIdcardFront(mIvSfzm.getTag().toString());
        mRequestAddDriver.setIdcardBack(mIvSfzfm.getTag().toString());
        mRequestAddDriver.setDriverLicenseFront(mIvJsz.getTag().toString());
        // mAudit is always "1", so every save is sent with the same audit flag.
        mRequestAddDriver.setAudit(mAudit);
        mRequestAddDriver.setLicenceIssuingAuthority(organization);
        mRequestAddDriver.setDrivingLicenseTimeEnd(licensEnd);
        mRequestAddDriver.setDrivingLicenseTimeStart(licensStart);
        mRequestAddDriver.setQualificationNumber(cyzg);
        mRequestAddDriver.setBusinessLicenseDate(business_date);
        mRequestAddDriver.setQualificationTime(qua_date);
        if(mIvCyzgz.getTag() != null){
            // The qualification certificate URL is sent in the holdIdCard field.
            mRequestAddDriver.setHoldIdCard(mIvCyzgz.getTag().toString());
        }
        return true;
    }

    private boolean isDateValid(String date) {
        // Empty text counts as valid, so an unset date passes.
        if (TextUtils.isEmpty(date)) return true;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Strict parsing rejects values outside their range, such as month 13 or day 32, which
        // lenient parsing would roll into the next month or year.
        sdf.setLenient(false);
        try {
            sdf.parse(date);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The model handles the returned gallery or camera result first, which can lead to
        // photoSuccess or photoFail; the superclass is called after it.
        mVerModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void ShowButtomPicDialog() {
        // Bottom sheet at full screen width: gallery passes 0 to takePhoto, camera passes 1, and
        // each choice closes the sheet before the result comes back.
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_choose_pic)
                .setScreenWidthP(1f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        TextView tvSelectFromGallery = view.findViewById(R.id.tv_select_from_gralay);
                        TextView tvSelectFromCapture = view.findViewById(R.id.tv_select_from_capture);
                        TextView tvCancel = view.findViewById(R.id.tv_cancel);
                        tvSelectFromGallery.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mVerModel.takePhoto(0);
                                dialog.dismiss();
                            }
                        });
                        tvSelectFromCapture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mVerModel.takePhoto(1);
                                dialog.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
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

    public void ShowUploadDialog() {
        // Both buttons store mPhone in preferences under "token" and close this screen. Continue
        // also opens CarLicensVertifyActivity with the car from mLoginInfo under "car_info", and
        // Later instead posts DriverVertifyEvent(true) on the default EventBus.
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_upload_success)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        Button btnLatter = view.findViewById(R.id.btn_latter);
                        Button btnNext = view.findViewById(R.id.btn_continue);

                        btnNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                appPreferences.put("token", mPhone);
                                CarInfo carInfo = mLoginInfo.getCar();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("car_info", carInfo);
                                startActivity(CarLicensVertifyActivity.class, bundle);
                                finish();
                            }
                        });
                        btnLatter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                appPreferences.put("token", mPhone);
                                EventBus.getDefault().post(new DriverVertifyEvent(true));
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
}
