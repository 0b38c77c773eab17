/*
 * Glide loads the uri into the zoomable PhotoView. The full-screen button flips one flag and, from
 * it, hides or shows the system bars through WindowInsetsControllerCompat.
 */
package cn.sylato.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.zftlive.android.library.imageloader.photoview.PhotoView;

/**
 * Shows one album photo (the "uri" extra) at full size, to pinch and drag. The close button
 * closes the screen; the full-screen button hides the system bars or brings them back.
 */
public class PhotoViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts false; it follows only this button's presses, not bars that reappear in other ways.
     */
    private boolean isFullScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.actvivty_photo_view);
        super.onCreate(savedInstanceState);
        PhotoView photoView = findViewById(R.id.iv_photo);
        // The extra is parsed as given; the image is loaded by Glide, not on this thread.
        Glide.with(this).load(Uri.parse(getIntent().getStringExtra("uri"))).into(photoView);
        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.full_screen_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_btn) {
            finish();
        } else if (v.getId() == R.id.full_screen_btn) {
            // Flipped first, so the branch below acts on the new state.
            isFullScreen = !isFullScreen;
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            if (isFullScreen) {
                controller.hide(WindowInsetsCompat.Type.systemBars());
            } else {
                controller.show(WindowInsetsCompat.Type.systemBars());
            }
        }
    }
}
