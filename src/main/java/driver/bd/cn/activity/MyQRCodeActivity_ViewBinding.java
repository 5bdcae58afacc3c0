/*
 * Looks up the views of MyQRCodeActivity by id, stores them in its fields, and sends clicks on the
 * save and share rows to clickView; unbind undoes this. It can be unbound only once: a second
 * unbind throws IllegalStateException.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class MyQRCodeActivity_ViewBinding implements Unbinder {
  private MyQRCodeActivity target;

  private View llSaveQrView;

  private View llShareQrView;

  public MyQRCodeActivity_ViewBinding(MyQRCodeActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyQRCodeActivity_ViewBinding(final MyQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserCar = Utils.findRequiredViewAsType(source, R.id.tv_user_car, "field 'mTvUserCar'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrCode'", ImageView.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_save_qr, "field 'mLlSaveQr' and method 'clickView'");
    target.mLlSaveQr = Utils.castView(view, R.id.ll_save_qr, "field 'mLlSaveQr'", LinearLayout.class);
    llSaveQrView = view;
    // The debouncing listener ignores further clicks until a reset it posts to the main thread has
    // run, so a quick double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qr, "field 'mLlShareQr' and method 'clickView'");
    target.mLlShareQr = Utils.castView(view, R.id.ll_share_qr, "field 'mLlShareQr'", LinearLayout.class);
    llShareQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mRlMyQr = Utils.findRequiredViewAsType(source, R.id.rl_my_qr, "field 'mRlMyQr'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
    target.mTvUserCar = null;
    target.mIvQrCode = null;
    target.mLlSaveQr = null;
    target.mLlShareQr = null;
    target.mRlMyQr = null;

    // Listeners are cleared along with the fields so the rows no longer call into the released
    // activity.
    llSaveQrView.setOnClickListener(null);
    llSaveQrView = null;
    llShareQrView.setOnClickListener(null);
    llShareQrView = null;
  }
}
