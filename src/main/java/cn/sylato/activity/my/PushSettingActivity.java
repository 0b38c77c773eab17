/*
 * Lets the user pick how alarm notifications are delivered and opens system auto-start, permission
 * and battery-optimization pages. onCreate loads the option labels (initData) before initView uses
 * them to show the current choice from the "MESSAGETYPE_CHECK" preference. A choice made on the
 * selection screen returns through onActivityResult, which sets the keep-live flag, stores the
 * type and reports it to the server through noticeSetting. When OPPO push is initialized or vivo
 * push is supported, the choice row is hidden.
 */
package cn.sylato.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.base.BaseActivity;
import cn.sylato.util.IntentUtils;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.UbiaUtil;

import com.cysatec.activity.ViewOfSettingSelect;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.ServerApiClient;
import com.sylato.serverapi.type.BaseResponse;
import com.sylato.serverapi.type.UbiaApiType_ChangeNoticeTypeRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PushSettingActivity extends BaseActivity implements View.OnClickListener {
    public TextView callTv;
    public RelativeLayout autorunRl, callRl, permissionRl, powerRl;
    /**
     * Labels from R.array.messagetype; indexes 0 and 1 are used, so it needs at least two entries.
     */
    String[] item;
    private int pushType;
    /**
     * No listener is attached, so the box only reflects the stored keep-live flag when the screen
     * opens.
     */
    public CheckBox keepliveCb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_push_setting);
        super.onCreate(savedInstanceState);
        findById();
        setTitle(getString(R.string.my_setting_push));
        initClickEvent();
        // initData must precede initView, which indexes item.
        initData();
        initView();
    }

    private void findById() {
        autorunRl = (RelativeLayout) findViewById(R.id.setting_autorun_rl);
        permissionRl = (RelativeLayout) findViewById(R.id.setting_permission_rl);
        callRl = (RelativeLayout) findViewById(R.id.setting_call_rl);
        callTv = (TextView) findViewById(R.id.setting_call_tv);
        powerRl = (RelativeLayout) findViewById(R.id.setting_battery_rl);
        keepliveCb = (CheckBox) findViewById(R.id.keeplive_cb);
    }

    private void initClickEvent() {
        autorunRl.setOnClickListener(this);
        permissionRl.setOnClickListener(this);
        powerRl.setOnClickListener(this);
        callRl.setOnClickListener(this);
    }

    /**
     * Back key down calls back(null), which here just finishes; every key returns false.
     */
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        if ((paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getAction() == 0)) {
            back(null);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_autorun_rl) {
            IntentUtils backUtil = new IntentUtils(this);
             backUtil.jumpAutoRunPage();
        } else if (v.getId() == R.id.setting_permission_rl) {
            IntentUtils backUtil = new IntentUtils(this);
             backUtil.jumpPermissionPage();
        } else if (v.getId() == R.id.setting_battery_rl) {
            ignoreBatteryOptimization();
        } else if (v.getId() == R.id.setting_call_rl) {
            // Request code 11 is passed, but onActivityResult applies any returned result without
            // checking the code.
            gotoSelectList(item, callTv.getText().toString(), 11);
        }
    }

    private void gotoSelectList(String[] item, String contentText, int selectCode) {
        Intent intent = new Intent();
        intent.setClass(this, ViewOfSettingSelect.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("code", selectCode);
        mBundle.putStringArray("item", item);
        mBundle.putString("text", contentText);
        mBundle.putString("title", getString(R.string.page10_call_alert));
        intent.putExtras(mBundle);
        if (UbiaUtil.isDoubleClick()) {
            return;
        }
        startActivityForResult(intent, selectCode);
    }

    @Override
    public void back(View v)//点击左上角返回键事件
    {
        finish();
    }

    private void initView() {
        if (UbiaApplication.isInitOPPOPush
                || UbiaApplication.isSupportVivoPushSDK(context)) {

            callRl.setVisibility(View.GONE);
        } else {
            int pushTp = PreferenceUtil.getInstance().getInt("MESSAGETYPE_CHECK", UbiaApplication.DefaultReceiverType);
            // Example: a stored type of 2 gives index 1, label item[1] and keep-live forced off; a
            // stored 1 gives item[0] with keep-live left as stored.
            if (pushTp == 0 || pushTp == 2) {
                pushType = 1;
                //默认关闭后台常驻
                SharedPreferencesMaganger.setKeepLive(this, false);
            } else {
                pushType = 0;
            }
            callTv.setText(item[pushType]);
        }

        // Read after the possible reset above, so types 0 and 2 show the box unchecked.
        boolean keeplive = SharedPreferencesMaganger.isKeepLive(this);
        if (keeplive) {
            keepliveCb.setChecked(true);
        } else {
            keepliveCb.setChecked(false);
        }
    }

    private void initData() {
        item = getResources().getStringArray(R.array.messagetype);
    }

    /**
     * Sends the type on an I/O thread and handles the reply on the main thread; both reply and
     * failure are only logged. The local preference is saved before this call and does not change
     * with its outcome.
     */
    private void noticeSetting(int noticeType) {
        UbiaApiType_ChangeNoticeTypeRequest request = new UbiaApiType_ChangeNoticeTypeRequest();
        request.notice_type = noticeType;

        ServerApiClient.getApiService().callChangeNoticeType(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                               @Override
                               public void accept(BaseResponse response) throws Exception {
                                   if (response == null) return;
                                   LogUtils.dTag("guo..noticeSetting", "response=" + new Gson().toJson(response));
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtils.dTag("guo..noticeSetting", "fail=" + throwable.getMessage());

                            }
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: picking index 0 turns keep-live on and stores type 1, which initView later maps
        // back to index 0; any other index turns it off and stores type 2, mapped back to index 1.
        // The result must lie within item.
        if (data != null) {
            int result = data.getIntExtra("result", 0);
            callTv.setText(item[result]);
            int pushTp = 1;
            if (result == 0) {
                SharedPreferencesMaganger.setKeepLive(PushSettingActivity.this, true);
                pushTp = 1;
            } else {
                SharedPreferencesMaganger.setKeepLive(PushSettingActivity.this, false);
                pushTp = 2;
            }
            PreferenceUtil.getInstance().putInt("MESSAGETYPE_CHECK", pushTp);

            LogUtils.dTag("guo..", "onActivityResult result="+pushTp);
            noticeSetting(pushTp);
        }
    }

    /**
     * Skips the request when the app is already exempt or the manufacturer is exactly "smartisan",
     * showing a message instead; any exception ends in a short message.
     */
    private void ignoreBatteryOptimization() {
        try {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(getPackageName());
            //  判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
            if (!hasIgnored) {
                String manufacturer = Build.MANUFACTURER;
                switch (manufacturer){
                    case "smartisan":
                        getHelper().showMessageLong(R.string.my_setting_battery_ok);
                        break;
                    default:
                        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        if (UbiaUtil.isDoubleClick()){
                            break;
                        }
                        startActivity(intent);
                        break;

                }
            } else {
                getHelper().showMessageLong(R.string.my_setting_battery_ok);
            }
        } catch (Exception e) {
            getHelper().showMessage(R.string.my_setting_battery_ok);
        }


    }

}
