/*
 * Shows the outcome of a WeChat payment and reports it to the payment result manager. onCreate
 * binds the layout's views, lets the shared WxModule API dispatch the launching intent to onResp,
 * then wires the buttons; onNewIntent dispatches later intents the same way. onResp reports 0 or
 * -1 and switches between the success and failure panels, while the back and OK buttons also
 * signal completion before closing.
 */
package cn.sylato.ubox.wxapi;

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

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	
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
        // Views are looked up before handleIntent so that showPayResult finds its panels if onResp
        // runs during that call.
        findById();
        WxModule.getInstance();
        api = WxModule.api;
		api.handleIntent(getIntent(), this);
        setBtnOnClickListener();
    }

    /**
     * 初始化控件
     */
	private void findById() {
		backBtn = (Button) findViewById(R.id.back_btn);
		successLL = (LinearLayout) findViewById(R.id.pay_success_ll);
		failLL = (LinearLayout) findViewById(R.id.pay_fail_ll);
		okBtn = (Button) findViewById(R.id.ok_btn);
		continueBtn = (Button) findViewById(R.id.continue_btn);
	}

    /**
     * 设置点击事件响应
     */
	private void setBtnOnClickListener() {
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PayResultCallbackInterface_Manager.getInstance().payCompleteCallback();
				finish();
			}
		});
		
		// Continue closes the page without the completion signal sent by the back and OK buttons.
		continueBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
        // Dispatching here lets a result arriving at an already open page update it, not only the
        // first launch.
        api.handleIntent(intent, this);
    }

    /**
     * 显示不同的支付状态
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
		LogUtils.dTag("guo..", "onPayFinish, errCode = " + resp.errCode);
		// Responses of any other type are ignored, leaving the panels' visibility untouched.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// Any nonzero errCode counts as failure and is reported as -1; only zero is success,
			// reported as 0.
			if (resp.errCode != 0) {
				PayResultCallbackInterface_Manager.getInstance().payResultCallback(-1);
				showPayResult(false);
			}else {
				PayResultCallbackInterface_Manager.getInstance().payResultCallback(0);
				showPayResult(true);
			}
		}
	}
}
