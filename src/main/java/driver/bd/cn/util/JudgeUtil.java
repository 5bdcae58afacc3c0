/*
 * ShowJudgeDialog wires the dialog's two buttons. Confirm checks the rating, closes the dialog and
 * hands the score and comment to evaluate. evaluate packs the fields as JSON inside a BaseRequest
 * and posts it. Its callback shows a toast in every case.
 */
package driver.bd.cn.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.R;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.constrant.Url;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.event.OperaEvent;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.widget.dialog.HowsoDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * Rating dialog for a finished waybill. Posts {waybillNumber, score 1-5, comment} to the
 * evaluate path and, on success, posts OperaEvent(true) so the lists reload.
 */
public class JudgeUtil {

    /**
     * Eager singleton with no fields, so every caller shares one instance.
     */
    private static final JudgeUtil INSTANCE = new JudgeUtil();

    public static JudgeUtil getInstance() {
        return INSTANCE;
    }

    public void ShowJudgeDialog(final Context context, final String waybillNumber) {
        new HowsoDialog.Builder(context)
                .setDialogView(R.layout.dialog_judge)
                .setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER)
                .setBuildChildListener((dialog, view, layoutRes) -> {
                    final RatingBar rbScore = view.findViewById(R.id.rb_judge_score);
                    final EditText etComment = view.findViewById(R.id.et_judge_comment);
                    view.findViewById(R.id.tv_judge_cancel).setOnClickListener(v -> dialog.dismiss());
                    view.findViewById(R.id.tv_judge_confirm).setOnClickListener(v -> {
                        // Math.round turns a half-star rating into a whole score: 3.5 becomes 4,
                        // 0.5 becomes 1, and an untouched bar's 0 stays 0.
                        int score = Math.round(rbScore.getRating());
                        // A score of 0 means no star was picked; the dialog stays open and a
                        // prompt asks for a rating.
                        if (score < 1) {
                            Toast.makeText(context, "请选择评分", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Dismissed before the request, so the confirm button can't be tapped
                        // again while the post is in flight.
                        dialog.dismiss();
                        evaluate(context, waybillNumber, score, etComment.getText().toString().trim());
                    });
                })
                .show();
    }

    private void evaluate(final Context context, String waybillNumber, int score, String comment) {
        Map<String, Object> body = new HashMap<>();
        body.put("waybillNumber", waybillNumber);
        body.put("score", score);
        body.put("comment", comment);
        BaseRequest request = new BaseRequest();
        // The body map is serialised first and the resulting string is stored in the encrypt
        // field, so the server gets JSON nested as a string inside the outer JSON.
        request.setEncrypt(new Gson().toJson(body));
        OkHttpUtils.postString()
                .url(Url.EVALUATE)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(request))
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "评价失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        // Any code other than SUCCESSCODE shows the server's own msg.
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            Toast.makeText(context, "评价成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new OperaEvent(true));
                        } else {
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
