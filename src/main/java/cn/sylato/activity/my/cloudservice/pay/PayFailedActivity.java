/*
 * Failure screen of the payment flow. On creation it reports -1 through the shared pay-result
 * callback manager, so the fragment registered by PayServiceMainActivity learns of the failure,
 * and both buttons just close the screen.
 */
package cn.sylato.activity.my.cloudservice.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;

import com.cysatec.interfaceManager.PayResultCallbackInterface_Manager;

public class PayFailedActivity extends BaseActivity {
    public Button backBtn;
    public Button contiuneBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_failed);
        super.onCreate(savedInstanceState);
        findById();
        // Reported once per creation, before any button is pressed, so the failure reaches the
        // callback even if the user leaves with the system back key.
        PayResultCallbackInterface_Manager.getInstance().payResultCallback(-1);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        contiuneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void findById() {
        backBtn = (Button) findViewById(R.id.back_btn);
        contiuneBtn = (Button) findViewById(R.id.continue_btn);
    }
}
