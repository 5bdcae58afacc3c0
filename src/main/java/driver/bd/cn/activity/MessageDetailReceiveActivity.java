/*
 * Shows a push reminder about an order: owner, waybill number, send time, route and price. It
 * first fills the views from a message object passed in the "data" extra; when an "id" extra is
 * present, it also marks the message read with request 1002 and fetches it with request 1001. The
 * 1001 reply carries the details as JSON in its content field, which is parsed into a new object
 * that replaces the first one and refreshes the views. Tapping the content area opens MainActivity
 * with the extra that switches it to the waybill tab.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.JpushMsgInfo;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.xzpresenter.impl.MsgImpl;

import java.lang.reflect.Type;

/**
 * 消息详情提醒接单
 */

public class MessageDetailReceiveActivity extends BaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.activity_msg_detail_receiveorder;
    }

    @BindView(R.id.tv_master)
    TextView tvMaster;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private JpushMsgInfo messageInfo;
    private MsgImpl msgImpl;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }


    @Override
    protected void init() {
        setTitleBarBg(R.drawable.bg_main2);
        setCentreTitle("消息");
        msgImpl = new MsgImpl(this);
        // Without an id, only the passed-in object is shown and no server request is made.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            msgImpl.readmessage(1002, getIntent().getStringExtra("id"));
            msgImpl.getmessageinfo(1001, getIntent().getStringExtra("id"));
        }
        // A missing extra leaves messageInfo null and the views unfilled until a 1001 reply
        // arrives.
        messageInfo = (JpushMsgInfo) getIntent().getSerializableExtra("data");
        if (messageInfo != null) {
            initView();
        }
    }

    private void initView() {
        // Needs messageInfo to be set; each empty field shows "--", so an empty price shows "￥--".
        tvMaster.setText(TextUtils.isEmpty(messageInfo.getOwner()) ? "--" : messageInfo.getOwner());
        tvNumber.setText(TextUtils.isEmpty(messageInfo.getWaybillNo()) ? "--" : messageInfo.getWaybillNo());
        tvTime.setText(TextUtils.isEmpty(messageInfo.getSnedOrderTime()) ? "--" : messageInfo.getSnedOrderTime());
        tvStartAddress.setText(TextUtils.isEmpty(messageInfo.getLine()) ? "--" : messageInfo.getLine());
        tvMoney.setText("￥" + (TextUtils.isEmpty(messageInfo.getPrice()) ? "--" : messageInfo.getPrice()));
    }

    @OnClick({R.id.ll_content})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ll_content:
                Intent intent = new Intent(MessageDetailReceiveActivity.this, MainActivity.class);
                intent.putExtra("switchtab", "1");
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        super.onSuccess(model, requestCode);
        hideProDialogHint();
        // The 1002 mark-read reply needs no handling beyond hiding the progress hint.
        if (requestCode == 1001) {
            JpushMsgInfo jpushMsgInfo = (JpushMsgInfo) model.getData();
            if (jpushMsgInfo != null && !TextUtils.isEmpty(jpushMsgInfo.getMsgContent())) {
                Type type = new TypeToken<JpushMsgInfo>() {
                }.getType();
                // Malformed JSON in the content makes Gson throw here; after parsing, the owner is
                // overwritten with the reply's msg field.
                messageInfo = new Gson().fromJson(jpushMsgInfo.getMsgContent(), type);
                messageInfo.setOwner(jpushMsgInfo.getMsg());
                initView();
            }
        }
    }

    @Override
    public void onError(int code, String error, int requestCode) {
        super.onError(code, error, requestCode);
        hideProDialogHint();
        // An empty error text shows no toast.
        if (!TextUtils.isEmpty(error))
            showToast(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
