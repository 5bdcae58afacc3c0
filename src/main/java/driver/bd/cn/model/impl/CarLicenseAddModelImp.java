/*
 * Connects the add-vehicle screen to the backend. It picks or captures a photo through TakePhoto,
 * compresses it and hands the path to the view. It uploads an image for OCR and turns
 * driving-permit results into OcrDrivePermitInfo. It also looks up a road transport licence
 * number, checks that a plate is unique and saves the car. Every request reports back only through
 * mView callbacks, and the host Activity must forward onActivityResult so the photo flow can
 * finish.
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
import driver.bd.cn.entity.request.RequestSaveCar;
import driver.bd.cn.entity.response.CarOcrTypeResponse;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.ICarLicenseAddModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.camera.photo.TakePhoto;
import driver.bd.cn.util.camera.photo.TakePhotoImp;
import driver.bd.cn.view.ICarLicenseAddView;

import java.io.File;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the model contract and TakePhoto.TakeResultListener, so photo outcomes arrive
 * back in this same object and are passed on to the view.
 */
public class CarLicenseAddModelImp implements ICarLicenseAddModel, TakePhoto.TakeResultListener {

    /**
     * The host Activity. It drives TakePhotoImp and is the context for image compression in
     * takeSuccess.
     */
    private Activity contextWrap;
    private TakePhoto takePhoto;
    private ICarLicenseAddView mView;
    private AppPreferences appPreferences;
    /**
     * Read once, in the constructor, from the preference key "token". A later change to that
     * preference is not seen by this instance. It is sent as both "mobile" and "customerPhone" in
     * the OCR upload.
     */
    private String mPhone;

    public CarLicenseAddModelImp(Activity contextWrap, ICarLicenseAddView view) {
        this.contextWrap = contextWrap;
        this.mView = view;
        // Registering this object as the listener is what routes takeSuccess, takeFail and
        // takeCancel back here.
        this.takePhoto = new TakePhotoImp(contextWrap, this);
        this.appPreferences = new AppPreferences(AppApplication.sApp);
        this.mPhone = appPreferences.getString("token", "");
    }

    @Override
    public void takePhoto(int type) {
        // The file is named by the current epoch milliseconds, so two picks made in different
        // milliseconds get different files under the temp directory of external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // The directory is created before the picker is launched so that the picker has somewhere
        // to write the image.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // 1: camera, 0: gallery
        switch (type) {
            // Any type other than 1 or 0 matches no case, so nothing is launched; only the temp
            // directory may have been created.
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
        // TakePhotoImp needs the raw result to finish the capture or gallery pick. Without this
        // forwarding no take* callback ever fires.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void picOcrData(String path, final String method) {
        File file = new File(path);
        // Sends a multipart POST with the image as "file", the OCR kind as "method", "judge" fixed
        // to "0", and mPhone under both phone keys.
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
                    // optInt returns 0 when "code" is absent, so a body without a code takes the
                    // failure branch and reports "message".
                    int code = jsonObject.optInt("code");
                    // Despite its name, this holds the uploaded file's URL ("fileUrl"). It is ""
                    // when absent and is passed to the view alongside the OCR result.
                    String data = jsonObject.optString("fileUrl");
                    if (code == 10000) {
                        // throws if "data" is not a JSON object
                        new JSONObject(jsonObject.optString("data"));
                        // Only the driving-permit OCR method produces a success callback here; any
                        // other method value is parsed but reported to nobody.
                        if (Constants.OCR_DRIVER_PERMIT_METHOD.equals(method)) {
                            // The issuing authority comes from the top level of the response, not
                            // from inside "data", so it must be copied in separately.
                            String licenceIssuingAuthority = jsonObject.optString("licenceIssuingAuthority");
                            // Parses the same "data" string that was validated just above, now as
                            // the typed permit DTO.
                            OcrDrivePermitInfo drivePermitInfo = new Gson().fromJson(jsonObject.optString("data"), OcrDrivePermitInfo.class);
                            //驾驶证反面需要发证机关
                            if (drivePermitInfo != null && drivePermitInfo.getInfo_negative() != null) {
                                drivePermitInfo.getInfo_negative().setLicenceIssuingAuthority(licenceIssuingAuthority);
                            }
                            mView.ocrPhotoSuccess(drivePermitInfo, data);
                        }
                    } else {
                        // This model reads the error text from "message"; an absent key gives "",
                        // which is still sent to requestFail.
                        String msg = jsonObject.optString("message");
                        mView.requestFail(msg);
                    }
                } catch (JSONException e) {
                    // This path is also taken when "data" is missing: optString gives "", which is
                    // not a JSON object.
                    e.printStackTrace();
                    mView.requestFail("无法解析的数据格式,请联系管理员！");
                }
            }
        });
    }

    /**
     * The request is encoded twice: CarOcrRequest becomes a JSON string stored in BaseRequest's
     * encrypt field, and BaseRequest is then serialized as the body. The plate therefore travels
     * as JSON inside a string.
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
                // Transport failures reuse the same view callback as server replies, tagged with
                // Constants.NETWORKERRO so the view can tell them apart by code.
                mView.getRoadTransportLicenseNumberResult(Constants.NETWORKERRO,"获取道路运输许可证失败");
            }

            @Override
            public void onResponse(CarOcrTypeResponse carOcrTypeResponse, int i) {
                Log.d("OcrDebug", String.valueOf(carOcrTypeResponse.getMsg()));
                // The second argument changes meaning with the code: on SUCCESSCODE it is the
                // licence number, otherwise it is the server message.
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
     * Uses the same double encoding as getCarOcrType: RequestSaveCar is turned into JSON and
     * stored in the encrypt field.
     */
    @Override
    public void saveCar(RequestSaveCar requestSaveCar) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setEncrypt(new Gson().toJson(requestSaveCar));
        String content = new Gson().toJson(baseRequest);
        OkHttpUtils.postString().url("https://cms.company.example/cms/caravan/saveCar").mediaType(MediaType.parse("application/json; charset=utf-8")).content(content).build().execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
            @Override
            public void onError(Call call, Exception e, int i) {
                mView.requestFail(e.getMessage());
            }

            @Override
            public void onResponse(SimpleResponse simpleResponse, int i) {
                // Any code other than SUCCESSCODE is a failure, and its message is shown through
                // requestFail.
                if (simpleResponse.getCode() == Constants.SUCCESSCODE) {
                    mView.saveDriverSuccess();
                } else {
                    mView.requestFail(simpleResponse.getMsg());
                }
            }
        });
    }

    /**
     * On any parsed reply, the code and message are passed through unchanged, and the view decides
     * what uniqueness means. Only transport errors go to requestFail, with a fixed text.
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

                mView.queryCarIsOnlySuccess(baseResponse.getCode(), baseResponse.getMsg());
            }
        });
    }

    /**
     * Unlike the other requests, this body is the plain RequestOCRToken JSON with no BaseRequest
     * wrapper. The caller's callback receives the result directly.
     */
    private void getOcrToken(Callback callback) {
        String token = new Gson().toJson(new RequestOCRToken("YOUR_SYS_CODE"));

        OkHttpUtils.postString().url("https://cms.company.example/cms/ocr/requestToken").mediaType(MediaType.parse("application/json; charset=utf-8")).content(token).build().execute(callback);
    }

    /**
     * The view receives the path of the compressed image, not the picker's original path.
     */
    @Override
    public void takeSuccess(String url) {
        //图片压缩
        String imagePatch = ImageUtil.compressionImage(contextWrap, url);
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
