package driver.bd.cn.util.camera.photo;

import android.content.Intent;
import android.net.Uri;

/**
 * Picks an image from the gallery or the camera. The host activity forwards its results to
 * onActivityResult, and the outcome reaches the TakeResultListener.
 */
public interface TakePhoto {

    /** outUri names a file; a gallery pick that is no plain file is copied into the cache dir. */
    void onPickFromGalleryWithoutCrop(Uri outUri);

    /** The camera writes into the file that outUri names. */
    void onPickFromCaptureWithoutCrop(Uri outUri);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(String imagePath);

        void takeFail(String msg);

        void takeCancel();
    }
}
