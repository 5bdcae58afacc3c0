/*
 * Runs the start screen: it shows a banner image, gates entry on the stored privacy-agreement
 * flag, and after a six-second skippable countdown sends the user to MainActivity or
 * LoginActivity. init builds the timer and banner request and reads the stored flag and token
 * before minit decides whether to show PrivacyAgreementActivity first; only jumpIn, reached
 * directly or after an accepted agreement, starts the driver query and the countdown. The query
 * callbacks set mQueryDriverInfoSuccess, which gotoActivity reads when the timer ends or the count
 * is tapped, so a query still pending at that moment counts as failed. Opening the banner pauses
 * the countdown until the web page returns.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.BannerInfo;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.model.IPersonModel;
import driver.bd.cn.model.impl.PersonModelImp;
import driver.bd.cn.network.model.BaseListModel;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IPersionView;
import driver.bd.cn.xzpresenter.impl.BannerPresenterImpl;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import net.grandcentrix.tray.AppPreferences;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements IPersionView {

  private ImmersionBar mImmersionBar;
  private IPersonModel mModel;
  private String mToken;
  private RxPermissions mRxPermissions;

  @BindView(R.id.iv_splash)
  ImageView ivSplash;
  @BindView(R.id.tv_count)
  TextView tvCount;
  @BindView(R.id.ll_count)
  LinearLayout llCount;

  private Handler mHandler;

  private String TAG = SplashActivity.class.getSimpleName();
  private AppPreferences appPreferences;

  private boolean isAgreePrivate;
  private BannerInfo bannerdata;
  private BannerPresenterImpl bannerPresenter;
  private CountDownTimer timer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void init() {
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    mModel = new PersonModelImp(this);
    // Counts down 6000 ms with a tick each second; the label shows whole seconds by integer
    // division, so 5400 ms left reads "跳过 5", and onFinish leaves the screen.
    timer = new CountDownTimer(6000L, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        tvCount.setText("跳过 " + millisUntilFinished / 1000);
      }

      @Override
      public void onFinish() {
        gotoActivity();
      }
    };

    bannerPresenter = new BannerPresenterImpl(this);
    // The result arrives in onSuccess with type 1, the only type handled there.
    bannerPresenter.getBanner(1, "1");
    ivSplash.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only a banner with a non-empty link is clickable; opening it cancels the countdown, and
        // request code 1002 restarts it when the page returns.
        if (bannerdata != null && !TextUtils.isEmpty(bannerdata.getBannerLink())) {
          String link = bannerdata.getBannerLink();
          Intent intent = new Intent(SplashActivity.this, CustomWebActivity.class);
          intent.putExtra("userportocol", link);
          intent.putExtra("title", TextUtils.isEmpty(bannerdata.getBannerTitle()) ? "活动" : bannerdata.getBannerTitle());
          startActivityForResult(intent, 1002);

          timer.cancel();
        }
      }
    });
    tvCount.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        timer.cancel();
        gotoActivity();
      }
    });
    appPreferences = new AppPreferences(getApplicationContext());
    // Both values must be read before minit, which branches on the agreement flag and, through
    // jumpIn, uses the token.
    isAgreePrivate = appPreferences.getBoolean("user_private", false);
    mToken = appPreferences.getString("token", "");
    mImmersionBar = ImmersionBar.with(this);
    mImmersionBar.init();
    mRxPermissions = new RxPermissions(this);
    minit();
  }


  /**
   * 检查获取定位权限
   */
  private void vertifyPermissions() {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
      mRxPermissions.request(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }
    mRxPermissions
      .request(Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_PHONE_STATE)
      .subscribe(new Consumer<Boolean>() {
        @Override
        public void accept(Boolean granted) throws Exception {
          // RxPermissions emits true only when every requested permission is granted, so denying
          // any one of the three shows the warning.
          if (!granted) {
            Toast.makeText(SplashActivity.this, "拒绝定位权限部分功能无法正常使用", Toast.LENGTH_LONG).show();
          }
        }
      });

  }

  private void gotoActivity() {
    Intent intent = new Intent();
    // A blank token or a driver query that has not succeeded, for example one still in flight,
    // both lead to the login screen.
    if (!StringUtil.isBlank(mToken) && mQueryDriverInfoSuccess) {
      intent.setClass(SplashActivity.this, MainActivity.class);
    } else {
      intent.setClass(SplashActivity.this, LoginActivity.class);
    }
    startActivity(intent);
    finish();
  }

  private boolean mQueryDriverInfoSuccess;

  @Override
  public void getDriverInfoSuccess(DriverInfo driverInfo) {
    mQueryDriverInfoSuccess = true;
    DataManager.getInstance().setmDriverInfo(driverInfo);
  }

  @Override
  public void requestFail(String msg) {
    mQueryDriverInfoSuccess = false;
    Toast.makeText(SplashActivity.this, msg, Toast.LENGTH_LONG).show();
  }

  @Override
  public void onError(int code, String message, int type) {

  }

  @Override
  public void onSuccess(BaseListModel model, int type) {
    if (type == 1) {
      ArrayList bannerList = model.getData();
      if (bannerList != null && !bannerList.isEmpty()) {
        // Only the first banner in the list is used; the bundled background serves as placeholder
        // and error image, and is also shown when the list is empty or null.
        bannerdata = (BannerInfo) bannerList.get(0);
        Glide.with(mContext)
          .load(bannerdata.getBannerUrl())
          .error(R.mipmap.background_qdy)
          .placeholder(R.mipmap.background_qdy)
          .into(ivSplash);
      } else {
        Glide.with(mContext)
          .load(R.mipmap.background_qdy)
          .error(R.mipmap.background_qdy)
          .placeholder(R.mipmap.background_qdy)
          .into(ivSplash);
      }

    }
  }


  @Override
  protected int getLayoutID() {
    return R.layout.activity_splash;
  }

  @Override
  protected boolean hasTitleBar() {
    return false;
  }

  protected void minit() {
    if (!isAgreePrivate) {
      Intent intent = new Intent(SplashActivity.this, PrivacyAgreementActivity.class);
      startActivityForResult(intent, 1001);
    } else {
      jumpIn();
    }
  }

  protected void jumpIn() {
    JPushInterface.setDebugMode(true); 	// 设置开启日志
    JPushInterface.init(this);     		// 初始化 JPush

    // Without a stored token no driver query is made, so mQueryDriverInfoSuccess stays false and
    // the countdown ends on the login screen.
    if (!StringUtil.isBlank(mToken)) {
      mModel.queryDriver(mToken);
    }
    JPushInterface.setDebugMode(true);
    JPushInterface.init(this);
    timer.start();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1001) {
      // Declining the privacy agreement closes the splash without entering the app.
      if (resultCode == Activity.RESULT_OK) {
        jumpIn();
      } else {
        finish();
      }


    } else if (requestCode == 1002) {
      // CountDownTimer.start begins again from the full six seconds, not from where the banner
      // click cancelled it.
      timer.start();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops a pending onFinish from starting another activity after this one is
    // destroyed.
    if (timer != null) {
      timer.cancel();
    }
  }
}
