package driver.bd.cn.verify;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import driver.bd.cn.BackendTest;
import driver.bd.cn.R;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.util.DataManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the verification and car tests: the host's gallery and camera answer the picture
 * request with an image file the test writes, and the platform pickers are answered as a user does.
 */
public abstract class PhotoTest extends BackendTest {

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The main screen of the signed-in driver on its Mine tab, the driver loaded. */
    protected MainActivity mine() {
        MainActivity main = launch(MainActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.ctl_bottom)).getChildAt(0);
        click(tabs.getChildAt(3));
        waitFor(() -> main.findViewById(R.id.tv_driver_phone).isShown() && DataManager.getInstance().getmDriverInfo() != null
                && ((TextView) main.findViewById(R.id.tv_driver_phone)).getText().length() > 0);
        return main;
    }

    /** The next screen started, which must be of the given class. */
    protected Intent started(Activity from, Class<? extends Activity> type) {
        return started(from, type.getName());
    }

    /** The next started intent, which must be for the given screen class or action. */
    protected Intent started(Activity from, String classOrAction) {
        Intent next = nextStarted(from);
        assertTrue(next.toString(), classOrAction.equals(next.getAction())
                || next.getComponent() != null && classOrAction.equals(next.getComponent().getClassName()));
        return next;
    }

    /** Taps a photo slot, chooses the gallery in the dialog and answers the gallery with a picture. */
    protected void pickFromGallery(Activity a, int slot) {
        Intent pick = choose(a, slot, R.id.tv_select_from_gralay);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(new File(app().getCacheDir(), "gallery_" + System.nanoTime() + ".png")))));
    }

    /** Taps a photo slot, chooses the camera and lets the camera write a picture into the file it was given. */
    protected void takeWithCamera(Activity a, int slot) throws IOException {
        Intent capture = choose(a, slot, R.id.tv_select_from_capture);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The FileProvider's "external" root is external storage.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("external", out.getPathSegments().get(0));
        File file = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external".length()));
        picture(file);
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
    }

    private Intent choose(Activity a, int slot, int source) {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(a, slot);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(source));
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /** Taps a date field and answers its date picker with the given day (month from 1). */
    protected void pickDate(Activity a, int field, int year, int month, int day) {
        click(a, field);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month - 1, day);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Answers the list picker (once it shows) with its item of the given text. */
    protected void pickOption(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no option " + text);
    }
}
