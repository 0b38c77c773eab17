/*
 * Runs the about screen: it shows the version, opens the terms-of-service and privacy pages in
 * WebActivity, opens DebugActivity after a run of logo taps, and shows a build tag when the
 * build-date view is tapped twice quickly.
 */
package cn.sylato.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.util.UbiaUtil;

import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;

public class AboutActivity extends BaseActivity {
    /**
     * Time in milliseconds of the last build-date tap that began a new pair; starting at 0 makes
     * the first tap only record its time.
     */
    private long firstClickTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        super.onCreate(savedInstanceState);

        TextView tvVersion = (TextView) findViewById(R.id.txtVersion);
        setTitle(getString(R.string.my_about));
        tvVersion.setText(getVersionName());
        initView();

        LogUtils.d("test11111");
        LogUtils.dTag("INFO", "test22222");
    }


    private void initView() {
        // onTriggerClick fires on the fifth click when the clicks come at most 500 ms apart;
        // earlier clicks only reach onBeforeTriggerClick with their running count.
        findViewById(R.id.txtLogo).setOnClickListener(new ClickUtils.OnMultiClickListener(5, 500) {
            @Override
            public void onBeforeTriggerClick(View view, int count) {
                LogUtils.iTag("AboutActivity", "count == " + count);

            }

            @Override
            public void onTriggerClick(View v) {
                LogUtils.iTag("AboutActivity", "onTriggerClick");
                Intent intent = new Intent(AboutActivity.this, DebugActivity.class);
                startActivity(intent);
            }
        });
    }

    private String getVersionName() {
        // Prefixes the local version name, so "1.2.0" is shown as "v1.2.0".
        return "v" + UbiaUtil.getLocalVersionName(this);
    }

    public void showTermService(View view) {
        // The string resource is a format whose placeholder receives "ubox"; the page gets the URL
        // and the title through the "url" and "title" extras.
        String url = String.format(getString(R.string.term_service_url), "ubox");
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getString(R.string.register_protocol_title_1));
        startActivity(intent);
    }

    public void showPrivacy(View view) {
        String url = String.format(getString(R.string.privacy_url), "ubox");
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getString(R.string.register_protocol_title_2));
        startActivity(intent);
    }


    public void showBuildDate(View view) {
        try {
            long secondClickTime = System.currentTimeMillis();
            // Example: taps at 1000 and 1300 ms differ by 300, at most 500, so the dialog shows;
            // the stored time stays unchanged then, so another tap within 500 ms of it shows the
            // dialog again.
            if (secondClickTime - firstClickTime > 500) {
                firstClickTime = secondClickTime;
            } else {
                DialogUtil.getInstance().showTipDialog(this, "Build:2611181826", getString(R.string.ok), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
