/*
 * Is a click listener that keeps an activity, a Boolean array, two image views, a button and an
 * int array from the moment it was built. On each click it passes them all to one FeedbackActivity
 * method, with the clicked view added.
 */
package cn.sylato.activity.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public final class FeedbackActivity$$ExternalSyntheticLambda2 implements View.OnClickListener {
    public final FeedbackActivity f$0;
    public final Boolean[] f$1;
    public final ImageView f$2;
    public final ImageView f$3;
    public final Button f$4;
    public final int[] f$5;

    public FeedbackActivity$$ExternalSyntheticLambda2(FeedbackActivity feedbackActivity, Boolean[] boolArr, ImageView imageView, ImageView imageView2, Button button, int[] iArr) {
        this.f$0 = feedbackActivity;
        this.f$1 = boolArr;
        this.f$2 = imageView;
        this.f$3 = imageView2;
        this.f$4 = button;
        this.f$5 = iArr;
    }

    @Override
    public final void onClick(View view) {
        // The stored values are passed in the order the constructor received them, and the clicked
        // view comes last.
        this.f$0._lambda$showServiceRateDialog$3$cn_sylato_activity_feedback_FeedbackActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, view);
    }
}
