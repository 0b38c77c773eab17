/*
 * A frame layout that inflates layout_send_state and shows either a loading indicator, a failure
 * icon or neither, depending on the state passed to setSendState.
 */
package cn.sylato.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.sylato.UBell.R;

import com.wang.avi.AVLoadingIndicatorView;

public class SendStateView extends FrameLayout {

    private AVLoadingIndicatorView loading;
    private ImageView failedSend;

    public SendStateView(Context context) {
        super(context);
        init();
    }

    public SendStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SendStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaches the layout's children directly to this frame; it must run before the
        // findViewById calls below.
        inflate(getContext(), R.layout.layout_send_state, this);

        loading = findViewById(R.id.loading);
        failedSend = findViewById(R.id.failedSend);
    }

    // 1: sending, 3: sending failed, anything else: no indicator
    public void setSendState(int state) {
        // Every branch sets both views, so whatever an earlier call showed is always overwritten;
        // GONE also removes a view's space from the layout.
        switch (state) {
            case 1:
                loading.setVisibility(VISIBLE);
                failedSend.setVisibility(GONE);
                break;
            case 3:
                failedSend.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                break;
            default:
                failedSend.setVisibility(GONE);
                loading.setVisibility(GONE);
                break;
        }
    }
}
