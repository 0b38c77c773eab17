/*
 * Parses a server JSON reply and, when its state is 1, opens alexa_app_url or lwa_fallback_url
 * with an ACTION_VIEW intent, chosen by isLocalAlexaClient.
 */
package com.sylato.alexa.alexaoauth2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
	
	/** 
	 * 判断是跳转本地alexa client(alexa_app_url)还是skill(lwa_fallback_url)
	 */
	public String toAlexaService(Activity act, boolean isLocalAlexaClient, String jsonStr) {
        
		try {
			JSONObject paramJson = new JSONObject(jsonStr);
			String lwa_fallback_url =  paramJson.optString("lwa_fallback_url");
			String alexa_app_url =  paramJson.optString("alexa_app_url");
			// A missing state counts as 0, so the reply is treated as not ready and its msg is
			// returned instead.
			int state = paramJson.optInt("state", 0);
			if(state == 1){
				Uri uri = null;
				Intent intent = null;
				if(isLocalAlexaClient) {
					uri = Uri.parse(alexa_app_url);
					intent = new Intent(Intent.ACTION_VIEW, uri);
					LogUtils.eTag("alexa_app_url", alexa_app_url);	
				} else {
					uri = Uri.parse(lwa_fallback_url);
					intent = new Intent(Intent.ACTION_VIEW , uri);
					LogUtils.eTag("lwa_fallback_url", lwa_fallback_url);
				}
				
				act.startActivity(intent);
				return "success";
			} else {
				// getString throws when msg is absent. That case and malformed JSON both fall to
				// the catch and give "", while an opened intent gives "success".
				String msg = paramJson.getString("msg");
				return msg;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
    }

}
