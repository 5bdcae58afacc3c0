/*
 * Shows the driver's bound bank card and lets the driver bind a new card or unbind the one shown.
 * Each onResume shows a progress hint and asks the IBankModel for the card using mToken. The model
 * answers through the IBankView callbacks queryBankInfoSuccess, fail or deletCardSuccess. Each
 * callback hides the hint and chooses which of the card layout, the no-data layout and mLlDelet is
 * visible. mBankInfo keeps the last card received, and the unbind dialog sends its fields to
 * deletBankCard.
 */
package driver.bd.cn.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.BankInfo;
import driver.bd.cn.model.IBankModel;
import driver.bd.cn.model.impl.BankModelImp;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IBankView;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

/**
 * The layout views are assigned by the ButterKnife binding, so they are usable from init onward.
 */
public class BankCardMangerActivity extends BaseActivity implements IBankView {
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNodata;
    @BindView(R.id.tv_bank_type)
    TextView     mTvBankType;
    @BindView(R.id.tv_bank_num)
    TextView     mTvBankNum;
    @BindView(R.id.tv_bank_name)
    TextView     mTvBankName;
    @BindView(R.id.ll_delet)
    LinearLayout mLlDelet;
    @BindView(R.id.rl_bank_card)
    RelativeLayout mRlBankCard;

    /**
     * Built in init with this activity as the view, so the model's results come back through this
     * class's IBankView methods.
     */
    private IBankModel mModel;
    /**
     * Null until queryBankInfoSuccess delivers a card; while it is null, taps on the delete button
     * do nothing.
     */
    private BankInfo   mBankInfo;

    @Override
    protected void init() {
        setCentreTitle("银行卡管理");
        mModel = new BankModelImp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every model callback hides this hint again, whether the query succeeds or fails.
        showProDialogHint();
        // Querying here rather than in init reloads the card each time the screen returns, for
        // example after BindCardStepOneActivity closes.
        mModel.queryBankInfo(mToken);
    }

    @OnClick({R.id.tv_bind_card, R.id.tv_del_card})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_card:
                startActivity(BindCardStepOneActivity.class);
                break;

            case R.id.tv_del_card:
                if (mBankInfo != null) {
                    ShowUnbindDialog();
                }
                break;
        }
    }

    /**
     * A null bankInfo clears mBankInfo but leaves the views as they were. A card shows its bank
     * name and its number as formatted by StringUtil.formatBankCard.
     */
    private void initBankView(BankInfo bankInfo) {
        mBankInfo = bankInfo;
        if (bankInfo != null) {
            mLlNodata.setVisibility(View.GONE);
            mRlBankCard.setVisibility(View.VISIBLE);
            mLlDelet.setVisibility(View.GONE);
            mTvBankName.setText(bankInfo.getBankName());
            mTvBankNum.setText(StringUtil.formatBankCard(bankInfo.getBankNumber()));
        }

    }

    @Override
    public void queryBankInfoSuccess(BankInfo bankInfo) {
        hideProDialogHint();
        initBankView(bankInfo);
    }

    @Override
    public void fail(int code, String msg) {
        hideProDialogHint();
        // Code 0 gets a fixed toast. Code 401 is treated as "no card bound" and switches to the
        // no-data layout. Any other code shows the server's message.
        switch (code) {
            case 0:
                showToast("服务异常");
                break;

            case 401:
                mRlBankCard.setVisibility(View.GONE);
                mLlDelet.setVisibility(View.VISIBLE);
                mLlNodata.setVisibility(View.VISIBLE);
                break;
            default:
                showToast(msg);
        }
    }

    @Override
    public void deletCardSuccess() {
        hideProDialogHint();
        // This gives the same visible state as the 401 case in fail.
        mRlBankCard.setVisibility(View.GONE);
        mLlDelet.setVisibility(View.VISIBLE);
        mLlNodata.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * Builds a centered dialog at 74% of the screen width from dialog_unbind_bank, with handlers
     * for its two buttons.
     */
    public void ShowUnbindDialog() {
        new HowsoDialog.Builder(mContext).setDialogView(R.layout.dialog_unbind_bank).setScreenWidthP(
                0.74f).setGravity(Gravity.CENTER).setWindowBackgroundP(0.4f).setBuildChildListener(
                new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        // The R.id.btn_continue button confirms the unbind, and the
                        // R.id.btn_latter button only closes the dialog.
                        Button btn_latter = view.findViewById(R.id.btn_latter);
                        Button btn_continue = view.findViewById(R.id.btn_continue);

                        btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog closes before the hint appears. The request sends the
                                // phone, card number and bank phone from mBankInfo, and its result
                                // arrives at deletCardSuccess or fail.
                                dialog.dismiss();
                                showProDialogHint();
                                mModel.deletBankCard(mBankInfo.getPhone(), mBankInfo.getBankNumber(),
                                        mBankInfo.getBankPhone());
                            }
                        });

                        btn_latter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setCancelableOutSide(true).setAnimStyle(0).setCancelable(false).show();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bankcard;
    }

}
