/*
 * Lets the user pick one service point from a list fetched with request code 1001 and returns it
 * to the caller. init wires the refresh button in the MultiStateView's error layout and sets its
 * empty-state text, builds the adapter over datalist, then loads the list. Tapping an item marks
 * only that entry as checked. Commit scans datalist for the checked entry and returns it under
 * "data" with RESULT_OK, or asks for a choice. onSuccess picks the empty or content state and
 * appends the results, while onError shows the error state so the refresh button can reload.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.adapter.UreaStoreAdapter;
import driver.bd.cn.entity.dto.UreaStoreInfo;
import driver.bd.cn.network.model.BaseListModel;
import driver.bd.cn.xzpresenter.impl.UreaImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点选择页面
 */
public class SelStoreActivity extends BaseActivity{
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;

    private UreaStoreAdapter adapter;
    /**
     * Shared by the adapter and the click handlers: the adapter renders it, and the selection
     * state lives on its items.
     */
    private List<UreaStoreInfo> datalist;

    private UreaImpl ureaImpl;

    @Override
    protected void init() {
        setTitleBarBg(R.drawable.bg_main2);
        setCentreTitle("网点选择");

        ureaImpl=new UreaImpl(this);

        //给multiview添加监听事件
        View btnAction=mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_refresh);
        // The refresh button is part of the error layout, so the user can reach it only after
        // onError has switched to that state.
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
        // Sets the text shown when the request succeeds with no entries.
        TextView tv_content=mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.textView);
        tv_content.setText("您的附近暂无网点");

        datalist=new ArrayList<>();
        adapter=new UreaStoreAdapter(datalist,this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Enforces a single choice. Example: tapping position 2 of 4 unchecks entries 0, 1
                // and 3, checks entry 2, and then the whole list is redrawn.
                for(int i=0;i<datalist.size();i++){
                    datalist.get(i).setCheck(i==position);
                }
                adapter.notifyDataSetChanged();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);

        refreshData();
    }

    /**
     * 刷新列表数据
     */
    private void refreshData(){
        // The dialog is closed in both onSuccess and onError.
        showProDialogHint();
        ureaImpl.getUreaBranchList(1001);
    }

    @OnClick(R.id.tv_commit)
    public void clickView(View view){
        switch (view.getId()){
            case R.id.tv_commit:
                UreaStoreInfo sel=null;
                // Returns the first checked entry; item clicks keep at most one entry checked.
                for(int i=0;i<datalist.size();i++){
                    if(datalist.get(i).isCheck()){
                        sel=datalist.get(i);
                        break;
                    }
                }
                if(sel!=null){
                    // Puts the selection into the intent that started this screen, so the caller
                    // gets back its own extras plus "data".
                    setResult(RESULT_OK,getIntent().putExtra("data",sel));
                    finish();
                }else{
                    showToast("请选择网点");
                }
                break;
        }
    }

    @Override
    public void onSuccess(BaseListModel model, int requestCode) {
        super.onSuccess(model, requestCode);

        hideProDialogHint();
        switch (requestCode){
            case 1001://请求附近网点列表成功
                // A null or empty list gives the empty state and anything else gives content; a
                // null list is then skipped rather than added.
                if(model.getData() == null || model.getData().isEmpty()) {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                List<UreaStoreInfo> list = model.getData();
                if (list != null) {
                    // New results are appended after any entries already in the list.
                    datalist.addAll(list);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onError(int code, String msg, int requestCode) {
        super.onError(code, msg, requestCode);

        hideProDialogHint();
        // The server's msg is not shown; every failure gets this same text.
        showToast("服务器内部错误，请稍后再试！");
        if (mMultiStateView != null)
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_selstore;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}
