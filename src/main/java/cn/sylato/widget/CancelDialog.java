package cn.sylato.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Dialog whose cancel button only closes it: setCancel gives the button a listener that
 * dismisses the dialog, so a listener set on the same button later replaces it.
 */
public class CancelDialog extends Dialog {

    public CancelDialog(Context context) {
        super(context);
    }

    public CancelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCancel(TextView cancel) {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() closes the dialog without cancelling it, so an OnCancelListener set on
                // the dialog is not run, though an OnDismissListener is.
                dismiss();
            }
        });
    }
}
