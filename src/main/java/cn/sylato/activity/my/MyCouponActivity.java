/*
 * Shows the user's coupons, backed by MyCouponViewModel. onCreate sets up the title bar, asks the
 * view model to load coupons, and subscribes to RxBus integer events so that a reported payment
 * reloads the list. Each loaded list arrives through couponListEvent, which toggles the empty
 * placeholder and fills or refreshes the RecyclerView adapter. The bus subscription lives in a
 * CompositeDisposable that is disposed in onDestroy. The title bar's QR icon opens CaptureActivity
 * tagged for coupons.
 */
package cn.sylato.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.sylato.UBell.R;
import cn.sylato.activity.adddevice.CaptureActivity;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.base.BaseActivity;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.ubox.databinding.ActivityMyCouponBinding;
import cn.sylato.widget.MyCouponAdapter;

import com.blankj.utilcode.util.ClickUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 我的优惠券界面
 */
public class MyCouponActivity extends cn.sylato.mvvm.base.BaseActivity<ActivityMyCouponBinding, MyCouponViewModel> {

    /**
     * Created on the first delivered list; later lists reuse it through setNewData instead of
     * replacing the adapter.
     */
    private MyCouponAdapter adapter;
    /**
     * Created lazily by addSubscribe and stays null until something subscribes, which is why
     * onDestroy checks for null.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_coupon;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.uc.couponListEvent.observe(this, list -> {
            // An empty list still reaches the adapter below, so old rows are cleared while the
            // placeholder is shown.
            if (list.isEmpty()) {
                binding.llEmptyContainer.setVisibility(View.VISIBLE);
            } else {
                binding.llEmptyContainer.setVisibility(View.GONE);
            }
            if (null == adapter) {
                adapter = new MyCouponAdapter(list);
                binding.rvCoupons.setAdapter(adapter);
            } else {
                adapter.setNewData(list);
            }
        });
    }

    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        viewModel.loadData(this);
        // Only Integer events on the bus reach this subscriber. They are observed on the main
        // thread because loadData shows a dialog.
        addSubscribe(RxBus.getDefault()
                .toObservable(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // Both payment events trigger the same full reload of the coupon list.
                    if (integer == ConstantsEvent.PAY_4G_SUCCESS) {
                        viewModel.loadData(this);
                    }else if (integer == ConstantsEvent.LIVECLOUDLIST_REFRESH_EVENT_PAY_SUCCESS) {
                        viewModel.loadData(this);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops bus events from reloading data for a finished
        // activity.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        binding.topBar.title.setText(R.string.my_coupon);
        binding.topBar.rightImage.setVisibility(View.VISIBLE);
        binding.topBar.rightImage.setBackgroundResource(R.mipmap.qrcode);
        // The debouncing listener drops rapid repeat taps, so one tap burst opens only one
        // scanner.
        binding.topBar.rightImage.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), CaptureActivity.class);
                // The "event" extra marks this scan as a coupon scan for CaptureActivity, and
                // request code 200 identifies it when the result comes back.
                intent.putExtra("event", "coupon");
                startActivityForResult(intent, 200);
            }
        });
    }
}
