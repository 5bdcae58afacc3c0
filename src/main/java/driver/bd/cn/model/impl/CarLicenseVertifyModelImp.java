/*
 * Backs the vehicle-licence verification screen with the same photo and network flow as the add
 * screen, minus saving. A picked or captured image is compressed and handed to the view. An upload
 * sends it for OCR and yields OcrDrivePermitInfo. Plate lookups return a road transport licence
 * number or a uniqueness verdict. All results reach ICarLicenseVertifyView through callbacks, and
 * onActivityResult must be forwarded from the host Activity for photos to complete.
 */
package driver.bd.cn.model.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import driver.bd.cn.application.AppApplication;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.OcrDrivePermitInfo;
import driver.bd.cn.entity.request.CarOcrRequest;
import driver.bd.cn.entity.request.CarOnlyRequest;
import driver.bd.cn.entity.request.RequestOCRToken;
import driver.bd.cn.entity.response.CarOcrTypeResponse;
import driver.bd.cn.model.ICarLicenseVertifyModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.camera.photo.TakePhoto;
import driver.bd.cn.util.camera.photo.TakePhotoImp;
import driver.bd.cn.view.ICarLicenseVertifyView;

import java.io.File;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own TakePhoto listener, so photo results come back into this instance before
 * reaching the view.
 */
public class CarLicenseVertifyModelImp implements ICarLicenseVertifyModel, TakePhoto.TakeResultListener {

    private Activity contextWrap;
    private TakePhoto takePhoto;
    private ICarLicenseVertifyView mView;
    private AppPreferences appPreferences;
    /**
     * Copied from the "token" preference when the object is built and never refreshed. The OCR
     * upload sends it as both "mobile" and "customerPhone".
     */
    private String mPhone;

    public CarLicenseVertifyModelImp(Activity contextWrap, ICarLicenseVertifyView view) {
        this.contextWrap = contextWrap;
        this.mView = view;
        // Passing this as the listener closes the loop from the picker back to takeSuccess,
        // takeFail and takeCancel.
        this.takePhoto = new TakePhotoImp(contextWrap, this);
        this.appPreferences = new AppPreferences(AppApplication.sApp);
        this.mPhone = appPreferences.getString("token", "");
    }

    @Override
    public void takePhoto(int type) {
        // The temp file is named by epoch milliseconds; picks made in different milliseconds land
        // in different files.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // 1: camera, 0: gallery
        switch (type) {
            // Only 1 (camera) and 0 (gallery) start a picker; other values return after possibly
            // creating the directory.
            case 1:
                takePhoto.onPickFromCaptureWithoutCrop(imageUri);
                break;
            case 0:
                takePhoto.onPickFromGalleryWithoutCrop(imageUri);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding from the Activity, TakePhotoImp never learns the outcome and no
        // take* callback runs.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void picOcrData(final String path, final String method) {
        File file = new File(path);


        // Sends a multipart upload: the image as "file", the OCR kind as "method", "judge" fixed
        // to "0", and mPhone twice.
        OkHttpUtils.post().url("https://cms.company.example/cms/uploadZeusFile").addFile("file", file.getName(), file).addParams("method", method).addParams("judge", "0").addParams("mobile", mPhone).addParams("customerPhone", mPhone).addParams("sysCode", "YOUR_SYS_CODE").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                mView.requestFail(e.getMessage());
            }

            @Override
            public void onResponse(String response, int i) {
                Log.d("OcrDebug", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "code" reads as 0 and falls through to the failure branch.
                    int code = jsonObject.optInt("code");
                    // Holds the uploaded file's URL, not the OCR data. The view receives it next
                    // to the parsed result.
                    String data = jsonObject.optString("fileUrl");
                    if (code == 10000) {
                        // throws if "data" is not a JSON object
                        new JSONObject(jsonObject.optString("data"));
                        // The success callback fires only for the driving-permit method.
                        if (Constants.OCR_DRIVER_PERMIT_METHOD.equals(method)) {
                            // The issuing authority sits beside "data" at the top level, so it is
                            // merged into the negative side by hand.
                            String licenceIssuingAuthority = jsonObject.optString("licenceIssuingAuthority");
                            OcrDrivePermitInfo drivePermitInfo = new Gson().fromJson(jsonObject.optString("data"), OcrDrivePermitInfo.class);
                            //驾驶证反面需要发证机关
                            if (drivePermitInfo != null && drivePermitInfo.getInfo_negative() != null) {
                                drivePermitInfo.getInfo_negative().setLicenceIssuingAuthority(licenceIssuingAuthority);
                            }
                            mView.ocrPhotoSuccess(drivePermitInfo, data);
                        }
                    } else {
                        // This model takes the failure text from "msg"; a missing key reports "".
                        String msg = jsonObject.optString("msg");
                        mView.requestFail(msg);
                    }
                } catch (JSONException e) {
                    // A body or "data" that is not a JSON object ends here, including a missing
                    // "data" ("").
                    e.printStackTrace();
                    mView.requestFail("无法解析的数据格式,请联系管理员！");
                }
            }
        });
    }

    /**
     * CarOcrRequest is serialized into BaseRequest's encrypt string and the wrapper is serialized
     * again, so the server receives JSON nested inside a string field.
     */
    @Override
    public void getCarOcrType(String licensePlate, String licensePlateType) {
        BaseRequest mBaseRequest = new BaseRequest();
        CarOcrRequest mRequest = new CarOcrRequest(licensePlate, licensePlateType);
        mBaseRequest.setEncrypt(new Gson().toJson(mRequest));
        String params = new Gson().toJson(mBaseRequest);
        OkHttpUtils.postString().url("https://cms.company.example/cms/caravan/caravan/carOcrType").mediaType(MediaType.parse("application/json; charset=utf-8")).content(params).build().execute(new ResponseCallBack<CarOcrTypeResponse>(CarOcrTypeResponse.class) {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.d("OcrDebug", String.valueOf(e.getMessage()));
                // A transport error is reported through the same callback as server results, under
                // the code Constants.NETWORKERRO.
                mView.getRoadTransportLicenseNumberResult(Constants.NETWORKERRO,"获取道路运输许可证失败");
            }

            @Override
            public void onResponse(CarOcrTypeResponse carOcrTypeResponse, int i) {
                Log.d("OcrDebug", String.valueOf(carOcrTypeResponse.getMsg()));

                // When the code is SUCCESSCODE the second argument is the licence number; for any
                // other code it is the server's message.
                if (carOcrTypeResponse.getCode() == Constants.SUCCESSCODE) {
                    if (carOcrTypeResponse.getData() != null) {
                        mView.getRoadTransportLicenseNumberResult(carOcrTypeResponse.getCode(),carOcrTypeResponse.getData().getRoadTransportLicenseNumber());
                    }
                } else {
                    mView.getRoadTransportLicenseNumberResult(carOcrTypeResponse.getCode(),carOcrTypeResponse.getMsg());
                }
            }
        });
    }

    /**
     * Same double encoding as getCarOcrType, carrying CarOnlyRequest.
     */
    @Override
    public void queryCarIsOnly(String licensePlate, String licensePlateType) {
        BaseRequest mBaseRequest = new BaseRequest();
        CarOnlyRequest mRequest = new CarOnlyRequest(licensePlate, licensePlateType);
        mBaseRequest.setEncrypt(new Gson().toJson(mRequest));
        String params = new Gson().toJson(mBaseRequest);
        OkHttpUtils.postString().url("https://cms.company.example/cms/caravan/queryCarIsOnly").mediaType(MediaType.parse("application/json; charset=utf-8")).content(params).build().execute(new ResponseCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.d("OcrDebug", String.valueOf(e.getMessage()));
                mView.requestFail("网络请求失败");
            }

            @Override
            public void onResponse(BaseResponse baseResponse, int i) {
                Log.d("OcrDebug", String.valueOf(baseResponse.getMsg()));

                // Every parsed reply is passed through raw as a code and message, and the view
                // interprets uniqueness. Transport errors instead go to requestFail with a fixed
                // text.
                mView.queryCarIsOnlySuccess(baseResponse.getCode(), baseResponse.getMsg());
            }
        });
    }

    /**
     * Posts RequestOCRToken as bare JSON, without the BaseRequest wrapper, and hands the reply
     * straight to the supplied callback.
     */
    private void getOcrToken(Callback callback) {
        String token = new Gson().toJson(new RequestOCRToken("YOUR_SYS_CODE"));

        OkHttpUtils.postString().url("https://cms.company.example/cms/ocr/requestToken").mediaType(MediaType.parse("application/json; charset=utf-8")).content(token).build().execute(callback);
    }

    @Override
    public void takeSuccess(String url) {
        //图片压缩
        String imagePatch = ImageUtil.compressionImage(contextWrap, url);
        // The path given to the view is the compressed copy returned by ImageUtil.
        mView.photoSuccess(imagePatch);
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
