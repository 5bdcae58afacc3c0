/*
 * Screen for reporting a waybill status with up to four photos and a text note, or for viewing an
 * earlier report read-only. Photos come from the footer tile, pass through a permission request
 * and a source-choice dialog, and reach the model. The model calls back photoSuccess, which calls
 * upLoadPic, and upLoadPicSuccess then appends the returned URL to mList, the list the grid
 * adapter shows. Tapping a photo opens a preview, and onActivityResult can receive a shortened
 * list back from it. report checks the list and the text, joins the URLs and sends them with the
 * token, waybill number and status; uploadBillSuccess posts an OperaEvent and closes the screen.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ruffian.library.widget.RImageView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.adapter.PicListAdapter;
import driver.bd.cn.entity.dto.WaybillRecordInfo;
import driver.bd.cn.entity.request.RequestReportStatus;
import driver.bd.cn.event.OperaEvent;
import driver.bd.cn.model.IBillBackModel;
import driver.bd.cn.model.impl.BillBackModelImp;
import driver.bd.cn.util.ButtonUtils;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IBillBackView;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BillBackActivity extends BaseActivity implements IBillBackView {

    @BindView(R.id.rv_pic)
    RecyclerView mRvPic;
    @BindView(R.id.et_input_content)
    EditText mEtInputContent;
    @BindView(R.id.ll_hint)
    LinearLayout mLlHint;
    @BindView(R.id.tv_text_num)
    TextView mTvTextNum;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.tv_et_hint)
    TextView mTvEtHint;
    private PicListAdapter mPicAdapter;
    /**
     * Image URLs shown in the grid and sent by report. upLoadPicSuccess appends to it and hands it
     * back to the adapter. It is replaced as a whole by the preview result or by a read-only
     * record's images.
     */
    private List<String> mList = new ArrayList<>();

    private IBillBackModel mVerModel;
    /**
     * False only when a bill_record extra is present. It is passed to the preview so the preview
     * knows whether images may be changed.
     */
    private boolean mCanEdit;
    /**
     * The add-photo tile, kept in a field so it can be removed at four images and added back when
     * the count drops.
     */
    View footView;

    /**
     * Waybill number and status, taken from the intent extras or from the record. The status also
     * becomes the screen title and part of the input hint.
     */
    private String mWallBillNum;
    private String mStatus;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bill_back;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        mVerModel = new BillBackModelImp(this,this);
        mPicAdapter = new PicListAdapter();
        // The footer must exist before initView runs, because initData, reached through initView,
        // removes it again in read-only mode.
        initFootView();
        mRvPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvPic.setAdapter(mPicAdapter);

        mPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("can_edit", mCanEdit);
                // The adapter data is cast to ArrayList for the bundle. The preview returns its
                // possibly changed list under the same key, with request code 1.
                bundle.putStringArrayList("pic_list", (ArrayList<String>) adapter.getData());
                bundle.putInt("pic_pos", position);
                startActivityForResult(PreViewPicActivity.class, bundle, 1);
            }
        });
        initView();
    }

    /**
     * With a serialized bill_record the screen turns read-only: confirm is hidden, the footer is
     * removed, the input is not focusable, and the record's remarks and images are shown. Without
     * one, the number and status come from plain string extras and editing stays on. Either way
     * the adapter then gets mList and the title is set to the status.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            WaybillRecordInfo info = (WaybillRecordInfo) bundle.getSerializable("bill_record");
            if(info ==null){
                mCanEdit =true;
                mWallBillNum = bundle.getString("billNumber");
                mStatus = bundle.getString("bill_status");
            }else{
                mCanEdit = false;
                mWallBillNum = info.getWaybillNumber();
                mStatus = info.getStatus();

                // The hint overlay is hidden only when there are remarks to show, so a record
                // without remarks keeps the prompt visible.
                if (!StringUtil.isBlank(info.getRemarks())) {
                    mLlHint.setVisibility(View.GONE);
                    mEtInputContent.setText(info.getRemarks());
                }
                mBtnConfirm.setVisibility(View.GONE);
                mPicAdapter.removeFooterView(footView);
                mEtInputContent.setFocusable(false);
                mList = info.getImagePath();
            }
        }
        mPicAdapter.setNewData(mList);
        setCentreTitle(mStatus);
        mTvEtHint.setText("请填写" +mStatus  +"内容");


    }

    private void initView() {
        mEtInputContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint hides on focus and returns on blur only when the field is blank, so
                // typed text is never covered.
                if (hasFocus) {
                    mLlHint.setVisibility(View.GONE);
                } else {
                    String etTemp = mEtInputContent.getText().toString();
                    if (StringUtil.isBlank(etTemp)) {
                        mLlHint.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        mEtInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Shows the live count against 200; for example, 15 typed characters show 15/200.
                // The count itself does not stop longer input.
                mTvTextNum.setText(content.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        initData();

    }

    private void initFootView() {
        // Inflated against the grid's parent with attachToRoot false, so layout params resolve
        // without adding the view there; the adapter then holds it as its footer.
        footView = LayoutInflater.from(mContext).inflate(R.layout.item_upload_pic, (ViewGroup) mRvPic.getParent(), false);
        RImageView addPic = footView.findViewById(R.id.iv_addPic);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oppenCamera();
            }
        });
        mPicAdapter.setFooterView(footView);
        // Flow mode lays the tile out as an extra grid cell after the photos.
        mPicAdapter.setFooterViewAsFlow(true);
    }

    private void oppenCamera() {
        // Camera and both storage permissions are requested together. granted is true only when
        // all of them are granted, and only then does the source dialog open.
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ShowButtomPicDialog();
                        } else {
                            showToast("使用该功能,必须赋予该权限");
                        }
                    }
                });
    }

    /**
     * Bottom sheet at full width with a dimmed background. The album text passes 0 and the capture
     * text passes 1 to takePhoto, and each choice dismisses the dialog. Taps outside also close
     * it.
     */
    public void ShowButtomPicDialog() {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_choose_pic)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        TextView mFromAlum = view.findViewById(R.id.tv_select_from_gralay);
                        TextView mFromCamera = view.findViewById(R.id.tv_select_from_capture);
                        TextView cancel = view.findViewById(R.id.tv_cancel);

                        mFromAlum.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVerModel.takePhoto(0);
                                dialog.dismiss();
                            }
                        });
                        mFromCamera.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVerModel.takePhoto(1);
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setCancelableOutSide(true)
                .setAnimStyle(0)
                .setCancelable(false)
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The model sees every result first so its photo requests can complete; the block below
        // handles only the preview's request 1.
        mVerModel.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && data != null) {
            mList = data.getStringArrayListExtra("pic_list");
            // Only a change in count refreshes the grid. A grid of 4 had its footer removed, so
            // the footer is added back before the smaller list goes in; for example, going from 4
            // to 3 restores the add tile.
            if (mPicAdapter.getData().size() != mList.size()) {
                if (mPicAdapter.getData().size() == 4) {
                    mPicAdapter.addFooterView(footView);
                }
                mPicAdapter.getData().clear();
                mPicAdapter.setNewData(mList);
            }
        }
    }


    @OnClick(R.id.btn_confirm)
    public void report() {

        // Both checks must pass: at least one image and non-blank text.
        if (mList.size() <= 0) {
            showToast("请上传图片");
            return;
        }
        String edit = mEtInputContent.getText().toString();
        if (StringUtil.isBlank(edit)) {
            showToast("请填写内容");
            return;
        }

        // URLs are joined with @-@, so [a, b, c] becomes a@-@b@-@c. Reading index 0 is fine here
        // because the list was checked to be non-empty.
        StringBuilder sb = new StringBuilder(mList.get(0));
        for (int i = 1; i < mList.size(); i++) {
            sb.append("@-@" + mList.get(i));
        }

        // A tap that ButtonUtils reports as a fast double click on the confirm id sends nothing.
        if (!ButtonUtils.isFastDoubleClick(R.id.btn_confirm)) {
            mVerModel.upLoadBill(new RequestReportStatus(mToken, mWallBillNum, mStatus, edit, sb.toString()));
        }
    }

    @Override
    public void upLoadPicSuccess(String imageUrl) {
        // Each finished upload appends its URL. At four images the add tile is removed, which caps
        // uploads through this path at four.
        mList.add(imageUrl);
        mPicAdapter.setNewData(mList);
        if (mList.size() == 4) {
            mPicAdapter.removeFooterView(footView);
        }
    }

    @Override
    public void uploadBillSuccess() {
        showToast("上传成功");
        // The event is posted before finish so EventBus subscribers learn that the report
        // succeeded.
        EventBus.getDefault().post(new OperaEvent(true));
        finish();
    }

    @Override
    public void opreaFali(String msg) {
        showToast(msg);
    }

    @Override
    public void photoSuccess(String photoPath) {
        // A captured or picked local path goes straight to upload; the grid changes only when
        // upLoadPicSuccess returns the URL.
        mVerModel.upLoadPic(photoPath);
    }

    @Override
    public void photoCancel() {

    }

    @Override
    public void photoFail(String msg) {
        showToast(msg);
    }
}
