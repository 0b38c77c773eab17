package cn.sylato.activity;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.util.SharedPreferencesMaganger;

import com.blankj.utilcode.util.SPUtils;

/**
 * Hidden debug switches (five taps on the About logo): the log switches of the device SDK, the
 * decoder, the device and HTTP, kept in SPUtils under the SharedPreferencesMaganger keys.
 */
public class DebugActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_debug);
        super.onCreate(savedInstanceState);
        bindSwitch(R.id.sw_log, SharedPreferencesMaganger.IS_OPEN_LOG);
        bindSwitch(R.id.sw_decoder, SharedPreferencesMaganger.IS_OPEN_DECODER_LOG);
        bindSwitch(R.id.sw_device, SharedPreferencesMaganger.IS_OPEN_DEVICE_LOG);
        bindSwitch(R.id.sw_http, SharedPreferencesMaganger.IS_OPEN_HTTP_LOG);
    }

    /**
     * Each switch starts from the stored value (off when none) and writes every change straight
     * back under its key; there is no separate save step.
     */
    private void bindSwitch(int id, final String key) {
        SwitchCompat sw = findViewById(id);
        sw.setChecked(SPUtils.getInstance().getBoolean(key, false));
        sw.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.getInstance().put(key, isChecked));
    }
}
