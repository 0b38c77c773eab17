/*
 * Runs a support screen with two pages, a ticket form and a web list, and fills in contact details
 * and a chat shortcut for the current product. onCreate reads the intent extras and builds the
 * pager, then calls getTickerInfo to resolve a group id and a ticket id. These come from the
 * static Constants values, from SharedPreferences keyed by product id, or from a server request.
 * getSobotToken then reuses or refreshes a chat token, and queryAgent shows the chat icon when an
 * agent belongs to the resolved group. Alongside this, getSupportInfo fills the contact views both
 * here and in the TicketFragment. The static Kefu_groupid and Kefu_typeid fields are the state
 * these steps share, and they outlive any one instance.
 */
package cn.sylato.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.base.Constants;
import cn.sylato.bean.json.SupportInfo;
import cn.sylato.bean.json.sobot.AgentBean;
import cn.sylato.bean.json.sobot.ProductInfo;
import cn.sylato.bean.json.sobot.TokenBean;
import cn.sylato.fragment.TicketFragment;
import cn.sylato.fragment.WebFragment;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.MainTabAdapter;
import cn.sylato.widget.NoScrollViewPager;

import com.cysatec.Device;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.http.NewApiHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the two tab headers and the chat icon. Its public
 * static Kefu_ fields are shared by every instance in the process, so values resolved on one visit
 * are still present on the next.
 */
public class ContactActivity extends BaseActivity implements OnClickListener {
    public NoScrollViewPager mPager;
    public WebFragment listFragment;
    private List<Fragment> list = new ArrayList<>();
    public LinearLayout listTitle, ticketTitle;
    public TextView ticketTv, listTv;
    public ImageView ticketLine, rightIco, listLine;
    private TicketFragment ticketFragment;
    /**
     * When true, a matching agent group in queryAgent opens the chat at once. It also lets the
     * token flow run when no device is found for the uid.
     */
    boolean isSetupFail;
    /**
     * tolist equal to "1" opens the list page. pushTicketTitle is compared with the localized
     * device_added string. uid selects the device, and ticketId is forwarded to the ticket
     * fragment.
     */
    private String tolist, pushTicketTitle, uid,ticketId;
    /**
     * Only the value 1 is tested. It lets the token and agent check run when the uid matches no
     * device.
     */
    private int function;

    /**
     * These are mutable public statics. getTickerInfo overwrites Kefu_groupid and Kefu_typeid, and
     * goKefu and queryAgent read them, so the last resolved product decides which chat group is
     * used.
     */
    public static String Kefu_Companyid = "YOUR_SOBOT_COMPANY_ID";
    public static String Kefu_fieldid_light = "YOUR_SOBOT_FIELD_ID_LIGHT";
    public static String Kefu_fieldid_auto = "YOUR_SOBOT_FIELD_ID_AUTO";
    public static String Kefu_fieldid_normal = "YOUR_SOBOT_FIELD_ID_NORMAL";
    public static String Kefu_fieldid_uid = "YOUR_SOBOT_FIELD_ID_UID";
    public static String Kefu_fieldid_appver = "YOUR_SOBOT_FIELD_ID_APPVER";
    public static String Kefu_typeid = "YOUR_SOBOT_TYPE_ID";
    /**
     * Used both to match agents in queryAgent and as the groupid parameter of the chat URL in
     * goKefu.
     */
    public static String Kefu_groupid = "YOUR_SOBOT_GROUP_ID";
    private String groupId;

    private NewApiHttpClient httpClient = NewApiHttpClient.getInstance();
    /**
     * Set by getSobotToken just before each queryAgent call, either from a fresh response or from
     * the stored preference.
     */
    private String sobotToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate runs with the
        // content view already in place.
        setContentView(R.layout.activity_contact);
        super.onCreate(savedInstanceState);
        // Must come before the listener setup and initView, because both dereference the view
        // fields it assigns.
        findById();
        setTitle(getString(R.string.kefu));

        listTitle.setOnClickListener(this);
        ticketTitle.setOnClickListener(this);
        // The extras are read before initView, because initView copies uid and ticketId into the
        // ticket fragment's arguments.
        isSetupFail = getIntent().getBooleanExtra("isSetupFail", false);
        tolist = getIntent().getStringExtra("tolist");
        pushTicketTitle = getIntent().getStringExtra("ticket_title");
        uid = getIntent().getStringExtra("uid");
        ticketId = getIntent().getStringExtra("ticketId");
        function = getIntent().getIntExtra("function", 0);
        initView();
        // The null checks come before equals. A matching push title shows the congratulation
        // dialog; otherwise tolist "1" switches to page index 1. With neither, the ticket form on
        // page 0 stays selected.
        if (pushTicketTitle != null && pushTicketTitle.equals(getString(R.string.device_added))) {
            showAddSuccess();
        } else if(tolist != null && tolist.equals("1")){
            showList();
        }
        LogUtils.dTag("guo..", "pushTicketTitle=" + pushTicketTitle +",tolist=" + tolist);



        // Runs in every case, even while the dialog is shown. A null uid falls through to the
        // no-argument overload, which uses the configured product id.
        getTickerInfo(uid);
    }

    /**
     * Valid only after setContentView, since every lookup is made against the inflated
     * activity_contact layout.
     */
    private void findById() {
        mPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        listTitle = (LinearLayout) findViewById(R.id.ticket_list);
        ticketTitle = (LinearLayout) findViewById(R.id.ticket_form);
        ticketTv = (TextView) findViewById(R.id.ticket_tv);
        ticketLine = (ImageView) findViewById(R.id.ticket_line);
        listTv = (TextView) findViewById(R.id.list_tv);
        rightIco = (ImageView)findViewById(R.id.right_image);
        listLine = (ImageView) findViewById(R.id.list_line);
    }

    /**
     * Kept in a field so the anonymous listeners below can dismiss the same dialog they belong to.
     */
    private Dialog showComfirmDialog;

    /**
     * Both listeners dismiss the dialog and finish the activity; only the second opens the chat
     * page first. Since goKefu reads Kefu_groupid, it uses whatever group id has been resolved by
     * then.
     */
    private void showAddSuccess() {
        showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(this, getString(R.string.device_added), getString(R.string.my_contact_us), getString(R.string.device_added_congratulation), new OnClickListener() {
            @Override
            public void onClick(View v) {
                showComfirmDialog.dismiss();
                finish();

            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                showComfirmDialog.dismiss();
                goKefu();
                finish();
            }
        });


    }

    /**
     * Resolves the ids for the device's product. The product id string is parsed to an int. A
     * positive id first checks the preference cache, asks the server only when nothing is cached
     * and the device has ticket service, and then requests the token. Any exception, including a
     * parse failure, lands in the final catch and skips getSupportInfo.
     */
    private void getTickerInfo(String uid){
        if (uid != null) {
            try{
                Device device = DeviceManagerment.getDevice(uid);
                if(device != null) {
                    boolean hasTicketService = device.deviceInfo.hasTicketService;
                    // parseInt throws on a null or non-numeric productId. For example "12" gives
                    // 12, while "abc" jumps to the outer catch, so neither the token nor the
                    // support info is requested.
                    int pid = Integer.parseInt(device.deviceInfo.productId);
                    LogUtils.dTag("guo..", "productId=" + pid +",hasTicketService="+ hasTicketService);
                    // A product id of zero or below skips both cache and server and requests the
                    // token with whatever Kefu_groupid already holds.
                    if(pid > 0 ){
                        // An empty stored group id for this pid means no lookup has been saved
                        // yet, so the ids must be fetched.
                        if(StringUtils.isEmpty(SharedPreferencesMaganger.getGroupId(this,String.valueOf(pid)))) {
                            // Without ticket service no product lookup is made, and the token flow
                            // runs with the current static group id.
                            if(hasTicketService){
                                // The wait dialog is dismissed later by queryAgent's handlers, by
                                // a token failure, or by this request's onFailure.
                                showWaitDialog();
                                ProductInfo productInfo = new ProductInfo();
                                productInfo.setToken(getHelper().getConfig("TOKEN"));
                                productInfo.setProduct_id(pid+"");
                                NewApiHttpClient.getInstance().getTicketProductInfo(this, productInfo, new AsyncHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                        String response = new String(responseBody);
                                        LogUtils.dTag("guo..", "getTicketProductInfo response:" + response);
                                        try {
                                            JSONObject obj = new JSONObject(new String(responseBody));
                                            int code = obj.optInt("code");
                                            // On code 0 the ids go into the statics, are then
                                            // persisted and copied into Constants, so the
                                            // no-argument overload can reuse them later without a
                                            // request.
                                            if (code == 0) {
                                                JSONObject dataJSON = obj.getJSONObject("data");
                                                Kefu_groupid = dataJSON.optString("group_id");
                                                Kefu_typeid = dataJSON.optString("ticket_id");
                                                saveTicketInfo(pid);
                                                Constants.GROUPID = Kefu_groupid;
                                                Constants.TICKETID = Kefu_typeid;
                                                getSobotToken();

                                            } else if (code == 10004) {
                                            /*token过期*/
                                                DialogUtil.getInstance().showLoginTimeoutDialog(ContactActivity.this);
                                            } else {
                                                // The token is still requested here, so queryAgent
                                                // or the failure handlers dismiss the wait dialog.
                                                ToastUtils.showShort(obj.getString("msg"));
                                                getSobotToken();
                                            }
                                        } catch (JSONException e) {
                                            // A malformed body still continues to the token
                                            // request, so the wait dialog is eventually dismissed.
                                            e.printStackTrace();
                                            getSobotToken();
                                        }

                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                        // After an HTTP failure no token or agent check follows,
                                        // so the chat icon stays hidden.
                                        dismissWaitDialog();
                                        LogUtils.dTag("guo..", "getTicketProductInfo onFailure:" + error.getMessage());
                                    }
                                });
                            }else{
                                getSobotToken();
                            }
                        }else{
                            // Cached path: both ids come from preferences stored by an earlier
                            // saveTicketInfo for the same pid.
                            Kefu_groupid = SharedPreferencesMaganger.getGroupId(this,String.valueOf(pid));
                            Kefu_typeid = SharedPreferencesMaganger.getTicketId(this,String.valueOf(pid));
                            getSobotToken();
                        }

                    }else{
                        getSobotToken();
                    }
                    // Runs as soon as the requests above are issued, not after they answer, so the
                    // contact lookup and the id and token chain are in flight together.
                    getSupportInfo(pid);
                }else{
                    // No device matches the uid. The token flow runs only for function 1 or a
                    // setup failure.
                    if(function == 1||isSetupFail) {
                        getSobotToken();
                    }else{
                        showSupportInfo();
                    }
                    // Uses pid 0, so the product-specific part of the response is looked up under
                    // the key "0".
                    getSupportInfo(0);
                }}catch (Exception e){
                e.printStackTrace();
            }
        } else {
            getTickerInfo();
        }
    }
    /**
     * Fallback used when no uid is given. The product id comes from the "PRODUCTID" config. Ids
     * already held in Constants take precedence over preferences and the server.
     */
    private  void getTickerInfo(){
        int pid = getHelper().getIntConfig("PRODUCTID");
        // Either value being non-null is enough, so both are copied even if one of them is null.
        if(Constants.GROUPID != null || Constants.TICKETID != null){
            Kefu_groupid = Constants.GROUPID;
            Kefu_typeid = Constants.TICKETID;
            getSobotToken();
        }else{
            // Unlike the uid overload, there is no ticket service check here. The server is asked
            // whenever preferences hold no group id for this pid.
            if(StringUtils.isEmpty(SharedPreferencesMaganger.getGroupId(this,String.valueOf(pid)))) {
                showWaitDialog();
                ProductInfo productInfo = new ProductInfo();
                productInfo.setToken(getHelper().getConfig("TOKEN"));
                productInfo.setProduct_id(pid+"");
                // The token is requested from the callback below, so queryAgent compares against
                // the group id from this response.
                NewApiHttpClient.getInstance().getTicketProductInfo(this, productInfo, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String response = new String(responseBody);
                        LogUtils.dTag("guo..","getTicketProductInfo response:"+response);
                        try {
                            JSONObject obj = new JSONObject(new String(responseBody));
                            int code = obj.optInt("code");
                            // Only code 0 updates the ids. Unlike the other overload, other codes
                            // show no toast, and 10004 also falls through to the token request
                            // below.
                            if (code == 0) {
                                JSONObject dataJSON = obj.getJSONObject("data");
                                Kefu_groupid = dataJSON.optString("group_id");
                                Kefu_typeid = dataJSON.optString("ticket_id");
                                saveTicketInfo(pid);
                                Constants.GROUPID = Kefu_groupid;
                                Constants.TICKETID = Kefu_typeid;

                            } else if (code == 10004) {
                                /*token过期*/
                                DialogUtil.getInstance().showLoginTimeoutDialog(ContactActivity.this);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Called after every parsed or failed body, so the token and agent check
                        // always follows a successful HTTP response.
                        getSobotToken();

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        dismissWaitDialog();
                        LogUtils.dTag("guo..","getTicketProductInfo onFailure:"+error.getMessage());
                    }
                });
            }else{
                Kefu_groupid = SharedPreferencesMaganger.getGroupId(this,String.valueOf(pid));
                Kefu_typeid = SharedPreferencesMaganger.getTicketId(this,String.valueOf(pid));
                getSobotToken();
            }
        }
        // Uses the configured pid, so the contact details match the product this overload
        // resolved.
        getSupportInfo(pid);
    }

    /**
     * Persists whatever the statics hold right now, so callers must assign Kefu_groupid and
     * Kefu_typeid before calling it. Entries are keyed by the pid as a string, for example "12".
     */
    private void saveTicketInfo(int pid){
        SharedPreferencesMaganger.setGroupId(this,String.valueOf(pid),Kefu_groupid);
        SharedPreferencesMaganger.setTicketId(this,String.valueOf(pid),Kefu_typeid);
    }

    /*获取并显示产品的客服联系信息*/
    private void getSupportInfo(int pid){
        // The request carries the app name, a one-element pid list and the device language code,
        // for example "en".
        SupportInfo supportInfo = new SupportInfo();
        supportInfo.setApp(getString(R.string.app_name));
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(pid));
        supportInfo.setPid(list);
        supportInfo.setLang(Locale.getDefault().getLanguage());

        // Looked up once here and captured by the callback below, which fills them when the
        // response arrives.
        TextView commectTv = (TextView) findViewById(R.id.contact_tv_3);
        TextView emailTv = (TextView) findViewById(R.id.contact_tv_1);
        TextView mobileTv = (TextView) findViewById(R.id.contact_tv_2);
        TextView shopUrlTv = (TextView) findViewById(R.id.shopurl_tv);

        NewApiHttpClient.getInstance().getSupportInfo(this, supportInfo, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtils.dTag("guo..","getSupportInfo response:"+response.toString());
                // Only code 0 changes any view; other codes and failures leave the layout's
                // default text.
                if(response.optInt("code") == 0){
                    // The "default" section supplies fallback email, mobile and comment values,
                    // which are used when the product entry is missing.
                    SupportInfo.Resp resp = new Gson().fromJson(response.toString(),SupportInfo.Resp.class);
                    String commect = resp.getData().getDefaultX().getComment();
                    String email = resp.getData().getDefaultX().getEmail();
                    String mobile = resp.getData().getDefaultX().getMobile();
                    try {
                        // This lookup only tests whether data.product has an entry for this pid. If
                        // it is missing, the general contact details from the "default" section are
                        // shown and the method returns. The per-product blocks below run only when
                        // the entry is present.
                        JSONObject productJSON = response.getJSONObject("data").getJSONObject("product");
                        JSONObject supportJSON = productJSON.getJSONObject(String.valueOf(pid));
                    } catch (JSONException e) {
                        if (!StringUtils.isEmpty(email)) {
                            emailTv.setText(email);
                            // Each fragment view is null-checked before use, since the fragment's
                            // fields may not be set when the response arrives.
                            if(ticketFragment.emailTv!=null){
                                ticketFragment.emailTv.setText(email);
                            }
                        }
                        if (!StringUtils.isEmpty(commect)) {
                            commectTv.setText(commect);
                            if(ticketFragment.commectTv!=null){
                                ticketFragment.commectTv.setText(commect);
                            }
                        }
                        if (!StringUtils.isEmpty(mobile)) {
                            mobileTv.setText(mobile);
                            if(ticketFragment.mobileTv!=null){
                                ticketFragment.mobileTv.setText(mobile);
                            }
                        }else{
                            // An empty default mobile hides the mobile row instead of leaving
                            // stale text.
                            mobileTv.setVisibility(View.GONE);
                        }
                        e.printStackTrace();
                        return;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        JSONObject productJSON = response.getJSONObject("data").getJSONObject("product");
                        // The product entry is keyed by the pid as a string, for example "12". A
                        // missing key is already handled by the lookup above.
                        JSONObject supportJSON = productJSON.getJSONObject(String.valueOf(pid));
                        // Each product field is read in its own try block, so a missing key skips
                        // only that field. For example, an entry with "email" but no "comment"
                        // still updates the email.
                        String productEmail = supportJSON.getString("email");
                        productEmail = productEmail.replace(" ","");
                        if(!StringUtils.isEmpty(productEmail)){
                            emailTv.setText(productEmail);
                            if(ticketFragment.emailTv!=null){
                                ticketFragment.emailTv.setText(productEmail);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject productJSON = response.getJSONObject("data").getJSONObject("product");
                        JSONObject supportJSON = productJSON.getJSONObject(String.valueOf(pid));
                        // "tel" is tried first. If the key is missing, getString throws and the
                        // catch retries with "mobile". An empty "tel" hides the row, and "mobile"
                        // is not tried.
                        String productMobile = supportJSON.getString("tel");
                        LogUtils.dTag("guo..","tel:"+productMobile+".mobileTv="+ticketFragment.mobileTv);
                        if(!StringUtils.isEmpty(productMobile)){
                            mobileTv.setText(productMobile);
                            if(ticketFragment.mobileTv!=null){
                                ticketFragment.mobileTv.setText(productMobile);
                            }
                        }else{
                            mobileTv.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {

                        // Fallback for entries that carry "mobile" instead of "tel", with the same
                        // rule of hiding the row when it is empty.
                        try {
                            JSONObject productJSON = response.getJSONObject("data").getJSONObject("product");
                            JSONObject supportJSON = productJSON.getJSONObject(String.valueOf(pid));
                            String productMobile = supportJSON.getString("mobile");
                            LogUtils.dTag("guo..","mobile:"+productMobile+".mobileTv="+ticketFragment.mobileTv);
                            if(!StringUtils.isEmpty(productMobile)){
                                mobileTv.setText(productMobile);
                                if(ticketFragment.mobileTv!=null){
                                    ticketFragment.mobileTv.setText(productMobile);
                                }
                            }else{
                                mobileTv.setVisibility(View.GONE);
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        e.printStackTrace();
                    }
                    try {
                        JSONObject productJSON = response.getJSONObject("data").getJSONObject("product");
                        JSONObject supportJSON = productJSON.getJSONObject(String.valueOf(pid));
                        // A non-empty product comment replaces the default comment set earlier.
                        String productComment = supportJSON.getString("comment");
                        if(!StringUtils.isEmpty(productComment)){
                            commectTv.setText(productComment);
                            if(ticketFragment.commectTv!=null){
                                ticketFragment.commectTv.setText(productComment);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Stays null unless the product entry has "shopurl", and the isEmpty check
                    // below then skips the link.
                    String shopUrl = null;
                    try {
                        JSONObject productJSON = response.getJSONObject("data").getJSONObject("product");
                        JSONObject supportJSON = productJSON.getJSONObject(String.valueOf(pid));
                        shopUrl = supportJSON.getString("shopurl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(!StringUtils.isEmpty(shopUrl)){
                        // Copied to a final local so the anonymous ClickableSpan can capture it.
                        final String url = shopUrl;                            //设置超链接样式
                        findViewById(R.id.shop_ll).setVisibility(View.VISIBLE);
                        // The span covers the whole localized link text, so any tap on it opens
                        // the URL in a browser through ACTION_VIEW.
                        SpannableString sp = new SpannableString(getString(R.string.online_shop));
                        ClickableSpan clickableSpan=new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                //跳转到浏览器打开商店链接
                                Uri uri = Uri.parse(url);
                                LogUtils.dTag("guo..paypal", uri.toString());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                // Draws the link text in the theme colour with an underline, in
                                // place of the default link colour.
                                ds.setColor(getResources().getColor(R.color.theme_color));
                                ds.setUnderlineText(true);
                            }
                        };
                        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from joining the
                        // clickable range.
                        sp.setSpan(clickableSpan,0,sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Appended after any text the view already holds; the movement method
                        // below is what makes the span respond to taps.
                        shopUrlTv.append(sp);
                        //设置超链接文字可点击
                        shopUrlTv.setMovementMethod(LinkMovementMethod.getInstance());

                        // The same span is attached to the fragment's shop row. Any exception from
                        // the fragment's views is caught, so the activity's own link still works.
                        try {
                            ticketFragment.shopUrlLl.setVisibility(View.VISIBLE);
                            ticketFragment.shopUrlTv.append(sp);
                            //设置超链接文字可点击
                            ticketFragment.shopUrlTv.setMovementMethod(LinkMovementMethod.getInstance());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Reached for every successful HTTP response, whatever the code value was.
                super.onSuccess(statusCode, headers, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * The stored expiry is in epoch seconds and is compared with the current seconds. For example,
     * exp 1000 with now 2000 triggers a refresh, and exp 0 always does. Otherwise the stored token
     * is reused and queryAgent runs at once.
     */
    private void getSobotToken(){
        int exp = SharedPreferencesMaganger.getSobotTokenExp(this);
        if(exp < System.currentTimeMillis()/1000){
            LogUtils.dTag("guo..", "getSobotToken:" + exp +".."+System.currentTimeMillis() / 1000);
            // The previously stored token is sent along with the refresh request.
            NewApiHttpClient.getInstance().getSobotToken(this, SharedPreferencesMaganger.getSobotToken(this), new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    super.onSuccess(statusCode, response);
                    LogUtils.dTag("guo..", "getSobotToken response:" + response.toString());
                    // On code 0 the expiry and token are saved before queryAgent, so the next call
                    // to this method can reuse them without a request.
                    if (response.optInt("code") == 0) {
                        TokenBean.Resp tokenResp = new Gson().fromJson(response.toString(), TokenBean.Resp.class);
                        SharedPreferencesMaganger.setSobotTokenExp(ContactActivity.this, tokenResp.getData().getExpire());
                        SharedPreferencesMaganger.setSobotToken(ContactActivity.this, tokenResp.getData().getToken());
                        sobotToken = tokenResp.getData().getToken();
                        // queryAgent runs only when a new token was received.
                        queryAgent();
                    } else {
                        // A non-zero code ends the chain here, so the dialog is dismissed and the
                        // chat icon stays hidden.
                        dismissWaitDialog();
                    }
                }
                @Override
                public void onFailure(Throwable e, JSONObject errorResponse) {
                    dismissWaitDialog();
                    super.onFailure(e, errorResponse);
                }
            });
        }else{
            sobotToken = SharedPreferencesMaganger.getSobotToken(this);
            queryAgent();
        }
    }

    /**
     * Checks which agents are available for the current token. ret_code "000000" means success,
     * and then each agent's group ids are compared with Kefu_groupid. The first match shows the
     * chat icon, opens the chat when isSetupFail is set, and returns. With no match the icon keeps
     * its earlier state, and an empty agent list hides it.
     */
    private void queryAgent(){
        httpClient.queryAgent(this,sobotToken, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Dismissed first so that every response, including a retry path, closes the wait
                // dialog.
                dismissWaitDialog();
                String response = new String(responseBody);
                LogUtils.dTag("guo..", "get_once_data response:" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    String code = obj.optString("ret_code");
                    if(code.equals("000000")){
                        AgentBean.Resp resp = new Gson().fromJson(response,AgentBean.Resp.class);
                        if(resp.getItem().getAdmin_size()>0){
                            List<AgentBean.Resp.ItemBean.AdminListBean> list = resp.getItem().getAdmin_list();
                            Iterator itr = list.iterator();
                            while (itr.hasNext()) {
                                AgentBean.Resp.ItemBean.AdminListBean e = (AgentBean.Resp.ItemBean.AdminListBean) itr.next();

                                for(String  groupid: e.getGroupid()){
                                    // An empty Kefu_groupid never matches, so no group id leaves
                                    // the icon hidden.
                                    if(!StringUtils.isEmpty(Kefu_groupid)&& Kefu_groupid.equals(groupid)){
                                        rightIco.setVisibility(View.VISIBLE);
                                        if(isSetupFail){
                                            goKefu();
                                        }
                                        // Returning here skips the super.onSuccess call at the end
                                        // of this handler.
                                        return;
                                    }
                                }

                            }

                        }else{
                            rightIco.setVisibility(View.GONE);
                        }

                    }else if(code.equals("900002")){
                        //token 过期
                        SharedPreferencesMaganger.setSobotTokenExp(ContactActivity.this,0);
                        // The expiry was just set to 0, so getSobotToken always fetches a new
                        // token and then calls queryAgent again.
                        getSobotToken();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }



                super.onSuccess(statusCode, headers, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dismissWaitDialog();
                super.onFailure(statusCode, headers, responseBody, error);
            }
        } );
    }

    /**
     * Index 1 is the WebFragment, because initView adds it second.
     */
    public void showList() {
        mPager.setCurrentItem(1);
    }

    /**
     * The order of the fragments fixes the page indices: 0 is the TicketFragment and 1 is the
     * WebFragment. showList, onClick and onPageSelected all rely on these indices.
     */
    private void initView() {
        // The chat icon starts hidden; only a matching agent in queryAgent makes it visible.
        rightIco.setBackgroundResource(R.mipmap.kefu);
        rightIco.setVisibility(View.GONE);
        rightIco.setOnClickListener(this);
        Bundle it1 = new Bundle();
        it1.putString("uid",uid);
        it1.putString("ticketId",ticketId);
        LogUtils.dTag("guo..", "ContactActivity ticketId=" + ticketId);
        // The bundle with uid and ticketId is given both to instantiate and again through
        // setArguments.
        ticketFragment = (TicketFragment) TicketFragment.instantiate(this, TicketFragment.class.getName(), it1);
        ticketFragment.setArguments(it1);
        list.add(ticketFragment);
        listFragment = new WebFragment();
        list.add(listFragment);
        mPager.setAdapter(new MainTabAdapter(getSupportFragmentManager(), list));
        mPager.setNoScroll(false);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Page 0 highlights the ticket tab and its underline; any other index highlights the
            // list tab.
            public void onPageSelected(int i) {
                if (i == 0) {
                    listTv.setTextColor(getResources().getColor(R.color.black));
                    ticketTv.setTextColor(getResources().getColor(R.color.theme_color));
                    ticketLine.setVisibility(View.VISIBLE);
                    listLine.setVisibility(View.GONE);
                } else {
                    listTv.setTextColor(getResources().getColor(R.color.theme_color));
                    ticketTv.setTextColor(getResources().getColor(R.color.black));
                    ticketLine.setVisibility(View.GONE);
                    listLine.setVisibility(View.VISIBLE);
                }
            }

            public void onPageScrolled(int i, float v, int i2) {
            }

            public void onPageScrollStateChanged(int i) {
            }
        });
    }
    /**
     * Builds the chat page URL from the company id, the channel (empty when UbiaUtil.isCN is true,
     * otherwise "4"), the "USER_UUID" config as partner id, and the current Kefu_groupid. It then
     * opens the URL in WebActivity.
     */
    private void goKefu() {
        Intent it = new Intent(this, WebActivity.class);
        it.putExtra("url", "https://chat.sobot.com/chat/h5/v2/index.html?sysnum=" + Kefu_Companyid
                + "&channelid="+(UbiaUtil.isCN(this)?"":"4")
                + "&partnerid=" + getHelper().getConfig("USER_UUID")
                +"&groupid="+Kefu_groupid);
        it.putExtra("title", getString(R.string.my_contact_us));
        startActivity(it);
    }

    /**
     * The icon opens the chat, and the two headers switch the pager to page 1 (list) or page 0
     * (form).
     */
    public void onClick(View v) {
        if (v.getId() == R.id.right_image) {
            goKefu();
        } else if (v.getId() == R.id.ticket_list) {
            mPager.setCurrentItem(1);
        } else if (v.getId() == R.id.ticket_form) {
            mPager.setCurrentItem(0);
        }
    }

    /**
     * Called from getTickerInfo when no device is found and neither function 1 nor isSetupFail
     * holds. It takes the place of the token request, so no agent check runs and the chat icon
     * stays hidden.
     */
    private void showSupportInfo(){

    }

}
