/*
 * Offers date and list choices through the platform's DatePickerDialog and AlertDialog, while
 * reporting through pickerview's OnTimeSelectListener type. showTime opens the dialog on the
 * stored start date and applies the type flags to the result. The static helpers either write the
 * result straight into a TextView or, for lists, hand the picked index to a listener. Items are
 * labelled by reflection, so a list of any objects can be shown.
 */
package driver.bd.cn.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date and option pickers on the platform's dialogs.
 */
public class SingleOptionsPicker {

    private final Activity mActivity;
    private final String mTitle;
    private final Calendar mSelected;
    private final boolean[] mType;
    private final OnTimeSelectListener mListener;

    /** type: year, month, day, hour, minute, second; without the day the 1st is picked. */
    public SingleOptionsPicker(Activity activity, String title, Calendar selected, boolean[] type,
                               OnTimeSelectListener listener) {
        mActivity = activity;
        mTitle = title;
        // A null start date falls back to now, so showTime always has a year, month and day to
        // open on.
        mSelected = selected == null ? Calendar.getInstance() : selected;
        mType = type;
        mListener = listener;
    }

    public void showTime() {
        // A null flag array, or one shorter than three, counts as having a day. The flags change
        // only the result; the dialog always shows a day column.
        final boolean withDay = mType == null || mType.length < 3 || mType[2];
        DatePickerDialog dialog = new DatePickerDialog(mActivity, (view, year, month, day) -> {
            Calendar c = Calendar.getInstance();
            // clear() zeroes the time fields, so the listener gets midnight of the picked date.
            // The month stays zero-based, as both the dialog and Calendar use it.
            c.clear();
            c.set(year, month, withDay ? day : 1);
            mListener.onTimeSelect(c.getTime(), view);
        }, mSelected.get(Calendar.YEAR), mSelected.get(Calendar.MONTH), mSelected.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(mTitle);
        dialog.show();
    }

    /** Writes the picked date to target as yyyy-MM-dd. */
    public static void openTimeOptionsPicker(Activity activity, String title, boolean[] type, final TextView target) {
        new SingleOptionsPicker(activity, title, Calendar.getInstance(), type, (date, v) ->
                target.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date))).showTime();
    }

    /** Writes the picked item's name to target. */
    public static void openOptionsPicker(Activity activity, List data, String title, final TextView target) {
        final String[] names = names(data);
        new AlertDialog.Builder(activity).setTitle(title)
                .setItems(names, (d, which) -> target.setText(names[which])).show();
    }

    /** The listener gets the picked index and sets the text itself. */
    public static void openOptionsPicker(Activity activity, List data, String title, final TextView target,
                                         final OnPickerOptionsClickListener listener) {
        // The listener receives the picked index as options1, 0 for the other two, and target as
        // the view.
        new AlertDialog.Builder(activity).setTitle(title)
                .setItems(names(data), (d, which) -> listener.onOptionsSelect(which, 0, 0, target)).show();
    }

    /** Item text: its getName() where it has one, else toString(). */
    private static String[] names(List data) {
        // A null list gives an empty array, and so a dialog with no items.
        int size = data == null ? 0 : data.size();
        String[] names = new String[size];
        for (int i = 0; i < size; i++) {
            Object item = data.get(i);
            // Uses a public no-argument getName when the item's class has one. A missing method or
            // a throw falls back to toString. A null item lands there too, because getClass throws
            // and String.valueOf then gives "null".
            try {
                names[i] = String.valueOf(item.getClass().getMethod("getName").invoke(item));
            } catch (Exception e) {
                names[i] = String.valueOf(item);
            }
        }
        return names;
    }

    public interface OnPickerOptionsClickListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
