/*
 * QR scanner built on the Camera API and ZXing. The camera opens on resume and is released on
 * pause. Preview starts once both the camera and the SurfaceView's surface exist, whichever comes
 * second. Each preview frame goes to a reader limited to QR codes, and the first frame that
 * decodes ends the activity with its text. A missing camera permission is requested in onCreate,
 * and a refusal ends the activity with RESULT_CANCELED.
 */
package driver.bd.cn.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import driver.bd.cn.R;

/**
 * QR scanner: decodes the camera's preview frames and returns the text as "deviceNo", with the
 * caller's "id" echoed as a String. Cancel or back returns RESULT_CANCELED.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int REQUEST_CAMERA = 1;

    private final MultiFormatReader mReader = new MultiFormatReader();
    private SurfaceHolder mHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed; tells openCamera whether it may start the
     * preview at once.
     */
    private boolean mSurfaceReady;
    private Camera mCamera;
    /**
     * Read when the camera opens and used to interpret each frame's bytes.
     */
    private Camera.Size mPreviewSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        mReader.setHints(hints);
        mHolder = ((SurfaceView) findViewById(R.id.sv_preview)).getHolder();
        mHolder.addCallback(this);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        // Without the permission, openCamera in onResume returns early, so the camera is opened
        // from the permission result instead.
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        // Releasing on pause frees the camera for other apps; onResume opens it again.
        closeCamera();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty result array, which the platform gives when the request is interrupted, counts
        // as a refusal here.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, "没有相机权限，无法扫码", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void openCamera() {
        // Both onResume and the permission result call this, so a camera that is already open is
        // kept.
        if (mCamera != null || !hasCameraPermission()) {
            return;
        }
        try {
            // Camera.open() throws when the camera cannot be connected and returns null when there
            // is no back-facing camera; both cases end in the toast below.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        Camera.Parameters params = mCamera.getParameters();
        mPreviewSize = params.getPreviewSize();
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            mCamera.setParameters(params);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // This rotates only what is shown on screen; the frame bytes keep the sensor's
            // orientation.
            mCamera.setDisplayOrientation(90);
        }
        mCamera.setPreviewCallback(this);
        // If the surface is not ready yet, surfaceCreated starts the preview later.
        if (mSurfaceReady) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping and releasing, so no frame arrives for a
            // released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
    }

    /** Frames come in NV21; its first width*height bytes are the luminance the decoder reads. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mCamera == null || data == null) {
            return;
        }
        Camera.Size size = mPreviewSize;
        // Skips frames shorter than the luminance plane: a 640x480 preview needs at least 307200
        // bytes.
        if (size == null || data.length < size.width * size.height) {
            return;
        }
        String text;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            text = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return; // no code in this frame
        } finally {
            // The reader is reset after every attempt, whether a code was found or not, so nothing
            // carries over to the next frame.
            mReader.reset();
        }
        // The caller's id extra is returned in its string form whatever its type, so Integer 42
        // becomes "42"; a missing id stays null.
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("id");
        Intent result = new Intent()
                .putExtra("deviceNo", text)
                .putExtra("id", id == null ? null : String.valueOf(id));
        // Closing first sets mCamera to null, so any later frame returns at the top instead of
        // setting a second result.
        closeCamera();
        setResult(RESULT_OK, result);
        finish();
    }
}
