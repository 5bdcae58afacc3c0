package driver.bd.cn.widget.dialog;

import android.view.View;

public interface IDialog {

    void dismiss();

    /** Called once the dialog's layout is inflated, to find and wire its views. */
    interface OnBuildListener {
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }
}
