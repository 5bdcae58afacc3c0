/*
 * Final card-binding step. It reads the cardholder, phone and bank details from the intent extras
 * and waits for the user to finish entering the code. It then sends one bind request through the
 * step-three model. The model reports back through operaSuccess, which opens the bank card
 * management screen, or through fail, which shows the reason.
 */
package driver.bd.cn.activity;

import android.os.Bundle;

import butterknife.BindView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.request.RequeBindBank;
import driver.bd.cn.model.IBankStepThreeModel;
import driver.bd.cn.model.impl.BankStepThreeModelImp;
import driver.bd.cn.view.IBankStepThreeView;
import driver.bd.cn.widget.CodeEditText;

public class BindCardStepThreeActivity extends BaseActivity implements IBankStepThreeView {

  @BindView(R.id.ct_code)
  CodeEditText mCtCode;

  private String mCode;
  private String mBankName, mBankNum, mBankCode, mUserName;
  private String mUserPhone;

  private IBankStepThreeModel mModel;

  @Override
  protected int getLayoutID() {
    return R.layout.activity_bankcard_step_three;
  }

  @Override
  protected boolean hasTitleBar() {
    return true;
  }

  @Override
  protected void init() {
    setCentreTitle("验证码");
    mModel = new BankStepThreeModelImp(this);
    // Expects the bundle from step two, which holds bank_own and bank_phone along with bank_name,
    // bank_num and bank_code carried over from earlier. If the activity starts without extras, the
    // reads below fail.
    Bundle mBundle = getIntent().getExtras();
    mUserName = mBundle.getString("bank_own");
    mUserPhone = mBundle.getString("bank_phone");
    mBankName = mBundle.getString("bank_name");
    mBankNum = mBundle.getString("bank_num");
    mBankCode=mBundle.getString("bank_code");

    // Each time the code widget reports that entry is finished, a new bind request is sent.
    mCtCode.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
      @Override
      public void onTextFinish(CharSequence code, int length) {
        bindCard(code.toString());
      }
    });

  }


  private void bindCard(String code) {
    // The request combines the entered code with the values read in init, so init must run first.
    RequeBindBank mBindBank = new RequeBindBank();
    mBindBank.setAuthCode(code);
    mBindBank.setBankName(mBankName);
    mBindBank.setBankNumber(mBankNum);
    mBindBank.setBankOpenName(mUserName);
    mBindBank.setPhone(mToken);
    mBindBank.setBankPhone(mUserPhone);
    mBindBank.setBankCode(mBankCode);
    mModel.bindBankCard(mBindBank);
  }

  @Override
  public void operaSuccess() {
    startActivity(BankCardMangerActivity.class);
  }

  @Override
  public void fail(String reason) {
    showToast(reason);
  }


}
