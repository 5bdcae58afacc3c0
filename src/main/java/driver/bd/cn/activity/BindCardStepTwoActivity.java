/*
 * Second card-binding step. It shows the bank name and number from the intent extras and the
 * driver name cached in DataManager, and lets the user enter the bank-reserved phone. Control runs
 * from viewOnclick through the doNext checks to checkParams, then to the model's fourParamsCheck.
 * On success, fourParamsCheckSuccess requests a code for that phone. Finally operaSuccess adds
 * bank_own and bank_phone to the received bundle and passes it to step three.
 */
package driver.bd.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.request.RequestFourParamsCheck;
import driver.bd.cn.model.IBankStepTwoModel;
import driver.bd.cn.model.impl.BankStepTwoModelImp;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IBankStepTwoView;

/**
 * 绑定银行卡
 */
public class BindCardStepTwoActivity extends BaseActivity implements IBankStepTwoView {

  @BindView(R.id.et_phone)
  EditText mEtPhone;

  @BindView(R.id.tv_name)
  TextView mTvName;

  @BindView(R.id.tv_bank_name)
  TextView mTvBankName;

  @BindView(R.id.tv_bank_num)
  TextView mTvBankNum;


  private IBankStepTwoModel mModel;
  private String mBankName, mBankNum, mUerPhone, mBankCode, mUserName;


  private Bundle mBundle;

  private DriverInfo mDriverInfo;

  @Override
  protected int getLayoutID() {
    return R.layout.activity_bankcard_step_two;
  }

  @Override
  protected boolean hasTitleBar() {
    return true;
  }

  @Override
  protected void init() {
    setCentreTitle("绑定银行卡");
    // May be null if no driver info has been cached; checkParams refuses to continue in that case.
    mDriverInfo = DataManager.getInstance().getmDriverInfo();
    mBundle = getIntent().getExtras();
    mModel = new BankStepTwoModelImp(this);
    mBankName = mBundle.getString("bank_name");
    mBankNum = mBundle.getString("bank_num");
    mTvBankName.setText(mBankName);
    mTvBankNum.setText(mBankNum);
    if (mDriverInfo != null) {
      mTvName.setText(mDriverInfo.getDriverName());
    }
    // The phone field starts with mToken, and the user can overwrite it.
    mEtPhone.setText(mToken);

  }


  @OnClick({R.id.btn_do_next})
  public void viewOnclick(View mView) {
    switch (mView.getId()) {
      case R.id.btn_do_next:
        doNext();
        break;
    }
  }

  private void checkParams() {
    if (mDriverInfo==null){
      showToast("未能获取司机信息");
      return;
    }
    //获取sysCode
    String sysCode= "73320557";

    //验四参（银行账户 姓名 银行预留手机号 证件号）验证
    RequestFourParamsCheck mFourParams = new RequestFourParamsCheck();
    mFourParams.setAccNo(mBankNum);
    // The customer phone is mToken, while the bank-reserved mobile is the value entered in the
    // field.
    mFourParams.setCustomerPhone(mToken);
    mFourParams.setIdCard(mDriverInfo.getIdCard());
    mFourParams.setMoblie(mUerPhone);
    mFourParams.setName(mUserName);
    mFourParams.setMethod("10012");
    mFourParams.setSysCode(sysCode);
    mModel.fourParamsCheck(mFourParams);
  }

  private void doNext() {
    // The name is read from the label rather than typed, so it is blank when no driver info was
    // cached.
    mUserName = mTvName.getText().toString();
    mUerPhone = mEtPhone.getText().toString();
    if (StringUtil.isBlank(mUserName)) {
      showToast("请输入真实姓名");
      return;
    }
    if (StringUtil.isBlank(mUerPhone)) {
      showToast("请输入银行预留手机号");
      return;
    }
    checkParams();


  }


  @Override
  public void operaSuccess() {
    // Reuses the incoming bundle, so step three also receives bank_name, bank_num and any other
    // extras from the earlier step.
    mBundle.putString("bank_own", mUserName);
    mBundle.putString("bank_phone", mUerPhone);
    startActivity(BindCardStepThreeActivity.class, mBundle);
  }

  @Override
  public void fail(String reason) {
    showToast(reason);
  }

  @Override
  public void fourParamsCheckSuccess() {
    // Only after the four-parameter check passes is a code requested, for the phone captured in
    // doNext.
    mModel.getCode(mUerPhone);
  }


}
