/*
 * Shows the driver's current team leader and lets the user add or remove one. Each resume, and
 * each tap on the error view's retry area, reloads driver info through the person model.
 * getDriverInfoSuccess caches the result in DataManager and switches the MultiStateView either to
 * empty, with the add icon visible, or to content, showing name and phone with the icon hidden.
 * Deleting goes through a confirmation dialog to BindLeaderImpl with business id 1002, and a
 * success callback carrying that id triggers another reload.
 */
package driver.bd.cn.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.model.IPersonModel;
import driver.bd.cn.model.impl.PersonModelImp;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IPersionView;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;
import driver.bd.cn.xzpresenter.impl.BindLeaderImpl;

/**
 * 我的车队长
 */
public class BindLeaderActivity extends BaseActivity implements IPersionView {

  /**
   * Used only for the delete request. onSuccess treats business id 1002, the id passed in that
   * call, as its completion.
   */
  private BindLeaderImpl bindLeaderImpl;

  private IPersonModel mModel;
  @BindView(R.id.multiStateView)
  MultiStateView mMultiStateView ;
  @BindView(R.id.tv_name)
  TextView tv_name;
  @BindView(R.id.tv_phone)
  TextView tv_phone;
  @BindView(R.id.tv_delete)
  TextView tv_delete;

  @Override
  protected int getLayoutID() {
    return R.layout.activity_bindleader;
  }

  @Override
  protected boolean hasTitleBar() {
    return true;
  }

  @Override
  protected void init() {
    setTitleBarBg(R.drawable.bg_main2);
    setCentreTitle("我的车队长");
    bindLeaderImpl = new BindLeaderImpl(this);
    mModel = new PersonModelImp(this);
    // The add icon opens QueryLeaderActivity.
    setRightIcon(R.mipmap.title_add, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(QueryLeaderActivity.class);
      }
    });
    // The retry area lives inside the error state view, which requestFail switches to.
    mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_refresh).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        refreshData();
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloading on every resume means that returning from QueryLeaderActivity shows any newly
    // bound leader.
    refreshData();
  }

  /**
   * 查询司机信息
   */
  private void refreshData() {
    // With no token nothing is requested, so the state view keeps whatever state it had.
    if (StringUtil.isBlank(mToken))return;
    mModel.queryDriver(mToken);
  }

  @OnClick({R.id.tv_delete})
  public void clickView(View v){
    switch (v.getId()){
      case R.id.tv_delete:
        // Uses the driver info cached by the last load; if there is none, the tap does nothing.
        final DriverInfo driverInfo = DataManager.getInstance().getmDriverInfo();
        if (driverInfo == null)return;

        new HowsoDialog.Builder(mContext)

            .setDialogView(R.layout.dialog_unbind_bank)// 加载自定义布局
            .setScreenWidthP(0.74f)// 宽度
            .setGravity(Gravity.CENTER)// 位置
            .setWindowBackgroundP(0.4f)
            .setBuildChildListener(new IDialog.OnBuildListener() {
              @Override
              public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                TextView tv_dialog_tips = view.findViewById(R.id.tv_dialog_tips);
                Button btn_latter = view.findViewById(R.id.btn_latter);
                Button btn_continue = view.findViewById(R.id.btn_continue);

                btn_continue.setText("确定");
                btn_latter.setText("取消");
                tv_dialog_tips.setText("确定删除车队长吗?");
                btn_continue.setOnClickListener(new View.OnClickListener() {

                  @Override
                  public void onClick(View v) {
                    // This progress hint is hidden again by whichever of onSuccess, onError,
                    // getDriverInfoSuccess or requestFail runs next.
                    showProDialogHint();
                    bindLeaderImpl.addLeader(1002, driverInfo.getDriverId(),"");
                    // The dialog closes right after the request is sent, without waiting for the
                    // result.
                    dialog.dismiss();
                  }
                });
                btn_latter.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    dialog.dismiss();
                  }
                });
              }
            })// 布局点击事件
            .setCancelableOutSide(true)
            .setAnimStyle(0)
            .setCancelable(false)
            .show();
        break;
    }
  }

  @Override
  public void onSuccess(BaseModel model, int businessId) {
    super.onSuccess(model, businessId);
    hideProDialogHint();
    // Only the delete result gets a toast and a reload; other business ids receive just the base
    // handling and have the hint hidden.
    if (businessId == 1002){
      showToast("提交成功");
      refreshData();
    }
  }

  @Override
  public void onError(int errorCode, String errorMsg, int businessId) {
    super.onError(errorCode, errorMsg, businessId);
    hideProDialogHint();
  }

  @Override
  public void getDriverInfoSuccess(DriverInfo mDriverInfo) {
    hideProDialogHint();
    // The cache is overwritten even with null, so a later delete tap does nothing until a load
    // returns driver info.
    DataManager.getInstance().setmDriverInfo(mDriverInfo);
    // A missing or empty captain name counts as no leader, even when the rest of the driver info
    // is present.
    if (mDriverInfo == null || TextUtils.isEmpty(mDriverInfo.getCaptainName())){
      if (mMultiStateView != null) {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        mIvRightMore.setVisibility(View.VISIBLE);
      }
    }else {
      if (mMultiStateView != null) {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
      }
      tv_name.setText(mDriverInfo.getCaptainName());
      tv_phone.setText(mDriverInfo.getCaptainPhone());
      mIvRightMore.setVisibility(View.GONE);
    }
  }

  @Override
  public void requestFail(String reason) {
    hideProDialogHint();
    showToast(reason);
    if (mMultiStateView != null) {
      // The error state exposes the retry area that was wired in init.
      mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }
  }
}
