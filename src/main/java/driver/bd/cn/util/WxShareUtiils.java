/*
 * Registers the app once with the WeChat SDK and sends a picture file to a WeChat chat. The image
 * goes out with a small JPEG thumbnail.
 */
package driver.bd.cn.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import driver.bd.cn.constrant.Constants;

import java.io.ByteArrayOutputStream;

/**
 * Shares a saved picture to a WeChat chat through the WeChat SDK.
 */
public class WxShareUtiils {

    /**
     * Created lazily under the synchronized getInstance; only the first caller's Context is used.
     */
    private static WxShareUtiils sInstance;
    private final IWXAPI mApi;

    private WxShareUtiils(Context context) {
        // The application context is kept, so the singleton holds no activity.
        mApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), Constants.APP_ID, true);
        mApi.registerApp(Constants.APP_ID);
    }

    public static synchronized WxShareUtiils getInstance(Context context) {
        if (sInstance == null) sInstance = new WxShareUtiils(context);
        return sInstance;
    }

    public boolean isInstallWxApp() {
        return mApi.isWXAppInstalled();
    }

    /** Sends the image file at imagePath; does nothing when it can't be decoded. */
    public void sharePicture(String imagePath) {
        // A null path or a file that fails to decode returns early, so nothing is sent.
        Bitmap bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) return;
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail must stay under 32 KB.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, Math.max(1, 120 * bitmap.getHeight() / bitmap.getWidth()), true);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        msg.thumbData = bos.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-based transaction keeps each request distinct.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // The session scene sends to a single chat rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mApi.sendReq(req);
    }
}
