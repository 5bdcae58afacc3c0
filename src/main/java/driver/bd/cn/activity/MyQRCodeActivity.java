/*
 * Shows the driver's QR code, fetched through IMyQrModel and decoded from Base64, on a card with
 * the driver's phone and name, and lets the user save or share that card. Both buttons first ask
 * for storage permission. Then saveQr renders the card on a HandlerThread and posts the saved path
 * back to mHandler on the main thread. isShare is set just before saveQr and tells mHandler
 * whether to share the file or only confirm the save.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.model.IMyQrModel;
import driver.bd.cn.model.impl.MyQrModelImp;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.util.WxShareUtiils;
import driver.bd.cn.view.IMyQrView;

import io.reactivex.functions.Consumer;

import java.io.File;

public class MyQRCodeActivity extends BaseActivity implements IMyQrView{

    private IMyQrModel mModel;
    private DriverInfo mDriverinfo;
    private HandlerThread mBackThread;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrCode;
    @BindView(R.id.ll_save_qr)
    LinearLayout mLlSaveQr;
    @BindView(R.id.ll_share_qr)
    LinearLayout mLlShareQr;
    @BindView(R.id.rl_my_qr)
    RelativeLayout mRlMyQr;
    @BindView(R.id.tv_user_car)
    TextView mTvUserCar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    /**
     * Set by the button that started the save: true sends the saved file on to sharing, false only
     * shows a toast. It is read on the main thread when the save message arrives.
     */
    private boolean isShare;

    /**
     * This field is built while the activity is constructed on the main thread, so the no-argument
     * Handler uses the main looper and may touch views and toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only save_pic messages are handled, and the progress dialog opened by saveQr is
            // closed before the path is used.
            if (msg.what == R.id.save_pic){
                hideProDialogHint();
                String savePath = (String) msg.obj;
                if (isShare){
                    // If WxShareUtiils reports its app installed, the picture goes straight to it;
                    // otherwise the system chooser is offered.
                    if (WxShareUtiils.getInstance(mContext).isInstallWxApp()){
                        shareWx(savePath);
                    }else {
                        shareImage(savePath);
                    }
                }else {
                    showToast("保存成功");
                }
                Log.d("zheli",(String)msg.obj);
            }

        }
    };

    public void shareImage(String imagePath) {

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        // 由文件得到uri
        Uri imageUri = Uri.fromFile(new File(imagePath));
        Log.d("share", "uri:" + imageUri);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);//设置分享内容的uri
        shareIntent.setType("image/*");//设置分享内容的类型
        startActivity(Intent.createChooser(shareIntent, "分享到"));//选择分享
    }


    @Override
    protected void init() {
        setCentreTitle("我的二维码");
        // The launching Intent must carry extras, or getExtras() returns null and this line
        // throws. A missing driver_info entry only leaves the name and phone unset.
        mDriverinfo = (DriverInfo) getIntent().getExtras().getSerializable("driver_info");
        mModel = new MyQrModelImp(this);
        showProDialogHint();
        mModel.queryDriverQR(mToken);
        initData();
    }



    /**
     * Formats the phone and name through StringUtil; with no driver info the text views keep their
     * layout text.
     */
    private void initData() {
        if (mDriverinfo != null){
            mTvUserCar.setText(StringUtil.formatPhone(mDriverinfo.getMobileNumber()));
            mTvUserName.setText(StringUtil.formatString(mDriverinfo.getDriverName()));
        }
    }

    /**
     * Both rows run the same save; the flag passed on only decides what mHandler does with the
     * saved file.
     */
    @OnClick({R.id.ll_share_qr, R.id.ll_save_qr})
    public void clickView(View view){
        switch (view.getId()){
           case R.id.ll_save_qr:
               vertifyPermissions(false);
                break;
            case R.id.ll_share_qr:
                vertifyPermissions(true);
                break;
                default:
                    break;
        }
    }

    /**
     * For two permissions the request emits one value, true only if both are granted. Only a grant
     * copies isShare1 into isShare and starts saveQr; a denial shows a long toast and saves
     * nothing.
     */
    private void vertifyPermissions(final boolean isShare1) {
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean permissionGrand) throws Exception {

                        if (!permissionGrand) {
                            Toast.makeText(MyQRCodeActivity.this, "拒绝读写存储部分功能无法正常使用", Toast.LENGTH_LONG).show();

                        } else {
                            isShare = isShare1;
                            saveQr();
                        }
                    }
                });
    }

    /**
     * Renders rl_my_qr, the whole card with name and phone, to a bitmap off the main thread and
     * writes it to the gallery. The path comes back through mHandler. Each call starts a new
     * HandlerThread, which quits once its save is done.
     */
    private void saveQr() {
        showProDialogHint();
        mBackThread = new HandlerThread("mybackthread");
        mBackThread.start();
        Handler backHandler = new Handler(mBackThread.getLooper());
        backHandler.post(new Runnable() {
            @Override
            public void run() {
                // 保存二维码
                Bitmap bitmap = ImageUtil.convertViewToBitmap(mRlMyQr);
                // Runs on the background looper. The path is handed to mHandler as msg.obj under
                // save_pic.
                String savePath = ImageUtil.saveImageToGallery(mContext,bitmap);
                mHandler.obtainMessage(R.id.save_pic,savePath).sendToTarget();
                Looper.myLooper().quitSafely();
            }
        });
    }

    private void shareWx(String savePath) {
        WxShareUtiils.getInstance(mContext).sharePicture(savePath);
    }

    /**
     * Shows the model's error text and closes the dialog opened in init.
     */
    @Override
    public void requestFail(String msg) {
        showToast(msg);
        hideProDialogHint();
    }

    /**
     * A blank string leaves the current image in place; otherwise the decoded bitmap replaces it.
     */
    @Override
    public void getDriverQRSuccess(String qrBase64) {
        hideProDialogHint();
        if (!StringUtil.isBlank(qrBase64)){
           Bitmap bitmap = ImageUtil.base64ToBitMap(qrBase64);
           mIvQrCode.setImageBitmap(bitmap);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}
