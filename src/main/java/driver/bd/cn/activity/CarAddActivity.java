/*
 * Adds a vehicle for the logged-in account through a chain of requests, each started from the
 * callback of the one before. First a licence photo is taken from the camera-or-gallery sheet,
 * once permissions are granted, and sent to OCR; the result returns a file URL and fills the form.
 * On submit, checkData validates the form and queryCarIsOnly checks the plate. Next getCarOcrType
 * looks up the road transport number, and saveCar sends everything. One progress dialog covers
 * each request and is hidden by the callback that ends that step, or by requestFail. Success posts
 * BindCarEvent and closes the screen.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.dto.CarInfomationInfo;
import driver.bd.cn.entity.dto.OcrDrivePermitInfo;
import driver.bd.cn.entity.request.RequestSaveCar;
import driver.bd.cn.event.BindCarEvent;
import driver.bd.cn.model.ICarLicenseAddModel;
import driver.bd.cn.model.impl.CarLicenseAddModelImp;
import driver.bd.cn.util.ButtonUtils;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.ICarLicenseAddView;
import driver.bd.cn.widget.SingleOptionsPicker;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加车辆: 识别行驶证填入车辆信息, 选择车牌颜色, 校验车辆唯一, 查询道路运输证号后保存
 */
public class CarAddActivity extends BaseActivity implements ICarLicenseAddView {

    /**
     * Tapped to add the licence photo. The recognised image is then shown in mIvXsz.
     */
    @BindView(R.id.rv_xsz)
    RelativeLayout mRvXsz;
    @BindView(R.id.iv_xsz)
    ImageView mIvXsz;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;
    /**
     * The plate colour, taken from the picker. OCR never fills it, and checkData rejects a blank
     * value, so the user always has to pick one.
     */
    @BindView(R.id.tv_car_enger)
    TextView mTvCarEneger;
    @BindView(R.id.et_vin)
    EditText mEtVin;
    @BindView(R.id.et_car_ower)
    EditText mEtCarOwer;
    @BindView(R.id.et_use_type)
    EditText mEtUseType;
    @BindView(R.id.ev_licens_organization)
    EditText mEtInstitution;
    /**
     * Like mTvIssueDate, this is filled by OCR or by the date picker. It is saved as its displayed
     * text, and checkData does not check it.
     */
    @BindView(R.id.tv_regist_date)
    TextView mTvRegistDate;
    @BindView(R.id.tv_authority_date)
    TextView mTvIssueDate;

    /**
     * Created in init(). Every photo, OCR and network step goes through it.
     */
    private ICarLicenseAddModel mModel;
    /**
     * Set only by ocrPhotoSuccess. checkData refuses to submit while it is blank, so a licence
     * must be recognised before a car can be saved.
     */
    private String mLicenseImage;//行驶证图片地址
    /**
     * Set only when the lookup returns SUCCESSCODE. Otherwise saveCar sends whatever it already
     * held, which is null if no lookup has succeeded yet.
     */
    private String mRoadTransportNumber;//道路运输证号

    @Override
    protected int getLayoutID() {
        return R.layout.activity_car_add;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("添加车辆");
        mModel = new CarLicenseAddModelImp(this, this);
    }

    @OnClick({R.id.rv_xsz, R.id.tv_car_enger, R.id.tv_regist_date, R.id.tv_authority_date, R.id.btn_commit})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.rv_xsz:
                oppenCamera();
                break;
            case R.id.tv_car_enger:
                // Offers three fixed choices. mTvCarEneger is passed as the target, and its text
                // is what checkData requires and what saveCar and getCarOcrType send.
                List<CarInfomationInfo.CarDesInfo> list = new ArrayList<>();
                list.add(new CarInfomationInfo.CarDesInfo("蓝色"));
                list.add(new CarInfomationInfo.CarDesInfo("黄色"));
                list.add(new CarInfomationInfo.CarDesInfo("绿色"));
                SingleOptionsPicker.openOptionsPicker(this, list, "车牌颜色", mTvCarEneger);
                break;
            case R.id.tv_regist_date:
                showTimerPicker(mTvRegistDate);
                break;
            case R.id.tv_authority_date:
                showTimerPicker(mTvIssueDate);
                break;
            case R.id.btn_commit:
                // ButtonUtils drops a repeated tap on the commit id, on top of the binding's own
                // debouncing, so each burst of taps starts one validation and one request chain.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_commit)) {
                    checkData();
                }
                break;
        }
    }

    /**
     * 校验数据后校验车辆是否唯一
     */
    private void checkData() {
        // Only the plate is trimmed. The VIN and the owner are checked and later saved exactly as
        // typed.
        String carNum = mEtCarNum.getText().toString().trim();
        String vin = mEtVin.getText().toString();
        String owner = mEtCarOwer.getText().toString();
        // The checks run in this order and stop at the first failure with its toast. For example,
        // with no licence image a wrong plate is not reported yet.
        if (StringUtil.isBlank(mLicenseImage)) {
            showToast("请上传行驶证");
            return;
        }
        if (!StringUtil.isCarnumberNO(carNum)) {
            showToast("车牌号错误，请重新输入");
            return;
        }
        if (StringUtil.isBlank(mTvCarEneger.getText().toString())) {
            showToast("请选择车牌颜色");
            return;
        }
        // The text must be non-blank and free of the characters that StringUtil.isSpecalString
        // flags. The same rule applies to the owner below.
        if (StringUtil.isBlank(vin) || StringUtil.isSpecalString(vin)) {
            showToast("请输入正确车架号,不能包含特殊字符");
            return;
        }
        if (StringUtil.isBlank(owner) || StringUtil.isSpecalString(owner)) {
            showToast("请输入正确车辆所有人,不能包含特殊字符");
            return;
        }
        // Stays up until queryCarIsOnlySuccess or requestFail hides it.
        showProDialogHint();
        // 与行驶证认证页相同, 第二个参数传当前账号
        mModel.queryCarIsOnly(carNum, mToken);
    }

    /**
     * 查询道路运输证号, 结果返回后保存
     */
    private void queryRoadTransport() {
        // Shown again because queryCarIsOnlySuccess has just hidden it, or because the confirm
        // dialog was the last thing on screen.
        showProDialogHint();
        // Plate and colour are read from the form again, so the request uses the values on screen
        // at this moment.
        mModel.getCarOcrType(mEtCarNum.getText().toString().trim(), mTvCarEneger.getText().toString());
    }

    private void saveCar() {
        // Every value is read from the form now, so the record matches what the screen shows when
        // the chain reaches this step.
        RequestSaveCar saveCar = new RequestSaveCar();
        saveCar.setMobileNumber(mToken);
        saveCar.setCarNumber(mEtCarNum.getText().toString().trim());
        saveCar.setCarNumberColor(mTvCarEneger.getText().toString());
        saveCar.setVin(mEtVin.getText().toString());
        saveCar.setCarOwner(mEtCarOwer.getText().toString());
        saveCar.setUseProperty(mEtUseType.getText().toString());
        saveCar.setInstitution(mEtInstitution.getText().toString());
        saveCar.setRegisterDate(mTvRegistDate.getText().toString());
        saveCar.setIssueDate(mTvIssueDate.getText().toString());
        // The URL returned with the OCR result in ocrPhotoSuccess.
        saveCar.setDrivingLicenseImage(mLicenseImage);
        saveCar.setRoadTransportLicenseNumber(mRoadTransportNumber);
        saveCar.setKey("saveCar");
        // The dialog is normally still showing from queryRoadTransport, so this call keeps that
        // one instead of opening a second.
        showProDialogHint();
        mModel.saveCar(saveCar);
    }

    private void oppenCamera() {
        // RxPermissions emits a single Boolean for all three permissions, and it is true only if
        // each one is granted. Only then does the photo sheet open.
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
        // A full-width sheet at the bottom of the screen. Each option dismisses the sheet right
        // after it calls the model.
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_choose_pic)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View dialogView, int layoutRes) {
                        dialogView.findViewById(R.id.tv_select_from_gralay).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tv_select_from_gralay row passes 0 and
                                // tv_select_from_capture passes 1. The outcome is handled in
                                // photoSuccess, photoFail or photoCancel.
                                mModel.takePhoto(0);
                                dialog.dismiss();
                            }
                        });
                        dialogView.findViewById(R.id.tv_select_from_capture).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mModel.takePhoto(1);
                                dialog.dismiss();
                            }
                        });
                        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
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
     * 车辆已存在时的提示, canContinue 为 true 时可确认继续
     */
    private void showCarOnlyDialog(final boolean canContinue, final String msg) {
        // Reuses the dialog_unbind_bank layout, relabels its two buttons and shows the server
        // message as the tip text.
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_unbind_bank)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View dialogView, int layoutRes) {
                        TextView tvTips = dialogView.findViewById(R.id.tv_dialog_tips);
                        Button btnLatter = dialogView.findViewById(R.id.btn_latter);
                        Button btnContinue = dialogView.findViewById(R.id.btn_continue);
                        btnContinue.setText("确定");
                        btnLatter.setText("取消");
                        tvTips.setText(msg);
                        // With canContinue false only the cancel button is left, so the chain
                        // stops here.
                        if (!canContinue) {
                            btnContinue.setVisibility(View.GONE);
                        }
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Confirming skips validation and the uniqueness check and goes
                                // straight to the road transport lookup.
                                queryRoadTransport();
                            }
                        });
                        btnLatter.setOnClickListener(new View.OnClickListener() {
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
        boolean[] type = {true, true, true, false, false, false};
        // target is the field whose text saveCar later sends for that date.
        SingleOptionsPicker.openTimeOptionsPicker(this, "时间选择", type, target);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The model gets every result, whatever its requestCode, before the framework's own
        // handling.
        mModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void photoSuccess(String path) {
        // This dialog covers the OCR request and is hidden by ocrPhotoSuccess or requestFail.
        showProDialogHint();
        // The cast in ocrPhotoSuccess expects the result of this method to be an
        // OcrDrivePermitInfo.
        mModel.picOcrData(path, Constants.OCR_DRIVER_PERMIT_METHOD);
    }

    @Override
    public void photoFail(String msg) {
        showToast(msg);
    }

    @Override
    public void photoCancel() {

    }

    @Override
    public void ocrPhotoSuccess(Object ocrInfo, String fileUrl) {
        hideProDialogHint();
        // A result of any other type throws a ClassCastException here.
        OcrDrivePermitInfo info = (OcrDrivePermitInfo) ocrInfo;
        Glide.with(mContext).load(fileUrl).into(mIvXsz);
        // Storing the URL is what lets checkData pass its first test.
        mLicenseImage = fileUrl;
        // Each front-side value passes through StringUtil.formatString before it replaces the
        // field's current text.
        mEtCarNum.setText(StringUtil.formatString(info.getInfo_Positive().getCarNumber()));
        mEtVin.setText(StringUtil.formatString(info.getInfo_Positive().getVin()));
        mEtCarOwer.setText(StringUtil.formatString(info.getInfo_Positive().getOwner()));
        mEtUseType.setText(StringUtil.formatString(info.getInfo_Positive().getUse_Property()));
        mTvRegistDate.setText(StringUtil.formatString(info.getInfo_Positive().getRegister_date()));
        mTvIssueDate.setText(StringUtil.formatString(info.getInfo_Positive().getIssue_date()));
        // The back side is optional. Without it, the institution field keeps its current text.
        if (info.getInfo_negative() != null) {
            mEtInstitution.setText(StringUtil.formatString(info.getInfo_negative().getLicenceIssuingAuthority()));
        }
    }

    @Override
    public void requestFail(String msg) {
        // Any step that fails ends the chain here: the dialog closes, the message is toasted and
        // the form stays as filled.
        hideProDialogHint();
        showToast(msg);
    }

    @Override
    public void queryCarIsOnlySuccess(int code, String msg) {
        hideProDialogHint();
        // Code 200 continues straight to the lookup. Code 402 shows the message and lets the user
        // continue. Any other code shows it with only a cancel button.
        switch (code) {
            case 200:
                queryRoadTransport();
                break;
            case 402:
                showCarOnlyDialog(true, msg);
                break;
            default:
                showCarOnlyDialog(false, msg);
                break;
        }
    }

    @Override
    public void getRoadTransportLicenseNumberResult(int code, String msg) {
        // 查不到道路运输证号也继续保存
        if (code == Constants.SUCCESSCODE) {
            // On success the msg argument carries the number itself.
            mRoadTransportNumber = msg;
        }
        // The dialog is left up here, and saveCar reuses it.
        saveCar();
    }

    @Override
    public void saveDriverSuccess() {
        hideProDialogHint();
        showToast("添加成功");
        // Posted with true to every EventBus subscriber before the screen closes.
        EventBus.getDefault().post(new BindCarEvent(true));
        finish();
    }
}
