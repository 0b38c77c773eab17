/*
 * Supplies shared helpers for fragments: a progress dialog with a timeout, runtime permission
 * checks and requests, a tip overlaid at the bottom of the screen, and lifetime tracking of RxJava
 * subscriptions. The wait-dialog path starts with showWaitDialog, which shows the dialog and arms
 * a Timer. Either dismissWaitDialog or the timer's expiry then closes it, and closing runs the
 * dismiss listener, which cancels the host activity's HTTP requests and the timer. The
 * progressDialog and timer fields carry that state between these calls. Subscriptions added with
 * addSubscribe are cleared in onDestroy.
 */
package cn.sylato.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.sylato.UBell.R;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.IntentUtils;
import cn.sylato.widget.DialogUtil;

import com.http.NewApiHttpClient;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;

public class BaseFragment extends Fragment {
    /**
     * Created lazily by getHelper and bound to whichever activity is attached at that first call.
     */
    private ActivityHelper mHelper;
    /**
     * Non-null while a wait dialog exists; dismissWaitDialog sets it back to null, so the next
     * showWaitDialog builds a fresh one.
     */
    private ProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    private Dialog permissionTipDialog;
    /**
     * Timeout timer for the wait dialog; the dismiss listener treats a non-null value as the
     * signal to cancel pending requests and the timer, then nulls it.
     */
    public Timer timer;

    public BaseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Finishes the host activity; the view argument is not read.
     */
    public void back(View view) {
        getActivity().finish();
    }

    /**
     * Looks up the R.id.title TextView inside the given view; a null view is ignored.
     */
    public void setTitle(String titleName, View view) {
        if (view != null)
            ((TextView) view.findViewById(R.id.title)).setText(titleName);
    }


    /**
     * Returns the same helper on every call after the first, even if the fragment is later
     * attached to another activity.
     */
    public ActivityHelper getHelper() {
        if (mHelper == null)
            mHelper = new ActivityHelper(getActivity());
        return mHelper;
    }


    /**
     * Delegates with needTip set to true, so a timeout also shows the network-error message.
     */
    public void showWaitDialog(Activity context, int dismisstime) {
        showWaitDialog(context, dismisstime, true);
    }

    /**
     * Builds the dialog only when none exists. Then, if it is not already showing, this method
     * arms a one-shot timeout and shows the dialog on the UI thread. A dismisstime of 20 schedules
     * the timeout at 20 * 1000 = 20000 ms; when it fires it cancels requests tagged with the
     * activity, optionally shows R.string.login_neterror and dismisses the dialog.
     */
    public void showWaitDialog(Activity activity, int dismisstime, boolean needTip) {
        if (progressDialog == null) {
            timer = new Timer();
            progressDialog = new DialogUtil().showProgressDialog(activity, getString(R.string.com_wait));
            try {
                // Runs on every dismiss, whether it comes from dismissWaitDialog or the timeout,
                // and cancels the activity's requests only while a timer is still set, which also
                // stops a pending timeout.
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (timer != null) {
                            NewApiHttpClient.getInstance().client.cancelRequests(activity, true);
                            timer.cancel();
                            timer = null;
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Skips re-arming when the dialog is already visible, so repeated calls neither show it
        // twice nor schedule a second timeout.
        if (progressDialog != null && !progressDialog.isShowing()) {
            try {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        // TimerTask runs on the timer's background thread, so the cancel, message
                        // and dismiss steps are posted back to the activity's UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    NewApiHttpClient.getInstance().client.cancelRequests(activity, true);
                                    if (needTip) {
                                        getHelper().showMessageLong(R.string.login_neterror);
                                    }
                                    dismissWaitDialog(activity);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }, dismisstime * 1000);

            } catch (Exception e) {
                e.printStackTrace();

            }
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!activity.isFinishing()) {
                                progressDialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Ignores a null activity and uses a 20-second timeout with the network-error tip.
     */
    public void showWaitDialog(final Activity activity) {
        if (activity == null) return;
        showWaitDialog(activity, 20);
    }

    /**
     * Posts the dismissal to the UI thread, so it may run after this method returns. Only a dialog
     * that is showing is dismissed and released, and dismissing it fires the listener set in
     * showWaitDialog.
     */
    public void dismissWaitDialog(final Activity activity) {
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Uses the DialogUtil from com.cysatec.widget rather than the imported cn.sylato.widget one.
     * Tapping the confirm button closes this dialog and opens the system permission page through
     * IntentUtils.
     */
    public void showPermissionTip(String message) {
        permissionTipDialog = com.cysatec.widget.DialogUtil.getInstance().
                showComfirmDialog(getActivity(),
                        message,
                        getString(R.string.notify_tip_yes)
                        , null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                permissionTipDialog.dismiss();
                                IntentUtils intentUtils = new IntentUtils(getActivity());
                                intentUtils.jumpPermissionPage();

                            }
                        });

    }

    /**
     * 按请求码申请对应权限，已授权时返回true
     */
    public boolean requestPermission(int code) {
        /**
         * 申请录音权限
         */
        if (code == BaseActivity.CODE_FOR_RECORD_AUDIO_PERMISSION) {
            // Each branch returns true only when the permission is already granted. Otherwise it
            // starts the system request with the same code and falls through; the result is
            // delivered later to the activity's onRequestPermissionsResult, and this method
            // returns false.
            int hasCapacity = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.RECORD_AUDIO);

            if (hasCapacity != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO},
                        BaseActivity.CODE_FOR_RECORD_AUDIO_PERMISSION);

            } else {
                return true;
            }
        }

        /**
         * 申请写入权限
         */
        if (code == BaseActivity.CODE_FOR_WRITE_PERMISSION) {

            // From Android 10 (API 29) on, write access is reported as granted without checking or
            // requesting WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return true;
            }
            int hasCapacity = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasCapacity != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        BaseActivity.CODE_FOR_WRITE_PERMISSION);
            } else {
                return true;
            }
        }
        /**
         * 申请相机权限
         */
        if (code == BaseActivity.CODE_FOR_CAMREA_PERMISSION) {
            int hasCapacity = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CAMERA);
            if (hasCapacity != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, BaseActivity.CODE_FOR_CAMREA_PERMISSION);

            } else {
                return true;
            }
        }
        // Location asks only for ACCESS_FINE_LOCATION, not the coarse permission.
        if (code == BaseActivity.CODE_FOR_LOCATION_PERMISSION) {
            int hasCapacity = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (hasCapacity != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, BaseActivity.CODE_FOR_LOCATION_PERMISSION);

            } else {
                return true;
            }
        }
        // Reached when a request has just been started or the code matches none of the four
        // branches.
        return false;
    }

    /**
     * Creates the container on first use; every disposable added here is disposed together in
     * onDestroy.
     */
    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // clear disposes the held subscriptions but leaves the container usable, so later
            // addSubscribe calls still work.
            mCompositeDisposable.clear();
        }
    }

    /**
     * Overlays a tip on the activity's decor view instead of using a Toast. It inflates
     * R.layout.layout_toast_point and anchors it bottom-centre with a 200 px margin, then fades it
     * in over 300 ms. 5000 ms after posting it fades out over 250 ms and removes the view, about
     * 5250 ms in all.
     */
    public void showNetErrTip(String message) {

        ViewGroup root = (ViewGroup) getActivity().getWindow().getDecorView(); // Activity根布局

        // 2. 加载你的自定义布局
        View toastView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_toast_point, null);
        if (toastView != null){
            TextView toast_info = toastView.findViewById(R.id.toast_info);
            toast_info.setText(message);
        }

        // 3. 设置布局参数（定位到屏幕底部中央）
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = 200; // 可根据需要调整底部间距

        // 4. 添加到根布局
        root.addView(toastView, params);

        // 5. 初始状态设置
        toastView.setAlpha(0f);
        toastView.animate()
                .translationY(0)
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .start();

        // 6. 自动消失效果（淡出）
        toastView.postDelayed(() -> {
            toastView.animate()
                    .alpha(0f)
                    .setDuration(250)
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(() -> root.removeView(toastView))
                    .start();
        }, 5000);

    }

    /**
     * Stops at the first permission that is not granted; an empty array yields true.
     */
    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(getActivity(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
