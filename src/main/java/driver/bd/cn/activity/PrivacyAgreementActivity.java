/*
 * Shows a privacy notice whose two bracketed titles can be tapped to open the matching agreement
 * page in CustomWebActivity. The user either cancels, which returns result 99, or continues, which
 * returns RESULT_OK and stores user_private as true in appPreferences.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;

/**
 * 隐私协议提示页面
 */
public class PrivacyAgreementActivity extends BaseActivity{

    @BindView(R.id.tv_tips)
    TextView mTvTips;

    @Override
    protected void init() {
        setText();
    }

    /**
     * 设置提示文字
     */
    private void setText() {
        //隐私协议文本
        SpannableStringBuilder mSpannedBuilder = new SpannableStringBuilder("在使用示例出行提供的产品和服务前，请您务必仔细阅读并充分理解");
        SpannableString str = new SpannableString("《隐私政策》");
        //隐私政策
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                clickAgreement(0);
            }

            // Overriding without calling super skips ClickableSpan's default link color and
            // underline, so the color comes only from the ForegroundColorSpan.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from spreading over text appended next to them,
        // so 和 and the closing sentence stay plain and cannot be tapped.
        str.setSpan(clickableSpan,0,str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA200")), 0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSpannedBuilder.append(str);
        mSpannedBuilder.append("和");

        //用户协议
        str = new SpannableString("《用户协议》");
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                clickAgreement(1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        str.setSpan(clickableSpan,0,str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA200")), 0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannedBuilder.append(str);

        mSpannedBuilder.append("。我们将尽全力保护您的个人信息及合法权益。再次感谢您的信任！");

        // LinkMovementMethod is what lets the ClickableSpans receive taps; the transparent
        // highlight color hides the tint shown while a link is pressed.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());
        mTvTips.setText(mSpannedBuilder);
        mTvTips.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent));

    }

    @OnClick({R.id.tv_cancel, R.id.btn_continue})
    public void click(View view){
        switch (view.getId()){
            //取消事件
            case R.id.tv_cancel:
                setResult(99);
                finish();
                break;
            //同意
            case R.id.btn_continue:
                setResult(RESULT_OK);
                // The flag is written only on agreement; cancelling leaves any stored value as it
                // was.
                appPreferences.put("user_private",true);
                finish();
                break;
                default:
                    break;
        }
    }

    /**
     * 用于跳转隐私政策和用户协议
     * @param type 1\协议 0 隐私政策
     */
    private void clickAgreement(int type){
        String url;
        // Type 1 picks the first URL and any other value the second. The URL is passed to
        // CustomWebActivity under the userportocol extra.
        if (1 == type){
            url = "https://agreement.example/#/user";
        }else {
            url = "https://agreement.example/#/regAgreement";
        }
        Intent intent = new Intent(this,CustomWebActivity.class);
        intent.putExtra("userportocol",url);
        startActivity(intent);
    }
    @Override
    protected int getLayoutID() {
        return R.layout.activity_privacyagreement;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
