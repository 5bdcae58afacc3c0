/*
 * Lists the car leaders of one line and hands the tapped one back to the caller. init sets up the
 * list and its click handler, shows a progress hint, then asks the model for leaders using the
 * "scanid" extra. The model answers through getCarLeaderSuccess or fail, and both of them hide the
 * hint.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.adapter.CarLeaderAdapter;
import driver.bd.cn.entity.dto.CarLeaderInfo;
import driver.bd.cn.model.ICarLeaderModel;
import driver.bd.cn.model.impl.CarLeaderModelImp;
import driver.bd.cn.view.ICarLeaderView;

import java.util.List;

/**
 * 选择车队长: 列出线路的车队长, 点击后返回所选车队长
 */
public class CarLeaderChooseActivity extends BaseActivity implements ICarLeaderView {

    @BindView(R.id.rv_leader)
    RecyclerView mRvLeader;

    private CarLeaderAdapter mAdapter;
    private ICarLeaderModel mModel;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_car_leader_choose;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("选择车队长");
        mModel = new CarLeaderModelImp(this);
        mAdapter = new CarLeaderAdapter();
        mRvLeader.setLayoutManager(new LinearLayoutManager(mContext));
        mRvLeader.setAdapter(mAdapter);
        // The tapped position indexes the adapter's current data, so the result is the leader
        // shown in that row at the moment of the tap.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The caller reads the chosen leader under the "choose_car_leader" key, and only
                // with RESULT_OK; this activity then closes at once.
                intent.putExtra("choose_car_leader", mAdapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The hint stays up until one of the two callbacks hides it. The second argument to the
        // model is passed as an empty string.
        showProDialogHint();
        // 运单详情只传入线路二维码 id
        mModel.getLeadersByLineId(getIntent().getStringExtra("scanid"), "");
    }

    @Override
    public void getCarLeaderSuccess(List<CarLeaderInfo> list) {
        hideProDialogHint();
        // setNewData replaces the whole list, so a repeated load shows only the latest result.
        mAdapter.setNewData(list);
    }

    @Override
    public void fail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }
}
