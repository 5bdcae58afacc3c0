/*
 * Lists the driver's service orders under five status tabs, with pull-to-refresh, load-more and a
 * search by order number. Every list load calls BehindOrderImpl.getOrderList with request id 1001,
 * the page, the page size, the orderId filter, the driver id, mStep and mToken. The results come
 * back to the onSuccess and onError overrides, keyed by request id. isRefresh and isLoadMore
 * record which kind of load is pending, so a result either replaces the list or is appended to it.
 * Row buttons lead to payment, QR scanning or cancellation, and each successful outcome reloads
 * the list from page 1.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.adapter.BehindOrderAdapter;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.dto.BehindOrderListInfo;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.SelPayInfo;
import driver.bd.cn.network.model.BaseListModel;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.KeyboardUtils;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;
import driver.bd.cn.xzpresenter.impl.BehindOrderImpl;
import driver.bd.cn.zxing.CaptureActivity;

public class BehindOrderListActivity extends BaseActivity {
    private String TAG = BehindOrderListActivity.class.getSimpleName();
    @BindView(R.id.stl_title_tab)
    SlidingScaleTabLayout    mStlTittlTab;
    @BindView(R.id.rv)
    RecyclerView             rv;
    @BindView(R.id.ly_pull_refresh)
    SmartRefreshLayout       mSrlOrder;
    @BindView(R.id.et_orderno)
    EditText                 et_orderno;
    @BindView(R.id.multiStateView)
    MultiStateView           mMultiStateView;
    private BehindOrderImpl  behindOrderImpl;
    private DriverInfo       driverInfo;
    /**
     * Status filter sent to the server, equal to the selected tab index plus one; for example, the
     * third tab (index 2) sends 3.
     */
    private int              mStep        = 1;
    /**
     * mPage goes back to 1 on every refresh and grows by one on each load-more (a failed one gives
     * it back), with mSize orders per page.
     */
    private int              mPage        = 1;
    private int              mSize        = 10;
    /**
     * Tab whose load last started; restored when autoRefresh declines a new tab.
     */
    private int              lastPosition;
    /**
     * Trimmed search text, null until the first edit, and passed as the order-number filter on
     * every load.
     */
    private String           orderId;
    private BehindOrderAdapter adapter;
    /**
     * Each load sets one of these two flags true and the other false, and the 1001 result handlers
     * read them to choose between replacing and appending.
     */
    private boolean          isRefresh;
    private boolean isLoadMore;

    /**
     * The order of these titles fixes the mStep value each tab sends.
     */
    private String[] titles = {"待支付", "待接单", "服务中", "已完成", "已取消"};

    /**
     * Message 0 triggers a reload; the search box uses this handler to delay and merge reloads
     * while the user types.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                refreshData();
            }
        }
    };

    @Override
    protected void init() {
        setTitleBarBg(R.drawable.bg_main3);
        setCentreTitle("我的订单");
        this.behindOrderImpl = new BehindOrderImpl(this);
        this.driverInfo = DataManager.getInstance().getmDriverInfo();
        mStlTittlTab.setTitle(titles);
        this.adapter = new BehindOrderAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        // The retry area of the error view reloads page 1.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshData();
                    }
                });
        initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BehindOrderListInfo item = (BehindOrderListInfo) adapter.getItem(position);
                if (item != null) {
                    // Order type 2 opens the rescue detail and type 3 the urea detail, each with
                    // the row item as the "data" extra; other types ignore the tap.
                    if (2 == item.getOrderType()) {
                        Intent intent = new Intent(BehindOrderListActivity.this, RescueDetailActivity.class);
                        intent.putExtra("data", item);
                        startActivity(intent);
                    } else if (3 == item.getOrderType()) {
                        Intent intent = new Intent(BehindOrderListActivity.this, UreaDetailActivity.class);
                        intent.putExtra("data", item);
                        startActivity(intent);
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BehindOrderListInfo item = (BehindOrderListInfo) adapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.btn_opera:
                            // Status 1 opens payment for the order's number and total. Status 3
                            // opens the scanner with the order id, and its result comes back to
                            // onActivityResult under request code 1009.
                            if (1 == item.getOrderStatus()) {
                                SelPayInfo payInfo = new SelPayInfo(item.getOrderNumber(), "尿素加注", item.getTotalAmount());
                                Intent intent = new Intent(BehindOrderListActivity.this, SelPayActivity.class);
                                intent.putExtra("data", payInfo);
                                startActivityForResult(intent, 1001);
                            } else if (3 == item.getOrderStatus()) {
                                Intent intent = new Intent(mContext, CaptureActivity.class);
                                intent.putExtra("id", item.getId());
                                startActivityForResult(intent, 1009);
                            }
                            break;
                        case R.id.btn_rescue:
                            // Status 2 offers cancellation. Status 3 opens payment only once the
                            // total is above zero; otherwise it shows a wait message.
                            if (2 == item.getOrderStatus()) {
                                cancelOrder(item.getOrderNumber());
                            } else if (3 == item.getOrderStatus()) {
                                if (item.getTotalAmount() > 0) {
                                    SelPayInfo payRescueInfo = new SelPayInfo(item.getOrderNumber(), "道路救援", item.getTotalAmount());
                                    Intent intent = new Intent(BehindOrderListActivity.this, SelPayActivity.class);
                                    intent.putExtra("data", payRescueInfo);
                                    startActivityForResult(intent, 1001);
                                } else {
                                    showToast("请等待维修完成后支付");
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        mStlTittlTab.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // The modulo keeps the indicator index within the five titles.
                mStlTittlTab.onPageScrolled(position % titles.length, 0.0F, 0);
                mStep = position + 1;
                showProDialogHint();
                // autoRefresh returns false when no refresh started. The hint is then hidden and
                // the indicator and the status filter move back to lastPosition.
                boolean autoRefresh = mSrlOrder.autoRefresh();
                if (!autoRefresh) {
                    hideProDialogHint();
                    mStlTittlTab.onPageScrolled(lastPosition % titles.length, 0.0F, 0);
                    mStep = lastPosition + 1;
                } else {
                    lastPosition = position;
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        mSrlOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });

        mSrlOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh=false;
                isLoadMore=true;
                mPage ++;
                // mPage was raised just before this call, so the first load-more after a refresh
                // asks for page 2.
                behindOrderImpl.getOrderList(1001,mPage, mSize, orderId, driverInfo.getDriverId(), mStep, mToken);
            }
        });
        // Starting a refresh triggers onRefresh and so refreshData. An intent "position" of 0 or
        // more then selects that tab, while the default -1 leaves the first tab.
        mSrlOrder.autoRefresh();
        if (getIntent().getIntExtra("position", -1) >= 0) {
            setCurrentTab(getIntent().getIntExtra("position", -1));
        }
    }

    /**
     * Sets the tab without going through onTabSelect, so lastPosition and mStep are updated
     * directly before the reload.
     */
    private void setCurrentTab(int position) {
        mStep = position + 1;
        lastPosition = position;
        mStlTittlTab.onPageScrolled(position % titles.length, 0.0F, 0);
        mSrlOrder.autoRefresh();
    }

    /**
     * Reuses the unbind dialog layout with new texts. Confirming sends cancelrescueorder with
     * request id 1002, and a successful 1002 result reloads the list.
     */
    private void cancelOrder(final String orderNumber) {
        new HowsoDialog.Builder(mContext).setDialogView(R.layout.dialog_unbind_bank).setScreenWidthP(0.74f).setGravity(
                Gravity.CENTER).setWindowBackgroundP(0.4f).setBuildChildListener(new IDialog.OnBuildListener() {

            @Override
            public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                TextView tv_dialog_tips = view.findViewById(R.id.tv_dialog_tips);
                Button btn_latter = view.findViewById(R.id.btn_latter);
                Button btn_continue = view.findViewById(R.id.btn_continue);
                btn_continue.setText("确定");
                btn_latter.setText("取消");
                tv_dialog_tips.setText("确定取消订单吗?");
                btn_continue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProDialogHint();
                        behindOrderImpl.cancelrescueorder(1002,orderNumber);
                        dialog.dismiss();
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
    protected boolean hasTitleBar() {
        return true;
    }

    private void initListener() {
        et_orderno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the field opens the soft keyboard.
                KeyboardUtils.showSoftInput(BehindOrderListActivity.this);
            }
        });
        et_orderno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reload the list one second after the last edit
                orderId = s.toString().trim();
                // A null token removes every message on this handler, not just the pending search.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        });
        et_orderno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key reloads at once instead of waiting a second. Returning false
                // leaves the event to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(BehindOrderListActivity.this);
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessage(0);
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner returns "deviceNo" and "id", which are submitted as request 1009. A
        // successful payment (request 1001) reloads the list instead.
        if (requestCode == 1009 && resultCode == RESULT_OK) {
            String code = data.getStringExtra("deviceNo");
            String id = data.getStringExtra("id");
            Log.e(TAG, "onActivityResult ==>" + code);
            showProDialogHint();
            behindOrderImpl.createkachaoureaorder(1009, code, id);

        } else if (requestCode == 1001 && resultCode == RESULT_OK)
        {
            refreshData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list reloads every time the screen becomes visible again.
        refreshData();
    }

    /**
     * Resets paging to page 1 and marks the load as a refresh before requesting it.
     */
    private void refreshData() {
        showProDialogHint();
        isRefresh = true;
        isLoadMore = false;
        mPage=1;
        behindOrderImpl.getOrderList(1001,1, mSize, orderId, driverInfo.getDriverId(), mStep, mToken);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_behindorderlist;
    }


    @Override
    public void onSuccess(BaseListModel response, int requestId) {
        super.onSuccess(response, requestId);
        hideProDialogHint();
        if(requestId==1001) {
            // The content state is set first, so the refresh branch below can override it with the
            // empty state.
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            // An empty or null load-more page adds nothing, and finishLoadMore stops the footer.
            if(isLoadMore){
                if (response.getData() != null) {
                    adapter.addData(response.getData());
                }
                mSrlOrder.finishLoadMore();
            }
            // A refresh replaces the whole list; a null or empty page switches to the empty state.
            if (isRefresh) {
                if(response.getData()==null||response.getData().isEmpty()){
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
                adapter.setNewData(response.getData());
                mSrlOrder.finishRefresh();
            }
        }

    }

    @Override
    public void onSuccess(BaseModel response, int requestId) {
        super.onSuccess(response, requestId);
        hideProDialogHint();
        switch (requestId) {
            // A successful cancellation (1002) and a successful scan submission (1009) both show a
            // toast and reload page 1.
            case 1002:{
                    showToast("提交成功");
                    refreshData();
            }
                break;
            case 1009:
                showToast("提交成功");
                refreshData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int errCode, String errMsg, int requestId) {
        super.onError(errCode, errMsg, requestId);
        hideProDialogHint();
        if (requestId == 1001) {
            // Any failure stops the refresh or load-more indicator, and a failed load-more gives
            // its page back so the next one asks for it again. A 401 on a refresh also clears the
            // list.
            if (isLoadMore) {
                mPage--;
                mSrlOrder.finishLoadMore();
            }
            if (isRefresh) {
                mSrlOrder.finishRefresh();
                if (errCode == Constants.NONEDATA) {
                    adapter.setNewData(null);
                }
            }
            // Any failed refresh shows the empty state, whatever the error code.
            if(isRefresh){
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        }
        // The error message is shown for every request id, not only list loads.
        showToast(errMsg);
    }
}
