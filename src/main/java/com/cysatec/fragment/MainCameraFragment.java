/*
 * Shows the user's cameras as a list kept in step with the server, a local DeviceDB table and the
 * shared static DeviceManagerment.DeviceList. A refresh fetches the server list into DList records
 * in devices. parseMyUidList then rewrites DeviceDB from those records, and getDeviceFormDatabase
 * merges the table into the shared list that DeviceListAdapter draws. getDeviceInfo and
 * getDeviceDynamicInfo later patch battery, signal, SIM and expiry fields on those same Device
 * objects. Row taps pass SIM, battery or cloud checks before opening live view, pay pages or
 * diagnosis dialogs, while a one-second handler counts down notification pauses.
 */
package com.cysatec.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.adddevice.AddCameraMainActivity;
import cn.sylato.activity.local.LocalListActivity;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.json.DeviceListJsonBean;
import cn.sylato.bean.result.ResultAccount;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mv.data.busevent.DeleteDeviceEvent;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.MyProgressBar;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.interfaceManager.RefreshListCallBackInterface;
import com.cysatec.interfaceManager.RefreshListCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.blankj.utilcode.util.LogUtils;
import com.http.HttpClient;
import com.http.NewApiHttpClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;
import cn.sylato.activity.LiveView;
import cn.sylato.activity.LiveViewNew;
import cn.sylato.activity.SimCardServiceActivity;
import cn.sylato.activity.local.LocalAddActivity;
import cn.sylato.base.Constants;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.LocalInfo;
import cn.sylato.bean.json.AccountLinkJsonBean;
import cn.sylato.bean.json.Card4GInfo;
import cn.sylato.bean.json.FamilyJsonBean;
import cn.sylato.bean.json.LocalCodeInfo;
import cn.sylato.bean.json.RegionJsonBean;
import cn.sylato.manager.UserManager;
import com.cysatec.database.LocalDB;
import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.google.gson.Gson;
import com.http.Base64;
import com.http.ServerApiClient;
import com.http.hmac_sha1;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.service.pay.PayUtil;
import com.sylato.serverapi.type.UbiaApiType_Card4gInfoReq;
import io.reactivex.schedulers.Schedulers;
import java.util.Locale;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import android.text.TextUtils;
import cn.sylato.activity.SimCardInfoActivity;
import cn.sylato.activity.my.cloudservice.pay.PayServiceActivity;
import cn.sylato.activity.my.cloudservice.pay.PayServiceMainActivity;
import cn.sylato.bean.DeviceInfoBean;
import cn.sylato.bean.json.DeviceServiceJsonBean;
import cn.sylato.bean.json.DeviceServiceNewJsonBean;
import cn.sylato.bean.result.ResultBase;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.http.GsonHttpResponseHandler;
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesReplyData;
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesRequest;
import com.sylato.serverapi.type.UbiaApiType_CardSuitItem;
import com.sylato.serverapi.type.UbiaApiType_IccidInfoItem;
import java.util.LinkedHashMap;
import java.util.Map;
import android.os.SystemClock;
import android.util.Log;
import cn.sylato.activity.MainActivity;
import cn.sylato.bean.DeviceListJsonV2Bean;
import cn.sylato.bean.json.DeviceListJsonBean.DeviceList.Result;
import cn.sylato.bean.json.DeviceListJsonBean.DeviceList.Result.DData.DList;
import cn.sylato.bean.json.DeviceListJsonBean.DeviceList.Result.DData.FirmwareVer;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import com.sylato.IOTC.Packet;
import com.sylato.serverapi.type.UbiaApiType_DeviceNoticeSettingEnum;
import com.sylato.serverapi.type.UbiaApiType_NoticeSettingV2Request;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import androidx.core.app.NotificationManagerCompat;
import cn.sylato.bean.json.ShareJsonBean;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.IntentUtils;
import com.sylato.util.MobileInfoUtils;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import cn.sylato.activity.adddevice.AddCameraFaultGuideActivity;
import cn.sylato.activity.feedback.IMUtil;
import cn.sylato.bean.json.DiagHelpDocJsonBean;
import cn.sylato.bean.json.DynamicJsonBeanV2;
import cn.sylato.bean.result.ResultImUserInfos;
import cn.sylato.util.QRcodeUtil;
import com.sylato.serverapi.type.UbiaApiType_GetDeviceDiagnoseHelpDocRequest;
import easily.tech.guideview.lib.GuideViewBundle;
import easily.tech.guideview.lib.GuideViewFragment;
import easily.tech.guideview.lib.Utils;
import org.json.JSONArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import androidx.core.content.ContextCompat;
import cn.sylato.activity.WebActivity;
import cn.sylato.activity.my.friend.MyFriendActivity;
import cn.sylato.bean.result.ResultNotificationDetail;
import cn.sylato.widget.RecycleImageView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LanguageUtils;
import cn.sylato.activity.CloudMp4PlayActivity;
import cn.sylato.activity.CloudSplitMp4PlayActivity;
import cn.sylato.activity.MyMp4PlayActivity;
import cn.sylato.activity.share.ShareListActivity;
import cn.sylato.util.PermissionUtil;
import com.cysatec.activity.settings.OfflineSettingActivity;
import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 设备列表显示界面，可以进行一些基本操作
 */
public class MainCameraFragment extends BaseFragment implements RefreshListCallBackInterface {
    private static final int MENU_ADD = 1;
    private String TAG = "MainCameraFragment ";

    public ListView listView;
    private DeviceListAdapter adapter;
    /**
     * Footer row offering to add a device. It is inflated once in setupView, and
     * verifyCameraLimit, onSearchShow and onSearchCancel remove or re-add this same instance, so
     * every footer check compares against this object.
     */
    private View addDeviceFootView;
    private View addDeviceVcsFootView;
    public EditText etSearch;
    public TextView tvSearchCancel;
    public ImageView icTxtCancel;
    public LinearLayout llSearch;
    public ImageView ivSearch;
    public View ti;

    /**
     * True when the host activity was started with the isFormLogin extra. It is read once when the
     * view is first built. onResume uses it to offer account linking and then clears it, so the
     * prompt appears at most once per fragment creation.
     */
    boolean isFormLogin;

    private final int CONTEXT_MENU_ID = 1;

    private ViewGroup mRootView;

    private MyProgressBar mProgressBar;

    private DeviceDB deviceDB;

    /**
     * Shared client. onCreate puts the saved token and secret on it through getHttpToken before
     * any request in this class uses it.
     */
    private HttpClient mHttpClient = HttpClient.getInstance();
    private NewApiHttpClient newHttpClient = NewApiHttpClient.getInstance();

    public static String token;
    private ViewTreeObserver.OnGlobalLayoutListener myOnGlobalLayoutListener;
    public ImageView rightIco;
    public TextView addNote;
    public TextView addTv;
    public RelativeLayout addBtn;
    public ImageView homeBtn;
    /**
     * 刷新动画
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 底部动画
     */
    public ProgressBar loadPb;


    /**
     * Set back to 0 by every call to getInstance.
     */
    public static int g_isby = 0;

    /**
     * The device that the current dialog or action applies to. Item clicks, the flow hint, the
     * alarm button, the countdown text and showOpenNotification set it. showSimTip, setNoticeTime
     * and showOpenNotification read it, so it must be set before those run.
     */
    private Device selectedDevice = null;

    /**
     * Created lazily by getInstance and reused on every later call.
     */
    public static MainCameraFragment mainCameraFragment;

    public LinearLayout ll_notice;
    public TextView notice_context; //当前内容
    public TextView notice_context_max;
    public ImageView notice_cancel;
    public TextView notice_expand;
    /**
     * getNotice fills these with the account and the first unread notice. closeNotice builds the
     * read-flag key from both, so it can only run after getNotice has found a notice.
     */
    ResultAccount resultAccount;
    ResultAccount.NoticesDTO noticesData;

    /**
     * Created and shown by showNoticeTimeSelectDialog. The row listeners and setNoticeTime dismiss
     * it, so they assume it already exists.
     */
    private Dialog bottomTimeSelectDialog;
    /**
     * Non-null while the one-second countdown task is scheduled. startGlobalCountdown returns
     * early when it is set. stopGlobalCountdown sets it back to null so that a later start can
     * schedule the task again.
     */
    private Runnable countdownRunnable;
    Dialog dialog;
    private Dialog offlineReasonDialog;
    /**
     * Counts timeout or unknown-host failures of the paged list request. Failures one to three
     * raise it and retry. The fourth such failure finds it at 3, resets it to 0 and shows the
     * cached table instead of retrying.
     */
    private int retryCount;
    /**
     * Dialogs are kept in fields so that the click listeners created together with them can
     * dismiss them later.
     */
    private Dialog showComfirmDialog;
    private Dialog showComfirmDialog2;
    private Dialog showComfirmDialog3;
    Dialog showComfirmDialog4;
    Dialog showComfirmDialog5;
    private Dialog showTipDialog;

    /**
     * Runs before the view exists. It sets the HTTP token, then subscribes to two bus event types
     * for the fragment's lifetime. Both handlers observe on the main thread because they touch the
     * adapter or state that onResume reads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getHttpToken();

        //绑定事件
        addSubscribe(RxBus.getDefault().toObservable(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        LogUtils.iTag(TAG,"LIVEVIEW_REFRESH_EVENT "+integer);

                        // LIVEVIEW_REFRESH_EVENT fetches the whole list again.
                        // DEVICELIST_REFRESH_SORT_EVENT rebinds the adapter to the shared list,
                        // which must already be updated when the event is sent, and then leaves
                        // search mode so the full reordered list is visible.
                        if (ConstantsEvent.LIVEVIEW_REFRESH_EVENT == integer) {
                            getDeviceList();
                        }else if(ConstantsEvent.DEVICELIST_REFRESH_SORT_EVENT == integer){
                            //这里要在data数据更新后
                            adapter.setData(DeviceManagerment.DeviceList);
                            adapter.notifyDataSetChanged();
                            onSearchCancel();
                        }
                    }
                }));
        addSubscribe(RxBus.getDefault().toObservable(DeleteDeviceEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeleteDeviceEvent>() {
                    @Override
                    public void accept(DeleteDeviceEvent event) throws Exception {
                        // The tip is not shown here; only a flag is stored, 2 after a removal with
                        // reset and 1 otherwise. onResume shows the matching tip and puts the flag
                        // back to 0.
                        if (event.isReset) {
                            isWaittingForDeleteTips = 2;
                        } else {
                            isWaittingForDeleteTips = 1;
                        }
                    }
                }));
    }

    /**
     * 初始化控件
     */
    private void findById(){
        // Binds the view fields from rootView. It must run after the layout is inflated and before
        // setupView, which reads these fields.
        listView = this.rootView.findViewById(R.id.list);
        rightIco = this.rootView.findViewById(R.id.right_image);
        addNote = this.rootView.findViewById(R.id.add_note);
        addTv = this.rootView.findViewById(R.id.add_tv);
        addBtn = this.rootView.findViewById(R.id.add_btn_ll);
        homeBtn = this.rootView.findViewById(R.id.back);
        swipeRefreshLayout = this.rootView.findViewById(R.id.swipe_refresh_layout);
        loadPb = this.rootView.findViewById(R.id.load_pb);
        etSearch =this.rootView.findViewById(R.id.et_search);
        tvSearchCancel =this.rootView.findViewById(R.id.tv_search_cancel);
        icTxtCancel =this.rootView.findViewById(R.id.ic_txt_cancel);
        llSearch =this.rootView.findViewById(R.id.ll_search);
        ivSearch =this.rootView.findViewById(R.id.iv_search);
        notice_cancel =this.rootView.findViewById(R.id.notice_cancel);
        notice_context = this.rootView.findViewById(R.id.notice_context);
        notice_context_max = this.rootView.findViewById(R.id.notice_context_max);
        notice_expand = this.rootView.findViewById(R.id.notice_expand);
        ll_notice = this.rootView.findViewById(R.id.ll_notice);

    }


    /**
     * Kept across onCreateView calls so the layout is inflated and wired only once per fragment
     * instance.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to an earlier container. It is detached first
        // because a view can have only one parent.
        if (rootView != null) {//初始化一次
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.camera_list, null);
            LogUtils.dTag(TAG, "onCreateView..");
            // The remaining steps run only on the first inflation. deviceDB must exist before
            // onResume, which queries it on every resume.
            isFormLogin = getActivity().getIntent().getBooleanExtra("isFormLogin", false);
            findById();
            deviceDB = new DeviceDB(getActivity());
            // Offers the notification-permission dialog until the NOTIFYMANAGER preference has
            // been set.
            setPermission();
            setupView(rootView);

            LogUtils.dTag("guo..oss","cloudListFragment ..onCreateView.");

            getNotice();
        }
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.dTag(TAG, "onActivityCreated....");
    }

    /**
     * Decides how much to reload on each return to this screen. The choice depends on
     * UbiaApplication.isGetDeviceList, the size of the local table and any device not yet bound.
     * Exceptions are caught so that the pending delete tip below is still shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {

            ActivityManager.isFinishMainActivity = true;
            LogUtils.dTag(TAG, "onResume...." + UbiaApplication.isOppo() + ".." + isFormLogin + ".." + deviceDB.getDeviceFormDatabase().size());

            // getUnboundDevice uploads at most one locally added device and returns true if it
            // found one; that path only refetches when the global flag asks for it. Otherwise a
            // set flag or an empty table triggers a full reload, and a set flag also draws the
            // cached table and requests its dynamic data first. Example: flag false and three
            // devices in the table, so only the adapter is redrawn.
            if (!getUnboundDevice()) {
                if (UbiaApplication.isGetDeviceList || deviceDB.getDeviceFormDatabase().size() == 0) {
                    if (UbiaApplication.isGetDeviceList) {
                        initCameraList();
                        getDeviceDynamicInfo(null, false);
                    }
                    loadMyCameraListFromWebServer();
                    getFamilyList();
                }else{

                    adapter.notifyDataSetChanged();
                }
            } else {
                if (UbiaApplication.isGetDeviceList) {
                    loadMyCameraListFromWebServer();
                }
            }
            // The link-account dialog appears only on the first resume after login, and only when
            // a full reload was requested. Both flags are cleared right after, so later resumes
            // skip all of this.
            if (isFormLogin) {
                if (UbiaApplication.isGetDeviceList) {
                    showLinkAccount();
                }
            }
            isFormLogin = false;
            UbiaApplication.isGetDeviceList = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 2 shows a dialog with the no-reset wording and 1 shows a short message. The flag is then
        // cleared, so each tip appears once.
        if (isWaittingForDeleteTips != 0) {
            showDeleteDeviceTip(isWaittingForDeleteTips == 2);
            isWaittingForDeleteTips = 0;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving search mode here restores the full list, the footer and the tab bar before
        // another screen covers this one.
        onSearchCancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the refresh callback registered by initCameraList and stops the per-second
        // countdown, which would otherwise keep posting to the main looper.
        RefreshListCallbackInterface_Manager.getInstance().setCallback(null);
        stopGlobalCountdown();
    }

    /**
     * Copies the saved token and secret from the config into the shared HttpClient.
     */
    private void getHttpToken() {
        String token = getHelper().getConfig("TOKEN");
        String secret = getHelper().getConfig("TOKEN_SECRET");
        this.mHttpClient.setToken(token, secret);
    }

    private void setupView(View v) {
        TextView tv = ((TextView) v.findViewById(R.id.title));
        tv.setText(this.getString(R.string.title_camera));

        this.ti = v.findViewById(R.id.ti);
        this.ivSearch = v.findViewById(R.id.iv_search);
        this.ivSearch.setVisibility(View.VISIBLE);
        this.mRootView = (ViewGroup) v;

        // The footer is added before setAdapter; on older Android versions ListView accepts
        // footers only before an adapter is set.
        this.addDeviceFootView = this.getActivity().getLayoutInflater().inflate(R.layout.camera_list_foot, null);
        TextView tip = this.addDeviceFootView.findViewById(R.id.add_tv);
        tip.setText(R.string.add_device);
        this.listView.addFooterView(this.addDeviceFootView);

        mProgressBar = new MyProgressBar(this.getActivity(), mRootView);

        // The adapter starts with the shared static list itself, so later changes to
        // DeviceManagerment.DeviceList appear on the next notify without a new setData.
        adapter = new DeviceListAdapter(this.getActivity(), DeviceManagerment.DeviceList);
        try {
            listView.setAdapter(adapter);
        } catch (Exception e) {
            this.getHelper().showMessage("setupView:" + e.getMessage());
        }
        listView.setOnItemClickListener(listViewOnItemClickListener);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        this.homeBtn.setBackgroundResource(R.mipmap.home_icon);
        this.rightIco.setBackgroundResource(R.mipmap.add);

        this.rightIco.setVisibility(View.VISIBLE);
        this.rightIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A home location must exist before a camera can be added; without one, saveLocal
                // tries to create it from the IP region. The double-click guard comes after the
                // Intent is built and only skips startActivity.
                if (isExistLocal()) {
                    Intent intent = new Intent(MainCameraFragment.this.getActivity(), AddCameraMainActivity.class);
                    if (UbiaUtil.isDoubleClick()) {
                        return;
                    }
                    startActivity(intent);
                } else {
                    saveLocal(null, null);
                }
            }
        });
        // Clears any click listener on the left title area; the home button keeps its own
        // listener.
        mRootView.findViewById(R.id.left_ll).setOnClickListener(null);

        this.addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before another screen opens, as the other navigation paths
                // in this class also do.
                ActivityManager.isFinishMainActivity = false;

                if (isExistLocal()) {
                    Intent intent = new Intent(MainCameraFragment.this.getActivity(), AddCameraMainActivity.class);
                    if (UbiaUtil.isDoubleClick()) {
                        return;
                    }
                    startActivity(intent);

                } else {
                    saveLocal(null, null);
                }
            }
        });

        this.homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.isFinishMainActivity = false;
                Intent intent = new Intent(MainCameraFragment.this.getActivity(), LocalListActivity.class);
                if (UbiaUtil.isDoubleClick()) {
                    return;
                }
                startActivity(intent);
            }
        });

        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isRefreshing stops repeated pulls from starting overlapping fetches. The spinner
                // stops after four seconds whether or not a response has arrived. The response
                // handlers also call stopRefresh, which clears the flag for the next pull.
                if (!isRefreshing) {
                    getDeviceList();
                    isRefreshing = true;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopRefresh();
                    }
                }, 4000);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key only keeps focus and the keyboard in place. Filtering
                // happens in the TextWatcher as the text changes.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    etSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.dTag(TAG, "beforeTextChanged = " + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.dTag(TAG, "onTextChanged = " + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.dTag(TAG, "afterTextChanged = " + s.toString());

                // Non-empty text shows the devices whose nickname contains it. Empty text shows an
                // empty list, so search mode starts blank rather than listing every device.
                if (s.length() > 0) {
                    icTxtCancel.setVisibility(View.VISIBLE);
                    adapter.setData(getDevicesByKey(s.toString()));
                } else {
                    icTxtCancel.setVisibility(View.INVISIBLE);
                    adapter.setData(new ArrayList<>());
                }
                adapter.notifyDataSetInvalidated();
            }
        });

        tvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchCancel();
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchShow();
            }
        });

        icTxtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs afterTextChanged, which hides this icon and empties the
                // results.
                etSearch.setText("");
            }
        });

        notice_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the banner and saves the notice as read, so getNotice skips it the next
                // time.
                closeNotice();
            }
        });

        notice_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches from the two-line text to the full text with its link spans. The other
                // branch shows the short text again but leaves this button hidden; the expand span
                // inside the full text also toggles back.
                if (notice_context.getVisibility() == View.VISIBLE) {
                    notice_context.setVisibility(View.GONE);
                    notice_expand.setVisibility(View.GONE);
                    notice_context_max.setVisibility(View.VISIBLE);

                } else {
                    notice_context.setVisibility(View.VISIBLE);
                    notice_context_max.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Pending delete tip: 0 none, 1 normal removal, 2 removal after a reset. The DeleteDeviceEvent
     * handler sets it and onResume consumes it.
     */
    public int isWaittingForDeleteTips = 0;
    /**
     * True between a pull-to-refresh and stopRefresh; it blocks a second fetch from the same
     * gesture.
     */
    private boolean isRefreshing = false;

    /**
     * Shared page cursor. getDeviceInfo uses it as a zero-based batch index and resets it to 0
     * after the last batch. The paged list request treats 1 as the first page, which clears
     * devices before adding.
     */
    private int page = 0;
    /**
     * Raw device records from the last list fetch, in server order. parseMyUidList writes them to
     * DeviceDB, and getDeviceFormDatabase copies their live fields onto the matching Device
     * objects.
     */
    private List<DeviceListJsonBean.DeviceList.Result.DData.DList> devices = new ArrayList<>();
    /**
     * Position of the last tapped row. The battery check in getDeviceDynamicInfo opens live view
     * for this position once the response arrives.
     */
    private int selectIndex;
    /**
     * Time of the last accepted row tap, used by the 1500 ms throttle.
     */
    private long lastTime = 0;
    private long nowTime = 0;

    private AdapterView.OnItemClickListener listViewOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                nowTime = System.currentTimeMillis();
                LogUtils.dTag("guo..", "position=" + position);
                // 防止短时间内重复点击
                if (nowTime - lastTime > 1500) {
                    lastTime = nowTime;
                    selectIndex = position;
                    // A position at or past the adapter's count is the footer row, which leads to
                    // adding a device. Position 0 is never treated as the footer here.
                    if (position != 0 && position >= adapter.getCount()) {
                        ActivityManager.isFinishMainActivity = false;
                        if (isExistLocal()) {
                            Intent intent = new Intent(MainCameraFragment.this.getActivity(), AddCameraMainActivity.class);
                            if (UbiaUtil.isDoubleClick()) {
                                return;
                            }
                            startActivity(intent);
                        } else {
                            ActivityManager.isFinishMainActivity = false;
                            saveLocal(null, null);
                        }
                    } else {
                        // Checks run in order and the first match wins: expired package flag; a
                        // disable reason of expired or overflow; remaining traffic at or below
                        // zero; remaining days at or below zero. All of these query the SIM. Next,
                        // battery of 20 or less while offline asks for fresh battery and signal.
                        // Otherwise live view opens directly. A disable reason other than those
                        // two opens nothing. Malformed numbers in the traffic strings throw and
                        // are caught.
                        selectedDevice = adapter.deviceList.get(position);
                        try {
                            // 流量卡过期、停用或流量用完时先查询卡状态
                            if (selectedDevice.deviceInfo.isExpire) {
                                querySim(position, selectedDevice);
                            } else if (!StringUtils.isEmpty(selectedDevice.deviceInfo.simDisableReason)) {
                                if (selectedDevice.deviceInfo.simDisableReason.equals("expired")) {
                                    querySim(position, selectedDevice);
                                } else if (selectedDevice.deviceInfo.simDisableReason.equals("overflow")) {
                                    querySim(position, selectedDevice);
                                }
                            } else if (selectedDevice.deviceInfo.traffic_remain != null
                                    && Double.valueOf(selectedDevice.deviceInfo.traffic_remain) <= 0.0) {
                                querySim(position, selectedDevice);
                            } else if (selectedDevice.deviceInfo.traffic_end != null
                                    && Integer.valueOf(selectedDevice.deviceInfo.traffic_end).intValue() <= 0) {
                                querySim(position, selectedDevice);
                            } else if (selectedDevice.deviceInfo.battery <= 20
                                    && selectedDevice.deviceInfo.status == 0) {
                                // 低电量时先获取设备电量与信号
                                List<String> list = new ArrayList<>();
                                // Only this device is asked for. The response handler opens live
                                // view for selectIndex unless the fresh battery is 1 to 20 while
                                // still offline.
                                list.add(selectedDevice.getUid());
                                getDeviceDynamicInfo(list, true);
                            } else {
                                gotoLive(position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Created on the thread that creates the fragment. saveLocal posts its 15 second timeout here.
     * Several paths call removeCallbacksAndMessages(null), which also drops any other pending
     * post, such as the batched detail fetch.
     */
    private Handler uiHandler = new Handler();

    private boolean isSearch = false;

    private boolean isFastInitTopHint = false;

    /**
     * Main-looper handler that drives the one-second notification countdown.
     */
    private Handler countdownHandler = new Handler(Looper.getMainLooper());


    /**
     * Asks the server for the live state of the device's SIM by ICCID. The request runs off the
     * main thread and the result is handled on it. Only code 0 with data leads anywhere; a null
     * response or an error just closes the wait dialog.
     */
    private void querySim(int position, Device item) {
         showWaitDialog(getActivity());
        UbiaApiType_Card4gInfoReq request = new UbiaApiType_Card4gInfoReq();
        request.icc_id = item.deviceInfo.iccid;
        ServerApiClient.getApiService().callCard4gInfo(request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(serverApiResponse -> {
             dismissWaitDialog(getActivity());
            JSONObject response = PayUtil.buildServerApiResponseJson(serverApiResponse);
            if (response == null) {
                return;
            }
            int code = response.optInt("code");
            if (code == 0) {
                try {
                    Card4GInfo.Resp resp = new Gson().fromJson(response.toString(), Card4GInfo.Resp.class);
                    Card4GInfo.Resp.DataBean dataBean = resp.getData();
                    if (dataBean != null) {
                        double flow = dataBean.getData_left();
                        // With expiry E in seconds, the card counts as not expired only when E is
                        // non-zero and either at or below the fixed lower bound or at or after the
                        // current time. Example: E of 0 counts as expired, E between the bound and
                        // now counts as expired, and E tomorrow does not.
                        boolean expired = (dataBean.getExpired_at_utc() != 0 && (dataBean.getExpired_at_utc() <= 160943040L || dataBean.getExpired_at_utc() >= System.currentTimeMillis() / 1000)) ? false : true;
                        item.deviceInfo.traffic_remain = String.valueOf(flow);
                        item.deviceInfo.isExpire = expired;
                        // No data left, or an expired package, shows the recharge prompt.
                        // Otherwise traffic_remain is cleared so the next tap does not query
                        // again, live view opens and the list is redrawn.
                        if (flow <= 0) {
                            //流量耗尽
                            showSimTip(R.string.flow_has_expired_tip);
                        } else {
                            if (expired) {
                                //套餐过期
                                showSimTip(R.string.flow_has_expired_tip);
                            } else {
                                item.deviceInfo.traffic_remain = null;
                                gotoLive(position);
                                adapter.setData(DeviceManagerment.DeviceList);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, throwable -> {
             dismissWaitDialog(getActivity());});
    }

    /**
     * The reset case explains the removal in a dialog that needs an OK; the other case only shows
     * a short message.
     */
    private void showDeleteDeviceTip(boolean shouldShowLinkAuthDialog) {
        if (shouldShowLinkAuthDialog) {
            String content = getString(R.string.setting_remove_success_no_rest_tip);
            showComfirmDialog = DialogUtil.getInstance().showTipDialog(getContext(), content, getString(R.string.ok), null);
        } else {
            getHelper().showMessage(getString(R.string.setting_remove_success_tip));
        }
    }

    /**
     * Recharge prompt whose confirm button opens the SIM service page for selectedDevice.
     * selectedDevice must therefore be the device being checked when this is shown.
     */
    private void showSimTip(int resId) {
        showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(getActivity(), getString(resId), getString(R.string.setting_4g_recharge), getString(R.string.cancel),
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SimCardServiceActivity.class);
                        intent.putExtra("uid", selectedDevice.getUid());
                        intent.putExtra("iccid", selectedDevice.deviceInfo.iccid);
                        if (UbiaUtil.isDoubleClick()) {
                            return;
                        }
                        startActivity(intent);
                        showComfirmDialog.dismiss();
                    }
                },null);
    }

    /**
     * Creates the first home location from the phone's IP region. The first call passes null
     * content and callback. When the server answers with only a third-party lookup URL,
     * parseRegion fetches it and calls back here with the page body and the URL. A second URL-only
     * answer ends in the failure dialog, so the exchange cannot loop. A 15 second timer shows the
     * failure dialog if no reply arrives.
     */
    private void saveLocal(String content, String callback) {
         showWaitDialog(getActivity());
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                 dismissWaitDialog(getActivity());
                showAddLocalFail();
            }
        }, 15000);
        RegionJsonBean regionJsonBean = new RegionJsonBean();
        regionJsonBean.setLang(Locale.getDefault().getLanguage());
        regionJsonBean.setUrl(callback);
        regionJsonBean.setContent(content);
        // The boolean tells the client whether content from the third-party lookup is attached; it
        // is true only on the second round.
        NewApiHttpClient.getInstance().ip2region(getActivity(), !(callback == null), regionJsonBean, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                uiHandler.removeCallbacksAndMessages(null);
                try {
                    LogUtils.dTag("guo..", "ip2region resp:" + response.toString());
                    RegionJsonBean.Resp resp = new Gson().fromJson(response.toString(), RegionJsonBean.Resp.class);
                    String countryCode = resp.getData().getCountry_code();
                    String url2 = resp.getData().getThird_party_url();
                    // A country code becomes a display name through two parallel resource arrays,
                    // where index i of one matches index i of the other. When no entry matches, no
                    // location is added.
                    if (!StringUtils.isEmpty(countryCode)) {
                        String areaStr = resp.getData().getRegion_name();
                        String[] countryCodeArr = getResources().getStringArray(R.array.country_code_list);
                        String[] countryNameArr = getResources().getStringArray(R.array.country_name_list);
                        for (int i = 0; i < countryCodeArr.length; ++i) {
                            if (countryCode.equals(countryCodeArr[i])) {
                                addLocal(countryNameArr[i], areaStr);
                                uiHandler.removeCallbacksAndMessages(null);
                                return;
                            }
                        }
                    } else if (!StringUtils.isEmpty(url2)) {
                        if (callback != null) {
                            showAddLocalFail();
                        } else {
                            parseRegion(url2);
                        }
                    } else {
                        showAddLocalFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the lookup URL and hands the raw body back to saveLocal. The URL goes along as
     * callback so that round is marked as the second one. A failed fetch ends in the failure
     * dialog.
     */
    private void parseRegion(String url) {
        NewApiHttpClient.getInstance().getParseRegion(getActivity(), url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String content = new String(responseBody);
                saveLocal(content, url);
                super.onSuccess(statusCode, headers, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                dismissWaitDialog(getActivity());
                showAddLocalFail();
            }
        });
    }

    /**
     * Maps a display name back to its alpha code through the same parallel arrays, then to the
     * numeric ISO code, and returns that number as upper-case hex. Example: a numeric code of 100
     * gives "64". Returns null when the name is not listed; the caller then shows a failure
     * message.
     */
    private String getCountryCode(String countryName) {
        try {
            String[] countryNameArr = getResources().getStringArray(R.array.country_name_list);
            String[] countryCodeArr = getResources().getStringArray(R.array.country_code_list);
            for (int i = 0; i < countryNameArr.length; ++i) {
                if (countryNameArr[i].equals(countryName)) {
                    int country_code = StringUtils.getCurrentLocaltionISOCountryCodeNumber(countryCodeArr[i]);
                    return Integer.toHexString(country_code).toUpperCase();
                }
            }
        } catch (Exception e) {
            showAddLocalFail();
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a new home location to the server, with type 1 and named with the my_home string. On
     * success it stores the location in LocalDB and opens the add-camera screen. The location code
     * comes from the cached LOCAL_CODE table: a country match sets it. For the codes "2D" and
     * "E2", any cached division whose Chinese or English name equals areaStr sets it too. Later
     * matches overwrite earlier ones, and without the cache no code is set.
     */
    private void addLocal(String countryName, String areaStr) {
        FamilyJsonBean.Family family = new FamilyJsonBean().new Family();
        family.setToken(getHelper().getConfig("TOKEN"));
        String countryCode = getCountryCode(countryName);
        if (countryCode == null) {
            getHelper().showMessage(R.string.fail);
            return;
        }
        family.setType(1);
        family.setName(getString(R.string.my_home));
        family.setCountry_code(countryCode);
        family.setProvince(areaStr);
        LocalCodeInfo localCodeInfo = (LocalCodeInfo) CacheDoubleUtils.getInstance().getSerializable(Constants.LOCAL_CODE, null);
        if (localCodeInfo != null) {
            for (LocalCodeInfo.ItemsBean itemsBean : localCodeInfo.getItems()) {
                if (itemsBean.getCountry_code_hex().equals(countryCode)) {
                    family.setLbs_code(itemsBean.getLbs_code());
                }
                List<LocalCodeInfo.ItemsBean.DivisionsBean> divisionsBeanList = itemsBean.getDivisions();
                if (divisionsBeanList != null) {
                    for (LocalCodeInfo.ItemsBean.DivisionsBean divisionsBean : divisionsBeanList) {
                        // Division names are compared in Chinese for one code and in English for
                        // the other; no other country code looks at divisions.
                        if (countryCode.equals("2D")) {
                            if (divisionsBean.getName_zh().equals(areaStr)) {
                                family.setLbs_code(divisionsBean.getLbs_code());
                            }
                        } else if (countryCode.equals("E2")) {
                            if (divisionsBean.getName_en().equals(areaStr)) {
                                family.setLbs_code(divisionsBean.getLbs_code());
                            }
                        }
                    }
                }
            }
        }
        NewApiHttpClient.getInstance().addLocation(getActivity(), family, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag(TAG,"addFamilyToServer="+response.toString());
                 dismissWaitDialog(getActivity());
                try {
                    String msg = response.optString("msg");
                    // Only msg "success" counts. The returned location id and zone id become the
                    // LocalInfo key, and the country name is derived back from the hex code.
                    if (msg.equals("success")) {
                        FamilyJsonBean.Family.Result resp = new Gson().fromJson(response.toString(), FamilyJsonBean.Family.Result.class);
                        LocalInfo localInfo = new LocalInfo();
                        localInfo.setCountry_code(countryCode);
                        localInfo.setCity("");
                        localInfo.setAddr_1("");
                        localInfo.setAddr_2("");
                        localInfo.setProvince(areaStr);
                        localInfo.setCountryName(getCountryName(countryCode));
                        localInfo.setLocalName(family.getName());
                        localInfo.setId(resp.getData().getLocation_id());
                        localInfo.setZoneId(resp.getData().getZoneId());
                        LocalDB localDB = new LocalDB(getActivity());
                        localDB.addLocal(localInfo);
                        Intent intent = new Intent(getActivity(), AddCameraMainActivity.class);
                        if (UbiaUtil.isDoubleClick()) {
                            return;
                        }
                        startActivity(intent);
                    } else {
                        showAddLocalFail();
                    }
                } catch (Exception e) {
                    showAddLocalFail();
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error, String responseString) {
                dismissWaitDialog(getActivity());
                showAddLocalFail();
            }

        });
    }

    /**
     * Links the signed-in account using the password typed into the link dialog. The password
     * passes through the hmac_sha1 helper, Base64 encoding and get_replace_str before it is sent.
     * Code 0 closes the dialog, saves the password on the user, and reloads devices and locations.
     * 20005 shows the wrong-password message, and any other code is shown after the link failure
     * text.
     */
    private void accountLink(String authPwd) {
        final AccountLinkJsonBean jsonBean = new AccountLinkJsonBean();
        jsonBean.setToken(getHelper().getConfig("TOKEN"));
        String userName = getHelper().getConfig("USER_NAME");
        jsonBean.setAccount(userName);
        HttpClient httpClient = new HttpClient();
        String s = httpClient.get_replace_str(new String(Base64.encode(hmac_sha1.getHmacSHA1(authPwd, ""))));
        jsonBean.setPassword(s);
        jsonBean.setDo_link(true);
        NewApiHttpClient.getInstance().accountLink(getActivity(), jsonBean, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseStr = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    int code = jsonObject.getInt("code");
                    LogUtils.dTag("guo..", "accountLink response=" + responseStr);

                    if (code == 0) {
                        getHelper().showMessage(getString(R.string.success));
                        cn.sylato.widget.DialogUtil.getInstance().getDialog().dismiss();
                        UserManager.getInstance().getUser().setUserPassword(authPwd);
                        loadMyCameraListFromWebServer();
                        getFamilyList();
                    } else if (code == 20005) {
                        getHelper().showMessage(getString(R.string.login_pwd_err));
                    } else {
                        getHelper().showMessage(getString(R.string.link_failed) + ":" + code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
     * Shared failure path for location creation. It first removes every pending uiHandler post,
     * including the 15 second timer, so the timer cannot show this dialog a second time. It then
     * offers the manual location screen.
     */
    private void showAddLocalFail() {
        uiHandler.removeCallbacksAndMessages(null);
        try {
            showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(getActivity(), getString(R.string.family_add_failed), getString(R.string.ok), null, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showComfirmDialog2.dismiss();
                    Intent intent = new Intent(getActivity(), LocalAddActivity.class);
                    if (UbiaUtil.isDoubleClick()) {
                        return;
                    }
                    startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ends the pull-to-refresh state. The view is left alone if swipeRefreshLayout is not bound
     * yet.
     */
    private void stopRefresh() {
        isRefreshing = false;
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Opens live view for the row at index. It runs on a new thread, where a missing DBID is first
     * read from DeviceDB. Two-camera devices get LiveViewNew and all others LiveView. Request code
     * 224 lets onActivityResult refresh that device's dynamic info on return.
     */
    private void gotoLive(final int index) {
        if (index < DeviceManagerment.DeviceList.size()) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        DeviceInfo deviceInfo = adapter.deviceList.get(index).deviceInfo;
                        Bundle bundle = new Bundle();
                        bundle.putString("device_uid", deviceInfo.UID);
                        bundle.putBoolean("isUnlockScreen", false);
                        if (deviceInfo.DBID == 0) {
                            deviceInfo.setDBID(new DeviceDB(getActivity()).getDBIDbyUID(deviceInfo.UID));
                        }
                        ActivityManager.isFinishMainActivity = false;
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        if (DeviceUtil.is2Camera(deviceInfo)) {
                            intent.setClass(getActivity(), LiveViewNew.class);
                        } else {
                            intent.setClass(getActivity(), LiveView.class);
                        }
                        startActivityForResult(intent, 224);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Asks for the account password to link. cancel shows the login_password_empty message, commit
     * without a password shows password_confirm_password_toast, and commit with a password calls
     * accountLink.
     */
    private void showLinkAccount() {
        String account = getHelper().getConfig("USER_NAME");
        cn.sylato.widget.DialogUtil.getInstance().showLinkAuthAccount(getActivity(), account, new cn.sylato.widget.DialogUtil.DialogCallback() {
            @Override
            public void cancel() {
                getHelper().showMessage(getString(R.string.login_password_empty));
            }

            @Override
            public void commit(String authPwd) {
                accountLink(authPwd);
            }

            @Override
            public void commit() {
                getHelper().showMessage(getString(R.string.password_confirm_password_toast));
            }
        });
    }

    /**
     * Linear search of the shared list by UID. Returns null when no device matches or when the
     * scan throws.
     */
    public static Device getExistDevice(String uid) {
        try {
            for (Device device : DeviceManagerment.DeviceList) {
                if (device.deviceInfo.UID.equals(uid)) {
                    return device;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same search as getExistDevice without the catch; returns only whether a match exists.
     */
    public static boolean hasExistDevice(String uid) {
        boolean exist = false;
        for (Device device : DeviceManagerment.DeviceList) {
            if (device.deviceInfo.UID.equals(uid)) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Returns the single kept fragment, creating it on first use, and resets g_isby to 0 on every
     * call.
     */
    public static MainCameraFragment getInstance() {
        if (mainCameraFragment == null) {
            LogUtils.iTag("IOTCamera", "====mainCameraFragment is null====");
            mainCameraFragment = new MainCameraFragment();
        }
        g_isby = 0;
        return mainCameraFragment;
    }

    /**
     * Registers this fragment for list-refresh callbacks, merges DeviceDB into the shared list,
     * then updates the footer, the empty state and the countdown. The merge must come first
     * because verifyCameraLimit reads the merged list's size.
     */
    private void initCameraList() {
        RefreshListCallbackInterface_Manager.getInstance().setCallback(this);
        getDeviceFormDatabase();
        verifyCameraLimit();
    }

    /**
     * Posted to the UI thread because it is reached from network callbacks. If the fragment is
     * detached, getActivity returns null and the exception is caught.
     */
    private void refreshAdapter() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.setData(DeviceManagerment.DeviceList);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the empty layout when no devices exist; otherwise shows the list. At 128 or more
     * devices with the footer present, the footer and the add icon are removed. When the footer is
     * missing, it is added and the icon shown. Example: 128 devices with the footer removes it;
     * 127 devices without it adds it back. The countdown starts in both cases, and a second start
     * does nothing.
     */
    private void verifyCameraLimit() {
        try {
            if (DeviceManagerment.DeviceList.size() != 0) {
                listView.setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.empty_ll).setVisibility(View.GONE);
                if (listView.getFooterViewsCount() > 0 && DeviceManagerment.DeviceList.size() >= 128) {
                    listView.removeFooterView(addDeviceFootView);
                    rightIco.setVisibility(View.GONE);
                } else if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(addDeviceFootView);
                    rightIco.setVisibility(View.VISIBLE);
                }
                adapter.setData(DeviceManagerment.DeviceList);
                // When isSetupDevice is set, the list scrolls once to the top, where
                // getDeviceFormDatabase inserts new devices, and the flag is cleared.
                if (UbiaApplication.isSetupDevice) {
                    UbiaApplication.isSetupDevice = false;
                    listView.setSelection(0);
                }
            } else {
                listView.setVisibility(View.GONE);
                mRootView.findViewById(R.id.empty_ll).setVisibility(View.VISIBLE);
            }
            startGlobalCountdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the LocalDB location table with the server's list. The table is cleared only after
     * a code 0 success reply, so failures keep the old rows, while a success with no items leaves
     * it empty.
     */
    private void getFamilyList() {
        FamilyJsonBean.FamilyList familyList = new FamilyJsonBean().new FamilyList();
        familyList.setToken(getHelper().getConfig("TOKEN"));
        newHttpClient.getFamilyList(getActivity(), familyList, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("guo..", "getFamilyList response:" + response.toString());
                try {
                    FamilyJsonBean.FamilyList.Result resp = new Gson().fromJson(response.toString(), FamilyJsonBean.FamilyList.Result.class);
                    if (resp != null) {
                        if (resp.getCode() == 0 && resp.getMsg().equals("success")) {
                            LocalDB localDB = new LocalDB(getActivity());
                            localDB.cleanLocal();//先清空，再更新
                            List<FamilyJsonBean.FamilyList.Result.Data> dataList = resp.getData();
                            if (dataList != null && dataList.size() > 0) {
                                for (FamilyJsonBean.FamilyList.Result.Data data : dataList) {
                                    LocalInfo localInfo = new LocalInfo();
                                    localInfo.setId(data.getId());
                                    localInfo.setLocalName(data.getName());
                                    localInfo.setProvince(data.getProvince());
                                    localInfo.setCity(data.getCity());
                                    localInfo.setAddr_1(data.getAddr_1());
                                    localInfo.setAddr_2(data.getAddr_2());
                                    localInfo.setZip_code(data.getZip_code());
                                    localInfo.setCountry_code(data.getCountry_code());
                                    localInfo.setCountryName(getCountryName(data.getCountry_code()));
                                    localInfo.setZoneId(data.getZone_id());
                                    localInfo.setLbsCode(data.getLbs_code());
                                    localDB.addLocal(localInfo);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Checks whether a SIM package can be bought for this device. If the device appears in the
     * subscription suits or the single-purchase suits, the service page opens with the suits as
     * JSON; otherwise the SIM info page opens. A non-zero reply does nothing, and a request error
     * falls back to getDeviceServiceEx.
     */
    private void queryPurchasable4GDevice(Device devInfo){
        showWaitDialog(getActivity());
        UbiaApiType_CardPackageServicesRequest req = new UbiaApiType_CardPackageServicesRequest();
        ServerApiClient.getApiService()
                .callCardPackageServicesV2(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    dismissWaitDialog(getActivity());
                    if(res!=null && res.getCode() == 0 && res.getData()!=null){
                        UbiaApiType_CardPackageServicesReplyData.Data data = res.getData();

                        if (hasPurchasableSuit(data.card_subscription_suits, devInfo.getUid()) || hasPurchasableSuit(data.card_sgl_purchase_suits, devInfo.getUid())){
                            Intent intent = new Intent(getActivity(), SimCardServiceActivity.class);
                            intent.putExtra("uid", devInfo.getUid());
                            intent.putExtra("iccid", devInfo.deviceInfo.iccid);
                            intent.putExtra("suitsJson", GsonUtils.toJson(data));
                            startActivity(intent);
                        }
                        else{
                            Intent intent = new Intent(getActivity(), SimCardInfoActivity.class);
                            intent.putExtra("uid", devInfo.getUid());
                            intent.putExtra("iccid", devInfo.deviceInfo.iccid);
                            startActivity(intent);
                        }
                    }
                }, err -> {
                    dismissWaitDialog(getActivity());

                    //使用旧的方式作为兜底方案
                    getDeviceServiceEx(devInfo);
                });
    }

    /**
     * True only when the suit list is non-empty, its first suit has aggregated packages, uuid is
     * non-empty, and some ICCID entry in any suit names this device. Null suits and null entries
     * are skipped, and any exception gives false. Example: two suits, where the second lists
     * device_id equal to uuid and the first has packages, returns true.
     */
    private boolean hasPurchasableSuit(List<UbiaApiType_CardSuitItem> card_suits, String uuid) {
        try {
            if (card_suits == null || card_suits.isEmpty()) {
                return false;
            }
            if (card_suits.get(0).card_aggregated_packages.isEmpty()) {
                return false;
            }
            if (TextUtils.isEmpty(uuid)) {
                return false;
            }
            for (UbiaApiType_CardSuitItem suitItem : card_suits) {
                if (suitItem == null
                        || suitItem.iccid_infos ==null
                ) {
                    continue;
                }
                for (UbiaApiType_IccidInfoItem iccidInfo : suitItem.iccid_infos) {
                    if(iccidInfo == null) continue;
                    if (TextUtils.equals(uuid, iccidInfo.device_id)) {
                        return true;
                    }

                }
            }
        }catch (Exception e){}
        return false;

    }

    /**
     * Looks up this device's cloud services and opens the matching pay page; only the uid string
     * is sent, under the uids key. A cloud V2 status of 1 shows a tip dialog instead. Code 10004
     * opens the login-timeout dialog, other codes show the server message, and failures are
     * ignored.
     */
    public void getDeviceServiceEx(Device devInfo){
        Map<String, Object> map = new LinkedHashMap<>();

        List<String> uids = new ArrayList<>();
        uids.add(devInfo.getUid());
        map.put("uids",devInfo.getUid());
        DeviceListJsonBean bean = new DeviceListJsonBean();
        bean.setToken(getHelper().getConfig("TOKEN"));
        newHttpClient.getDevcieServiceList(map,new GsonHttpResponseHandler<DeviceServiceNewJsonBean>(){
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, ResultBase<DeviceServiceNewJsonBean> data) {
                int code = data.getCode();
                if(code==0){
                            List<DeviceServiceNewJsonBean.ItemsBean> list = data.getData().getItems();
                            if(list!=null){
                                for(DeviceServiceNewJsonBean.ItemsBean slist:list){
                                    if(slist.getUid().equals(devInfo.getUid())){
                                        if(slist.getServices().getCloudV2()!=null && slist.getServices().getCloudV2().getStatus()==1){

                                            String messageDisableTip = String.format(getString(R.string.activate_service_on_app),"UBoxPro");
                                            DialogUtil.getInstance().showTipDialog(getActivity(), messageDisableTip, getString(R.string.ok), null);
                                        }else{
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            slist.setName(devInfo.deviceInfo.nickName);
                                            bundle.putSerializable("slist", slist);
                                            bundle.putSerializable("uid",devInfo.getUid());
                                            bundle.putSerializable("name",devInfo.deviceInfo.nickName);
                                            intent.putExtras(bundle);
                                            // The subscription page is used only when the language
                                            // check fails and subscriptions are supported; every
                                            // other case uses the one-off pay page.
                                            if (!UbiaUtil.isLanguageCns() && UbiaApplication.isSupportSubscription) {
                                                intent.setClass(getContext(), PayServiceMainActivity.class);
                                            } else {
                                                intent.setClass(getContext(), PayServiceActivity.class);
                                            }
                                            startActivity(intent);
                                        }
                                        break;
                                    }
                                }
                            }
                }else if(code ==10004){
                    DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());

                }else{
                    ToastUtils.showLong(data.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(String msg, Throwable error) {
            }
        });
    }
    /**
     * 查询设备的网络服务
     */
    private void getDeviceService(final Device deviceInfo) {
        DeviceListJsonBean requestBean = new DeviceListJsonBean();
        requestBean.setToken(getHelper().getConfig("TOKEN"));
        newHttpClient.getDevcieServiceList(getContext(), requestBean, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showWaitDialog(getActivity());
                super.onStart();
            }

            @Override
            public void onFinish() {
                dismissWaitDialog(getActivity());
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("dbg..","getDeviceService response:"+response.toString());
                if(response.optInt("code")==0){
                    try {
                        DeviceServiceJsonBean object = new Gson().fromJson(response.toString(), DeviceServiceJsonBean.class);
                        String msg = object.getMsg();
                        if(msg.equals("success")){
                            List<DeviceServiceJsonBean.Data.SList> list = object.getData().getList();
                            if(list!=null){
                                for(DeviceServiceJsonBean.Data.SList slist:list){
                                    if(slist.getUid().equals(deviceInfo.getUid())){
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("slist", slist);
                                        bundle.putSerializable("uid",deviceInfo.getUid());
                                        bundle.putSerializable("name",deviceInfo.deviceInfo.nickName);
                                        intent.putExtras(bundle);
                                        if (!UbiaUtil.isLanguageCns() && UbiaApplication.isSupportSubscription) {
                                            intent.setClass(getContext(), PayServiceMainActivity.class);
                                        } else {
                                            intent.setClass(getContext(), PayServiceActivity.class);
                                        }
                                        startActivity(intent);
                                        break;
                                    }
                                }
                            }
                        }else{
                            getHelper().showMessage(msg);
                        }

                    } catch (Exception e) {
                    }
                }else {
                    DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
                }
            }

            @Override
            public void onFailure(Throwable error, JSONObject response) {
                dismissWaitDialog(getActivity());
            }

        });
    }

    /**
     * Turns a hex country code into a display name: hex to int, int to alpha code, then a lookup
     * in the parallel arrays. Example: "64" becomes 100 before the alpha lookup. Returns the
     * UNKOWN text when parsing fails or the code is not listed.
     */
    private String getCountryName(String strId){
        String countryName = "UNKOWN";
        try {
            // strId 为十六进制字符串
            String s = StringUtils.getCurrentLocaltionISOCountryCodeString(Integer.parseInt(strId,16));
            String[] countrs = getResources().getStringArray(R.array.country_name_list);
            String[] country_code_list = getResources().getStringArray(R.array.country_code_list);
            for (int i=0;i<countrs.length;i++){
                String code = country_code_list[i];
                if(s.equals(code)){
                    countryName = countrs[i];
                    return countryName;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return countryName;
    }


    /**
     * Fetches details in batches of 20, walking page up from 0 and recursing until the last batch,
     * after which page goes back to 0. Example with 45 records: pageNum is 2, so records 0 to 19
     * and 20 to 39 are sent while page is 0 and 1, then 40 to 44 once page reaches 2. Every batch
     * is sent without waiting for earlier replies.
     */
    public void getDeviceInfo(){
        int pageNum = devices.size()/20 ;
        int start = page * 20;
        int end = start + 20;
        List<String> uids = new ArrayList<>();
        LogUtils.dTag("dbg..", String.format("size=%s,page=%s,start=%s,end=%s,pageNum=%s",devices.size(),page,start,end,pageNum));
        if(pageNum == page){
            int size = devices.size();
            for(int i=start;i<size;i++){
                uids.add(devices.get(i).getDevice_uid());
            }
            LogUtils.dTag("dbg..","uids:"+uids.size());
            getDeviceInfo(uids);
            page = 0;
        }else{
            page++;
            for(int i=start;i<end;i++){
                uids.add(devices.get(i).getDevice_uid());
            }
            getDeviceInfo(uids);
            LogUtils.dTag("dbg..","uids:"+uids.size());
            getDeviceInfo();
        }
    }

    /**
     * Copies one batch of detail replies onto the matching Device objects in the shared list,
     * saves the core fields to DeviceDB and redraws. Items are matched by uid. An exception inside
     * one device's update leaves that device partly updated and moves on to the next item. Code
     * 10004 opens the login-timeout dialog.
     */
    public void getDeviceInfo(List<String> uids){
        DeviceInfoBean requestBean = new DeviceInfoBean();
        requestBean.setUids(uids);

        newHttpClient.getMyDeviceInfo(getActivity(), requestBean, new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                stopRefresh();
                int code = response.optInt("code");
                if(code == 0){
                    try {
                        DeviceInfoBean.Resp bean = new Gson().fromJson(response.toString(), DeviceInfoBean.Resp.class);
                        List<DeviceInfoBean.Resp.DataBean.ItemsBean> itemsBeans = bean.getData().getItems();
                        for (DeviceInfoBean.Resp.DataBean.ItemsBean itemsBean:itemsBeans){
                            for (Device deviceInfo : DeviceManagerment.DeviceList) {
                                if(deviceInfo.getUid().equals(itemsBean.getDevice_uid())){
                                    try {
                                        deviceInfo.deviceInfo.addTime = itemsBean.getAdd_utc();
                                        deviceInfo.deviceInfo.battery = itemsBean.getDynamic_info().getBattery();
                                        deviceInfo.deviceInfo.belong = itemsBean.getBelong_uid();
                                        deviceInfo.deviceInfo.battery_flag = itemsBean.getDynamic_info().isIs_battery_charging();
                                        deviceInfo.deviceInfo.viewPassword = itemsBean.getDevice_pwd();
                                        deviceInfo.deviceInfo.viewAccount = itemsBean.getDevice_name();
                                        deviceInfo.deviceInfo.cloud = itemsBean.isIs_cloud_storage_opened() ? 1 : 0;
                                        deviceInfo.deviceInfo.dev_func = itemsBean.getDev_func();
                                        deviceInfo.deviceInfo.dev_func_ex = itemsBean.getDev_func_ex();
                                        deviceInfo.deviceInfo.enableDST = itemsBean.isIs_dst_enabled() ? 1 : 0;
                                        deviceInfo.deviceInfo.expire_utc = itemsBean.getCard_info().getExpire_utc();
                                        deviceInfo.deviceInfo.familyId = Integer.valueOf(itemsBean.getAddress_id());
                                        deviceInfo.deviceInfo.iccid = itemsBean.getCard_info().getIcc_id();
                                        deviceInfo.deviceInfo.isImport = itemsBean.getCard_info().getCard_disable_reason() != null || itemsBean.getCard_info().isIs_flag_import();
                                        deviceInfo.deviceInfo.location = itemsBean.getLocation();
                                        deviceInfo.deviceInfo.vrexttype = itemsBean.getDevice_type();
                                        deviceInfo.deviceInfo.modelNum = Integer.valueOf(itemsBean.getModel_num());
                                        deviceInfo.deviceInfo.notice = itemsBean.isIs_notice_enabled() ? 1 : 0;
                                        deviceInfo.deviceInfo.ourSim = itemsBean.getCard_info().isIs_ubia_card() ? 1 : 0;
                                        deviceInfo.deviceInfo.isLock = itemsBean.getCard_info().isIs_lock();
                                        deviceInfo.deviceInfo.permissions = itemsBean.getPermissions();
                                        deviceInfo.deviceInfo.productId = "" + itemsBean.getProduct_id();
                                        deviceInfo.deviceInfo.owner = itemsBean.isIs_owner() ? 1 : 0;
                                        deviceInfo.deviceInfo.signal = itemsBean.getDynamic_info().getSignal();
                                        deviceInfo.deviceInfo.simDisableReason = itemsBean.getCard_info().getCard_disable_reason();
                                        deviceInfo.deviceInfo.status = Integer.valueOf(itemsBean.getDynamic_info().getOnline_state());
                                        deviceInfo.deviceInfo.timeDiff = itemsBean.getTime_diff();
                                        deviceInfo.deviceInfo.type = itemsBean.isIs_panoramic_device() ? 2 : 0; //is_panoramic_device
                                        deviceInfo.deviceInfo.traffic_end = itemsBean.getCard_info().getTraffic_remain_day();
                                        deviceInfo.deviceInfo.traffic_remain = itemsBean.getCard_info().getTraffic_remain_mb();
                                        deviceInfo.deviceInfo.uConWorkModeCur = itemsBean.getCur_work_mode();
                                        deviceInfo.deviceInfo.uConWorkModeNew = itemsBean.getWant_work_mode();
                                        deviceInfo.deviceInfo.hasTicketService = itemsBean.isHas_ticket_service();

                                        deviceInfo.deviceInfo.vrexttype = itemsBean.getDevice_type();
                                        deviceInfo.deviceInfo.policy_hint_use_ubia = itemsBean.getCard_info().isPolicy_hint_use_ubia();
                                        deviceInfo.deviceInfo.card_pkg_expire_status = itemsBean.getCard_info().getCard_pkg_expire_status();
                                        // A package counts as expired when its status says expired
                                        // or its expiry lies between the fixed lower bound and
                                        // now, in seconds.
                                        deviceInfo.deviceInfo.isExpire = deviceInfo.deviceInfo.card_pkg_expire_status.equals("expired") ||
                                                ((itemsBean.getCard_info().getExpire_utc() > 160943040) && (itemsBean.getCard_info().getExpire_utc() < System.currentTimeMillis() / 1000));
                                        deviceInfo.deviceInfo.policy_suggest_sync_traffic = itemsBean.getCard_info().isPolicy_suggest_sync_traffic();
                                        // 2 is the value every detail or dynamic reply stores
                                        // here; getDeviceList resets it to 0 when a new fetch
                                        // starts.
                                        deviceInfo.deviceInfo.needDynamicInfoStatus = 2;
                                        deviceInfo.deviceInfo.is_pkg_bound_on_user = itemsBean.getCard_info().isIs_pkg_bound_on_user();
                                        // Stored as seconds left rather than an absolute time.
                                        // Example: a pause until now plus 600 gives 600, which the
                                        // countdown lowers by one each second. A time in the past
                                        // gives a negative value, which the row treats as no
                                        // pause.
                                        deviceInfo.deviceInfo.notiCountdown = itemsBean.getNotice_pause_until_utc() - (int)(System.currentTimeMillis()/1000);
                                        //cfg_app_ui.is_sdcard_video_play_first
                                        deviceInfo.deviceInfo.is_sdcard_video_play_first = itemsBean.getCfg_app_ui()!=null && itemsBean.getCfg_app_ui().isIs_sdcard_video_play_first();
                                        // The fixed arguments are the same ones parseMyUidList
                                        // passes when it first adds the record.
                                        deviceDB.updateDeviceInfo(deviceInfo.deviceInfo.nickName, deviceInfo.getUid(), deviceInfo.deviceInfo.belong,
                                                "admin", deviceInfo.deviceInfo.viewPassword, 2, 3, 19, deviceInfo.deviceInfo.owner, deviceInfo.deviceInfo.permissions, "",
                                                deviceInfo.deviceInfo.status, itemsBean.getZone_id(), deviceInfo.deviceInfo.iccid, deviceInfo.deviceInfo.modelNum, deviceInfo.deviceInfo.familyId, 1, deviceInfo.deviceInfo.dev_func,
                                                deviceInfo.deviceInfo.isImport, deviceInfo.deviceInfo.uConWorkModeCur, deviceInfo.deviceInfo.uConWorkModeNew, itemsBean.getAlexa_status(), deviceInfo.deviceInfo.ourSim,
                                                deviceInfo.deviceInfo.notice,   //notice
                                                deviceInfo.deviceInfo.timeDiff, deviceInfo.deviceInfo.enableDST, deviceInfo.deviceInfo.productId,
                                                deviceInfo.deviceInfo.vrexttype,0.0,0.0);
                                        deviceInfo.deviceInfo.deviceType = itemsBean.getModel_dev_type();
                                        // Any "3_bird" capability sets bird to 1; an existing 1 is
                                        // never cleared here.
                                        for (String capability : itemsBean.getCapabilities()) {
                                            if ((capability.equals("3_bird")) && (deviceInfo.deviceInfo.bird == 0))
                                                deviceInfo.deviceInfo.bird = 1;
                                        }

                                        // Only the first PIR frequency type is kept, and only when
                                        // the list is non-empty.
                                        if (itemsBean.getDynamic_info() != null &&
                                                itemsBean.getDynamic_info().getPir_freq_types() != null &&
                                                itemsBean.getDynamic_info().getPir_freq_types().size() > 0){
                                            deviceInfo.deviceInfo.is_freq_pir = itemsBean.getDynamic_info().getIs_freq_pir();
                                            deviceInfo.deviceInfo.pir_freq_types = itemsBean.getDynamic_info().getPir_freq_types().get(0);
                                        }
                                        break;
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        break;
                                    }
                                }
                            }
                        }
                        refreshAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(code == 10004){
                    DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
                }

            }

        });
    }

    /**
     * Main refresh path. It fetches the device list with its card and dynamic details in one
     * request and rebuilds devices, DeviceDB and the shared list from it. Code 10004 opens the
     * login-timeout dialog; other codes and failures change nothing.
     */
    public void getDeviceList(){
        newHttpClient.getMyDeviceListV2(getActivity(), new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                try {
                    // Live fields are zeroed before the reply arrives so stale battery and
                    // charging marks are not drawn. getDeviceFormDatabase refills battery and
                    // charging for existing devices only while they are still 0 and false.
                    showWaitDialog(getActivity(),6,false);
                    for(Device device:DeviceManagerment.DeviceList){
                        device.deviceInfo.needDynamicInfoStatus = 0;
                        device.deviceInfo.battery = 0;
                        device.deviceInfo.battery_flag = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag(TAG, "getMyDeviceList response:"+response.toString());
                stopRefresh();
                int code = response.optInt("code");
                if(code == 0){
                    try {
                        dismissWaitDialog(getActivity());

                        if (devices != null) {
                            // Product and ticket settings are reset together with the list because
                            // parseMyUidList recomputes them from the new records.
                            devices.clear();
                            getHelper().saveConfig("PRODUCTID", 0);
                            getHelper().saveConfig("TICKETSERVICE", 0);
                            Constants.GROUPID = null;
                            Constants.TICKETID = null;
                        }
                        DeviceListJsonV2Bean bean=new Gson().fromJson(response.toString(),DeviceListJsonV2Bean.class);
                        if(bean!=null){
                            List<DList> listCache=new ArrayList<>();
                           // Each item becomes a DList holding its identity fields; a malformed
                           // item is skipped without stopping the rest.
                           for(DeviceListJsonV2Bean.DataBean.ItemsBean itemsBean:bean.getData().getItems()){
                               try {
                                   DList dList=new DeviceListJsonBean().new DeviceList().new Result().new DData().new DList();
                                   dList.setDevice_uid(itemsBean.getDevice_uid());
                                   dList.setAdd_time(itemsBean.getAdd_utc());
                                   dList.setAlexa_status(itemsBean.getAlexa_status());
                                   dList.setName(itemsBean.getDevice_name());
                                   dList.setZone_id(itemsBean.getZone_id());
                                   // Kept as seconds left, in the same form getDeviceInfo uses.
                                   dList.setNotice_pause_until_utc(itemsBean.getNotice_pause_until_utc()-(int)(System.currentTimeMillis()/1000));
                                   listCache.add(dList);
                               }catch (Exception e){
                                   e.printStackTrace();
                               }
                           }
                            // Infos are joined to items by uid, and only the first matching record
                            // is filled. An info with no item is dropped, and an item without an
                            // info keeps default values.
                            for(DeviceListJsonV2Bean.DataBean.InfosBean itemsBean:bean.getData().getInfos()){
                                for(DList dList:listCache){
                                    try {
                                        if(itemsBean.getDevice_uid().equals(dList.getDevice_uid())){
                                            dList.setActive_utc(itemsBean.getDynamic_info().getLatest_active_utc());
                                            dList.setBattery(itemsBean.getDynamic_info().getBattery());
                                            dList.setBelong(itemsBean.getBelong_uid());
                                            dList.setBattery_flag(itemsBean.getDynamic_info().isIs_battery_charging());
                                            dList.setCam_pwd(itemsBean.getDevice_pwd());
                                            dList.setCam_user(itemsBean.getDevice_user());
                                            dList.setCloud(itemsBean.isIs_cloud_storage_opened()?1:0);
                                            dList.setDev_func(itemsBean.getDev_func());
                                            dList.setEnable_dst(itemsBean.isIs_dst_enabled()?1:0);
                                            dList.setExpire_utc(itemsBean.getCard_info().getExpire_utc());
                                            dList.setFamily(Integer.valueOf(itemsBean.getAddress_id()));
                                            dList.setIcc_id(itemsBean.getCard_info().getIcc_id());
                                            dList.setIsimport(itemsBean.getCard_info().getCard_disable_reason()!=null||itemsBean.getCard_info().isIs_flag_import());
                                            dList.setLocation(itemsBean.getLocation());
                                            dList.setModel_num(itemsBean.getModel_num());
                                            dList.setNotice(itemsBean.isIs_notice_enabled() ?1:0);
                                            dList.setOur_sim(itemsBean.getCard_info().isIs_ubia_card()?1:0);
                                            dList.setPermissions(itemsBean.getPermissions());
                                            dList.setProduct_id(itemsBean.getProduct_id());
                                            dList.setCard_pkg_expire_status(itemsBean.getCard_info().getCard_pkg_expire_status());
                                            dList.setIs_pkg_bound_on_user(itemsBean.getCard_info().isIs_pkg_bound_on_user());
                                            dList.setOwner(itemsBean.isIs_owner()?1:0);
                                            dList.setType(itemsBean.getDevice_type());
                                            dList.setSignal(itemsBean.getDynamic_info().getSignal());
                                            dList.setSim_disable_reason(itemsBean.getCard_info().getCard_disable_reason());
                                            dList.setStatus(itemsBean.getDynamic_info().getOnline_state());
                                            dList.setTicket_service(itemsBean.isHas_ticket_service()?1:0);
                                            dList.setTime_diff(itemsBean.getTime_diff());
                                            dList.setTraffic_end(itemsBean.getCard_info().getTraffic_remain_day());
                                            dList.setTraffic_remain(itemsBean.getCard_info().getTraffic_remain_mb());
                                            dList.setSim_disable_reason(itemsBean.getCard_info().getCard_disable_reason());
                                            dList.setWork_mode_cur(String.valueOf(itemsBean.getCur_work_mode()));
                                            dList.setWork_mode_new(String.valueOf(itemsBean.getWant_work_mode()));
                                            dList.setPolicy_suggest_sync_traffic(itemsBean.getCard_info().isPolicy_suggest_sync_traffic());
                                            dList.setLock(itemsBean.getCard_info().isLock());
                                            Log.d("guo..","infos.getDev_func_ex="+itemsBean.getDev_func_ex());
                                            dList.setDev_func_ex(itemsBean.getDev_func_ex());
                                            dList.setCapabilities(itemsBean.getCapabilities());
                                            dList.setModel_dev_type(itemsBean.getModel_dev_type());
                                            dList.setPolicy_hint_use_ubia(itemsBean.getCard_info().isPolicy_hint_use_ubia());
                                            dList.setIs_sdcard_video_play_first(itemsBean.getCfg_app_ui()!=null&&itemsBean.getCfg_app_ui().isIs_sdcard_video_play_first());
                                            if(itemsBean.getDynamic_info()!=null) {
                                                dList.setIs_freq_pir(itemsBean.getDynamic_info().getIs_freq_pir());
                                                dList.setPir_freq_types(itemsBean.getDynamic_info().getPir_freq_types());
                                                Log.d("guo..", "getDynamic_info Is_freq_pir " + dList.getDevice_uid());
                                            }

                                            break;
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Lifetime plans mark their devices; the adapter then hides the
                            // soon-expiry and traffic hints for them.
                            for(DeviceListJsonV2Bean.DataBean.ClaimLifetimePlanItemsBean plan:bean.getData().getClaim_lifetime_plan_items()){
                                for(DList dList:listCache){
                                    if(plan.getDevice_uid().equals(dList.getDevice_uid())){
                                        dList.setLeftTimePlan(true);
                                    }
                                }
                            }
                            // The ad flag and ad page URL from the reply are saved to config.
                            boolean is_ads_target=bean.getData().isIs_ads_target();
                            getHelper().saveConfig("is_ads_target",is_ads_target);
                            String ads_page_url=bean.getData().getAds_page_url();
                            getHelper().saveConfig("ads_page_url",ads_page_url);
                            // devices now holds exactly this reply, since it was cleared above.
                            // parseMyUidList with 0 rebuilds the table from it and then calls
                            // initCameraList.
                            devices.addAll(listCache);
                            List<FirmwareVer> mFirmwareVerList = new ArrayList<FirmwareVer>();
                            parseMyUidList(mFirmwareVerList, 0);
                            RxBus.getDefault().postSticky(ConstantsEvent.FEEDBACK_REFRESH_EVENT);
                            // Beyond 20 devices, the batched detail fetch is posted so it starts
                            // after this callback returns.
                            if(DeviceManagerment.DeviceList.size()>20){
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getDeviceInfo();
                                    }
                                });
                            }
                        } else {
                            // A reply that does not parse into a bean falls back to the cached
                            // table.
                            initCameraList();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(code==10004){
                    DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
                }
            }

            @Override
            public void onFailure(Throwable error, JSONObject response) {
            }
        });
    }

    /**
     * Paged list request. page 1 clears devices. A full page that has not reached the total asks
     * for the next page; anything else ends paging, sets page back to 1 and writes the records.
     * Example: page size 20 and total 45 give replies of 20, 20 and 5 records over three requests.
     * type is passed as flushUid, so 0 rebuilds the table and 1 stores box devices.
     */
    public void loadMyCameraListFromWebServer(final int type){
        final String token = getHelper().getConfig("TOKEN");
        final DeviceListJsonBean.DeviceList dlistRequest = new DeviceListJsonBean().new DeviceList();
        dlistRequest.setPage(page);
        dlistRequest.setType(type);
        dlistRequest.setToken(token);
        newHttpClient.getMyDeviceList(getActivity(), dlistRequest, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                dismissWaitDialog(getActivity());

                LogUtils.dTag(TAG, "getMyDeviceList response:"+response.toString());
                stopRefresh();
                int code = response.optInt("code");
                if(code == 0){
                    Gson gson = new Gson();
                    Result result = gson.fromJson(response.toString(), Result.class);
                    if(result.getData() != null){
                        try {
                            List<DList> device = result.getData().getList();
                            List<FirmwareVer> mFirmwareVerList = result.getData().getFirmware_ver();
                            if (loadPb != null && loadPb.getVisibility() == View.VISIBLE) {
                                loadPb.setVisibility(View.GONE);
                            }
                            if (devices != null && page == 1) {
                                devices.clear();
                                getHelper().saveConfig("PRODUCTID", 0);
                                getHelper().saveConfig("TICKETSERVICE", 0);
                                Constants.GROUPID = null;
                                Constants.TICKETID = null;
                            }
                            if(device != null){
                                // An empty page also ends paging and writes whatever was gathered
                                // so far.
                                if(device.size() == 0){
                                    parseMyUidList(mFirmwareVerList, type);
                                }else{
                                    devices.addAll(device);
                                    int num = result.getData().getList().size();
                                    int total = result.getData().getCount().getTotal();
                                    // A full page that has not yet reached the total means more pages follow
                                    if(num == result.getData().getCount().getPage_num() && devices.size() != total) {
                                        page += 1;
                                        loadMyCameraListFromWebServer(type);
                                    }else{
                                        // Paging ends here; page returns to 1 so the next run
                                        // clears devices first.
                                        page = 1;
                                        parseMyUidList(mFirmwareVerList, type);
                                        MainActivity activity=((MainActivity)getActivity());
                                    }
                                }
                            } else {
                               initCameraList();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else if(code==10004){
                    DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
                }
            }

            @Override
            public void onFailure(Throwable error, JSONObject response) {
                super.onFailure(error, response);
                try {
                    dismissWaitDialog(getActivity());

                    loadPb.setVisibility(View.GONE);

                    // Timeouts and unknown hosts are retried up to three times with a 5 second
                    // timeout, through the no-argument overload. The next such failure shows the
                    // cached table if it has rows. Other errors wait one second on this thread and
                    // retry with no limit.
                    if(error.getMessage().contains("timed out") || error.getMessage().contains("hostname")){
                        if(retryCount == 3){
                            retryCount = 0;
                            if(deviceDB == null){
                                deviceDB = new DeviceDB(getActivity());
                            }
                            List<Device> cachedevices = deviceDB.getDeviceFormDatabase();
                            if(cachedevices.size() > 0){
                                initCameraList();
                            }
                        }else{
                            retryCount ++;
                            newHttpClient.setTimeout(5000);
                            loadMyCameraListFromWebServer();
                        }
                    }else{
                        SystemClock.sleep(1000);
                        loadMyCameraListFromWebServer();
                    }
                    LogUtils.dTag(TAG, "getMyDeviceList onFailure:"+error.getMessage());
                } catch (Exception e) {
                    SystemClock.sleep(1000);
                    loadMyCameraListFromWebServer();
                }
            }
        });
    }

    /**
     * act 1 turns device notices on; any other value turns them off for pause_seconds. Only
     * non-zero replies are reported, and network errors are ignored.
     */
    private void noticeSetting(int act,long notifyUtil,String device_uid) {
        UbiaApiType_NoticeSettingV2Request pushAlertRequest = new UbiaApiType_NoticeSettingV2Request();
        pushAlertRequest.device_uid = device_uid;
        if (act == 1) {
            pushAlertRequest.notice = UbiaApiType_DeviceNoticeSettingEnum.DeviceNoticeSettingOn.getValue();
        } else {
            pushAlertRequest.notice = UbiaApiType_DeviceNoticeSettingEnum.DeviceNoticeSettingOff.getValue();
        }
        pushAlertRequest.pause_seconds =notifyUtil;

        ServerApiClient.getApiService()
                .callNoticeSettingV2(pushAlertRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                        if(response != null && response.getCode() != 0){
                            getHelper().showMessage(response.getMsg());
                        }
                }, throwable -> {
                });
    }

    /**
     * Delegates to getDeviceList, so callers of this overload use the single-request list.
     */
    public void loadMyCameraListFromWebServer(){
        getDeviceList();
    }

    /**
     * Writes each record in devices into DeviceDB and per-device preferences, then calls
     * initCameraList to rebuild the shared list. With flushUid 0 and an existing deviceDB,
     * cleanDevice runs first and each record is added with the full field set. With flushUid 1,
     * records go through addBoxDevice. An exception stops the remaining records, but
     * initCameraList still runs.
     */
    public void parseMyUidList(List<FirmwareVer> firmwareVer, int flushUid){
        if(deviceDB != null){
            if(flushUid == 0){
                deviceDB.cleanDevice();
            }
        }else{
            deviceDB = new DeviceDB(getActivity());
        }

        try {
            for (int i = 0; i < devices.size(); i++) {
                String devID = devices.get(i).getDevice_uid();
                String deviceName = devices.get(i).getName();
                String camPwd = devices.get(i).getCam_pwd();
                String countryCode = devices.get(i).getLocation();
                String belong = devices.get(i).getBelong();
                int owner = devices.get(i).getOwner();
                String permissions = devices.get(i).getPermissions();
                String role_name= devices.get(i).getRole_name();
                int status = Integer.valueOf(devices.get(i).getStatus());
                int countryNum = StringUtils.getCurrentLocaltionISOCountryCodeNumber(countryCode);
                int devType = devices.get(i).getZone_id();
                int familyGroup = devices.get(i).getFamily();
                int isbind = devices.get(i).getAlexa_status();
                String sim = devices.get(i).getIcc_id();
                long sort = devices.get(i).getDev_func();
                int isbysysimDevice = devices.get(i).getOur_sim();
                int pushsetting = devices.get(i).getNotice();
                int timediff = devices.get(i).getTime_diff();
                int dst = devices.get(i).getEnable_dst();
                boolean isexpire = devices.get(i).isIsimport();
                String productid = String.valueOf(devices.get(i).getProduct_id());
                int ticketservice = devices.get(i).getTicket_service();
                int devicetype = devices.get(i).getType();
                int cap;
                // Each value is masked to its low eight bits. A missing list, or one with fewer
                // than four entries, throws, and cap falls back to 0.
                try{
                    // The first four extended function bytes form a little-endian capability value
                    byte[] func_ex=new byte[4];
                    for (int j = 0; j < 4; j++) {
                        func_ex[j]= (byte) (devices.get(i).getDev_func_ex().get(j)&0xff);
                    }
                    cap=Packet.byteArrayToInt_Little(func_ex);
                }catch (Exception e){
                    e.printStackTrace();
                    cap=0;
                }
                // PRODUCTID and TICKETSERVICE come from the first record with a product id, and a
                // later record with a ticket service takes over while no ticket service is stored.
                // Example: records (5, 0) then (7, 1) end with product 7 and ticket 1; records (5,
                // 1) then (7, 1) keep 5 and 1.
                if((getHelper().getIntConfig("PRODUCTID")==0&&Integer.valueOf(productid)>0)||(Integer.valueOf(productid)>0&&ticketservice>0&&getHelper().getIntConfig("TICKETSERVICE")==0)){
                    getHelper().saveConfig("TICKETSERVICE",ticketservice);
                    getHelper().saveConfig("PRODUCTID",Integer.valueOf(productid));
                }
                // The country number is stored per upper-case uid.
                PreferenceUtil.getInstance().putInt("COUNTRYCODE"+devID.toUpperCase(), countryNum);
                SharedPreferencesMaganger.setPushState(getActivity(), devID, pushsetting);
                if(flushUid == 1) {
                    deviceDB.addBoxDevice(deviceName, devID, camPwd,
                            countryCode, devType, familyGroup);
                }else{
                    int model_num = Integer.valueOf(devices.get(i).getModel_num());
                    deviceDB.addDeviceFormService(deviceName, devID, belong, "admin", camPwd, 2, 3, 19, owner, permissions,role_name, status, devType, sim, model_num, familyGroup, sort, isexpire, 0, 0, isbind, isbysysimDevice, pushsetting, timediff, dst, productid,devicetype,0.0,0.0,cap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initCameraList();
    }

    /**
     * Uploads the first local device whose bind is 0 and returns true, so one unbound device is
     * handled per resume. The location list is refreshed at the same time, and a successful upload
     * reloads the device list.
     */
    private boolean getUnboundDevice() {
        try {
            List<Device> cachedevices = deviceDB.getDeviceFormDatabase();
            // Upload the first locally stored device that is not yet bound on the server
            for (Device device : cachedevices) {
                if (device.deviceInfo.bind == 0) {
                    LogUtils.dTag("guo..", "UnboundDevice:" + device.getUid());
                    getFamilyList();
                    addDeviceToServer(device.deviceInfo);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

	 /**
     * 从数据库读取设备列表, 并合并到DeviceManagerment.DeviceList
     */
    public void getDeviceFormDatabase() {
    	// First drops shared-list devices that DeviceDB no longer has. It removes them through the
    	// iterator, so removal during the walk is allowed.
    	Iterator<Device> iterator = DeviceManagerment.DeviceList.iterator();
		if(deviceDB == null) {
			deviceDB = new DeviceDB(getActivity());
		}
		if(iterator != null) {
			while (iterator.hasNext()) {
				if(iterator == null)
					return;
				Device obj = iterator.next();
				if(deviceDB.getLocalDevice(obj.getUid()) == null)
					iterator.remove();
			}
		}

		try {
			List<Device> deviceList =  deviceDB.getDeviceFormDatabase();
			LogUtils.dTag("trace..","deviceList size="+ deviceList.size());
			// For each stored device, the snapshot file and the function flags are loaded. Devices
			// new to the shared list are filled from devices and inserted; devices already in it
			// get their stored and live fields updated.
			for ( Device device : deviceList) {
				device.deviceInfo.snapshot = getLastSnap(device.deviceInfo);
				device.getFunction(device.deviceInfo.dev_func);
				device.getExFunction1(device.deviceInfo.dev_ex_func_1);
				// One fixed uid gets an extra log line; it has no effect on the data.
				if("YVS4434QOL46IVDWXM6Q".equals(device.getUid())){
					LogUtils.dTag("trace..","YVS4434QOL46IVDWXM6Q hasExistDevice="+ hasExistDevice(device.getUid()));
				}
				LogUtils.dTag("trace..","hasExistDevice(device.getUid())="+ hasExistDevice(device.getUid()));

				//没有在DeviceManagerment中, 加到DeviceManagerment.DeviceList
				if (!hasExistDevice(device.getUid())) {
					LogUtils.dTag("trace..","hasExistDevice devices="+ devices);
					if (devices != null) {
						for (DeviceListJsonBean.DeviceList.Result.DData.DList dl : devices) {
							if (dl.getDevice_uid().equals(device.getUid())) {
								device.deviceInfo.signal = (dl.getSignal());
								device.deviceInfo.battery = (dl.getBattery());
								device.deviceInfo.battery_flag= (dl.getBattery_flag());
								device.deviceInfo.traffic_remain = (dl.getTraffic_remain());
								device.deviceInfo.traffic_end = (dl.getTraffic_end());
								device.deviceInfo.addTime = (dl.getAdd_time());
								device.deviceInfo.isVRDevice = dl.getType() == 2;
								device.deviceInfo.productId = String.valueOf(dl.getProduct_id());
								device.deviceInfo.simDisableReason = dl.getSim_disable_reason();
								device.deviceInfo.expire_utc = (dl.getExpire_utc());
								device.deviceInfo.card_pkg_expire_status = dl.getCard_pkg_expire_status();
								//状态为expired, 或expire_utc在下限和当前时间之间, 都算作过期
								boolean isExpireIn202211 = dl.getCard_pkg_expire_status() != null && dl.getCard_pkg_expire_status().equals("expired");
								boolean isExpireInAndroid = dl.getExpire_utc() > 160943040L && dl.getExpire_utc() < System.currentTimeMillis() / 1000;
                                device.deviceInfo.isExpire = isExpireIn202211 || isExpireInAndroid;
								device.deviceInfo.familyId = dl.getFamily();
								device.deviceInfo.modelNum = Integer.valueOf(dl.getModel_num());
								device.deviceInfo.hasTicketService = (dl.getTicket_service() == 1);
								device.deviceInfo.vrexttype = dl.getType();
								device.deviceInfo.deviceType = dl.getModel_dev_type();
								device.deviceInfo.isLock = dl.isLock();
								device.deviceInfo.cloud = dl.getCloud();
								device.deviceInfo.is_freq_pir = dl.getIs_freq_pir();
								device.deviceInfo.isLeftTimePlan = dl.isLeftTimePlan();
								Log.d("trace..", "is_freq_pir 11111 =" + dl.getIs_freq_pir() + " " + dl.getDevice_uid());
								device.deviceInfo.policy_hint_use_ubia = dl.isPolicy_hint_use_ubia();
								device.deviceInfo.is_pkg_bound_on_user = dl.isIs_pkg_bound_on_user();
								device.deviceInfo.notiCountdown = dl.getNotice_pause_until_utc();
								device.deviceInfo.notice = dl.getNotice();
								device.deviceInfo.is_sdcard_video_play_first = dl.isIs_sdcard_video_play_first();
								if (dl.getDev_func_ex() != null) {
									device.deviceInfo.dev_func_ex = dl.getDev_func_ex();
									device.getExFunction1(device.deviceInfo.dev_func_ex);
									Log.d("trace..", "getExFunction1=" + device.deviceInfo.dev_func_ex.get(0));

								}
								if(dl.getCapabilities() != null) {
									for (String capabilitie : dl.getCapabilities()) {
										if(capabilitie.equals("3_bird") && device.deviceInfo.bird == 0){
											device.deviceInfo.bird = 1;
										}
									}
								}
								if(dl.getPir_freq_types() != null && dl.getPir_freq_types().size() > 0) {
									device.deviceInfo.pir_freq_types = dl.getPir_freq_types().get(0);
								}
							}
						}
					}
					// Inserted at index 0, so devices new to the list end up in reverse table
					// order. Example: table order A, B, C with none already listed yields C, B, A
					// at the top.
					DeviceManagerment.DeviceList.add(0, device);
				} else {
					Device device2 = DeviceManagerment.getDevice(device.getUid());
					//设备没有流量预警
					device2.deviceInfo.flowAlart = 0;
					device2.deviceInfo.status = (device.deviceInfo.status);
					device2.deviceInfo.nickName = (device.deviceInfo.nickName);
					device2.deviceInfo.permissions = (device.deviceInfo.permissions);
					device2.deviceInfo.viewPassword = (device.deviceInfo.viewPassword);
					device2.deviceInfo.isImport = (device.deviceInfo.isImport);
					device2.deviceInfo.iccid = (device.deviceInfo.iccid);
					device2.deviceInfo.zoneid = (device.deviceInfo.zoneid);
					device2.deviceInfo.owner = (device.deviceInfo.owner);
					device2.deviceInfo.belong = (device.deviceInfo.belong);
					device2.deviceInfo.noAI = device.deviceInfo.noAI;
					device2.deviceInfo.viewPassword = device.deviceInfo.viewPassword;
					device2.deviceInfo.ourSim = (device.deviceInfo.ourSim);
					device2.deviceInfo.timeDiff = device.deviceInfo.timeDiff;
					device2.deviceInfo.enableDST = (device.deviceInfo.enableDST);
					device2.deviceInfo.isLock = (device.deviceInfo.isLock);
					device2.deviceInfo.policy_suggest_sync_traffic = (device.deviceInfo.policy_suggest_sync_traffic);
					device2.deviceInfo.vrexttype = (device.deviceInfo.vrexttype);
					device2.deviceInfo.alexaStatus = (device.deviceInfo.alexaStatus);
					LogUtils.dTag("trace..","hasExistDevice devices 2="+ devices);
					if (devices != null) {
						for (DeviceListJsonBean.DeviceList.Result.DData.DList dl : devices) {
							if (dl.getDevice_uid().equals(device.getUid())) {
								device2.deviceInfo.signal = (dl.getSignal());
								// Battery and charging are copied only while still 0 and false, so
								// values already set by a dynamic-info reply are kept.
								if (device2.deviceInfo.battery == 0) {
									device2.deviceInfo.battery = (dl.getBattery());
								}
								if(!device2.deviceInfo.battery_flag) {
									device2.deviceInfo.battery_flag= dl.getBattery_flag();
								}
								device2.deviceInfo.policy_hint_use_ubia= dl.isPolicy_hint_use_ubia();
								device2.deviceInfo.traffic_remain = (dl.getTraffic_remain());
								device2.deviceInfo.traffic_end = (dl.getTraffic_end());
								device2.deviceInfo.isVRDevice = dl.getType() == 2;
								device2.deviceInfo.addTime = (dl.getAdd_time());
								device2.deviceInfo.productId = String.valueOf(dl.getProduct_id());
								device2.deviceInfo.simDisableReason = dl.getSim_disable_reason();
								device2.deviceInfo.expire_utc = (dl.getExpire_utc());
								//状态为expired, 或expire_utc在下限和当前时间之间, 都算作过期
								boolean isExpireIn202211 = dl.getCard_pkg_expire_status() != null && dl.getCard_pkg_expire_status().equals("expired");
								boolean isExpireInAndroid = (dl.getExpire_utc() > 160943040L && dl.getExpire_utc() < System.currentTimeMillis() / 1000);
								device2.deviceInfo.isExpire = isExpireIn202211 || isExpireInAndroid;
								device2.deviceInfo.familyId = dl.getFamily();
								device2.deviceInfo.modelNum = Integer.valueOf(dl.getModel_num());
								device2.deviceInfo.hasTicketService = (dl.getTicket_service() == 1);
								device2.deviceInfo.cloud = dl.getCloud();
								device2.deviceInfo.deviceType = dl.getModel_dev_type();
								device2.deviceInfo.notice = dl.getNotice();
								device2.deviceInfo.card_pkg_expire_status = (dl.getCard_pkg_expire_status());
								if (dl.getDev_func_ex() != null) {
									device2.deviceInfo.dev_func_ex = dl.getDev_func_ex();
									device2.getExFunction1(device2.deviceInfo.dev_func_ex);
									Log.d("trace..", "getExFunction1=" + device2.deviceInfo.dev_func_ex.get(0));
								}
								if(dl.getCapabilities() != null) {
									for (String capabilitie : dl.getCapabilities()) {
										if(capabilitie.equals("3_bird") && device2.deviceInfo.bird == 0){
											device2.deviceInfo.bird = 1;
										}
									}
								}
								device2.deviceInfo.is_freq_pir = (dl.getIs_freq_pir());
								device2.deviceInfo.is_pkg_bound_on_user = (dl.isIs_pkg_bound_on_user());
								device2.deviceInfo.notiCountdown = (dl.getNotice_pause_until_utc());
								device2.deviceInfo.is_sdcard_video_play_first = dl.isIs_sdcard_video_play_first();
								if(dl.getPir_freq_types() != null && dl.getPir_freq_types().size() > 0) {
									device2.deviceInfo.pir_freq_types = dl.getPir_freq_types().get(0);
								}
								Log.d("trace..", "is_freq_pir 222222 =" + dl.getIs_freq_pir() + " " + dl.getDevice_uid() + " " + device2);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * Orders devices newest first by add_time. Example: add times 100 and 300 put the 300 record
	 * first.
	 */
	private void sortAddTime() {
		Collections.sort(devices, new Comparator<DeviceListJsonBean.DeviceList.Result.DData.DList>() {
			@Override
			public int compare(DeviceListJsonBean.DeviceList.Result.DData.DList o1, DeviceListJsonBean.DeviceList.Result.DData.DList o2) {
				// 使用比较结果的负数，实现降序排序
				return (int)(o2.getAdd_time() - o1.getAdd_time());
			}
		});
	}

	/**
	 * Shows the notification settings dialog and marks ISCLIENTB until the NOTIFYMANAGER
	 * preference is true.
	 */
	private void setPermission() {
		Boolean isNotifyManager = Boolean.valueOf(PreferenceUtil.getInstance().getBoolean("NOTIFYMANAGER", false));
		if (!isNotifyManager) {
			UbiaApplication.ISCLIENTB = true;
			gotoAppSetting();
		}
	}

	/**
	 * Auto-start prompt, shown until AUTOMANAGER is set. Every answer sets both flags and then
	 * shows the guide; confirming also opens the auto-run settings page first.
	 */
	private void gotoAutoManager() {
		Boolean isAutoManagerShow = Boolean.valueOf(PreferenceUtil.getInstance().getBoolean("AUTOMANAGER", false));
		if (!isAutoManagerShow) {
			UbiaApplication.ISCLIENTB = true;
			cn.sylato.widget.DialogUtil.getInstance().showYesOrNoDialog(getActivity(), getString(R.string.automanager_tip_title), getString(R.string.automanager_tip), new cn.sylato.widget.DialogUtil.DialogCallback() {

				@Override
				public void commit() {
					ActivityManager.isFinishMainActivity = false;
					PreferenceUtil.getInstance().putBoolean("NOTIFYMANAGER", true);
					PreferenceUtil.getInstance().putBoolean("AUTOMANAGER", true);

					IntentUtils helper = new IntentUtils(getActivity());
					helper.jumpAutoRunPage();

					showGuide();
				}

				@Override
				public void commit(String password) {
					PreferenceUtil.getInstance().putBoolean("NOTIFYMANAGER", true);
					PreferenceUtil.getInstance().putBoolean("AUTOMANAGER", true);
					showGuide();
				}

				@Override
				public void cancel() {
					PreferenceUtil.getInstance().putBoolean("NOTIFYMANAGER", true);
					PreferenceUtil.getInstance().putBoolean("AUTOMANAGER", true);
					showGuide();
				}
			});
		}
	}

	/**
	 * Confirming stores the flag and opens the permission page without the guide. The other two
	 * answers show the guide first and then store the flag.
	 */
	private void gotoAppSetting() {
		cn.sylato.widget.DialogUtil.getInstance().showNotificationDialog(getActivity(), getString(R.string.notify_tip_push), getNotifyManagerText(), getString(R.string.cancel), new cn.sylato.widget.DialogUtil.DialogCallback() {

			@Override
			public void commit() {
				ActivityManager.isFinishMainActivity = false;
				PreferenceUtil.getInstance().putBoolean("NOTIFYMANAGER", true);

				IntentUtils helper = new IntentUtils(getActivity());
				helper.jumpPermissionPage();
			}

			@Override
			public void commit(String password) {
				showGuide();
				PreferenceUtil.getInstance().putBoolean("NOTIFYMANAGER", true);
			}

			@Override
			public void cancel() {
				showGuide();
				PreferenceUtil.getInstance().putBoolean("NOTIFYMANAGER", true);
			}
		});
	}

	/**
	 * Picks the notification hint from the phone maker string given by MobileInfoUtils. Matching
	 * is exact and case-sensitive, so unlisted or differently cased makers get the default hint.
	 */
	private String getNotifyManagerText() {
		if (MobileInfoUtils.getMobileType().equals("samsung")) {
			return getString(R.string.notify_tip_push_samsung);
		}else if(MobileInfoUtils.getMobileType().equals("Xiaomi")) {
			return getString(R.string.notify_tip_push_xiaomi);
		}else if(MobileInfoUtils.getMobileType().equals("huawei")) {
			return getString(R.string.notify_tip_push_huawei);
		}else if(MobileInfoUtils.getMobileType().equals("vivo")) {
			return getString(R.string.notify_tip_push_vivo);
		}else if(MobileInfoUtils.getMobileType().equals("oppo")) {
			return getString(R.string.notify_tip_push_oppo);
		}else {
			return getString(R.string.notify_tip_push_default);
		}
	}

	/**
	 * Reminds the user only after the first prompt was answered and while notifications are off
	 * for this app.
	 */
	private void gotoNotifyManager() {
		Boolean isNotifyManager = Boolean.valueOf(PreferenceUtil.getInstance().getBoolean("NOTIFYMANAGER", false));
		if (isNotifyManager) {
			boolean isOpened = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
			if (!isOpened) {
				cn.sylato.widget.DialogUtil.getInstance().showNotificationDialog(getActivity(), "", getString(R.string.notify_tip), getString(R.string.notify_tip_no), new cn.sylato.widget.DialogUtil.DialogCallback() {

					@Override
					public void commit() {
						ActivityManager.isFinishMainActivity = false;
						MobileInfoUtils.jumpNotifications(getActivity());
					}

					@Override
					public void commit(String password) {
						showGuide();
					}

					@Override
					public void cancel() {
						showGuide();
					}
				});
			}
		}
	}
    
    /**
     * Loads the last saved frame from external storage at LastSnapshot/UID/UID.jpg. Returns null
     * when storage is not mounted, the file is missing, or decoding fails.
     */
    public Bitmap getLastSnap(DeviceInfo device){
		Bitmap lastbitmap = null;
		if (isSDCardValid()) {
			File lastsnapfile= new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/LastSnapshot/" + device.UID+"/"+device.UID+".jpg");
			if (lastsnapfile.exists()) {
				LogUtils.iTag("images","snapshot is not null");
				LogUtils.iTag("images","snapshot:"+lastsnapfile.getAbsoluteFile());
				String url = ""+lastsnapfile.getAbsoluteFile();
				LogUtils.iTag("images","snapshot url:"+url);
				lastbitmap = getLocalBitmap(url);
				LogUtils.iTag("images","lastbitmap===="+lastbitmap);
			}
		}
		
		return lastbitmap;
	}
	
	/**
	 * Returns null for a missing file; BitmapFactory also returns null when the data cannot be
	 * decoded.
	 */
	public Bitmap getLocalBitmap(String url) {
         try {
              FileInputStream fis = new FileInputStream(url);
              return BitmapFactory.decodeStream(fis);
         } catch (FileNotFoundException e) {
        	 e.printStackTrace();
              return null;
         } 
    }
	//是否存在SD卡
	private static boolean isSDCardValid()
	{
		// Only MEDIA_MOUNTED counts; a read-only mount returns false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

    /**
	 * 本地列表中是否有数据
	 */
    private boolean isExistLocal(){
		// Every add-device path checks this first and runs saveLocal when no location is stored.
		LocalDB db = new LocalDB(getActivity());
		return db.getLocalList().size() > 0;
	}

	/**
	 * Registers a locally stored device with the server, using its saved fields and the current
	 * time-zone offset in seconds. Success reloads the list. Failure is ignored and the local
	 * record is left as it was, so getUnboundDevice finds it again on a later resume.
	 */
	private void addDeviceToServer(DeviceInfo deviceInfo){
		mHttpClient.addDeviceNew(getHelper().getConfig("USER_NAME"),
				deviceInfo.UID, deviceInfo.nickName, deviceInfo.location,
				deviceInfo.viewPassword, UbiaUtil.getTimeZoneDiffSec()+"",
				deviceInfo.familyId+"","0","",
				deviceInfo.iccid, new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int i, Header[] headers, byte[] bytes) {
						loadMyCameraListFromWebServer();
						LogUtils.dTag("trace..","addDeviceToServer response:"+new String(bytes));
						super.onSuccess(i, headers, bytes);
					}

					@Override
					public void onFailure(int i, Throwable throwable, String s) {
					}

				});
	}


	/**
	 * Fetches pending share requests and, on the UI thread, hides the friend badge and shows a
	 * dialog for the first request only.
	 */
	public void getVerifyShareDevice(final Context context) {
		ShareJsonBean jsonBean = new ShareJsonBean();
		ShareJsonBean.VerifyShareDeviceList data = jsonBean.new VerifyShareDeviceList();
		data.setToken(new ActivityHelper(context).getConfig("TOKEN"));
		newHttpClient.getVerifyShareDeviceList(getActivity(),data, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String response = new String(responseBody);
					LogUtils.dTag("trace..", "getVerifyShareDevice onSuccess:" + response);
					JSONObject jsonObject = new JSONObject(response);
					int code = jsonObject.optInt("code");
					if (code == 0) {
						Gson gson = new Gson();
						ShareJsonBean.VerifyShareDeviceList.Result result = gson.fromJson(response, ShareJsonBean.VerifyShareDeviceList.Result.class);
						Iterator<ShareJsonBean.VerifyShareDeviceList.Result.Data> iDate = result.getData().iterator();
						while (iDate.hasNext()) {
							ShareJsonBean.VerifyShareDeviceList.Result.Data verifyData = iDate.next();
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									((MainActivity)getActivity()).setFriendBadgeVisible(false);
									showVerifyShareDeviceDialog(verifyData.getFrom_user(), verifyData.getName(), verifyData.getUuid());
								}
							});
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				super.onSuccess(statusCode, headers, responseBody);
			}

			@Override
			public void onFailure(int statusCode, Throwable error, String content) {
				LogUtils.dTag("trace..", "getVerifyShareDevice onFailure:"+statusCode);
			}
		});
	}

	/**
	 * Answers a share request: 1 accepts and 2 declines, as passed by showVerifyShareDeviceDialog.
	 * The badge is cleared first. A success reply reloads the list, and any other msg with code 0
	 * is shown.
	 */
	private void verifyShareDevice(String uuid, int remove) {
		SharedPreferencesMaganger.setBadge(getActivity(), new ActivityHelper(getActivity()).getConfig("USER_NAME"), false);
		ShareJsonBean jsonBean = new ShareJsonBean();
		ShareJsonBean.VerifyShare data = jsonBean.new VerifyShare();
		data.setToken(getHelper().getConfig("TOKEN"));
		data.setType(remove);
		data.setUuid(uuid);
		newHttpClient.verifyShareDevice(getActivity(),data, new JsonHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				Gson gson = new Gson();
				ShareJsonBean.VerifyShare.Result result = gson.fromJson(response.toString(), ShareJsonBean.VerifyShare.Result.class);
				if(result != null && result.getCode() == 0){
					if(result.getMsg().equals("success")){
						loadMyCameraListFromWebServer();
					}else {
						getHelper().showMessage(result.getMsg());
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Throwable error, String content) {
			}
		});
	}

    //异步获取所有设备的动态信息
    private void getDeviceDynamicInfo(List<String> uids, final boolean is_Battery_and_Signal) {
        DynamicJsonBeanV2 dynamicJsonBeanV2 = new DynamicJsonBeanV2();
        if (uids == null) {
            uids = new ArrayList<String>();
            try {
                List<Device> listDevice = deviceDB.getDeviceFormDatabase();
                int maxCount = listDevice.size();
                // At most 20 uids are sent. Example: 35 stored devices send the first 20; 8 send
                // all 8.
                int num = maxCount > 20 ? 20 : maxCount;

                for (int i = 0; i < num; i++) {
                    uids.add(listDevice.get(i).getUid());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (uids.size() > 0) {
            DynamicJsonBeanV2.ReqGetDynamicInfoBean reqGetDynamicInfoBean = new DynamicJsonBeanV2().new ReqGetDynamicInfoBean();
            reqGetDynamicInfoBean.setUids(uids);
            reqGetDynamicInfoBean.setWant_app_config(true);
            reqGetDynamicInfoBean.setWant_flow_info(true);
            reqGetDynamicInfoBean.setWant_ticket_new_reply(true);
            reqGetDynamicInfoBean.setWant_battery_and_signal(is_Battery_and_Signal);
            dynamicJsonBeanV2.setReq_get_dynamic_info(reqGetDynamicInfoBean);
            NewApiHttpClient.getInstance().appForegroundAggregate(getActivity(), dynamicJsonBeanV2, new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    // The wait dialog appears only for the tap-driven battery check, whose answer
                    // decides the next screen.
                    if (is_Battery_and_Signal) {
                        showWaitDialog(getActivity());
                    }
                    super.onStart();
                }

                @Override
                public void onFinish() {

                    if (is_Battery_and_Signal) {
                        dismissWaitDialog(getActivity());
                    }
                    super.onFinish();
                }

                @Override
                public void onSuccess(int statusCode, JSONObject respObj) {
                    try {

                        LogUtils.dTag("guo..", "appForegroundAggregate resp:" + respObj.toString());

                        int code = respObj.optInt("code");
                        if (code == 0) {
                            Gson gson = new Gson();
                            DynamicJsonBeanV2.Resp resp = gson.fromJson(respObj.toString(), DynamicJsonBeanV2.Resp.class);
                            List<DynamicJsonBeanV2.Resp.DataBean.ReplyGetDynamicInfoBean.DynamicStatesBean> list = resp.getData().getReply_get_dynamic_info().getDynamic_states();
                            for (DynamicJsonBeanV2.Resp.DataBean.ReplyGetDynamicInfoBean.DynamicStatesBean dynamicStatesBean : list) {
                                for (Device device : DeviceManagerment.DeviceList) {
                                    try {

                                        if (dynamicStatesBean.getDevice_uid().equals(device.getUid())) {
                                            device.deviceInfo.battery = dynamicStatesBean.getBattery();
                                            device.deviceInfo.status = Integer.parseInt(dynamicStatesBean.getOnline_state());
                                            device.deviceInfo.signal = dynamicStatesBean.getSignal();
                                            device.deviceInfo.battery_flag = dynamicStatesBean.isBattery_flag();
                                            device.deviceInfo.expire_utc = dynamicStatesBean.getExpire_utc();
                                            device.deviceInfo.needDynamicInfoStatus = 2;
                                            device.deviceInfo.active_utc = dynamicStatesBean.getLatest_active_utc();
                                            // Zero traffic values are treated as not reported, so
                                            // the previous strings stay.
                                            if(dynamicStatesBean.getTraffic_remain() != 0){
                                                device.deviceInfo.traffic_remain = String.valueOf(dynamicStatesBean.getTraffic_remain());
                                            }
                                            if(dynamicStatesBean.getTraffic_end() != 0){
                                                device.deviceInfo.traffic_end = String.valueOf(dynamicStatesBean.getTraffic_end());
                                            }
                                            device.deviceInfo.is_freq_pir = dynamicStatesBean.getIs_freq_pir();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if (resp.getData() != null) {
                                if (is_Battery_and_Signal) {
                                    try {
                                        // Looks only at the first state, which belongs to the
                                        // tapped device because only its uid was sent. Battery 1
                                        // to 20 while offline shows the low-power tip. Anything
                                        // else, or a missing field, opens live view.
                                        if (resp.getData().getReply_get_dynamic_info().getDynamic_states().get(0).getBattery() > 0 && resp.getData().getReply_get_dynamic_info().getDynamic_states().get(0).getBattery() <= 20 && resp.getData().getReply_get_dynamic_info().getDynamic_states().get(0).getOnline_state().equals("0")) {
                                            DialogUtil.getInstance().showTipDialog(getActivity(), getString(R.string.low_power_offline_rechange), getString(R.string.ok), null);
                                        } else {
                                            gotoLive(selectIndex);
                                        }
                                    } catch (Exception e) {
                                        gotoLive(selectIndex);
                                    }
                                } else {

                                    //系统通知tab显示红点
                                    boolean is_show = false;
                                    // Badge 4 is shown if any item is pending_share and hidden
                                    // otherwise, but only when the reply has share event ids;
                                    // without them the badge is left as it was.
                                    if (resp.getData().getReply_get_notification() != null && resp.getData().getReply_get_notification().getShare_event_ids() != null) {
                                        List<String> listTab = resp.getData().getReply_get_notification().getItems();
                                        for (String s : listTab) {
                                            if ("pending_share".equals(s)) {
                                                RxBus.getDefault().post(ConstantsEvent.MAIN_BADGE_SHOW_EVENT_4);
                                                is_show = true;
                                            }
                                        }

                                        if(!is_show){
                                            RxBus.getDefault().post(ConstantsEvent.MAIN_BADGE_HIDE_EVENT_4);
                                        }
                                    }

                                    // Each listed share event id is looked up so that its dialog
                                    // can be shown.
                                    if(resp.getData().getReply_get_notification() != null && resp.getData().getReply_get_notification().getShare_event_ids() !=null) {
                                        List<String> ids = new ArrayList<>();
                                        for (String id : resp.getData().getReply_get_notification().getShare_event_ids()) {
                                            LogUtils.dTag(TAG, "id = " + id);

                                            ids.add(id);
                                        }

                                        if (ids.size() > 0) {
                                            notificationDetail(ids);
                                        }
                                    }

                                }

                            }


                            refreshAdapter();
                        } else if (code == 10004) {
                            DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    super.onSuccess(statusCode, respObj);
                }

                @Override
                public void onFailure(int statusCode, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, throwable, errorResponse);
                }
            });
        }
    }



    /**
     * Fetches offline help for this device and picks a dialog. Tips become starred lines separated
     * by an empty line, so tips A and B read *A, an empty line, then *B. A tip status containing
     * cell_data_out gives the SIM service dialog. Otherwise a 4G device gets the after-sales chat
     * dialog, and any other device gets the Wi-Fi dialog with reconfigure, chat and ignore
     * buttons.
     */
    private void getDiagDoc(Device device) {
        UbiaApiType_GetDeviceDiagnoseHelpDocRequest request = new UbiaApiType_GetDeviceDiagnoseHelpDocRequest();
        request.model_num = String.valueOf(device.deviceInfo.modelNum);
        request.uid = device.getUid();
        List<String> status = new ArrayList<String>();
        request.statuses = status;

        showWaitDialog(getActivity(), 10);

        ServerApiClient.getApiService().callGetDeviceDiagnoseHelpDoc(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(ubiaApiType_getDeviceDiagnoseHelpDocResponse -> {
            dismissWaitDialog(getActivity());
            try {
                int code = ubiaApiType_getDeviceDiagnoseHelpDocResponse.getCode();
                if (code == 0) {
                    Gson gson = new Gson();
                    String responsejson = gson.toJson(ubiaApiType_getDeviceDiagnoseHelpDocResponse.getData());
                    DiagHelpDocJsonBean.Resp.DataBean dataBean = gson.fromJson(responsejson, DiagHelpDocJsonBean.Resp.DataBean.class);
                    List<DiagHelpDocJsonBean.Resp.DataBean.DiagHelpDocsBean> diagHelpDocsBeans = dataBean.getDiag_help_docs();

                    StringBuffer buffer = new StringBuffer();
                    String status1 = dataBean.getDiag_help_docs().get(0).getStatus();
                    String status2 = "";
                    for (int i = 0; i < diagHelpDocsBeans.size(); i++) {
                        DiagHelpDocJsonBean.Resp.DataBean.DiagHelpDocsBean bean = diagHelpDocsBeans.get(i);

                        buffer.append("*");
                        buffer.append(bean.getTip());
                        buffer.append("\n");

                        if (bean.getStatus().contains("cell_data_out")) {
                            status2 = bean.getStatus();
                        }

                        if (i != diagHelpDocsBeans.size() - 1) {
                            buffer.append("\n");
                        }
                    }
                    // Decided after the loop, from the last tip whose status contains
                    // cell_data_out.
                    if (status2.contains("cell_data_out")) {
                        showOfflineReason(3, buffer.toString(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                offlineReasonDialog.dismiss();

                                Intent intent = new Intent(getActivity(), SimCardServiceActivity.class);
                                intent.putExtra("uid", device.getUid());
                                intent.putExtra("iccid", device.deviceInfo.iccid);
                                startActivity(intent);
                            }
                        });
                    } else if (DeviceUtil.is4G(device.deviceInfo.deviceType)) {
                        showOfflineReason(1, buffer.toString(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                offlineReasonDialog.dismiss();
                                getIMGroup(device.getUid(), device.deviceInfo.nickName, "AfterSales");
                            }
                        });
                    } else {
                        showOfflineReasonWifi(buffer.toString(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                offlineReasonDialog.dismiss();

                                Intent intent = new Intent(getActivity(), AddCameraFaultGuideActivity.class);
                                intent.putExtra("selectUidStr", device.getUid());
                                startActivity(intent);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                offlineReasonDialog.dismiss();
                                getIMGroup(device.getUid(), device.deviceInfo.nickName, "AfterSales");
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                offlineReasonDialog.dismiss();
                            }
                        });
                    }
                } else if (code == 10004) { //登陆超时
                    DialogUtil.getInstance().showLoginTimeoutDialog(getActivity());
                } else {
                    ToastUtils.showLong(ubiaApiType_getDeviceDiagnoseHelpDocResponse.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }, throwable -> {
            dismissWaitDialog(getActivity());
            // A request error closes the wait dialog and shows the network error text.
            ToastUtils.showLong(getString(R.string.login_neterror));
        });
    }

    private void showOfflineReason(int type, String message, View.OnClickListener onClickListener) {
        try {
            // Kept in offlineReasonDialog so the button listeners can close it; a failure to build
            // the dialog is only logged.
            offlineReasonDialog = DialogUtil.getInstance().showDiagHelpDocDialog(getActivity(), type, message, onClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showOfflineReasonWifi(String message, View.OnClickListener onClickReConfigListener, View.OnClickListener onClickListener, View.OnClickListener onClickIgnoreListener) {
        try {
            offlineReasonDialog = DialogUtil.getInstance().showWifiOfflineReasonDialog(getActivity(), message, onClickReConfigListener, onClickListener, onClickIgnoreListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Share request dialog: declining sends type 2 and accepting sends type 1 to
     * verifyShareDevice. Touching outside does not close it.
     */
    public void showVerifyShareDeviceDialog(String device, String account, final String uuid) {

        LogUtils.dTag("guo..", "getVerifyShareDevice showVerifyShareDeviceDialog");
        String contentTxt = String.format(getString(R.string.setting_share_tip), device, account);
        final Dialog comfirmDialog = new Dialog(getActivity(), R.style.Theme_Transparent);
        LayoutInflater inflater = comfirmDialog.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_comfirm, null);
        comfirmDialog.setCanceledOnTouchOutside(false);
        TextView btnCancel = (TextView) view.findViewById(R.id.comfirm_del_device_cancel);
        btnCancel.setText(R.string.cancel);
        TextView btnComfirm = (TextView) view.findViewById(R.id.comfirm_del_device_comfirm);
        btnComfirm.setText(R.string.setting_share_accept);
        TextView tvdel = (TextView) view.findViewById(R.id.comfirm_del_device_content);
        tvdel.setVisibility(View.GONE);
        TextView textTitle = (TextView) view.findViewById(R.id.text_title);
        textTitle.setText(contentTxt);
        View tv3 = view.findViewById(R.id.comfirm_del_device_content3);
        tv3.setVisibility(View.GONE);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comfirmDialog.dismiss();

                verifyShareDevice(uuid, 2);
                //cancel
            }
        });
        btnComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comfirmDialog.dismiss();

                verifyShareDevice(uuid, 1);
            }
        });

        comfirmDialog.setContentView(view);
        comfirmDialog.show();

    }

    /**
     * One-time walkthrough gated by GUIDE_MAIN. The flag is saved before the views are built, so a
     * failure here is not retried later. It highlights the home button and tabs 1, 2 and 4 and
     * needs the host to be MainActivity. Any exception is shown as a message.
     */
    public void showGuide() {
        try {
            if (!SharedPreferencesMaganger.isNeedGuile(getActivity(), "GUIDE_MAIN")) {
                return;
            }
            SharedPreferencesMaganger.setGuilded(getActivity(), "GUIDE_MAIN");
            MainActivity activity = (MainActivity) getActivity();
            View leftGuideView = View.inflate(getActivity(), R.layout.guideview_left, null);
            View topGuideView = View.inflate(getActivity(), R.layout.guideview_top, null);
            View topGuideView2 = View.inflate(getActivity(), R.layout.guideview_top, null);
            View topGuideView3 = View.inflate(getActivity(), R.layout.guideview_top, null);
            View topGuideView4 = View.inflate(getActivity(), R.layout.guideview_top, null);
            View rightGuideView = View.inflate(getActivity(), R.layout.guideview_right, null);
            View bottomGuideView = View.inflate(getActivity(), R.layout.guideview_bottom, null);
            cn.sylato.widget.DialogUtil.px2dip(getResources().getDimension(R.dimen.x148));
            int space = cn.sylato.widget.DialogUtil.dip2px(getActivity(), 10.0F);
            final int statusBarHeight = Utils.getStatusBarHeight(getContext());
            TextView tab1View = (TextView) activity.findViewById(R.id.tab_1);
            TextView tab2View = (TextView) activity.findViewById(R.id.tab_2);
            TextView tab4View = (TextView) activity.findViewById(R.id.tab_4);

            final GuideViewFragment.Builder builder = new GuideViewFragment.Builder();
            builder.addGuidViewBundle(new GuideViewBundle.Builder().setTargetView(homeBtn).setOutlineType(1)
                    .setHintView(leftGuideView, leftGuideView.findViewById(R.id.textView), getString(R.string.guild_main_home_btn_tips))
                    .setDismissOnClicked(true).setHintViewMargin(0, space, 0, 0).setTransparentSpace(space, space, space, space)
                    .setHintViewDirection(4).build());
            builder.addGuidViewBundle(new GuideViewBundle.Builder().setOutlineType(1).setTargetView(tab1View)
                    .setHintView(topGuideView, topGuideView.findViewById(R.id.textView), getString(R.string.guild_main_tabbar_main_tips))
                    .setDismissOnClicked(true).setHintViewMargin(0, 0, 0, 0).setTransparentSpace(0, 0, 0, 0).setHintViewDirection(3).build());
            builder.addGuidViewBundle(new GuideViewBundle.Builder().setOutlineType(1).setTargetView(tab2View)
                    .setHintView(topGuideView2, topGuideView2.findViewById(R.id.textView), getString(R.string.guild_main_tabbar_cloud_tips))
                    .setDismissOnClicked(true).setHintViewMargin(0, 0, 0, 0).setTransparentSpace(0, 0, 0, 0).setHintViewDirection(3).build());
            builder.addGuidViewBundle(new GuideViewBundle.Builder().setOutlineType(1).setTargetView(tab4View)
                    .setHintView(topGuideView4, topGuideView4.findViewById(R.id.textView), getString(R.string.guild_main_tbaber_my_tips))
                    .setDismissOnClicked(true).setHintViewMargin(0, 0, 0, 0).setTransparentSpace(0, 0, 0, 0).setHintViewDirection(3).build());

            builder.setCancelable(false);
            GuideViewFragment fragment = builder.build();
            fragment.show(activity.getSupportFragmentManager(), "hit");
        } catch (Exception e) {
            getHelper().showMessage("showGuide:" + e.getMessage());
        }
    }

    @Override
    public void OnRefreshListCallback() {

        // Called through the refresh manager once initCameraList has registered this fragment.
        loadMyCameraListFromWebServer();
    }

    /**
     * 判断当前环境是否是中国
     *
     * @return false:外国,true:中国
     */
    public static boolean isChinaSetting() {

        // True only for zh-CN and zh-TW. Example: a zh locale with country HK stays "zh" and
        // returns false.
        String language = getLanguageEnv();
        //language:en-US、zh-CN
        if (language != null && (language.trim().equals("zh-CN") || language.trim().equals("zh-TW"))) {
            return true;
        }
        return false;
    }

    /**
     * 获取语言环境 zh-CN:中文
     */
    private static String getLanguageEnv() {
        // Builds language-country tags for Chinese and Portuguese only; every other locale returns
        // the bare language code, such as en.
        Locale l = Locale.getDefault();
        String language = l.getLanguage();
        String country = l.getCountry().toLowerCase();
        if ("zh".equals(language)) {
            if ("cn".equals(country)) {
                language = "zh-CN";
            } else if ("tw".equals(country)) {
                language = "zh-TW";
            }
        } else if ("pt".equals(language)) {
            if ("br".equals(country)) {
                language = "pt-BR";
            } else if ("pt".equals(country)) {
                language = "pt-PT";
            }
        }
        return language;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // -1 is Activity.RESULT_OK. The live-view request code refreshes that device's state. Any
        // other code resets the host's cloud video list to all devices. A missing intent or
        // another host type throws and is caught.
        if (resultCode == -1) {
            try {
                if (requestCode == 224) {
                    String deviceId = data.getStringExtra("uid");
                    List<String> uids = new ArrayList<>();
                    uids.add(deviceId);
                    getDeviceDynamicInfo(uids, false);
                } else {
                    MainActivity fragment = (MainActivity) getActivity();
                    fragment.cloudSaveVideoListFragment.setTitle(getString(R.string.cloud_all));
                    fragment.cloudSaveVideoListFragment.setUID(null);
                    fragment.cloudSaveVideoListFragment.getDeviceCloud();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the support chat for a device. Ids that QRcodeUtil accepts as serial numbers go as
     * device_sn, others as device_uid. The chat opens only when group info comes back, and its
     * last flag is true when no issue has been submitted yet.
     */
    private void getIMGroup(final String deviceid, final String title, final String orderType) {
        Map<String, String> param = new LinkedHashMap<>();
        if(QRcodeUtil.isSN(deviceid)) {
            param.put("device_sn", deviceid);
        }else {
            param.put("device_uid", deviceid);
        }
        param.put("group_type", orderType);

        NewApiHttpClient.getInstance().getIMGroup(getContext(), param, new GsonHttpResponseHandler<ResultImUserInfos>() {
            @Override
            public void onSuccess(int statusCode, ResultBase<ResultImUserInfos> result) {
                if (result.getData() != null && result.getData().getUbia_group_info() != null) {
                    LogUtils.i("lxw", "getIMGroup onSuccess");
                    IMUtil.goToChat(getActivity(), deviceid, result.getData().getUbia_group_info().getOpenim_group_id(), title, !result.getData().getUbia_group_info().isIs_submitted_issue());
                }
            }

            @Override
            public void onFailure(String errorMessage, Throwable throwable) {
                LogUtils.i("lxw", "onFailure Throwable "+throwable.toString());
                dismissWaitDialog(getActivity());

            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissWaitDialog(getActivity());

            }

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog(getActivity(), 10);


            }
        });
    }


    /**
     * Restores the full shared list and the tab bar; does nothing once the fragment is detached.
     */
    public void resetDeviceListAndTabBar() {
        if (null != this.getActivity()) {
            if (null != adapter) {
                adapter.setData(DeviceManagerment.DeviceList);
            }
            ((MainActivity) MainCameraFragment.this.getActivity()).showTabBar(true);
        }
    }

    // 按设备昵称搜索（不区分大小写）
    public List<Device> getDevicesByKey(String key) {
        // Case-insensitive substring match on nickname. Example: key "Door" matches "front door".
        // A device with a null nickname throws, and the matches found before it are returned.
        List<Device> result = new ArrayList<>();
        try {
            for (Device device : DeviceManagerment.DeviceList) {
                if (device.deviceInfo != null && device.deviceInfo.nickName.toLowerCase().contains(key.toLowerCase())) {
                    result.add(device);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void onSearchCancel() {
        // Only acts in search mode. Clearing the text runs the watcher, which empties the list, so
        // resetDeviceListAndTabBar comes last to put the full list back.
        if (isSearch) {
            llSearch.setVisibility(View.GONE);
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(addDeviceFootView);
            }
            ti.setVisibility(View.VISIBLE);
            KeyboardUtils.hideSoftInput(etSearch);
            etSearch.setText("");
            isSearch = false;
            resetDeviceListAndTabBar();
        }
    }

    private void onSearchShow() {
        // Enters search mode: hides the footer, the title bar and the tab bar, and shows an empty
        // list until a key is typed.
        llSearch.setVisibility(View.VISIBLE);
        ti.setVisibility(View.GONE);
        KeyboardUtils.showSoftInput(etSearch);
        if (listView.getFooterViewsCount() >= 1) {
            listView.removeFooterView(addDeviceFootView);
        }
        if (null != getActivity()) {
            ((MainActivity) getActivity()).showTabBar(false);
        }
        if (null != adapter) {
            adapter.setData(new ArrayList<>());
        }
        isSearch = true;
    }



    public void selectNoticeTimeOnClick(View v) {
        // Each row maps to a pause in minutes, sent in seconds: 30, 120, 240 or 720 minutes, so
        // 120 gives 7200. The close row means 0 and first asks for confirmation with push_off_tip
        // before sending a zero pause. The cancel row only closes the sheet.
        v.setOnClickListener(v1 -> {
            long min = 0;
            if (v.getId() == R.id.time_rl_30) {
                min = 30;
            }
            if (v.getId() ==  R.id.time_rl_120) {
                min = 120;
            }

            if (v.getId() ==  R.id.time_rl_240) {
                min = 240;
            }

            if (v.getId() ==  R.id.time_rl_720) {
                min = 720;
            }

            if (v.getId() ==  R.id.time_rl_close) {
                min = 0;
            }

            if (v.getId() ==  R.id.time_rl_cancel) {
                bottomTimeSelectDialog.dismiss();
                return;
            }

            long seconds = min * 60;
            if (min == 0) {
                bottomTimeSelectDialog.dismiss();
                cn.sylato.widget.DialogUtil.getInstance().showYesOrNoDialog(getActivity( 
                ),getString(R.string.push_off_tip), null,new cn.sylato.widget.DialogUtil.DialogCallback() {
                    @Override
                    public void commit() {
                        setNoticeTime(seconds);
                    }
                    @Override
                    public void cancel() {

                    }


                    @Override
                    public void commit(String password) {

                    }
                });
            } else {
                setNoticeTime(seconds);
            }
        });
    }

    // 设置定时推送时间
    private void setNoticeTime(long delayTime) {
        // Sends notices off with the chosen pause and mirrors the change locally, so the row shows
        // the closed icon and the countdown until the next fetch. Needs selectedDevice set and the
        // time sheet already created.
        noticeSetting(0, delayTime,selectedDevice.getUid());
        bottomTimeSelectDialog.dismiss();

        selectedDevice.deviceInfo.notice = 0;
        selectedDevice.deviceInfo.notiCountdown = delayTime;
        adapter.setData(DeviceManagerment.DeviceList);
        onSearchCancel();
    }

    /**
     * Asks for confirmation before switching notifications back on. If no device is selected, or
     * the selected one has another uid, the device is looked up by uid instead. The dialog stays
     * open when the uid matches no device.
     */
    private void showOpenNotification( String device_uid){
         showComfirmDialog5 = DialogUtil.getInstance().showComfirmDialog(getActivity(), null, getString(R.string.ok), getString(R.string.reopen_event_notification_confirm),new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击取消按钮
                    showComfirmDialog5.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击确定按钮
                        if (selectedDevice == null || !TextUtils.equals(device_uid, selectedDevice.getUid())) {
                            selectedDevice = DeviceManagerment.getDevice(device_uid);
                        }

                        if (null != selectedDevice) {
                            onSearchCancel();
                            // Turns notices on with no pause and mirrors the change locally, so
                            // the countdown disappears on the next tick.
                            noticeSetting(1, 0,device_uid);
                            selectedDevice.deviceInfo.notice = 1;
                            selectedDevice.deviceInfo.notiCountdown = 0;
                            adapter.setData(DeviceManagerment.DeviceList);
                            showComfirmDialog5.dismiss();
                        }
                    }
                });
    }
    public void showNoticeTimeSelectDialog() {
        // 获取 dialog 的视图并设置 dialog 的内容
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_noti_time, null);
        selectNoticeTimeOnClick(dialogView.findViewById(R.id.time_rl_30));
        selectNoticeTimeOnClick(dialogView.findViewById(R.id.time_rl_120));
        selectNoticeTimeOnClick(dialogView.findViewById(R.id.time_rl_240));
        selectNoticeTimeOnClick(dialogView.findViewById(R.id.time_rl_720));
        selectNoticeTimeOnClick(dialogView.findViewById(R.id.time_rl_close));
        selectNoticeTimeOnClick(dialogView.findViewById(R.id.time_rl_cancel));

        bottomTimeSelectDialog = new Dialog(getContext());
        bottomTimeSelectDialog.setContentView(dialogView);
        bottomTimeSelectDialog.setCanceledOnTouchOutside(true);

        Window window = bottomTimeSelectDialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            View decorView = window.getDecorView();
            decorView.setBackgroundColor(Color.TRANSPARENT);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        bottomTimeSelectDialog.show();
    }

    private class DeviceListAdapter extends BaseAdapter {
        /**
         * Draws one card per device from its own list reference, which is either the shared list
         * or search results. Rows are recycled through ViewHolder tags, so every listener and
         * visibility is set again on each getView call.
         */
        private LayoutInflater mInflater;
        private List<Device> deviceList;
        private String language;
        private WindowManager manager;
        private DisplayMetrics outMetrics;

        // 未登陆时显示WiFi信号强度基础图
        private int[] singleWifi = {
                R.mipmap.full_transparent,
                R.mipmap.wifi_white1,
                R.mipmap.wifi_white2,
                R.mipmap.wifi_white3,
                R.mipmap.wifi_white4
        };

        // 设备版本低无信号基础图
        private int[] single4G = {
                R.mipmap.full_transparent,//0格
                R.mipmap.signal_00_white,//0格
                R.mipmap.signal_01_white,//1格
                R.mipmap.signal_02_white,//2格
                R.mipmap.signal_03_white,//3格
                R.mipmap.signal_04_white//4格
        };


        /**
         * Screen metrics are read once here and used to size every thumbnail to the full screen
         * width.
         */
        public DeviceListAdapter(Context context, List<Device> data) {
            this.mInflater = LayoutInflater.from(context);
            deviceList = data;
            language = LanguageUtils.getSystemLanguage().getLanguage();
            manager = getActivity().getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            outMetrics = displayMetrics;
            manager.getDefaultDisplay().getMetrics(outMetrics);
        }


        /**
         * Replaces the shown list when a non-null one is given and refreshes the views.
         */
        public void setData(List<Device> deviceList) {
            // A null list keeps the current one but still refreshes.
            if (null != deviceList) {
                this.deviceList = deviceList;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return deviceList.size();
        }

        @Override
        public Object getItem(int position) {
            return DeviceManagerment.DeviceList.get(position);
        }

        /**
         * Use the array index as a unique id.
         *
         * @see android.widget.ListAdapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
        /**
         * Binds the device at position from this adapter's list. Any exception leaves the row as
         * far as it got and still returns it.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            try {
                // New rows inflate the item layout and cache every child view in a ViewHolder
                // stored as the tag; recycled rows reuse that holder.
                if (convertView == null) {

                    convertView = mInflater.inflate(R.layout.item_camera_list, null);

                    holder = new ViewHolder();
                    holder.mSettingBt = convertView
                            .findViewById(R.id.list_settings_btn);
                    holder.alarmButton = convertView
                            .findViewById(R.id.list_alarm_btn);
                    holder.serviceButton = convertView
                            .findViewById(R.id.list_service_btn);
                    holder.shareButton = convertView
                            .findViewById(R.id.list_share_btn);
                    holder.playButton = convertView
                            .findViewById(R.id.list_playback_btn);
                    holder.infoLl = convertView
                            .findViewById(R.id.list_info_ll);
                    holder.cameraListItemPrimary = ((TextView) convertView.findViewById(R.id.cameraListItemPrimary));
                    holder.onlineState = ((TextView) convertView.findViewById(R.id.online_state_tv));
                    holder.cameraListItemThumbnail = convertView.findViewById(R.id.cameraListItemThumbnail);
                    holder.batteryTv = (TextView) convertView.findViewById(R.id.battery_tv);
                    holder.batteryFlag = (ImageView) convertView.findViewById(R.id.battery_img);
                    holder.batteryRl = convertView.findViewById(R.id.battery_rl);
                    holder.batteryPb = convertView.findViewById(R.id.battery_pb);
                    holder.singleImg = convertView.findViewById(R.id.single_img);
                    holder.flowTv = convertView.findViewById(R.id.flow_tv);
                    holder.rechangeTv = convertView.findViewById(R.id.tv_recharge);
                    holder.reasonTv = convertView.findViewById(R.id.reason_tv);
                    holder.onlineStateLl = convertView.findViewById(R.id.online_state_ll);
                    holder.onlineStateTip = convertView.findViewById(R.id.online_state_tip);
                    holder.kefuBtn = (ImageView) convertView.findViewById(R.id.list_kefu_btn);
                    holder.countdownTv = (TextView)convertView.findViewById(R.id.countdown_tv);
                    holder.countdownLl = (LinearLayout)convertView.findViewById(R.id.countdown_ll);
                    holder.alarmRl = convertView.findViewById(R.id.list_alarm_rl);
                    holder.serviceRl = convertView.findViewById(R.id.list_service_rl);
                    holder.shareRl = convertView.findViewById(R.id.list_share_rl);
                    holder.playRl = convertView.findViewById(R.id.list_playback_rl);
                    holder.kefuRl = convertView.findViewById(R.id.list_kefu_rl);
                    holder.alarmTv = convertView.findViewById(R.id.list_alarm_tv);
                    holder.serviceTv = convertView.findViewById(R.id.list_service_tv);
                    holder.shareTv = convertView.findViewById(R.id.list_share_tv);
                    holder.playTv = convertView.findViewById(R.id.list_playback_tv);
                    holder.kefuTv = convertView.findViewById(R.id.list_kefu_tv);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Reads from this adapter's own deviceList. The flow click handler below uses the
                // same captured device.
                Device device = deviceList.get(position);
                DeviceInfo deviceInfo = device.deviceInfo;
                holder.countdownLl.setTag(position);
                // Text labels under the buttons appear only for Chinese and English; other
                // languages get icons only.
                if ("zh".equals(language) || "en".equals(language)){
                    holder.alarmTv.setVisibility(View.VISIBLE);
                    holder.serviceTv.setVisibility(View.VISIBLE);
                    holder.shareTv.setVisibility(View.VISIBLE);
                    holder.playTv.setVisibility(View.VISIBLE);
                    holder.kefuTv.setVisibility(View.VISIBLE);
                }else {
                    holder.alarmTv.setVisibility(View.GONE);
                    holder.serviceTv.setVisibility(View.GONE);
                    holder.shareTv.setVisibility(View.GONE);
                    holder.playTv.setVisibility(View.GONE);
                    holder.kefuTv.setVisibility(View.GONE);
                }
                if (deviceInfo != null) {
                    holder.mSettingBt.setTag(position);
                    // Opens device settings; the result comes back through onActivityResult with
                    // request code 1.
                    holder.mSettingBt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityManager.isFinishMainActivity = false;
                            Intent intent = new Intent();
                            intent.putExtra("dev_uid", device.getUid());
                            intent.setClass(getActivity(), OfflineSettingActivity.class);
                            if (UbiaUtil.isDoubleClick()) {
                                return;
                            }

                            startActivityForResult(intent, 1);
                        }
                    });


                    // Tapping the countdown text asks to turn this device's notices back on.
                    holder.countdownTv.setOnClickListener(v -> {
                        selectedDevice = device;
                        showOpenNotification(device.getUid());
                    });

                    holder.kefuRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UbiaUtil.isDoubleClick()) {
                                return;
                            }
                            getIMGroup(device.getUid(), device.deviceInfo.nickName, "AfterSales");
                        }
                    });
                    holder.countdownLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only users with the receive-message permission can switch notices
                            // from here.
                            if (PermissionUtil.isPermission(deviceInfo, PermissionUtil.permission_recvmsg)) {
                                showOpenNotification(device.getUid());
                            }
                        }
                    });

                    holder.alarmRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PermissionUtil.isPermission(deviceInfo, PermissionUtil.permission_recvmsg)) {
                                selectedDevice = device;
                                // With notices off, the user is asked to reopen them; with notices
                                // on, a pause duration is picked.
                                if (deviceInfo.notice == 0) {
                                    showOpenNotification(device.getUid());
                                } else {
                                    showNoticeTimeSelectDialog();
                                }
                            }
                        }
                    });
                    holder.serviceRl.setOnClickListener(new ClickUtils.OnDebouncingClickListener(true, 1000) {
                        @Override
                        public void onDebouncingClick(View v) {
                            Log.d("dbg..", " deviceInfo.owner=" + deviceInfo.owner + ",iccid=" + deviceInfo.iccid);
                            // Devices with their own SIM, meaning a non-empty ICCID and a non-zero
                            // ourSim, go to the SIM package check. Others get the cloud service
                            // page, unless no_cloud is 1.
                            if (!StringUtils.isEmpty(deviceInfo.iccid) && deviceInfo.ourSim != 0) {
                                queryPurchasable4GDevice(device);
                            } else {
                                if (deviceInfo.no_cloud == 1) {
                                    DialogUtil.getInstance().showTipDialog(getActivity(), getString(R.string.no_support_cloudvideo_by_law), getString(R.string.ok), null);
                                } else {
                                    getDeviceServiceEx(device);
                                }
                            }
                        }
                    });
                    // Only the owner gets the share button; it is hidden for other users.
                    if (device.deviceInfo.owner == 1) {
                        holder.shareRl.setVisibility(View.VISIBLE);
                        holder.shareRl.setOnClickListener(new ClickUtils.OnDebouncingClickListener(true, 1000) {
                            @Override
                            public void onDebouncingClick(View v) {
                                startActivity(new Intent(getContext(), ShareListActivity.class)
                                        .putExtra("uid", device.getUid()));
                            }
                        });
                    } else {
                        holder.shareRl.setVisibility(View.GONE);
                    }
                    holder.playRl.setOnClickListener(new ClickUtils.OnDebouncingClickListener(true, 1000) {
                        @Override
                        public void onDebouncingClick(View v) {
                            // With cloud storage open, the player depends on the device: split
                            // view, two-camera sensor layout, or the default player. Without it, a
                            // confirm dialog offers the cloud service page.
                            if (deviceInfo.cloud > 0) {
                                if (deviceInfo.no_cloud == 1) {
                                    showTipDialog = com.cysatec.widget.DialogUtil.getInstance().showTipDialog(getActivity(),
                                            getString(R.string.no_support_cloudvideo_by_law),
                                            getString(R.string.ok),
                                            null);
                                } else {

                                    Intent intent = new Intent();
                                    intent.putExtra("dev_uid", device.getUid());
                                    if (device.deviceInfo.split_view == 1) {
                                        intent.setClass(getContext(), CloudSplitMp4PlayActivity.class);
                                    } else if (DeviceUtil.is2CameraSendSor(device.deviceInfo)) {
                                        intent.setClass(getContext(), MyMp4PlayActivity.class);
                                    } else {
                                        intent.setClass(getContext(), CloudMp4PlayActivity.class);
                                    }
                                    startActivity(intent);
                                }

                            } else {
                                showComfirmDialog3 = com.cysatec.widget.DialogUtil.getInstance().showComfirmDialog(getContext(),
                                        getString(R.string.my_cloud_save_unopen),
                                        getString(R.string.my_cloud_open),
                                        null,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                getDeviceServiceEx(device);
                                                showComfirmDialog3.dismiss();
                                            }
                                        });
                            }
                        }
                    });

                    holder.onlineStateLl.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                        @Override
                        public void onDebouncingClick(View v) {
                            // Only offline devices open the diagnosis help.
                            if (deviceInfo.status == 0) {
                                getDiagDoc(device);
                            }
                        }
                    });
                    
                    holder.flowTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uses the device captured for this row, so uid and iccid come from
                            // the same device.
                            selectedDevice = device;
                            Intent intent = new Intent(getActivity(), SimCardServiceActivity.class);
                            intent.putExtra("uid",device.getUid());
                            intent.putExtra("iccid", selectedDevice.deviceInfo.iccid);
                            if (UbiaUtil.isDoubleClick())
                                return;
                            startActivity(intent);
                        }
                    });
                    // Without the receive-message permission, the countdown is zeroed so
                    // updateCountdownView hides it, and the alarm icon is dimmed to 30 percent.
                    if (PermissionUtil.isPermission(deviceInfo, PermissionUtil.permission_recvmsg)) {
                        holder.alarmButton.setAlpha(1.0f);
                        if (deviceInfo.notice == 0) {
                            holder.alarmButton.setImageResource(R.mipmap.list_msg_close);
                        } else {
                            holder.alarmButton.setImageResource(R.mipmap.list_msg_open);
                        }
                    } else {
                        deviceInfo.notiCountdown = 0;
                        holder.alarmButton.setImageResource(R.mipmap.list_msg_close);
                        holder.alarmButton.setAlpha(0.3f);
                    }

                    holder.cameraListItemThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The thumbnail is full screen width. Its default height is width/16*9 with
                    // integer division; a width of 1080 gives 67*9 = 603. A non-square snapshot of
                    // a two-camera device doubles that to 1206, and a square one is as tall as
                    // wide. Without a snapshot, a placeholder loads through Glide with no disk
                    // cache.
                    byte[] snapShot = deviceDB.getSnapShot(device.getUid());

                    ViewGroup.LayoutParams layoutParams = holder.cameraListItemThumbnail
                            .getLayoutParams();
                    layoutParams.width = outMetrics.widthPixels;
                    layoutParams.height = (outMetrics.widthPixels / 16) * 9;
                    if (snapShot != null) {
                        Bitmap bt = BitmapFactory.decodeByteArray(snapShot, 0,
                                snapShot.length);
                        if (bt.getWidth() != bt.getHeight()) {

                            if (DeviceUtil.is2Camera(deviceInfo)) {
                                if (layoutParams.width > layoutParams.height) {
                                    layoutParams.width = outMetrics.widthPixels;
                                    layoutParams.height = layoutParams.height * 2;
                                }
                            } else {
                                layoutParams.width = outMetrics.widthPixels;
                                layoutParams.height = (outMetrics.widthPixels / 16) * 9;
                            }
                        } else {
                            layoutParams.width = outMetrics.widthPixels;
                            layoutParams.height = layoutParams.width;
                        }
                        holder.cameraListItemThumbnail.setLayoutParams(layoutParams);
                        holder.cameraListItemThumbnail.setImageBitmap(bt);
                    } else {
                        layoutParams.width = outMetrics.widthPixels;
                        layoutParams.height = (outMetrics.widthPixels / 16) * 9;
                        Glide.with(MainCameraFragment.this)
                                .load(R.mipmap.camera_thumbnail)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(holder.cameraListItemThumbnail);
                    }

                    holder.cameraListItemPrimary.setText(deviceInfo.nickName);
                    // Status 1 and 2 read as online and 3 as recording. Any other value reads as
                    // offline and shows the tip icon.
                    if (deviceInfo.status == 1
                            || deviceInfo.status == 2) {
                        holder.onlineStateLl.setBackgroundResource(R.drawable.online_text_background);
                        holder.onlineState.setText(R.string.status_online);
                        holder.onlineStateLl.setVisibility(View.VISIBLE);
                        holder.onlineStateTip.setVisibility(View.GONE);
                    } else if (deviceInfo.status == 3) {
                        holder.onlineStateLl.setBackgroundResource(R.drawable.online_text_background);
                        holder.onlineState.setText(R.string.status_recoding);
                        holder.onlineStateLl.setVisibility(View.VISIBLE);
                        holder.onlineStateTip.setVisibility(View.GONE);
                    } else {
                        holder.onlineStateLl.setBackgroundResource(R.drawable.offline_text_background);
                        holder.onlineState.setText(R.string.status_offline);
                        holder.onlineStateLl.setVisibility(View.VISIBLE);
                        holder.onlineStateTip.setVisibility(View.VISIBLE);
                    }
                    if (StringUtils.isEmpty(device.deviceInfo.iccid)) {
                        // Wi-Fi or 4G signal icons are chosen by whether an ICCID is present.
                        holder.singleImg.setBackgroundResource(singleWifi[device.deviceInfo.signal]);
                    } else {
                        holder.singleImg.setBackgroundResource(single4G[device.deviceInfo.signal]);
                    }

                    // long_power 1 hides the battery block. The BATTERYDIPSPLAY setting alone
                    // decides whether the percentage text is shown.
                    if (deviceInfo.long_power == 1) {
                        holder.batteryRl.setVisibility(View.GONE);
                    } else {
                        holder.batteryRl.setVisibility(View.VISIBLE);
                        convertView.findViewById(R.id.image_battery).setVisibility(View.VISIBLE);
                        holder.batteryTv.setVisibility(View.VISIBLE);
                        holder.batteryPb.setVisibility(View.VISIBLE);
                    }

                    if (!getHelper().getBooleanConfig("BATTERYDIPSPLAY", false)) {
                        holder.batteryTv.setVisibility(View.GONE);
                    }
                    holder.batteryTv.setText(String.valueOf(device.deviceInfo.battery));
                    if (device.deviceInfo.battery_flag && deviceInfo.long_power == 0) {
                        holder.batteryFlag.setVisibility(View.VISIBLE);
                    } else {
                        holder.batteryFlag.setVisibility(View.GONE);
                    }

                    // Signal and battery info appear only when status is above 0, signal is above
                    // 0, and either long_power is 1 or battery is above 0.
                    if (deviceInfo.status > 0) {
                        if (deviceInfo.long_power == 1 && device.deviceInfo.signal > 0) {
                            holder.infoLl.setVisibility(View.VISIBLE);
                        } else if (device.deviceInfo.signal > 0 && device.deviceInfo.battery > 0) {
                            holder.infoLl.setVisibility(View.VISIBLE);
                        } else {
                            holder.infoLl.setVisibility(View.GONE);
                        }
                    } else {
                        holder.infoLl.setVisibility(View.GONE);
                    }

                    // Offline reasons appear only when the device is offline with battery 1 to 19
                    // or signal 1 to 2. Example: battery 15 and signal 2 show both lines; battery
                    // 50 and signal 1 show only the weak-signal line.
                    if (deviceInfo.status == 0 && ((deviceInfo.battery < 20 && deviceInfo.battery > 0)
                            || (deviceInfo.signal <= 2 && deviceInfo.signal > 0))) {
                        holder.reasonTv.setVisibility(View.VISIBLE);
                        StringBuilder reason = new StringBuilder();
                        String reasonSignal = getString(R.string.offline_reason_weak_signal);
                        String reasonPower = getString(R.string.offline_reason_low_power);
                        if (device.deviceInfo.battery < 20) {
                            reason.append(reasonPower);
                            if (device.deviceInfo.signal <= 2)
                                reason.append("\n").append(reasonSignal);
                        } else {
                            if (device.deviceInfo.signal <= 2)
                                reason.append(reasonSignal);
                        }
                        holder.reasonTv.setText(reason.toString());
                    } else {
                        holder.reasonTv.setVisibility(View.GONE);
                    }
                    holder.flowTv.setVisibility(View.GONE);
                    holder.rechangeTv.setVisibility(View.GONE);
                    //优先级：先显示流量过期提示信息，再显示流量剩余信息，最后站位置
                    if (deviceInfo.isExpire || deviceInfo.simDisableReason != null && deviceInfo.simDisableReason.equals("expired")) {
                        if (!deviceInfo.isExpire) {
                            deviceInfo.isExpire = true;
                        }
                        holder.flowTv.setVisibility(View.VISIBLE);
                        holder.flowTv.setText(R.string.flow_has_expired_click_tip);
                    } else {
                        if (!deviceInfo.isLeftTimePlan && device.deviceInfo.card_pkg_expire_status != null && device.deviceInfo.card_pkg_expire_status.contains("soon")) {
                            holder.rechangeTv.setVisibility(View.GONE);
                            holder.flowTv.setVisibility(View.VISIBLE);
                            if (deviceInfo.traffic_end != null && Integer.parseInt(deviceInfo.traffic_end) == 0) {
                                holder.flowTv.setText(R.string.flow_has_expired_click_tip);
                                device.deviceInfo.flowAlart = 0;
                            } else {
                                holder.flowTv.setText(R.string.flow_will_expired_click_tip);
                                device.deviceInfo.flowAlart = 1;
                            }
                        } else if (!deviceInfo.isLeftTimePlan && deviceInfo.traffic_remain != null) {
                            holder.rechangeTv.setVisibility(View.GONE);
                            holder.flowTv.setVisibility(View.VISIBLE);
                            if (Double.valueOf(deviceInfo.traffic_remain) <= 0) {
                                holder.flowTv.setText(R.string.flow_has_expired_click_tip);
                            } else {
                                holder.flowTv.setText(R.string.flow_will_expired_click_tip);
                            }
                        } else if (deviceInfo.ourSim == 1) {
                            holder.flowTv.setVisibility(View.GONE);
                            holder.rechangeTv.setVisibility(View.VISIBLE);
                            holder.rechangeTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), SimCardInfoActivity.class);
                                    intent.putExtra("uid",deviceInfo.UID);
                                    intent.putExtra("iccid", deviceInfo.iccid);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            holder.flowTv.setVisibility(View.GONE);
                            holder.rechangeTv.setVisibility(View.GONE);
                        }
                    }

                    holder.batteryPb.setProgress(device.deviceInfo.battery);
                    // Drawn here and then refreshed every second by the global countdown.
                    updateCountdownView(holder.countdownLl, holder.countdownTv, holder.alarmButton, device);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * 更新 倒计时view
         * @param viewHolder_tiem
         * @param time
         * @param viewHolder_noti
         * @param info
         */
        public void updateCountdownView(LinearLayout viewHolder_tiem,TextView time, ImageView viewHolder_noti, Device info){
            // Decides the timer and icon from notiCountdown and notice. A countdown above 1 with
            // notices off shows the closed icon and the time. Zero or less hides the timer and
            // shows the icon for the current notice value. The remaining cases set notice to 1 and
            // show the time. Example: 3725 seconds shows 01:02:05.
            if(info == null || info.deviceInfo == null){
                viewHolder_tiem.setVisibility(View.GONE);
                return;
            }
            long countdown = info.deviceInfo.notiCountdown;
            int notice  = info.deviceInfo.notice;
            if(viewHolder_noti != null && viewHolder_tiem != null) {
                if ((countdown > 1) && notice == 0) {
                    viewHolder_noti.setImageResource(R.mipmap.list_msg_close);
                } else if (countdown <= 0) {
                    if (notice == 1) {
                        viewHolder_noti.setImageResource(R.mipmap.list_msg_open);
                    } else {
                        viewHolder_noti.setImageResource(R.mipmap.list_msg_close);
                    }
                    //倒计时为0, 隐藏倒计时view
                    viewHolder_tiem.setVisibility(View.GONE);
                    return;
                }else{
                    // 倒计时进行中, 通知标记为打开
                    info.deviceInfo.notice = 1;
                }
            }
            //倒计时0,  不做处理
            if(viewHolder_tiem == null || countdown <= 0){
                return;
            }

            int hour = (int)(countdown/3600);
            int min = (int)(countdown%3600/60);
            int second = (int)(countdown%60);
            String str = String.format(Locale.getDefault(),"%02d:%02d:%02d",hour,min,second);
            viewHolder_tiem.setVisibility(View.VISIBLE);
            time.setText(str);

        }



    }

    /**
     * Finds the first notice this account has not marked read, using the flag notice_by_user_ plus
     * account, underscore and id. A top_hint notice shows the banner, which hides again after 60
     * seconds; a popup notice shows a dialog. The loop stops at the first unread notice whatever
     * its type.
     */
    private void getNotice() {

       NewApiHttpClient.getInstance().getCurrentUser(new GsonHttpResponseHandler<ResultAccount>() {

            @Override
            public void onSuccess(int statusCode, ResultBase<ResultAccount> response) {
                resultAccount = response.getData();
                for (ResultAccount.NoticesDTO notice : resultAccount.getNotices()) {

                    boolean isNoticeRead = getHelper().getBooleanConfig("notice_by_user_" + resultAccount.getAccount()+ "_"+ notice.getId(), false);
                    if (!isNoticeRead ) {
                        noticesData = notice;
                        //如果是顶部公告栏类型，将第一条未读公告显示在顶部
                        if ("top_hint".equals(notice.getShow_type())) {
                            ll_notice.setVisibility(View.VISIBLE);
                            initTopHint();
                            // 60秒后隐藏该公告（不记录为已读，用户可以再次看到）
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ll_notice.setVisibility(View.GONE);
                                }
                            }, 60000);
                        }
                        // 需要弹出
                        else if ("popup".equals(notice.getShow_type())) {
                            showNoticeTipDialog();
                        }
                        break;
                    }

                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(String error, Throwable e) {
            }


        });
    }
    //顶部公告栏
    private void initTopHint() {
        // Fills the two-line text and the expanded text. In the expanded text, the see-more span
        // covers the suffix and the expand span starts after one space. Example: 10 characters of
        // content and a 4-character suffix put the link on 10 to 14 and the expand span from 15 to
        // the end. Without a URL, the link span is empty and the expand span covers the space and
        // the label.
        notice_context.setMovementMethod(null);
        notice_context.setEllipsize(TextUtils.TruncateAt.END);
        notice_context.setMaxLines(2);
        String str = noticesData.getContent();
        if (!TextUtils.isEmpty(noticesData.getDetail_url())) {
            notice_context.setText(str + getString(R.string.see_more));
        } else {
            notice_context.setText(str);
        }
        notice_context.setVisibility(View.VISIBLE);
        notice_context.setMaxLines(2);
        notice_expand.setVisibility(View.VISIBLE);

        String expandStr = getString(R.string.putaway);
        //带超链接，显示 查看详情 和 展开按钮
        if (!TextUtils.isEmpty(noticesData.getDetail_url())) {
            String seeMore = getString(R.string.see_more);
            SpannableStringBuilder style = new SpannableStringBuilder(str + seeMore + " " + expandStr);
            style.setSpan(new TextLinkClick(), str.length(), str.length() + seeMore.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextExpandClick(), str.length() + seeMore.length() + 1, style.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            notice_context_max.setText(style);
        }
        //不带超链接，仅显示 展开按钮
        else {
            SpannableStringBuilder style = new SpannableStringBuilder(str + " " + expandStr);
            style.setSpan(new TextLinkClick(), str.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextExpandClick(), str.length(), style.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            notice_context_max.setText(style);
        }
        notice_context_max.setMaxLines(Integer.MAX_VALUE);
        notice_context_max.setEllipsize(TextUtils.TruncateAt.END);
        notice_context_max.setMovementMethod(LinkMovementMethod.getInstance());
        notice_context_max.setHighlightColor(UbiaApplication.getInstance().getResources().getColor(R.color.transparent));
    }

    private void showNoticeTipDialog() {
        // Closing the popup marks the notice read, as the banner's close button does.
        dialog = DialogUtil.getInstance().showNoticeTipDialog(getActivity(), noticesData, new TextLinkClick(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                closeNotice();
            }
        });
    }
    //关闭公告
    private void closeNotice() {
        // Needs resultAccount and noticesData from getNotice. The saved flag keeps this notice
        // from showing again.
        ll_notice.setVisibility(View.GONE);
        getHelper().saveConfig("notice_by_user_" + resultAccount.getAccount()+ "_"+ noticesData.getId(), true);
    }

    /**
     * 点击查看详情
     */
    private class TextLinkClick extends ClickableSpan {

        /**
         * Blue underlined link whose click opens the notice's detail URL and title in WebActivity.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", noticesData.getDetail_url());
            intent.putExtra("title", noticesData.getTitle());
            startActivity(intent);
        }
    }


    //分享中查询提示
    private void notificationDetail(List<String> ids) {
        // Counts valid entries that have share details. One entry opens its accept dialog
        // directly; several open a prompt leading to the friends page; none shows nothing. A reply
        // with null data ends here.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("event_ids", ids);
        if (ids.size() == 0) {
            return;
        }
       NewApiHttpClient.getInstance().notificationDetail(map, new GsonHttpResponseHandler<ResultNotificationDetail>() {
            @Override
            public void onSuccess(int statusCode, ResultBase<ResultNotificationDetail> response) {
                if (response.getData() == null) {
                    return;
                }
                //如果是一条提示，显示完整的提示，弹窗提示  如果是多条，弹窗提示
                int total = 0;
                for (ResultNotificationDetail.NotificationItem item : response.getData().getItems()) {
                    if(item.getIs_valid() && item.getShare_detail() !=null) {
                        total++;
                    }
                }

                if (total == 1 ) {
                    for (ResultNotificationDetail.NotificationItem item : response.getData().getItems()) {
                        if(item.getIs_valid() && item.getShare_detail() !=null) {
                            showVerifyShareDeviceDialog(item.getShare_detail().getFrom_account(), item.getShare_detail().getDevice_name(), item.getShare_detail().getShare_id());
                        }
                    }
                }
                else if (total > 1) {
                    showMoreNotification();
                }
            }

            @Override
            public void onFailure(String error, Throwable e) {
            }

        });
    }


    private void showMoreNotification() {
        // Confirm opens MyFriendActivity; cancel only closes the prompt.
        showComfirmDialog4 = DialogUtil.getInstance().showComfirmDialog(getActivity(), null, getString(R.string.ok), getString(R.string.multi_device_share_tip), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击取消按钮
                showComfirmDialog4.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确定按钮
                startActivity(new Intent(getActivity(), MyFriendActivity.class));
                showComfirmDialog4.dismiss();
            }
        });
    }

        /**
         * Schedules one main-thread task that runs every second. It lowers every positive
         * notiCountdown in the shared list by one and redraws the countdown on visible rows only.
         * Search results hold the same Device objects, so they tick too. With an empty list it
         * keeps rescheduling without doing anything. Example: a countdown of 3 reaches 0 after
         * three ticks, and the row then hides it.
         */
        private void startGlobalCountdown() {
            if (countdownRunnable != null) {
                return;
            }
            countdownRunnable = new Runnable() {
                @Override
                public void run() {
                    // 检查设备列表是否为空
                    if (DeviceManagerment.DeviceList.isEmpty()) {
                        countdownHandler.postDelayed(this, 1000);
                        return;
                    }

                    // 批量更新所有设备的倒计时
                    for (Device device : DeviceManagerment.DeviceList) {
                        if (device != null && device.deviceInfo != null) {
                            if (device.deviceInfo.notiCountdown > 0) {
                                device.deviceInfo.notiCountdown = device.deviceInfo.notiCountdown - 1;
                            }
                        }
                    }

                    // 只更新可见的 item，避免全量刷新
                    if (listView != null && adapter != null) {
                        int firstVisible = listView.getFirstVisiblePosition();
                        int lastVisible = listView.getLastVisiblePosition();
                        for (int i = firstVisible; i <= lastVisible; i++) {
                            View childView = listView.getChildAt(i - firstVisible);
                            // Visible positions can include the footer, which lies past the
                            // adapter's list and is skipped.
                            if (childView != null && adapter.deviceList != null && i >= 0 && i < adapter.deviceList.size()) {
                                Device device = adapter.deviceList.get(i);
                                TextView countdownTv = childView.findViewById(R.id.countdown_tv);
                                LinearLayout countdownLl = childView.findViewById(R.id.countdown_ll);
                                ImageView alarmButton = childView.findViewById(R.id.list_alarm_btn);
                                adapter.updateCountdownView(countdownLl, countdownTv, alarmButton, device);
                            }
                        }
                    }
                    countdownHandler.postDelayed(this, 1000);
                }
            };
            countdownHandler.removeCallbacks(countdownRunnable); // 防止重复任务
            countdownHandler.post(countdownRunnable);
        }

        private void stopGlobalCountdown() {
            // Clearing the field lets startGlobalCountdown schedule the task again later.
            if (countdownHandler != null && countdownRunnable != null) {
                countdownHandler.removeCallbacks(countdownRunnable);
                countdownRunnable = null;
            }
        }

    /**
     * Caches one row's child views so recycled rows skip repeated lookups.
     */
    public final class ViewHolder {
        public ImageView singleImg;
        public RecycleImageView cameraListItemThumbnail;
        public TextView cameraListItemPrimary;
        public TextView status;
        public TextView info;
        public TextView flowTv;
        public TextView rechangeTv;
        public ImageView playButton;
        public ImageView kefuBtn;
        public ImageView serviceButton;
        public ImageView shareButton;
        public ImageButton mSettingBt; // 设备设置
        public RelativeLayout playRl;
        public RelativeLayout kefuRl;
        public RelativeLayout serviceRl;
        public RelativeLayout shareRl;
        public RelativeLayout alarmRl;
        public LinearLayout infoLl;
        public LinearLayout onlineStateLl;
        public LinearLayout countdownLl;
        public TextView kefuTv;
        public TextView serviceTv;
        public TextView shareTv;
        public TextView playTv;
        public TextView alarmTv;
        public TextView countdownTv;

        // 在线状态
        public ImageView onlineStateTip;
        public TextView onlineState;
        public TextView DevUID;
        public TextView reasonTv;
        public ImageView batteryFlag;
        public TextView batteryTv;
        public RelativeLayout batteryRl;
        public ProgressBar batteryPb;
        public ImageView alarmButton;


        public TextView title;

    }

    private class TextExpandClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // Theme color without underline, unlike the blue detail link.
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // Toggles between the two-line text with its expand button and the full text; each
            // press flips all three views back.
            if (notice_context.getVisibility() == View.VISIBLE) {
                notice_context.setVisibility(View.GONE);
                notice_context_max.setVisibility(View.VISIBLE);
                notice_expand.setVisibility(View.GONE);
            } else {
                notice_context.setVisibility(View.VISIBLE);
                notice_context_max.setVisibility(View.GONE);
                notice_expand.setVisibility(View.VISIBLE);
            }
        }
    }
}
