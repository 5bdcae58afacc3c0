/*
 * Lets the user set a new password: the button handler checks the two entered fields locally and,
 * only if every check passes, sends a hashed request through the set-password model, whose outcome
 * comes back through opreaSuccess or opreaFail. On success the cached driver info is marked with
 * reset "1" and the screen closes; on failure the message is just shown.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.request.RequestModifyPwd;
import driver.bd.cn.model.ISetPwdModel;
import driver.bd.cn.model.impl.SetPwdModelImp;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.MD5Encode;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IModifyPwdView;

public class SettingPwdActivity extends BaseActivity implements IModifyPwdView {

  @BindView(R.id.et_pwd)
  EditText mEtPwd;
  @BindView(R.id.et_confirm_pwd)
  EditText mEtConfirmPwd;

  private ISetPwdModel mModel;

  @Override
  protected void init() {
    setCentreTitle("设置密码");
    mModel = new SetPwdModelImp(this);
  }

  @OnClick({R.id.btn_regist})
  public void clickView(View view) {
    switch (view.getId()) {
      case R.id.btn_regist:
        modifyPwd();
        break;
    }
  }

  /**
   * 修改密码
   */
  private void modifyPwd() {
    String pwd = mEtPwd.getText().toString();
    String password = mEtConfirmPwd.getText().toString();
    String confirmpassword = mEtConfirmPwd.getText().toString();
    if (StringUtil.isBlank(pwd)) {
      showToast("新密码不能为空");
    } else if (!pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$")) {
      showToast("请输入8-20位数字+字母组合");
    } else if (!pwd.equals(confirmpassword)) {
      showToast("两次密码输入不一致");
    } else {
      RequestModifyPwd mRequestModifyPwd = new RequestModifyPwd();
      mRequestModifyPwd.setConfirmPassword(MD5Encode.encrypt(password));
      // The mobile-number field is filled with mToken, which this class inherits from
      // BaseActivity.
      mRequestModifyPwd.setMobileNumber(mToken);
      mRequestModifyPwd.setPassword(MD5Encode.encrypt(pwd));
      mModel.setPwd(mRequestModifyPwd);
    }
  }

  @Override
  public void opreaSuccess() {
    showToast("设置密码成功");
    DataManager.getInstance().getmDriverInfo().setReset("1");
    finish();
  }

  @Override
  public void opreaFail(String msg) {
    showToast(msg);
  }

  @Override
  protected int getLayoutID() {
    return R.layout.activity_set_pwd;
  }

  @Override
  protected boolean hasTitleBar() {
    return true;
  }

}
