/*
 * Shows one service order passed in by the caller: its number, its total and one row per service
 * item decoded from a JSON string. The bottom bar is shown only when the order status is 3. init
 * reads the order from the intent before initView fills the views, so the extra must be present
 * when the activity starts. Tapping the pay text hands a SelPayInfo to SelPayActivity and closes
 * this screen.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.BehindOrderListInfo;
import driver.bd.cn.entity.dto.FixDetailItemInfo;
import driver.bd.cn.entity.dto.SelPayInfo;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/**
 * 预约救援订单详情
 */
public class FixDetailActivity extends BaseActivity {

    private String TAG=FixDetailActivity.class.getSimpleName();
    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_allmoney)
    TextView tvAllmoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Set once in init from the "data" extra; the views and the pay action all read from it.
     */
    private BehindOrderListInfo data;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_fixdetail;
    }

    @Override
    protected void init() {
        setTitleBarBg(R.drawable.bg_main2);
        setCentreTitle("预约救援");

        data= (BehindOrderListInfo) getIntent().getSerializableExtra("data");
        initView();
    }


    private void initView() {
        tvOrderno.setText("订单编号："+data.getOrderNumber());
        tvAllmoney.setText("¥" + data.getTotalAmount());
        tvPay.setText("支付¥ " + data.getTotalAmount());
        // Only status 3 shows the bottom pay bar. Any other status hides it with GONE, so it takes
        // no space in the layout.
        llBottom.setVisibility(3==data.getOrderStatus()? View.VISIBLE: View.GONE);

        // Old rows are removed first, so a second call does not duplicate them.
        llContent.removeAllViews();
        Log.e(TAG, "initView ==>" + data.getServiceItems());
        // getServiceItems holds a JSON array. For input like [{...},{...}], Gson yields a
        // two-element array and two rows are inflated, each showing the item's name and its price
        // prefixed by ¥. An empty or null string leaves the list empty.
        if (!TextUtils.isEmpty(data.getServiceItems())) {
            Gson gson = new Gson();
            Type type = new TypeToken<FixDetailItemInfo[]>() {
            }.getType();
            List<FixDetailItemInfo> serviceItems = Arrays.asList((FixDetailItemInfo[]) gson.fromJson(data.getServiceItems(), type));
            for (int i = 0; i < serviceItems.size(); i++) {
                View view = View.inflate(this, R.layout.item_fixdetail, null);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvMoney = view.findViewById(R.id.tv_money);
                tvName.setText(serviceItems.get(i).getService_name());
                tvMoney.setText("¥" + serviceItems.get(i).getService_price());
                llContent.addView(view);
            }
        }
    }

    @OnClick({R.id.tv_pay})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // The order number and total are passed along with a fixed service label. This
                // activity finishes right after launching payment, so it is not left on the stack
                // behind SelPayActivity.
                SelPayInfo selPayInfo = new SelPayInfo(data.getOrderNumber(), "道路救援", data.getTotalAmount());
                Intent intent = new Intent(this, SelPayActivity.class);
                intent.putExtra("data", selPayInfo);
                startActivityForResult(intent, 1001);
                finish();
                break;
        }
    }

}
