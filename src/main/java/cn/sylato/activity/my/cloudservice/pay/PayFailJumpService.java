/*
 * Routes a payment-failure launch to the feedback screen. It reads the order and device ids from a
 * deep-link URI or from intent extras, then asks the server for that device's after-sales IM
 * group. On success it opens FeedbackActivity with the group id and closes itself. Missing group
 * data or a failed request just finishes the activity, and the wait dialog covers the request
 * through onStart and onFinish.
 */
package cn.sylato.activity.my.cloudservice.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.sylato.activity.feedback.FeedbackActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultImUserInfos;

import com.blankj.utilcode.util.LogUtils;
import com.http.GsonHttpResponseHandler;
import com.http.NewApiHttpClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayFailJumpService extends BaseActivity {

    private String orderId;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
        // uid must already be filled by getData on the line before, and it is null if neither the
        // URI nor the extras carried device_id.
        getIMGroup(uid,uid,"AfterSales");

    }


    private void getData(){
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // A URI takes priority: when one is present, the extras are ignored even if they are set.
        if(uri != null){
            orderId = uri.getQueryParameter("order_id");
            uid = uri.getQueryParameter("device_id");
        }else{
            orderId = intent.getStringExtra("order_id");
            uid = intent.getStringExtra("device_id");
        }
    }

    public void getIMGroup(String kufuuid, String uid, String kufuType){
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("device_uid", kufuuid);
        params.put("group_type", kufuType);

        NewApiHttpClient.getInstance().getIMGroup(context, params, new GsonHttpResponseHandler<ResultImUserInfos>() {
            @Override
            public void onSuccess(final int statusCode, ResultBase<ResultImUserInfos> resultBase) {
                // Both the data and its group info must be non-null; otherwise no screen is opened
                // and the activity just closes.
                if(resultBase.getData() != null && resultBase.getData().getUbia_group_info() != null){
                    LogUtils.i("PayFailJump", "getIMGroup onSuccess");
                    String groupId = resultBase.getData().getUbia_group_info().getOpenim_group_id();
                    goToFeedback(groupId);
                } else {
                    finish();
                }

            }

            @Override
            public void onFailure(final String responseString, Throwable throwable) {
                LogUtils.i("PayFailJump", "onFailure Throwable " + throwable.toString());
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissWaitDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }
        });

    }

    private void goToFeedback(String groupID){
        // Falls back to 2 when the launching intent carries no "kufu" int extra.
        Integer kufuType = getIntent().getIntExtra("kufu", 2);
        // The feedback title is the device id itself.
        String kufuTitle = uid;
        Intent intent = new Intent();
        intent.setClass(this, FeedbackActivity.class);
        intent.putExtra("kufu", kufuType);
        intent.putExtra("group_id", groupID);
        intent.putExtra("device_id", this.uid);
        intent.putExtra("order_id", this.orderId);
        intent.putExtra("kufu_title", kufuTitle);
        startActivity(intent);

        // Finishing here removes this activity, so pressing back from the feedback screen does not
        // return to it.
        finish();
    }



}
