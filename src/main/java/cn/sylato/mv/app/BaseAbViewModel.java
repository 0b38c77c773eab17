/*
 * Adds shared helpers to the app's view models. It provides wait dialogs with a default title from
 * resources, and timed dialogs defaulting to 20 seconds with a network-error timeout message. It
 * also offers a lazily built ActivityHelper, string lookup, and finishing activities through
 * ActivityManager. registerRxBus subscribes to Integer events on the RxBus, and onDestroy drops
 * that subscription, so the two calls pair up.
 */
package cn.sylato.mv.app;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.sylato.UBell.R;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.base.BaseModel;
import cn.sylato.mvvm.base.BaseViewModel;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.mvvm.bus.RxSubscriptions;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.ActivityManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class BaseAbViewModel<M extends BaseModel> extends BaseViewModel<M> {

    ActivityHelper       mHelper;
    private Disposable mSubscription;

    public BaseAbViewModel(@NonNull Application application) {
        super(application);
    }

    public BaseAbViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    @Override
    public void showDialog(String title) {
        // A null or empty title falls back to the R.string.com_wait text.
        if (TextUtils.isEmpty(title)) {
            super.showDialog(getApplication().getResources().getString(R.string.com_wait));
        } else {
            super.showDialog(title);
        }


    }

    public void showNotNetDialog() {
        showDialog();
    }

    /**
     * Each overload fills in what it lacks: the title R.string.com_wait, 20 seconds, and the
     * message R.string.login_neterror. All of them end in the three-argument version.
     */
    public void showTimeDialog() {
        showTimeDialog(getApplication().getResources().getString(R.string.com_wait), 20, getApplication().getResources().getString(R.string.login_neterror));
    }

    public void showTimeDialog(int second) {
        showTimeDialog(getApplication().getResources().getString(R.string.com_wait), second, getApplication().getResources().getString(R.string.login_neterror));
    }

    public void showTimeDialog(int second, String timeoutMsg) {
        showTimeDialog(getApplication().getResources().getString(R.string.com_wait), second, timeoutMsg);
    }

    @Override
    public void showTimeDialog(String title, int second, String timeoutMsg) {
        super.showTimeDialog(title, second, timeoutMsg);
    }

    public ActivityHelper getHelper() {
        // Built on first use from the Application context and reused afterwards.
        if (mHelper == null) {
            mHelper = new ActivityHelper(getApplication());
        }
        return mHelper;
    }

    public String getString(int resId) {
        return getApplication().getString(resId);
    }

    public void finishActivity(Class<?> cls) {
        ActivityManager.getAppManager().finishActivity(cls);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();

        // Events are delivered on the Android main thread. The Disposable is kept in a field so
        // that onDestroy can remove the same subscription from RxSubscriptions.
        mSubscription = RxBus.getDefault().toObservableSticky(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer == ConstantsEvent.NETWORK_NOT_EVENT) {

                        }
                    }
                });
        RxSubscriptions.add(mSubscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription stored by registerRxBus.
        RxSubscriptions.remove(mSubscription);
    }
}
