/*
 * Drives the order-detail screen's network and photo work. Each public method builds a request and
 * posts it asynchronously with OkHttpUtils, then reports the outcome only through callbacks on the
 * IOrderDetailView given at construction, never through a return value. Most calls serialize a
 * request entity to JSON, hand that text to setEncrypt on a BaseRequest, and post the serialized
 * wrapper; the fence check and the picture upload skip that wrapper. Operating a waybill takes two
 * chained requests: a fence check, then the confirm call. Photo capture starts in takePhoto,
 * resumes when the host forwards onActivityResult, and ends in takeSuccess, takeFail or
 * takeCancel.
 */
package driver.bd.cn.model.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.BatchOperaRequest;
import driver.bd.cn.entity.request.CheckFenceDistanceRequest;
import driver.bd.cn.entity.request.RequestBillDetail;
import driver.bd.cn.entity.request.RequestReportStatus;
import driver.bd.cn.entity.request.UploadInvoiceRequest;
import driver.bd.cn.entity.response.BooleanResponse;
import driver.bd.cn.entity.response.OrderDetailResponse;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IBillDetailModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.camera.photo.TakePhoto;
import driver.bd.cn.util.camera.photo.TakePhotoImp;
import driver.bd.cn.view.IOrderDetailView;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Implements the photo result listener itself, so the TakePhotoImp built in the constructor
 * reports back to this same object.
 */
public class BillDetailModelImp implements IBillDetailModel, TakePhoto.TakeResultListener {
    /**
     * Activity passed as the context both to TakePhotoImp and to the image compression in
     * takeSuccess.
     */
    private Activity contextWrap;
    private String TAG = BillDetailModelImp.class.getSimpleName();
    /**
     * Sole receiver of every result; each network callback and each photo outcome ends in one of
     * its methods.
     */
    private IOrderDetailView mView;
    private TakePhoto takePhoto;

    public BillDetailModelImp(Activity context, IOrderDetailView view) {
        this.contextWrap = context;
        this.mView = view;
        // Passing this as the listener links the photo helper's outcomes to takeSuccess, takeFail
        // and takeCancel below.
        takePhoto = new TakePhotoImp(context, this);
    }

    /**
     * Loads one waybill's details: the number goes into a RequestBillDetail, whose JSON becomes
     * the BaseRequest payload, and the wrapper's own JSON is the POST body.
     */
    @Override
    public void getBillDetaillInfo(String waybillNumber) {
        BaseRequest base = new BaseRequest();
        RequestBillDetail requestBillDetail = new RequestBillDetail(waybillNumber);
        // The body is serialized twice: the inner request is turned into text first, and the outer
        // object carrying that text is serialized again.
        base.setEncrypt(new Gson().toJson(requestBillDetail));
        String param = new Gson().toJson(base);
        Log.e(TAG, "getBillDetaillInfo 请求接口==>https://cms.freight.example/cms/caravan/waybill/waybillDetails");
        Log.e(TAG, "getBillDetaillInfo 请求参数==>" + param);
        OkHttpUtils.postString()
                .url("https://cms.freight.example/cms/caravan/waybill/waybillDetails")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(param)
                .build()
                .execute(new ResponseCallBack<OrderDetailResponse>(OrderDetailResponse.class) {
                    // A transport failure shows a fixed network-failure message to the user, while
                    // the exception text only goes to the log.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("Morven", String.valueOf(e.getMessage()));
                        mView.getDetailFail("网络请求失败");
                    }

                    @Override
                    public void onResponse(OrderDetailResponse response, int id) {
                        Log.d("Morven",String.valueOf(response.getMsg()));
                        // A success code alone is not enough, because success with null data still
                        // goes to getDetailFail with a no-data message; getOrderDetailSuccess
                        // therefore only ever receives non-null data.
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            if (response.getData() != null) {
                                mView.getOrderDetailSuccess(response.getData());
                            } else {
                                mView.getDetailFail("无数据");
                            }
                        } else {
                            // Any other code passes the server's own message through to the view.
                            mView.getDetailFail(response.getMsg());
                        }
                    }
                });


    }

    /**
     * Checks the electronic fence first and submits the operation only after that. The arguments
     * are final because the callback captures them and forwards them unchanged to
     * operaWayBillReal.
     */
    @Override
    public void operaWayBill(final String phone, final String batchNumber, final String waybillNumber, final int step, final double longitude, final double latitude, final String costAmount, final String urls, final String address, final String remark) {
        // Unlike the other requests, this body is the request's JSON directly, without a
        // BaseRequest wrapper. Only the waybill number, step and coordinates are sent at this
        // stage.
        CheckFenceDistanceRequest request = new CheckFenceDistanceRequest(waybillNumber, step, longitude, latitude);
        String parm = new Gson().toJson(request);
        Log.e(TAG, "operaBatch 请求接口==>https://clc.freight.example/api/transportApp/checkFenceDistance");
        Log.e(TAG, "operaBatch 请求参数==>" + parm);
        OkHttpUtils.postString()
                .url("https://clc.freight.example/api/transportApp/checkFenceDistance")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(parm)
                .build()
                .execute(new ResponseCallBack<BooleanResponse>(BooleanResponse.class) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        mView.operaFail("网络请求失败");
                    }

                    @Override
                    public void onResponse(BooleanResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            // Only operate on the waybill when inside the geofence
                            if (response.getData()) {
                                // Parameters are renamed on the way: batchNumber becomes batch,
                                // waybillNumber becomes shipmentNumber, step becomes operaFlag,
                                // urls becomes photos and remark becomes remarks.
                                operaWayBillReal(phone, batchNumber, waybillNumber, step, longitude, latitude, costAmount, urls, address, remark);
                            } else {
                                // A false reply ends the flow with a fail message, and no confirm
                                // request is sent.
                                mView.operaFail("超出电子围栏");
                            }
                        } else {
                            mView.operaFail(response.getMsg());
                        }

                    }
                });


    }

    /**
     * Sends the actual confirmation. It is public, so it can also be called directly without the
     * fence check.
     */
    public void operaWayBillReal(String phone, String batch, String shipmentNumber, int operaFlag, double longitude, double latitude, String costAmount, String photos, String address, String remarks) {
        BaseRequest base = new BaseRequest();
        // The constructor's argument order differs from this method's parameter order: shipment
        // number, batch, phone, longitude, latitude, flag, cost, photos, address, remarks. Keep
        // the two aligned when adding fields.
        BatchOperaRequest batchRequest = new BatchOperaRequest(shipmentNumber, batch, phone, longitude, latitude, operaFlag, costAmount, photos, address, remarks);
        base.setEncrypt(new Gson().toJson(batchRequest));
        String param = new Gson().toJson(base);
        Log.e(TAG, "operaWayBill 请求地址==>https://cms.freight.example/cms/caravan/waybill/confirmShipment");
        Log.e(TAG, "operaWayBill 请求参数==>" + param);
        OkHttpUtils.postString()
                .url("https://cms.freight.example/cms/caravan/waybill/confirmShipment")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(param)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("Morven", String.valueOf(e.getMessage()));
                        mView.operaFail("网络请求失败");
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        Log.d("Morven",String.valueOf(response.getMsg()));
                        // Success carries no data; the view is only told that the operation went
                        // through.
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.opreaBillSuccess();
                        } else {
                            mView.operaFail(response.getMsg());
                        }
                    }
                });

    }


    /**
     * 0 选择照片 1 拍照
     *
     * @param type
     */
    @Override
    public void takePhoto(int type) {
        // Builds a target file name from the current millisecond clock, so a reading of 12345
        // gives temp/12345.jpg under external storage. Two calls within the same millisecond would
        // get the same name.
        File file = new File(Environment.getExternalStorageDirectory(),
                "/temp/" + System.currentTimeMillis() + ".jpg");
        // The temp folder may not exist on first use, so it is created before its URI is handed to
        // the photo helper.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // A type other than 0 or 1 matches no case: the folder is prepared but nothing is
        // launched, and no listener method fires.
        switch (type) {
            case 0:
                takePhoto.onPickFromGalleryWithoutCrop(imageUri);
                break;
            case 1:
                takePhoto.onPickFromCaptureWithoutCrop(imageUri);
                break;
        }
    }

    /**
     * The host must forward its activity results here; otherwise a pick or capture started in
     * takePhoto never reaches takeSuccess, takeFail or takeCancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads one local file as a multipart part named file, using the file's own name. For
     * example, the path temp/12345.jpg is sent as 12345.jpg. This body is not wrapped in a
     * BaseRequest.
     */
    @Override
    public void upLoadPic(String fileName) {
        File file = new File(fileName);
        OkHttpUtils.post().url("https://cms.freight.example/cms/uploadPicture").
                addFile("file", file.getName(), file)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception's own message goes to the view here, rather than the fixed
                        // network message used by the JSON calls.
                        mView.operaFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            // The reply's data is forwarded to the view as the upload result.
                            mView.upLoadPicSuccess(response.getData());
                        } else {
                            mView.operaFail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Attaches an invoice URL to a shipment. The request is wrapped in a BaseRequest like the
     * detail call, and success is reported through ouploadInvoiceSucces.
     */
    @Override
    public void uploadInvoice(String shipmentNumber, String invoiceUrl) {
        BaseRequest base = new BaseRequest();
        UploadInvoiceRequest request = new UploadInvoiceRequest(shipmentNumber, invoiceUrl);
        base.setEncrypt(new Gson().toJson(request));
        String param = new Gson().toJson(base);
        Log.e(TAG, "uploadInvoice 请求地址==>https://cms.freight.example/cms/caravan/waybill/uploadInvoice");
        Log.e(TAG, "uploadInvoice 请求参数==>" + param);
        OkHttpUtils.postString()
                .url("https://cms.freight.example/cms/caravan/waybill/uploadInvoice")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(param)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("Morven", String.valueOf(e.getMessage()));
                        mView.operaFail("网络请求失败");
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        Log.d("Morven",String.valueOf(response.getMsg()));
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.ouploadInvoiceSucces();
                        } else {
                            mView.operaFail(response.getMsg());
                        }
                    }
                });
    }
    /**
     * Uses the same endpoint and body as uploadInvoice but skips the request logging. Only the
     * success callback differs, ouploadInvoiceSucces2, so the view can tell which of its flows
     * finished.
     */
    @Override
    public void uploadInvoice2(String shipmentNumber, String invoiceUrl) {
        BaseRequest base = new BaseRequest();
        UploadInvoiceRequest request = new UploadInvoiceRequest(shipmentNumber, invoiceUrl);
        base.setEncrypt(new Gson().toJson(request));
        String param = new Gson().toJson(base);
        OkHttpUtils.postString()
                .url("https://cms.freight.example/cms/caravan/waybill/uploadInvoice")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(param)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("Morven", String.valueOf(e.getMessage()));
                        mView.operaFail("网络请求失败");
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        Log.d("Morven",String.valueOf(response.getMsg()));
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.ouploadInvoiceSucces2();
                        } else {
                            mView.operaFail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Reuses RequestBillDetail to carry the shipment number to the in-transit endpoint.
     */
    @Override
    public void getIntransitWaybill(String shipmentNumber) {
        BaseRequest base = new BaseRequest();
        RequestBillDetail request = new RequestBillDetail(shipmentNumber);
        base.setEncrypt(new Gson().toJson(request));
        String param = new Gson().toJson(base);
        Log.e(TAG, "getIntransitWaybill 请求接口==>https://cms.freight.example/cms/caravan/waybill/getIntransitWaybill");
        Log.e(TAG, "getIntransitWaybill 请求参数==>" + param);
        OkHttpUtils.postString()
                .url("https://cms.freight.example/cms/caravan/waybill/getIntransitWaybill")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(param)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("Morven",String.valueOf(e.getMessage()));
                        mView.operaFail("网络请求失败");
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        Log.d("Morven",String.valueOf(response.getMsg()));
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            // Only the code decides the outcome: the reply's data is not read, and
                            // the view is only notified.
                            mView.intransitWaybill();
                        } else {
                            mView.operaFail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends a caller-built RequestReportStatus unchanged inside the BaseRequest wrapper; success
     * goes to uploadBillSuccess.
     */
    @Override
    public void upLoadBill(RequestReportStatus status) {
        BaseRequest base = new BaseRequest();
        base.setEncrypt(new Gson().toJson(status));
        String param = new Gson().toJson(base);
        Log.e(TAG, "upLoadBill 请求地址==>https://cms.freight.example/cms/caravan/waybill/reportStatus");
        Log.e(TAG, "upLoadBill 请求参数==>" + param);
        OkHttpUtils.postString()
                .url("https://cms.freight.example/cms/caravan/waybill/reportStatus")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(param)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Here too the raw exception message goes to the view instead of a fixed
                        // text.
                        mView.operaFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.uploadBillSuccess();
                        } else {
                            mView.operaFail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the same request as upLoadBill without logging. Only the success callback,
     * uploadBillSuccess2, differs, so the two flows can be told apart.
     */
    @Override
    public void upLoadBill2(RequestReportStatus status) {
        BaseRequest base = new BaseRequest();
        base.setEncrypt(new Gson().toJson(status));
        String param = new Gson().toJson(base);
        OkHttpUtils.postString()
                .url("https://cms.freight.example/cms/caravan/waybill/reportStatus")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(param)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.operaFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.uploadBillSuccess2();
                        } else {
                            mView.operaFail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Receives the path of the picked or captured image. The view gets the path returned by
     * ImageUtil's compression, not the original path.
     */
    @Override
    public void takeSuccess(final String path) {
        String compress = ImageUtil.compressionImage(contextWrap, path);

        mView.photoSuccess(compress);
    }

    /**
     * Failure and cancel are relayed unchanged to the view.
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
