package driver.bd.cn.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Verification code field: takes at most 6 digits and tells the listener once all are in.
 */
public class CodeEditText extends EditText {

    private static final int CODE_LENGTH = 6;

    private OnTextFinishListener mListener;

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        mListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        int oldLength = text.length() - lengthAfter + lengthBefore;
        // Fires when the last digit comes in, not again while the code stays complete.
        if (mListener != null && text.length() == CODE_LENGTH && oldLength < CODE_LENGTH) {
            mListener.onTextFinish(text, text.length());
        }
    }

    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text, int length);
    }
}
