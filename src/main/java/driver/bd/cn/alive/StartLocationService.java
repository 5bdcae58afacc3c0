/*
 * Runs as the heartbeat service that DaemonHolder keeps alive. onCreate starts location requests
 * whose results arrive in mHandler, which keeps the latest fix in mLocationInfo and DataManager,
 * and each heartbeat posts that fix with the stored token as JSON. Failed fixes (message 0) are
 * reported through LocationImpl with request id 1001 until onSuccess for that id sets uploaded.
 * onStartService puts the service in the foreground with a notification built for the running
 * Android version.
 */
package driver.bd.cn.alive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.R;
import driver.bd.cn.application.AppApplication;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.entity.request.RequestUploaLoca;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.network.model.BaseListModel;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.network.model.FileModel;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.amap.LocationNetWorkUtils;
import driver.bd.cn.xzpresenter.impl.LocationImpl;
import driver.bd.cn.xzview.BaseView;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Call;
import okhttp3.MediaType;

public class StartLocationService extends AbsHeartBeatService implements BaseView {

    private String TAG = StartLocationService.class.getSimpleName();

    /**
     * Channel name shown to the user; the channel id is the package name.
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    private AppPreferences mAppPreferences;

    /**
     * Read once in onCreate, so a token saved later is used only after the service is created
     * again.
     */
    private String mToken;

    private LocationNetWorkUtils mLocationUtils;

    /**
     * Per instance, so each new instance creates the channel again, which the platform accepts for
     * an existing id.
     */
    private boolean isCreateChannel;

    /**
     * Latest fix from mHandler. It is null until the first message 1, and a message without a fix
     * sets it back to null, which makes heartbeats send nothing.
     */
    private LocationInfo mLocationInfo;

    /**
     * Once true it stays true, so further location errors are not reported for the life of this
     * instance.
     */
    private boolean uploaded;/**是否上报*/
    private LocationImpl locationImpl;




    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppPreferences = new AppPreferences(AppApplication.sApp);
        mToken = mAppPreferences.getString("token", "");
        mLocationUtils = new LocationNetWorkUtils(getApplicationContext());

        mLocationUtils .requestLocation(mHandler);
        locationImpl = new LocationImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("StartLocationService","service destroy");
        if(mLocationUtils !=null)
            mLocationUtils.onDestory();
    }


    @Override
    public void onStartService() {
        // Foreground with notification id 1 and the notification from buildNotification.
        this.startForeground(1,buildNotification());
    }

    @Override
    public void onStopService() {

    }

    @Override
    public void onHeartBeat() {
        // Each beat sends the last stored fix; no new location is requested here.
        upLoadLocation();
    }


    private void upLoadLocation() {
        if (mLocationInfo!=null){
            Log.d("StartLocationService","uploading");
            Log.d("StartLocationService","Latitude="+mLocationInfo.getLatitude()+"   Longitude="+mLocationInfo.getLongitude());

            RequestUploaLoca requestUploaLoca =new RequestUploaLoca();
            // The token goes into the mobile number field of the request.
            requestUploaLoca.setMobileNumber(mToken);
            requestUploaLoca.setLatitude(mLocationInfo.getLatitude());
            requestUploaLoca.setLongitude(mLocationInfo.getLongitude());


            // The request is serialized to JSON and that string is set as the encrypt field, then
            // the wrapper is serialized, so the body carries the inner JSON as a string.
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setEncrypt(new Gson().toJson(requestUploaLoca));
            String jsonstring =new Gson().toJson(baseRequest);
            Log.e(TAG, "upLoadLocation 请求接口==>https://api.example/cms/caravan/waybill/synchronizedWaybillTrack" );

            // The callbacks only log, so a failed post is not retried; the next heartbeat sends
            // whatever fix is current then.
            OkHttpUtils
                    .postString()
                    .url("https://api.example/cms/caravan/waybill/synchronizedWaybillTrack")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(jsonstring)
                    .build()
                    .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Concatenation turns a null exception message into the text "null"
                            // for the log.
                            Log.e("StartLocationService",e.getMessage()+"");
                        }

                        @Override
                        public void onResponse(SimpleResponse response, int id) {
                            Log.d("StartLocationService",response.getMsg());
                        }
                    });

        }

    }



    private Notification buildNotification () {

        Notification notification = null;
        // From O a notification must name a channel, so the channel is created first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String channelId = getPackageName();
            if(!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);//开启通知指示灯
                notificationChannel.setLightColor(Color.BLUE);//指示灯颜色
                notificationChannel.setShowBadge(true); //显示桌面图标角标
                manager.createNotificationChannel(notificationChannel);
                isCreateChannel=true;
            }
            Notification.Builder builder = new Notification.Builder(AppApplication.sApp,channelId);
            notification=builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("示例司机")
                    .setContentText("正在后台运行")
                    .setWhen(System.currentTimeMillis())
                    .build();

        } else {
            Notification.Builder builder = new Notification.Builder(AppApplication.sApp);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("示例司机")
                    .setContentText("正在后台运行")
                    .setWhen(System.currentTimeMillis());
            // build() exists from Jelly Bean; older versions use getNotification().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification = builder.build();
            } else {
                notification = builder.getNotification();
            }

        }
        return notification;
    }

    @Override
    public void onSuccess(BaseModel baseModel, int id) {
        // 1001 is the request id uploadError passes to reportlocationmessage, so only that
        // report's success stops further reports.
        if (id==1001){//位置上报
            uploaded=true;
        }

    }

    @Override
    public void onSuccess(BaseListModel baseModel, int id) {

    }

    @Override
    public void onSuccess(FileModel baseModel, int id) {

    }

    @Override
    public void onFileUploadProgress(long progress, long total, int id) {

    }

    @Override
    public void onFileSuccess(BaseModel baseModel, int id) {

    }

    @Override
    public void startArm() {

    }

    @Override
    public void onError(int code, String msg, int id) {

    }

    /**
     * 获取到的位置信息
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 carries a fix or null, which replaces the stored one; message 0 carries a
            // failed fix to report.
            if(1 == msg.what){
                LocationInfo info = (LocationInfo)msg.obj;
                mLocationInfo=info;
                if (info!=null){
                    Log.e(TAG, "handleMessage 定位到了==>"+info.getLatitude()+"  "+info.getLongitude() );

                }else {
                    Log.e(TAG, "handleMessage 没定位到==>" );

                }
                // Also set when info is null, so DataManager readers see that no fix was obtained.
                DataManager.getInstance().setmLocationInfo(info);

            }else if(msg.what == 0){
                LocationInfo info = (LocationInfo)msg.obj;
                // uploadError reads the error code from info, so a message 0 must carry a non-null
                // LocationInfo.
                uploadError(info);

            }
        }
    };

    private void uploadError(LocationInfo info) {

        DriverInfo  driverInfo = DataManager.getInstance().getmDriverInfo();

        // After one successful report, later errors are dropped.
        if (uploaded){
            return;

        }
        Log.e(TAG, "uploadError 上报错误信息==>" +info.getErrorCode()+"---"+info.getErrorInfo());

        if (locationImpl!=null){
            // Sends the driver id (empty when DataManager holds no DriverInfo), the error code and
            // text, the app version, device model and OS release; id 1001 routes the result back
            // to onSuccess.
            locationImpl.reportlocationmessage(1001,driverInfo!=null?driverInfo.getDriverId():"",info.getErrorCode(),info.getErrorInfo(),getVersionName(this), Build.MODEL,Build.VERSION.RELEASE);
        }


    }
    /**
     * Returns the empty string when the package info can't be found.
     */
    public static String getVersionName(Context context) {
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    @Override
    public long getDelayExecutedMillis() {
        // Handed to AbsHeartBeatService, which decides how this delay is applied.
        return 5000L;
    }

    @Override
    public long getHeartBeatMillis() {

        // Heartbeat period for AbsHeartBeatService; by the Millis name, one minute between
        // uploads.
        return 60000L;
    }


}
