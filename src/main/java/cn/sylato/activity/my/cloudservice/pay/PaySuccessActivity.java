/*
 * Success screen of the payment flow. On creation it reports 0 through the shared pay-result
 * callback manager, and its back button notifies the rest of the app before closing.
 */
package cn.sylato.activity.my.cloudservice.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.bus.RxBus;

import com.cysatec.interfaceManager.PayResultCallbackInterface_Manager;

public class PaySuccessActivity extends BaseActivity {
    public Button backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_success);
        super.onCreate(savedInstanceState);
        findById();
        PayResultCallbackInterface_Manager.getInstance().payResultCallback(0);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both events are posted as sticky, so subscribers that register after this screen
                // closes still receive them.
                RxBus.getDefault().postSticky(ConstantsEvent.LIVECLOUDLIST_REFRESH_EVENT_PAY_SUCCESS);
                RxBus.getDefault().postSticky(ConstantsEvent.PAY_4G_SUCCESS);
                // Only the back button reaches this code. Leaving with the system back key skips
                // both bus events and the completion callback.
                PayResultCallbackInterface_Manager.getInstance().payCompleteCallback();
                finish();
            }
        });

    }

    private void findById() {
        backBtn = (Button) findViewById(R.id.back_btn);
    }
}
