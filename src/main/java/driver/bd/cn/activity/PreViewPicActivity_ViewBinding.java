/*
 * Binds the rv_page view of PreViewPicActivity to its viewPager field and clears it on unbind; a
 * missing view or a second unbind throws.
 */
package driver.bd.cn.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.bd.cn.R;
import driver.bd.cn.widget.PhotoPickerViewPager;

public class PreViewPicActivity_ViewBinding implements Unbinder {
  private PreViewPicActivity target;

  public PreViewPicActivity_ViewBinding(PreViewPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreViewPicActivity_ViewBinding(PreViewPicActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.rv_page, "field 'viewPager'", PhotoPickerViewPager.class);
  }

  @Override
  public void unbind() {
    PreViewPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
