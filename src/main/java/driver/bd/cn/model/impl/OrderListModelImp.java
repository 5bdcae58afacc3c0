/*
 * Wraps the order-list screen's server calls and photo picking behind IOrderListModel, and reports
 * results to the IOrderMainView passed in. Most requests turn a request object into JSON, store
 * that string in a BaseRequest through setEncrypt, turn the wrapper into JSON again and POST it.
 * The fence check and the picture upload are sent without that wrapper. Batch confirmation has two
 * stages: operaBatch asks the server for a fence check and calls operaBatchReal only when the
 * answer is true. Photo work goes through the TakePhoto helper, which needs the host activity to
 * forward onActivityResult here and reports back through takeSuccess, takeFail or takeCancel.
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
import driver.bd.cn.entity.request.RequestMainOrder;
import driver.bd.cn.entity.request.RequestReportStatus;
import driver.bd.cn.entity.request.UploadInvoiceRequest;
import driver.bd.cn.entity.response.BooleanResponse;
import driver.bd.cn.entity.response.OrderListResponse;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IOrderListModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.camera.photo.TakePhoto;
import driver.bd.cn.util.camera.photo.TakePhotoImp;
import driver.bd.cn.view.IOrderMainView;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;

public class OrderListModelImp implements IOrderListModel,TakePhoto.TakeResultListener {
    private String TAG = OrderListModelImp.class.getSimpleName();
    /**
     * Receives results from the HTTP callbacks, which run after the calling method has already
     * returned.
     */
    private IOrderMainView mView;



    /**
     * Activity given to the photo helper and later to ImageUtil when a chosen image is compressed.
     */
    private Activity contextWrap;

    /**
     * Created once in the constructor; both takePhoto and onActivityResult delegate to it.
     */
    private TakePhoto takePhoto;


    public OrderListModelImp(Activity context, IOrderMainView mView) {
        this.contextWrap = context;
        this.mView = mView;
        // Passing this makes the model the helper's result listener, which is why the class
        // implements TakePhoto.TakeResultListener.
        takePhoto = new TakePhotoImp(context, this);

    }



    @Override
    public void getOrderList(final RequestMainOrder order) {
        // Step 5 is sent as step 6, and the change is made on the caller's object, so it still
        // reads 6 after this returns; any other step goes out unchanged.
        if(5==order.getStep()){
            order.setStep(6);
        }

        // Double serialization: the order becomes a JSON string inside the wrapper, so it travels
        // as one escaped string field of the outer JSON.
        BaseRequest request = new BaseRequest();
        request.setEncrypt(new Gson().toJson(order));
        String data = new Gson().toJson(request);
        Log.e(TAG, "getOrderList 请求接口==>https://cms.freight-app.example/cms/caravan/waybill/waybillList");
        Log.e(TAG, "getOrderList 请求参数==>" + data);
        OkHttpUtils.postString().url("https://cms.freight-app.example/cms/caravan/waybill/waybillList")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(data).build()
                .execute(new ResponseCallBack<OrderListResponse>(OrderListResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("Aliton", String.valueOf(e.getMessage()));
                        mView.operaFail(Constants.NETWORKERRO, "网络请求失败");
                    }

                    @Override
                    public void onResponse(OrderListResponse response, int id) {
                        Log.d("Aliton", String.valueOf(response.getMsg()));

                        // Three outcomes: success hands the list and the server message to the
                        // view, the no-data code shows the empty state, and any other code is
                        // reported as a failure and its message is also passed to the one-argument
                        // getOrderListSuccess.
                        if (response.getCode() == Constants.SUCCESSCODE) {

                            mView.getOrderListSuccess(response.getData().getList(), response.getData().getMessage());

                        } else if (response.getCode() == Constants.NONEDATA) {
                            mView.getOrderListEmpty();
                        } else {
                            mView.operaFail(response.getCode(), response.getMsg());
                            mView.getOrderListSuccess(response.getMsg());
                        }
                    }

                });

    }


    @Override
    public void operaBatch(final String phone, final String batchNumber, final String wallBillNumber, final int step, final String costAmount, final double longitude, final double latitude, final String status,
                            final String urls, final String address, final String remark) {
        // Zero or negative coordinates, including the 0,0 of a missing fix, stop here with code -1
        // before any request is made.
        if (latitude <= 0 || longitude <= 0) {
            mView.operaFail(-1, "定位失败，请开启手机定位");
            return;
        }

        // Both the fence check and the later confirmation use step - 1; for example, step 3 is
        // sent as 2 to the fence check and as currentStep 2 to operaBatchReal.
        CheckFenceDistanceRequest request = new CheckFenceDistanceRequest(wallBillNumber, step - 1, longitude, latitude);

        // This request is posted as plain JSON, without the BaseRequest wrapper the other calls
        // use.
        String data = new Gson().toJson(request);
        Log.e(TAG, "operaBatch 请求接口==>https://clc.freight-app.example/api/transportApp/checkFenceDistance");
        Log.e(TAG, "operaBatch 请求参数==>" + data);
        OkHttpUtils.postString().url("https://clc.freight-app.example/api/transportApp/checkFenceDistance")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(data).build()
                .execute(new ResponseCallBack<BooleanResponse>(BooleanResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        mView.operaFail(Constants.NETWORKERRO, "网络请求失败");
                    }

                    @Override
                    public void onResponse(BooleanResponse response, int id) {
                        // Only a success code together with data true goes on to confirmation;
                        // data false is reported with code -1, and a non-success code is passed on
                        // with the server's code and message.
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            if (response.getData()) {
                                operaBatchReal(phone, batchNumber, wallBillNumber, step - 1, costAmount, longitude, latitude, status, urls, address, remark);

                            } else {
                                mView.operaFail(-1, "超出电子围栏");
                            }

                        } else {
                            mView.operaFail(response.getCode(), response.getMsg());
                        }
                    }

                });



    }

    /**
     * Sends the batch confirmation itself with no location or fence check; operaBatch calls it
     * only after the fence check passes, so a direct caller skips both checks. Success is reported
     * through opreaSucces.
     */
    public void operaBatchReal(String phone, String batchNumber, final String wallBillNumber, int currentStep,String costAmount,  double longtitude, double latitude,String status,
                                String urls, String address, String remark ){

        BaseRequest request = new BaseRequest();
        BatchOperaRequest batchRequest = new BatchOperaRequest(wallBillNumber, batchNumber, phone, longtitude, latitude, currentStep,costAmount, status, urls
                , address, remark);
        request.setEncrypt(new Gson().toJson(batchRequest));
        String data = new Gson().toJson(request);
        Log.e(TAG, "operaBatchReal 请求接口==>https://cms.freight-app.example/cms/caravan/waybill/confirmShipmentBatch");
        Log.e(TAG, "operaBatchReal 请求参数==>" + data);
        OkHttpUtils.postString().url("https://cms.freight-app.example/cms/caravan/waybill/confirmShipmentBatch")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(data).build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        mView.operaFail(Constants.NETWORKERRO, "网络请求失败");
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.opreaSucces();
                        } else {
                            mView.operaFail(response.getCode(), response.getMsg());
                        }
                    }

                });
    }

    @Override
    public void takePhoto(int flag) {
        // The target file sits in a temp folder under external storage and is named by the current
        // time in milliseconds; a missing folder is created before the file URI is built.
        File cacheFile = new File(Environment.getExternalStorageDirectory(),"/temp/"+  System.currentTimeMillis()+".jpg");
        if(!cacheFile.getParentFile().exists()){
            cacheFile.getParentFile().mkdirs();
        }
        Uri cacheUri = Uri.fromFile(cacheFile);
        // Flag 0 picks from the gallery and flag 1 captures with the camera, both without cropping
        // and both into cacheUri; any other flag starts no picker.
        switch (flag){
            case 0:
                takePhoto.onPickFromGalleryWithoutCrop(cacheUri);
                break;
            case 1:
                takePhoto.onPickFromCaptureWithoutCrop(cacheUri);
                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper gets the picker or camera result only through this forwarding, so the host
        // activity must call this from its own onActivityResult.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void upLoadPic(String path) {
        // Posts the file as the multipart field file, without the JSON wrapper. On success the
        // view receives the response data; a server refusal reports code 0 with the server
        // message, and a transport error reports the network code with the exception message.
        File file = new File(path);
        OkHttpUtils.post()
                .url("https://cms.freight-app.example/cms/uploadPicture")
                        .addFile("file",file.getName(),file)
                        .build()
                        .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {

                            @Override
                            public void onError(Call call, Exception e, int id) {

                        mView.operaFail(Constants.NETWORKERRO, e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {

                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.upLoadPicSuccess(response.getData());
                        } else {
                            mView.operaFail(0, response.getMsg());
                        }
                    }
                });

    }




    @Override
    public void uploadInvoice(String  wayBillNumber, String invioceUrl) {
        // Wrapped the same way as getOrderList. Success calls ouploadInvoiceSucces with no data;
        // any other code is reported with the server's code and message.
        BaseRequest request = new BaseRequest();
        UploadInvoiceRequest uploadInvoiceRequest=new UploadInvoiceRequest(wayBillNumber,invioceUrl);
        request.setEncrypt(new Gson().toJson(uploadInvoiceRequest));
        String data = new Gson().toJson(request);
        Log.e(TAG, "uploadInvoice 请求接口==>https://cms.freight-app.example/cms/caravan/waybill/uploadInvoice");
        Log.e(TAG, "uploadInvoice 请求参数==>" + data);
        OkHttpUtils.postString().url("https://cms.freight-app.example/cms/caravan/waybill/uploadInvoice")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(data).build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("Aliton", String.valueOf(e.getMessage()));
                        mView.operaFail(Constants.NETWORKERRO, "网络请求失败");
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        Log.d("Aliton", String.valueOf(response.getMsg()));

                        if (response.getCode() == Constants.SUCCESSCODE) {

                            mView.ouploadInvoiceSucces();

                        } else {
                            mView.operaFail(response.getCode(), response.getMsg());
                        }
                    }

                });

    }

        @Override
        public void getIntransitWaybill(String waybillNumber) {
            BaseRequest request = new BaseRequest();
            RequestBillDetail requestBillDetail=new RequestBillDetail(waybillNumber);
            request.setEncrypt(new Gson().toJson(requestBillDetail));
            String data = new Gson().toJson(request);
            Log.e(TAG, "getIntransitWaybill 请求接口==>https://cms.freight-app.example/cms/caravan/waybill/getIntransitWaybill");
            Log.e(TAG, "getIntransitWaybill 请求参数==>" + data);
            OkHttpUtils.postString().url("https://cms.freight-app.example/cms/caravan/waybill/getIntransitWaybill")
                    .mediaType(MediaType.parse("application/json; charset=utf-8")).content(data).build()
                    .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.d("Aliton", String.valueOf(e.getMessage()));
                            mView.operaFail(Constants.NETWORKERRO, "网络请求失败");
                        }

                        @Override
                        public void onResponse(SimpleResponse response, int id) {
                            Log.d("Aliton", String.valueOf(response.getMsg()));

                            if (response.getCode() == Constants.SUCCESSCODE) {

                                mView.intransitWaybill();

                            } else {
                                mView.operaFail(response.getCode(), response.getMsg());
                            }
                        }

                    });


    }

    @Override
    public void upLoadBill(RequestReportStatus requestReportStatus) {
        // The caller builds the whole RequestReportStatus, and it is wrapped and posted unchanged.
        // A transport error reports the fixed code 402 with the exception message rather than
        // NETWORKERRO.
        BaseRequest request = new BaseRequest();
        request.setEncrypt(new Gson().toJson(requestReportStatus));
        String data = new Gson().toJson(request);
        Log.e(TAG, "getIntransitWaybill 请求接口==>https://cms.freight-app.example/cms/caravan/waybill/reportStatus");
        Log.e(TAG, "getIntransitWaybill 请求参数==>" + data);
        OkHttpUtils.postString().url("https://cms.freight-app.example/cms/caravan/waybill/reportStatus")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(data).build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.operaFail(402, e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {

                        if (response.getCode() == Constants.SUCCESSCODE) {

                            mView.uploadBillSuccess();
                        } else {
                            mView.operaFail(response.getCode(), response.getMsg());
                        }
                    }

                });

    }

    @Override
    public void takeSuccess(String photoPath) {
        // Compresses the chosen image before handing it on; the view receives the path returned by
        // ImageUtil, not the original photoPath.
        String saveFile = ImageUtil.compressionImage(contextWrap, photoPath);

        mView.photoSuccess(saveFile);
    }

    @Override
    public void takeFail(String msg) {
        // Failure and cancel go straight to the view without touching any files.
        mView.photoFail(msg);
    }

    @Override
    public void takeCancel() {
        mView.photoCancel();
    }

}
