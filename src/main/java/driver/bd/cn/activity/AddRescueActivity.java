/*
 * Booking screen for a road rescue request. On start it asks BindCarModelImp for the driver's
 * bound cars and RescueImpl for a contact phone (request code 1002), and reads cached location and
 * driver data from DataManager. It also builds the photo grid and the date and time-slot lists
 * used by a bottom dialog. The user picks a road type, a date and slot, writes a description and
 * adds photos. Commit checks each input in turn and sends the shared addbean under code 10001.
 * Replies come back through the IBindCarView callbacks and through onSuccess/onError, which branch
 * on the request code.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.adapter.TimeLeftAdapter;
import driver.bd.cn.adapter.TimeRightAdapter;
import driver.bd.cn.adapter.uploadmulti.FullyGridLayoutManager;
import driver.bd.cn.adapter.uploadmulti.SpaceItemDecoration;
import driver.bd.cn.adapter.uploadmulti.UploadUtil;
import driver.bd.cn.adapter.uploadmulti.ValidateMugAdapter;
import driver.bd.cn.adapter.uploadmulti.ValidateMugBean;
import driver.bd.cn.entity.dto.AddRescueRequest;
import driver.bd.cn.entity.dto.BindCarInfo;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.entity.dto.TimeSelInfo;
import driver.bd.cn.model.IBIndCarModel;
import driver.bd.cn.model.impl.BindCarModelImp;
import driver.bd.cn.network.model.BaseModel;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.DeviceUtils;
import driver.bd.cn.view.IBindCarView;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.xzpresenter.impl.RescueImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements IBindCarView so that BindCarModelImp, created with this activity, can deliver the car
 * list to getBindCarInfoSuccess.
 */
public class AddRescueActivity extends BaseActivity implements IBindCarView {

    @BindView(R.id.cb)
    AppCompatCheckBox cb;

    @BindView(R.id.tv_sel0)
    TextView tvSel0;
    @BindView(R.id.tv_sel1)
    TextView tvSel1;
    /**
     * Sent as the road type on commit: 1 when tv_sel0 is chosen (the default), 2 when tv_sel1 is
     * chosen.
     */
    private int selType = 1;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_drivername)
    TextView tvDrivername;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_seltime)
    LinearLayout llSeltime;
    @BindView(R.id.rv_validate_mug)
    RecyclerView rvValidateMug;
    /**
     * Stays null until onSuccess handles code 1002, so the call button does nothing before that
     * reply arrives.
     */
    private String phone;
    /**
     * The first bound car whose whoCar is "1". While it is null, commit stops with a no-vehicle
     * toast.
     */
    private BindCarInfo datum;

    private DriverInfo driverInfo;
    private LocationInfo locationInfo;
    /**
     * One request object reused across commit attempts. Vehicle info is set when the car list
     * arrives, and the other fields are overwritten on each attempt that passes validation.
     */
    private AddRescueRequest addbean;
    private RescueImpl rescueImpl;
    private IBIndCarModel mModel;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_addrescue;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setTitleBarBg(R.drawable.bg_main2);
        setCentreTitle("预约救援");
        addbean = new AddRescueRequest();
        mModel = new BindCarModelImp(this);
        // Both requests are asynchronous. Their replies arrive later in getBindCarInfoSuccess and
        // in onSuccess with code 1002.
        mModel.getBindCarInfo(mToken);
        rescueImpl = new RescueImpl(this);
        rescueImpl.getPhone(1002);
        // These references are read only here, and commit later validates these same objects.
        locationInfo = DataManager.getInstance().getmLocationInfo();
        driverInfo = DataManager.getInstance().getmDriverInfo();
        if (driverInfo != null) {
            String s = driverInfo.getDriverName() + "         " + driverInfo.getMobileNumber();
            tvDrivername.setText(s);
        }
        tvLocation.setText("您的位置：" + ((locationInfo == null || locationInfo.getAddress() == null) ? "请打开位置权限" : locationInfo.getAddress()));
        initMug();
        // Must run during init because showSelTime attaches the adapters and lists created here
        // rather than building its own.
        initData();
    }


    /**
     * Left entries are dates and right entries are time slots for the chosen date. selLeft starts
     * at today, and selright stays null until a slot is tapped.
     */
    private TimeLeftAdapter leftAdapter;
    private List<TimeSelInfo> leftdata;
    private TimeSelInfo selLeft;
    private TimeRightAdapter rightAdapter;
    private List<TimeSelInfo> rightdata;
    private TimeSelInfo selright;


    private void initData() {
        leftdata = new ArrayList<>();
        setLeftData();
        selLeft = leftdata.get(0);
        leftAdapter = new TimeLeftAdapter(mContext, leftdata);
        // Refills rightdata in place through setRightData, so the right adapter's own list
        // changes. It then marks only the tapped date as selected, and both adapters are
        // refreshed.
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            setRightData(position);
            for (int i = 0; i < leftdata.size(); i++) {
                leftdata.get(i).setSelect(i == position);
            }
            selLeft = leftdata.get(position);
            leftAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
        });
        rightdata = new ArrayList<>();
        setRightData(0);
        rightAdapter = new TimeRightAdapter(mContext, rightdata);
        // Only reachable while the dialog from showSelTime is open, which is why dialog is
        // non-null here. Picking a slot closes the dialog and writes a value such as "yyyy-MM-dd
        // 08:00-11:00" into tv_time.
        rightAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < rightdata.size(); i++) {
                rightdata.get(i).setSelect(i == position);
            }
            selright = rightdata.get(position);
            dialog.dismiss();
            // This text is exactly what commit sends as the appointment time.
            tv_time.setText(selLeft.getTimeLeft() + " " + selright.getTimeRight());
        });

    }

    /**
     * Left empty, so nothing is shown here. datum stays null unless getBindCarInfoSuccess runs,
     * and commit then stops at the vehicle check.
     */
    @Override
    public void getMsgFail(String msg) {

    }

    /**
     * The progress hint is hidden for every code. Code 1002 carries the phone string. Code 10001
     * means the order was accepted: it opens the order list at position 1 and closes this screen.
     */
    @Override
    public void onSuccess(BaseModel baseModel, int code) {
        super.onSuccess(baseModel, code);
        hideProDialogHint();
        switch (code) {
            case 1002:
                phone = (String) baseModel.getData();
                break;
            case 10001:
                showToast("提交成功");
                startActivity(new Intent(this, BehindOrderListActivity.class).putExtra("position", 1));
                finish();
                break;
        }
    }

    /**
     * Any failed request, whatever its code, hides the progress hint and shows the returned
     * message.
     */
    @Override
    public void onError(int err_code, String msg, int code) {
        super.onError(err_code, msg, code);
        hideProDialogHint();
        showToast(msg);
    }

    ValidateMugAdapter validateMugAdapter;

    /**
     * Photo grid with three columns and 8dp spacing. Images come from the list supplied by
     * ValidateMugBean.getValidateMugDatas.
     */
    private void initMug() {
        validateMugAdapter = new ValidateMugAdapter(R.layout.item_validatemug, ValidateMugBean.getValidateMugDatas(), this);
        rvValidateMug.setLayoutManager(new FullyGridLayoutManager(this, 3));
        rvValidateMug.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(this, 8), DeviceUtils.dp2px(this, 8), 5));
        validateMugAdapter.setMsxSize(100);
        rvValidateMug.setAdapter(validateMugAdapter);
        validateMugAdapter.setOnItemClickListener(new ValidateMugAdapter.OnItemClickListener() {
            @Override
            public void onClick(ValidateMugBean validateMugBean) {
                // Kept in a field so that onActivityResult can pass picker or camera results back
                // to the same helper. A successful upload hands the local URL to the adapter's
                // update.
                uploadUtil = UploadUtil.getInstance();
                uploadUtil.showUploadHeadDialog(AddRescueActivity.this, new UploadUtil.UploadListener() {
                    @Override
                    public void upLoadSuccess(String mLocalUrl) {
                        validateMugAdapter.update(mLocalUrl);
                    }

                    @Override
                    public void upLoadError(String reason) {
                        showToast(reason);
                    }
                });
            }
        });
    }

    private UploadUtil uploadUtil;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until the first photo tile is tapped, so results that arrive earlier are not
        // forwarded.
        if (null != uploadUtil) {
            uploadUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.iv_call, R.id.ll_seltime, R.id.tv_commit, R.id.tv_rule, R.id.tv_sel0, R.id.tv_sel1})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_sel0:
                // Each toggle sets selType and swaps background and text colour, so only the
                // chosen option is highlighted.
                selType = 1;
                tvSel0.setBackgroundResource(R.drawable.rect_green);
                tvSel1.setBackgroundResource(R.drawable.rect_gray);
                tvSel0.setTextColor(getResources().getColor(R.color.white));
                tvSel1.setTextColor(getResources().getColor(R.color.color_798887));
                break;
            case R.id.tv_sel1:
                selType = 2;
                tvSel0.setBackgroundResource(R.drawable.rect_gray);
                tvSel1.setBackgroundResource(R.drawable.rect_green);
                tvSel0.setTextColor(getResources().getColor(R.color.color_798887));
                tvSel1.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.iv_call:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
                break;
            case R.id.ll_seltime:
                showSelTime();
                break;
            case R.id.tv_commit:
                // Checks run in this order: vehicle, time, description, location address, driver
                // id, then the agreement checkbox. The first failure shows a toast and stops.
                if (datum == null) {
                    showToast("暂无车辆信息");
                    return;
                }
                String time = tv_time.getText().toString().trim();
                if (TextUtils.isEmpty(time)) {
                    showToast("请选择预约时间");
                    return;
                }
                String remark = etRemark.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    showToast("请输入救援描述");
                    return;
                }
                if (locationInfo != null && !TextUtils.isEmpty(locationInfo.getAddress())) {

                    if (driverInfo != null && !TextUtils.isEmpty(driverInfo.getDriverId())) {
                        // addbean is filled before the checkbox is checked, so an unchecked
                        // attempt leaves these values set without sending them.
                        addbean.setDriverId(driverInfo.getDriverId());
                        addbean.setDriverName(driverInfo.getDriverName());
                        addbean.setPhone(driverInfo.getMobileNumber());
                        addbean.setRoadType(selType);
                        addbean.setAppointmentTime(time);
                        addbean.setDescription(remark);
                        addbean.setLocationLat(locationInfo.getLatitude());
                        addbean.setLocationLong(locationInfo.getLongitude());
                        addbean.setLocationAddress(locationInfo.getAddress());
                        // Attaches the adapter's formatted photo URLs. This can be whatever the
                        // adapter returns when no photo was added.
                        addbean.setFileUrl(validateMugAdapter.getFormatUrls());
                        if (!cb.isChecked()) {
                            showToast("请阅读并同意平台服务协议");
                        } else {
                            showProDialogHint();
                            // The progress hint shown here is hidden again in onSuccess or
                            // onError.
                            rescueImpl.addRescueOrder(10001, addbean);
                        }
                    } else {
                        showToast("未获取到登录信息");
                    }
                } else {
                    showToast("未获取到定位,请打开定位权限");
                }

                break;
            case R.id.tv_rule:
                // Opens the service agreement in CustomWebActivity, passing the page address and
                // the title as extras.
                Intent intent = new Intent(this, CustomWebActivity.class);
                intent.putExtra("userportocol", "https://portal.example/#/user");
                intent.putExtra("title", "道路救援服务协议");
                startActivity(intent);
                break;

        }
    }

    private HowsoDialog dialog;

    private void showSelTime() {
        // A new dialog is built each time, but it binds the shared adapters, so the date and slot
        // chosen earlier stay highlighted when it opens again.
        dialog = new HowsoDialog.Builder(this).setDialogView(R.layout.dialog_seltime).setScreenWidthP(1.0f).setGravity(Gravity.BOTTOM).setWindowBackgroundP(0.4f).setBuildChildListener((dialog, view, layoutRes) -> {
            RecyclerView rv_left = view.findViewById(R.id.rv_left);
            RecyclerView rv_right = view.findViewById(R.id.rv_right);
            ImageView iv_close = view.findViewById(R.id.iv_close);
            rv_left.setLayoutManager(new LinearLayoutManager(mContext));
            rv_left.setAdapter(leftAdapter);
            rv_right.setLayoutManager(new LinearLayoutManager(mContext));
            rv_right.setAdapter(rightAdapter);
            iv_close.setOnClickListener(v -> dialog.dismiss());
        }).setCancelableOutSide(true).setAnimStyle(0).setCancelable(false).show();
    }

    private void setLeftData() {
        // Builds ten consecutive days starting today, each formatted yyyy-MM-dd, and only the
        // first (today) is marked selected.
        leftdata.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dNow = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(dNow);
        for (int i = 0; i < 10; i++) {
            leftdata.add(new TimeSelInfo(sdf.format(cal.getTime()), null, i == 0));
            cal.add(Calendar.DAY_OF_YEAR, 1);
            if (cal.get(Calendar.YEAR) > cal.getActualMaximum(Calendar.YEAR)) {
                cal.set(Calendar.YEAR, cal.getActualMinimum(Calendar.YEAR));
            }
        }
    }

    private void setRightData(int pos) {
        rightdata.clear();
        // Position 0 is today. It keeps the slot that contains the current time plus every later
        // slot. Any other day gets all seven slots.
        if (pos == 0) {
            String[] times = {"00:00-05:00", "05:00-08:00", "08:00-11:00", "11:00-15:00", "15:00-18:00", "18:00-21:00", "21:00-24:00"};
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            String nowTime = df.format(new Date());
            boolean isGou = false;
            for (int i = 0; i < 7; i++) {
                String[] re = times[i].split("-");
                String a = re[0];
                String b = re[1];
                // A slot matches when start <= now < end. The slots are back to back from 00:00 to
                // 24:00, so exactly one matches and today's list is never empty. For example, at
                // 09:30 the slot 08:00-11:00 matches, and the list runs from it to 21:00-24:00,
                // five entries in all.
                if (compareTime(a, nowTime) <= 0 && compareTime(b, nowTime) > 0) {
                    rightdata.add(new TimeSelInfo(null, times[i], false));
                    isGou = true;
                } else {
                    // isGou becomes true at the matching slot, so every slot after it is kept and
                    // every slot before it is skipped.
                    if (isGou) {
                        rightdata.add(new TimeSelInfo(null, times[i], false));
                    }
                }
            }
        } else {
            rightdata.add(new TimeSelInfo(null, "00:00-05:00", false));
            rightdata.add(new TimeSelInfo(null, "05:00-08:00", false));
            rightdata.add(new TimeSelInfo(null, "08:00-11:00", false));
            rightdata.add(new TimeSelInfo(null, "11:00-15:00", false));
            rightdata.add(new TimeSelInfo(null, "15:00-18:00", false));
            rightdata.add(new TimeSelInfo(null, "18:00-21:00", false));
            rightdata.add(new TimeSelInfo(null, "21:00-24:00", false));
        }
    }

    /**
     * @param time1
     * @param time2
     * @return time1较早为负数，time1较晚为正数，相同为0
     */
    private int compareTime(String time1, String time2) {//比较的时间
        // Splits each value on ":" and compares hours first, then minutes. For example, "08:00"
        // against "09:30" gives 1 - ... more precisely 8 - 9 = -1, and "11:00" against "11:20"
        // gives 0 - 20 = -20. Callers use only the sign. A part that is not a number throws
        // NumberFormatException.
        String[] timea = time1.split(":");
        String[] timeb = time2.split(":");
        int a1 = Integer.parseInt(timea[0].trim());//a1，a2 对应13:25的13,25
        int b1 = Integer.parseInt(timeb[0].trim());
        int a2 = Integer.parseInt(timea[1].trim());
        int b2 = Integer.parseInt(timeb[1].trim());
        if (a1 != b1) {//小时对应的数字不同
            return a1 - b1;
        } else {
            return a2 - b2;
        }
    }

    @Override
    public void getBindCarInfoSuccess(List<BindCarInfo> list) {
        // Takes the first car whose whoCar is "1". If none matches, datum keeps its earlier value.
        for (BindCarInfo bindCarInfo : list) {
            if ("1".equals(bindCarInfo.getWhoCar())) {
                datum = bindCarInfo;
                break;
            }
        }
        if (datum != null) {
            if (tvCar != null) {
                // Builds "number/model/length米/weightT", with the weight divided by 1000.0. For
                // example, a fullWeight of 4500 becomes 4.5T. The string reaches addbean only when
                // tvCar is bound.
                String str = datum.getCarNumber() + "/" + datum.getCarModel() + "/" + datum.getCarLength() + "米/" + datum.getFullWeight() / 1000.0 + "T";
                tvCar.setText(str);
                addbean.setVehicleInfo(str);
            }
        }

    }
}
