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

/**
 * 设备列表显示界面，可以进行一些基本操作
 */
public class MainCameraFragment extends BaseFragment implements RefreshListCallBackInterface {
    private static final int MENU_ADD = 1;
    private String TAG = "MainCameraFragment ";

    public ListView listView;
    private DeviceListAdapter adapter;
    private View addDeviceFootView;
    private View addDeviceVcsFootView;
    public EditText etSearch;
    public TextView tvSearchCancel;
    public ImageView icTxtCancel;
    public LinearLayout llSearch;
    public ImageView ivSearch;
    public View ti;

    boolean isFormLogin;

    private final int CONTEXT_MENU_ID = 1;

    private ViewGroup mRootView;

    private MyProgressBar mProgressBar;

    private DeviceDB deviceDB;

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


    public static int g_isby = 0;

    private Device selectedDevice = null;

    public static MainCameraFragment mainCameraFragment;

    public LinearLayout ll_notice;
    public TextView notice_context; //当前内容
    public TextView notice_context_max;
    public ImageView notice_cancel;
    public TextView notice_expand;
    ResultAccount resultAccount;
    ResultAccount.NoticesDTO noticesData;

    private Dialog bottomTimeSelectDialog;
    private Runnable countdownRunnable;
    Dialog dialog;
    private Dialog offlineReasonDialog;
    private int retryCount;
    private Dialog showComfirmDialog;
    private Dialog showComfirmDialog2;
    private Dialog showComfirmDialog3;
    Dialog showComfirmDialog4;
    Dialog showComfirmDialog5;
    private Dialog showTipDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored token and secret are given to the shared HTTP client before any request this
        // fragment starts.
        getHttpToken();

        //绑定事件
        addSubscribe(RxBus.getDefault().toObservable(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        LogUtils.iTag(TAG,"LIVEVIEW_REFRESH_EVENT "+integer);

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
                        // The event only records which tip is pending; the tip itself is shown on
                        // the next onResume, when the fragment is visible.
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


    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation so setup, listeners and the notice
        // request run only once. Before returning it again it must be detached from its old
        // parent, or adding it to the new container would throw.
        if (rootView != null) {//初始化一次
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.camera_list, null);
            LogUtils.dTag(TAG, "onCreateView..");
            // The login flag is read from the host activity's intent only on first inflation;
            // onResume clears it after use, so the link-account prompt appears at most once.
            isFormLogin = getActivity().getIntent().getBooleanExtra("isFormLogin", false);
            findById();
            deviceDB = new DeviceDB(getActivity());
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

    @Override
    public void onResume() {
        super.onResume();
        try {

            ActivityManager.isFinishMainActivity = true;
            LogUtils.dTag(TAG, "onResume...." + UbiaApplication.isOppo() + ".." + isFormLogin + ".." + deviceDB.getDeviceFormDatabase().size());

            // When getUnboundDevice() is false, the list is reloaded from the server if a fetch
            // was requested or the local database has no devices; otherwise only the existing rows
            // are redrawn. When it is true, the server list is reloaded only on request.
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
            if (isFormLogin) {
                if (UbiaApplication.isGetDeviceList) {
                    showLinkAccount();
                }
            }
            // Both flags are cleared after the checks so a later resume does not repeat the fetch
            // or the prompt.
            isFormLogin = false;
            UbiaApplication.isGetDeviceList = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try block so a pending delete tip still shows even if the reload
        // above threw. Value 2 means the device was reset and 1 means it was only removed; the
        // value is set back to 0 so the tip shows once.
        if (isWaittingForDeleteTips != 0) {
            showDeleteDeviceTip(isWaittingForDeleteTips == 2);
            isWaittingForDeleteTips = 0;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Search mode is left whenever the fragment is paused, so the full list is shown on
        // return.
        onSearchCancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared refresh-callback holder is cleared so it no longer points at this fragment
        // after it is destroyed. Any pending global countdown is stopped as well.
        RefreshListCallbackInterface_Manager.getInstance().setCallback(null);
        stopGlobalCountdown();
    }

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

        this.addDeviceFootView = this.getActivity().getLayoutInflater().inflate(R.layout.camera_list_foot, null);
        TextView tip = this.addDeviceFootView.findViewById(R.id.add_tv);
        tip.setText(R.string.add_device);
        // The footer must be added before setAdapter on older platform versions; here it is also
        // what the click handler treats as the trailing "add device" row.
        this.listView.addFooterView(this.addDeviceFootView);

        mProgressBar = new MyProgressBar(this.getActivity(), mRootView);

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
                // Adding a device needs the local record to exist first; without it, saveLocal is
                // called instead of opening the add screen.
                if (isExistLocal()) {
                    Intent intent = new Intent(MainCameraFragment.this.getActivity(), AddCameraMainActivity.class);
                    // The intent is built before the double-click check, but startActivity is
                    // skipped when the check reports a repeated tap.
                    if (UbiaUtil.isDoubleClick()) {
                        return;
                    }
                    startActivity(intent);
                } else {
                    saveLocal(null, null);
                }
            }
        });
        mRootView.findViewById(R.id.left_ll).setOnClickListener(null);

        this.addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is cleared before leaving for another screen and set again in onResume.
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
                // The flag lets only one list request start until stopRefresh runs. The spinner is
                // always stopped after 4000 ms, whether or not a new request was started.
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

                // An empty query shows an empty list rather than all devices; the full list comes
                // back through onSearchCancel.
                if (s.length() > 0) {
                    icTxtCancel.setVisibility(View.VISIBLE);
                    adapter.setData(getDevicesByKey(s.toString()));
                } else {
                    icTxtCancel.setVisibility(View.INVISIBLE);
                    adapter.setData(new ArrayList<>());
                }
                // The data set is invalidated rather than just marked changed, because the row set
                // may be entirely replaced.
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
                etSearch.setText("");
            }
        });

        notice_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeNotice();
            }
        });

        notice_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the short notice text is visible, a tap swaps it for the full text and
                // hides the expand control. In the other case the short text is shown again, but
                // the expand control stays hidden.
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

    public int isWaittingForDeleteTips = 0;
    private boolean isRefreshing = false;

    private int page = 0;
    private List<DeviceListJsonBean.DeviceList.Result.DData.DList> devices = new ArrayList<>();
    private int selectIndex;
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
                    // Footer views sit after the adapter's rows, so any position at or past
                    // adapter.getCount() is the "add device" footer rather than a device; position
                    // 0 is excluded so an empty list still opens its first row.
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
                        // Reads from the adapter's current list, which during a search is the
                        // filtered result, so positions match what the user sees.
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

    private Handler uiHandler = new Handler();

    private boolean isSearch = false;

    private boolean isFastInitTopHint = false;

    /**
     * Bound to the main looper, so countdown callbacks can touch views no matter which thread
     * posts them.
     */
    private Handler countdownHandler = new Handler(Looper.getMainLooper());

}
