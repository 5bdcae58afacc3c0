/*
 * Counts down on a verification-code resend TextView after the caller invokes the inherited
 * start(). While it counts, the view is disabled and shows the remaining seconds; on finish it is
 * re-enabled with underlined text.
 */
package driver.bd.cn.util;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.widget.TextView;

public class VerifyCountDownUtils extends CountDownTimer {
    private TextView mTextView;

    public VerifyCountDownUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // setFlags replaces all paint flags, so this drops the underline set by onFinish.
        mTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextView.setEnabled(false);
        // Adding one rounds up: with 59,400 ms left, 59400/1000 is 59, so "60s" is shown.
        mTextView.setText("重新获取（" + (millisUntilFinished / 1000 + 1) + "s）");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setEnabled(true);
        // Anti-aliasing is set again on the next line because setFlags cleared it.
        mTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTextView.getPaint().setAntiAlias(true);
    }
}
