/*
 * Handles an incoming deep link. When the URI has a linkstate query parameter, it is treated as an
 * account-linking result: the state is shown, and the button reports a bound flag to the server
 * through alexaStatus and then closes the screen. Any other URI is forwarded and the activity
 * finishes at once. It goes to HandleLinkUtil when its host is the fixed app-link host, and to
 * WebActivity as a page URL otherwise.
 */
package com.sylato.alexa.alexaoauth2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sylato.activity.WebActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.AlexaJsonBean;

import com.blankj.utilcode.util.LogUtils;
import com.http.NewApiHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.util.HandleLinkUtil;

import org.json.JSONObject;

/**
 * OAuth page jump
 */
public class LinkActivity extends BaseActivity {
	private Button btn1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_link2);
		

         Intent appLinkIntent = getIntent();
         String appLinkAction = appLinkIntent.getAction();
         Uri appLinkData = appLinkIntent.getData();
        LogUtils.d("guo..", "appLinkData=" + appLinkData);
        // A launch without a data URI makes getQueryParameter throw here. The catch below only
        // prints the exception, so the screen stays open with its layout unchanged.
        try{
       	 String STATE=appLinkData.getQueryParameter("linkstate");
         
         if(STATE != null){
        	 String appLinkRELSULT=appLinkData.getQueryParameter("linkreuslt");
        	 String appLinkRESULTERROR=appLinkData.getQueryParameter("inkresulterror");
        	 String appLinkSTATE=appLinkData.getQueryParameter("state");
        	 TextView tv = (TextView)findViewById(cn.sylato.UBell.R.id.textView2);
        	 tv.setText(STATE);
			// The success hint in textView stays visible only for the exact value "sucessed". Any
			// other state text hides it.
			if (!STATE.equals("sucessed")) {
				this.findViewById(cn.sylato.UBell.R.id.textView).setVisibility(View.GONE);
			}
        	 
        	btn1 = (Button)this.findViewById(cn.sylato.UBell.R.id.button1);
			btn1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Sends 1 for that same exact value and 0 otherwise, then finishes without
					// waiting for the request to return.
					alexaStatus(STATE.equals("sucessed") ? 1 : 0);
					finish();
				}
			});
         } else {
        	 LogUtils.dTag("LinkActivity", "处理外部跳转: " + appLinkData.toString());
        	 String str = appLinkData.toString();
        	 String host = appLinkData.getHost();
        	 if ("applink.ubianet.com".equals(host)) {
        		 HandleLinkUtil.handleUniversalLink(this, str);
        		 finish();
        	 } else {
    			Intent intent = new Intent(this, WebActivity.class);
    			intent.putExtra("url", str);
    			intent.putExtra("title", "");
    			startActivity(intent);
    			finish();
        	 }
         }
         
        }catch(Exception e){
        	e.printStackTrace();
        }
	}

	/**
	 * Posts the bound flag together with the stored TOKEN config value. Both callbacks only
	 * dismiss the wait dialog, so the outcome of the request does not change the screen.
	 */
	private void alexaStatus(int is_bound) {
		AlexaJsonBean.Alexa ba = new AlexaJsonBean().new Alexa();
		ba.setIs_bound(is_bound);
		ba.setToken(getHelper().getConfig("TOKEN"));
		NewApiHttpClient.getInstance().alexaAccountStatus(this, ba, new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
            	LogUtils.dTag("guo..", "alexaStatus response:" + response.toString());
            	dismissWaitDialog();
            	response.optInt("code");
            }

            @Override
            public void onFailure(Throwable error, JSONObject errorResponse) {
            	dismissWaitDialog();
            }

        });
	}
}
