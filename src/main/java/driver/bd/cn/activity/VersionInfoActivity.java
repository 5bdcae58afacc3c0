/*
 * Shows the installed version under a title bar. The overridden hooks supply the layout, ask for a
 * title bar, and set the title and the version text.
 */
package driver.bd.cn.activity;

import android.widget.TextView;

import butterknife.BindView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.util.DeviceUtils;

/**
 * @desc 版本信息页面
 */
public class VersionInfoActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_version_info;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("版本信息");
        // The name is wrapped with a prefix and suffix; for example, a version name of 1.2.0 shows
        // as V1.2.0版本.
        mTvVersion.setText("V" + DeviceUtils.getVerName(mContext) + "版本");
    }

}
