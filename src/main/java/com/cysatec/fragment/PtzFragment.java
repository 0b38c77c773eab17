/*
 * Drives the pan-tilt-zoom panel shown beside a camera's live view. It lays out controls from the
 * device's capability fields and turns taps, held buttons, a joystick and a zoom seek bar into
 * device commands. It also manages preset positions, their cruise order and a watch position.
 * Device replies enter through setPresetData, setCruiseData, showPresetWatchDialog and
 * updatePresetToList, which rebuild presetRespList, presetDataList and cruiseDataList, and the
 * adapter is always fed presetDataList. Adding a preset runs putPresetSnap, uploadSnap,
 * confirmPresetSnap, then setPtzPreset; held movement repeats through ptzHandler and lens zoom
 * goes out late through zoomHandler.
 */
package com.cysatec.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.activity.LiveView;
import cn.sylato.base.BaseActivity;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.PtzCruiseInfo;
import cn.sylato.bean.PtzPresetInfo;
import cn.sylato.bean.json.PtzSnapDownloadJson;
import cn.sylato.bean.json.PtzSnapUploadJson;
import cn.sylato.util.BitmapUtil;
import cn.sylato.util.FileUtils;
import cn.sylato.util.PermissionUtil;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.NoScrollViewPager;
import cn.sylato.widget.PresetListAdapter;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.http.NewApiHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import io.github.controlwear.virtual.joystick.android.JoystickView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PtzFragment extends BaseFragment implements View.OnClickListener, PresetListAdapter.onSwipeListener {
    /**
     * Inflated once and reused. Later onCreateView calls detach it from its old parent and return
     * it again, so the views and listeners set up by initView and showPtz are kept.
     */
    private View rootView;
    private int zoomInterval = 300;
    private Device device;
    private DeviceInfo deviceInfo;
    /**
     * Requested lock state. unLock flips it before anything is sent, and the password dialog's
     * cancel flips it back, so it only stays changed when a lock command goes out.
     */
    private boolean lockStatus;
    /**
     * Password typed in the lock dialog, passed along with each later openLock call.
     */
    private String lockPwd;
    private String mDevUID;
    private boolean isLockOpen = false;
    public IndicatorSeekBar scaleSeekBar;
    public RelativeLayout scaleSeekBarRl;
    public ImageView lockBtn;
    public ImageView lockPtzBtn;
    public TextView ptzZoomTv;
    private TextView ptzCruiseButton;
    public RelativeLayout ptzSpeedRl;
    public ImageView focusZoomOutBtn;
    public ImageView focusZoomInBtn;
    public NoScrollViewPager mViewPager;
    private LiveView liveViewActivity;
    /**
     * Direction and zoom buttons. showPtz wires the direction buttons either as tap buttons
     * through onClick or as hold buttons through ptzOnTouchListener, chosen by speedLevel and
     * ptztype.
     */
    public ImageView ptzUpBtn, ptzDownBtn, ptzLeftBtn, ptzHLeftBtn, ptzRightBtn, ptzHRightBtn, ptzSpeedBtn, ptzZoomInBtn, ptzZoomOutBtn;
    public TextView watchBtn, presetBtn, resetBtn, focusBtn;
    public LinearLayout ptzLl;
    private LinearLayout controlLl;
    public LinearLayout ptzHLl;
    public LinearLayout ptzPresetBtnLl;
    private LinearLayout ptzPresetLl;
    private ListView ptzPresetLv;
    private TextView ptzPresetTitle;

    //预置位，巡航
    private List<PtzPresetInfo.PtzPresetResp> presetRespList = new ArrayList<>();
    /**
     * presetRespList, above, holds every slot the device reported, valid or not, and is where
     * addPreset and updatePresetToList look for a free slot. This list holds only the valid ones,
     * in display order, and positions from the adapter index into it.
     */
    private List<PtzPresetInfo.PtzPresetResp> presetDataList = new ArrayList<>();
    /**
     * Cruise order as built here; each preset's cruiseIndex is its position in this list, or -1
     * when it is not part of the cruise.
     */
    private List<PtzCruiseInfo.PtzCruisePresetInfo> cruiseDataList = new ArrayList<>();
    /**
     * Cruise entries exactly as last received from the device, kept in device order.
     */
    private List<PtzCruiseInfo.PtzCruisePresetInfo> cruiseRespList = new ArrayList<>();
    public int calibrationStep;


    /**
     * Set by confirmPresetSnap once the server accepts a new preset's snapshot; updatePresetToList
     * reads and clears it. Non-null means a new preset is waiting to be merged locally instead of
     * reloading the whole list.
     */
    public Bitmap newPresetBitMap;
    public String newPresetName;
    /**
     * Footer row offering to add a preset. initPresetList creates it only for owners outside AP
     * mode, and it is removed or put back as the count of valid presets reaches or drops below 16.
     */
    private View addPresetFootView;
    private PopupWindow ptzLevelPopWindow;
    private ImageView ptzPresetHideImg;
    private Dialog showPresetAddDialog;
    private Dialog showPresetWatchDialog;
    private PresetListAdapter presetListAdapter;


    /**
     * Does the setup only on the first call. initDevice must run before initView, which reads
     * device.deviceInfo, and initView before showPtz and initPresetList, which use the bound
     * views. getPresetList comes last, after the adapter that setPresetData fills exists. Any
     * exception in the chain is printed and the partly set-up view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A view can have only one parent, so the cached view is removed from the container it was
        // last attached to before it is handed back.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.view_ptz, null);
            LogUtils.dTag("guo..", "ptzFragment ..onCreateView.");
            try {
                initDevice();
                initView();
                showPtz();
                initPresetList();
                //预置位列表
                getPresetList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rootView;
    }

    /**
     * Sequence number sent with each joystick move. Being a short, it rises by one per move and
     * wraps from 32767 to -32768. The release command sends 0 without resetting this counter.
     */
    short seq = 0;

    /**
     * Replaces the button, speed and zoom layouts with a joystick. showPtz calls it as its final
     * step, so these hidden states override whatever earlier steps made visible.
     */
    private void showJoy() {
        ptzPresetBtnLl.setVisibility(View.GONE);
        ptzLl.setVisibility(View.GONE);
        ptzSpeedRl.setVisibility(View.GONE);
        rootView.findViewById(R.id.ptz_zoom_ll).setVisibility(View.GONE);
        JoystickView joy_view = ((JoystickView) rootView.findViewById(R.id.joystickView));
        joy_view.setVisibility(View.VISIBLE);
        joy_view.setOnMoveListener(new JoystickView.OnMoveListener() {
            @Override
            public void onMove(int angle, int strength) {
                // Strength is bucketed into five steps of 20, rounded up: strength 35 gives speed
                // 40. Strength 0 falls to the final branch and sends 0, a stop.
                int speed = 0;
                // map strength to a speed step
                if (strength > 0 && strength <= 20) {
                    speed = 20;
                } else if (strength > 20 && strength <= 40) {
                    speed = 40;
                } else if (strength > 40 && strength <= 60) {
                    speed = 60;
                } else if (strength > 60 && strength <= 80) {
                    speed = 80;
                } else if (strength > 80) {
                    speed = 100;
                } else {
                    speed = 0;
                }

                // Each move event sends the bucketed speed, the joystick angle as the library
                // reports it, and the next sequence number. Example: angle 90 at strength 35 sends
                // speed 40 with angle 90.
                device.advancedSettings.setMotorControl(speed, angle, seq++);
            }

            @Override
            public void onUp() {
                // Releasing sends speed 0 and angle 0 with sequence 0 to halt the motor, then lets
                // the pager swipe again.
                device.advancedSettings.setMotorControl(0, 0, (short) 0);
                if (mViewPager != null)
                    mViewPager.setNoScroll(false);
            }

            @Override
            public void onDown() {
                // Blocks paging while the stick is held, so a drag moves the camera instead of
                // switching pages.
                if (mViewPager != null)
                    mViewPager.setNoScroll(true);
            }

        });
    }

    /**
     * Second step of deleting a preset, run after the server removed its snapshot: closes the wait
     * dialog, then sends the device the preset index with 1 and an empty name.
     */
    private void delPreset(int index) {
        dismissWaitDialog(getActivity());
        LogUtils.dTag("guo..", "delPresetSnap advancedSettings.setPtzPreset");
        device.advancedSettings.setPtzPreset(index, 1, "");
    }

    /**
     * Picks the first slot in presetRespList whose isValid is 0 and opens the add dialog for that
     * slot's index. With slot 0 valid and slot 1 invalid, the dialog gets 1. An empty
     * presetRespList uses index 0, and when every slot is valid no dialog opens.
     */
    private void addPreset() {
        if (presetRespList.size() != 0) {
            for (PtzPresetInfo.PtzPresetResp preset : presetRespList) {
                if (preset.getIsValid() == 0) {
                    LogUtils.dTag("guo..", "addPreset.." + preset.getIndex());
                    showPresetDialog(preset.getIndex());
                    break;
                }
            }
        } else {
            showPresetDialog(0);
        }
    }

    /**
     * Compresses the bitmap to JPEG and stores the bytes in DeviceDB under imgName. When reso is
     * not -1 it also writes them to a fixed folder under DCIM and returns that path. With reso -1,
     * a null bitmap or any exception, it returns an empty string.
     */
    private String savePresetImg(String imgName, Bitmap bitmap, int reso) {
        String path = "";
        try {
            if (bitmap != null) {
                byte[] bytes;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int options = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                // Size target in KiB: half the quality-100 size when that exceeds 1 MiB, otherwise
                // 200. Example: a 3,000,000-byte JPEG is 2929 KiB, so the target is 1464 KiB, that
                // is 1,499,136 bytes.
                int source = baos.toByteArray().length > (1024 * 1024) ? (baos.toByteArray().length / 1024) / 2 : 200;
                // Each pass recompresses at the current quality and then lowers it by 10. The
                // first pass therefore repeats quality 100 and the next tries 90; the loop ends as
                // soon as the output fits the target.
                while (baos.toByteArray().length > (source * 1024)) {
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                    options -= 10;
                }
                bytes = baos.toByteArray();
                try {
                    baos.flush();
                    baos.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                DeviceDB db = new DeviceDB(getActivity());
                // The database copy is written on every call that gets this far, including reso
                // -1, so the cached image exists even when no gallery file is made.
                db.addSnapshot(imgName, bytes);
                if (reso != -1) {
                    // From API level 30 the bytes go through MediaStore. The returned path is
                    // still built from the same folder layout that older versions write into
                    // directly with FileUtils.
                    if (Build.VERSION.SDK_INT >= 30) {
                        BitmapUtil.saveFileByMediaStore(getActivity(), imgName, Environment.DIRECTORY_DCIM, bytes);
                        path = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/UBox/" + imgName;
                    } else {
                        String destPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/UBox/";
                        FileUtils.createFile(getActivity(), destPath, imgName, bytes, bytes.length);
                        path = destPath + imgName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    private void getPresetWatch() {
        device.advancedSettings.getPtzPresetWatch();
    }

    /**
     * Opens the watch-position dialog unless one is already showing. It is pre-filled with the
     * snapshot cached in DeviceDB under watch_ plus the uid, or with null when none was saved.
     * isExistPresetWatch goes to the dialog unchanged.
     */
    public void showPresetWatchDialog(int isExistPresetWatch) {
        if (showPresetWatchDialog != null && showPresetWatchDialog.isShowing()) {
            return;
        }
        if (getActivity() != null) {
            dismissWaitDialog(getActivity());
        }
        Bitmap watchBitmap = null;
        // The same name is used when setting() caches a new snapshot, so the next dialog shows the
        // last image taken here.
        String name = String.format("watch_%s", device.getUid());
        DeviceDB db = new DeviceDB(getActivity());
        byte[] presetSnap = db.getSnapShot(name);
        if (presetSnap != null)
            watchBitmap = BitmapFactory.decodeByteArray(presetSnap, 0, presetSnap.length);
        showPresetWatchDialog = DialogUtil.getInstance().showPresetWatchDialog(getActivity(), isExistPresetWatch, watchBitmap, new DialogUtil.PresetWatchCallback() {
            @Override
            public void setting(ImageView imageView) {
                try {
                    Bitmap bitmap = liveViewActivity.getSnapshot();
                    imageView.setImageBitmap(bitmap);
                    // reso -1 keeps the snapshot in DeviceDB only, with no gallery file. The
                    // device is then told to take its current position as the watch position.
                    savePresetImg(name, bitmap, -1);
                    device.advancedSettings.setPtzPresetCurrWatch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void enable() {
                try {
                    showPresetWatchDialog.dismiss();
                    // Enabling sends 1 and 30 to the device; cancel sends 0 and 0. Both close the
                    // dialog first, and an exception in either is only printed.
                    device.advancedSettings.setPtzPresetWatch(1, 30);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void cancel() {
                try {
                    showPresetWatchDialog.dismiss();
                    device.advancedSettings.setPtzPresetWatch(0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Takes one live-view snapshot when the dialog opens, and commit uploads that same image under
     * the typed name; moving the camera after opening does not change it. A null snapshot makes
     * commit show a failure toast and leaves the dialog open.
     */
    private void showPresetDialog(int index) {
        ((BaseActivity) getActivity()).onDismissDialog();
        Bitmap bitmap = liveViewActivity.getSnapshot();

        showPresetAddDialog = DialogUtil.getInstance().showPresetAddDialog(getActivity(), bitmap, new DialogUtil.PresetAddCallback() {
            @Override
            public void commit(String s) {
                if (bitmap != null) {
                    showWaitDialog(getActivity());
                    byte[] bytes = BitmapUtil.bitmapToBytes(bitmap);
                    // Starts the upload chain with the wait dialog showing. The dialog is closed
                    // later by confirmPresetSnap's response, or by setSnapToList once the list
                    // reloads.
                    putPresetSnap(index, s, bytes);
                    showPresetAddDialog.dismiss();
                } else {
                    ToastUtils.showShort(R.string.fail);
                }
            }
        });
    }

    /**
     * Sends the cruise table with the given enable flag. Starting needs at least two entries in
     * cruiseDataList; with fewer, a tip is shown and nothing changes. Swipe-to-delete is switched
     * off while cruising, and the button text follows the new state.
     */
    private void startCruise(int enable) {
        try {
            if (enable == 1) {
                LogUtils.dTag("guo..", "startCruise:size=" + cruiseDataList.size());
                if (cruiseDataList.size() <= 1) {
                    getHelper().showMessage(R.string.cruise_preset_position_tip);
                    return;
                }
                cruiseEnable = 1;
                presetListAdapter.setSwipeEnable(false);
                ptzCruiseButton.setText(R.string.end_cruis);
            } else {
                cruiseEnable = 0;
                presetListAdapter.setSwipeEnable(true);
                ptzCruiseButton.setText(R.string.start_cruise);
            }
            // Byte 0 is the enable flag. From byte 4 comes one 4-byte entry per preset: preset
            // index, delay, enable flag and a fourth byte left at 0. 68 bytes hold 16 entries (4 +
            // 16 × 4). Example: presets 2 and 5 give 1,0,0,0, 2,5,1,0, 5,5,1,0, then zeros. A 17th
            // entry would index past the array and land in the catch below, after the UI state
            // already changed.
            byte[] ucPtzPresetCruise = new byte[68];
            ucPtzPresetCruise[0] = (byte) enable;
            for (int i = 0; i < cruiseDataList.size(); i++) {
                ucPtzPresetCruise[4 + i * 4] = (byte) (cruiseDataList.get(i).getUcPreset());
                // Every entry gets delay 5 and enable 1 here, whatever the device reported;
                // onSelect writes delay 3 instead.
                ucPtzPresetCruise[4 + i * 4 + 1] = (byte) 5;
                ucPtzPresetCruise[4 + i * 4 + 2] = (byte) 1;
                LogUtils.dTag("guo..CRUISE_GET_RESP", new Object[]{String.format("ucPreset=%s,delay=%s,enable=%s", ucPtzPresetCruise[4 + i * 4], ucPtzPresetCruise[4 + i * 4 + 1], ucPtzPresetCruise[4 + i * 4 + 2])});
            }
            device.advancedSettings.setPtzPresetCruise(ucPtzPresetCruise);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the adapter with this fragment as its swipe listener. Owners outside AP mode get the
     * add footer. Clicks on the footer reach the list's item listener from initView, which calls
     * addPreset. ptzPresetLv must already be bound by initView.
     */
    private void initPresetList() {
        if (device != null) {
            presetListAdapter = new PresetListAdapter(getActivity(), mDevUID, device.deviceInfo.owner);
            presetListAdapter.setOnSwipeListener(this);
            if (device != null && device.deviceInfo.owner == 1 && !UbiaUtil.isAPMode(getContext())) {
                addPresetFootView = getActivity().getLayoutInflater().inflate(R.layout.camera_list_foot, null);
                TextView addTv = (TextView) addPresetFootView.findViewById(R.id.add_tv);
                addTv.setText(R.string.add_preset_position);
                ptzPresetLv.addFooterView(addPresetFootView);
            }
            ptzPresetLv.setAdapter(presetListAdapter);

        }
    }

    /**
     * 1 while the device is cruising, 0 otherwise. Set from the device's cruise reply and by
     * startCruise, and checked before calling or reselecting a preset.
     */
    private int cruiseEnable;

    /**
     * Parses the device's cruise reply. Each valid preset that appears enabled in it gets its
     * position in cruiseDataList as cruise index. cruiseDataList is rebuilt in presetDataList
     * order, not device order.
     */
    public void setCruiseData(String cmdData) {
        PtzCruiseInfo cruiseInfo = new Gson().fromJson(cmdData, PtzCruiseInfo.class);
        cruiseRespList = cruiseInfo.getPtzCruisePresetInfo();
        // The device's enable flag decides whether swipe-to-delete is allowed, matching what
        // startCruise sets when the state is changed locally.
        cruiseEnable = cruiseInfo.getUcEnable();
        if (cruiseEnable == 0) {//have stop cruise
            presetListAdapter.setSwipeEnable(true);
        } else {
            presetListAdapter.setSwipeEnable(false);
        }
        cruiseDataList.clear();
        for (PtzPresetInfo.PtzPresetResp preset : presetDataList) {
            for (int i = 0; i < cruiseRespList.size(); i++) {
                PtzCruiseInfo.PtzCruisePresetInfo cruisePresetInfo = cruiseRespList.get(i);
                if (cruisePresetInfo.getUcPreset() == preset.getIndex() && cruisePresetInfo.getUcEnable() == 1) {
                    // Cruise indexes are handed out in presetDataList order. If the device lists
                    // presets 7 then 2 and presetDataList is [2, 7], preset 2 gets 0 and preset 7
                    // gets 1. Only the first enabled match for each preset counts.
                    preset.setCruiseIndex(cruiseDataList.size());
                    cruiseDataList.add(cruisePresetInfo);
                    break;
                }
            }
        }
        presetListAdapter.setData(presetDataList);

    }

    /**
     * Takes the device's preset slots as a JSON array and keeps those with isValid 1 in
     * presetDataList. It then shows or hides the add footer and asks for snapshots and the cruise
     * table; both replies are matched against the new presetDataList.
     */
    public void setPresetData(String cmdData) {
        LogUtils.dTag("preset....setPresetData", "json=" + cmdData);
        Type type = new TypeToken<List<PtzPresetInfo.PtzPresetResp>>() {
        }.getType();
        presetRespList = (List<PtzPresetInfo.PtzPresetResp>) new Gson().fromJson(cmdData, type);
        presetDataList.clear();
        // Pushes the emptied list first, so the adapter never shows entries from the previous
        // reply while the new one is being built.
        presetListAdapter.setData(presetDataList);
        for (PtzPresetInfo.PtzPresetResp returnCode : presetRespList) {
            if (returnCode.getIsValid() == 1)
                presetDataList.add(returnCode);
        }
        LogUtils.dTag("preset....setPresetData", "presetDataList=" + presetDataList.size());
        try {
            if (ptzPresetLv != null) {
                // 16 valid presets fill the table, so the add footer is removed; below that it is
                // put back if it is missing. Errors while changing the footer are printed and
                // ignored.
                if (presetDataList.size() >= 16) {//预置位满了
                    if (ptzPresetLv.getFooterViewsCount() > 0)
                        ptzPresetLv.removeFooterView(addPresetFootView);
                } else {
                    if (ptzPresetLv.getFooterViewsCount() == 0)
                        ptzPresetLv.addFooterView(addPresetFootView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Closes any wait dialog left from an add or delete, since this reply ends those chains.
        dismissWaitDialog(getActivity());
        presetListAdapter.setData(presetDataList);
        getPresetSnap();
        getCruiseList();
    }

    /**
     * Last server step of adding a preset: reports the uploaded snapshot's name, slot index,
     * bucket and provider. On code 0 it keeps the image and name for updatePresetToList and tells
     * the device to save the position in that slot with 0 and the name. The wait dialog closes on
     * any successful HTTP reply, whatever the code.
     */
    private void confirmPresetSnap(int index, String name, String bucket, String cloud_provider, byte[] uploadBytes) {
        PtzSnapUploadJson ptzSnapUploadJson = new PtzSnapUploadJson();
        PtzSnapUploadJson.ItemsBean ptzSnapJson = new PtzSnapUploadJson.ItemsBean();
        ptzSnapJson.setName(name);
        ptzSnapJson.setPtz_index(index);
        ptzSnapJson.setDevice_uid(mDevUID);
        ptzSnapJson.setBucket(bucket);
        ptzSnapJson.setCloud_provider(cloud_provider);
        List<PtzSnapUploadJson.ItemsBean> spzSnapsList = new ArrayList<>();
        spzSnapsList.add(ptzSnapJson);
        ptzSnapUploadJson.setItems(spzSnapsList);
        NewApiHttpClient.getInstance().confirmPresetSnap(getActivity(), ptzSnapUploadJson, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    dismissWaitDialog(getActivity());
                    String result = new String(responseBody);

                    LogUtils.dTag("guo..", "confirmPresetSnap response:" + result);
                    JSONObject jsonResp = new JSONObject(result);
                    int code = jsonResp.getInt("code");
                    if (code == 0) {
                        newPresetBitMap = BitmapUtil.byteToBitmap(uploadBytes);
                        newPresetName = name;
                        device.advancedSettings.setPtzPreset(index, 0, name);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                super.onSuccess(statusCode, headers, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    /**
     * Fetches one snapshot on an OkHttp worker thread. A status below 300 other than 203 is read
     * fully into memory, decoded and handed to setSnapToList for the preset whose index is
     * imgIndex. Any other status only logs the body, and network errors are only printed.
     */
    private void downloadSnap(String url, int imgIndex) {
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(url).get().build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Bitmap bitmap = null;
                if(response.code()!=203&&response.code()<300) {
                    InputStream input = response.body().byteStream();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Copies the stream in 2 KiB chunks. A 5,000-byte image takes reads of 2048,
                    // 2048 and 904 bytes before read returns -1.
                    byte[] buffer = new byte[2048];
                    int len = 0;
                    while ((len = input.read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                        baos.flush();
                    }
                    bitmap = BitmapUtil.byteToBitmap(baos.toByteArray());
                    setSnapToList(imgIndex, bitmap);
                }else {
                    LogUtils.dTag("guo..download", "fail");
                    LogUtils.dTag("guo..download", response.body().string());
                }
            }
        });
    }

    /**
     * When newPresetBitMap is set, merges the just-added preset without asking the device again.
     * Otherwise it reloads through getPresetList. Clearing newPresetBitMap afterwards makes the
     * next call reload.
     */
    public void updatePresetToList() {
        if (newPresetBitMap != null) {
            try {
                for (int i = 0; i < presetRespList.size(); i++) {
                    PtzPresetInfo.PtzPresetResp returnCode = presetRespList.get(i);
                    if (returnCode.getIsValid() == 0) {
                        // The first invalid slot becomes the new preset. Its index is set to its
                        // position i in presetRespList, not kept from the reply; with slots 0 and
                        // 1 valid, position 2 becomes preset 2.
                        returnCode.setIndex(i);
                        returnCode.setName(newPresetName);
                        returnCode.setBitmap(newPresetBitMap);
                        returnCode.setIsValid(1);
                        presetDataList.add(returnCode);
                        break;
                    }
                }
                // Keeps the list ascending by preset index, so a new entry can land between
                // existing ones. The subtraction cannot overflow at indices this small.
                Collections.sort(presetDataList, new Comparator<PtzPresetInfo.PtzPresetResp>() {
                    @Override
                    public int compare(PtzPresetInfo.PtzPresetResp o1, PtzPresetInfo.PtzPresetResp o2) {
                        return o1.getIndex() - o2.getIndex();
                    }
                });
                presetListAdapter.setData(presetDataList);
                // Here only a count of exactly 16 removes the footer; setPresetData uses 16 or
                // more.
                if (presetDataList.size() == 16) {
                    if (ptzPresetLv.getFooterViewsCount() > 0)
                        ptzPresetLv.removeFooterView(addPresetFootView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            newPresetBitMap = null;
            LogUtils.dTag("guo..", "delPresetSnap updatePresetToList  newPresetBitMap != null");
        } else {
            LogUtils.dTag("guo..", "delPresetSnap updatePresetToList");
            getPresetList();
        }
    }

    /**
     * Called from OkHttp's thread, so the update runs on the UI thread. It matches by preset
     * index, not list position, and each match refreshes the list and closes the wait dialog. If
     * the fragment is detached, getActivity() is null and the resulting exception is printed.
     */
    private void setSnapToList(int imgIndex, Bitmap bitmap) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (PtzPresetInfo.PtzPresetResp preset : presetDataList) {
                        if (preset.getIndex() == imgIndex) {
                            LogUtils.dTag("guo..", "setSnapToList:imgIndex=" + imgIndex + ".getIndex=" + preset.getIndex());
                            preset.setBitmap(bitmap);
                            LogUtils.dTag("guo..", "setSnapToList end");
                            presetListAdapter.notifyDataSetChanged();
                            dismissWaitDialog(getActivity());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PUTs the raw JPEG bytes to the upload URL given by putPresetSnap. Any HTTP response,
     * whatever its status, moves on to confirmPresetSnap with the same bytes. A network failure is
     * only printed, and the chain stops there.
     */
    private void uploadSnap(String url, String bucket, String cloudProvider, int imgIndex, String imgName, byte[] bytes) {
        LogUtils.dTag("guo..", "uploadSnap url:" + url);
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(url).put(RequestBody.Companion.create(bytes)).build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body as a string consumes and closes it before the next request
                // starts.
                LogUtils.dTag("guo..response", response.body().string());
                confirmPresetSnap(imgIndex, imgName, bucket, cloudProvider, bytes);

            }
        });
    }

    private void delCruise(int index) {
        byte[] ucPtzPresetCruise = new byte[68];
        ucPtzPresetCruise[0] = (byte) cruiseEnable;
        for (int i = 0; i < cruiseRespList.size(); i++) {
            LogUtils.dTag("guo..CRUISE_SET", String.format("getUcPreset=%s,index=%s", cruiseRespList.get(i).getUcPreset(), index));
            if (cruiseRespList.get(i).getUcPreset() == index) {
                ucPtzPresetCruise[4 + i * 4] = 0;
                ucPtzPresetCruise[4 + i * 4 + 1] = 0;
                ucPtzPresetCruise[4 + i * 4 + 2] = 0;
                device.advancedSettings.setPtzPresetCruise(ucPtzPresetCruise);
                LogUtils.dTag("guo..delCruise", new Object[]{String.format("index=%s,ucPreset=%s,delay=%s,enable=%s", i, ucPtzPresetCruise[4 + i * 4], ucPtzPresetCruise[4 + i * 4 + 1], ucPtzPresetCruise[4 + i * 4 + 2])});
            } else {
                ucPtzPresetCruise[4 + i * 4] = (byte) (cruiseRespList.get(i).getUcPreset());
                ucPtzPresetCruise[4 + i * 4 + 1] = (byte) cruiseRespList.get(i).getUcDelaySec();
                ucPtzPresetCruise[4 + i * 4 + 2] = (byte) cruiseRespList.get(i).getUcEnable();
            }


        }
    }

    /**
     * First step of deleting a preset. position indexes presetDataList, and the preset's own index
     * is what the server and the device receive. Server code 0 leads on to delPreset; any other
     * code or an HTTP failure leaves the device preset in place.
     */
    private void delPresetSnap(int index) {
        PtzSnapUploadJson ptzSnapUploadJson = new PtzSnapUploadJson();
        PtzSnapUploadJson.ItemsBean ptzSnapJson = new PtzSnapUploadJson.ItemsBean();
        ptzSnapJson.setPtz_index(presetDataList.get(index).getIndex());
        ptzSnapJson.setDevice_uid(mDevUID);
        List<PtzSnapUploadJson.ItemsBean> spzSnapsList = new ArrayList<>();
        spzSnapsList.add(ptzSnapJson);
        ptzSnapUploadJson.setItems(spzSnapsList);
        NewApiHttpClient.getInstance().delPresetSnap(getActivity(), ptzSnapUploadJson, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                int code = response.optInt("code");
                LogUtils.dTag("guo..", "delPresetSnap response:" + response.toString());
                if (code == 0) {
                    // presetDataList is read again by the same position when the response arrives,
                    // not when the request was made.
                    delPreset(presetDataList.get(index).getIndex());
                }
                super.onSuccess(statusCode, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * First server step of adding a preset: registers the name, slot index and device uid. On code
     * 0, the first ptz_snaps entry supplies the upload URL, bucket and cloud provider, which go to
     * uploadSnap together with the JPEG bytes.
     */
    private void putPresetSnap(int index, String name, byte[] bytes) {
        PtzSnapUploadJson ptzSnapUploadJson = new PtzSnapUploadJson();
        PtzSnapUploadJson.ItemsBean ptzSnapJson = new PtzSnapUploadJson.ItemsBean();
        ptzSnapJson.setName(name);
        ptzSnapJson.setPtz_index(index);
        ptzSnapJson.setDevice_uid(mDevUID);
        List<PtzSnapUploadJson.ItemsBean> spzSnapsList = new ArrayList<>();
        spzSnapsList.add(ptzSnapJson);
        ptzSnapUploadJson.setItems(spzSnapsList);
        NewApiHttpClient.getInstance().putPresetSnap(getActivity(), ptzSnapUploadJson, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                int code = response.optInt("code");
                LogUtils.dTag("guo..", "putPresetSnap response:" + response.toString());
                if (code == 0) {
                    PtzSnapUploadJson.Resp returnCode = new Gson().fromJson(response.toString(), PtzSnapUploadJson.Resp.class);
                    uploadSnap(returnCode.getData().getPtz_snaps().get(0).getSnap_url(), returnCode.getData().getPtz_snaps().get(0).getBucket(), returnCode.getData().getPtz_snaps().get(0).getCloud_provider(), index, name, bytes);
                }
                super.onSuccess(statusCode, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * Asks the server for this device's snapshot URLs and starts one download per entry, each
     * ending in setSnapToList. An empty list closes the wait dialog here, since no download will.
     * A reply Gson cannot parse is printed and leaves the dialog open.
     */
    private void getPresetSnap() {
        PtzSnapDownloadJson ptzSnapDownloadJson = new PtzSnapDownloadJson();
        ptzSnapDownloadJson.setDevice_uid(mDevUID);
        NewApiHttpClient.getInstance().getPresetSnap(getActivity(), ptzSnapDownloadJson, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                int code = response.optInt("code");
                LogUtils.dTag("guo..", "getPresetSnap response:" + response.toString());
                if (code == 0) {
                    PtzSnapDownloadJson.Resp returnCode = null;
                    try {
                        returnCode = new Gson().fromJson(response.toString(), PtzSnapDownloadJson.Resp.class);
                        List<PtzSnapDownloadJson.Resp.DataBean.PtzSnapsBean> ptz_snaps = returnCode.getData().getPtz_snaps();
                        if (ptz_snaps.size() > 0) {
                            for (PtzSnapDownloadJson.Resp.DataBean.PtzSnapsBean returnBean : ptz_snaps) {
                                downloadSnap(returnBean.getSnap_url(), returnBean.getPtz_index());
                            }
                        } else {
                            dismissWaitDialog(getActivity());
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                super.onSuccess(statusCode, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    private void getCruiseList() {
        device.advancedSettings.getPtzPresetCruise();
    }

    /**
     * Opening the list disables the zoom seek bar and sets the cruise button text from
     * cruiseEnable; closing it enables the bar again. Once shown, the cruise button stays visible.
     */
    private void showPresetList(boolean show) {
        if (show) {
            ptzPresetTitle.setText(R.string.preset_position);
            ptzCruiseButton.setVisibility(View.VISIBLE);
            scaleSeekBar.setEnabled(false);
            if (cruiseEnable == 1) {
                ptzCruiseButton.setText(R.string.end_cruis);
            } else {
                ptzCruiseButton.setText(R.string.start_cruise);
            }
            ptzPresetLl.setVisibility(View.VISIBLE);
        } else {
            scaleSeekBar.setEnabled(true);
            ptzPresetLl.setVisibility(View.GONE);
        }
    }

    /**
     * Devices whose preset_cruise is not 1 are never asked, so their list stays empty.
     */
    public void getPresetList() {
        if (device != null) {
            if (device.deviceInfo.preset_cruise == 1) {
                LogUtils.dTag("PtzFragment", "delPresetSnap..getPresetList,preset_cruise=" + device.deviceInfo.preset_cruise + ",device=" + device);
                device.advancedSettings.getPtzPreset();
            }
        }
    }

    /**
     * Lays out the controls from deviceInfo. Later checks override earlier ones: ptz 0 near the
     * end hides the preset buttons even when preset_cruise 1 showed them, and a joystick device
     * hides everything showJoy covers.
     */
    public void showPtz() {
        if (device == null) {
            return;
        }
        //镜头zoom控制
        if (device.deviceInfo.vrexttype == 3) {
            scaleSeekBarRl.setVisibility(View.VISIBLE);
            if (device.deviceInfo.ptz == 0) {//没有云台
                ptzLl.setVisibility(View.GONE);
                ptzPresetBtnLl.setVisibility(View.GONE);
                ptzSpeedRl.setVisibility(View.GONE);
            }
            if (device.deviceInfo.hide_times == 1) {//隐藏数字
                scaleSeekBar.hideThumbText(true);
            }
            if (scaleSeekBar != null && (device.deviceInfo.focus == 1 || device.deviceInfo.vrexttype == 3)) {
                if (device.deviceInfo.focus == 1) {
                    ptzZoomTv.setText(R.string.live_adjust_focus);
                }
                scaleSeekBarRl.setVisibility(View.VISIBLE);
                // A reported maximum of 0 is replaced by 120 and written back into deviceInfo. The
                // seek maximum is (max - 10) / 10 with focus, and a further / 5 for zoom only. For
                // 120 that gives 11 or 2.2. At full travel the release handlers compute 1 + 11 or
                // 1 + 5 × 2.2, both 12, sent as 120, the lens maximum.
                if (device.deviceInfo.usAfLensZoomMax >= 0) {
                    if (device.deviceInfo.usAfLensZoomMax == 0) {
                        device.deviceInfo.usAfLensZoomMax = 120;
                    }
                    if (device.deviceInfo.focus == 1) {//focus and zoom
                        scaleSeekBar.setMax((device.deviceInfo.usAfLensZoomMax - 10) / 10.0f);
                        liveViewActivity.landScaleSeekBar.setMax((device.deviceInfo.usAfLensZoomMax - 10) / 10.0f);
                    } else {//only zoom
                        scaleSeekBar.setMax((device.deviceInfo.usAfLensZoomMax - 10) / 10.0f / 5.0f);
                        scaleSeekBar.setJump();
                        liveViewActivity.landScaleSeekBar.setMax((device.deviceInfo.usAfLensZoomMax - 10) / 10.0f / 5.0f);
                        liveViewActivity.landScaleSeekBar.setJump();
                    }
                    // Portrait and landscape bars get the same range and tick count, so progress
                    // copied between them lands at the same point. The current lens zoom is then
                    // requested from the device.
                    scaleSeekBar.setTickCount(12);
                    liveViewActivity.landScaleSeekBar.setTickCount(12);
                    device.advancedSettings.getLensZoom();
                }
            }
        }
        // ptz 2 swaps the four-way pad for the horizontal-only layout.
        if (device.deviceInfo.ptz == 2) {
            ptzLl.setVisibility(View.GONE);
            ptzHLl.setVisibility(View.VISIBLE);
        }
        // Without preset_cruise, ptztype 4 or no_preset 1 still shows the button row but hides the
        // preset button. no_preset 1 also shows the watch button, overriding the ptztype 4 branch.
        if (device.deviceInfo.preset_cruise == 0) {
            if (device.deviceInfo.ptz > 0 && device.deviceInfo.ptztype == 4) {
                ptzPresetBtnLl.setVisibility(View.VISIBLE);
                watchBtn.setVisibility(View.INVISIBLE);
            }
            if (device.deviceInfo.no_preset == 1) {
                ptzPresetBtnLl.setVisibility(View.VISIBLE);
                watchBtn.setVisibility(View.VISIBLE);
            }
            presetBtn.setVisibility(View.INVISIBLE);

        } else {//preset and cruise
            ptzPresetBtnLl.setVisibility(View.VISIBLE);
        }
        //没有看护位，隐藏看护位按钮
        if (device.deviceInfo.deviceType == 16 || device.deviceInfo.deviceType == 4
                || device.deviceInfo.deviceType == 13
        ) {
            watchBtn.setVisibility(View.INVISIBLE);
        }
        // do not show reset btn
        if (device.deviceInfo.hide_times == 1) {
            resetBtn.setVisibility(View.INVISIBLE);
        }
        //转向锁
        if (device.deviceInfo.lock == 1) {
            // lock 1 shows the pan-tilt lock icon when ptz is 1. Otherwise a lock button replaces
            // the control row, with its icon and lockStatus taken from the device's lockStatus.
            if (device.deviceInfo.ptz == 1) {//show ptz lock icon
                lockPtzBtn.setVisibility(View.VISIBLE);
            } else {
                if (device.deviceInfo.lockStatus == 1) {
                    lockStatus = true;
                    lockBtn.setBackgroundResource(R.mipmap.lock_open_img);
                } else {
                    lockBtn.setBackgroundResource(R.mipmap.lock_close_img);
                }
                controlLl.setVisibility(View.GONE);
                lockBtn.setVisibility(View.VISIBLE);
            }
        }
        // Speed level 0 with any ptztype except 4 uses tap buttons: each click reaches onClick,
        // which sends one setPtz command. Other devices get hold buttons through
        // ptzOnTouchListener, a field that already exists because it is initialised together with
        // the fragment.
        if (device.deviceInfo.speedLevel == 0 && device.deviceInfo.ptztype != 4) {
            ptzUpBtn.setOnClickListener(this);
            ptzDownBtn.setOnClickListener(this);
            ptzLeftBtn.setOnClickListener(this);
            ptzHLeftBtn.setOnClickListener(this);
            ptzRightBtn.setOnClickListener(this);
            ptzHRightBtn.setOnClickListener(this);
            ptzUpBtn.setOnClickListener(this);
            rootView.findViewById(R.id.ptz_up_btn).setOnClickListener(this);
            rootView.findViewById(R.id.ptz_down_btn).setOnClickListener(this);
            rootView.findViewById(R.id.ptz_right_btn).setOnClickListener(this);
            rootView.findViewById(R.id.ptz_left_btn).setOnClickListener(this);
            rootView.findViewById(R.id.ptz_zoom_ll).setVisibility(View.VISIBLE);
        } else {
            if (device.deviceInfo.ptz > 0) {//show direction btn
                rootView.findViewById(R.id.ptz_level_rl).setVisibility(View.VISIBLE);
                ptzUpBtn.setOnTouchListener(ptzOnTouchListener);
                ptzDownBtn.setOnTouchListener(ptzOnTouchListener);
                ptzLeftBtn.setOnTouchListener(ptzOnTouchListener);
                ptzRightBtn.setOnTouchListener(ptzOnTouchListener);
                ptzHLeftBtn.setOnTouchListener(ptzOnTouchListener);
                ptzHRightBtn.setOnTouchListener(ptzOnTouchListener);
                rootView.findViewById(R.id.ptz_up_btn).setOnTouchListener(ptzOnTouchListener);
                rootView.findViewById(R.id.ptz_down_btn).setOnTouchListener(ptzOnTouchListener);
                rootView.findViewById(R.id.ptz_right_btn).setOnTouchListener(ptzOnTouchListener);
                rootView.findViewById(R.id.ptz_left_btn).setOnTouchListener(ptzOnTouchListener);
            }
            // In hold mode the zoom button row is hidden when the seek bar is showing for a
            // zoom-only lens. It stays visible when focus is 1 or the bar is hidden.
            if (scaleSeekBarRl.getVisibility() == View.VISIBLE && device.deviceInfo.focus != 1) {
                rootView.findViewById(R.id.ptz_zoom_ll).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.ptz_zoom_ll).setVisibility(View.VISIBLE);
            }
        }
        if (device.deviceInfo.ptz == 0) {//no ptz
            ptzPresetBtnLl.setVisibility(View.GONE);
        }
        if (device.deviceInfo.deviceType == 0x14) {//joystick device type
            showJoy();
        }

    }

    /**
     * Reads the uid argument and looks the device up. When the argument is missing or the lookup
     * throws, device stays null, and later steps that check device skip their work.
     */
    private void initDevice() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                mDevUID = arguments.getString("uid");
                device = DeviceManagerment.getDevice(mDevUID);
                deviceInfo = device.deviceInfo;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private long zoomLastTime;
    /**
     * Sends a lens zoom whose value is arg1, that is zoom × 10, on the looper of the thread that
     * built the fragment. Every sender in this class removes pending what-0 messages first, so
     * only the last value of a burst is sent.
     */
    public Handler zoomHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int zoom = msg.arg1;
            device.advancedSettings.setLensZoom(zoom);
            return false;
        }
    });

    /**
     * Shows the three speed choices in a popup. They route to onClick, which stores the level and
     * closes the popup. The option matching the current level gets the page background colour.
     */
    public void showLevelDialog() {
        View view = View.inflate(getActivity(), R.layout.dialog_ptz_level, null);
        ptzLevelPopWindow = new PopupWindow(view, (int) getResources().getDimension(R.dimen.x800), ViewGroup.LayoutParams.WRAP_CONTENT);
        ptzLevelPopWindow.setTouchable(true);
        ptzLevelPopWindow.setFocusable(true);
        ptzLevelPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        ptzLevelPopWindow.showAsDropDown(view, 100, 100);
        TextView ptzLowTv = (TextView) view.findViewById(R.id.ptz_low_tv);
        ptzLowTv.setOnClickListener(this);
        TextView ptzMediumTv = (TextView) view.findViewById(R.id.ptz_medium_tv);
        ptzMediumTv.setOnClickListener(this);
        TextView ptzHighTv = (TextView) view.findViewById(R.id.ptz_high_tv);
        ptzHighTv.setOnClickListener(this);
        TextView cancelBtn = (TextView) view.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzLevelPopWindow.dismiss();
            }
        });
        if (device.deviceInfo.speedLevel == 1) {
            ptzLowTv.setBackgroundColor(getResources().getColor(R.color.bg_gary_page));
        }
        if (device.deviceInfo.speedLevel == 2) {
            ptzMediumTv.setBackgroundColor(getResources().getColor(R.color.bg_gary_page));
        }
        if (device.deviceInfo.speedLevel == 3) {
            ptzHighTv.setBackgroundColor(getResources().getColor(R.color.bg_gary_page));
        }


    }

    /**
     * Needs the lock permission. The state is flipped before anything is sent. While isLockOpen is
     * false, a dialog asks for the password: its commit sends the flipped state with that
     * password, and its cancel flips the state back.
     */
    public void unLock(View view) {
        if (PermissionUtil.checkPermission(getActivity(), device.deviceInfo, PermissionUtil.permission_lock)) {
            lockStatus = !lockStatus;
            if (isLockOpen) {
                device.advancedSettings.openLock(lockStatus ? 1 : 0, lockPwd);
            } else {
                cn.sylato.widget.DialogUtil.getInstance().showLockPwdEditTipDialog(getActivity(), getString(R.string.setting_lock_pwd),
                        new cn.sylato.widget.DialogUtil.DialogCallback() {
                            @Override
                            public void cancel() {
                                lockStatus = !lockStatus;
                            }

                            @Override
                            public void commit(String edittext) {
                                lockPwd = edittext;
                                device.advancedSettings.openLock(lockStatus ? 1 : 0, lockPwd);
                            }

                            @Override
                            public void commit() {
                            }

                        });

            }

        }
    }

    /**
     * Binds views and attaches listeners. It reads device.deviceInfo, so initDevice must have
     * found the device. liveViewActivity is set part-way down, but it is only used inside
     * listeners, which run after this returns.
     */
    private void initView() {
        scaleSeekBar = rootView.findViewById(R.id.indicatorSeekBar);
        scaleSeekBarRl = rootView.findViewById(R.id.scalebar_rl);
        lockBtn = rootView.findViewById(R.id.lock_btn);
        lockPtzBtn = rootView.findViewById(R.id.ptz_lock_btn);
        ptzSpeedRl = rootView.findViewById(R.id.ptz_level_rl);
        ptzLl = rootView.findViewById(R.id.ptz_ll);
        ptzHLl = rootView.findViewById(R.id.ptz_h_ll);
        ptzPresetBtnLl = rootView.findViewById(R.id.ptz_preset_button_ll);
        ptzUpBtn = rootView.findViewById(R.id.ptz_up_btn);
        ptzDownBtn = rootView.findViewById(R.id.ptz_down_btn);
        ptzLeftBtn = rootView.findViewById(R.id.ptz_left_btn);
        ptzRightBtn = rootView.findViewById(R.id.ptz_right_btn);
        ptzHLeftBtn = rootView.findViewById(R.id.ptz_h_left_btn);
        ptzHRightBtn = rootView.findViewById(R.id.ptz_h_right_btn);
        ptzSpeedBtn = rootView.findViewById(R.id.ptz_level_img);
        ptzZoomTv = rootView.findViewById(R.id.ptz_zoom_tv);
        //云台控制
        controlLl = (LinearLayout) rootView.findViewById(R.id.control_rl);
        presetBtn = (TextView) rootView.findViewById(R.id.ptz_preset_button);
        presetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPresetList(true);
            }
        });
        // The focus calibration button exists only for focus 1 with ptz 1, so focusBtn can stay
        // null; the reset handler checks for that.
        if (device.deviceInfo.focus == 1 && device.deviceInfo.ptz == 1) {
            focusBtn = (TextView) rootView.findViewById(R.id.ptz_focus_button);
            focusBtn.setVisibility(View.VISIBLE);
            focusBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetBtn.setEnabled(false);
                    // Focus calibration and reset each disable the other button, start calibration
                    // 6 or 1 on the device, and show its progress in the live view. Without focus,
                    // reset just sends setPtzReset.
                    device.advancedSettings.setPtzLinkCalibration(6);
                    liveViewActivity.showCalibration(true, 6);
                    liveViewActivity.getCalibrationStatus();
                }
            });
        }
        watchBtn = (TextView) rootView.findViewById(R.id.ptz_watch_button);
        watchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a wait dialog before asking for the watch setting; showPresetWatchDialog
                // closes it once its own dialog opens.
                showWaitDialog(getActivity(), 4, false);
                if (device != null)
                    device.advancedSettings.getPtzPresetWatch();
            }
        });
        resetBtn = (TextView) rootView.findViewById(R.id.ptz_reset_button);
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (focusBtn != null)
                    focusBtn.setEnabled(false);
                if (deviceInfo.focus == 1) {//使用焦距校正
                    device.advancedSettings.setPtzLinkCalibration(1);
                    liveViewActivity.showCalibration(true, 1);
                    liveViewActivity.pauseLiveTime();
                    liveViewActivity.getCalibrationStatus();
                } else
                    device.advancedSettings.setPtzReset();
            }
        });

        ptzPresetLl = (LinearLayout) rootView.findViewById(R.id.ptz_preset_list_ll);
        ptzPresetLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // consume clicks so they do not reach views underneath
            }
        });
        ptzPresetTitle = (TextView) rootView.findViewById(R.id.ptz_preset_title);
        ptzCruiseButton = (TextView) rootView.findViewById(R.id.ptz_cruise_button);
        ptzCruiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.dTag("guo..startCruise", String.format("cruiseEnable=%s", cruiseEnable));
                // Toggles from cruiseEnable: 1 stops the cruise, any other value tries to start
                // it.
                if (cruiseEnable == 1) {
                    startCruise(0);
                } else {
                    startCruise(1);
                }
            }
        });
        ptzPresetLv = (ListView) rootView.findViewById(R.id.ptz_preset_lv);
        ptzPresetLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.dTag("guo..", "onItemClick position=" + position + ",presetRespList=" + presetRespList.size());
                // Any row click, footer included, calls addPreset, which picks the first free slot
                // no matter which position was clicked.
                addPreset();
            }

        });

        ptzPresetHideImg = (ImageView) rootView.findViewById(R.id.ptz_preset_hide);
        ptzPresetHideImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPresetList(false);
            }
        });
        liveViewActivity = (LiveView) getActivity();
        // While dragging, only the landscape bar is kept in step; nothing is sent to the device
        // until the finger lifts.
        scaleSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                float zoom = 1.0f + 5 * seekParams.progressFloat;//[1,6]
                if (device.deviceInfo.focus == 1)//[1,8]
                {
                    zoom = 1.0f + seekParams.progressFloat;
                }
                if (seekParams.fromUser) {
                    liveViewActivity.landScaleSeekBar.setProgress(seekParams.progressFloat);//seek滑块
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                // isSeekScale is raised for the whole drag; in zoom-only mode the release clears
                // it.
                device.isSeekScale = true;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                //round up
                float zoom = 1.0f + 5 * seekBar.getProgressFloat();
                // Snaps down to a 0.5 step: progress 0.54 gives zoom 3.7 with remainder 0.2, so
                // 3.5, sent as 35. With focus 1 the raw 1 + progress is used without snapping.
                float realZoom = zoom - zoom % 0.5f;
                if (device.deviceInfo.focus == 1)//[1,8]
                {
                    realZoom = 1.0f + seekBar.getProgressFloat();
                }
                try {
                    realZoom = realZoom * 10;//[10,80]
                    // Sent at once and, in zoom-only mode, sent again 2 seconds later through
                    // zoomHandler, replacing any pending resend.
                    device.advancedSettings.setLensZoom((int) realZoom);
                    if (device.deviceInfo.focus == 0)//mode zoom
                    {
                        if (zoomHandler.hasMessages(0)) {
                            zoomHandler.removeMessages(0);
                        }
                        Message message = new Message();
                        message.arg1 = (int) realZoom;
                        message.what = 0;
                        zoomHandler.sendMessageDelayed(message, 2000);
                        device.isSeekScale = false;
                        // Below progress 1.0, that is zoom under 6, the live image is recentred
                        // through the monitor.
                        if (seekBar.getProgressFloat() < 1.0)
                            liveViewActivity.monitor.moveCenter();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        focusZoomInBtn = (ImageView) rootView.findViewById(R.id.focus_zoomin_img);
        focusZoomInBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.dTag("guo..onTouch", "event.getAction() = " + event.getAction());
                switch (event.getAction()) {
                    // Pressing starts the monitor's continuous zoom, tied to the seek bar.
                    // Releasing stops it and sends the bar's resulting value as lens zoom 300 ms
                    // later.
                    case MotionEvent.ACTION_DOWN:
                        liveViewActivity.monitor.zoom(1, scaleSeekBar);
                        break;
                    case MotionEvent.ACTION_UP:
                        liveViewActivity.monitor.stopZoom();
                        float realZoom = 1.0f + 5 * scaleSeekBar.getProgressFloat();//seekbar [1,6]
                        if (device.deviceInfo.focus == 1)//seekbar [1,8]
                        {
                            realZoom = 1.0f + scaleSeekBar.getProgressFloat();
                        }
                        zoomHandler.removeMessages(0);
                        Message message = new Message();
                        message.arg1 = (int) (realZoom * 10);
                        message.what = 0;
                        zoomHandler.sendMessageDelayed(message, 300);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        focusZoomOutBtn = (ImageView) rootView.findViewById(R.id.focus_zoomout_img);
        focusZoomOutBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.dTag("guo..onTouch", "event.getAction() = " + event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Same as zoom-in with direction 0. The value sent on release comes from
                        // wherever the monitor left the seek bar.
                        liveViewActivity.monitor.zoom(0, scaleSeekBar);
                        break;
                    case MotionEvent.ACTION_UP:
                        liveViewActivity.monitor.stopZoom();
                        float realZoom = 1.0f + 5 * scaleSeekBar.getProgressFloat();//[1,6]
                        if (device.deviceInfo.focus == 1)//[1,8]
                        {
                            realZoom = 1.0f + scaleSeekBar.getProgressFloat();
                        }
                        zoomHandler.removeMessages(0);
                        Message message = new Message();
                        message.arg1 = (int) (realZoom * 10);
                        message.what = 0;
                        zoomHandler.sendMessageDelayed(message, 300);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        ptzZoomInBtn = (ImageView) rootView.findViewById(R.id.ptz_zoomin_img);
        ptzZoomInBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.dTag("guo..onTouch", "event.getAction() = " + event.getAction());

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Three modes: focus 1 drives the focus motor with setFocus 1 and 5.
                        // Zoom-only lenses (vrexttype 3) zoom the picture tied to the seek bar and
                        // raise isSeekScale. Other devices zoom the picture alone.
                        if (device.deviceInfo.focus == 1)//focus and zoom
                        {
                            device.advancedSettings.setFocus(1, 5);
                        } else if (device.deviceInfo.vrexttype == 3) {//vrexttype 3 no focus
                            device.isSeekScale = true;
                            liveViewActivity.monitor.zoom(1, scaleSeekBar);
                        } else {
                            liveViewActivity.monitor.zoom(1, null);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        liveViewActivity.monitor.stopZoom();
                        if (device.deviceInfo.vrexttype == 3 && device.deviceInfo.focus == 0) {
                            // Uses 1 + 5 × progress, as the seek handler does. The value is sent
                            // 300 ms later, replacing any pending send.
                            float realZoom = 1.0f + 5 * scaleSeekBar.getProgressFloat();
                            if (zoomHandler.hasMessages(0)) {
                                zoomHandler.removeMessages(0);
                            }
                            Message message = new Message();
                            message.arg1 = (int) (realZoom * 10);
                            message.what = 0;
                            zoomHandler.sendMessageDelayed(message, 300);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        ptzZoomOutBtn = (ImageView) rootView.findViewById(R.id.ptz_zoomout_img);
        ptzZoomOutBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.dTag("guo..onTouch", "event.getAction() = " + event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (device.deviceInfo.focus == 1)//focus and zoom
                        {
                            device.advancedSettings.setFocus(0, 5);
                        } else if (device.deviceInfo.vrexttype == 3) {//only zoom
                            liveViewActivity.monitor.zoom(0, scaleSeekBar);
                            device.isSeekScale = true;
                        } else {
                            liveViewActivity.monitor.zoom(0, null);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        liveViewActivity.monitor.stopZoom();
                        if (device.deviceInfo.vrexttype == 3 && device.deviceInfo.focus == 0) {
                            float realZoom = 1.0f + 5 * scaleSeekBar.getProgressFloat();
                            // Zooming out sends the value straight away, without going through
                            // zoomHandler's delay.
                            device.advancedSettings.setLensZoom((int) (realZoom * 10));
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }


    /**
     * Repeat period for held direction buttons; for ptztype 4 it is also the longest press still
     * counted as a tap.
     */
    int ptzInterval = 300;

    /**
     * what 0 sends a stop. 1, 2, 3 and 6 send that direction and queue themselves again after
     * ptzInterval, so a held button keeps resending until ACTION_UP clears the queue. Other values
     * are ignored.
     */
    public Handler ptzHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                device.advancedSettings.setPtzLevel(0, device.deviceInfo.speedLevel);
            } else if (msg.what == 1 || msg.what == 2 || msg.what == 3 || msg.what == 6) {
                int direction = msg.what;
                device.advancedSettings.setPtzLevel(direction, device.deviceInfo.speedLevel);
                ptzHandler.sendEmptyMessageDelayed(direction, ptzInterval);
            }

            return false;
        }
    });
    long ptzOnTouchStartTime;

    /**
     * Hold handling for the direction buttons. ACTION_DOWN queues the first repeat after
     * ptzInterval; ptztype 0, 1 and 3 also send the direction at once, while others wait those 300
     * ms. ACTION_UP or CANCEL clears every queued message and restores the icon before the stop
     * logic.
     */
    View.OnTouchListener ptzOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only queued repeats of direction 1 are removed on press; other queued
                    // messages stay until release.
                    ptzHandler.removeMessages(1);
                    ptzOnTouchStartTime = System.currentTimeMillis();
                    // Without pan-tilt permission the press changes nothing but is still consumed,
                    // because the method returns true.
                    if (PermissionUtil.checkPermission(getActivity(), device.deviceInfo, PermissionUtil.permission_ptz)) {
                        liveViewActivity.mViewPager.setNoScroll(true);
                        if (v.getId() == R.id.ptz_up_btn) {
                            LogUtils.dTag("guo ptz..", "ptz up,level=" + device.deviceInfo.speedLevel + ",direction=" + 1);
                            v.setBackgroundResource(R.mipmap.ptz_up_highlight);
                            ptzHandler.sendEmptyMessageDelayed(1, ptzInterval);
                            if (device.deviceInfo.ptztype == 0 || device.deviceInfo.ptztype == 1
                                    || device.deviceInfo.ptztype == 3)
                                device.advancedSettings.setPtzLevel(1, device.deviceInfo.speedLevel);
                        } else if (v.getId() == R.id.ptz_down_btn) {
                            v.setBackgroundResource(R.mipmap.ptz_down_highlight);
                            LogUtils.dTag("guo ptz..", "ptz down,level=" + device.deviceInfo.speedLevel + ",direction=" + 2);
                            ptzHandler.sendEmptyMessageDelayed(2, ptzInterval);
                            if (device.deviceInfo.ptztype == 0 || device.deviceInfo.ptztype == 1
                                    || device.deviceInfo.ptztype == 3)
                                device.advancedSettings.setPtzLevel(2, device.deviceInfo.speedLevel);
                        } else if (v.getId() == R.id.ptz_h_left_btn || v.getId() == R.id.ptz_left_btn) {
                            LogUtils.dTag("guo ptz..", "ptz left,level=" + device.deviceInfo.speedLevel + ",direction=" + 6);
                            if (device.deviceInfo.ptz == 2) {//hemisphere
                                v.setBackgroundResource(R.mipmap.ptz_h_left_s);
                            } else
                                v.setBackgroundResource(R.mipmap.ptz_left_highlight);
                            ptzHandler.sendEmptyMessageDelayed(6, ptzInterval);
                            if (device.deviceInfo.ptztype == 0 || device.deviceInfo.ptztype == 1
                                    || device.deviceInfo.ptztype == 3)
                                device.advancedSettings.setPtzLevel(6, device.deviceInfo.speedLevel);
                        } else if (v.getId() == R.id.ptz_h_right_btn || v.getId() == R.id.ptz_right_btn) {
                            LogUtils.dTag("guo ptz..", "ptz right,level=" + device.deviceInfo.speedLevel + ",direction=" + 3);
                            if (device.deviceInfo.ptz == 2) {//hemisphere
                                v.setBackgroundResource(R.mipmap.ptz_h_right_s);
                            } else
                                v.setBackgroundResource(R.mipmap.ptz_right_highlight);
                            ptzHandler.sendEmptyMessageDelayed(3, ptzInterval);
                            if (device.deviceInfo.ptztype == 0 || device.deviceInfo.ptztype == 1
                                    || device.deviceInfo.ptztype == 3)
                                device.advancedSettings.setPtzLevel(3, device.deviceInfo.speedLevel);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ptzHandler.removeCallbacksAndMessages(null);
                    liveViewActivity.mViewPager.setNoScroll(false);
                    if (v.getId() == R.id.ptz_up_btn) {
                        LogUtils.dTag("guo ptz..", "ptz up stop");
                        v.setBackgroundResource(R.mipmap.ptz_up);
                    } else if (v.getId() == R.id.ptz_down_btn) {
                        v.setBackgroundResource(R.mipmap.ptz_down);
                        LogUtils.dTag("guo ptz..", "ptz down stop");
                    } else if (v.getId() == R.id.ptz_h_left_btn || v.getId() == R.id.ptz_left_btn) {
                        LogUtils.dTag("guo ptz..", "ptz left stop");
                        if (device.deviceInfo.ptz == 2) {//hemisphere
                            v.setBackgroundResource(R.mipmap.ptz_h_left);
                        } else
                            v.setBackgroundResource(R.mipmap.ptz_left);

                    } else if (v.getId() == R.id.ptz_h_right_btn || v.getId() == R.id.ptz_right_btn) {
                        LogUtils.dTag("guo ptz..", "ptz right stop");
                        if (device.deviceInfo.ptz == 2) {//hemisphere
                            v.setBackgroundResource(R.mipmap.ptz_h_right);
                        } else
                            v.setBackgroundResource(R.mipmap.ptz_right);
                    }
                    // For a non-owner whose permission list lacks pan-tilt, release sends no stop
                    // and returns false.
                    if (device.deviceInfo.permissions != null && !device.deviceInfo.permissions.contains(PermissionUtil.permission_ptz) && deviceInfo.owner == 0) {
                        return false;
                    }
                    if (device.deviceInfo.ptztype != 4) {
                        // For ptztype other than 4, a press shorter than 1 s sends its stop 500 ms
                        // later through ptzHandler, and a longer one stops at once. Example: a 400
                        // ms press on ptztype 0 sends the direction at press, one repeat at 300
                        // ms, and the stop at 900 ms.
                        if (System.currentTimeMillis() - ptzOnTouchStartTime < 1000)
                            ptzHandler.sendEmptyMessageDelayed(0, 500);
                        else {
                            LogUtils.dTag("guo ptz..", "setPtzLevel stop");
                            device.advancedSettings.setPtzLevel(0, device.deviceInfo.speedLevel);
                        }
                    } else {
                        // For ptztype 4, a press shorter than ptzInterval is cleared before any
                        // repeat fires, so a single per-direction code from 41 to 44 is sent. A
                        // longer press ends with a stop. Example: a 150 ms tap on up sends only
                        // 41.
                        if (System.currentTimeMillis() - ptzOnTouchStartTime < ptzInterval) {
                            if (v.getId() == R.id.ptz_up_btn) {
                                device.advancedSettings.setPtzLevel(41, device.deviceInfo.speedLevel);
                            } else if (v.getId() == R.id.ptz_down_btn) {
                                device.advancedSettings.setPtzLevel(42, device.deviceInfo.speedLevel);
                            } else if (v.getId() == R.id.ptz_left_btn || v.getId() == R.id.ptz_h_left_btn) {
                                device.advancedSettings.setPtzLevel(44, device.deviceInfo.speedLevel);
                            } else if (v.getId() == R.id.ptz_right_btn || v.getId() == R.id.ptz_h_right_btn) {
                                device.advancedSettings.setPtzLevel(43, device.deviceInfo.speedLevel);
                            }
                        } else {
                            LogUtils.dTag("guo ptz..", "ptz stop");
                            device.advancedSettings.setPtzLevel(0, device.deviceInfo.speedLevel);
                        }

                    }
                    break;
            }
            return true;
        }
    };

    @Override
    public void onClick(View v) {
        // Tap-mode moves and speed choices both need the pan-tilt permission. A chosen speed is
        // stored in deviceInfo, where the hold handlers read it, and is sent with direction 0.
        if (PermissionUtil.checkPermission(getActivity(), device.deviceInfo, PermissionUtil.permission_ptz)) {
            if (v.getId() == R.id.ptz_up_btn) {
                device.advancedSettings.setPtz(1);
            } else if (v.getId() == R.id.ptz_down_btn) {
                device.advancedSettings.setPtz(2);
            } else if (v.getId() == R.id.ptz_h_left_btn || v.getId() == R.id.ptz_left_btn) {
                device.advancedSettings.setPtz(6);
            } else if (v.getId() == R.id.ptz_h_right_btn || v.getId() == R.id.ptz_right_btn) {
                device.advancedSettings.setPtz(3);
            } else if (v.getId() == R.id.ptz_conter) {
                // center button does nothing
            } else if (v.getId() == R.id.ptz_low_tv) {
                device.deviceInfo.speedLevel = 1;
                ptzLevelPopWindow.dismiss();
                device.advancedSettings.setPtzLevel(0, device.deviceInfo.speedLevel);
            } else if (v.getId() == R.id.ptz_medium_tv) {
                device.deviceInfo.speedLevel = 2;
                ptzLevelPopWindow.dismiss();
                device.advancedSettings.setPtzLevel(0, device.deviceInfo.speedLevel);
            } else if (v.getId() == R.id.ptz_high_tv) {
                device.deviceInfo.speedLevel = 3;
                ptzLevelPopWindow.dismiss();
                device.advancedSettings.setPtzLevel(0, device.deviceInfo.speedLevel);
            }
        }
    }

    @Override
    public void onDel(int position) {
        // Sends the cruise table with enable 0 first. The snapshot is then deleted on the server
        // and, on success, the preset on the device.
        startCruise(0);
        showWaitDialog(getActivity());
        delPresetSnap(position);
    }

    @Override
    public void onItemClick(int position, int action) {
        LogUtils.dTag("guo..", "onItemClick position=" + position + ",mode=" + action);
        // position indexes presetDataList; calling a preset is refused while cruiseEnable is 1.
        if (cruiseEnable == 1) {
            getHelper().showMessage(R.string.ptz_cruising);
        } else {
            LogUtils.dTag("guo..", String.format("CruiseIndex=%s,size=%s", presetDataList.get(position).getCruiseIndex(), cruiseDataList.size()));
            device.advancedSettings.callPtzPreset(presetDataList.get(position).getIndex());
        }
    }

    @Override
    public void onSelect(int position) {
        if (cruiseEnable == 1) {
            getHelper().showMessage(R.string.ptz_cruising);
        } else {
            // A preset not in the cruise is appended with delay 3. One already in it is removed
            // only when it is the last entry. With cruise [2, 5, 7], selecting 7 removes it, while
            // selecting 5 (cruise index 1, and 1 + 1 < 3) changes nothing.
            if (presetDataList.get(position).getCruiseIndex() == -1) {
                PtzCruiseInfo.PtzCruisePresetInfo presetInfo = new PtzCruiseInfo().new PtzCruisePresetInfo();
                presetInfo.setUcPreset(presetDataList.get(position).getIndex());
                presetInfo.setUcEnable(1);
                presetInfo.setUcDelaySec(3);
                cruiseDataList.add(presetInfo);
                presetDataList.get(position).setCruiseIndex(cruiseDataList.size() - 1);
            } else {
                if (presetDataList.get(position).getCruiseIndex() + 1 >= cruiseDataList.size()) {

                    presetDataList.get(position).setCruiseIndex(-1);
                    cruiseDataList.remove(cruiseDataList.size() - 1);
                }
            }
            LogUtils.dTag("guo..", "cruiseDataList size=" + cruiseDataList.size());
            presetListAdapter.setData(presetDataList);
            // The whole table is sent with byte 0 set to 0 and delay 3 per entry, in the same
            // layout startCruise builds.
            byte[] ucPtzPresetCruise = new byte[68];
            ucPtzPresetCruise[0] = 0;
            for (int i = 0; i < cruiseDataList.size(); i++) {
                ucPtzPresetCruise[4 + i * 4] = (byte) (cruiseDataList.get(i).getUcPreset());
                ucPtzPresetCruise[4 + i * 4 + 1] = 3;
                ucPtzPresetCruise[4 + i * 4 + 2] = 1;
                LogUtils.dTag("guo..CRUISE_GET_RESP", new Object[]{String.format("ucPreset=%s,delay=%s,enable=%s", ucPtzPresetCruise[4 + i * 4], ucPtzPresetCruise[4 + i * 4 + 1], ucPtzPresetCruise[4 + i * 4 + 2])});
            }
            device.advancedSettings.setPtzPresetCruise(ucPtzPresetCruise);
        }
    }

    public Device getDevice() {
        return device;
    }

    /**
     * Replaces device and deviceInfo only; mDevUID and the views laid out for the previous device
     * are kept.
     */
    public void setDevice(Device device) {
        this.device = device;
        deviceInfo = device.deviceInfo;
    }
}
