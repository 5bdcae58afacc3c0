/*
 * Model layer for the scan-detail screen. It picks or captures a photo, uploads an image, and
 * sends order, car-leader, bound-car and QR-code queries to the backend, reporting each outcome to
 * an IScandetailView. Photo work goes through a TakePhotoImp that calls back into this class, and
 * the host activity must pass its onActivityResult calls here for those results to arrive. Each
 * JSON request is built the same way: the request object is turned into JSON by Gson and handed to
 * BaseRequest.setEncrypt, then the BaseRequest is serialized as the body. A reply counts as
 * success only when its code equals Constants.SUCCESSCODE; otherwise the view gets a failure
 * message.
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
import driver.bd.cn.entity.request.RequestAcceptOrder;
import driver.bd.cn.entity.request.RequestCarLeaderInfo;
import driver.bd.cn.entity.request.RequestDriverInfo;
import driver.bd.cn.entity.request.RequestMsgInfo;
import driver.bd.cn.entity.response.BindCarInfoResponse;
import driver.bd.cn.entity.response.CarLeaderResponse;
import driver.bd.cn.entity.response.LineQrCodeIdResponse;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IScanDetailModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.camera.photo.TakePhoto;
import driver.bd.cn.util.camera.photo.TakePhotoImp;
import driver.bd.cn.view.IScandetailView;

import java.io.File;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Serves both as the model behind the view and as the TakePhoto result listener, so one instance
 * receives the request methods and the photo callbacks.
 */
public class ScanDetailModelImp implements IScanDetailModel, TakePhoto.TakeResultListener {
    private IScandetailView mView;
    /**
     * Created in the constructor with this object as its listener; its outcomes arrive at
     * takeSuccess, takeFail or takeCancel.
     */
    private TakePhoto takePhoto;
    private String TAG = ScanDetailModelImp.class.getSimpleName();
    private AppPreferences appPreferences;
    /**
     * The activity used to launch photo picking, and later the context for image compression in
     * takeSuccess.
     */
    private Activity contextWrap;
    /**
     * Holds the string saved under the preference key "token", or an empty string when nothing is
     * stored.
     */
    private String mPhone;

    public ScanDetailModelImp(Activity contextWrap, IScandetailView mView) {
        this.contextWrap = contextWrap;
        this.mView = mView;
        takePhoto = new TakePhotoImp(contextWrap, this);
        // Reads preferences through the application object AppApplication.sApp, so that static
        // must already be set when this model is built.
        appPreferences = new AppPreferences(AppApplication.sApp);
        mPhone = appPreferences.getString("token", "");
    }

    @Override
    public void takePhoto(int type) {
        // Each call targets a new file named after the current time in milliseconds, inside a temp
        // folder of external storage, so two calls in the same millisecond would share a name.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        //这句作用是如果没有这个文件夹就创建
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        // Type 0 picks from the gallery and type 1 captures with the camera, both without
        // cropping, into imageUri; any other type only leaves the folder created and starts
        // nothing.
        switch (type) {
            case 0:
                takePhoto.onPickFromGalleryWithoutCrop(imageUri);
                break;
            case 1:
                takePhoto.onPickFromCaptureWithoutCrop(imageUri);
                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the host activity's onActivityResult; in this class it is the only
        // path by which picker results reach TakePhotoImp.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void upLoadPic(String path) {
        File file = new File(path);
        // Sends the file as a multipart form part named "file", using the file's own name; on
        // success the response data goes to upLoadPicSuccess.
        OkHttpUtils.post()
                .url("https://api.example/cms/uploadPicture")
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
                            mView.upLoadPicSuccess(response.getData());
                        } else {
                            mView.requestFail(response.getMsg());
                        }
                    }
                });

    }

    @Override
    public void acceptOrder(RequestAcceptOrder requestAcceptOrder) {

        // The order object becomes JSON and goes through setEncrypt; whatever that stores is then
        // serialized with the BaseRequest to form the request body.
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setEncrypt(new Gson().toJson(requestAcceptOrder));
        String post = new Gson().toJson(baseRequest);
        // Logs the endpoint and the full body at error level, so the request contents appear in
        // the device log.
        Log.e(TAG, "acceptOrder 请求接口==>" + "https://api.example/cms/caravan/waybill/createLineWaybill");
        Log.e(TAG, "acceptOrder 请求参数==>" + post);
        OkHttpUtils.postString()
                .url("https://api.example/cms/caravan/waybill/createLineWaybill")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(post)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.requestFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.acceptOrderSuccess();
                        } else {
                            // A failure message mentioning both waybillNumber and batchNumber is
                            // replaced by a fixed message telling the driver that an order is
                            // already taken and must be finished first; any other failure passes
                            // the server text through.
                            if (response.getMsg().contains("waybillNumber") && response.getMsg().contains("batchNumber")) {
                                mView.requestFail("您已经接了一单，若需要接单需要完成之前运单");
                            } else {
                                mView.requestFail(response.getMsg());
                            }

                        }
                    }
                });

    }


    @Override
    public void getLeadersByLineId(String id, String lineWaybillId) {
        BaseRequest baseRequest = new BaseRequest();
        RequestCarLeaderInfo requestCarLeaderInfo = new RequestCarLeaderInfo(id, lineWaybillId);
        String enc = new Gson().toJson(requestCarLeaderInfo);
        baseRequest.setEncrypt(enc);
        String post = new Gson().toJson(baseRequest);
        Log.e(TAG, "getLeadersByLineId 请求地址==>" + "https://api.example/cms/caravan/waybill/getLeadersByLineId");
        Log.e(TAG, "getLeadersByLineId 请求参数==>" + post);
        OkHttpUtils.postString()
                .url("https://api.example/cms/caravan/waybill/getLeadersByLineId")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(post)
                .build()
                .execute(new ResponseCallBack<CarLeaderResponse>(CarLeaderResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.requestFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(CarLeaderResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            // A success code with null data is still reported as a failure, using
                            // the fixed no-data text.
                            if (response.getData() != null) {
                                mView.getCarLeaderSuccess(response.getData());
                            } else {
                                mView.requestFail("无数据");
                            }
                        } else {
                            mView.requestFail(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getBindCarInfo(String driverCode) {
        // Uses the same envelope as acceptOrder, built from a RequestDriverInfo that holds only
        // the driver code.
        BaseRequest baseRequest = new BaseRequest();
        String enc = new Gson().toJson(new RequestDriverInfo(driverCode));
        baseRequest.setEncrypt(enc);
        String post = new Gson().toJson(baseRequest);
        OkHttpUtils.postString()
                .url("https://api.example/cms/caravan/queryCar")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(post)
                .build()
                .execute(new ResponseCallBack<BindCarInfoResponse>(BindCarInfoResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both failure paths here go to getDetailFail rather than requestFail.
                        mView.getDetailFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(BindCarInfoResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.getBindCarInfoSuccess(response.getData());
                        } else {
                            mView.getDetailFail(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void queryScanMsgById(String id) {
        BaseRequest baseRequest = new BaseRequest();
        RequestMsgInfo requestMsgInfo = new RequestMsgInfo(id);
        String enc = new Gson().toJson(requestMsgInfo);
        baseRequest.setEncrypt(enc);
        String post = new Gson().toJson(baseRequest);
        OkHttpUtils.postString()
                .url("https://api.example/cms/caravan/waybill/getLineQrCodeId")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(post)
                .build()
                .execute(new ResponseCallBack<LineQrCodeIdResponse>(LineQrCodeIdResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error reports a fixed network-failure text instead of the
                        // exception message.
                        mView.requestFail("网络请求失败");
                    }

                    @Override
                    public void onResponse(LineQrCodeIdResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            if (response.getData() != null) {
                                // Null data on a success code is reported as a no-data failure, as
                                // in getLeadersByLineId.
                                mView.getScanDetailById(response.getData());
                            } else {
                                mView.requestFail("无数据");
                            }
                        } else {
                            Log.e("这是123", String.valueOf(response.getMsg()));

                            mView.requestFail(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void takeSuccess(String path) {
        // Hands the picked path to ImageUtil.compressionImage and gives the view the string it
        // returns, not the original path.
        String compress = ImageUtil.compressionImage(contextWrap, path);
        mView.photoSuccess(compress);
    }

    @Override
    public void takeFail(String msg) {
        // Photo failures are passed straight to the view with no retry.
        mView.photoFail(msg);
    }

    @Override
    public void takeCancel() {
        // Cancellation is forwarded as its own callback, so the view can tell it apart from a
        // failure.
        mView.photoCancel();
    }
}
