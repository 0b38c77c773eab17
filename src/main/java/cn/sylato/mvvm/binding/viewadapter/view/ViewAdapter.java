/*
 * Data-binding adapters that route a view's clicks and focus changes to bound commands, with
 * optional throttling of rapid clicks.
 */
package cn.sylato.mvvm.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import androidx.databinding.BindingAdapter;

import cn.sylato.mvvm.binding.command.BindingCommand;

/**
 * View attributes of the layouts: onClickCommand (with isThrottleFirst: only the first click of
 * each second counts) and onFocusChangeCommand (gets the new focus state).
 */
public class ViewAdapter {
    private static final long CLICK_INTERVAL = 1000;

    /**
     * With requireAll false, a layout may leave out isThrottleFirst, which then arrives as false
     * so every click runs the command.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            // Time of the last click let through, kept per listener; 0 means none yet, so the
            // first click always passes.
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // Measured from the last accepted click, not the last tap: with clicks at 5000,
                // 5400 and 6100 ms, the second is dropped and the third runs because 6100 - 5000 =
                // 1100 is not below 1000.
                if (isThrottleFirst && lastClick != 0 && now - lastClick < CLICK_INTERVAL) {
                    return;
                }
                lastClick = now;
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            }
        });
    }

    @BindingAdapter("onFocusChangeCommand")
    public static void onFocusChangeCommand(View view, final BindingCommand<Boolean> onFocusChangeCommand) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (onFocusChangeCommand != null) {
                onFocusChangeCommand.execute(hasFocus);
            }
        });
    }
}
