/*
 * Wires a UserProtocolActivity to its layout by finding four clickable rows in a source view and
 * sending every row's clicks to the activity's single doClick(View) handler, which has to tell the
 * rows apart by the view it receives. The constructor keeps each found view so that unbind can
 * later detach the listeners. unbind may run only once; a second call throws.
 */
package driver.bd.cn.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class UserProtocolActivity_ViewBinding implements Unbinder {
  private UserProtocolActivity target;

  /**
   * Held only so unbind can clear the listener this binding set. The other three row fields follow
   * the same rule.
   */
  private View rlSignContractView;
  private View rlAgreementView;
  private View rlUserProtocolView;
  private View rlDeleteView;

  public UserProtocolActivity_ViewBinding(UserProtocolActivity target) {
    // The window's decor view is the search root. findRequiredView throws when an id is missing,
    // so the activity's content must be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public UserProtocolActivity_ViewBinding(final UserProtocolActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_sign_contract, "method 'doClick'");
    rlSignContractView = view;
    // The debouncing listener ignores repeat clicks that arrive before it is re-enabled on the
    // main thread, so a fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agreement, "method 'doClick'");
    rlAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_protocol, "method 'doClick'");
    rlUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete, "method 'doClick'");
    rlDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The check comes before clearing target, so a repeated unbind fails here instead of calling
    // methods on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rlSignContractView.setOnClickListener(null);
    rlSignContractView = null;
    rlAgreementView.setOnClickListener(null);
    rlAgreementView = null;
    rlUserProtocolView.setOnClickListener(null);
    rlUserProtocolView = null;
    rlDeleteView.setOnClickListener(null);
    rlDeleteView = null;
  }
}
