package driver.bd.cn.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects an edit that would leave more than the given number of digits after the '.'.
 */
public class PointLengthFilter implements InputFilter {

    private final int mDecimals;

    public PointLengthFilter(int decimals) {
        mDecimals = decimals;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot - 1 > mDecimals) {
            // Keep what the field held.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
