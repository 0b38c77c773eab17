/*
 * Builds the account ("Me") tab. onCreateView inflates the layout, wires each row to onClick,
 * fills in the account label and subscribes to integer RxBus events that toggle the friend red dot
 * or reload the avatar. Most rows open another activity. The account and guide rows use request
 * codes so that onActivityResult can log out or show the guide overlay. Email-verification state
 * is cached in SharedPreferences and refreshed by checkAuth and userAuth. The fragment registers
 * itself as the Wx result callback from onCreateView until onDestroy, and each returned code flows
 * into bindWx, which may ask to rebind and sets isAlreadyBindWx for the next callback.
 */
package cn.sylato.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.AboutActivity;
import cn.sylato.activity.ContactActivity;
import cn.sylato.activity.MainActivity;
import cn.sylato.activity.WebActivity;
import cn.sylato.activity.my.MyCheckNetActivity;
import cn.sylato.activity.my.MyCouponActivity;
import cn.sylato.activity.my.MyGuideActivity;
import cn.sylato.activity.my.MySettingActivity;
import cn.sylato.activity.my.PushSettingActivity;
import cn.sylato.activity.my.account.MyAccountActivity;
import cn.sylato.activity.my.cloudservice.DeviceServiceListActivity;
import cn.sylato.activity.my.face.FaceDeviceListActivity;
import cn.sylato.activity.my.friend.MyFriendActivity;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.json.UserAuthBean;
import cn.sylato.bean.json.WxBindBean;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mv.ui.login.LoginActivity;
import cn.sylato.mv.ui.my.AuthorityActivity;
import cn.sylato.mv.ui.my.DeviceSortingActivity;
import cn.sylato.mv.utils.UbiaAppUtils;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.ubox.wxapi.WxModule;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.ImageTextView;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.interfaceManager.WxAccountResultCallBackInterface;
import com.cysatec.interfaceManager.WxAccountResultCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.http.NewApiHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import easily.tech.guideview.lib.GuideViewBundle;
import easily.tech.guideview.lib.GuideViewFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Acts both as the click listener for every row in the page and as the receiver of Wx account
 * results, so all taps and Wx codes end up in onClick or wxBindResultCallback.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener, WxAccountResultCallBackInterface {
    /**
     * Root view inflated in onCreateView; almost every method looks rows up through it, so it must
     * be set before they run. Only showRedDot, updateCouponBadge and setUserVisibleHint check it
     * for null.
     */
    private View layout_2;
    private Dialog showTipDialog;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: LOGOUT for
     * the account screen, GUIDE for the guide screen.
     */
    public static final int LOGOUT = 99;
    public static final int GUIDE = 100;
    /**
     * Recreated each time showGuide decides to show the overlay; addGuidViewBundle appends to it,
     * so it may only be called after showGuide has assigned it.
     */
    private GuideViewFragment.Builder builder;
    private ScrollView scrollView;
    private ImageView faceImg;
    /**
     * Set when USER_SOURCE ends with "aws" or "facebook"; then the page shows, and onClickCopyUid
     * copies, USER_UUID instead of USER_NAME.
     */
    private boolean isAws;
    private Dialog showComfirmDialog;
    /**
     * True only between the user confirming the rebind dialog in bindWx and the next
     * wxBindResultCallback, which sends it as the checked flag and then clears it.
     */
    private boolean isAlreadyBindWx;
    /**
     * Authority row icon; stays null until onCreateView finds it, which updateAuthorityBadge
     * relies on to do nothing before then.
     */
    private ImageTextView ivAuthorit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All view wiring sits in one try. If any lookup or cast throws, the rest of the wiring is
        // skipped, but checkAuth, the RxBus subscription and the return of layout_2 below still
        // run.
        try {
            layout_2 = inflater.inflate(R.layout.activity_my, null);
            faceImg = layout_2.findViewById(R.id.logo_img);
            scrollView = layout_2.findViewById(R.id.scrollView);
            // Decides the face row from DeviceManagerment.DeviceList as it is now;
            // setUserVisibleHint repeats this once the list may have filled.
            showFaceRow();
            // The manager keeps one callback, so the newest MyFragment instance receives every Wx
            // result until onDestroy clears it.
            WxAccountResultCallbackInterface_Manager.getInstance().setCallback(this);

            layout_2.findViewById(R.id.cloud_ll).setOnClickListener(this);
            // The coupon row may be missing from a layout variant, hence the null check; isUBox is
            // constant true, so when present it always gets the listener.
            View view = layout_2.findViewById(R.id.coupon_ll);
            if (view != null) {
                if (isUBox()) {
                    view.setOnClickListener(this);
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            layout_2.findViewById(R.id.friend_ll).setOnClickListener(this);
            layout_2.findViewById(R.id.account_ll).setOnClickListener(this);
            layout_2.findViewById(R.id.guide_ll).setOnClickListener(this);
            layout_2.findViewById(R.id.checknet_ll).setOnClickListener(this);
            layout_2.findViewById(R.id.secure_ll).setOnClickListener(this);

            // The verification prompt is only offered to accounts whose USER_NAME is an email;
            // checkAuth later hides it again if the stored status is 1.
            if (UbiaUtil.validateEmail(getHelper().getConfig("USER_NAME"))) {
                layout_2.findViewById(R.id.auth_tv).setVisibility(View.VISIBLE);
                layout_2.findViewById(R.id.auth_tv).setOnClickListener(this);
            }

            layout_2.findViewById(R.id.setting_ll).setOnClickListener(this);
            layout_2.findViewById(R.id.coupon_ll).setOnClickListener(this);
            layout_2.findViewById(R.id.kefu_ll).setOnClickListener(this);
            // The Wx row is kept only when UbiaUtil.isCN and the signature check both pass;
            // otherwise it is hidden, and showGuide skips its hint because it checks this
            // visibility.
            if (UbiaUtil.isCN(getActivity()) && UbiaAppUtils.isSignaturesMatch()) {
                layout_2.findViewById(R.id.wx_ll).setOnClickListener(this);
            } else {
                layout_2.findViewById(R.id.wx_ll).setVisibility(View.GONE);
            }

            layout_2.findViewById(R.id.faq_ll).setOnClickListener(this);
            layout_2.findViewById(R.id.about_ll).setOnClickListener(this);
            layout_2.findViewById(R.id.logout_btn).setOnClickListener(this);
            layout_2.findViewById(R.id.authorit_ll).setOnClickListener(this);
            layout_2.findViewById(R.id.iv_uid_copy).setOnClickListener(this);

            TextView layoutTitle = layout_2.findViewById(R.id.title);
            layoutTitle.setText(getString(R.string.tab_my_tip));

            // The label defaults to USER_NAME. For example, a USER_SOURCE ending in "aws" switches
            // it to USER_UUID and sets isAws, so copy and display stay consistent.
            String uaccount = getHelper().getConfig("USER_NAME");
            String source = getHelper().getConfig("USER_SOURCE");
            String uid = getHelper().getConfig("USER_UUID");
            if (!StringUtils.isEmpty(source)) {
                if (source.endsWith("aws")) {
                    uaccount = uid;
                    isAws = true;
                }

                if (source.endsWith("facebook")) {
                    uaccount = uid;
                    isAws = true;
                }
            }
            TextView accountTv = layout_2.findViewById(R.id.account_tv);
            accountTv.setText(uaccount);

            // The shared title bar's back arrow is hidden and both it and its container lose their
            // listeners, so tapping that corner of this tab does nothing.
            View backBtn = layout_2.findViewById(R.id.back);
            backBtn.setVisibility(View.GONE);
            backBtn.setOnClickListener(null);
            View backLayout = layout_2.findViewById(R.id.left_ll);
            backLayout.setOnClickListener(null);

            layout_2.findViewById(R.id.push_setting_ll).setOnClickListener(this);

            ivAuthorit = layout_2.findViewById(R.id.iv_authorit);
            layout_2.findViewById(R.id.device_sorting_ll).setOnClickListener(this);

            // Badge state is seeded from the host only when it is a MainActivity; onResume
            // refreshes the same two badges on every resume.
            Activity activity1 = getActivity();
            if (activity1 instanceof MainActivity) {
                MainActivity activity = (MainActivity) getActivity();
                updateAuthorityBadge(activity.hasAuthorityBadgeVisible());
                updateCouponBadge(activity.hasCouponBadgeVisible());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.dTag("zed..MyFragment", "onCreateView");
        // Runs after the try, so it still needs layout_2 to be inflated even if wiring failed part
        // way.
        checkAuth();
        // Observed on the main thread because every branch touches views. Integers other than the
        // three event constants are ignored.
        addSubscribe(RxBus.getDefault().toObservable(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (ConstantsEvent.MAIN_BADGE_HIDE_EVENT_4 == integer) {
                            showRedDot(false);
                        } else if (ConstantsEvent.MAIN_BADGE_SHOW_EVENT_4 == integer) {
                            showRedDot(true);
                        } else if (ConstantsEvent.USER_AVATAR_UPDATED_EVENT == integer) {
                            loadFaceImg();
                        }
                    }
                }));
        return layout_2;
    }

    /**
     * Always returns true, so the coupon row in onCreateView keeps its listener and is never
     * hidden.
     */
    private boolean isUBox() {
        return true;
    }

    /**
     * Copies the same value the account label shows: USER_UUID for aws or facebook sources,
     * USER_NAME otherwise.
     */
    public void onClickCopyUid() {
        if (isAws) {
            copyTextToClipboard(getHelper().getConfig("USER_UUID"));
        } else {
            copyTextToClipboard(getHelper().getConfig("USER_NAME"));
        }
    }

    /**
     * 复制到粘贴板。
     *
     * @param text
     */
    private void copyTextToClipboard(String text) {
        // Null or empty text falls straight through to the fail message. On success the early
        // return skips it, so "fail" appears only for empty text or an exception.
        if (!TextUtils.isEmpty(text)) {
            try {
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // On Android 13 (TIRAMISU) and later, the primary clip is cleared before the new
                // plain-text clip is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    clipboardManager.clearPrimaryClip();
                ClipData clip = ClipData.newPlainText("Copied Text", text);
                clipboardManager.setPrimaryClip(clip);
                getHelper().showMessage(R.string.success);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getHelper().showMessage(R.string.fail);
    }

    /**
     * Uses the snapshot bytes stored in DeviceDB under the user's UUID as the avatar. Null bytes
     * or a failed decode show user_default, and no disk cache entry is kept for them, so each call
     * decodes what the database currently holds.
     */
    private void loadFaceImg() {
        try {
            DeviceDB db = new DeviceDB(getActivity());
            byte[] value = db.getSnapShot(getHelper().getConfig("USER_UUID"));

            Glide.with(this).load(value).error(R.mipmap.user_default)
                    .placeholder(R.mipmap.user_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(faceImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.dTag("zed..MyFragment", "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the Wx callback manager so later results are not delivered to this
        // destroyed fragment.
        WxAccountResultCallbackInterface_Manager.getInstance().setCallback(null);
    }

    /**
     * 授权验证
     */
    private void checkAuth() {
        // The status is cached per USER_NAME. A value of 1 means verified and hides the prompt.
        // Any other value, for an email account, shows the prompt and asks the server through
        // userAuth, whose reply may hide it again.
        int status = SharedPreferencesMaganger.getUserAuth(getActivity(), getHelper().getConfig("USER_NAME"));
        if (status == 1) {
            layout_2.findViewById(R.id.auth_tv).setVisibility(View.GONE);
        } else {
            if (UbiaUtil.validateEmail(getHelper().getConfig("USER_NAME"))) {
                userAuth();
                layout_2.findViewById(R.id.auth_tv).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The device list loads after this page is made: the face row is decided again when Me
        // is shown.
        if (isVisibleToUser && layout_2 != null) {
            showFaceRow();
        }
    }

    /**
     * Shows the face row as soon as one device has owner == 1 and noAI == 0. The row is never
     * hidden here, so with an empty list or no match it keeps its layout visibility.
     */
    private void showFaceRow() {
        for (Device deviceData : DeviceManagerment.DeviceList) {
            if (deviceData.deviceInfo.owner == 1 && deviceData.deviceInfo.noAI == 0) {
                layout_2.findViewById(R.id.face_ll).setVisibility(View.VISIBLE);
                layout_2.findViewById(R.id.face_ll).setOnClickListener(this);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        LogUtils.dTag("zed..MyFragment", "onResume");
        showNickName();
        dismissWaitDialog(getActivity());
        // Shows the nickname, dismisses any wait dialog and reloads the avatar and both badges
        // each time the page resumes.
        MainActivity activity = (MainActivity) getActivity();

        // The server query that checkAuth may start is only made while this tab is the visible
        // one.
        if (getUserVisibleHint()) {
            checkAuth();
        }
        loadFaceImg();
        updateAuthorityBadge(activity.hasAuthorityBadgeVisible());
        updateCouponBadge(activity.hasCouponBadgeVisible());
        super.onResume();
    }

    /**
     * Falls back to the app name when USER_NICKNAME is null or empty.
     */
    private void showNickName() {
        layout_2.findViewById(R.id.nickname_tv).setVisibility(View.VISIBLE);
        String nickname = getHelper().getConfig("USER_NICKNAME");
        if (StringUtils.isEmpty(nickname)) {
            ((TextView) layout_2.findViewById(R.id.nickname_tv)).setText(getString(R.string.app_name));
        } else {
            ((TextView) layout_2.findViewById(R.id.nickname_tv)).setText(nickname);
        }
    }

    /**
     * Also stores the badge flag per USER_NAME in SharedPreferences. Hiding additionally clears
     * MainActivity.isShowBadge, and a failed cast is only logged. Before onCreateView nothing is
     * shown or stored.
     */
    public void showRedDot(boolean show) {
        if (layout_2 != null) {
            if (show) {
                layout_2.findViewById(R.id.dot_friend_img).setVisibility(View.VISIBLE);
                SharedPreferencesMaganger.setBadge(getActivity(), getHelper().getConfig("USER_NAME"), true);
            } else {
                SharedPreferencesMaganger.setBadge(getActivity(), getHelper().getConfig("USER_NAME"), false);
                try {
                    ((MainActivity) getActivity()).isShowBadge = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.eTag("zed..MyFragment", "showRedDot " + e.getMessage());
                }
                layout_2.findViewById(R.id.dot_friend_img).setVisibility(View.GONE);
                SharedPreferencesMaganger.setBadge(getActivity(), getHelper().getConfig("USER_NAME"), false);
            }
        }
    }

    /**
     * Does nothing if the layout is not inflated yet or has no coupon dot.
     */
    public void updateCouponBadge(boolean hasCoupon) {
        View coupleTps = layout_2 == null ? null : layout_2.findViewById(R.id.dot_coupon_img);
        if (coupleTps != null) {
            coupleTps.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The icon variant my_setting_n marks pending authority items; my_setting is the plain icon.
     */
    public void updateAuthorityBadge(boolean hasAuthority) {
        if (ivAuthorit == null) {
            return;
        }
        if (hasAuthority) {
            ivAuthorit.setDrawableLeft(R.mipmap.my_setting_n);
        } else {
            ivAuthorit.setDrawableLeft(R.mipmap.my_setting);
        }
    }

    @Override
    public void onClick(View v) {
        // Most rows return early on UbiaUtil.isDoubleClick before launching. The Wx, verification,
        // logout, secure and copy rows have no such guard.
        if (v.getId() == R.id.face_ll) {
            if (UbiaUtil.isDoubleClick()) {
                return;
            }
            startActivity(new Intent(getActivity(), FaceDeviceListActivity.class));
        } else if (v.getId() == R.id.cloud_ll) {
            // The cloud service list opens only when at least one device is known; an empty list
            // shows no_device instead.
            if (DeviceManagerment.DeviceList.size() == 0) {
                getHelper().showMessage(R.string.no_device);
                return;
            }
            if (UbiaUtil.isDoubleClick()) {
                return;
            }
            startActivity(new Intent(getActivity(), DeviceServiceListActivity.class));
        } else if (v.getId() == R.id.friend_ll) {
            if (UbiaUtil.isDoubleClick()) {
                return;
            }
            startActivity(new Intent(getActivity(), MyFriendActivity.class));
        } else if (v.getId() == R.id.account_ll) {
            if (UbiaUtil.isDoubleClick()) {
                return;
            }
            startActivityForResult(new Intent(getActivity(), MyAccountActivity.class), LOGOUT);
        } else if (v.getId() == R.id.setting_ll) {
            if (UbiaUtil.isDoubleClick()) {
                return;
            }
            startActivity(new Intent(getActivity(), MySettingActivity.class));
        } else if (v.getId() == R.id.coupon_ll) {
            if (UbiaUtil.isDoubleClick()) {
                return;
            }
            startActivity(new Intent(getActivity(), MyCouponActivity.class));
        } else if (v.getId() == R.id.wx_ll) {
            // wxLogin only starts the external login. Its code comes back later through
            // wxBindResultCallback.
            if (WxModule.getInstance().isInstalled()) {
                WxModule.getInstance().wxLogin();
            } else {
                ToastUtils.showShort(R.string.install_wexin);
            }
        } else if (v.getId() == R.id.faq_ll) {
            // Picks the FAQ page by system language: "zh" selects the qa-cn page, while any other
            // language, such as "en", keeps the default qa page. The intent is built before the
            // double-click check.
            String targetUrl = String.format("http://doc.vendor.example/pages/%s/qa.html", "ubox");

            String language = LanguageUtils.getSystemLanguage().getLanguage();
            if (language.equals("zh")) {
                targetUrl = String.format("http://doc.vendor.example/pages/%s/qa-cn.html", "ubox");
            }
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", targetUrl);
            intent.putExtra("title", getString(R.string.my_faq));
            if (UbiaUtil.isDoubleClick()) {
                return;
            }
            startActivity(intent);
        } else if (v.getId() == R.id.guide_ll) {
            if (UbiaUtil.isDoubleClick()) {
                return;
            }
            startActivityForResult(new Intent(getActivity(), MyGuideActivity.class), GUIDE);

        } else if (v.getId() == R.id.about_ll) {
            if (UbiaUtil.isDoubleClick()) {
                return;
            }
            startActivity(new Intent(getActivity(), AboutActivity.class));

        } else if (v.getId() == R.id.kefu_ll) {
            if (UbiaUtil.isDoubleClick()) {
                return;
            }
            startActivity(new Intent(getActivity(), ContactActivity.class));
        } else if (v.getId() == R.id.auth_tv) {
            userAuthMail();
        } else if (v.getId() == R.id.logout_btn) {
            logout();
        } else if (v.getId() == R.id.push_setting_ll) {
            if (UbiaUtil.isDoubleClick()) {
                return;
            }
            startActivity(new Intent(getActivity(), PushSettingActivity.class));
        } else if (v.getId() == R.id.checknet_ll) {
            if (UbiaUtil.isDoubleClick()) {
                return;
            }
            startActivity(new Intent(getActivity(), MyCheckNetActivity.class));
        } else if (v.getId() == R.id.secure_ll) {
            // The system language code is placed directly into the page name. For example, "de"
            // requests the data-policy-de page, with no fallback for other languages.
            String targetUrl = String.format("http://doc.vendor.example/pages/%s/data-policy-%s.html", "ubox", LanguageUtils.getSystemLanguage().getLanguage());
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", targetUrl);
            intent.putExtra("title", getString(R.string.my_secure));
            startActivity(intent);
        } else if (v.getId() == R.id.authorit_ll) {
            if (UbiaUtil.isDoubleClick()) {
                return;
            }
            startActivity(new Intent(getActivity(), AuthorityActivity.class));

        } else if (v.getId() == R.id.device_sorting_ll) {
            if (UbiaUtil.isDoubleClick()) {
                return;
            }
            startActivity(new Intent(getActivity(), DeviceSortingActivity.class));

        } else if (v.getId() == R.id.iv_uid_copy) {
            onClickCopyUid();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The account screen triggers a local logout only when it returns RESULT_OK. The guide
        // screen shows the overlay whatever its result code.
        if (requestCode == LOGOUT) {
            // 退出服务器登录
            LogUtils.dTag("zed..MyFragment onActivityResult", "logoutBack");
            if (resultCode == Activity.RESULT_OK) {
                logoutBack();
            }
        } else if (requestCode == GUIDE) {
            showGuide();
        }
    }

    /**
     * 获取用户授权信息
     */
    private void userAuth() {
        // Queries the server's email-verification status with the stored token. Only a response
        // with code 0 is parsed and stored per USER_NAME and updates the prompt; other codes,
        // parse errors and failures leave the cached status and the view unchanged.
        UserAuthBean bean = new UserAuthBean();
        bean.setToken(getHelper().getConfig("TOKEN"));
        NewApiHttpClient.getInstance().userAuth(getActivity(), bean, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                String jsonString = response.toString();
                LogUtils.dTag("zed..", "userAuth response:" + jsonString);
                // toString of a non-null JSONObject does not return null, so in practice the code
                // check below is what gates the update.
                if (jsonString != null) {
                    if (response.optInt("code") == 0) {
                        try {
                            Gson gson = new Gson();
                            UserAuthBean.Resp baseBean = gson.fromJson(jsonString, UserAuthBean.Resp.class);

                            int status = baseBean.getData().getEmail_auth();
                            SharedPreferencesMaganger.setUserAuth(getActivity(), getHelper().getConfig("USER_NAME"), status);
                            if (status == 1) {
                                layout_2.findViewById(R.id.auth_tv).setVisibility(View.GONE);
                            } else {
                                layout_2.findViewById(R.id.auth_tv).setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, JSONObject error) {
                super.onFailure(throwable, error);
            }
        });
    }

    /**
     * 发送授权邮箱
     */
    private void userAuthMail() {
        // The tip embeds USER_NAME as the address. Pressing OK sends the request and dismisses the
        // dialog at once, without waiting for or reporting the server's answer.
        String mail = getHelper().getConfig("USER_NAME");
        String tip = String.format(getString(R.string.my_account_authmail_tip), mail);
        showTipDialog = DialogUtil.getInstance().showTipDialog(getActivity(), tip, getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAuthBean bean = new UserAuthBean();
                bean.setToken(getHelper().getConfig("TOKEN"));
                // The locale tag is lowercased before matching. For example, "zh-Hant-TW" becomes
                // "zh-hant-tw" and matches, giving zht, while "en-US" matches nothing and gets
                // zhs.
                String currentLanguage = Locale.getDefault().toLanguageTag().toLowerCase();
                if (currentLanguage.contains("tw") || currentLanguage.contains("hk") || currentLanguage.contains("hant")) {
                    bean.setLang("zht");// 繁体
                } else {
                    bean.setLang("zhs");// 简体
                }
                NewApiHttpClient.getInstance().userAuthMail(getActivity(), bean, new JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                    }

                    @Override
                    public void onFailure(Throwable throwable, JSONObject error) {
                        super.onFailure(throwable, error);
                    }
                });
                showTipDialog.dismiss();
            }
        });
    }

    /**
     * Only the plain commit() of the yes/no dialog logs out; commit(String) and cancel() do
     * nothing.
     */
    public void logout() {
        cn.sylato.widget.DialogUtil.getInstance().showYesOrNoDialog(getActivity(),
                getString(R.string.my_logout), getString(R.string.my_logout_sure),
                new cn.sylato.widget.DialogUtil.DialogCallback() {

                    @Override
                    public void commit(String value) {
                    }

                    @Override
                    public void commit() {
                        quit();
                    }

                    @Override
                    public void cancel() {
                    }
                });
    }

    /**
     * @功能:注销退出方法
     */
    public void quit() {
        // The token is read before logoutBack runs, so the server logout request carries the value
        // held before local state is reset. The response is only logged.
        String token = getHelper().getConfig("TOKEN");
        logoutBack();
        NewApiHttpClient.getInstance().logout(getActivity(), token, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                LogUtils.dTag("zed..", "loginOut response:" + response.toString());
            }

            @Override
            public void onFailure(Throwable throwable, JSONObject error) {
                super.onFailure(throwable, error);
            }
        });
    }

    /**
     * 清除本地登录信息并跳转到登录页
     */
    public void logoutBack() {
        // Clears CN_PAY and lets MainActivity reset its own state. The worker thread then marks
        // the app as not running in the background, opens LoginActivity and finishes the host
        // activity. quit and a RESULT_OK from the account screen both lead here.
        getHelper().saveConfig("CN_PAY", null);
        MainActivity.logoutBack();
        new Thread() {
            @Override
            public void run() {
                UbiaApplication.isBackgroundRun = false;
                LogUtils.iTag("IOTCamera", "MainCameraFragment.mainCameraFragment is finish");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
            }
        }.start();
    }

    /**
     * Scrolls to the top first, so the hint targets are measured from the top of the page, then
     * builds the overlay in a posted runnable that runs after the current message. The overlay
     * appears once per "GUIDE_MY" flag, which is marked as shown before any hint is built.
     */
    public void showGuide() {
        // 滚动到头部
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
        // 在下一次消息循环中显示引导
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (SharedPreferencesMaganger.isNeedGuile(getActivity(), "GUIDE_MY")) {
                        builder = new GuideViewFragment.Builder();
                        // 标记引导页已展示
                        SharedPreferencesMaganger.setGuilded(getActivity(), "GUIDE_MY");
                        // Each hint gets its own inflated copy of guideview_bottom, because every
                        // bundle writes its text into its own view. The numbering does not follow
                        // the hint order; customView1 goes to the account row.
                        View customView1 = View.inflate(getActivity(), R.layout.guideview_bottom, null);
                        View customView2 = View.inflate(getActivity(), R.layout.guideview_bottom, null);
                        View customView3 = View.inflate(getActivity(), R.layout.guideview_bottom, null);
                        View customView4 = View.inflate(getActivity(), R.layout.guideview_bottom, null);
                        View customView5 = View.inflate(getActivity(), R.layout.guideview_bottom, null);
                        View customView6 = View.inflate(getActivity(), R.layout.guideview_bottom, null);
                        View customView7 = View.inflate(getActivity(), R.layout.guideview_bottom, null);
                        View customView8 = View.inflate(getActivity(), R.layout.guideview_bottom, null);
                        View customView9 = View.inflate(getActivity(), R.layout.guideview_bottom, null);
                        // Ten dp converted to pixels by dip2px; this is the side padding used to
                        // centre every hint.
                        int defPadding = cn.sylato.widget.DialogUtil.dip2px(getActivity(), 10.0F);
                        RelativeLayout face_ll = layout_2.findViewById(R.id.face_ll);
                        RelativeLayout cloud_ll = layout_2.findViewById(R.id.cloud_ll);
                        RelativeLayout friend_ll = layout_2.findViewById(R.id.friend_ll);
                        RelativeLayout setting_ll = layout_2.findViewById(R.id.setting_ll);
                        RelativeLayout faq_ll = layout_2.findViewById(R.id.faq_ll);
                        RelativeLayout account_ll = layout_2.findViewById(R.id.account_ll);
                        RelativeLayout about_ll = layout_2.findViewById(R.id.about_ll);
                        RelativeLayout coupon_ll = layout_2.findViewById(R.id.coupon_ll);
                        RelativeLayout wx_ll = layout_2.findViewById(R.id.wx_ll);
                        MainActivity activity = (MainActivity) getActivity();
                        // Hints are queued in this order: cloud, face (only if visible), friend,
                        // setting, coupon, Wx (only if visible), FAQ, account, about.
                        addGuidViewBundle(cloud_ll, customView2, getString(R.string.guild_main_my_cloud_tips), defPadding);
                        if (layout_2.findViewById(R.id.face_ll).getVisibility() == View.VISIBLE) {
                            addGuidViewBundle(face_ll, customView3, getString(R.string.guild_main_my_face_tips), defPadding);
                        }

                        addGuidViewBundle(friend_ll, customView4, getString(R.string.guild_main_my_firends_tips), defPadding);
                        addGuidViewBundle(setting_ll, customView5, getString(R.string.guild_main_my_setting_tips), defPadding);
                        addGuidViewBundle(coupon_ll, customView7, getString(R.string.guild_main_my_counp_tips), defPadding);
                        if (layout_2.findViewById(R.id.wx_ll).getVisibility() == View.VISIBLE) {
                            addGuidViewBundle(wx_ll, customView9, getString(R.string.guild_main_my_bindwx_tips), defPadding);
                        }

                        addGuidViewBundle(faq_ll, customView6, getString(R.string.guild_main_my_faq_tips), defPadding);
                        addGuidViewBundle(account_ll, customView1, getString(R.string.guild_main_my_info_tips), defPadding);
                        // The about hint is added only when the content fits without scrolling, so
                        // the row is on screen, and only on Android 8.0 (O) or later.
                        if (!isScrollViewNeeded()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                addGuidViewBundle(about_ll, customView8, getString(R.string.guild_main_my_app_tips), defPadding);
                            }
                        }

                        builder.build().show(activity.getSupportFragmentManager(), "hit");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Compares the scroll view's first child with its viewport. For example, content 1800 px tall
     * in a 1500 px view returns true. It expects the scroll view to have at least one child.
     */
    public boolean isScrollViewNeeded(){
        return scrollView.getChildAt(0).getHeight() > scrollView.getHeight();
    }

    /**
     * Appends one hint to the builder set by showGuide. The info text goes into the hint view's
     * textView, the hint closes on click, and it is centred on screen with defPadding on each
     * side.
     */
    private void addGuidViewBundle(final View target, final View customView, final String info, final int defPadding) {
        builder.addGuidViewBundle(new GuideViewBundle.Builder()
                .setTargetView(target)
                .setOutlineType(1)
                .setHintView(customView, customView.findViewById(R.id.textView), info)
                .setDismissOnClicked(true)
                .setHintScreenCenterAlign(getActivity(), defPadding)
                .setTransparentSpace(0, 0, 0, 0)
                .setHintViewDirection(4)
                .build());
    }

    //微信用
    @Override
    public void wxBindResultCallback(String code) {
        // isAlreadyBindWx is only set after the user confirms the rebind dialog and is cleared once
        // that answer is sent, so every other bind attempt is sent unchecked.
        bindWx(code, isAlreadyBindWx);
        isAlreadyBindWx = false;
    }

    /**
     * Sends the login code with app "ubox", the stored token and isAuth as the checked flag. The
     * reply is handled only in onSuccess: the wait dialog is dismissed and the response code picks
     * a message or the rebind dialog.
     */
    public void bindWx(String code, boolean isAuth) {
        String token = new ActivityHelper(getActivity()).getConfig("TOKEN");
        WxBindBean bean = new WxBindBean();
        bean.setApp("ubox");
        bean.setCode(code);
        bean.setToken(token);
        bean.setChecked(isAuth);

        NewApiHttpClient.getInstance().bindWxAccount(getActivity(), bean, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject baseData) {
                LogUtils.dTag("zed..", "bindWx response=" + baseData.toString());
                dismissWaitDialog(getActivity());
                try {
                    // The response is reparsed from its string. If "code" is missing, getInt
                    // throws, the empty catch ends handling, and no message is shown.
                    JSONObject root = new JSONObject(baseData.toString());
                    int code = root.getInt("code");
                    switch (code) {
                        case 0:
                            ActivityHelper ah = new ActivityHelper(getActivity());
                            ah.showMessage(getString(R.string.my_account_wx_success));
                            break;
                        // For this code the server's own "msg" text is shown as is.
                        case 10009:
                            String msg = new JSONObject(baseData.toString()).getString("msg");
                            ah = new ActivityHelper(getActivity());
                            ah.showMessage(msg);
                            break;
                        // Both codes open a confirmation dialog. Confirming shows a wait dialog,
                        // starts a new login and sets isAlreadyBindWx, so the code from that login
                        // is sent with checked set to true.
                        case 20009:
                        case 20010:
                            showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(getActivity(), null, getString(R.string.ok), getString(R.string.my_account_wx_already), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showWaitDialog(getActivity());
                                    WxModule.getInstance().wxLogin();
                                    isAlreadyBindWx = true;
                                    showComfirmDialog.dismiss();
                                }
                            });
                            break;
                        // Any other code, including unknown ones, shows the generic bind failure
                        // message.
                        default:
                            ah = new ActivityHelper(getActivity());
                            ah.showMessage(getString(R.string.my_account_wx_fail));
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
