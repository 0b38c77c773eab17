/*
 * Runs the first registration step and two side flows from one screen. A phone number or email,
 * once the terms box is ticked, gets a temporary token from the server. An email then goes to a
 * captcha-image request and a phone number to a verification-code request, and either success
 * opens the matching next screen. On start the country label is filled from an IP-to-region lookup
 * that may take a second pass through a third-party URL, and the matching code is saved as
 * COUNTRYCODE. Amazon and Facebook login run through LoginAuthUtil, which calls back into this
 * activity. A guest support chat fetches guest IM credentials into the static Constant fields,
 * logs in to OpenIM and opens FeedbackActivity, waiting for the connection when needed.
 */
package cn.sylato.activity.register;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.CountryListActivity;
import cn.sylato.activity.MainActivity;
import cn.sylato.activity.WebActivity;
import cn.sylato.activity.feedback.Constant;
import cn.sylato.activity.feedback.FeedbackActivity;
import cn.sylato.activity.feedback.IMEvent;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.RegionJsonBean;
import cn.sylato.bean.json.RegisterJsonBean;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultImGuestInfo;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mv.ui.login.LoginActivity;
import cn.sylato.mv.ui.register.RegisterEmailMvActivity;
import cn.sylato.mv.ui.register.RegisterValidateMvActivity;
import cn.sylato.mv.utils.UbiaAppUtils;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.mvvm.utils.SPUtils;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.LoginAuthUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.DialogUtil;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.http.GsonHttpResponseHandler;
import com.http.HttpClient;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.country.Country;
import com.sylato.serverapi.type.UbiaApiType_GetTemporaryTokenRequest;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Implements LoginAuthResultCallBack so that LoginAuthUtil can report third-party login results
 * and show or hide this screen's wait dialog.
 */
public class RegisterNameActivity extends BaseActivity implements LoginAuthUtil.LoginAuthResultCallBack {

    public EditText regNameEdit;
    public Button regBtn;
    public Button regLoginBtn;
    public WebView webView;
    public ImageView gifView;
    public TextView countryTv;
    /**
     * Set by readyGetValidCode and read again inside the asynchronous response handlers, so those
     * handlers use whatever value it holds when the response arrives.
     */
    private String regName;
    /**
     * Shared client instance; getCaptchaCode and getValidCode put the temporary token pair on it
     * before their requests.
     */
    private HttpClient client = HttpClient.getInstance();
    /**
     * Created lazily by showWaitDialog and reused; registration requests, third-party login and
     * the IM flow all show and dismiss this same dialog.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog waitProgressDialog;

    /**
     * Filled and styled by initProtocolText; the protocol and privacy parts become clickable
     * links.
     */
    private SpannableString spanStringHead, spanStringProtocol, spanStringSplite, spanStringPrivacy;
    public TextView protocolTv, vscTv;
    public CheckBox protocolCb;

    private RequestContext requestContext;
    private LoginAuthUtil loginAuthUtil;

    String group_id;
    /**
     * Contact passed to FeedbackActivity as send_email_phone: null when the send_email_phone
     * preference is already set, otherwise the text accepted by the contact dialog.
     */
    String emailPhone;

    /**
     * Held in a field so the dialog's commit callback can dismiss it after valid input.
     */
    Dialog editVcsTipDialog;

    String userID;
    String tokenIM;
    String login_node;
    /**
     * IM instance returned by getIMGuestInfo; it is used to re-initialise OpenIM and is compared
     * with Constant.imInstance to decide whether a logged-in session must be replaced.
     */
    String mInstance;

    /**
     * Registered with IMEvent in onCreate and removed in onDestroy; it lets toFeedback wait for
     * the IM connection.
     */
    private MyOnConnListener myOnConnListener = new MyOnConnListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_register_name);
        super.onCreate(savedInstanceState);
        // Must run before initProtocolText and fillCountry, because both write to views that
        // findById looks up.
        findById();
        login_node = getHelper().getConfig("LOGIN_NODE");
        initProtocolText();
        // First lookup pass: with no content and no URL, ip2region is called with its flag false,
        // and a returned third-party URL may trigger the second pass.
        fillCountry(null, null);
        // Creates requestContext, which onResume uses, so it has to run here in onCreate, before
        // the first onResume.
        initAmazonLoginAuth();

        Glide.with(this)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(R.drawable.ubox_login_background)
                .into(gifView);

        // When isLanguageCns reports true, the Amazon and Facebook buttons are hidden; their click
        // handlers set in findById stay attached.
        if (UbiaUtil.isLanguageCns()) {
            findViewById(R.id.login_with_amazon).setVisibility(View.GONE);
            findViewById(R.id.f_login_button).setVisibility(View.GONE);
        }

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (null != countryTv) {
            countryTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Request code 111 is what onActivityResult checks to read the chosen country
                    // back.
                    startActivityForResult(new Intent(getApplicationContext(), CountryListActivity.class), 111);
                }
            });
        }

        vscTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the preference is already set, the contact dialog is skipped and the chat
                // starts with no contact; otherwise the user must enter one first.
                if (SPUtils.getInstance().getBoolean("send_email_phone", false)) {
                    emailPhone = null;
                    getIMGuestInfo();
                } else {
                    showEditVcsTipDialog();
                }
            }
        });

        // Needed so that a toFeedback call made before the IM connection is ready can finish on
        // onConnectSuccess.
        IMEvent.getInstance().addConnListener(myOnConnListener);
    }

    /**
     * Binds the views to fields and attaches the click handlers for registration, login and the
     * two third-party buttons.
     */
    private void findById() {
        regNameEdit = this.findViewById(R.id.reg_name_edit);
        regBtn = this.findViewById(R.id.reg_name_btn);
        regLoginBtn = this.findViewById(R.id.reg_login_btn);
        protocolTv = this.findViewById(R.id.protocol_tv);
        webView = this.findViewById(R.id.web_view);
        protocolCb = this.findViewById(R.id.show_protocol_cb);
        countryTv = this.findViewById(R.id.country_tv);
        vscTv = this.findViewById(R.id.tv_vcs);
        gifView = this.findViewById(R.id.gifView);


        regBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNextStep();
            }
        });

        regLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goLogin();
            }
        });

        findViewById(R.id.login_with_amazon).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loginWithAmazon();
            }
        });

        findViewById(R.id.f_login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginFacebook();
            }
        });
    }

    /**
     * The contact is accepted only if, after lowCaseAccount, it is 11 digits or passes
     * validateEmail; for example "12345678901" passes and "1234" shows the format error. The
     * untouched input, not the normalised one, is stored in emailPhone.
     */
    private void showEditVcsTipDialog() {
        editVcsTipDialog = DialogUtil.getInstance().showEditVcsTipDialog(this, getString(R.string.not_goto_vcs), null, new DialogUtil.DialogCallback() {
            @Override
            public void commit(String content) {
                String tempName = UbiaUtil.lowCaseAccount(content);
                if (!StringUtils.isEmpty(tempName)
                        && (StringUtils.isDigital(tempName) && tempName.length() == 11 || UbiaUtil.validateEmail(tempName))) {
                    // The dialog is dismissed only on valid input, so a rejected entry can be
                    // corrected in place.
                    editVcsTipDialog.dismiss();
                    emailPhone = content;
                    getIMGuestInfo();
                } else {
                    getHelper().showMessage(R.string.register_password_format_err);
                }
            }

            // The no-argument commit and cancel callbacks do nothing, so closing the dialog any
            // other way starts no chat.
            @Override
            public void commit() {

            }

            @Override
            public void cancel() {

            }
        });
    }


    /**
     * Builds the agreement line from four strings: a heading ending in a newline, a terms link, a
     * joining word and a privacy link. Any exception is printed and the line is left partly built.
     */
    private void initProtocolText() {
        try {
            spanStringHead = new SpannableString(getString(R.string.register_protocol_title) + "\n");
            spanStringProtocol = new SpannableString(getString(R.string.register_protocol_title_1));
            spanStringSplite = new SpannableString(getString(R.string.register_protocol_title_and));
            spanStringPrivacy = new SpannableString(getString(R.string.register_protocol_title_2));

            // Clicking this span opens the terms page; updateDrawState colours it blue and removes
            // the underline so it reads as a link.
            spanStringProtocol.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showTermService();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);
                    ds.setUnderlineText(false);
                }

            }, 0, spanStringProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spanStringPrivacy.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showPrivacy();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);
                    ds.setUnderlineText(false);
                }

            }, 0, spanStringPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // For Japanese the two links and joining word come first and the heading last, so the
            // sentence order fits that language.
            if (Locale.getDefault().getLanguage().equals("ja")) {
                protocolTv.append(spanStringProtocol);
                protocolTv.append(spanStringSplite);
                protocolTv.append(spanStringPrivacy);
                protocolTv.append(spanStringHead);
            } else {
                protocolTv.append(spanStringHead);
                protocolTv.append(spanStringProtocol);
                protocolTv.append(spanStringSplite);
                protocolTv.append(spanStringPrivacy);
            }

            // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans
            // and the links would not respond.
            protocolTv.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registration stops here with a tip until the terms checkbox is ticked.
     */
    public void goNextStep() {
        if (!protocolCb.isChecked()) {
            getHelper().showMessage(R.string.register_protocol_tip);
            return;
        }
        readyGetValidCode();
    }


    /**
     * The event is posted and the intent built first; a rapid second tap then returns before
     * LoginActivity is started and this screen is finished.
     */
    public void goLogin() {
        RxBus.getDefault().postSticky(ConstantsEvent.LOGIN_REG_SHOWUSER_EVENT);
        Intent intent = new Intent();
        intent.setClass(RegisterNameActivity.this, LoginActivity.class);

        if (UbiaUtil.isDoubleClick()) return;
        startActivity(intent);
        finishActivity();

    }


    /**
     * 初始化amazon api
     */
    private void initAmazonLoginAuth() {
        requestContext = RequestContext.create(this);
        loginAuthUtil = new LoginAuthUtil();
        loginAuthUtil.setLoginAuthResultCallBack(this);
        loginAuthUtil.initAmazonLoginAuth(this.getApplicationContext(), requestContext);
        // Facebook login is set up here too, with a null first argument and true, and both
        // providers report back through this activity's callbacks.
        loginAuthUtil.initFacebookLoginAuth(null, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Login with Amazon RequestContext has to be resumed so that the SDK can hand
        // authorisation results to its listener when the user comes back to the app.
        requestContext.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Every pause sets the application-wide background flag to true.
        UbiaApplication.isBackgroundRun = true;
    }


    public void loginWithAmazon() {
        // isDoubleClick throttles repeated taps so one press starts only one login.
        if (UbiaUtil.isDoubleClick()) return;
        loginAuthUtil.loginAmazon();
    }

    public void loginFacebook() {
        if (UbiaUtil.isDoubleClick()) return;
        loginAuthUtil.loginFacebook(this);
    }


    public void showTermService() {

        // The URL resource is a format string, and "ubox" fills its placeholder before WebActivity
        // receives it as the url extra with a title.
        String termService = String.format(getString(R.string.term_service_url), "ubox");
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", termService);
        intent.putExtra("title", getString(R.string.register_protocol_title_1));
        // The double-click check comes after the intent is built, so a throttled tap just drops
        // the intent.
        if (UbiaUtil.isDoubleClick()) return;
        startActivity(intent);

    }

    public void showPrivacy() {
        String privacy = String.format(getString(R.string.privacy_url), "ubox");
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", privacy);
        intent.putExtra("title", getString(R.string.register_protocol_title_2));
        if (UbiaUtil.isDoubleClick()) return;
        startActivity(intent);

    }


    /**
     * Reads and normalises the account. Any all-digit string counts as a phone number here, with
     * no length check unlike the contact dialog, and anything else must pass validateEmail.
     */
    private void readyGetValidCode() {
        regName = UbiaUtil.lowCaseAccount(regNameEdit.getText().toString());
        if (StringUtils.isEmpty(regName)) {
            getHelper().showMessage(R.string.reset_account_null);
            return;
        }
        boolean is_tel = StringUtils.isDigital(regName);
        boolean is_email = UbiaUtil.validateEmail(regName);

        if (is_tel || is_email) {
            requestTemporaryTokenAndRegister();
        } else {
            getHelper().showMessage(R.string.register_password_format_err);
        }
    }


    /**
     * Shows the wait dialog, then requests a temporary token on the io scheduler and handles the
     * reply on the main thread. On success the dialog stays up and the next request's handler
     * dismisses it.
     */
    private void requestTemporaryTokenAndRegister() {

        UbiaApiType_GetTemporaryTokenRequest req = new UbiaApiType_GetTemporaryTokenRequest();
        showWaitDialog();
        ServerApiClient.getApiService().callGetTemporaryToken(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-zero code or empty data dismisses the wait dialog and shows a
                    // failure message.
                    if (null != response && response.getCode() == 0) {
                        if (null != response.getData()) {
                            LogUtils.dTag("dbg..", "requestTemporaryToken response:" + response.getText());
                            String access_token = response.getData().token;
                            String access_token_secret = response.getData().token_secret;
                            // Chooses the next request from regName as it is when the token
                            // arrives: an email goes to getCaptchaCode, anything else to
                            // getValidCode.
                            if (UbiaUtil.validateEmail(regName)) {
                                getCaptchaCode(access_token, access_token_secret, client);
                            } else {
                                getValidCode(access_token, access_token_secret, client);
                            }
                            // Returning here keeps the wait dialog open for the chained request
                            // instead of reaching the failure message below.
                            return;
                        }

                    }
                    dismissWaitDialog();
                    getHelper().showMessage(R.string.register_fail);

                }, throwable -> {
                    // Error text containing "certificate" shows a network toast and reports device
                    // info, text containing "hostname" shows only the toast, and any other error
                    // shows the failure message with the text.
                    dismissWaitDialog();
                    String message = throwable.getMessage();
                    if (null != message && message.contains("certificate")) {
                        try {
                            showToastTip(getString(R.string.login_neterror));
                            NewApiHttpClient.getInstance().sendMobileInfo(this, "requestTempToken", regName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (null != message && message.contains("hostname")) {
                        showToastTip(getString(R.string.login_neterror));

                    } else {
                        getHelper().showMessage(getString(R.string.register_fail) + "：" + message);
                    }
                    LogUtils.dTag("dbg..", "TemporaryToken onFailure:," + message);
                });
    }


    /**
     * Sets the token pair on the client and asks for a verification image. The request carries the
     * account, the token, type 1, app "ubox" and the current time in milliseconds as its code.
     */
    private void getCaptchaCode(final String access_token, final String access_token_secret, final HttpClient client) {
        client.setToken(access_token, access_token_secret);
        RegisterJsonBean jsonBean = new RegisterJsonBean();
        jsonBean.setAccount(regName);
        jsonBean.setToken(access_token);
        jsonBean.setType(1);
        jsonBean.setApp("ubox");
        jsonBean.setCode(System.currentTimeMillis() + "");
        // Mode is set to 1 only for an all-digit account; otherwise it keeps whatever
        // RegisterJsonBean starts with.
        if (StringUtils.isDigital(regName)) {
            jsonBean.setMode(1);
        }
        NewApiHttpClient.getInstance().getVerificationImage(this, jsonBean, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("dbg..", "getMobileVerificationCode response:" + response);
                dismissWaitDialog();
                String strJson = response.toString();

                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    // Each known code is checked in turn: 0 opens the email step with the name,
                    // temporary token and captcha image; 20003, 10005 and 10004 show their own
                    // messages; any other code shows nothing. Parse errors are swallowed after the
                    // dialog has already been dismissed.
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        RegisterJsonBean.Resp regs = new Gson().fromJson(strJson, RegisterJsonBean.Resp.class);
                        String captcha = regs.getData().getImg();
                        Intent intent = new Intent();
                        intent.putExtra("name", regName);
                        intent.putExtra("tempToken", access_token);
                        intent.putExtra("captcha", captcha);
                        // isXega selects which email-step activity gets the captcha; both receive
                        // the same three extras.
                        if (UbiaAppUtils.isXega()) {
                            intent.setClass(RegisterNameActivity.this, RegisterEmailActivity.class);
                        } else {
                            intent.setClass(RegisterNameActivity.this, RegisterEmailMvActivity.class);
                        }
                        if (UbiaUtil.isDoubleClick()) return;
                        startActivity(intent);
                    }
                    if (code == 20003) {
                        getHelper().showMessage(R.string.register_exist_tip);
                    }
                    if (code == 10005) {
                        getHelper().showMessage(R.string.register_password_format_err);
                    }
                    if (code == 10004) {
                        getHelper().showMessage(R.string.chekcode_send_failure);
                    }

                } catch (Exception e) {

                }
            }

            // A failure here dismisses the wait dialog, shows a message and logs.
            @Override
            public void onFailure(Throwable error) {
                dismissWaitDialog();
                getHelper().showMessage(RegisterNameActivity.this.getString(R.string.register_fail) + "：" + error.getMessage());
                LogUtils.dTag("dbg..", "getMobileVerificationCode onFailure:" + error);
            }
        });

    }


    /**
     * Requests the verification code. This is reached when regName failed the email check, which
     * after readyGetValidCode normally means it is all digits, so the mode set to 0 is normally
     * changed to 1 below.
     */
    private void getValidCode(final String access_token, final String access_token_secret, final HttpClient client) {
        client.setToken(access_token, access_token_secret);
        RegisterJsonBean jsonBean = new RegisterJsonBean();
        jsonBean.setAccount(regName);
        jsonBean.setToken(access_token);
        jsonBean.setType(1);
        jsonBean.setMode(0);
        jsonBean.setApp("ubox");
        if (StringUtils.isDigital(regName)) {
            jsonBean.setMode(1);
        }
        NewApiHttpClient.getInstance().getVerificationCode(this, jsonBean, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("dbg..", "getMobileVerificationCode response:" + response);
                dismissWaitDialog();
                // Only an HTTP 200 body is inspected: code 0 opens RegisterValidateMvActivity with
                // the name, 20000, 20003 and 10012 show their messages, and other codes are
                // silent.
                if (statusCode == 200) {
                    int code = response.optInt("code");
                    if (code == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("name", regName);
                        intent.setClass(RegisterNameActivity.this, RegisterValidateMvActivity.class);
                        if (UbiaUtil.isDoubleClick()) return;
                        startActivity(intent);
                    } else if (code == 20000) {
                        getHelper().showMessage(R.string.reset_account_null);
                    } else if (code == 20003) {
                        getHelper().showMessage(R.string.register_exist_tip);
                    } else if (code == 10012) {
                        getHelper().showMessage(R.string.register_password_mobile_err);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error, String responseString) {
                dismissWaitDialog();
                getHelper().showMessage(RegisterNameActivity.this.getString(R.string.register_fail) + "：" + responseString);

                // If the error message contains "certificate", device info is reported with the
                // step name and account; otherwise a second failure message with the error text is
                // shown.
                if (error.getMessage() != null && error.getMessage().contains("certificate")) {
                    NewApiHttpClient.getInstance().sendMobileInfo(RegisterNameActivity.this, "getValidCode", regName);
                } else {
                    getHelper().showMessage(RegisterNameActivity.this.getString(R.string.register_fail) + "：" + error.getMessage());
                }
                LogUtils.dTag("dbg..", "getValidCode onFailure:" + responseString + "," + error.getMessage() + ",statusCode=" + statusCode);
            }
        });
    }


    /**
     * Request code 111 with RESULT_OK carries the chosen country as JSON in the "country" extra;
     * every other result goes to the Facebook callback manager so a Facebook login can finish.
     */
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        if (arg0 == 111 && arg1 == RESULT_OK) {
            Country country = Country.fromJson(arg2.getStringExtra("country"));
            countryTv.setText(country.name);
            // Maps the newly shown name back to its code and saves COUNTRYCODE, which GuestSession
            // later sends.
            getCountryCode();
        }else {
            loginAuthUtil.getCallbackManager().onActivityResult(arg0, arg1, arg2);
        }
    }

    @Override
    protected void onDestroy() {

        Country.destroy();

        // Removing the listener stops IMEvent from calling toFeedback on this activity after it is
        // destroyed.
        IMEvent.getInstance().removeConnListener(myOnConnListener);

        super.onDestroy();
    }

    @Override
    public void showWaitDialog() {
        if (progressDialog == null) {
            progressDialog = (new DialogUtil()).showProgressDialog(this, getString(R.string.com_wait));
        }
        progressDialog.show();
    }

    @Override
    public void dismissWaitDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first hides a visible web view and returns false without calling super; otherwise
        // ActivityManager's finishActivity runs and the key still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (webView.getVisibility() == View.VISIBLE) {
                webView.setVisibility(View.GONE);
                return false;
            }
            ActivityManager.getAppManager().finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs in up to two passes. The first pass (json and url null, flag false) may return a
     * country code or a third-party URL. A URL sends parseRegion to fetch it and call back with
     * the fetched body and that URL (flag true). Because url is then non-null, the second pass
     * never starts a third.
     */
    private void fillCountry(String json, String url) {
        RegionJsonBean regionJsonBean = new RegionJsonBean();
        regionJsonBean.setLang(Locale.getDefault().getLanguage());
        regionJsonBean.setUrl(url);
        regionJsonBean.setContent(json);
        NewApiHttpClient.getInstance().ip2region(this, url != null, regionJsonBean, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {

                    LogUtils.dTag("dbg..", "ip2region resp:" + response.toString());

                    RegionJsonBean.Resp regs = new Gson().fromJson(response.toString(), RegionJsonBean.Resp.class);
                    String country_code = regs.getData().getCountry_code();
                    String third_party_url = regs.getData().getThird_party_url();

                    if (!StringUtils.isEmpty(country_code)) {
                        String[] codes = getResources().getStringArray(R.array.country_code_list);
                        String[] names = getResources().getStringArray(R.array.country_name_list);
                        String text = null;
                        // country_code_list and country_name_list are parallel arrays: a code
                        // equal, ignoring case, to entry i selects name i, so "us" would match
                        // "US".
                        for (int i = 0; i < codes.length; i++) {
                            if (country_code.equalsIgnoreCase(codes[i])) {
                                text = names[i];
                                break;
                            }
                        }
                        // If no code matches, text stays null and the label is cleared;
                        // getCountryCode then finds no name and saves nothing.
                        countryTv.setText(text);
                        getCountryCode();
                        return;
                    }

                    // The third-party URL is followed only when no country code came back and this
                    // is the first pass.
                    if (!StringUtils.isEmpty(third_party_url) && url == null) {
                        parseRegion(third_party_url);
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        });
    }

    /**
     * Fetches the third-party region URL and passes the raw body back to fillCountry for the
     * second pass; failures only reach the superclass handler.
     */
    private void parseRegion(String url) {

        NewApiHttpClient.getInstance().getParseRegion(this, url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // new String(byte[]) decodes with the platform default charset.
                    String resp = new String(responseBody);
                    LogUtils.dTag("dbg..", "parseRegion resp:" + resp);
                    fillCountry(resp, url);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                super.onSuccess(statusCode, headers, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    /**
     * The shown country name is mapped to its country number (its 1-based position in
     * country_code_list), saved as uppercase hex; for example, China (49) becomes "31". If no
     * name matches, nothing is saved.
     */
    private void getCountryCode() {
        // Matches the label text exactly against country_name_list and uses the code at the same
        // index; any exception is printed and nothing is saved.
        try {
            String[] names = getResources().getStringArray(R.array.country_name_list);
            String[] codes = getResources().getStringArray(R.array.country_code_list);

            String country = countryTv.getText().toString();
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(country)) {
                    String code = Integer.toHexString(StringUtils.getCurrentLocaltionISOCountryCodeNumber(codes[i])).toUpperCase();
                    getHelper().saveConfig("COUNTRYCODE", code);
                    LogUtils.dTag("dbg..", "getCountryCode:" + code);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * The token callback is unused; navigation is driven by OnLoginAuthResult.
     */
    @Override
    public void OnLoginAuthToken(String accessToken, String openUID) {

    }

    @Override
    public void OnLoginAuthResult(int isAWS, AuthError ae) {
        // Any non-negative result opens MainActivity with the result as isFormLogin, and this
        // screen stays on the stack. A RESULT_FAIL with an AuthError shows the error's localised
        // text.
        if (isAWS >= 0) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isFormLogin", isAWS);
            if (UbiaUtil.isDoubleClick()) return;
            startActivity(intent);
        }
        if (isAWS == LoginAuthUtil.RESULT_FAIL && ae != null) {
            // runOnUiThread lets the message be shown from the main thread whichever thread
            // LoginAuthUtil calls back on.
            runOnUiThread(new Runnable() {
                public void run() {
                    LogUtils.dTag("dbg..", "OnLoginAuthResult:" + ae.getLocalizedMessage());
                    getHelper().showMessageLong(ae.getLocalizedMessage());
                }
            });
        }
    }

    @Override
    public void OnLoginLoadShow(String msg) {
        // The message text is ignored; only the shared wait dialog is shown.
        showWaitDialog();
    }

    @Override
    public void OnLoginLoadDismiss() {
        dismissWaitDialog();
    }

    ////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////连接openime进入实时咨询界面//////////////////////////////
    private void loginIM() {
        // Logs in with the Constant.userID and Constant.tokenIM that getIMGuestInfo stored. On
        // success a group in state "created" first gets a guest session, and any other state goes
        // straight to toFeedback; on error the wait dialog is dismissed.
        OpenIMClient.getInstance().login(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                Log.i("imlog", "Login code = " + code + " error " + error);
                dismissWaitDialog();
            }

            @Override
            public void onSuccess(String result) {
                Log.i("imlog", "loginIM uid = " + OpenIMClient.getInstance().getLoginUserID());
                Log.i("imlog", "loginIM status = " + OpenIMClient.getInstance().getLoginStatus());
                Constant.isUser = false;

                if ("created".equals(Constant.Guest_Groups_State)) {
                    GuestSession();
                } else {
                    toFeedback();
                }
            }
        }, Constant.userID, Constant.tokenIM);
    }


    /**
     * Looks up guest IM details by the device id. onStart shows the wait dialog, a reply with data
     * fills the static Constant fields and mInstance, and a reply without data or a failure
     * dismisses the dialog.
     */
    private void getIMGuestInfo(){
        Map<String, String> map = new LinkedHashMap<>();
        map.put("guest_id", UbiaAppUtils.getDeviceIdByApp());
        Log.d("dbg..", "guest_id :" + UbiaAppUtils.getDeviceIdByApp());

        NewApiHttpClient.getInstance().getIMGuestInfo(this, map, new GsonHttpResponseHandler<ResultImGuestInfo>() {
            @Override
            public void onSuccess(int statusCode, ResultBase<ResultImGuestInfo> result) {
                if (result.getData() != null) {
                    Log.d("dbg..", "getIMGuestInfo response:" + result.getData().toString());

                    Constant.tokenIM = result.getData().getToken();
                    Constant.userID = result.getData().getOpenim_user_id();
                    Constant.openim_api_url = result.getData().getOpenim_api_url();
                    Constant.openim_ws_url = result.getData().getOpenim_ws_url();
                    mInstance = result.getData().getIm_instance();

                    // Group state and id change only when group info is present; otherwise the
                    // Constant values from an earlier call are kept.
                    if (result.getData().getUbia_group_info() != null) {
                        Constant.Guest_Groups_State = result.getData().getUbia_group_info().getState();
                        Constant.groupID = result.getData().getUbia_group_info().getOpenim_group_id();
                    }

                    // Unless the login status is 3, OpenIM is uninitialised, initialised for
                    // mInstance and logged in again. At status 3 a different instance is logged
                    // out and rebuilt, and the same instance goes straight to feedback.
                    if (OpenIMClient.getInstance().getLoginStatus() != 3) {

                        OpenIMClient.getInstance().unInit();
                        IMEvent.getInstance().initOpenIM(null, mInstance);
                        loginIM();

                    } else {

                        if (!mInstance.equals(Constant.imInstance)) {
                            retryLogoutIM();
                        } else {
                            toFeedback();
                        }
                    }
                } else {
                    dismissWaitDialog();
                }
            }

            @Override
            public void onFailure(String errorMessage, Throwable e) {
                Log.d("dbg..", "getIMGuestInfo onFailure:" + e);
                dismissWaitDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }
        });

    }

    /**
     * Opens a guest session with the saved COUNTRYCODE, the group id, Constant.imInstance and the
     * device model. Any success reply, whatever its content, marks the state "service_in_progress"
     * and continues to feedback.
     */
    private void GuestSession() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("country_code", getHelper().getConfig("COUNTRYCODE"));
        map.put("group_id", Constant.groupID);
        map.put("im_instance", Constant.imInstance);
        map.put("mobile_model", DeviceUtils.getModel());

        NewApiHttpClient.getInstance().getIMGuestSession(this, map, new GsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, ResultBase result) {
                Log.d("dbg..", "getIMGuestSession response:" + result);
                Constant.Guest_Groups_State = "service_in_progress";
                toFeedback();
            }

            @Override
            public void onFailure(String errorMessage, Throwable e) {
                Log.d("dbg..", "getIMGuestSession onFailure:" + e.toString());
                dismissWaitDialog();
            }
        });
    }

    /**
     * Logs out the current IM user; on success OpenIM is uninitialised, initialised for mInstance
     * and logged in again. On error only a log line is written and no login follows.
     */
    private void retryLogoutIM() {
        OpenIMClient.getInstance().logout(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                Log.i("imlog", "logoutIM logout");
            }

            @Override
            public void onSuccess(String result) {
                Log.i("imlog", "logoutIM onSuccess");
                OpenIMClient.getInstance().unInit();
                IMEvent.getInstance().initOpenIM(null, mInstance);
                loginIM();
            }
        });
    }


    /**
     * Set by toFeedback when the IM connection is not ready; onConnectSuccess reads it to finish
     * the navigation once.
     */
    private boolean isToFeedback = false;
    private class MyOnConnListener implements OnConnListener {

        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnectSuccess() {
            // Retries the pending navigation and then clears the flag, so a later reconnect does
            // not open the feedback screen again.
            if (isToFeedback) {
                toFeedback();
                isToFeedback = false;
            }
        }

        @Override
        public void onConnectFailed(long code, String error) {

        }

        @Override
        public void onKickedOffline() {

        }

        @Override
        public void onUserTokenExpired() {

        }
    }

    private void toFeedback() {
        // Opens FeedbackActivity only when connectState is 1, passing the group id, the contact
        // (possibly null) and kufu 1, and then dismisses the wait dialog. Otherwise the dialog
        // stays shown while it waits for the connection.
        if (IMEvent.getInstance().connectState == 1) {
            //跳转
            Bundle bundle = new Bundle();
            bundle.putString("group_id", Constant.groupID);
            bundle.putString("send_email_phone",emailPhone);
            bundle.putInt("kufu", 1);
            Intent intent = new Intent(this, FeedbackActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);

            dismissWaitDialog();
        } else {
            // not connected yet: open feedback once the IM connection succeeds
            isToFeedback = true;
        }
    }

}
