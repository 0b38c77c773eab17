/*
 * Base for playback screens: after the base setup it reads the int extra "page" into fromPage,
 * which is 0 when absent.
 */
package cn.sylato.activity;

import android.os.Bundle;

import cn.sylato.base.BaseActivity;

public abstract class BaseMp4PlayActivity extends BaseActivity {

    protected int fromPage=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromPage=getIntent().getIntExtra("page",0);
    }

}
