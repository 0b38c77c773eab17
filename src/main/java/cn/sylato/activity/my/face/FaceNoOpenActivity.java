/*
 * Shows the static activity_face_noopen screen, registering itself with the app's ActivityManager
 * first and setting the layout before BaseActivity's onCreate runs.
 */
package cn.sylato.activity.my.face;

import android.os.Bundle;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.util.ActivityManager;

public class FaceNoOpenActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityManager.getAppManager().addActivity(this);
        this.setContentView(R.layout.activity_face_noopen);
        super.onCreate(savedInstanceState);
    }
}
