/*
 * Binds the query-leader screen's views into QueryLeaderActivity fields and routes clicks on the
 * commit text and the search icon to its clickView method. The one-argument constructor looks
 * views up from the window's decor view, so the activity's content must already be set. unbind
 * clears every bound field on the target, detaches both listeners, and may run only once per
 * binding.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class QueryLeaderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null marks the binding as
   * already cleared.
   */
  private QueryLeaderActivity target;

  /**
   * Kept only so unbind can remove the click listener from the commit view.
   */
  private View tvCommitView;

  private View ivSearchView;

  public QueryLeaderActivity_ViewBinding(QueryLeaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QueryLeaderActivity_ViewBinding(final QueryLeaderActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // The commit view is both a field and a listener holder, so it is found untyped, then cast,
    // and the same reference is stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'clickView'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    tvCommitView = view;
    // The debouncing listener drops taps that follow the previous one too quickly. Both clickable
    // views forward to the same clickView, which must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'clickView'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.cv_content = Utils.findRequiredViewAsType(source, R.id.cv_content, "field 'cv_content'", CardView.class);
  }

  @Override
  public void unbind() {
    QueryLeaderActivity target = this.target;
    // A second call throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_phone = null;
    target.tv_commit = null;
    target.et_phone = null;
    target.iv_search = null;
    target.cv_content = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
