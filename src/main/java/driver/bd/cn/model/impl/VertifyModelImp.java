/*
 * Backs a driver verification screen: it picks or captures a photo through a TakePhoto helper,
 * compresses it, and calls a backend for OCR, identity checks, picture uploads and driver lookup
 * or save, passing results and errors to the IVertifyView. The OCR upload and the identity check
 * are two-step chains: getOcrToken first fetches a token, and the second request is sent only when
 * that token response reports success. The phone number read once from AppPreferences in the
 * constructor is shared by the OCR upload. The host Activity must forward onActivityResult here,
 * or the photo callbacks (takeSuccess, takeFail, takeCancel) never arrive.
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
import driver.bd.cn.entity.dto.OcrCarInfo;
import driver.bd.cn.entity.dto.OcrIdInfo;
import driver.bd.cn.entity.request.RequestAddDriver;
import driver.bd.cn.entity.request.RequestDriverInfo;
import driver.bd.cn.entity.request.RequestIdCheck;
import driver.bd.cn.entity.request.RequestOCRToken;
import driver.bd.cn.entity.response.DriverInfoResponse;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IVertifyModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.camera.photo.TakePhoto;
import driver.bd.cn.util.camera.photo.TakePhotoImp;
import driver.bd.cn.view.IVertifyView;

import java.io.File;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the model and as the TakePhoto result listener, so photo outcomes come back through
 * the take* methods below.
 */
public class VertifyModelImp implements IVertifyModel, TakePhoto.TakeResultListener {
    private Activity contextWrap;
    private IVertifyView mView;
    private String TAG = VertifyModelImp.class.getSimpleName();
    private TakePhoto takePhoto;
    /**
     * Read only once, in the constructor, so a phone saved to preferences later is not seen by
     * this instance; it is the empty string when no "phone" key exists.
     */
    private String mPhone;
    private AppPreferences appPreferences;

    public VertifyModelImp(Activity contextWrap, IVertifyView mView) {
        this.contextWrap = contextWrap;
        this.mView = mView;
        // Passing this as the listener is what routes the helper's results to takeSuccess,
        // takeFail and takeCancel.
        takePhoto = new TakePhotoImp(contextWrap, this);
        appPreferences = new AppPreferences(AppApplication.sApp);
        mPhone = appPreferences.getString("phone", "");

    }

    /**
     * Each call gets a new target file named by the current time in milliseconds, so earlier
     * photos are not overwritten; a takeWay other than 0 or 1 starts nothing and reports nothing
     * to the view.
     */
    @Override
    public void takePhoto(int takeWay) {
        //最好在这个地方生成图片的地址
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // The temp folder is created on first use so the picker or camera has a directory to write
        // the file into.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri uri = Uri.fromFile(file);

        // 0: 相册, 1: 拍照
        switch (takeWay) {
            case 0:
                takePhoto.onPickFromGalleryWithoutCrop(uri);
                break;
            case 1:
                takePhoto.onPickFromCaptureWithoutCrop(uri);
                break;
        }
    }


    /**
     * The host Activity must call this from its own onActivityResult; without it the helper cannot
     * finish the pick or capture and no take* callback fires.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        takePhoto.onActivityResult(requestCode, resultCode, imageReturnIntent);
    }

    /**
     * Runs in two steps: it first requests a token, then posts the image as multipart together
     * with the method, the stored phone and that token, and it turns the raw JSON reply into an
     * OCR result object.
     */
    @Override
    public void picOcrData(String imgPath, final String method) {
        final File file = new File(imgPath);
        // A failure at the token step shows a fixed network-error message rather than the
        // exception text, unlike the upload step below.
        getOcrToken(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("Trace", String.valueOf(e.getMessage()));
                mView.requestFail("网络错误");
            }

            @Override
            public void onResponse(SimpleResponse response, int id) {
                if (response.getCode() == Constants.SUCCESSCODE) {
                    // The token string comes from response.getData(), and mPhone fills both mobile
                    // and customerPhone, so an empty stored phone is sent as empty fields.
                    OkHttpUtils.post()
                            .url("https://cms.freight.example/cms/uploadOCR")
                            .addFile("file", file.getName(), file)
                            .addParams("method", method)
                            .addParams("judge", "0")
                            .addParams("mobile", mPhone)
                            .addParams("customerPhone", mPhone)
                            .addParams("sysCode", "YOUR_SYS_CODE")
                            .addParams("token", response.getData())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    mView.requestFail(e.getMessage());
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // The reply is parsed by hand rather than through
                                    // ResponseCallBack, because the success code here is the
                                    // literal 10000 and fileUrl sits beside data.
                                    Log.d("Trace", response);
                                    try {
                                        JSONObject temp = new JSONObject(response);
                                        int code = temp.optInt("code");
                                        // optString yields an empty string when fileUrl is absent,
                                        // so the view can receive "" as the URL.
                                        String fileUrl = temp.optString("fileUrl");
                                        if (code == 10000) {
                                            // This parse throws JSONException when data is absent
                                            // or not a JSON object, which ends in the catch below.
                                            JSONObject data = new JSONObject(temp.optString("data"));
                                            // Only the method string picks the DTO: a method equal
                                            // to OCR_ID_METHOD yields OcrIdInfo, and any other
                                            // method falls through to OcrCarInfo.
                                            if (Constants.OCR_ID_METHOD.equals(method)) {
                                                OcrIdInfo ocrIdInfo = new Gson().fromJson(temp.optString("data"), OcrIdInfo.class);
                                                mView.ocrPhotoSuccess(ocrIdInfo, fileUrl);
                                            } else {
                                                OcrCarInfo ocrCarInfo = new Gson().fromJson(temp.optString("data"), OcrCarInfo.class);
                                                mView.ocrPhotoSuccess(ocrCarInfo, fileUrl);
                                            }
                                        } else {
                                            // Any code other than 10000 shows the server's msg, or
                                            // an empty string if there is none.
                                            String msg = temp.optString("msg");
                                            mView.requestFail(msg);
                                        }
                                    } catch (JSONException e) {
                                        // A body that is not valid JSON ends here too.
                                        e.printStackTrace();
                                        mView.requestFail("无法解析的数据格式,请联系管理员！");
                                    }
                                }
                            });
                } else {
                    // The token was refused, so the upload is never sent.
                    mView.requestFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Looks up a driver by mobile; unlike the OCR calls, it needs no token.
     */
    @Override
    public void queryDriver(String mobile) {
        BaseRequest baseRequest = new BaseRequest();
        // The request is serialized twice: the inner object becomes a JSON string stored in the
        // encrypt field, and the outer BaseRequest is serialized again, so the body holds JSON
        // text nested inside a string field.
        baseRequest.setEncrypt(new Gson().toJson(new RequestDriverInfo(mobile)));
        String params = new Gson().toJson(baseRequest);
        Log.e(TAG, "queryDriver 请求接口==>https://cms.freight.example/cms/caravan/queryDriver");
        Log.e(TAG, "queryDriver 请求参数==>" + params);
        OkHttpUtils.postString()
                .url("https://cms.freight.example/cms/caravan/queryDriver")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params)
                .build()
                .execute(new ResponseCallBack<DriverInfoResponse>(DriverInfoResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.requestFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(DriverInfoResponse response, int id) {
                        // Only a code equal to Constants.SUCCESSCODE hands the data to the view;
                        // any other code shows the server message.
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.getDriverInfoSuccess(response.getData());
                        } else {
                            mView.requestFail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Checks that the phone, ID number and name belong together, using the same token-then-request
     * chain as picOcrData. The phone argument, not the stored mPhone, fills both the mobile and
     * customerPhone fields.
     */
    @Override
    public void phoneAndIdCheck(final String phone, final String idNum, final String name) {
        getOcrToken(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("Trace", String.valueOf(e.getMessage()));
                mView.requestFail(e.getMessage());
            }

            @Override
            public void onResponse(SimpleResponse response, int id) {
                if (response.getCode() == Constants.SUCCESSCODE) {
                    RequestIdCheck requestIdCheck = new RequestIdCheck();
                    requestIdCheck.setIdCard(idNum);
                    requestIdCheck.setMethod(Constants.CHEKIDANDPHONE);
                    requestIdCheck.setMoblie(phone);
                    requestIdCheck.setName(name);
                    requestIdCheck.setCustomerPhone(phone);
                    requestIdCheck.setSysCode("YOUR_SYS_CODE");
                    // The token from the first request travels inside the JSON body here, not as a
                    // form field as in the OCR upload.
                    requestIdCheck.setToken(response.getData());
                    String params = new Gson().toJson(requestIdCheck);
                    Log.e(TAG, "onResponse 请求地址==>https://cms.freight.example/cms/ocr/elementsCheck");
                    OkHttpUtils.postString()
                            .url("https://cms.freight.example/cms/ocr/elementsCheck")
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .content(params)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    mView.requestFail(e.getMessage());
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.d("Trace", response);
                                    try {
                                        JSONObject temp = new JSONObject(response);
                                        int code = temp.optInt("code");
                                        // When the check call itself is rejected or its reply is
                                        // unreadable, the view gets checkFail; only transport
                                        // errors and token refusal go to requestFail.
                                        if (code == 10000) {
                                            JSONObject data = temp.optJSONObject("data");
                                            int result = data.optInt("result");
                                            // result 1: the phone, ID number and name belong together.
                                            if (result == 1) {
                                                mView.phoneAndIdCheckSuccess();
                                            } else {
                                                mView.checkFail("手机号、身份证号与姓名不一致");
                                            }
                                        } else {
                                            String msg = temp.optString("msg");
                                            mView.checkFail(msg);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        mView.checkFail("无法解析的数据格式,请联系管理员！");
                                    }
                                }
                            });
                } else {
                    mView.requestFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Uploads a picture directly with no token and no OCR.
     */
    @Override
    public void upLoadPic(String imgPath) {
        File file = new File(imgPath);
        OkHttpUtils.post()
                .url("https://cms.freight.example/cms/uploadPicture")
                .addFile("file", file.getName(), file)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.requestFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            // Reuses the OCR success callback with a null info object; the
                            // server's data string is passed as the file URL argument.
                            mView.ocrPhotoSuccess(null, response.getData());
                        } else {
                            mView.requestFail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Uses the same double-serialized BaseRequest wrapper as queryDriver, with the whole driver
     * form as the inner JSON.
     */
    @Override
    public void saveDriver(RequestAddDriver requestAddDriver) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setEncrypt(new Gson().toJson(requestAddDriver));
        String params = new Gson().toJson(baseRequest);
        Log.e(TAG, "queryDriver 请求接口==>https://cms.freight.example/cms/caravan/saveDriver");
        Log.e(TAG, "queryDriver 请求参数==>" + params);
        OkHttpUtils.postString()
                .url("https://cms.freight.example/cms/caravan/saveDriver")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.requestFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.saveDriverSuccess();
                        } else {
                            mView.requestFail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Takes a plain Callback so that each caller decides how the reply is parsed; both callers
     * pass a ResponseCallBack of SimpleResponse and read the token from getData().
     */
    private void getOcrToken(Callback callBack) {
        String params = new Gson().toJson(new RequestOCRToken("YOUR_SYS_CODE"));
        Log.e(TAG, "getOcrToken 请求地址==>https://cms.freight.example/cms/ocr/requestToken");
        Log.e(TAG, "getOcrToken 请求参数==>" + params);
        OkHttpUtils.postString()
                .url("https://cms.freight.example/cms/ocr/requestToken")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params)
                .build()
                .execute(callBack);
    }

    /**
     * The compression runs before the view is notified, so the view only ever receives the path of
     * the compressed image, never the original.
     */
    @Override
    public void takeSuccess(String imgPath) {
        String newPath = ImageUtil.compressionImage(contextWrap, imgPath);
        mView.photoSuccess(newPath);
    }

    /**
     * Failure and cancel are passed straight to the view, so it can tell a user cancel apart from
     * an error.
     */
    @Override
    public void takeFail(String msg) {
        mView.photoFail(msg);
    }

    @Override
    public void takeCancel() {
        mView.photoCancel();
    }

}
