/*
 * Lets the user share one device, identified by the "uid" intent extra, with another account under
 * a chosen role. On start it loads the friend list page by page into a ListView. The user picks a
 * friend or types an account, which may first be resolved through an email candidate lookup. The
 * screen then switches from the input section to the permission section. A role button sends the
 * share request with that role's permission string from SharedPreferencesMaganger, and the
 * per-role view buttons fetch the permission catalogue into an editable dialog whose choices are
 * written back to those preferences.
 */
package cn.sylato.activity.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.json.FriendJsonBean;
import cn.sylato.bean.json.ShareJsonBean;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.FriendListAdapter;
import cn.sylato.widget.PermissionListAdapter;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.NewApiHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most handlers communicate through the fields account, roleType and isModyfy. Each click sets
 * roleType before any request or dialog reads it.
 */
public class ShareConfigActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout shareAdminBtn;
    public LinearLayout shareFamilyBtn;
    public LinearLayout shareVisitorBtn;
    public LinearLayout shareCustomBtn;
    public Button shareNextBtn;
    public EditText shareAccountEt;
    public ImageView cleanImg;
    public TextView shareUserTv;
    public ListView friendLv;
    private FriendListAdapter friendListAdapter;
    private PermissionListAdapter permissionListAdapter;
    /**
     * Device uid taken from the launching intent; it is used both to find the local device record
     * and as the shared device id.
     */
    private String uid;
    /**
     * Becomes true once any permission set has been saved from the dialog, and stays true for the
     * rest of this screen. From then on, sharePermission sends a blank role name for the preset
     * roles.
     */
    private boolean isModyfy;
    enum RoleType {
        ADMIN, USER, GUEST, CUSTER
    }
    private RoleType roleType;
    /**
     * Next friend-list page to request, 1-based. getFriendList raises it while more pages remain
     * and sets it back to 1 after the last page.
     */
    private int page = 1;
    /**
     * Backs the friend ListView. It holds either the paged friend list or, after an email lookup
     * with several matches, the candidate accounts that replaced it.
     */
    private List<FriendJsonBean.Friend> friendLists = new ArrayList<>();
    /**
     * Account that the share request targets. It is set from the text field, a tapped friend or an
     * email lookup result.
     */
    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and before findById, so the views exist when
        // they are looked up.
        setContentView(R.layout.activity_setting_share);
        super.onCreate(savedInstanceState);
        findById();

        uid = getIntent().getStringExtra("uid");
        setTitle(getString(R.string.setting_share_manager));
        // initView builds the adapters that initData then attaches and fills, so these two calls
        // must stay in this order.
        initView();
        initData();
    }

    private void findById(){
        shareAdminBtn = (LinearLayout) findViewById(R.id.share_admin_btn);
        shareFamilyBtn = (LinearLayout) findViewById(R.id.share_family_btn);
        shareVisitorBtn = (LinearLayout) findViewById(R.id.share_visitor_btn);
        shareCustomBtn = (LinearLayout) findViewById(R.id.share_custom_btn);
        shareNextBtn = (Button) findViewById(R.id.share_next_btn);
        shareAccountEt = (EditText) findViewById(R.id.share_account_et);
        shareUserTv = (TextView) findViewById(R.id.share_user_tip);
        friendLv = (ListView) findViewById(R.id.friend_lv);
        cleanImg = (ImageView) findViewById(R.id.clean_img);
    }

    private void initView(){
        shareNextBtn.setOnClickListener(this);
        shareAdminBtn.setOnClickListener(this);
        shareFamilyBtn.setOnClickListener(this);
        shareVisitorBtn.setOnClickListener(this);
        shareCustomBtn.setOnClickListener(this);
        // For these four language codes the per-role "show permissions" buttons are hidden and get
        // no listener, so the permission editing dialog cannot be opened there.
        if (Locale.getDefault().getLanguage().equals("ru") || Locale.getDefault().getLanguage().equals("de") || Locale.getDefault().getLanguage().equals("fr") || Locale.getDefault().getLanguage().equals("it")) {
            findViewById(R.id.show_admin_per_btn).setVisibility(View.GONE);
            findViewById(R.id.show_user_per_btn).setVisibility(View.GONE);
            findViewById(R.id.show_guset_per_btn).setVisibility(View.GONE);
            findViewById(R.id.show_custer_per_btn).setVisibility(View.GONE);


        }else {
            findViewById(R.id.show_admin_per_btn).setOnClickListener(this);
            findViewById(R.id.show_user_per_btn).setOnClickListener(this);
            findViewById(R.id.show_guset_per_btn).setOnClickListener(this);
            findViewById(R.id.show_custer_per_btn).setOnClickListener(this);
        }

        // The item position indexes friendLists directly, so the adapter must hold the same list
        // in the same order.
        friendLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The server lookup runs only for an email-style account that lacks the "aws$"
                // marker and whose uid is not "0". Candidate entries built in userCandidates carry
                // uid "0", so tapping one goes straight to the permission page instead of looking
                // it up again.
                if(!friendLists.get(position).getFriend_account().contains("aws$") && friendLists.get(position).getFriend_account().contains("@") && !friendLists.get(position).getFriend_uid().equals("0"))
                    userCandidates(friendLists.get(position).getFriend_account());
                else {
                    account = friendLists.get(position).getFriend_account();
                    // The friend's user name is shown when it is present, and the raw account
                    // otherwise.
                    showPermissionPages(StringUtils.isEmpty(friendLists.get(position).getFriend_user_name()) ? account : friendLists.get(position).getFriend_user_name());
                }
            }
        });

        friendListAdapter = new FriendListAdapter(this);
        permissionListAdapter = new PermissionListAdapter(this);
        initCleanInput();

    }

    /**
     * Resolves an email address to the matching user accounts and then either lists them for a
     * choice or moves on to the permission page.
     */
    private void userCandidates(String emailAccount) {

        FriendJsonBean friendJsonBean= new FriendJsonBean();
        friendJsonBean.setToken(getHelper().getConfig("TOKEN"));
        friendJsonBean.setEmail(emailAccount);
        NewApiHttpClient.getInstance().emailUserCandidates(this, friendJsonBean, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                showWaitDialog();
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                String response = new String(bytes);
                LogUtils.dTag("share..","userCandidates response="+response);
                try {
                    // The wait dialog is dismissed before parsing, so it also closes when the JSON
                    // cannot be parsed.
                    dismissWaitDialog();
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if(code == 0){
                        Gson gson = new Gson();
                        FriendJsonBean.Result jsonBean = gson.fromJson(response, FriendJsonBean.Result.class);
                        List<FriendJsonBean.Result.DataBean.UsersBean> usersBeanList = jsonBean.getData().getUsers();
                        // With several matches, e.g. three accounts for one address, the friend
                        // list is replaced by those three entries and the user must tap one.
                        // account is left unchanged until then.
                        if(usersBeanList.size() > 1){
                            getHelper().showMessageLong(R.string.choose_share_user);
                            friendLists.clear();
                            for(FriendJsonBean.Result.DataBean.UsersBean usersBean: usersBeanList){
                                FriendJsonBean.Friend friend = new FriendJsonBean().new Friend();
                                friend.setFriend_user_name(StringUtils.isEmpty(usersBean.getName()) ? usersBean.getAccount() : usersBean.getName());
                                friend.setFriend_account(usersBean.getAccount());
                                friend.setFriend_uid("0");
                                // Accounts containing "aws$" get a fixed provider label, and all
                                // others get the app name. The label is stored in the uuid field
                                // for the adapter to show.
                                if(usersBean.getAccount().contains("aws$")){
                                    friend.setUuid("Amazon");
                                }else {
                                    friend.setUuid(getString(R.string.app_name));
                                }
                                friendLists.add(friend);
                            }
                            friendListAdapter.setData(friendLists);
                        }else if(usersBeanList.size() == 0 || StringUtils.isEmpty(usersBeanList.get(0).getName())){
                            account = emailAccount;
                            showPermissionPages(emailAccount);
                        }else {
                            account = usersBeanList.get(0).getAccount();
                            showPermissionPages(usersBeanList.get(0).getName());
                        }
                    }else {
                        // Any non-zero server code falls back to sharing with the typed email as
                        // entered.
                        account = emailAccount;
                        showPermissionPages(emailAccount);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onSuccess(i, headers, bytes);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                dismissWaitDialog();
                super.onFailure(i, headers, bytes, throwable);
            }
        });
    }

    /**
     * Hides the account input section and shows the role section, labelled with the given name.
     */
    private void showPermissionPages(String userName){
        findViewById(R.id.share_input_ll).setVisibility(View.GONE);
        findViewById(R.id.share_permission_ll).setVisibility(View.VISIBLE);
        String tip = getString(R.string.setting_share_user_role);
        // The formatted tip is not placed in any view; the label shows userName alone.
        tip = String.format(tip, userName);
        shareUserTv.setText(userName);
    }

    private void initData(){
        friendLv.setAdapter(friendListAdapter);
        getFriendList();
    }

    /**
     * While the role section is showing, back returns to the input section and keeps the activity
     * open. Only a second back finishes it.
     */
    @Override
    public void back(View view){
        if(findViewById(R.id.share_permission_ll).getVisibility() == View.VISIBLE){
            findViewById(R.id.share_permission_ll).setVisibility(View.GONE);
            findViewById(R.id.share_input_ll).setVisibility(View.VISIBLE);
            return;
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.share_next_btn){
            // account is normalized with UbiaUtil.lowCaseAccount. The '@' test below still checks
            // the raw field text.
            account = UbiaUtil.lowCaseAccount(shareAccountEt.getText().toString());

            // An empty field shows a hint and stops before any request or page change.
            if(account.equals("")){
                getHelper().showMessage(R.string.setting_share_user_hint);
                return;
            }
            if(shareAccountEt.getText().toString().contains("@")){
                userCandidates(account);
            }else {
                showPermissionPages(account);
            }
        }else if(v.getId() == R.id.share_admin_btn){
            roleType = RoleType.ADMIN;
            sharePermission();
        }else if(v.getId() == R.id.share_family_btn){
            roleType = RoleType.USER;
            sharePermission();
        }else if(v.getId() == R.id.share_visitor_btn){
            roleType = RoleType.GUEST;
            sharePermission();
        }else if(v.getId() == R.id.share_custom_btn){
            roleType = RoleType.CUSTER;
            sharePermission();
        }else if(v.getId() == R.id.show_admin_per_btn){
            roleType = RoleType.ADMIN;
            getPermissions();
        }else if(v.getId() == R.id.show_user_per_btn){
            roleType = RoleType.USER;
            getPermissions();
        }else if(v.getId() == R.id.show_guset_per_btn){
            roleType = RoleType.GUEST;
            getPermissions();
        }else if(v.getId() == R.id.show_custer_per_btn){
            roleType = RoleType.CUSTER;
            getPermissions();
        }
    }

    /**
     * Builds the permission editing dialog around permissionListAdapter. Cancel discards the
     * changes; save stores them for the current roleType.
     */
    public void showSharePermissionDialog(Context context) {
        try {
            final Dialog dialog = new Dialog(context, R.style.Theme_Transparent);
            View view = dialog.getLayoutInflater().inflate(R.layout.dialog_share_permission, null);
            // Outside touches do not close the dialog, so it closes only through cancel or save.
            dialog.setCanceledOnTouchOutside(false);
            TextView cancelButton = (TextView) view.findViewById(R.id.permission_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView oKButton = (TextView) view.findViewById(R.id.permission_save);
            oKButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the checked permissions before dismissing and stores them under the
                    // role chosen when the dialog was opened.
                    savePermission(permissionListAdapter.getPermission());
                    dialog.dismiss();
                }
            });

            ListView permissionLv = (ListView) view.findViewById(R.id.permission_lv);
            permissionLv.setAdapter(permissionListAdapter);
            // setPermission marks the stored choices for roleType on the adapter, which
            // getPermissions filled before opening this dialog.
            setPermission();
            dialog.setContentView(view);

            // The window attributes are changed after show(). The dialog fills the width minus 100
            // pixels of decor padding on each side, and is centred with height fitting its
            // content.
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                View dv = window.getDecorView();
                dv.setPadding(100, 0, 100, 0);

                lp.gravity = Gravity.CENTER;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Joins the chosen permissions with commas, e.g. ["a","b","c"] becomes "a,b,c", and an empty
     * list becomes "". The result is stored under the preference key for roleType.
     */
    private void savePermission(List<String> list){
        if(list != null){
            StringBuilder stringBuilder = new StringBuilder();
            for(int i=0;i<list.size();i++){
                if(i == 0){
                    stringBuilder.append(list.get(i));
                }else{
                    stringBuilder.append(",").append(list.get(i));
                }
            }
            switch (roleType){
                case ADMIN:
                    SharedPreferencesMaganger.setAdminPermission(this, stringBuilder.toString());
                    break;
                case USER:
                    SharedPreferencesMaganger.setUserPermission(this, stringBuilder.toString());
                    break;
                case GUEST:
                    SharedPreferencesMaganger.setGuestPermission(this, stringBuilder.toString());
                    break;
                case CUSTER:
                    SharedPreferencesMaganger.setCustomPermission(this, stringBuilder.toString());
                    break;
            }
        }
        // Set even when list is null, so any use of the save button counts as a modification.
        isModyfy = true;
    }

    /**
     * Sends the share request for uid and the current account, role and stored permissions.
     * Without a local device record or its deviceInfo, nothing is sent.
     */
    private void sharePermission(){
        Device device = new DeviceDB(this).getLocalDevice(uid);
        LogUtils.dTag("share..","sharePermission="+device);
        if(device != null && device.deviceInfo != null){
            DeviceInfo deviceInfo = device.deviceInfo;
            ShareJsonBean shareJsonBean = new ShareJsonBean();
            ShareJsonBean.Share share = shareJsonBean.new Share();
            share.setToken(getHelper().getConfig("TOKEN"));
            // All-digit accounts, valid emails and accounts containing "aws$" go in the account
            // field. Anything else is sent as a user id.
            if(StringUtils.isDigital(account) || UbiaUtil.validateEmail(account)){
                share.setAccount(account);
            }else if(account.contains("aws$")){
                share.setAccount(account);
            }else {
                share.setUser_id(account);
            }
            share.setDevice_uid(uid);
            // The device's view account and password from the local record are sent along with the
            // share.
            share.setLogin_id(deviceInfo.viewAccount);
            share.setLogin_pwd(deviceInfo.viewPassword);

            // The custom role sends only its stored permissions and never sets a role name. The
            // preset roles send a role name as well.
            if(roleType == RoleType.CUSTER){
                share.setPermissions(SharedPreferencesMaganger.getCustomPermission(this));
            }else {
                switch (roleType) {
                    case ADMIN:
                        share.setPermissions(SharedPreferencesMaganger.getAdminPermission(this));
                        share.setRole_name("admin");
                        break;
                    case USER:
                        share.setPermissions(SharedPreferencesMaganger.getUserPermission(this));
                        share.setRole_name("user");
                        break;
                    case GUEST:
                        share.setPermissions(SharedPreferencesMaganger.getGuestPermission(this));
                        share.setRole_name("guest");
                        break;
                }
                // After the user has saved edited permissions on this screen, the preset role name
                // is blanked, so only the permission string describes the role.
                if(isModyfy){
                    share.setRole_name("");
                }
            }

            httpClient.shareDevice(this, share, new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    showWaitDialog();
                }

                @Override
                public void onSuccess(int statusCode, JSONObject jsonObject) {
                    LogUtils.dTag("share..","shareDevice response:" + jsonObject.toString());
                    dismissWaitDialog();
                    int code = jsonObject.optInt("code");

                    // Success closes the screen. Code 20001 goes to the shared error-message
                    // helper, the two commented codes get their own messages, and any other code
                    // is shown after the generic failure text.
                    if(code == 0){
                        getHelper().showMessage(getString(R.string.setting_share_permission_success));
                        finish();
                    }else {
                        if(code == 20001){
                            NewApiHttpClient.showErrMsg(ShareConfigActivity.this,code);
                        }else if(code == 10009){
                            //重复分享
                            getHelper().showMessage(getString(R.string.share_repeat));
                        }else if(code == 20002){
                            //账号未注册
                            getHelper().showMessage(getString(R.string.share_account_no_register));
                        }else {
                            getHelper().showMessage(getString(R.string.fail)+":"+code);
                        }
                    }
                }


                @Override
                public void onFailure(Throwable e, JSONObject errorResponse) {
                    dismissWaitDialog();
                }
            });
        }

    }


    /**
     * Loads the stored permission string for roleType into the adapter. It relies on onClick
     * having set roleType before getPermissions opened the dialog.
     */
    private void setPermission(){
        switch (roleType){
            case ADMIN:
                permissionListAdapter.setPermissionState(SharedPreferencesMaganger.getAdminPermission(this));
                break;
            case USER:
                permissionListAdapter.setPermissionState(SharedPreferencesMaganger.getUserPermission(this));
                break;
            case GUEST:
                permissionListAdapter.setPermissionState(SharedPreferencesMaganger.getGuestPermission(this));
                break;
            case CUSTER:
                permissionListAdapter.setPermissionState(SharedPreferencesMaganger.getCustomPermission(this));
                break;
        }

    }

    /**
     * Fetches the permission catalogue from the server, adds one extra entry, and opens the
     * editing dialog with it.
     */
    private void getPermissions(){
        ShareJsonBean shareJsonBean = new ShareJsonBean();
        ShareJsonBean.SharePermission sharePermission = shareJsonBean.new SharePermission();
        sharePermission.setToken(getHelper().getConfig("TOKEN"));
        httpClient.getPermissions(this, sharePermission, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                LogUtils.dTag("share..","getPermissions response:" + jsonObject.toString());
                dismissWaitDialog();
                int code = jsonObject.optInt("code");
                // The envelope code is checked twice: first on the raw JSON, then on the Gson
                // result. A non-zero first code shows the server "msg".
                if(code == 0){
                    Gson gson = new Gson();
                    ShareJsonBean.SharePermission.Result result = gson.fromJson(jsonObject.toString(), ShareJsonBean.SharePermission.Result.class);
                    if(result.getCode() == 0){
                        List<ShareJsonBean.SharePermission.Result.Data> datas = result.getData();
                        // Before the adapter receives the list, one extra Data entry with id 7 is
                        // appended to the server's list. The adapter also receives uid.
                        ShareJsonBean.SharePermission.Result.Data data = new ShareJsonBean().new SharePermission().new Result().new Data();
                        data.setId(7);
                        datas.add(data);

                        permissionListAdapter.setData(datas, uid);
                        showSharePermissionDialog(ShareConfigActivity.this);
                    }
                }else {
                    getHelper().showMessage(jsonObject.optString("msg"));
                }

            }


            @Override
            public void onFailure(Throwable e, JSONObject errorResponse) {
                dismissWaitDialog();
            }
        });
    }


    /**
     * Loads every friend page one after another by calling itself from the success handler. Each
     * page's entries are appended to friendLists.
     */
    private void getFriendList(){
        // The list is cleared only when the load starts at page 1, so later pages add to the
        // entries already gathered.
        if(friendLists != null && page == 1){
            friendLists.clear();
        }
        FriendJsonBean jsonBean = new FriendJsonBean();
        jsonBean.setToken(getHelper().getConfig("TOKEN"));
        jsonBean.setPage(String.valueOf(page));
        httpClient.getFriendList(this, jsonBean, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog is shown at the start of every page request, but dismissed only
                // after the last page or on a network failure.
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                int code = jsonObject.optInt("code");
                LogUtils.dTag("share..","getFriendList response:" + jsonObject.toString());

                if(code == 0){
                    Gson gson = new Gson();
                    FriendJsonBean friendJsonBean = gson.fromJson(jsonObject.toString(), FriendJsonBean.class);
                    friendLists.addAll(friendJsonBean.getData().getList());
                    int contSize = friendJsonBean.getData().getList().size();
                    // fetch the following page until the last one has been loaded
                    if(page == friendJsonBean.getData().getCount().getPages() || friendJsonBean.getData().getCount().getPages() == 0){
                        page = 1;
                        friendListAdapter.setData(friendLists);
                        dismissWaitDialog();
                    }else {
                        page += 1;
                        getFriendList();
                    }
                }else if(code == 10004){
                    DialogUtil.getInstance().showLoginTimeoutDialog(ShareConfigActivity.this);
                }else {
                    getHelper().showMessage(jsonObject.optString("msg"));
                }
            }

            @Override
            public void onFailure(Throwable e, JSONObject errorResponse) {
                dismissWaitDialog();
            }
        });
    }

    /**
     * Wires the clear icon to empty the account field. The icon is shown only while the field has
     * text, and hidden when the field loses focus.
     */
    private void initCleanInput() {
        cleanImg.setOnClickListener(view -> shareAccountEt.setText(""));
        shareAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    cleanImg.setVisibility(View.VISIBLE);
                } else {
                    cleanImg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        shareAccountEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // On regaining focus the icon returns only if text remains. An empty field
                    // keeps it hidden.
                    if (!shareAccountEt.getText().toString().equals("")) {
                        cleanImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    cleanImg.setVisibility(View.INVISIBLE);
                }
            }
        });

    }
}
