/*
 * Shows the text and time of one message: init reads the message id and asks the model for it, the
 * model's success callback fills both text views, and its failure callback shows the given text as
 * a toast.
 */
package driver.bd.cn.activity;

import android.widget.TextView;

import butterknife.BindView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.MsgInfo;
import driver.bd.cn.model.IMsgDetaiModel;
import driver.bd.cn.model.impl.MsgDetailModelImp;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IMsgDetailView;

public class MessageDetailActivity extends BaseActivity implements IMsgDetailView {

    @BindView(R.id.tv_msg_content)
    TextView mTvMsgContent;
    @BindView(R.id.tv_msg_time)
    TextView mTvMsgTime;
    private IMsgDetaiModel mModel;
    private String mId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setTitleBarBg(R.drawable.bg_main2);
        setCentreTitle("消息详情");
        // Requires extras that hold "msg_id"; a launch without extras makes getExtras() return
        // null, and this line then throws.
        mId = getIntent().getExtras().getString("msg_id");
        mModel = new MsgDetailModelImp(this);
        mModel.getMsgInfo(mId);
    }

    private void initView(MsgInfo msgInfo) {
        // A null message leaves both views as laid out.
        if (msgInfo != null) {
            mTvMsgContent.setText(StringUtil.formatString(msgInfo.getMsg()));
            mTvMsgTime.setText(StringUtil.formatString(msgInfo.getCreateTime()));
        }
    }

    @Override
    public void getMsgInfoSuccess(MsgInfo msgInfo) {
        initView(msgInfo);
    }

    @Override
    public void fail(String data) {
        showToast(data);
    }
}
