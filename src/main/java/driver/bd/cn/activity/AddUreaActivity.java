/*
 * Runs a screen for ordering a urea fill, paid either as a sum of money or as a number of litres.
 * On start it requests the driver's bound cars and shows the driver and current location. The user
 * picks a store through SelStoreActivity, picks the filling mode, and types a value. A text
 * watcher cleans up that value and feeds calcMoney, which uses the store price to show the litres
 * and total. Commit checks the inputs, fills the shared AddUreaRequest and submits it through
 * UreaImpl. On success the screen opens SelPayActivity; when payment comes back OK it opens the
 * order list and finishes.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.AddUreaRequest;
import driver.bd.cn.entity.dto.BehindOrderListInfo;
import driver.bd.cn.entity.dto.BindCarInfo;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.entity.dto.SelPayInfo;
import driver.bd.cn.entity.dto.UreaStoreInfo;
import driver.bd.cn.model.IBIndCarModel;
import driver.bd.cn.model.impl.BindCarModelImp;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.view.IBindCarView;
import driver.bd.cn.xzpresenter.impl.UreaImpl;

import java.math.BigDecimal;
import java.util.List;

/**
 * add-Urea：加注尿素
 */
public class AddUreaActivity extends BaseActivity implements IBindCarView {
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_drivername)
    TextView tvDrivername;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.ll_selstore)
    LinearLayout llSelstore;
    @BindView(R.id.tv_sel0)
    TextView tvSel0;
    @BindView(R.id.tv_sel1)
    TextView tvSel1;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_store_price)
    TextView tvStorePrice;
    @BindView(R.id.tv_per_price)
    TextView tvPerPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.tv_allprice)
    TextView tvAllprice;
    @BindView(R.id.cb_agree)
    AppCompatCheckBox cbAgree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_unit)
    TextView tv_unit;


    /**
     * Fetches the bound cars; the result arrives asynchronously in getBindCarInfoSuccess.
     */
    private IBIndCarModel mModel;
    /**
     * The car whose whoCar equals "1". It stays null until the car callback finds one, and commit
     * refuses to submit while it is null.
     */
    private BindCarInfo datum;
    private DriverInfo driverInfo;

    private UreaStoreInfo ureaStoreInfo;//网点信息
    private UreaImpl ureaImpl;
    /**
     * One request object is reused across submissions. The vehicle fields are set only in
     * getBindCarInfoSuccess, and every other field is rewritten on each commit.
     */
    private AddUreaRequest addbean;

    private int fillingType = 1;//加注方式：1-金额，2-升数
    /**
     * Holds the parsed input value: a money amount when fillingType is 1 and a number of litres
     * when it is 2.
     */
    private double inputMoney = 0;//填写金额
    /**
     * Changes only through calcMoney, so it keeps its old value while no store is selected.
     */
    private double totalMoney = 0;//总金额

    @Override
    protected int getLayoutID() {
        return R.layout.activity_addurea;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setTitleBarBg(R.drawable.bg_main2);
        setCentreTitle("尿素加注");

        mModel = new BindCarModelImp(this);
        // The car request starts here, before the views below are filled in, and its callback may
        // arrive at any later point.
        mModel.getBindCarInfo(mToken);
        ureaImpl = new UreaImpl(this);
        addbean = new AddUreaRequest();

        LocationInfo mLocationInfo = DataManager.getInstance().getmLocationInfo();
        driverInfo = DataManager.getInstance().getmDriverInfo();
        tvDrivername.setText(driverInfo.getDriverName() + "         " + driverInfo.getMobileNumber());
        // Shows a fixed prompt instead of an address when no location, or no address, has been
        // stored yet.
        tvLocation.setText("您的位置：" + (mLocationInfo == null || mLocationInfo.getAddress() == null ? "请打开位置权限" : mLocationInfo.getAddress()));

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //首位为0时后面只能跟小数点
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1 && !charSequence.toString().substring(1, 2).equals(".")) {
                    etMoney.setText(charSequence.subSequence(0, 1));
                    etMoney.setSelection(1);
                    return;
                }
                //判断第一个输入点时补全
                if (charSequence.toString().startsWith(".")) {
                    etMoney.setText("0.");
                    etMoney.setSelection(2);
                    return;
                }
                //小数点后只保留两位
                if (charSequence.toString().contains(".")) {
                    // Keeps at most two decimals. For "1.234": 5 - 1 - 1 = 3 > 2, so the text is
                    // cut to subSequence(0, 4), giving "1.23".
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + 2 + 1);
                        etMoney.setText(charSequence);
                        etMoney.setSelection(charSequence.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = etMoney.getText().toString().trim();
                // An empty field, or a lone ".", counts as 0. Any other text, including "0.", is
                // parsed as a double.
                if (TextUtils.isEmpty(temp) || ".".equals(temp)) {
                    inputMoney = 0d;
                } else {
                    inputMoney = Double.parseDouble(temp);
                }
                // Recalculates on every edit, including the edits made by the watcher itself and
                // by setChangeView clearing the field.
                calcMoney();
            }
        });
    }

    //计算加注价格
    //fillingType=1，填的是加注金额，计算应加注的升数
    //fillingType=2，填的是加注升数，计算加注的金额
    private void calcMoney() {
        // Without a store there is no price, so the displays stay unchanged until onActivityResult
        // sets a store and calls this again.
        if (ureaStoreInfo == null)//未选择网点时不计算
            return;
        double price = ureaStoreInfo.getPrice();//单价
        if (fillingType == 1) {//填的是金额
            totalMoney = new BigDecimal(inputMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//总金额两位小数
            // In amount mode, 100 at a price of 3.5 gives a total of 100.0 and a count of
            // floor(2857.14) / 100 = 28.57L. The count is rounded down, so the litres shown never
            // cost more than the amount entered. A price of 0 makes the quotient infinite.
            double count = Math.floor(totalMoney / price * 100) / 100;//L数向下取整 小数点后保留两位
            tvCount.setText(count + "L");
            tvAllprice.setText("￥" + totalMoney);
        } else {
            // In litres mode the total is the litres times the price, rounded to cents; for
            // example 10 L at 3.5 gives 35.0. tvCount is not updated here because setChangeView
            // hides the count row in this mode.
            double counts = Math.round(inputMoney * price * 100) / 100.0;
            totalMoney = new BigDecimal(counts).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//总金额两位小数
            tvAllprice.setText("￥" + totalMoney);
        }
    }

    @OnClick({R.id.ll_selstore, R.id.tv_sel0, R.id.tv_sel1, R.id.tv_agree, R.id.tv_commit})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ll_selstore:
                // The request code 1001 is matched in onActivityResult to receive the chosen
                // store.
                startActivityForResult(new Intent(this, SelStoreActivity.class), 1001);
                break;
            case R.id.tv_sel0:
                // Changing the mode clears the input through setChangeView, so a value typed in
                // one unit is never read as the other unit.
                fillingType = 1; setChangeView();
                break;
            case R.id.tv_sel1:
                fillingType = 2; setChangeView();
                break;
            case R.id.tv_agree:
                Intent intent = new Intent(this, CustomWebActivity.class);
                intent.putExtra("userportocol", "https://platform.example/#/user");
                intent.putExtra("title", "平台服务协议");
                startActivity(intent);
                break;
            case R.id.tv_commit:
                // The checks run in this order: bound car, then store, then a positive value. The
                // agreement box is checked last, after the request has already been filled.
                if (datum == null) {
                    showToast("暂无车辆信息");
                    return;
                }
                if (ureaStoreInfo == null) {
                    showToast("请选择网点");
                    return;
                }
                if (inputMoney <= 0) {
                    showToast("请输入大于0的值");
                    return;
                }
                addbean.setDeviceNo(ureaStoreInfo.getDevice_no());
                addbean.setDriverId(driverInfo.getDriverId());
                addbean.setDriverName(driverInfo.getDriverName());
                addbean.setPhone(driverInfo.getMobileNumber());
                addbean.setUreaBranchInfo(ureaStoreInfo);
                addbean.setFillingType(fillingType);
                // This sends the raw entered value, in whichever unit fillingType says. The
                // computed total goes separately into totalAmount.
                addbean.setFillingTypeValue(inputMoney);//加注升数或金额
                addbean.setPrice(ureaStoreInfo.getPrice());
                addbean.setTotalAmount(totalMoney);
                addbean.setCreateUser(driverInfo.getDriverName());


                if (cbAgree.isChecked()) {
                    // The progress dialog opened here is closed in onSuccess or onError. Task id
                    // 10001 is how onSuccess recognizes this order response.
                    showProDialogHint();
                    ureaImpl.addUreaOrder(10001, addbean);
                } else
                    showToast("请阅读并同意平台服务协议");
                break;
        }
    }

    /**
     * Toggles the highlight between the two mode buttons and shows the litres row only in amount
     * mode. Clearing etMoney fires the watcher, which resets inputMoney to 0 and recalculates.
     */
    private void setChangeView() {
        if (fillingType == 1) {//金额
            tvSel0.setBackgroundResource(R.drawable.rect_green);
            tvSel0.setTextColor(getResources().getColor(R.color.white));
            tvSel1.setBackgroundResource(R.drawable.rect_gray);
            tvSel1.setTextColor(getResources().getColor(R.color.color_798887));
            llCount.setVisibility(View.VISIBLE);
            etMoney.setText("");
            tv_unit.setText("(元)");
        } else {//升数
            tvSel0.setBackgroundResource(R.drawable.rect_gray);
            tvSel0.setTextColor(getResources().getColor(R.color.color_798887));
            tvSel1.setBackgroundResource(R.drawable.rect_green);
            tvSel1.setTextColor(getResources().getColor(R.color.white));
            llCount.setVisibility(View.GONE);
            etMoney.setText("");
            tv_unit.setText("(L)");
        }
    }

    @Override
    public void getMsgFail(String msg) {

    }

    @Override
    public void onSuccess(BaseModel baseModel, int taskId) {
        super.onSuccess(baseModel, taskId);
        // Closes the progress dialog for every task id. Only the order submission is handled
        // further, and its data is cast to BehindOrderListInfo.
        hideProDialogHint();
        if (taskId == 10001) {//提交订单成功
            BehindOrderListInfo data = (BehindOrderListInfo) baseModel.getData();
            // Payment opens only when the server returned an order number. Request code 1002 lets
            // onActivityResult detect a completed payment.
            if (data != null && !TextUtils.isEmpty(data.getOrderNumber())) {
                SelPayInfo info = new SelPayInfo(data.getOrderNumber(), "尿素加注", data.getTotalAmount());
                Intent intent = new Intent(this, SelPayActivity.class);
                intent.putExtra("data", info);
                startActivityForResult(intent, 1002);
            }
        }
    }

    @Override
    public void onError(int errCode, String msg, int code) {
        super.onError(errCode, msg, code);
        hideProDialogHint();
        // The progress dialog is closed on every error, and a toast appears only when the server
        // sent a message.
        if (!TextUtils.isEmpty(msg))
            showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // The chosen store comes back as the serializable "data" extra. The total is
            // recalculated at once, so any value typed before choosing a store gets priced.
            ureaStoreInfo = (UreaStoreInfo) data.getSerializableExtra("data");
            if (ureaStoreInfo != null) {
                tvStore.setText(ureaStoreInfo.getCompany_name());
                tvPerPrice.setText(ureaStoreInfo.getPrice() + "  元/L");
                calcMoney();
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {//成功支付
            // After a paid order the screen opens the order list with position 2 and then
            // finishes, so going back does not return to this form.
            Intent intent = new Intent(this, BehindOrderListActivity.class);
            intent.putExtra("position", 2);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void getBindCarInfoSuccess(List<BindCarInfo> datas) {
        // The first car with whoCar equal to "1" wins. If none matches, datum stays null and
        // commit keeps showing the no-vehicle toast.
        for (BindCarInfo bindCarInfo : datas) {
            if ("1".equals(bindCarInfo.getWhoCar())) {
                datum = bindCarInfo;
                break;
            }
        }
        // tvCar is null once the view binding has been unbound, so this check lets a late callback
        // return without touching views that are gone.
        if (datum == null || tvCar == null)
            return;
        // The vehicle text is built as number/model/length "米"/weight divided by 1000 plus "T".
        // For example, a fullWeight of 18000 gives "18.0T". The same text is both shown and sent
        // with the order.
        String temp = datum.getCarNumber() + "/" + datum.getCarModel() + "/" + datum.getCarLength() + "米/" + datum.getFullWeight() / 1000.0 + "T";
        tvCar.setText(temp);
        addbean.setVehicleId(datum.getVehicleId());
        addbean.setVehicleInfo(temp);
    }
}
