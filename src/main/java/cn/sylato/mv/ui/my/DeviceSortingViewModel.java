/*
 * Holds the two device-order lists for the sorting screen and uploads a new order. On creation it
 * copies the global DeviceManagerment.DeviceList into deviceList, used by the read-only view, and
 * into deviceEditList, which getDeviceEditList refills each time edit mode is entered.
 * doDeviceListOrdering posts the edit order to the server; only on success does it install that
 * order as the global list, broadcast a refresh event and close the screen.
 */
package cn.sylato.mv.ui.my;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import cn.sylato.bean.result.ResultBase;
import cn.sylato.mv.app.BaseAbViewModel;
import cn.sylato.mv.data.DemoRepository;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.bus.RxBus;

import com.cysatec.Device;
import com.cysatec.manager.DeviceManagerment;
import com.http.GsonHttpResponseHandler;
import com.http.NewApiHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceSortingViewModel extends BaseAbViewModel<DemoRepository> {
    private static final String TAG = "DeviceSortingViewModel";

    //uc 封装了一些ui状态的监听
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Read and written by the activity to track whether the editable list is showing.
     */
    public boolean isEdit = false;

    public List<Device> deviceList = new ArrayList<>();
    public List<Device> deviceEditList = new ArrayList<>();

    //封装一些ui状态监听
    public class UIChangeObservable {

    }

    //清空按钮的显示隐藏
    public ObservableInt clearBtnVisibility = new ObservableInt(View.INVISIBLE);

    public DeviceSortingViewModel(@NonNull Application application, DemoRepository model) {
        super(application, model);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Two separate lists are filled so reordering one leaves the other's order untouched; both
        // hold the same Device objects.
        for (Device device : DeviceManagerment.DeviceList) {
            deviceList.add(device);
        }
        for (Device device : DeviceManagerment.DeviceList) {
            deviceEditList.add(device);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void doDeviceListOrdering() {
        // A LinkedHashMap keeps insertion order, putting group ahead of items; for devices with
        // uids u1 then u2 the params hold group "default" and items [{uid:u1},{uid:u2}].
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("group", "default");
        List<Map<String, String>> items = new ArrayList<>();
        for(Device device : deviceEditList) {
            Map<String, String> item = new HashMap<>();
            item.put("uid", device.getUid());
            items.add(item);
        }
        params.put("items", items);
        NewApiHttpClient.getInstance().setDeviceListOrdering(params, new GsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, ResultBase resultObj) {
                // The global list is replaced by this list object itself, so later changes to
                // deviceEditList show in the global list too.
                DeviceManagerment.DeviceList = deviceEditList;
                RxBus.getDefault().post(ConstantsEvent.DEVICELIST_REFRESH_SORT_EVENT);
                dismissDialog();
                finish();
            }

            @Override
            public void onFailure(String e, Throwable ex) {
                // On failure only the progress dialog closes; the screen stays in edit mode, so
                // the user can save again.
                dismissDialog();
            }
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }
        });
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }

    public List<Device> getDeviceEditList() {
        // Cleared and refilled from the global list, which discards any earlier unsaved order.
        deviceEditList.clear();
        for (Device device : DeviceManagerment.DeviceList) {
            deviceEditList.add(device);
        }
        return deviceEditList;
    }
}
