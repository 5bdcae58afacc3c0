/*
 * Lists the driver's bound cars in a RecyclerView with sticky group headers keyed by getWhoCar.
 * The list is reloaded in onResume, after a successful delete (request type 1002), and on each
 * BindCarEvent. With "choose_car" set, tapping a car returns it to the caller under result code
 * 17; otherwise the tap opens CarEditActivity for that plate. Delete confirmations go through
 * EditCarImpl, whose outcome arrives in onSuccess or onError. mData is one list shared by the
 * adapter and the header listener, so positions in both always match.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.adapter.MyCarAdapter;
import driver.bd.cn.entity.dto.BindCarInfo;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.event.BindCarEvent;
import driver.bd.cn.model.IBIndCarModel;
import driver.bd.cn.model.impl.BindCarModelImp;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.DeviceUtils;
import driver.bd.cn.view.IBindCarView;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;
import driver.bd.cn.xzpresenter.impl.EditCarImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarListArrangeActivty extends BaseActivity implements IBindCarView {

    @BindView(R.id.rv_car)
    RecyclerView mRvCar;

    /**
     * Adapter given mData in init and handed the same list again on every reload.
     */
    private MyCarAdapter mMyCarAdapter;

    /**
     * Cleared and refilled in place, never replaced, because the header listener reads positions
     * from this same list.
     */
    private List<BindCarInfo> mData = new ArrayList<>();

    private PowerfulStickyDecoration decoration;

    private IBIndCarModel mModel;

    /**
     * Sends delete requests; replies come back through onSuccess and onError with the request type
     * passed in.
     */
    private EditCarImpl editCarImpl;

    /**
     * When true, a tap returns the car to the caller instead of opening the edit screen.
     */
    private boolean mCanChoose;//可选择车辆并返回

    /**
     * Passed as the resultCode to setResult, not as a request code, so callers must check for 17.
     */
    static final int RESULT_CAR_NUM = 17;


    @Override
    protected void init() {
        mModel = new BindCarModelImp(this);
        editCarImpl = new EditCarImpl(this);
        mMyCarAdapter = new MyCarAdapter();
        mRvCar.setLayoutManager(new LinearLayoutManager(mContext));
        // The list stays empty until the first getBindCarInfo reply, which onResume triggers.
        mMyCarAdapter.setNewData(mData);
        mRvCar.setAdapter(mMyCarAdapter);
        setDecoration();
        //有车辆是则选中
        Intent intent = getIntent();
        if (intent!=null){
            Bundle bundle = intent.getExtras();
            if (bundle!=null){
                // Defaults to false, so without extras a tap opens the edit screen.
                mCanChoose = bundle.getBoolean("choose_car",false);
            }
        }
        /**
         * 条目点击
         */
        mMyCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mCanChoose){
                    // The result carries the whole BindCarInfo under "car_num", not only its
                    // plate.
                    BindCarInfo info = mMyCarAdapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("car_num",info);
                    setResult(RESULT_CAR_NUM,intent);
                    finish();
                }else {
                    BindCarInfo info = mMyCarAdapter.getData().get(position);
                    Intent intent = new Intent(CarListArrangeActivty.this,CarEditActivity.class);
                    // The edit screen receives only the plate number, as "carNo".
                    intent.putExtra("carNo",info.getCarNumber());
                    startActivity(intent);
                }
            }
        });

        mMyCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_delete:

                        // Captured before the dialog opens, so confirming deletes the car that was
                        // tapped.
                        final BindCarInfo info = mMyCarAdapter.getData().get(position);
                        new HowsoDialog.Builder(mContext)
                                .setDialogView(R.layout.dialog_unbind_bank)
                                .setScreenWidthP(0.74f)
                                .setGravity(Gravity.CENTER)
                                .setWindowBackgroundP(0.4f)
                                .setBuildChildListener(new IDialog.OnBuildListener() {
                                    @Override
                                    public void onBuildChildView(final IDialog dialog, View dialogView, int layoutRes) {

                                        TextView tvTips = dialogView.findViewById(R.id.tv_dialog_tips);
                                        Button btnLatter = dialogView.findViewById(R.id.btn_latter);
                                        Button btnContinue = dialogView.findViewById(R.id.btn_continue);
                                        btnContinue.setText("确定");
                                        btnLatter.setText("取消");
                                        tvTips.setText("确定删除车辆吗?");
                                        btnContinue.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                DriverInfo driverInfo =  DataManager.getInstance().getmDriverInfo();
                                                // Without cached driver info, confirm does nothing
                                                // and the dialog stays open.
                                                if (driverInfo!=null){
                                                    showProDialogHint();
                                                    // 1002 marks the request as a delete, and onSuccess
                                                    // checks for it.
                                                    editCarImpl.deletCar(1002,driverInfo.getMobileNumber(),info.getCarNumber());

                                                    dialog.dismiss();
                                                }
                                            }
                                        });

                                        btnLatter.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                })
                                .setCancelableOutSide(true)
                                .setAnimStyle(0)
                                .setCancelable(false)
                                .show();


                        break;
                }
            }
        });

        // Needed for refresList to receive BindCarEvent.
        registEventBus();

        setRightIcon(R.mipmap.icon_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Add is started with from_inner true when opened from this list.
                bundle.putBoolean("from_inner",true);
                startActivity(CarAddActivity.class,bundle);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mModel!=null){
            // Reloads each time the screen is shown, so returning from edit or add shows the
            // changes.
            mModel.getBindCarInfo(mToken);
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel, int requestType) {
        super.onSuccess(baseModel, requestType);

        hideProDialogHint();
        // Only a delete success shows a toast and reloads; other request types just hide the
        // dialog.
        if (requestType == 1002){
            showToast("删除成功");
            if (mModel!=null){
                mModel.getBindCarInfo(mToken);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, int requestType) {
        super.onError(errorCode, errorMsg, requestType);

        hideProDialogHint();
        showToast(errorMsg);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_carlist;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }


    /**
     * Sticky headers are 45dp tall, converted to pixels, and use the bg_main colour.
     */
    private void setDecoration() {
        decoration = PowerfulStickyDecoration.Builder
                .init(listener)
                .setGroupHeight(DeviceUtils.dp2px(this, 45))
                .setGroupBackground(ContextCompat.getColor(this, R.color.bg_main))
                .build();
        mRvCar.addItemDecoration(decoration);

    }



    /**
     * A field initializer, so it is already set when init calls setDecoration.
     */
    PowerGroupListener listener = new PowerGroupListener() {
        @Override
        public String getGroupName(int pos) {
            // Adjacent items with the same getWhoCar value share one header.
            return mData.get(pos).getWhoCar();
        }

        @Override
        public View getGroupView(int pos) {
            View view = getLayoutInflater().inflate(R.layout.title_car, null);
            TextView textView = view.findViewById(R.id.tv_car_belong);
            // "1" is labelled 我的车辆; any other value is labelled 曾用车.
            textView.setText("1".equals(mData.get(pos).getWhoCar())?"我的车辆":"曾用车");
            return view;
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresList(BindCarEvent event){
        // The event's contents are ignored; any BindCarEvent triggers a full reload.
        mModel.getBindCarInfo(mToken);
    }

    @Override
    public void getBindCarInfoSuccess(List<BindCarInfo> carList) {
        // A null or empty list empties the list. Otherwise only cars whose getWhoCar is "1" are
        // kept, so this load never produces a 曾用车 header.
        //必须clear。不然重复
        mData.clear();
        if(carList!=null && !carList.isEmpty()){
            for (BindCarInfo bindCarInfo:carList){
                if ("1".equals(bindCarInfo.getWhoCar())){
                    mData.add(bindCarInfo);
                }
            }
        }
        mMyCarAdapter.setNewData(mData);
    }

    @Override
    public void getMsgFail(String msg) {
        showToast(msg);
    }
}
