/*
 * Backs the vehicle-verification screen. It captures or picks a photo, compresses it and uploads
 * it, then returns the stored picture reference. It loads the current car information for the
 * phone value saved in preferences, and fetches road-transport data for a plate. It also saves the
 * car, optionally together with a trailer. Every outcome reaches IVertifyCarView through
 * callbacks, and the host Activity must forward onActivityResult so the photo steps can finish.
 */
package driver.bd.cn.model.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.application.AppApplication;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.dto.TrailerInfo;
import driver.bd.cn.entity.request.CarOcrRequest;
import driver.bd.cn.entity.request.RequestDriverInfo;
import driver.bd.cn.entity.request.RequestSaveCar;
import driver.bd.cn.entity.response.CarInfomationResponse;
import driver.bd.cn.entity.response.CarOcrTypeResponse;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.ICarVertifyModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.camera.photo.TakePhoto;
import driver.bd.cn.util.camera.photo.TakePhotoImp;
import driver.bd.cn.view.IVertifyCarView;

import java.io.File;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Call;
import okhttp3.MediaType;

public class CarVertifyModelImp implements ICarVertifyModel, TakePhoto.TakeResultListener {

    /**
     * Created in the constructor with this object as listener, so take* results return here.
     */
    private TakePhoto takePhoto;
    private Activity contextWrap;
    private IVertifyCarView mView;
    private AppPreferences appPreferences;
    /**
     * Taken from the "token" preference once at construction; getCarInfomation sends it as the
     * lookup key.
     */
    private String mPhone;
    /**
     * Log tag for the save request logging.
     */
    private String TAG=CarVertifyModelImp.class.getSimpleName();

    public CarVertifyModelImp(Activity contextWrap, IVertifyCarView view) {
        this.contextWrap = contextWrap;
        this.mView = view;
        this.takePhoto = new TakePhotoImp(contextWrap, this);
        this.appPreferences = new AppPreferences(AppApplication.sApp);
        this.mPhone = appPreferences.getString("token", "");
    }


    @Override
    public void takePhoto(int type) {
        // Files named by epoch milliseconds keep picks made in different milliseconds from
        // colliding in the temp directory.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // 1: camera, 0: gallery
        switch (type) {
            // Only 1 launches the camera and 0 the gallery; other values launch nothing.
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
        // Needed for TakePhotoImp to complete a pick; otherwise neither photoSuccess, photoFail
        // nor photoCancel is reached.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void upLoadPic(String path) {
        File file = new File(path);
        // A plain multipart upload with only the file: no method, phone or judge fields, unlike
        // the OCR uploads.
        OkHttpUtils.post().url("https://cms.company.example/cms/uploadPicture").addFile("file", file.getName(), file).build().execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
            @Override
            public void onError(Call call, Exception e, int i) {
                mView.requestFail(e.getMessage());
            }

            @Override
            public void onResponse(SimpleResponse simpleResponse, int i) {
                if (simpleResponse.getCode() == Constants.SUCCESSCODE) {
                    // SimpleResponse's data is handed to the view as the uploaded picture's
                    // reference, for later use in saveCar.
                    mView.upLoadPicSuccess(simpleResponse.getData());
                } else {
                    mView.requestFail(simpleResponse.getMsg());
                }
            }
        });
    }

    @Override
    public void saveCar(RequestSaveCar requestSaveCar, TrailerInfo trailerInfo) {
        BaseRequest baseRequest = new BaseRequest();

        // RequestSaveCar is serialized into the encrypt string; the trailer travels in its own
        // string field.
        baseRequest.setEncrypt(new Gson().toJson(requestSaveCar));

        // The trailer field is always set: JSON of trailerInfo, or "" when there is none. Gson
        // drops null fields by default, so "" keeps the key in the body.
        if (trailerInfo != null) {
            baseRequest.setTrailer(new Gson().toJson(trailerInfo));
        } else {
            baseRequest.setTrailer("");
        }

        String content = new Gson().toJson(baseRequest);
        Log.e(TAG,"saveCar 请求地址==>https://cms.company.example/cms/caravan/saveCar");
        Log.e(TAG,"saveCar 请求参数==>"+content);
        OkHttpUtils.postString().url("https://cms.company.example/cms/caravan/saveCar").mediaType(MediaType.parse("application/json; charset=utf-8")).content(content).build().execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
            @Override
            public void onError(Call call, Exception e, int i) {
                mView.requestFail(e.getMessage());
            }

            @Override
            public void onResponse(SimpleResponse simpleResponse, int i) {
                if (simpleResponse.getCode() == Constants.SUCCESSCODE) {
                    mView.saveCarSuccess();
                } else {
                    mView.requestFail(simpleResponse.getMsg());
                }
            }
        });
    }

    @Override
    public void getCarInfomation() {
        BaseRequest mBaseRequest = new BaseRequest();
        // The lookup request carries only mPhone, so the result is whatever the server holds for
        // that value.
        RequestDriverInfo mRequest = new RequestDriverInfo(mPhone);
        mBaseRequest.setEncrypt(new Gson().toJson(mRequest));
        String params = new Gson().toJson(mBaseRequest);

        // Uses the same double encoding: RequestDriverInfo JSON inside BaseRequest's encrypt
        // string.
        OkHttpUtils.postString().url("https://cms.company.example/cms/caravan/getCarInformation").mediaType(MediaType.parse("application/json; charset=utf-8")).content(params).build().execute(new ResponseCallBack<CarInfomationResponse>(CarInfomationResponse.class) {
            @Override
            public void onError(Call call, Exception e, int i) {
                mView.requestFail(e.getMessage());
            }

            @Override
            public void onResponse(CarInfomationResponse carInfomationResponse, int i) {


                if (carInfomationResponse.getCode() == Constants.SUCCESSCODE && carInfomationResponse.getData() != null) {
                    // A 200 without data goes to requestFail below: the view reads the lists at once.
                    mView.getCarInfomation(carInfomationResponse.getData());
                    Log.e("接受12",carInfomationResponse.getData().toString());
                } else {
                    mView.requestFail(carInfomationResponse.getMsg());
                }
            }
        });
    }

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
                // Here a transport error goes to requestFail with a fixed text rather than to the
                // licence-number callback.
                mView.requestFail("网络请求失败");
            }

            @Override
            public void onResponse(CarOcrTypeResponse carOcrTypeResponse, int i) {
               Log.d("OcrDebug", String.valueOf(carOcrTypeResponse.getMsg()));

                if (carOcrTypeResponse.getCode() == Constants.SUCCESSCODE) {
                    if (carOcrTypeResponse.getData() != null) {
                        // The view receives the whole data object, not just the licence number
                        // string.
                        mView.getRoadTransportLicenseNumberSuccess(carOcrTypeResponse.getData());
                    }
                } else {
                    mView.requestFail(carOcrTypeResponse.getMsg());
                }
            }
        });
    }

    @Override
    public void takeSuccess(String url) {
        //图片压缩
        String imagePatch = ImageUtil.compressionImage(contextWrap, url);
        // The view is given the path of the compressed image produced from the picker's original.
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
