/*
 * Walks the user through camera setup faults by the pattern of the device's indicator light. The
 * device is looked up from the intent's uid, and its type picks either the 4G layout or the Wi-Fi
 * layout. A scrolling list of light states, shown as GIFs, swaps to a detail pane on tap, and the
 * chosen state is kept in lightState. Back returns from the detail pane to the list, or closes the
 * screen. Retry logs that choice and closes the search screens, while the after-sales entries
 * fetch an IM group and open a chat.
 */
package cn.sylato.activity.adddevice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.activity.adddevice.ble.AddCameraSearchBleActivity;
import cn.sylato.activity.feedback.IMUtil;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultImUserInfos;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.QRcodeUtil;

import com.cysatec.Device;
import com.cysatec.activity.AddCarmeraSearchActivity;
import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.manager.DeviceManagerment;
import com.cunoraz.gifview.library.GifView;
import com.http.GsonHttpResponseHandler;
import com.http.NewApiHttpClient;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 添加设备时根据指示灯状态进行故障排查
 */
public class AddCameraFaultGuideActivity extends BaseActivity {

    /**
     * Which views get bound depends on the layout: gifView1 and gifView8 in both, faultTV1-5,
     * gifView2, gifView10 and textRedTv only in the Wi-Fi layout, and gifView3, gifView6 and
     * gifView12 only in the 4G one; the others stay null.
     */
    public GifView gifView1;
    public GifView gifView2;
    public TextView faultTV1;
    public TextView faultTV2;
    public TextView faultTV3;
    public TextView faultTV4;
    public TextView faultTV5;
    public GifView gifView3;
    public GifView gifView6;
    public GifView gifView8;
    public GifView gifView10;
    public GifView gifView12;
    public TextView titleTv;
    public TextView textTv;
    public TextView textRedTv;
    public ScrollView ledStatusLl;
    public LinearLayout detailLl;

    /**
     * Read from the intent extra of the same name; it is the device lookup key, the IM request id
     * and the chat name all at once.
     */
    private String selectUidStr;
    /**
     * May be null when no device matches the uid; null is handled like a 4G device when choosing
     * the layout.
     */
    private Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData has to run before initView, because initView reads device to choose a layout.
        ActivityManager.getAppManager().addActivity(this);
        initData();
        initView();
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        // A null device takes the 4G branch, so the findViewById calls below must match ids
        // present in that layout.
        if(device == null || DeviceUtil.is4G(device.deviceInfo.deviceType)){
            setContentView(R.layout.activity_add_fault_guide);
        }else{
            setContentView(R.layout.activity_add_fault_guide_wifi);
            textRedTv = (TextView) findViewById(R.id.tv_text_red);
        }
        setTitle(getString(R.string.fault_troubleshooting));
        titleTv = (TextView) findViewById(R.id.tv_title);
        textTv = (TextView) findViewById(R.id.tv_text);
        ledStatusLl = (ScrollView) findViewById(R.id.ll_led_status);
        detailLl = (LinearLayout) findViewById(R.id.ll_detail);

        gifView1 = (GifView) findViewById(R.id.gifView_1);
        gifView8 = (GifView) findViewById(R.id.gifView_8);
        gifView1.setGifResource(R.drawable.led_status_1);
        gifView8.setGifResource(R.drawable.led_status_8);

        // Same condition as the layout choice above, negated, so this branch only binds views that
        // the Wi-Fi layout inflated.
        if(device != null && !DeviceUtil.is4G(device.deviceInfo.deviceType)){
            faultTV1 = (TextView) findViewById(R.id.tv_fault_1);
            faultTV2 = (TextView) findViewById(R.id.tv_fault_2);
            faultTV3 = (TextView) findViewById(R.id.tv_fault_3);
            faultTV4 = (TextView) findViewById(R.id.tv_fault_4);
            faultTV5 = (TextView) findViewById(R.id.tv_fault_5);
            // Prefixes the layout text with its position, so "Red light on" becomes "1.Red light
            // on".
            faultTV1.setText("1."+faultTV1.getText().toString());
            faultTV2.setText("2."+faultTV2.getText().toString());
            faultTV3.setText("3."+faultTV3.getText().toString());
            faultTV4.setText("4."+faultTV4.getText().toString());
            faultTV5.setText("5."+faultTV5.getText().toString());
            gifView2 = (GifView) findViewById(R.id.gifView_2);
            gifView10 = (GifView) findViewById(R.id.gifView_10);
            gifView2.setGifResource(R.drawable.led_status_2);
            gifView10.setGifResource(R.drawable.led_status_10);
        }else{
            gifView3 = (GifView) findViewById(R.id.gifView_3);
            gifView6 = (GifView) findViewById(R.id.gifView_6);
            gifView12 = (GifView) findViewById(R.id.gifView_12);
            gifView3.setGifResource(R.drawable.led_status_3);
            gifView6.setGifResource(R.drawable.led_status_6);
            gifView12.setGifResource(R.drawable.led_status_12);
        }
    }

    private void initData() {
        selectUidStr = getIntent().getStringExtra("selectUidStr");
        device = DeviceManagerment.getDevice(selectUidStr);
    }

    /**
     * Label sent as light_state by updateLog; showDetail overwrites it and doBack restores this
     * default.
     */
    private String lightState = "故障排查";

    /**
     * Click handler for the list rows; each branch sets lightState, the title, the heading and the
     * detail text, then the panes are swapped below.
     */
    public void showDetail(View v) {
        int id = v.getId();
        if (id == R.id.ll_fault_1) {
            lightState = "指示灯红蓝交替闪烁（快速）";
            setTitle(getString(R.string.device_light_red_blue_flash_lamp_tip_4g));
            titleTv.setText(R.string.device_light_red_blue_flash_lamp_tip_4g);
            textTv.setText(R.string.device_light_red_blue_flash_lamp_details_tip_4g);
        } else if (id == R.id.ll_fault_2) {
            lightState = "指示灯红蓝交替闪烁（缓慢）";
            setTitle(getString(R.string.device_light_red_blue_slow_lamp_tip_4g));
            titleTv.setText(R.string.device_light_red_blue_slow_lamp_tip_4g);
            textTv.setText(R.string.device_light_red_blue_slow_lamp_details_tip_4g);
        } else if (id == R.id.ll_fault_3) {
            lightState = "指示灯红蓝同时闪烁（紫色）";
            setTitle(getString(R.string.device_light_red_blue_steady_on_tip_4g));
            titleTv.setText(R.string.device_light_red_blue_steady_on_tip_4g);
            textTv.setText(R.string.device_light_red_blue_steady_on_details_tip_4g);
        } else if (id == R.id.ll_fault_4) {
            lightState = "红灯亮起";
            setTitle(getString(R.string.device_light_red_steady_on_tip_4g));
            titleTv.setText(R.string.device_light_red_steady_on_tip_4g);
            textTv.setText(R.string.device_light_red_steady_on_details_tip_4g);
        } else if (id == R.id.ll_fault_5) {
            lightState = "灯未亮起";
            setTitle(getString(R.string.device_light_off_tip_4g));
            titleTv.setText(R.string.device_light_off_tip_4g);
            textTv.setText(R.string.device_light_off_details_tip_4g);
        } else if (id == R.id.ll_fault_1_wifi) {
            lightState = "红灯亮起";
            // Wi-Fi branches also reveal the bottom bar and use textRedTv, which exists only in
            // the Wi-Fi layout.
            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            setTitle(getString(R.string.wifi_device_light_red_steady_on_tip));
            textRedTv.setText(R.string.wifi_device_wifi_password_error);
            titleTv.setText(R.string.wifi_device_light_red_steady_on_tip);
            // The highlighted cause goes in textRedTv, and replace removes that same phrase from
            // the full detail text so it isn't shown twice.
            textTv.setText(getString(R.string.wifi_device_light_red_steady_on_details_tip).replace(getString(R.string.wifi_device_wifi_password_error), ""));
        } else if (id == R.id.ll_fault_2_wifi) {
            lightState = "红灯闪烁";
            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            setTitle(getString(R.string.wifi_device_light_red_flash_tip));
            textRedTv.setText(R.string.wifi_device_wifi_no_singal);
            titleTv.setText(R.string.wifi_device_light_red_flash_tip);
            textTv.setText(getString(R.string.wifi_device_light_red_flash_details_tip).replace(getString(R.string.wifi_device_wifi_no_singal), ""));
        } else if (id == R.id.ll_fault_3_wifi) {
            lightState = "红蓝灯同时闪烁";
            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            setTitle(getString(R.string.wifi_device_light_red_blue_flash_tip));
            textRedTv.setText(R.string.wifi_device_server_unreachable);
            titleTv.setText(R.string.wifi_device_light_red_blue_flash_tip);
            textTv.setText(getString(R.string.wifi_device_light_red_blue_flash_details_tip).replace(getString(R.string.wifi_device_server_unreachable), ""));
        } else if (id == R.id.ll_fault_4_wifi) {
            lightState = "红蓝灯常亮";
            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            setTitle(getString(R.string.wifi_device_light_red_blue_steady_on_tip));
            textRedTv.setText(R.string.wifi_device_wifi_ip_error);
            titleTv.setText(R.string.wifi_device_light_red_blue_steady_on_tip);
            textTv.setText(getString(R.string.wifi_device_light_red_blue_steady_on_details_tip).replace(getString(R.string.wifi_device_wifi_ip_error), ""));
        } else if (id == R.id.ll_fault_5_wifi) {
            // This row opens after-sales chat instead of a detail page; the return skips the pane
            // swap, so the list stays visible.
            getIMGroup(selectUidStr, selectUidStr, "AfterSales");
            return;
        }
        // Reached for every other id, including ones matching no branch, which then keep the
        // previous texts.
        ledStatusLl.setVisibility(View.GONE);
        detailLl.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the id and group type to the server, and on success opens chat in the returned group
     * under the given name.
     */
    private void getIMGroup(String deviceUid, final String name, String groupType) {
        Map<String, String> params = new LinkedHashMap<>();
        // The id is sent as device_sn when QRcodeUtil.isSN accepts it, otherwise as device_uid.
        if(QRcodeUtil.isSN(deviceUid)){
            params.put("device_sn", deviceUid);
        }else{
            params.put("device_uid", deviceUid);
        }
        params.put("group_type", groupType);
        NewApiHttpClient.getInstance().getIMGroup(this, params, new GsonHttpResponseHandler<ResultImUserInfos>() {
            @Override
            public void onSuccess(int statusCode, ResultBase<ResultImUserInfos> response) {
                // Navigates only when both the data and the group info are present; otherwise the
                // wait dialog just closes.
                if(response.getData() != null && response.getData().getUbia_group_info() != null){
                    // The last argument is the negation of is_submitted_issue, so it is true only
                    // while no issue has been submitted for this group.
                    IMUtil.goToChat(AddCameraFaultGuideActivity.this, response.getData().getUbia_group_info().getDevice_uid(), response.getData().getUbia_group_info().getOpenim_group_id(), name, !response.getData().getUbia_group_info().isIs_submitted_issue());
                }
            }

            @Override
            public void onFailure(String errorMessage, Throwable e) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onStart shows the wait dialog and onFinish always dismisses it, keeping the two
                // calls paired.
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
     * A hidden list means the detail pane is showing, so back returns to the list; otherwise back
     * closes the screen.
     */
    private void doBack() {
        if (ledStatusLl.getVisibility() == View.GONE) {
            lightState = "故障排查";
            setTitle(getString(R.string.fault_troubleshooting));
            ledStatusLl.setVisibility(View.VISIBLE);
            detailLl.setVisibility(View.GONE);
            // The bottom bar is hidden again only for the Wi-Fi layout, which is where showDetail
            // made it visible.
            if(device != null && !DeviceUtil.is4G(device.deviceInfo.deviceType)){
                findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            }
        } else {
            finishActivity();
        }
    }

    public void kefu(View v) {
        getIMGroup(selectUidStr, selectUidStr, "AfterSales");
    }

    /**
     * Logs the chosen light state first, then closes both search screens and this one via
     * ActivityManager.
     */
    public void retry(View v) {
        updateLog();
        ActivityManager.getAppManager().finishActivity(AddCarmeraSearchActivity.class);
        ActivityManager.getAppManager().finishActivity(AddCameraSearchBleActivity.class);
        finishActivity();
    }

    @Override
    public void back(View v) {
        doBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Returning false after doBack skips the default back handling, so the screen closes
            // only when doBack calls finishActivity.
            doBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reports the uid, the current lightState and the event name choose_light_state; any exception
     * is printed and swallowed, so the retry flow goes on.
     */
    private void updateLog() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", selectUidStr);
            map.put("light_state", lightState);
            map.put("_e", "choose_light_state");
            NewApiHttpClient.getInstance().updateLog(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
