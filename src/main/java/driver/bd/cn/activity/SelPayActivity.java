/*
 * Runs the checkout screen for a prepared order. init reads the SelPayInfo passed under "data",
 * shows its total and registers for events. Tapping commit converts the total to cents once and
 * sends a preorder request with code 1001. A successful reply carries signed payment data, which
 * wxPay turns into a WeChat SDK PayReq. The outcome arrives later as a PayEvent on the main
 * thread: success finishes with RESULT_OK, failure leaves the page open for another try.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.SelPayInfo;
import driver.bd.cn.event.PayEvent;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.xzpresenter.impl.PayImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择支付方式页面
 */
public class SelPayActivity extends BaseActivity{
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.iv_ali)
    ImageView iv_ali;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @BindView(R.id.ll_ali)
    LinearLayout ll_ali;

    private PayImpl payImpl;
    private SelPayInfo info;//订单支付信息
    /**
     * Guards the cents conversion, so repeated commits (for example after a failed preorder) never
     * multiply the same total again.
     */
    private boolean totalInCent;//金额是否已换算成分

    /**
     * Read by setView to pick which option row shows the selected icon.
     */
    private int selType=0;//0微信 1支付宝

    @Override
    protected void init() {
        setTitleBarBg(R.drawable.bg_main2);
        setCentreTitle("收银台");
        payImpl = new PayImpl(this);
        // Needed before payResult can receive PayEvent; onDestroy undoes it only if registration
        // actually took place.
        registEventBus();

        //初始化传值
        info=(SelPayInfo)getIntent().getSerializableExtra("data");
        if(info!=null){
            // Shows the total as it was passed in, before any conversion to cents.
            tv_money.setText(""+info.total);
        }
    }

    @OnClick({R.id.ll_wechat,R.id.ll_ali,R.id.tv_commit})
    public void clickView(View view){
        switch (view.getId()){
            case R.id.ll_wechat:
                selType=0;
                setView();
                break;
            case R.id.ll_ali:
                selType=1;
                setView();
                break;
            case R.id.tv_commit:
                if(info!=null){
                    showProDialogHint();
                    // Example: a total of 25 becomes 2500 on the first tap; the flag keeps it at
                    // 2500 on later taps.
                    if(!totalInCent){
                        info.total=info.total*100;//单位是分
                        totalInCent=true;
                    }
                    // Request code 1001 routes the reply to the matching case in onSuccess.
                    payImpl.preorder(1001,info);
                }
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        super.onSuccess(model, requestCode);

        // Closes the dialog opened on commit before the reply is handled.
        hideProDialogHint();
        switch (requestCode){
            case 1001://预下单成功

                // This local variable shadows the field: it holds the server's signed payment
                // data, not the order that was passed in.
                SelPayInfo info=(SelPayInfo)model.getData();
                if(info!=null){
                    wxPay(info);//调用微信支付页面
                }

                break;
        }
    }

    /**
     * 调用微信支付
     * @param info
     */
    private void wxPay(SelPayInfo info){
        IWXAPI api = WXAPIFactory.createWXAPI(this, info.appid);

        //注册微信APPID
        api.registerApp(info.appid);

        // The installed check runs before field validation, so a missing app is reported even when
        // the order data is complete.
        if(!api.isWXAppInstalled()){
            //没有安装微信所以不能用此功能
            showToast("您还没有安装微信，无法使用此功能！");
            return;
        }
        // Every field copied into the PayReq must be present; a single null aborts with a toast
        // and nothing is sent.
        if(info.appid==null
                ||info.partnerId==null
                ||info.prepayId==null
                ||info.packageVal==null
                ||info.nonceStr==null
                ||info.timestamp==null
                ||info.sign==null
                ){
            showToast("订单信息有误！");
            return;
        }

        PayReq request = new PayReq();
        request.appId = info.appid;
        request.partnerId = info.partnerId;
        request.prepayId= info.prepayId;
        request.packageValue = info.packageVal;
        request.nonceStr= info.nonceStr;
        request.timeStamp= info.timestamp;
        request.sign= info.sign;
        // Returns at once; the payment result comes back later as a PayEvent handled by payResult.
        api.sendReq(request);
    }

    @Override
    public void onError(int code, String msg, int requestCode) {
        super.onError(code, msg, requestCode);

        // Closing the dialog lets the user tap commit again; a retry reuses the total already in
        // cents.
        hideProDialogHint();
        showToast(msg);
    }

    /**
     * 刷新支付方式的选中状态
     */
    private void setView(){
        if(selType==0){
            iv_wechat.setImageResource(R.mipmap.sel_yes);
            iv_ali.setImageResource(R.mipmap.sel_no);
        }else if(selType==1){
            iv_wechat.setImageResource(R.mipmap.sel_no);
            iv_ali.setImageResource(R.mipmap.sel_yes);
        }
    }

    /**
     * Delivered on the main thread so the toast and finish can touch the UI; RESULT_OK tells the
     * caller the payment went through.
     */
    @Subscribe( threadMode = ThreadMode.MAIN)
    public void payResult(PayEvent event){
        if(event.isSuccess()){
            showToast("支付成功");
            setResult(RESULT_OK);
            finish();
        }else{
            showToast("支付失败");
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_selpay;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids an unregister call when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
