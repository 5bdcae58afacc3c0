/*
 * Runs a photo upload for an activity: showUploadHeadDialog asks for camera and storage
 * permissions, then opens a bottom sheet where the user picks gallery or camera through a
 * CarLicenseAddModelImp. The model reports back through the ICarLicenseAddView callbacks.
 * photoSuccess decodes the image, stamps the current time and the stored location address onto it,
 * saves it as a JPEG and posts it as a multipart upload. The outcome goes to the UploadListener
 * passed in. The single shared instance keeps the activity, model and listener from the latest
 * showUploadHeadDialog call, so every other method relies on that call having run.
 */
package driver.bd.cn.adapter.uploadmulti;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.R;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.ICarLicenseAddModel;
import driver.bd.cn.model.impl.CarLicenseAddModelImp;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.DeviceUtils;
import driver.bd.cn.util.watermask.StampPadding;
import driver.bd.cn.util.watermask.StampType;
import driver.bd.cn.util.watermask.StampWatcher;
import driver.bd.cn.util.watermask.Stamper;
import driver.bd.cn.view.ICarLicenseAddView;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class UploadUtil implements ICarLicenseAddView {
    private String TAG = UploadUtil.class.getSimpleName();

    private Activity mActivity;

    private ICarLicenseAddModel mVerModel;

    /**
     * Null until showUploadHeadDialog runs; the upload, stamping and photoFail callbacks all call
     * it.
     */
    private UploadListener listener;

    private UploadUtil(){}

    /**
     * The holder class is initialised on first use, so the instance is created at the first
     * getInstance call, with class initialisation making that creation thread-safe.
     */
    private static class UploadUtilHolder{
        private static final UploadUtil instance = new UploadUtil();
    }

    public static UploadUtil getInstance(){
        return UploadUtilHolder.instance;
    }

    public static String getFilePath(Context context){
       // Path of the app's own directory on external storage.
       return context.getExternalFilesDir(null).getPath();
    }

    public static File saveBitmap(Context context, Bitmap mBitmap) {
        // The file is named after the current time in milliseconds, inside a tempmask folder under
        // the external storage root.
        File file = new File(Environment.getExternalStorageDirectory(), "/tempmask/" + System.currentTimeMillis()+".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // try-with-resources closes the stream whether or not compress succeeds; quality 100 is
        // the highest JPEG quality.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, so a null return means nothing was written.
        return null;
    }

    /**
     * This callback and the other empty ones below do nothing, so those model events reach no
     * listener.
     */
    @Override
    public void requestFail(String message) {

    }

    @Override
    public void photoSuccess(final String photoPath) {
        // The stamp label is the local time to the second.
        String s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        LocationInfo mLocationInfo = DataManager.getInstance().getmLocationInfo();
        // The second label stays empty when no location or no address is stored.
        String address = "";
        if (mLocationInfo != null) {
            if (mLocationInfo.getAddress() != null) {
                address = mLocationInfo.getAddress();
            }
        }
        // A photoPath that does not decode leaves bitmap null; Stamper then reports it to onError.
        final Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        // The stamp is text-only, drawn in white at 26sp converted to pixels. The padding puts it
        // 20dp from the left, with a vertical offset of the photo's height minus 20dp, or 0 when
        // the bitmap is null.
        Stamper.with(mActivity)
                .setLabel(s)
                .setLabel2(address)
                .setLabelColor(mActivity.getResources().getColor(R.color.white))
                .setLabelSize(DeviceUtils.sp2Px(mActivity,26))
                .setMasterBitmap(bitmap)//母图，就是载体
                .setStampType(StampType.TEXT)
                .setStampPadding(new StampPadding(DeviceUtils.dp2px(mActivity,20),
                        bitmap == null ? 0 : bitmap.getHeight()-DeviceUtils.dp2px(mActivity,20))) //印章图在母图中的位置
                .setStampWatcher(new StampWatcher() {//加个监听
                    @Override
                    protected void onSuccess(Bitmap finalBitmap, int requestCode) {

                        // Only the id set with setRequestId(1001) is handled; any other code is
                        // ignored.
                        if(requestCode==1001){

                            //传入的requestCode 会被原状返回

                            File file = null;
                            // When stamping yields no bitmap, the unstamped original is saved and
                            // uploaded instead.
                            if (finalBitmap != null) {
                                file = saveBitmap(mActivity, finalBitmap);
                                Log.i("CJT","加水印后的本地路径url = $filePath");
                            } else {
                                file = saveBitmap(mActivity, bitmap);
                                Log.i("CJT","不加水印的本地路径url = $filePath");
                            }
                            // When saving fails, nothing is uploaded and the listener gets no
                            // call.
                            if (file != null) {
                                // Sends the saved file as a multipart field named "file";
                                // ResponseCallBack parses the reply into a SimpleResponse.
                                OkHttpUtils.post()
                                        .url("https://cms.photo-service.example/cms/uploadPicture")
                                        .addFile("file", file.getName(),file)
                                        .build()
                                        .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {

                                            @Override
                                            public void onError(Call call, final Exception e, int id) {
                                                // Network and parsing failures pass only the
                                                // exception message on.
                                                listener.upLoadError(e.getMessage());
                                            }

                                            @Override
                                            public void onResponse(final SimpleResponse response, int id) {

                                                // Success needs the code to equal
                                                // Constants.SUCCESSCODE, and then the response data
                                                // goes to upLoadSuccess; any other code passes the
                                                // server's msg to upLoadError.
                                                if (response.getCode() == Constants.SUCCESSCODE) {
                                                    Log.e(TAG, "photoSuccess ==>" + response.getData());
                                                    listener.upLoadSuccess(response.getData());
                                                } else {
                                                    listener.upLoadError(response.getMsg());
                                                }

                                            }
                                        });
                            }

                        }
                    }

                    @Override
                    protected void onError(String errorMessage, int requestCode) {
                        super.onError(errorMessage, requestCode);
                        listener.upLoadError(errorMessage);
                    }
                })//成功获得bitmap后的回调
                .setRequestId(1001)
                .build();

    }

    @Override
    public void saveDriverSuccess() {

    }

    @Override
    public void getRoadTransportLicenseNumberResult(int code, String msg) {

    }

    @Override
    public void queryCarIsOnlySuccess(int code, String msg) {

    }

    @Override
    public void photoFail(String photoPath) {
        // The photo path itself is passed as the error text.
        listener.upLoadError(photoPath);
    }

    @Override
    public void ocrPhotoSuccess(Object orcInfo, String currentApiCode) {

    }

    @Override
    public void photoCancel() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // mVerModel is null until showUploadHeadDialog runs, so forwarding before that throws.
        mVerModel.onActivityResult(requestCode, resultCode, data);
    }

    public void showUploadHeadDialog(final Activity activity, UploadListener listener){

        // Each call replaces the model, activity and listener on the shared instance, so results
        // still pending from an earlier call are reported to the newest listener.
        mVerModel = new CarLicenseAddModelImp(activity, this);
        mActivity = activity;
        this.listener = listener;
        RxPermissions rxPermissions = new RxPermissions(activity);
        // RxPermissions emits a single true only when all three permissions are granted.
        rxPermissions.request(Manifest.permission.CAMERA
                ,Manifest.permission.WRITE_EXTERNAL_STORAGE
                ,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            ShowButtomPicDialog();

                        } else {
                            // The toast tells the user the feature needs these permissions; the
                            // dialog is not shown.
                            Toast.makeText(activity, "使用该功能,必须赋予该权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * 上传图片的弹框
     */
    public void ShowButtomPicDialog() {
        new HowsoDialog.Builder(mActivity)
                .setDialogView(R.layout.dialog_choose_pic)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView statement_select_from_gralay = view.findViewById(R.id.tv_select_from_gralay);
                        TextView statement_select_from_capture = view.findViewById(R.id.tv_select_from_capture);
                        TextView statement_cancel = view.findViewById(R.id.tv_cancel);


                        statement_select_from_gralay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // takePhoto gets 0 from the gallery entry and 1 from the capture
                                // entry; the dialog is dismissed after the model is asked.
                                mVerModel.takePhoto(0);
                                dialog.dismiss();
                            }
                        });
                        statement_select_from_capture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVerModel.takePhoto(1);
                                dialog.dismiss();
                            }
                        });
                        statement_cancel.setOnClickListener(new View.OnClickListener() {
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
     * upLoadError receives a network exception message, the server's msg, a stamping error or,
     * from photoFail, a photo path.
     */
    public interface UploadListener{
        void upLoadSuccess(String url);

        void upLoadError(String error);
    }

}
