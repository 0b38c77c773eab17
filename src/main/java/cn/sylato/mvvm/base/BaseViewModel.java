package cn.sylato.mvvm.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;

import java.util.concurrent.TimeUnit;

import cn.sylato.mvvm.bus.event.SingleLiveEvent;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * View model of a BaseActivity/BaseFragment screen. It follows the screen's lifecycle (onCreate,
 * onResume, onDestroy) and asks the screen for dialogs, new activities and finish() through the
 * events of getUC(), which the screen observes.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleEventObserver, Consumer<Disposable> {
    protected M model;
    private final UIChangeLiveData uc = new UIChangeLiveData();
    private CompositeDisposable mCompositeDisposable;
    private Disposable timeDialogDisposable;

    public BaseViewModel(@NonNull Application application) {
        // Without a model, model stays null.
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /**
     * Keeps a subscription until this view model is cleared.
     */
    protected void addSubscribe(Disposable disposable) {
        // Made on first use. clear() in onCleared disposes everything it holds.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * As a doOnSubscribe consumer: keeps the subscription like addSubscribe.
     */
    @Override
    public void accept(Disposable disposable) throws Exception {
        addSubscribe(disposable);
    }

    public UIChangeLiveData getUC() {
        return uc;
    }

    public void showDialog() {
        showDialog("");
    }

    public void showDialog(String title) {
        send(uc.showDialogEvent, title);
    }

    /**
     * Shows the wait dialog; if it is still up after the given seconds, it goes and timeoutMsg is
     * toasted.
     */
    public void showTimeDialog(String title, int second, String timeoutMsg) {
        showDialog(title);
        // Only the latest timer counts: an earlier one is cancelled so it can't dismiss this
        // dialog.
        disposeTimeDialog();
        // The timer ticks off the main thread. observeOn brings the timeout back to the main
        // thread, where call() (a setValue) is allowed. With second 0 it fires almost at once.
        timeDialogDisposable = Observable.timer(second, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    timeDialogDisposable = null;
                    uc.dismissDialogEvent.call();
                    showToast(timeoutMsg);
                });
    }

    public void dismissDialog() {
        // The timeout is cancelled first, so a dialog dismissed in time brings no timeout toast.
        disposeTimeDialog();
        send(uc.dismissDialogEvent, null);
    }

    private void disposeTimeDialog() {
        if (timeDialogDisposable != null) {
            timeDialogDisposable.dispose();
            timeDialogDisposable = null;
        }
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showToast(@StringRes int resId) {
        ToastUtils.showShort(resId);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getApplication(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        send(uc.startActivityEvent, intent);
    }

    public void finish() {
        send(uc.finishEvent, null);
    }

    /**
     * Set at once on the main thread, so the screen sees the events in the order they were sent;
     * posted from other threads.
     */
    private static <T> void send(SingleLiveEvent<T> event, T value) {
        // From other threads the value is posted instead. Several posts before the main thread
        // runs deliver only the last value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            event.postValue(value);
        }
    }

    /**
     * Called by the screen once it is set up; subclasses subscribe to RxBus here.
     */
    public void registerRxBus() {
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only these three events are passed on; all others are ignored.
        if (event == Lifecycle.Event.ON_CREATE) {
            onCreate();
        } else if (event == Lifecycle.Event.ON_RESUME) {
            onResume();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The timeout timer isn't in the composite, so it is disposed separately.
        disposeTimeDialog();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public static final class UIChangeLiveData {
        /**
         * The Void events carry null; screens react only to their arrival.
         */
        public final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Intent> startActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }
}
