/*
 * Full-screen viewer for one image or video, whose source and kind arrive as intent extras. A
 * value containing http is loaded directly. Any other value is treated as a bitmap cache key for
 * images, or as a server file id for videos; the id is resolved on an IO thread into a playable
 * address before the player is set up. A wait dialog covers that request, the request is disposed
 * on destroy, playback is released on pause, and back presses go to the player first.
 */
package cn.sylato.activity.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultGuestImFileUrl;
import cn.sylato.view.PinchImageView;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.http.NewApiHttpClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 文件预览界面
 * 用于显示图片或视频预览
 */
public class PreviewActivity extends BaseActivity {
    /**
     * Intent extra keys; FILE_TYPE takes FILE_TYPE_IMG or FILE_TYPE_VIDEO and defaults to the
     * image type when absent.
     */
    public static final String MEDIA_URL = "media_url";
    public static final String FIRST_FRAME = "first_frame";
    public static final String FILE_TYPE = "file_type";
    public static final int FILE_TYPE_IMG = 0;
    public static final int FILE_TYPE_VIDEO = 1;
    
    Disposable checkMessageDisposable;

    private JzvdStd jzVideo;
    private PinchImageView pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_preview);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        String mediaUrl = getIntent().getStringExtra(MEDIA_URL);
        String firstFrame = getIntent().getStringExtra(FIRST_FRAME);
        int fileType = getIntent().getIntExtra(FILE_TYPE, FILE_TYPE_IMG);
        
        // Without a source, nothing is wired up and the layout stays as inflated.
        if (TextUtils.isEmpty(mediaUrl)) {
            return;
        }
        
        jzVideo = findViewById(R.id.jzVideo);
        jzVideo.fullscreenButton.setVisibility(View.GONE);
        pic = findViewById(R.id.pic);

        if (fileType == FILE_TYPE_IMG) {
            pic.setVisibility(View.VISIBLE);
            pic.setOnClickListener(v -> finish());
            
            // A value containing http anywhere in the string counts as a remote URL; otherwise it
            // is the key of a bitmap stored with CacheDoubleUtils.
            if (mediaUrl.contains("http")) {
                Glide.with(this).load(mediaUrl).into(pic);
            } else {
                Glide.with(this).load(CacheDoubleUtils.getInstance().getBitmap(mediaUrl)).into(pic);
            }
        } else if (fileType == FILE_TYPE_VIDEO) {
            jzVideo.setVisibility(View.VISIBLE);
            
            if (mediaUrl.contains("http")) {
                jzVideo.setUp(mediaUrl, "");
                // The first-frame URL only serves as the poster image until playback starts.
                Glide.with(this).load(firstFrame).into(jzVideo.posterImageView);
            } else {
                // A non-http value is taken as a file id and resolved by checkMessageFile.
                checkMessageFile(mediaUrl);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, for example by leaving
        // fullscreen, and the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }
    
    /**
     * 检查文件URL并准备视频播放
     */
    private void checkMessageFile(String id) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Parameters keep insertion order. User and guest sessions call different
                // endpoints with the same parameters, and both responses are read as
                // ResultGuestImFileUrl.
                Map<String, String> params = new LinkedHashMap<>();
                params.put("file_id", id);
                params.put("im_instance", Constant.imInstance);
                ResultBase response;
                if (Constant.isUser){
                    response = NewApiHttpClient.getInstance().getImFileUrl(params);
                }else {
                    response = NewApiHttpClient.getInstance().getGuestImFileUrl(params);
                }

                ResultGuestImFileUrl data = (ResultGuestImFileUrl) response.getData();
                LogUtils.e("preview","response "+data.getObj_url());
                // Emits exactly one URL and then completes; an exception thrown in this block,
                // such as a network failure or a failed cast, reaches onError instead.
                emitter.onNext(data.getObj_url());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The wait dialog is dismissed in onComplete or onError.
                        showWaitDialog();
                        checkMessageDisposable = d;
                    }

                    @Override
                    public void onNext(String url) {
                        try {
                            // The URL is percent-decoded as UTF-8 before playback, for example
                            // a%2Fb.mp4 becomes a/b.mp4. UTF-8 is always supported in Java, so the
                            // catch branch is not expected to run.
                            jzVideo.setUp(URLDecoder.decode(url, "UTF-8"), "");
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("preview","onError "+e.toString());
                        // Dismisses the wait dialog and shows a download failure message; the
                        // player is left without a source.
                        dismissWaitDialog();
                        getHelper().showMessage(R.string.download_fail);
                    }

                    @Override
                    public void onComplete() {
                        dismissWaitDialog();
                    }
                });
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late response from reaching this destroyed screen and its views; the
        // field stays null until the request is subscribed.
        if (checkMessageDisposable != null) {
            checkMessageDisposable.dispose();
        }
    }
}
