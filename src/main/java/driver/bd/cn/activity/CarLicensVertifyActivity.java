/*
 * Lets a driver supply a vehicle driving-license photo, runs OCR on it, and builds up a CarInfo
 * before handing it to CarVertifyActivity. Photo, OCR, uniqueness and road-transport requests go
 * to the model, and their results come back through the ICarLicenseVertifyView methods implemented
 * here. The progress dialog is shown before each model request and hidden in its callback. Next
 * runs checkData, then queryCarIsOnly, then queryCarIsOnlySuccess, then ocrZj, which may add a
 * road-transport lookup before navigating. mCarInfo is the shared state filled along the way and
 * forwarded with the from_inner flag.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ruffian.library.widget.RImageView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.dto.CarInfo;
import driver.bd.cn.entity.dto.CarInfomationInfo;
import driver.bd.cn.entity.dto.OcrDrivePermitInfo;
import driver.bd.cn.model.ICarLicenseVertifyModel;
import driver.bd.cn.model.impl.CarLicenseVertifyModelImp;
import driver.bd.cn.util.ButtonUtils;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.ICarLicenseVertifyView;
import driver.bd.cn.widget.SingleOptionsPicker;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 行驶证 ocr识别
 */

public class CarLicensVertifyActivity extends BaseActivity implements ICarLicenseVertifyView {

    /**
     * Shows the license image, either the one passed in or the one just OCR'd; its tag is set to
     * that image path.
     */
    @BindView(R.id.iv_xsz)
    RImageView mIvXsz;

    /**
     * Made visible whenever a license image is displayed; nothing here hides it again.
     */
    @BindView(R.id.iv_cast_xsz)
    RImageView mIvCastXsz;
    /**
     * Plate-colour field, also clickable to open the colour picker; checkData takes its text as
     * the colour.
     */
    @BindView(R.id.tv_car_enger)
    TextView mTvCarEneger;


    /**
     * Plate number, filled only from the passed CarInfo or from OCR; checkData treats blank text
     * as "no license uploaded yet".
     */
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;

    @BindView(R.id.rv_xsz)
    RelativeLayout mRvXsz;


    /**
     * Created in init with this activity as both context and view, so its results arrive in the
     * callbacks below.
     */
    private ICarLicenseVertifyModel mVerModel;

    /**
     * Set in initData only when the intent carries extras: either the passed "car_info" or a fresh
     * CarInfo with modify false.
     */
    private CarInfo mCarInfo;

    /**
     * Read from the intent and forwarded unchanged to CarVertifyActivity.
     */
    private boolean mFromInner;

    /**
     * Becomes true only in ocrPhotoSuccess and is never reset here, so after one successful OCR
     * every later Next goes through the road-transport lookup.
     */
    private boolean mIsNeedOcr;//是否需要进行ocr识别 标识 如果识别   则调用到获得道路运输许可证号接口


    @Override
    protected void init() {
        setCentreTitle("车辆认证");
        // The model must exist before initData and before any click reaches clickView.
        mVerModel = new CarLicenseVertifyModelImp(this, this);
        initData();

    }


    /**
     * Prefills the screen from an existing car. A car shown this way leaves mIsNeedOcr false, so
     * Next skips the road-transport lookup unless a new photo is OCR'd.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            mFromInner = bundle.getBoolean("from_inner", false);
            mCarInfo = (CarInfo) bundle.getSerializable("car_info");
            if (mCarInfo != null) {
                mTvCarNum.setText(StringUtil.formatString(mCarInfo.getCarNumber()));
                mTvCarEneger.setText(StringUtil.formatString(mCarInfo.getCarNumberColor()));
                // A blank image path leaves the placeholder and keeps the mask hidden.
                if (!StringUtil.isBlank(mCarInfo.getDrivingLicenseImage())) {
                    Glide.with(mContext).load(mCarInfo.getDrivingLicenseImage()).into(mIvXsz);
                    mIvXsz.setTag(mCarInfo.getDrivingLicenseImage());
                    mIvCastXsz.setVisibility(View.VISIBLE);
                }
            } else {
                // With extras but no car_info, the flow starts from an empty CarInfo marked as not
                // a modification.
                mCarInfo = new CarInfo();
                mCarInfo.setModify(false);
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_car_license;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }


    /**
     * One handler for the three bound views: colour picker, photo source chooser, and the Next
     * step.
     */
    @OnClick({R.id.rv_xsz,R.id.btn_do_next,R.id.tv_car_enger})
    public void clickView(View view){

        switch (view.getId()){
            case R.id.tv_car_enger:
                showPicker();
                break;
            case R.id.rv_xsz:
                oppenCamera();
                break;
            case R.id.btn_do_next:
                // Taps repeated within ButtonUtils' window are dropped, so a quick double tap
                // starts only one uniqueness query.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_do_next)) {
                    checkData();
                }
                break;
        }
    }

    /**
     * 校验数据
     * 1.车牌号是否为空(未上传行驶证)
     * 2.车牌颜色是否为空
     */
    private void checkData() {
        // Values come from the text views, not mCarInfo, because the colour picker writes straight
        // into mTvCarEneger.
        String carNum = mTvCarNum.getText().toString();
        String carEnger = mTvCarEneger.getText().toString();
        if (StringUtil.isBlank(carNum)){
            showToast("请上传行驶证");
            return;
        }
        if (StringUtil.isBlank(carEnger)){
            showToast("请选择车牌颜色");
            return;
        }
        // The chosen colour enters mCarInfo only here, after both checks pass.
        mCarInfo.setCarNumberColor(carEnger);
        //校验车辆是否是唯一的
        showProDialogHint();
        // The reply arrives in queryCarIsOnlySuccess or requestFail, and both hide the progress
        // dialog.
        mVerModel.queryCarIsOnly(carNum,super.mToken);


    }

    /**
     * 调用道路运输接口  然后切换到车辆基本信息
     * 1.未进行ocr识别则不调用接口，直接切换
     * 2.否则继续调用接口
     */
    private void ocrZj(){
        // Reached after a 200 uniqueness reply or after the user confirms in the 402 dialog.
        String carNum = mTvCarNum.getText().toString();
        String carEnger = mTvCarEneger.getText().toString();
        if (mIsNeedOcr){
            showProDialogHint();
            // The reply arrives in getRoadTransportLicenseNumberResult, which navigates whatever
            // code it gets.
            mVerModel.getCarOcrType(carNum,carEnger);
        }else {
            // Without OCR this session, mCarInfo is forwarded exactly as prefilled.
            Bundle bundle = new Bundle();
            bundle.putSerializable("car_info",mCarInfo);
            bundle.putBoolean("from_inner",mFromInner);
            startActivity(CarVertifyActivity.class,bundle);
        }
    }


    /**
     * 打开相机
     */
    private void oppenCamera() {
        // The consumer gets one Boolean for the three permissions; the chooser opens only when it
        // is true.
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            ShowButtomPicDialog();
                        }else {
                            showToast("使用该功能,必须赋予该权限");
                        }
                    }
                });

    }

    /**
     * 显示化选择框
     */
    public void ShowButtomPicDialog() {
        // Full-width bottom sheet that sends the chosen source to the model as 0 for the gallery
        // entry and 1 for the capture entry.
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_choose_pic)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View dialogView, int layoutRes) {

                        TextView tvSelectFromGralay = dialogView.findViewById(R.id.tv_select_from_gralay);
                        TextView tvSelectFromCapture = dialogView.findViewById(R.id.tv_select_from_capture);
                        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);

                        tvSelectFromGralay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVerModel.takePhoto(0);
                                dialog.dismiss();

                            }
                        });

                        tvSelectFromCapture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVerModel.takePhoto(1);
                                dialog.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The model sees the result before super; it reports through photoSuccess, photoFail or
        // photoCancel.
        mVerModel.onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void photoSuccess(String imgPath) {
        showProDialogHint();
        // The driving-permit OCR method is used, so ocrPhotoSuccess expects an OcrDrivePermitInfo
        // back.
        mVerModel.picOcrData(imgPath,Constants.OCR_DRIVER_PERMIT_METHOD);
    }

    /**
     * No progress dialog is shown before a photo is chosen, so a cancel has nothing to hide.
     */
    @Override
    public void photoCancel() {

    }

    @Override
    public void photoFail(String msg) {
        showToast(msg);
    }

    @Override
    public void ocrPhotoSuccess(Object ocrInfo,String imagePath) {
        hideProDialogHint();
        // The cast depends on the model returning OcrDrivePermitInfo for OCR_DRIVER_PERMIT_METHOD.
        OcrDrivePermitInfo info = (OcrDrivePermitInfo)ocrInfo;
        //gli加载图片
        Glide.with(mContext).load(imagePath).into(mIvXsz);
        mIvXsz.setTag(imagePath);
        mIvCastXsz.setVisibility(View.VISIBLE);

        //赋值吧信息
        mTvCarNum.setText(info.getInfo_Positive().getCarNumber());
        mCarInfo.setCarNumber(info.getInfo_Positive().getCarNumber());
        mCarInfo.setVin(info.getInfo_Positive().getVin());
        mCarInfo.setCarOwner(info.getInfo_Positive().getOwner());
        mCarInfo.setRegisterDate(info.getInfo_Positive().getRegister_date());
        mCarInfo.setIssueDate(info.getInfo_Positive().getIssue_date());
        mCarInfo.setUseProperty(info.getInfo_Positive().getUse_Property());
        mCarInfo.setInstitution(info.getInfo_negative().getLicenceIssuingAuthority());
        mCarInfo.setDrivingLicenseImage(imagePath);
        mIsNeedOcr = true;
    }

    @Override
    public void requestFail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }

    @Override
    public void getRoadTransportLicenseNumberResult(int code, String msg) {
        // Only a success code stores msg as the license number; on any other code the number is
        // left as is and navigation still happens.
        if (code == Constants.SUCCESSCODE){
            mCarInfo.setRoadTransportLicenseNumber(msg);
        }

        hideProDialogHint();
        Bundle bundle = new Bundle();
        bundle.putSerializable("car_info",mCarInfo);
        bundle.putBoolean("from_inner",mFromInner);
        startActivity(CarVertifyActivity.class,bundle);
    }

    @Override
    public void queryCarIsOnlySuccess(int code, String msg) {
        hideProDialogHint();
        // 200 continues directly. 401 and unknown codes show the dialog without a confirm button,
        // so the user cannot continue. 402 shows it with confirm, which continues to ocrZj.
        switch (code){
            case 200:
                //继续调取营运证接口
                ocrZj();
                break;
            case 401:
                ShowCarOnlyDialog(false,msg);
                break;
            case 402:
                ShowCarOnlyDialog(true,msg);
                break;
            default:
                showToast(msg);
                ShowCarOnlyDialog(false,msg);
                break;
        }
    }

    /**
     * isVisibility false hides the confirm button. For example, a 401 reply leaves only Cancel,
     * while 402 offers 确定, which proceeds.
     */
    public void ShowCarOnlyDialog(final boolean isVisibility, final String msg) {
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

                        if (!isVisibility){
                            btnContinue.setVisibility(View.GONE);
                        }
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Dismissed first, because ocrZj may show the progress dialog or
                                // leave this screen.
                                ocrZj();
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


    /**
     * The three fixed colours are offered, with mTvCarEneger passed to the picker as the target
     * that checkData later reads.
     */
    private void showPicker() {
        List<CarInfomationInfo.CarDesInfo> infoList = new ArrayList<>();
        infoList.add(new CarInfomationInfo.CarDesInfo("蓝色"));
        infoList.add(new CarInfomationInfo.CarDesInfo("黄色"));
        infoList.add(new CarInfomationInfo.CarDesInfo("绿色"));
        SingleOptionsPicker.openOptionsPicker(this,infoList,"车牌颜色",mTvCarEneger);
    }
}
