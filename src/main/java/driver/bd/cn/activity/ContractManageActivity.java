/*
 * Shows the driver's contract documents. On start it asks ContractImpl for the contract record
 * keyed by the driver's ID card, and then onSuccess or onError switches between a document panel
 * and a no-data message. The stored ContractInfo is the only state the response callbacks share
 * with the click handler, so a tap opens a document only after a successful response has filled
 * it. Each document URL opens either a PDF viewer or a web page, chosen by the text of the URL.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.ContractInfo;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.xzpresenter.impl.ContractImpl;

public class ContractManageActivity extends BaseActivity {

    @BindView(R.id.ll_hasdata)
    LinearLayout ll_hasdata;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    /**
     * Presenter that sends the request, with this activity passed in as the view that receives
     * onSuccess and onError.
     */
    private ContractImpl contractImpl;
    /**
     * Null until a successful response arrives, so taps on either link before then do nothing.
     */
    private ContractInfo contractInfo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_contract_manage;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("合同管理");
        contractImpl = new ContractImpl(this);
        // With no cached driver info an empty ID card is sent instead of skipping the request, so
        // the response still decides which view is shown.
        DriverInfo driverInfo = DataManager.getInstance().getmDriverInfo();
        contractImpl.getcontract(10001, driverInfo != null ? driverInfo.getIdCard() : "");
    }

    @Override
    public void onSuccess(BaseModel responseModel, int requestCode) {
        super.onSuccess(responseModel, requestCode);
        hideProDialogHint();
        // 10001 must match the code passed to getcontract in init; responses carrying any other
        // code leave the views untouched here.
        if (requestCode == 10001) {
            contractInfo = (ContractInfo) responseModel.getData();
            // Only the signing contract URL decides visibility, so a record that has just an
            // entrust URL still shows the no-data message.
            if (null == contractInfo || TextUtils.isEmpty(contractInfo.getSignContract())) {
                ll_hasdata.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
            } else {
                ll_hasdata.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, int requestCode) {
        super.onError(errorCode, errorMsg, requestCode);
        hideProDialogHint();
        showToast(errorMsg);
        ll_hasdata.setVisibility(View.GONE);
        tv_nodata.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_contract, R.id.tv_entrust})
    public void clickView(View view) {

        switch (view.getId()) {
            case R.id.tv_contract:
                if (null != contractInfo && !TextUtils.isEmpty(contractInfo.getSignContract())) {
                    // The check is case-sensitive and matches anywhere in the string. For example,
                    // "x.pdf" and "x.PDF" open the PDF viewer, while "x.Pdf", or a URL with no
                    // such text, goes to the web page.
                    if (contractInfo.getSignContract().contains(".pdf") || contractInfo.getSignContract().contains(".PDF")) {
                        Intent intent = new Intent(ContractManageActivity.this, PdfViewActivity.class);
                        // PdfViewActivity reads the document URL and its title from these two
                        // extra keys.
                        intent.putExtra("userportocol", contractInfo.getSignContract());
                        intent.putExtra("title", "道路货物运输服务合同");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ContractManageActivity.this, CustomWebActivity.class);
                        intent.putExtra("userportocol", contractInfo.getSignContract());
                        intent.putExtra("title", "道路货物运输服务合同");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_entrust:
                if (null != contractInfo && !TextUtils.isEmpty(contractInfo.getEntrustContract())) {
                    if (contractInfo.getEntrustContract().contains(".pdf") || contractInfo.getEntrustContract().contains(".PDF")) {
                        Intent intent = new Intent(ContractManageActivity.this, PdfViewActivity.class);
                        intent.putExtra("userportocol", contractInfo.getEntrustContract());
                        intent.putExtra("title", "电子签章授权委托书");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ContractManageActivity.this, CustomWebActivity.class);
                        intent.putExtra("userportocol", contractInfo.getEntrustContract());
                        intent.putExtra("title", "电子签章授权委托书");
                        startActivity(intent);
                    }
                }
                break;
        }
    }

}
