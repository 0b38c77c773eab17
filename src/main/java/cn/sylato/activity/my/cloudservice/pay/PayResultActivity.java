/*
 * Reads the "pay_result" query parameter from the launching URI and finishes at once. "success"
 * opens PaySuccessActivity; any other value, including null for a missing parameter, goes back to
 * the caller as an extra with RESULT_OK.
 */
package cn.sylato.activity.my.cloudservice.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.sylato.base.BaseActivity;

public class PayResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();

    }


    private void getData(){
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // With no URI nothing is started or set, so the caller gets the default cancelled result.
        if(uri != null){
            String payResult = uri.getQueryParameter("pay_result");
            if ("success".equals(payResult)) {
                startActivity(new Intent(PayResultActivity.this, PaySuccessActivity.class));
            }else{
                Intent data = new Intent();
                data.putExtra("pay_result",payResult);
                setResult(RESULT_OK, data);
            }
        }

        finish();
    }



}
