/*
 * Shows the user's bill entries for a chosen month, with income and expense totals, in a paged,
 * pull-to-refresh list. The month label starts at the current month. Picking another month stores
 * it in startTime and refreshes. Refresh and load-more ask mModel for a page, and the model
 * answers through getBillListSuccess or requestFail. Those callbacks use mIsLoadMore to choose
 * between appending and replacing and to pick which spinner to stop. mPage is shared: refresh
 * resets it to 1, load-more advances it, and a failed load-more steps it back.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.adapter.MyBillAdapter;
import driver.bd.cn.entity.response.BillListResponse;
import driver.bd.cn.model.IBillModel;
import driver.bd.cn.model.impl.BillListModelImp;
import driver.bd.cn.util.DateUtil;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IBillView;
import driver.bd.cn.widget.SingleOptionsPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyBillActivity extends BaseActivity implements IBillView {

    @BindView(R.id.ll_time_picker)
    LinearLayout mLlMybill;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rv_my_bill)
    RecyclerView mRvMyBill;
    @BindView(R.id.srl_order)
    SmartRefreshLayout mSrlOrder;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.tv_expend)
    TextView mTvExpend;
    private MyBillAdapter mMyBillAdapter;//账单列表
    private View mEmptyView;//空布局
    private IBillModel mModel;
    private int mPage = 1;
    private int mSize = 10;
    private boolean mIsLoadMore;//是否加载更多
    /**
     * Stays empty until a month is picked, so the first loads send "" even though the label
     * already shows the current month.
     */
    private String startTime = "";//开始时间

    @Override
    protected void init() {
        setCentreTitle("我的账单");
        mModel = new BillListModelImp(this);
        // chooseTime parses this label back with the same DATE_LONG5 pattern, so the label and the
        // parser must keep one format.
        mTvTime.setText(DateUtil.dateToString(DateUtil.DATE_LONG5, new Date()));

        mMyBillAdapter = new MyBillAdapter();

        mRvMyBill.setLayoutManager(new LinearLayoutManager(mContext));
        mRvMyBill.setAdapter(mMyBillAdapter);

        //上拉加载和刷新
        mSrlOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                // Every request sends the current startTime, so a refresh after picking a month
                // filters on that month.
                mModel.getBillList(mToken, mPage, mSize, startTime);
            }
        });

        mSrlOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request. If it fails, requestFail moves it back, so page 3
                // returns to 2 and the next load-more asks for 3 again.
                mPage++;
                mIsLoadMore = true;
                mModel.getBillList(mToken, mPage, mSize, startTime);
            }
        });
        // Fires the refresh listener above, so the first page is requested at startup with
        // startTime as it stands.
        mSrlOrder.autoRefresh();
        initEmptyView();
    }

    private void initEmptyView() {
        // Inflated against the list's parent to get layout params but not attached; the adapter
        // shows it while its data is empty.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_load_empty, (ViewGroup) mRvMyBill.getParent(), false);
        ImageView mEmpingIv = mEmptyView.findViewById(R.id.iv_empty);
        TextView mEmpingTv = mEmptyView.findViewById(R.id.tv_empty);
        mEmpingIv.setImageResource(R.mipmap.image_zwzd);
        mEmpingTv.setText("暂无账单");
        mMyBillAdapter.setEmptyView(mEmptyView);
    }

    @OnClick(R.id.ll_time_picker)
    public void chooseTime() {
        String time = mTvTime.getText().toString();
        // The picker opens on the month currently shown, which is read back from the label.
        Date date = DateUtil.parseStringDate(DateUtil.DATE_LONG5, time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        boolean[] type = {true, true, false, false, false, false};//只要年和月
        SingleOptionsPicker pvTime = new SingleOptionsPicker(this, "时间选择", calendar, type, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen month becomes the filter for every later request, including
                // load-more. The refresh then starts again from page 1.
                startTime = DateUtil.dateToString(DateUtil.DATE_LONG5, date);
                mTvTime.setText(startTime);
                mSrlOrder.autoRefresh();
            }
        });
        pvTime.showTime();
    }

    @Override
    public void getBillListSuccess(BillListResponse.BillData data) {
        // Totals arrive with every page and are overwritten each time, including on load-more.
        // Each value passes through formatStringTo0 before the "¥" prefix is added.
        mTvIncome.setText("¥" + StringUtil.formatStringTo0(data.getIncome()));
        mTvExpend.setText("¥" + StringUtil.formatStringTo0(data.getExpend()));
        List<BillListResponse.BillInfo> billInfoList = data.getBillList();
        if (mIsLoadMore) {
            // A null or empty page tells the adapter there is no more to load; otherwise the
            // entries are appended.
            if (billInfoList == null || billInfoList.size() == 0) {
                mMyBillAdapter.loadMoreEnd();
            } else {
                mMyBillAdapter.addData(billInfoList);
            }
            mSrlOrder.finishLoadMore();
            mIsLoadMore = false;
            return;
        }
        mMyBillAdapter.setNewData(billInfoList);
        if (mSrlOrder != null) {
            mSrlOrder.finishRefresh();
        }
    }

    @Override
    public void requestFail(int reason, String msg) {
        if (mIsLoadMore) {
            mPage--;
            mSrlOrder.finishLoadMore();
            mIsLoadMore = false;
            return;
        }
        mSrlOrder.finishRefresh();
        // A failed refresh clears the list, so the empty view appears, and the message is shown. A
        // failed load-more keeps the list and shows no toast. In both cases the totals keep their
        // last values.
        mMyBillAdapter.setNewData(null);
        showToast(msg);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_bill;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}
