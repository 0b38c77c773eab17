/*
 * Shows the outcome of a WeChat payment. onCreate sets the result layout, binds its views and
 * button listeners, then passes the launching intent to the shared WxModule api. onResp reports
 * the result to PayResultCallbackInterface_Manager as 0 or -1 and shows the matching success or
 * failure panel. Every button closes the screen; back and OK first send payCompleteCallback.
 */
package cn.welvefen.ybox.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.ubox.wxapi.WxModule;

import com.cysatec.interfaceManager.PayResultCallbackInterface_Manager;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	private static final String TAG = "WXPayEntryActivity";
	private IWXAPI api;
    public Button backBtn;
    public LinearLayout successLL;
    public LinearLayout failLL;
    public Button okBtn;
    public Button continueBtn;
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    setContentView(R.layout.activity_pay_result);
		super.onCreate(savedInstanceState);
        // Views are found after setContentView and before handleIntent, because that dispatch can
        // reach onResp and showPayResult, which use successLL and failLL.
        findById();
		api = WxModule.getInstance().api;
		api.handleIntent(getIntent(), this);
        // Runs after findById, which fills the button fields this method dereferences.
        setBtnOnClickListener();
	}

	private void findById() {
        backBtn = (Button) findViewById(R.id.back_btn);
        successLL = (LinearLayout) findViewById(R.id.pay_success_ll);
        failLL = (LinearLayout) findViewById(R.id.pay_fail_ll);
        okBtn = (Button) findViewById(R.id.ok_btn);
        continueBtn = (Button) findViewById(R.id.continue_btn);
    }

    private void setBtnOnClickListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayResultCallbackInterface_Manager.getInstance().payCompleteCallback();
                finish();
            }
        });
        // Unlike back and OK, continue skips payCompleteCallback, so the listener is not told that
        // the payment flow ended.
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //继续购买，回退到购买界面
                finish();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayResultCallbackInterface_Manager.getInstance().payCompleteCallback();
                finish();
            }
        });
    }
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        // A new intent delivered to this instance is dispatched again, so its result replaces the
        // panel shown.
        api.handleIntent(intent, this);
	}

	/**
	 * Exactly one of the two panels is visible after each call.
	 */
	private void showPayResult(boolean isSuccess) {
        if (isSuccess) {
            successLL.setVisibility(View.VISIBLE);
            failLL.setVisibility(View.GONE);
        } else {
            successLL.setVisibility(View.GONE);
            failLL.setVisibility(View.VISIBLE);
        }
    }
	@Override
	public void onReq(BaseReq req) {
		Toast.makeText(this, "openid = " + req.openId, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onResp(BaseResp resp) {
		LogUtils.dTag("guo..","onPayFinish, errCode = " + resp.errCode);
		// Only pay-command responses are handled and any other type is ignored; errCode 0 is
		// reported as 0, and any nonzero code, for example -2, as -1.
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
		    if(resp.errCode!=0){
                PayResultCallbackInterface_Manager.getInstance().payResultCallback(-1);
                showPayResult(false);
            }else {
                PayResultCallbackInterface_Manager.getInstance().payResultCallback(0);
                showPayResult(true);
            }
        }

	}
}
