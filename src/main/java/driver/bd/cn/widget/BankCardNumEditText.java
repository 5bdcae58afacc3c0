package driver.bd.cn.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Bank card number field: puts a space after every 4 digits as the user types.
 */
public class BankCardNumEditText extends EditText {

    /** Index of the digit to drop when the user deletes a space, -1 for none. */
    private int mDropAt = -1;

    public BankCardNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        setRawInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Deleting a lone space deletes the digit before it instead.
                mDropAt = count == 1 && after == 0 && s.charAt(start) == ' ' ? start - 1 : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mDropAt >= 0 && mDropAt < s.length()) {
                    int at = mDropAt;
                    mDropAt = -1;
                    s.delete(at, at + 1);
                    return;
                }
                format(s);
            }
        });
    }

    private void format(Editable s) {
        String text = s.toString();
        int cursor = getSelectionEnd() < 0 ? text.length() : getSelectionEnd();
        int digitsBefore = text.substring(0, Math.min(cursor, text.length())).replace(" ", "").length();
        String raw = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(raw.charAt(i));
        }
        if (sb.toString().equals(text)) {
            return;
        }
        s.replace(0, s.length(), sb);
        // The cursor stays behind the same digit.
        int pos = digitsBefore + (digitsBefore > 0 ? (digitsBefore - 1) / 4 : 0);
        setSelection(Math.min(pos, s.length()));
    }

    /** The number without its spaces. */
    public String getTextWithoutSpace() {
        return getText().toString().replace(" ", "");
    }
}
