/*
 * Lets the user change one text value and save it as either their own display name or a remark
 * name for a friend. Which one depends on whether the starting intent carries a "uuid" extra. A
 * save click checks that the field is not empty and then sends one of two requests through the
 * shared HTTP client. Each request shows a wait dialog when it starts and hides it on success or
 * failure. Server code 0 reports success and closes the screen; any other code shows an error. A
 * clear icon next to the field appears only while the field has focus and holds text.
 */
package cn.sylato.activity.my.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.sylato.UBell.R;
import cn.sylato.UBell.databinding.ActivityMyAccountUpdateBinding;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.UpdateRemarkJsonBean;
import cn.sylato.bean.json.UpdateUserInfoJsonBean;
import cn.sylato.manager.UserManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.http.NewApiHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyAccountActivityUpdate extends BaseActivity implements View.OnClickListener {

    private ActivityMyAccountUpdateBinding binding;
    /**
     * Friend identifier taken from the intent; null selects the nickname path in onClick, any
     * other value selects the remark path.
     */
    private String uuid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_account_update);
        super.onCreate(savedInstanceState);
        binding = ActivityMyAccountUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        uuid = getIntent().getStringExtra("uuid");

        binding.saveBtn.setOnClickListener(this);
        setTitle(getString(R.string.change_username));
        initCleanInput();

    }

    /**
     * Sends the field text as the remark name for friend uuid. On code 0 it reports success and
     * finishes; otherwise it shows the response's "msg" string as the error.
     */
    private void updateRemark(){
        UpdateRemarkJsonBean updateRemarkJsonBean = new UpdateRemarkJsonBean();
        updateRemarkJsonBean.setFriend_remark_name(binding.nicknameEt.getText().toString());
        updateRemarkJsonBean.setFriends_uuid(uuid);
        NewApiHttpClient.getInstance().updateFriendRemark(MyAccountActivityUpdate.this, updateRemarkJsonBean, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissWaitDialog();
                // optInt yields 0 when "code" is absent, so a response with no code is handled as
                // success.
                int code = response.optInt("code");
                LogUtils.dTag("guo..", "updateRemark response:"+response.toString());
                if(code == 0) {
                    getHelper().showMessage(R.string.success);
                    finish();
                }else{
                    String msg = response.optString("msg");
                    getHelper().showMessage(msg);
                }
                super.onSuccess(statusCode, response);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dismissWaitDialog();
                LogUtils.dTag("guo..", "updateNickname onFailure:" + throwable.getMessage());
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * Sends the field text as the user's display name. On failure it shows the fail string
     * followed by ":" and the numeric server code, for example code 3 gives "<fail text>:3".
     */
    private void updateNickname(){
        UpdateUserInfoJsonBean bean = new UpdateUserInfoJsonBean();
        bean.setDisplay_name(binding.nicknameEt.getText().toString());
        NewApiHttpClient.getInstance().updateUserInfo(MyAccountActivityUpdate.this, bean, new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissWaitDialog();
                int code = response.optInt("code");
                LogUtils.dTag("guo..", "updateNickname response:"+response.toString());
                if(code == 0) {
                    // The locally cached user gets the new name only after the server accepted it,
                    // so other screens read it without refetching.
                    UserManager.getInstance().getUser().setUserNickName(binding.nicknameEt.getText().toString());
                    getHelper().showMessage(R.string.success);
                    finish();
                }else{
                    getHelper().showMessage(getString(R.string.fail)+":"+code);
                }
                super.onSuccess(statusCode, response);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dismissWaitDialog();
                LogUtils.dTag("guo..", "updateNickname onFailure:" + throwable.getMessage());
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (uuid == null){
            // StringUtils.isEmpty only rejects zero length, so a name made only of spaces is still
            // sent.
            if (StringUtils.isEmpty(binding.nicknameEt.getText().toString())){
                ToastUtils.showShort(R.string.username_nil);
            }else {
                updateNickname();
            }
        }else {
            if (StringUtils.isEmpty(binding.nicknameEt.getText().toString())){
                ToastUtils.showShort(R.string.remark_nil);
            }else {
                updateRemark();
            }

        }
    }

    /**
     * Wires the clear icon to the field's text and focus state.
     */
    private void initCleanInput(){

        // Setting empty text fires onTextChanged with length 0, which hides the icon again.
        binding.cleanImg.setOnClickListener(view -> binding.nicknameEt.setText(""));
        binding.nicknameEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当edittext集体内容发生改变时动态显示与隐藏X
                if (s.length() > 0) {
                    // INVISIBLE rather than GONE keeps the icon's layout space, so the field does
                    // not shift as text comes and goes.
                    binding.cleanImg.setVisibility(View.VISIBLE);
                } else {
                    binding.cleanImg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //设置集体焦点的改变事件
        binding.nicknameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the icon only if text is present; losing focus always hides
                // it, even with text.
                if (hasFocus) {
                    if (!binding.nicknameEt.getText().toString().equals("")) {
                        binding.cleanImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.cleanImg.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
