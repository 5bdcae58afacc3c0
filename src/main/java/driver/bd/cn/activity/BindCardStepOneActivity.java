/*
 * First step of binding a bank card. The user types a card number, the model identifies it, and on
 * success the bank name, bank code and entered number are passed to BindCardStepTwoActivity. A
 * tips dialog opens from a separate text view. The model reports back through
 * discernBindBankCardSuccess or fail.
 */
package driver.bd.cn.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.model.IBankStepOneModel;
import driver.bd.cn.model.impl.BankStepOneModelImp;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IBankStepOneView;
import driver.bd.cn.widget.BankCardNumEditText;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

public class BindCardStepOneActivity extends BaseActivity implements IBankStepOneView {

    @BindView(R.id.et_bank_num)
    BankCardNumEditText mEtBankNum;

    private IBankStepOneModel mMode;

    /**
     * The number with spaces removed, stored before the request so the success callback can
     * forward exactly what was checked.
     */
    private String mBankNum;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bankcard_step_one;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("绑定银行卡");
        mMode = new BankStepOneModelImp(this);
    }

    /**
     * Both ids share one handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.btn_do_next, R.id.tv_show_tips})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.btn_do_next:
                discernBankCard();
                break;
            case R.id.tv_show_tips:
                ShowTipsdDialog();
                break;
        }
    }

    private void discernBankCard() {

        // Spaces from the grouped display are stripped first. A blank result shows a prompt and
        // sends no request.
        mBankNum = mEtBankNum.getTextWithoutSpace();
        if (StringUtil.isBlank(mBankNum)) {
            showToast("请输入银行卡号");
            return;
        }
        //识别银行卡
        mMode.discernBindBankCard(mBankNum);
    }

    /**
     * Starts step two with three extras, bank_name, bank_num and bank_code; the number comes from
     * the field stored in discernBankCard, not from the callback.
     */
    @Override
    public void discernBindBankCardSuccess(String name, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("bank_name", name);
        bundle.putString("bank_num", mBankNum);
        bundle.putString("bank_code", code);
        startActivity(BindCardStepTwoActivity.class, bundle);
    }

    @Override
    public void fail(String msg) {
        showToast(msg);
    }

    /**
     * Centered dialog at 80% width over a dimmed background. Outside taps are set not to cancel
     * it, so the confirm text is the in-dialog way to close it.
     */
    public void ShowTipsdDialog() {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_bank_tips)
                .setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        TextView mBtnHint = view.findViewById(R.id.tv_confirm);
                        mBtnHint.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setCancelableOutSide(false)
                .setAnimStyle(0)
                .setCancelable(true)
                .show();
    }

}
