/*
 * Backs a bill-return screen: picking or shooting a photo, compressing it, uploading it and
 * reporting waybill status. takePhoto starts the picker with a target file. The screen must pass
 * its activity results to onActivityResult, which hands them to TakePhoto, and TakePhoto answers
 * through takeSuccess, takeFail or takeCancel on this object. takeSuccess compresses the image and
 * passes the returned string to the view. upLoadPic sends a file as multipart, and upLoadBill
 * posts a status in the nested-JSON form.
 */
package driver.bd.cn.model.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.application.AppApplication;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestReportStatus;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IBillBackModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.camera.photo.TakePhoto;
import driver.bd.cn.util.camera.photo.TakePhotoImp;
import driver.bd.cn.view.IBillBackView;

import java.io.File;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Call;
import okhttp3.MediaType;

public class BillBackModelImp implements IBillBackModel, TakePhoto.TakeResultListener {
    private Activity contextWrap;
    private IBillBackView mView;
    private TakePhoto takePhoto;
    private AppPreferences appPreferences;
    /**
     * Phone read from AppPreferences once in the constructor, or empty text when none is saved.
     */
    private String mPhone;

    public BillBackModelImp(Activity activity, IBillBackView view) {
        contextWrap = activity;
        mView = view;
        takePhoto = new TakePhotoImp(contextWrap, this);
        appPreferences = new AppPreferences(AppApplication.sApp);
        mPhone = appPreferences.getString("phone", "");
    }

    @Override
    public void takePhoto(int mType) {
        // A name built from the current milliseconds under temp on external storage gives each
        // pick its own file.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        // 0 picks from the gallery and 1 opens the camera, both without cropping; any other value
        // starts nothing.
        switch (mType) {
            case 0:
                //相册
                takePhoto.onPickFromGalleryWithoutCrop(imageUri);
                break;
            case 1:
                //相机
                takePhoto.onPickFromCaptureWithoutCrop(imageUri);
                break;
            default:
                break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The screen must forward its results here; TakePhoto handles them and answers through the
        // take callbacks below.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void upLoadPic(final String path) {
        File file = new File(path);
        String URL = "https://api.example/cms/uploadPicture";
        // Multipart post with the file under the part name "file" and its own file name; on
        // success the reply's data goes to upLoadPicSuccess.
        OkHttpUtils.post()
                .url(URL)
                .addFile("file", file.getName(), file)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.opreaFali(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.upLoadPicSuccess(response.getData());
                        } else {
                            mView.opreaFali(response.getMsg());
                        }
                    }
                });

    }

    @Override
    public void upLoadBill(final RequestReportStatus status) {
        BaseRequest request = new BaseRequest();
        // Uses the same nested form as the bank requests: the status is stored as a JSON string in
        // the encrypt field.
        request.setEncrypt(new Gson().toJson(status));
        String content = new Gson().toJson(request);
        String URL = "https://api.example/cms/caravan/waybill/reportStatus";
        OkHttpUtils
                .postString()
                .url(URL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.opreaFali(e.getMessage());

                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.uploadBillSuccess();
                        } else {
                            mView.opreaFali(response.getMsg());
                        }
                    }
                });


    }

    @Override
    public void takeSuccess(String imagePath) {
        // The view receives the string returned by compressionImage, not the original imagePath.
        String url = ImageUtil.compressionImage(contextWrap, imagePath);
        mView.photoSuccess(url);
    }

    @Override
    public void takeFail(String msg) {
        mView.photoFail(msg);
    }

    @Override
    public void takeCancel() {
        mView.photoCancel();
    }

}
