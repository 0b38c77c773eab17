/*
 * Adds a trailing colon to the pay, coupon and total amount labels of a payment dialog view. It
 * uses a full-width colon when the default locale's language starts with "zh" and an ASCII colon
 * otherwise.
 */
package cn.sylato.activity.my.cloudservice.pay;

import android.view.View;
import android.widget.TextView;

import cn.sylato.UBell.R;

import java.util.Locale;

final class PayDialogLabelUtil {
    private PayDialogLabelUtil() {
    }

    static void appendColons(View dialogView) {
        if (dialogView == null) {
            return;
        }
        appendColon(dialogView.findViewById(R.id.pay_amount_label_tv));
        appendColon(dialogView.findViewById(R.id.coupon_amount_label_tv));
        appendColon(dialogView.findViewById(R.id.total_amount_label_tv));
    }

    private static void appendColon(TextView labelView) {
        if (labelView == null || labelView.getText() == null) {
            return;
        }
        String labelText = labelView.getText().toString().trim();
        // Either colon counts as present, so repeated calls add nothing. With a Chinese locale
        // "Total " becomes "Total：", because the trim removes the trailing space first.
        if (labelText.endsWith(":") || labelText.endsWith("：")) {
            return;
        }

        boolean chineseLanguage = Locale.getDefault().getLanguage().startsWith("zh");
        String colon = chineseLanguage ? "：" : ":";
        labelView.setText(labelText + colon);
    }
}
