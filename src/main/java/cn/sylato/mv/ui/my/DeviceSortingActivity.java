/*
 * Lets the user reorder their device list, switching between a read-only card list and an editable
 * list. Read-only mode binds DeviceAdapter to the view model's deviceList; pressing the title's
 * right text switches to edit mode, which binds DeviceEditAdapter to a fresh copy of the global
 * device list. In that list, rows move to the top or bottom with buttons, or are dragged after a
 * long press. The view model's isEdit flag holds the mode, and while it is set, back presses and
 * the title back buttons open a confirmation dialog instead of closing. Saving hands the order to
 * the view model, which uploads it and closes the screen on success.
 */
package cn.sylato.mv.ui.my;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sylato.UBell.R;
import cn.sylato.mv.app.AppViewModelFactory;
import cn.sylato.mvvm.base.BaseActivity;
import cn.sylato.ubox.databinding.DeviceSortingBinding;
import cn.sylato.util.StringUtils;
import cn.sylato.widget.RecycleImageView;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.BaseQuickAdapter.OnItemChildClickListener;
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe;
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback;
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

public class DeviceSortingActivity extends BaseActivity<DeviceSortingBinding,DeviceSortingViewModel> implements View.OnClickListener{
    private static final String TAG = "DeviceSortingActivity";
    //Adapters
    DeviceAdapter mDeviceAdapter;
    /**
     * Created once in initData and reused each time edit mode is entered.
     */
    DeviceEditAdapter mDeviceEditAdapter;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it; they read the field at
     * click time, after showComfirmDialog has assigned it.
     */
    private Dialog showComfirmDialog;
    //DragAndSwipe
    QuickDragAndSwipe quickDragAndSwipe;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_devicesorting;
    }

    @Override
    public DeviceSortingViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // The app factory supplies the repository argument, and ViewModelProviders keeps one
        // instance per activity across configuration changes, so isEdit and both lists survive
        // rotation.
        return ViewModelProviders.of(this, factory).get(DeviceSortingViewModel.class);
    }

    @Override
    public void initViewObservable() {
        // All three title controls go to this activity's onClick, which tells them apart by view
        // id.
        binding.titleBar.back.setOnClickListener(this);
        binding.titleBar.leftLl.setOnClickListener(this);
        binding.titleBar.rightTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        binding.titleBar.title.setText(R.string.device_sort);
        binding.titleBar.rightTv.setVisibility(View.VISIBLE);
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        // The drag helper is created here but is only attached to the RecyclerView when edit mode
        // is shown.
        quickDragAndSwipe = new QuickDragAndSwipe();
        mDeviceEditAdapter = new DeviceEditAdapter();
        mDeviceAdapter = new DeviceAdapter();
        // The screen always opens in read-only mode.
        showInit();
    }

    private void showInit(){
        // deviceList was copied once in the view model's onCreate, so cancelling edit mode
        // discards any reordering and shows the order the screen opened with.
        mDeviceAdapter.setItems(viewModel.getDeviceList());
        binding.rv.setAdapter(mDeviceAdapter);
        viewModel.isEdit = false;
        binding.titleBar.rightTv.setText(R.string.edit);
    }
    private void showEdit(){
        // getDeviceEditList refills the edit list from the global list each time, so entering edit
        // mode again starts from the stored order, not the last unsaved arrangement.
        mDeviceEditAdapter.setItems(viewModel.getDeviceEditList());
        mDeviceEditAdapter.addOnItemChildClickListener(R.id.iv_top, new OnItemChildClickListener<Device>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<Device, ?> baseQuickAdapter, @NonNull View view, int i) {
                //置顶
                Device device = baseQuickAdapter.getItems().remove(i);
				baseQuickAdapter.getItems().add(0, device);
				baseQuickAdapter.notifyDataSetChanged();
            }
        });
        mDeviceEditAdapter.addOnItemChildClickListener(R.id.iv_bottom, new OnItemChildClickListener<Device>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<Device, ?> baseQuickAdapter, @NonNull View view, int i) {
                //置底
                Device device = baseQuickAdapter.getItems().remove(i);
                // Moves a row to the bottom by appending the removed row, e.g. [A,B,C] with A
                // tapped becomes [B,C,A].
                baseQuickAdapter.getItems().add(device);
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
        // The edit adapter is the data callback, so each drag step calls its dataMove; swipe
        // directions are set but swiping is switched off, which leaves vertical dragging as the
        // only gesture.
        quickDragAndSwipe
                .setDataCallback(mDeviceEditAdapter)
                .attachToRecyclerView(binding.rv)
                .setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN)
                .setSwipeMoveFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT)
                .setItemViewSwipeEnabled(false)
                .setItemDragListener(new OnItemDragListener() {
                    @Override
                    public void onItemDragStart(@NonNull RecyclerView.ViewHolder viewHolder, final int pos) {
                        LogUtils.dTag(TAG,"onItemDragStart pos = "+pos);
                        Log.d(TAG, "drag start");
                        final QuickViewHolder holder = (QuickViewHolder) viewHolder;
                        // Stops here before the background animation below would use the holder.
                        if(holder == null) {
                            return;
                        }
                        // 开始拖动时，item背景色渐变变化
                        int startColor = Color.WHITE;
                        int endColor = Color.rgb(245, 245, 245);

                        // ofArgb blends each colour channel, fading the row from white to light
                        // grey over 300 ms to mark it as lifted.
                        ValueAnimator valueAnimator = ValueAnimator.ofArgb(startColor, endColor);
                        valueAnimator.addUpdateListener(animation -> holder.itemView.setBackgroundColor((Integer)animation.getAnimatedValue()));

                        valueAnimator.setDuration(300);
                        valueAnimator.start();
                    }

                    @Override
                    public void onItemDragMoving(@NonNull RecyclerView.ViewHolder viewHolder, int fromPosition, @NonNull RecyclerView.ViewHolder viewHolder2, int toPosition) {
                        LogUtils.dTag(TAG,"onItemDragStart from = "+fromPosition +" to = "+toPosition);
                    }

                    @Override
                    public void onItemDragEnd(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
                        LogUtils.dTag(TAG,"onItemDragEnd from = "+pos);
                        final QuickViewHolder holder = (QuickViewHolder) viewHolder;
                        // 结束拖动时，item背景色渐变恢复
                        int startColor = Color.rgb(245, 245, 245);
                        int endColor = Color.WHITE;
                        ValueAnimator valueAnimator = ValueAnimator.ofArgb(startColor, endColor);
                        valueAnimator.addUpdateListener(animation -> holder.itemView.setBackgroundColor((Integer)animation.getAnimatedValue()));
                        valueAnimator.setDuration(300);
                        valueAnimator.start();
                        // After the drop every row is rebound, so the top and bottom button tints
                        // match the final positions.
                        mDeviceEditAdapter.notifyDataSetChanged();
                    }
                });
        // The helper's own long-press drag is off; instead the adapter's long-click listener
        // starts the drag for the pressed position, and returning false leaves the long click
        // unconsumed.
        quickDragAndSwipe.setLongPressDragEnabled(false);
        mDeviceEditAdapter.setOnItemLongClickListener((quickAdapter, view, pos) -> {
            quickDragAndSwipe.startDrag(pos);
            return false;
        });
        binding.rv.setAdapter(mDeviceEditAdapter);
        // Set after the adapter swap, so onClick and onKeyDown treat the screen as editing once
        // the editable list is showing.
        viewModel.isEdit = true;
        binding.titleBar.rightTv.setText(R.string.cancel);
    }

    @Override
    public void onClick(View view) {
        // The left area and the back arrow share one path: in edit mode they open the save dialog,
        // otherwise they close the screen.
        if (view.getId() == R.id.left_ll || view.getId()==R.id.back) {
            if(viewModel.isEdit) showComfirmDialog();
            else finish();
        } else if (view.getId() == R.id.right_tv) {
            // The right text reads Edit or Cancel; in edit mode it discards changes by returning
            // to read-only mode.
            if(viewModel.isEdit) showInit();
            else showEdit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is only intercepted while editing; returning false after opening the
        // dialog, without calling super, keeps this key press from closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewModel.isEdit) {
            showComfirmDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showComfirmDialog(){
        // The title argument is null. The first listener dismisses the dialog and closes the
        // screen without uploading; the second starts the upload and only dismisses the dialog,
        // leaving the view model to close the screen once the server accepts the order.
        showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(this, null,
                getString(R.string.ok),getString(R.string.save_device_sort), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showComfirmDialog.dismiss();
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.doDeviceListOrdering();
                        showComfirmDialog.dismiss();
                    }
                });
    }

    /**
     * Edit-mode rows show a name with top and bottom buttons, and the adapter supplies the data
     * hooks the drag helper calls to move or remove items.
     */
    public class DeviceEditAdapter extends BaseQuickAdapter<Device, QuickViewHolder> implements DragAndSwipeDataCallback {

        @Override
        protected void onBindViewHolder(QuickViewHolder quickViewHolder, final int pos, Device device) {
            quickViewHolder.setText(R.id.tv_name,device.deviceInfo.nickName);

            ImageView itemTop = (ImageView) quickViewHolder.getView(R.id.iv_top);
            ImageView itemBottom = (ImageView) quickViewHolder.getView(R.id.iv_bottom);

            // Tints depend on position: the first row tints only its bottom button, the row at
            // mDeviceAdapter's last index only its top button, and any other row both.
            if (pos == 0){
                itemBottom.setBackgroundTintList(getResources().getColorStateList(R.color.theme_color));
            }else if (pos == mDeviceAdapter.getItemCount()-1){
                itemTop.setBackgroundTintList(getResources().getColorStateList(R.color.theme_color));
            }else {
                itemTop.setBackgroundTintList(getResources().getColorStateList(R.color.theme_color));
                itemBottom.setBackgroundTintList(getResources().getColorStateList(R.color.theme_color));
            }
        }

        @Override
        protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
            return new QuickViewHolder(R.layout.item_my_device_sorting_list2, viewGroup);
        }

        //implement DragAndSwipeDataCallback
        @Override
        public void dataMove(int fromPosition, int toPosition) {
            // Delegates to the adapter's own move, so a dragged row is reordered in the adapter's
            // item list.
            this.move(fromPosition, toPosition);
        }

        @Override
        public void dataRemoveAt(int position) {
            this.removeAt(position);
        }
    }

    /**
     * Read-only device cards showing signal, battery, online state, name and the last snapshot.
     */
    public class DeviceAdapter extends BaseQuickAdapter<Device, QuickViewHolder> {
        /**
         * Indexed directly by deviceInfo.signal, with index 0 blank; signal must stay within 0–4
         * for Wi-Fi devices and 0–5 for cellular ones.
         */
        private int[] singleWifi = new int[] {R.mipmap.full_transparent, R.mipmap.wifi_white1, R.mipmap.wifi_white2,
                R.mipmap.wifi_white3, R.mipmap.wifi_white4};
        private int[] single4G = new int[]{R.mipmap.full_transparent, R.mipmap.signal_00_white, R.mipmap.signal_01_white,
                R.mipmap.signal_02_white, R.mipmap.signal_03_white, R.mipmap.signal_04_white};
        DisplayMetrics outMetrics = new DisplayMetrics();
        /**
         * Snapshots are read from the local database on each bind.
         */
        DeviceDB deviceDB = new DeviceDB(DeviceSortingActivity.this);

        @Override
        protected void onBindViewHolder(QuickViewHolder quickViewHolder, int pos, Device device) {
            // A device with an empty ICCID is treated as Wi-Fi; otherwise the cellular bars are
            // used, e.g. signal 3 shows wifi_white3 on Wi-Fi but signal_02_white on cellular.
            if(StringUtils.isEmpty(device.deviceInfo.iccid)) {
                quickViewHolder.setBackgroundResource(R.id.single_img,singleWifi[device.deviceInfo.signal]);
            } else {
                quickViewHolder.setBackgroundResource(R.id.single_img,single4G[device.deviceInfo.signal]);
            }

            quickViewHolder.setText(R.id.battery_tv, String.valueOf(device.deviceInfo.battery));
            ProgressBar progressBar = (ProgressBar)quickViewHolder.getView(R.id.battery_pb);
            progressBar.setProgress(device.deviceInfo.battery);
            // Devices with long_power 1 hide the battery block entirely.
            if(device.deviceInfo.long_power == 1) {
                quickViewHolder.setGone(R.id.ll_battery, true);
            } else {
                quickViewHolder.setVisible(R.id.ll_battery, true);
            }
            // battery_img is shown only when battery_flag is set.
            if(device.deviceInfo.battery_flag){
                quickViewHolder.setGone(R.id.battery_img, false);
            }else {
                quickViewHolder.setGone(R.id.battery_img, true);
            }
            // Status 1 or 2 shows online and status 3 shows recording, both on the theme
            // background; any other value, including 0, shows offline on orange.
            if(device.deviceInfo.status == 1 || device.deviceInfo.status == 2 ) {
                quickViewHolder.setBackgroundResource(R.id.ll_online_state, R.drawable.semicircle_button_theme_20_backgroud);
                quickViewHolder.setText(R.id.online_state_tv, R.string.status_online);
            } else if(device.deviceInfo.status == 3) {
                quickViewHolder.setBackgroundResource(R.id.ll_online_state, R.drawable.semicircle_button_theme_20_backgroud);
                quickViewHolder.setText(R.id.online_state_tv, R.string.status_recoding);
            } else {
                quickViewHolder.setBackgroundResource(R.id.ll_online_state, R.drawable.semicircle_button_orange_20_backgroud);
                quickViewHolder.setText(R.id.online_state_tv, R.string.status_offline);
            }
            quickViewHolder.setText(R.id.tv_name, device.deviceInfo.nickName);
            RecycleImageView imageView = quickViewHolder.getView(R.id.cameraListItemThumbnail);
            // The placeholder is set first so a recycled row does not keep the previous device's
            // snapshot when this device has none.
            imageView.setImageResource(R.mipmap.camera_thumbnail);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            byte[] pBuffArray = deviceDB.getSnapShot(device.getUid());
            Bitmap bitmap = null;
            if (pBuffArray != null) {
                bitmap = BitmapFactory.decodeByteArray(pBuffArray, 0, pBuffArray.length);
                imageView.setImageBitmap(bitmap);
            }
            // The icon row shows only for positive status and positive signal, and also needs a
            // positive battery unless long_power is 1; every other case hides it.
            if(device.deviceInfo.status > 0) {
                if(device.deviceInfo.long_power == 1 && device.deviceInfo.signal > 0) {
                    quickViewHolder.setVisible(R.id.ll_icon, true);
                } else if(device.deviceInfo.signal > 0 && device.deviceInfo.battery > 0) {
                    quickViewHolder.setGone(R.id.ll_icon, false);
                } else {
                    quickViewHolder.setGone(R.id.ll_icon, true);
                }
            } else {
                quickViewHolder.setGone(R.id.ll_icon, true);
            }
        }

        @Override
        protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
            return new QuickViewHolder(R.layout.item_my_device_sorting_list, viewGroup);
        }
    }
}
