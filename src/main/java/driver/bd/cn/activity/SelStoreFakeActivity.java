/*
 * Lists nearby service points for viewing and offers a one-tap call to a contact number. init
 * reads "type" from the intent for the adapter, then starts two independent requests: the phone
 * number (1002) and the list (1001). Replies are split by model type, with the list handled in the
 * BaseListModel overload and the phone in the BaseModel one. onError tells the two apart by
 * request code. Commit opens the dialer with the fetched number; until that number arrives, taps
 * do nothing.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.adapter.UreaStoreFakeAdapter;
import driver.bd.cn.entity.dto.UreaStoreInfo;
import driver.bd.cn.network.model.BaseListModel;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.xzpresenter.impl.RescueImpl;
import driver.bd.cn.xzpresenter.impl.UreaImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点列表页面，可一键拨打电话
 */
public class SelStoreFakeActivity extends BaseActivity{
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;

    private UreaStoreFakeAdapter adapter;
    private List<UreaStoreInfo> datalist;

    private RescueImpl rescueImpl;
    private UreaImpl ureaImpl;
    /**
     * Null until request 1002 succeeds; clickView checks it before dialing.
     */
    private String phone;

    /**
     * Defaults to 0 when the caller passes no "type"; this class only forwards it to the adapter.
     */
    private int type=0;//列表类型，由调用方传入

    @Override
    protected void init() {
        setTitleBarBg(R.drawable.bg_main2);
        setCentreTitle("网点选择");

        type=getIntent().getIntExtra("type",0);
        ureaImpl=new UreaImpl(this);
        rescueImpl=new RescueImpl(this);

        //请求联系电话
        rescueImpl.getPhone(1002);

        datalist=new ArrayList<>();
        adapter=new UreaStoreFakeAdapter(datalist,this,type);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);

        //给multiview添加监听事件
        View btnAction=mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_refresh);
        // Reloads only the list; the phone request is not repeated.
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ureaImpl.getUreaBranchList(1001);
            }
        });
        TextView tv_content=mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.textView);
        tv_content.setText("您的附近暂无网点");
        // Both requests are in flight at the same time, so either reply may arrive first.
        ureaImpl.getUreaBranchList(1001);
    }

    @OnClick(R.id.tv_commit)
    public void clickView(View view){
        switch (view.getId()){
            case R.id.tv_commit://一键呼叫
                // A null or empty number makes the tap do nothing, with no message.
                if(!TextUtils.isEmpty(phone)){
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onSuccess(BaseListModel model, int requestCode) {
        super.onSuccess(model, requestCode);


        switch (requestCode){
            case 1001://请求附近网点列表成功
                // A null or empty list gives the empty state and anything else gives content; the
                // results are then appended to datalist.
                if(model.getData() == null || model.getData().isEmpty()) {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                List<UreaStoreInfo> list = model.getData();
                if (list != null) {
                    datalist.addAll(list);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        super.onSuccess(model, requestCode);
        hideProDialogHint();

        switch (requestCode){
            case 1002://请求电话成功
                // The payload must be a String, otherwise this cast throws.
                phone=(String) model.getData();
                break;
        }
    }


    @Override
    public void onError(int code, String msg, int requestCode) {
        super.onError(code, msg, requestCode);

        hideProDialogHint();
        // Both failed requests show the same toast.
        showToast("服务器内部错误，请稍后再试！");
        // Only a failed list request (1001) shows the error state; a failed phone request does not.
        if (mMultiStateView != null && requestCode == 1001)
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }
    @Override
    protected int getLayoutID() {
        return R.layout.activity_selstorefake;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}
