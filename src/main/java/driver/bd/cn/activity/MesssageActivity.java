/*
 * Shows the user's messages in a paged, pull-to-refresh list and opens a detail screen for a
 * tapped message. The refresh and load-more listeners ask mModel for a page. The model answers
 * through getMsgSuccess or fail, which use mIsLoadMore to choose between appending and replacing
 * the list and to pick which spinner to stop. mPage is shared state: refresh resets it to 1,
 * load-more advances it before the request and a failed load-more steps it back. Each return to
 * the foreground starts a new refresh.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.adapter.MsgAdapter;
import driver.bd.cn.entity.dto.MsgInfo;
import driver.bd.cn.model.IMsgModel;
import driver.bd.cn.model.impl.MsgModelImp;
import driver.bd.cn.view.IMsgView;

import java.util.List;

public class MesssageActivity extends BaseActivity implements IMsgView {

    @BindView(R.id.rv_msg)
    RecyclerView mRvMsg;
    @BindView(R.id.srl_order)
    SmartRefreshLayout mSrlOrder;
    private MsgAdapter mMsgAdapter;
    private View mEmptyView;
    private IMsgModel mModel;
    /**
     * One-based index of the last page requested; each page asks for mSize items.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Set only by load-more and cleared by whichever callback answers it, so a reply is appended
     * only while this is true.
     */
    private boolean mIsLoadMore;

    @Override
    protected void init() {
        setTitleBarBg(R.drawable.bg_main2);
        setCentreTitle("我的消息");
        mModel = new MsgModelImp(this);
        mMsgAdapter = new MsgAdapter();
        mRvMsg.setLayoutManager(new LinearLayoutManager(mContext));
        mRvMsg.setAdapter(mMsgAdapter);
        mMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgInfo msgInfo = (MsgInfo) adapter.getItem(position);
                // Messages of type "receive_order" open the receive detail screen with the key
                // "id". Every other type opens MessageDetailActivity with the key "msg_id".
                if ("receive_order".equals(msgInfo.getMsgType())) {
                    Intent intent = new Intent(MesssageActivity.this, MessageDetailReceiveActivity.class);
                    intent.putExtra("id", msgInfo.getId());
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("msg_id", msgInfo.getId());
                    startActivity(MessageDetailActivity.class, bundle);
                }
            }
        });

        mSrlOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to the first page makes the reply replace the whole list; mIsLoadMore
                // stays false on this path.
                mPage = 1;
                mModel.getMsgList(mToken, mPage, mSize);
            }
        });

        mSrlOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request. With pages 1 and 2 shown, this asks for page 3, and
                // fail rolls it back to 2.
                mPage++;
                mIsLoadMore = true;
                mModel.getMsgList(mToken, mPage, mSize);
            }
        });

        initEmptyView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This also performs the first load, because init only wires the listeners. Returning from
        // a detail screen reloads page 1.
        mSrlOrder.autoRefresh();
    }

    private void initEmptyView() {
        // Inflated against the list's parent to get layout params but not attached; the adapter
        // shows it while its data is empty.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_load_empty, (ViewGroup) mRvMsg.getParent(), false);
        ImageView emptyIv = mEmptyView.findViewById(R.id.iv_empty);
        TextView emptyTv = mEmptyView.findViewById(R.id.tv_empty);
        emptyIv.setImageResource(R.mipmap.image_zwxx);
        emptyTv.setText("暂无消息");
        mMsgAdapter.setEmptyView(mEmptyView);
    }

    @Override
    public void getMsgSuccess(List<MsgInfo> msgInfoList) {
        hideProDialogHint();
        if (mIsLoadMore) {
            // A null or empty page tells the adapter there is no more to load; a non-empty page is
            // appended.
            if (msgInfoList == null || msgInfoList.size() == 0) {
                mMsgAdapter.loadMoreEnd();
            } else {
                mMsgAdapter.addData(msgInfoList);
            }
            mSrlOrder.finishLoadMore();
            mIsLoadMore = false;
            return;
        }
        mMsgAdapter.setNewData(msgInfoList);
        if (mSrlOrder != null) {
            mSrlOrder.finishRefresh();
        }
    }

    @Override
    public void fail(int reason, String msg) {
        if (mIsLoadMore) {
            mPage--;
            mSrlOrder.finishLoadMore();
            mIsLoadMore = false;
            return;
        }
        mSrlOrder.finishRefresh();
        // A failed refresh clears the list, which brings up the empty view, and shows the message.
        // A failed load-more keeps the list and shows no toast.
        mMsgAdapter.setNewData(null);
        showToast(msg);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_msg;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}
