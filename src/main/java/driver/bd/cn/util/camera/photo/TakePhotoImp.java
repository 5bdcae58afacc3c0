/*
 * Starts the system gallery picker or camera for a result. The host activity forwards its results
 * to onActivityResult, which sorts them into success with a file path, failure with a message, or
 * cancel. The camera path relies on the file remembered when the capture was started. A gallery
 * content Uri is copied into a cache file.
 */
package driver.bd.cn.util.camera.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImp implements TakePhoto {

    /** Own request codes, clear of the hosts' 1001/1002/1009/0x11/0x22/0x1101/0x1102. */
    private static final int REQUEST_GALLERY = 0x7A01;
    /**
     * Only results carrying one of these two codes are handled.
     */
    private static final int REQUEST_CAPTURE = 0x7A02;

    private final Activity mActivity;
    /**
     * Every outcome, including failures to start an activity, is reported through this listener.
     */
    private final TakeResultListener mListener;
    /** The camera's target file. */
    private File mCaptureFile;

    public TakePhotoImp(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onPickFromGalleryWithoutCrop(Uri outUri) {
        // outUri is not used here; the picked image arrives as the result's data Uri.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, REQUEST_GALLERY);
    }

    @Override
    public void onPickFromCaptureWithoutCrop(Uri outUri) {
        // outUri must be a file Uri; its path becomes the capture target that the result handler
        // checks later.
        mCaptureFile = new File(outUri.getPath());
        Uri uri;
        try {
            // A file:// Uri would throw FileUriExposedException on API 24+.
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", mCaptureFile);
        } catch (IllegalArgumentException e) {
            mListener.takeFail("无法创建照片文件");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to, and read, the FileProvider Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other codes return untouched, so the host can forward all of its results here.
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAPTURE) return;
        if (resultCode == Activity.RESULT_CANCELED) {
            mListener.takeCancel();
        } else if (resultCode != Activity.RESULT_OK) {
            mListener.takeFail("选择图片失败");
        } else if (requestCode == REQUEST_CAPTURE) {
            // A result code of OK alone is not enough; an empty or missing file is reported as a
            // failure.
            if (mCaptureFile != null && mCaptureFile.length() > 0) mListener.takeSuccess(mCaptureFile.getAbsolutePath());
            else mListener.takeFail("拍照失败");
        } else {
            // A missing Uri or a failed copy both lead to the failure callback.
            String path = data == null || data.getData() == null ? null : toPath(data.getData());
            if (path != null) mListener.takeSuccess(path);
            else mListener.takeFail("选择图片失败");
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, takeFail is called instead of letting the
            // exception escape.
            mListener.takeFail("没有可用的应用");
        }
    }

    /** A file Uri gives its path; a content Uri is copied into the cache dir. Null on failure. */
    private String toPath(Uri uri) {
        // A file Uri is used as it is, without copying.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        // A timestamped name gives each pick its own cache file.
        File out = new File(mActivity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end.
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
