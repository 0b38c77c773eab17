/*
 * Runs the first step of a password reset for an all-digit or email account, with the account and
 * code fields on a one-page ViewPager. The resend button fetches a temporary token over RxJava.
 * getValidCode stores that token on the shared HttpClient and asks for a code, while
 * updateSendButton starts a 60-second countdown on the handler. The next button sends the typed
 * code and the stored token to validVerificationCode. On success, goNextStep opens
 * ResetPasswordInputActivity with the account and the mode field, which the next button,
 * getValidCode and goNextStep all share.
 */
package cn.sylato.activity.resetPassword;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.RegisterJsonBean;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.ViewPagerAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.http.HttpClient;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.serverapi.type.UbiaApiType_GetTemporaryTokenRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class    ResetPasswordMainActivity extends BaseActivity {
    public ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private List<View> lists = new ArrayList<>();
    public String account;
    private TextView validateBtn;
    /**
     * Singleton client that getValidCode loads with the temporary token and validVerificationCode
     * reads it back from, so checking a code depends on a token having been fetched first.
     */
    private HttpClient client = HttpClient.getInstance();
    /**
     * Seconds left on the resend countdown: updateSendButton sets it to 60, each handler tick
     * lowers it, and it ends at -1 after the tick that shows 0.
     */
    private int count;
    /**
     * 1 for an all-digit account and 0 otherwise, but only assigned when the next button is
     * pressed; before that it keeps its default 0.
     */
    private int mode;
    private int screenWidth;
    private int currentItem;
    // Counts the resend button down once per second until it is enabled again
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            validateBtn.setText(String.format(getString(R.string.register_validate_count), count));
            // The next tick is queued before the zero check so that stopCount's removeMessages
            // cancels it; if queued after stopCount, the loop would run on past zero into negative
            // counts. Starting from 60, the label shows 60 down to 0 over 61 ticks, then stopCount
            // restores the plain label.
            handler.sendEmptyMessageDelayed(0, 1000);
            if(count==0){
                stopCount();
            }
            count--;
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_password_reset);
        super.onCreate(savedInstanceState);
        findById();
        setTitle(getString(R.string.login_reset));
        initViewPagerView();
    }

    private void findById() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    private void initViewPagerView() {
        // Only one page is inflated, so the pager holds a single view.
        View view = getLayoutInflater().inflate(R.layout.reset_password_account, null);
        initView(view);
        lists.add(view);
        adapter = new ViewPagerAdapter(lists);
        viewPager.setAdapter(adapter);
    }

    private void initView(View view) {
        // The caller's account prefills the field; without that extra the field starts empty.
        account = getIntent().getStringExtra("account");
        final EditText accountEt = (EditText) view.findViewById(R.id.account_et);
        accountEt.setText(account);
        final ImageView cleanImg = (ImageView) view.findViewById(R.id.clean_img);
        accountEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon is shown only while the account field has focus.
                if (hasFocus) {
                    cleanImg.setVisibility(View.VISIBLE);
                } else {
                    cleanImg.setVisibility(View.INVISIBLE);
                }
            }
        });

        cleanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountEt.setText("");
            }
        });

        validateBtn = (TextView) view.findViewById(R.id.phone_validate_btn);
        final EditText validateEt = (EditText) view.findViewById(R.id.phone_validate_et);
        final Button nextBtn = (Button) view.findViewById(R.id.reset_phone_next_btn);

        validateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is lowercased before the checks; an empty field shows the
                // empty-account message, and only all-digit accounts or valid email addresses
                // reach the token request.
                final String account = UbiaUtil.lowCaseAccount(accountEt.getText().toString());
                if (account.equals("")) {
                    getHelper().showMessage(R.string.reset_account_null);
                } else if (StringUtils.isDigital(account) || UbiaUtil.validateEmail(account)) {
                    // Focus moves to the code field so the code can be typed in as soon as it
                    // arrives.
                    validateEt.setFocusable(true);
                    validateEt.setFocusableInTouchMode(true);
                    validateEt.requestFocus();
                    requestTemporaryTokenAndRegister(account);
                } else {
                    getHelper().showMessage(R.string.reset_mail_err);
                }
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = UbiaUtil.lowCaseAccount(accountEt.getText().toString());
                if (StringUtils.isEmpty(account)) {
                    getHelper().showMessage(R.string.reset_account_null);
                } else if (StringUtils.isEmpty(validateEt.getText().toString())) {
                    getHelper().showMessage(getString(R.string.reset_ver_code_null),true);
                } else {
                    if (StringUtils.isDigital(account)) {
                        mode=1;
                    } else {
                        mode = 0;
                    }
                    validVerificationCode(account, validateEt.getText().toString());
                }
            }
        });
    }

    private void stopCount() {
        validateBtn.setEnabled(true);
        // Shows the countdown string with its "(%d)" placeholder cut out, so the label is only
        // clean if the resource holds exactly that text.
        validateBtn.setText(getString(R.string.register_validate_count).replace("(%d)", ""));
        // Drops any queued tick so no further countdown updates run.
        handler.removeMessages(0);
    }

    private void requestTemporaryTokenAndRegister(String account) {
        UbiaApiType_GetTemporaryTokenRequest request =
                new UbiaApiType_GetTemporaryTokenRequest();
        showWaitDialog();
        ServerApiClient.getApiService().callGetTemporaryToken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissWaitDialog();
                    // Only code 0 with data goes on; any other reply just closes the dialog, with
                    // no message and no countdown.
                    if (response != null && response.getCode() == 0) {
                            if (response.getData() != null) {
                                LogUtils.dTag("reset..", "requestTemporaryToken response:" + response.getText());
                                getValidCode(account, response.getData().token, response.getData().token_secret);
                                // The countdown starts as soon as the code request is sent, not
                                // when it is answered; getValidCode stops it again if the server
                                // replies with a non-zero code.
                                updateSendButton(account);
                            }
                    }
                }, e -> {
                    dismissWaitDialog();
                    getHelper().showMessageLong(R.string.no_network);
                });
    }

    private void getValidCode(final String account, String token, String app_secret) {
        // Keeps the temporary token on the shared client for the later call to
        // validVerificationCode.
        client.setToken(token, app_secret);
        RegisterJsonBean bean = new RegisterJsonBean();
        bean.setAccount(account);
        bean.setToken(token);
        bean.setType(2);
        // The field reflects the last next-button press, or 0 if there was none, and an all-digit
        // account is then forced to 1 whatever the field holds.
        bean.setMode(mode);
        bean.setApp("ubox");
        if (StringUtils.isDigital(account)) {
            bean.setMode(1);
        }
        NewApiHttpClient.getInstance().getVerificationCode(this, bean, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("reset..", "getMobileVerificationCode response:" + response);
                // Only an HTTP 200 reply with a non-zero code is acted on; code 0 leaves the
                // countdown running.
                if (statusCode == 200) {
                    int code = response.optInt("code");
                    if (code != 0) {
                        // A non-zero code stops the countdown and restores the send label; four
                        // codes each show their own message, and any other code ends silently.
                        stopCount();
                        validateBtn.setText(R.string.register_validate_send);
                        if (code == 20002) {
                            getHelper().showMessage(R.string.my_friend_add_exist);
                            return;
                        }
                        if (code == 20003) {
                            getHelper().showMessage(R.string.register_exist_tip);
                            return;
                        }
                        if (code == 10012) {
                            getHelper().showMessage(R.string.login_fail_noexist);
                            return;
                        }
                        if (code == 10005) {
                            getHelper().showMessage(R.string.email_format_error);
                            return;
                        }
                        return;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable throwable, String responseString) {
                // Failures are only logged, and the countdown keeps running.
                LogUtils.dTag("reset..", "getMobileVerificationCode onFailure:" + responseString);
            }

        });
    }

    private void updateSendButton(String account) {
        // Locks the button for 60 seconds; the first tick arrives one second later.
        count = 60;
        validateBtn.setText(String.format(getString(R.string.register_validate_count), count));
        validateBtn.setEnabled(false);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    public void validVerificationCode(final String account,String etCode) {
        RegisterJsonBean bean = new RegisterJsonBean();
        bean.setAccount(account);
        // Reads the token that getValidCode stored, so a code must have been requested before this
        // call can pass.
        bean.setToken(client.getToken());
        bean.setCode(etCode);
        bean.setType(2);
        bean.setApp("ubox");
        NewApiHttpClient.getInstance().validVerificationCode(this, bean, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("reset..", "validVerificationCode response:" + response + ".statusCode=" + statusCode);
                if (statusCode == 200) {
                    // A non-zero code shows the validation error and stays on this screen; code 0
                    // moves on to the next step.
                    if (response.optInt("code")!=0) {
                        getHelper().showMessage(getString(R.string.reset_validate_err),true);
                    } else {
                        goNextStep(account);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, JSONObject errorResponse) {
                e.printStackTrace();
                getHelper().showMessageLong(R.string.login_neterror);
            }

        });
    }

    public void goNextStep(String account) {
        // The intent is built before the double-click check, and taps that the check flags are
        // dropped without starting the activity.
        Intent intent = new Intent(ResetPasswordMainActivity.this, ResetPasswordInputActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("type",mode);
        if (UbiaUtil.isDoubleClick())
            return;
        startActivity(intent);
    }

}
