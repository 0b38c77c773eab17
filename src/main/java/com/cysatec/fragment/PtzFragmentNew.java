/*
 * Builds and runs the pan-tilt control panel beside a live camera view, turning button presses, a
 * joystick and a zoom seek bar into commands on device.advancedSettings. onCreateView inflates the
 * layout once, then initDevice, initView and showPtz choose the controls that the device's
 * DeviceInfo flags allow, and getPresetList asks the camera for its preset slots. Preset and
 * cruise data come in through setPresetData and setCruiseData, which fill presetDataList and
 * cruiseDataList for the swipe list. Adding a preset chains a server request, an HTTP upload and a
 * confirm call before the camera stores the slot. Held direction buttons repeat through
 * ptzHandler, and zoom factors are shared with other screens over RxBus.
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
import cn.sylato.activity.LiveViewNew;
import cn.sylato.base.BaseActivity;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.PtzCruiseInfo;
import cn.sylato.bean.PtzPresetInfo;
import cn.sylato.bean.json.PtzSnapDownloadJson;
import cn.sylato.bean.json.PtzSnapUploadJson;
import cn.sylato.mv.data.busevent.PlayerEventT23_3EYE_SetZoomFactor;
import cn.sylato.mv.data.busevent.PlayerEventT23_3EYE_SwitchCamera;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.util.BitmapUtil;
import cn.sylato.util.FileUtils;
import cn.sylato.util.PermissionUtil;
import cn.sylato.util.T233EYEHelper;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.NoScrollViewPager;
import cn.sylato.widget.PresetListAdapter;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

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

/**
 * Also acts as the click listener for direction and speed views and as the swipe listener of
 * PresetListAdapter, whose onDel, onItemClick and onSelect pass positions in presetDataList.
 */
public class PtzFragmentNew extends BaseFragment implements View.OnClickListener, PresetListAdapter.onSwipeListener {


    /**
     * Appends the instance's hex hash code, so log lines from two instances of this fragment can
     * be told apart.
     */
    private final String TAG = getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
    public TextView presetBtn;
    public TextView watchBtn;
    public TextView resetBtn;
    public TextView focusBtn;
    public RelativeLayout scaleSeekBarRl;
    public IndicatorSeekBar scaleSeekBar;
    public RelativeLayout ptzSpeedRl;
    public ImageView ptzUpBtn;
    public ImageView ptzDownBtn;
    public ImageView ptzLeftBtn;
    public ImageView ptzRightBtn;
    public ImageView ptzSpeedBtn;
    public TextView ptzZoomTv;
    public ImageView ptzZoomInBtn;
    public ImageView ptzZoomOutBtn;
    public ImageView lockBtn;
    public ImageView lockPtzBtn;
    public LinearLayout ptzLl;
    public LinearLayout ptzPresetBtnLl;
    /**
     * Host activity, cast from getActivity in initView; showPtz and the touch handlers reach its
     * seek bar, view pager, monitors and snapshots through it, so initView must run before them.
     */
    private LiveViewNew liveViewActivity;
    private long zoomLastTime;
    private int zoomInterval = 300;

    /**
     * Calibration progress, written from outside this class; the reset button's handler reads it
     * to choose between starting calibration, advancing it or doing nothing.
     */
    public int calibrationStep;
    /**
     * Hand-off from confirmPresetSnap to updatePresetToList: set once the server confirms a new
     * preset's image, cleared after it is merged into the list. While it is null,
     * updatePresetToList reloads the whole list from the device instead.
     */
    public Bitmap newPresetBitMap;
    public String newPresetName;
    private boolean isLockOpen = false;
    /**
     * Local copy of the lock state; unLock flips it before sending, and cancelling the password
     * dialog flips it back.
     */
    private boolean lockStatus;
    private String lockPwd;
    private TextView ptzPresetTitle;
    private LinearLayout ptzPresetLl;
    private PopupWindow ptzLevelPopWindow;
    private ListView ptzPresetLv;
    public NoScrollViewPager mViewPager;
    /**
     * Every preset slot the device reported, valid or not; addPreset and updatePresetToList search
     * it for a free slot.
     */
    private List<PtzPresetInfo.PtzPresetResp> presetRespList = new ArrayList<>();
    /**
     * Only the slots whose isValid is 1, in the order the adapter shows them; list positions from
     * the adapter index into this list, not into presetRespList.
     */
    private List<PtzPresetInfo.PtzPresetResp> presetDataList = new ArrayList<>();
    /**
     * Presets chosen for the cruise, in cruise order; each preset's cruiseIndex is its position
     * here, or -1 when it is not part of the cruise.
     */
    private List<PtzCruiseInfo.PtzCruisePresetInfo> cruiseDataList = new ArrayList<>();
    /**
     * Cruise entries as the device last reported them, with their own delay and enable values,
     * which delCruise copies back.
     */
    private List<PtzCruiseInfo.PtzCruisePresetInfo> cruiseRespList = new ArrayList<>();
    private PresetListAdapter presetListAdapter;
    private TextView ptzCruiseButton;
    /**
     * 1 while the camera is cruising; it blocks preset calls and cruise edits and turns off
     * swiping in the list.
     */
    private int cruiseEnable;
    private DeviceInfo deviceInfo;
    private int focusValue = 10;
    /**
     * Kept so that a second request while the dialog is open is ignored.
     */
    private Dialog showPresetWatchDialog;
    private Dialog showPresetAddDialog;
    /**
     * The add-preset footer row; initPresetList inflates it only for owners outside AP mode, so it
     * stays null otherwise.
     */
    private View addPresetFootView;
    /**
     * Zoom factor from the last seek-bar release or RxBus event, compared with the camera-switch
     * rate to detect when that rate is crossed.
     */
    private float lastScaleFactor;
    private CompositeDisposable mCompositeDisposable;

    private ImageView ptzPresetHideImg;

    private View rootView;
    private Device device;
    private String mDevUID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cached root is reused when the view is created again; it must first be detached from
        // its old parent, because Android throws IllegalStateException when a view that still has
        // a parent is added to another.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // First creation only, and in this order: showPtz reads views and liveViewActivity
            // that initView sets, and initPresetList needs the ptzPresetLv that initView finds.
            rootView = inflater.inflate(R.layout.view_ptz_new, null);
            LogUtils.dTag("jdoe..", "ptzFragment ..onCreateView.");
            initDevice();
            initView();
            showPtz();
            initPresetList();
            // Only sends the request; presetDataList stays empty until setPresetData is called
            // with the device's reply.
            getPresetList();
        }
        return rootView;
    }

    /**
     * Hides the button pad, speed row, preset buttons and zoom row and shows the joystick instead;
     * showPtz uses it for deviceType 20.
     */
    private void showJoy() {
        ptzPresetBtnLl.setVisibility(View.GONE);
        ptzLl.setVisibility(View.GONE);
        ptzSpeedRl.setVisibility(View.GONE);
        rootView.findViewById(R.id.ptz_zoom_ll).setVisibility(View.GONE);
        JoystickView joystickView = rootView.findViewById(R.id.joystickView);
        joystickView.setVisibility(View.VISIBLE);
        // Each joystick move becomes a motor command carrying speed, angle and the running seq
        // counter.
        joystickView.setOnMoveListener(new JoystickView.OnMoveListener() {
            @Override
            public void onMove(int angle, int strength) {
                // Strength is bucketed into speeds: 1 to 20 gives 20, 21 to 40 gives 40, 41 to 60
                // gives 60, 61 to 80 gives 80, above 80 gives 100, and 0 gives 0. For example, a
                // strength of 55 fails the first two tests, passes the third and sends speed 60.
                int speed = 20;
                if (strength > 0 && strength <= 20) {
                    speed = 20;
                } else if (strength > 20 && strength <= 40) {
                    speed = 40;
                } else if (strength > 40 && strength <= 60) {
                    speed = 60;
                } else if (strength > 60) {
                    if (strength <= 80) {
                        speed = 80;
                    } else {
                        if (strength == 0) {
                            speed = 0;
                        } else {
                            speed = 100;
                        }
                    }
                } else {
                    if (strength == 0) {
                        speed = 0;
                    } else {
                        speed = 100;
                    }
                }
                // The first onMove after a release has seq 0 and is not sent; each later move is
                // sent with the next value, so the device sees 1, 2, 3 and so on.
                if (seq > 0) {
                    device.advancedSettings.setMotorControl(speed, angle, seq);
                }
                seq++;
            }

            @Override
            public void onUp() {
                // Release sends speed 0 with angle 361 and the current seq, then resets seq so the
                // next drag's first move is again skipped.
                device.advancedSettings.setMotorControl(0, 361, seq);
                mViewPager.setNoScroll(false);
                seq = 0;
            }

            @Override
            public void onDown() {
                // The view pager is locked while a finger is on the joystick, so dragging does not
                // swipe pages; onUp unlocks it.
                mViewPager.setNoScroll(true);
            }
        });

    }

    /**
     * Sequence counter shared by onMove and onUp of the joystick listener.
     */
    short seq = 0;

    /**
     * Runs after the server has removed the preset's image: closes the wait dialog and sends
     * setPtzPreset with flag 1 and an empty name for the slot, unlike confirmPresetSnap, which
     * saves a slot with flag 0 and a name.
     */
    private void delPreset(int index) {
        dismissWaitDialog(getActivity());
        device.advancedSettings.setPtzPreset(index, 1, "");
    }

    /**
     * Passes each message's arg1 to setLensZoom; returning false lets the Handler's own
     * handleMessage run afterwards as well.
     */
    public Handler zoomHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            int value = message.arg1;
            device.advancedSettings.setLensZoom(value);
            return false;
        }
    });

    /**
     * Picks the slot for a new preset: slot 0 when the device reported no slots, otherwise the
     * index of the first slot whose isValid is 0. When every reported slot is in use, no dialog
     * opens.
     */
    private void addPreset() {
        if (presetRespList.size() == 0) {
            showPresetDialog(0);
        } else {
            for (PtzPresetInfo.PtzPresetResp presetResp : presetRespList) {
                if (presetResp.getIsValid() == 0) {
                    LogUtils.dTag("jdoe..", "addPreset.." + presetResp.getIndex());
                    showPresetDialog(presetResp.getIndex());
                    break;
                }
            }
        }
    }

    /**
     * Re-encodes bitmap as JPEG and stores the bytes in DeviceDB under fileName; for any type
     * other than -1 it also writes them under DCIM/UBox/. Returns the external path that was
     * written, or an empty string when only the database was written, bitmap was null or an
     * exception was printed first.
     */
    private String savePresetImg(String fileName, Bitmap bitmap, int type) {
        String realSavedPath = "";
        if (bitmap != null) {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // Target size in KB: 200 by default, or half of the first encoding when that is
                // over 1 MB. For example, a first encoding of 3,145,728 bytes is 3072 KB, so
                // maxSize becomes 1536 and the loop aims at or below 1,572,864 bytes.
                int maxSize = 200;
                if (stream.toByteArray().length > 1024 * 1024) {
                    maxSize = stream.toByteArray().length / 1024 / 2;
                }
                // Each pass re-encodes at the current quality and then lowers it by 10, so the
                // qualities tried are 100, 90, 80 and so on until the output fits; the first pass
                // repeats quality 100.
                int option = 100;
                while (stream.toByteArray().length > 1024 * maxSize) {
                    stream.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, option, stream);
                    option -= 10;
                }

                byte[] bytes = stream.toByteArray();
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The database copy is written for every type; showPresetWatchDialog reads its
                // cached image back from here under the same name.
                DeviceDB db = new DeviceDB(getActivity());
                db.addSnapshot(fileName, bytes);
                if (type != -1) {
                    // From Android 11 (VERSION_CODES.R) the bytes go through MediaStore into DCIM;
                    // older versions write the file directly. Both branches report a path under
                    // DCIM/UBox/.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        BitmapUtil.saveFileByMediaStore(getActivity(), fileName, Environment.DIRECTORY_DCIM, bytes);
                        realSavedPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/UBox/" + fileName;
                    } else {
                        String deviceSnapshotYearDirPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/UBox/";
                        FileUtils.createFile(getActivity(), deviceSnapshotYearDirPath, fileName,
                                bytes, bytes.length);
                        realSavedPath = deviceSnapshotYearDirPath + fileName;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return realSavedPath;
    }

    /**
     * Shows the watch-position dialog if it is not already open, preloaded with the image cached
     * under watch_ followed by the uid, or with no image when nothing is cached.
     */
    public void showPresetWatchDialog(int index) {
        if (showPresetWatchDialog != null && showPresetWatchDialog.isShowing()) {
            return;
        }
        String fileName = String.format("watch_%s", device.getUid());
        DeviceDB db = new DeviceDB(getActivity());
        byte[] bytes = db.getSnapShot(fileName);
        Bitmap fBitmap = null;
        if (bytes != null) {
            fBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        showPresetWatchDialog = DialogUtil.getInstance().showPresetWatchDialog(getActivity(), index,
                fBitmap, new DialogUtil.PresetWatchCallback() {
                    // Captures the current frame as the new watch image, joined with the second
                    // sensor's frame on two-camera devices. It is cached in the database only
                    // (type -1), and the camera is told to use its current position as the watch
                    // position.
                    @Override
                    public void setting(ImageView img) {
                        try {
                            Bitmap bitmap = liveViewActivity.getSnapshot();
                            if (device != null && device.deviceInfo != null && DeviceUtil.is2CameraSendSor(device.deviceInfo)) {
                                Bitmap bitmap2 = liveViewActivity.getSnapshot2();
                                if (bitmap2 != null) {
                                    bitmap = BitmapUtil.joinBitmaps(bitmap, bitmap2);
                                }
                            }
                            img.setImageBitmap(bitmap);
                            savePresetImg(fileName, bitmap, -1);
                            device.advancedSettings.setPtzPresetCurrWatch();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Enabling sends setPtzPresetWatch(1, 30) and cancel sends (0, 0); both then
                    // close the dialog.
                    @Override
                    public void enable() {
                        device.advancedSettings.setPtzPresetWatch(1, 30);
                        showPresetWatchDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        device.advancedSettings.setPtzPresetWatch(0, 0);
                        showPresetWatchDialog.dismiss();
                    }
                });
    }

    /**
     * Opens the add-preset dialog with a snapshot of the live view. That same frame, joined with
     * the second sensor's on two-camera devices, is the one uploaded when a name is committed.
     */
    private void showPresetDialog(final int index) {
        ((BaseActivity) getActivity()).onDismissDialog();
        Bitmap bitmap = liveViewActivity.getSnapshot();
        if (device != null && device.deviceInfo != null && DeviceUtil.is2CameraSendSor(device.deviceInfo)) {
            Bitmap bitmap2 = liveViewActivity.getSnapshot2();
            if (bitmap2 != null) {
                bitmap = BitmapUtil.joinBitmaps(bitmap, bitmap2);
            }
        }
        // Final so the commit callback uploads the frame that was shown, not a later one.
        final Bitmap fBitmap = bitmap;
        showPresetAddDialog = DialogUtil.getInstance().showPresetAddDialog(getActivity(), bitmap, new DialogUtil.PresetAddCallback() {
            @Override
            public void commit(String name) {
                // Starts the add chain: putPresetSnap gets an upload target, uploadSnap sends the
                // bytes, and confirmPresetSnap registers them and then has the camera save the
                // slot. The wait dialog opened here closes in confirmPresetSnap's success handler.
                showWaitDialog(getActivity());
                byte[] bytes = BitmapUtil.bitmapToBytes(fBitmap);
                putPresetSnap(index, name, bytes);
                showPresetAddDialog.dismiss();
            }
        });
    }

    /**
     * Starts or stops the cruise. Starting needs at least two selected presets; with one or none a
     * hint is shown and nothing is sent. The button text and swipe state change before the command
     * goes out, and each entry is sent with delay 5 and enable 1.
     */
    private void startCruise(int enable) {
        try {
            if (enable == 1) {
                LogUtils.dTag("jdoe..", "startCruise:size=" + cruiseDataList.size());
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
            // byte 0 holds the enable flag; from byte 4 on each preset takes 4 bytes: preset, delay, enable
            byte[] cruiseParam = new byte[68];
            // The buffer is a 4-byte header plus 16 entries of 4 bytes, 4 + 16 × 4 = 68. Entry i
            // starts at 4 + i × 4, so the third preset (i = 2) fills bytes 12, 13 and 14, and the
            // fourth byte of each entry stays 0.
            cruiseParam[0] = (byte) enable;
            for (int i = 0; i < cruiseDataList.size(); i++) {
                cruiseParam[4 + i * 4] = (byte) cruiseDataList.get(i).getUcPreset();
                cruiseParam[5 + i * 4] = (byte) 5;
                cruiseParam[6 + i * 4] = (byte) 1;
                LogUtils.dTag("jdoe..CRUISE_GET_RESP", String.format("ucPreset=%s,delay=%s,enable=%s", cruiseParam[4 + i * 4],
                        cruiseParam[5 + i * 4], cruiseParam[6 + i * 4]));
            }
            device.advancedSettings.setPtzPresetCruise(cruiseParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the adapter with the uid and the owner flag, plus the add footer for owners outside
     * AP mode; with no device, nothing is set up.
     */
    private void initPresetList() {
        if (device != null) {
            presetListAdapter = new PresetListAdapter(getActivity(), mDevUID, device.deviceInfo.owner);
            presetListAdapter.setOnSwipeListener(this);
            if (device != null && device.deviceInfo.owner == 1) {
                if (!UbiaUtil.isAPMode(getContext())) {
                    // The footer is added before setAdapter, the order that older ListView
                    // versions need for footer views.
                    addPresetFootView = getActivity().getLayoutInflater().
                            inflate(R.layout.camera_list_foot, null);
                    TextView addTv = addPresetFootView.findViewById(R.id.add_tv);
                    addTv.setText(R.string.add_preset_position);
                    ptzPresetLv.addFooterView(addPresetFootView);
                }
            }
            ptzPresetLv.setAdapter(presetListAdapter);
        }
    }

    /**
     * Applies the device cruise state. Each valid preset is matched to its first enabled cruise
     * entry, and cruiseIndex stores that entry's position in cruiseDataList. Presets with no
     * match keep their old cruiseIndex.
     */
    public void setCruiseData(String json) {
        PtzCruiseInfo cruiseInfo = new Gson().fromJson(json, PtzCruiseInfo.class);
        cruiseRespList = cruiseInfo.getPtzCruisePresetInfo();
        // Swipe actions are turned off whenever the device reports a non-zero ucEnable, so presets
        // cannot be swiped while a cruise runs.
        cruiseEnable = cruiseInfo.getUcEnable();
        if (cruiseEnable == 0) {
            presetListAdapter.setSwipeEnable(true);
        } else {
            presetListAdapter.setSwipeEnable(false);
        }
        // Rebuilt in presetDataList order, not in the device's cruise order. Example: presets 2, 5
        // and 7 with enabled cruise entries for 7 and 2 give cruiseDataList [2, 7], cruiseIndex 0
        // for preset 2 and 1 for preset 7, and preset 5 is untouched.
        cruiseDataList.clear();
        for (PtzPresetInfo.PtzPresetResp p : presetDataList) {
            for (int y = 0; y < cruiseRespList.size(); y++) {
                PtzCruiseInfo.PtzCruisePresetInfo presetInfo = cruiseRespList.get(y);
                if (presetInfo.getUcPreset() == p.getIndex()) {
                    if (presetInfo.getUcEnable() == 1) {
                        p.setCruiseIndex(cruiseDataList.size());
                        cruiseDataList.add(presetInfo);
                        break;
                    }
                }
            }
        }
        presetListAdapter.setData(presetDataList);

    }

    /**
     * Replaces both preset lists from the device's JSON array: presetRespList keeps every slot,
     * presetDataList only the valid ones. The adapter is first given the emptied list, then the
     * refilled one.
     */
    public void setPresetData(String json) {
        LogUtils.dTag("jdoe..setPresetData", "json=" + json);
        Type listType = new TypeToken<List<PtzPresetInfo.PtzPresetResp>>() {
        }.getType();
        presetRespList = new Gson().fromJson(json, listType);
        presetDataList.clear();
        presetListAdapter.setData(presetDataList);
        for (PtzPresetInfo.PtzPresetResp p : presetRespList) {
            if (p.getIsValid() == 1) {
                presetDataList.add(p);
            }
        }

        // The add footer shows only while fewer than 16 presets exist; the footer-count checks
        // keep it from being added twice or removed when it is absent.
        try {
            if (ptzPresetLv != null) {
                if (presetDataList.size() >= 16) {
                    if (ptzPresetLv.getFooterViewsCount() > 0) {
                        ptzPresetLv.removeFooterView(addPresetFootView);
                    }
                } else {
                    if (ptzPresetLv.getFooterViewsCount() == 0) {
                        ptzPresetLv.addFooterView(addPresetFootView);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        presetListAdapter.setData(presetDataList);
        // Images and cruise state are requested after presetDataList is rebuilt, because
        // setSnapToList and setCruiseData both look presets up in it.
        getPresetSnap();
        getCruiseList();
    }

    /**
     * Last server step of adding a preset: registers the uploaded object, with the bucket and
     * cloud provider from putPresetSnap, against this device and slot. On code 0 the bitmap and
     * name are kept for updatePresetToList, and the camera is told to save slot index under name.
     */
    private void confirmPresetSnap(int index, String name, String path, String cloudProvider, byte[] bytes) {
        PtzSnapUploadJson uploadJson = new PtzSnapUploadJson();
        PtzSnapUploadJson.ItemsBean bean = new PtzSnapUploadJson.ItemsBean();
        bean.setName(name);
        bean.setPtz_index(index);
        bean.setDevice_uid(mDevUID);
        bean.setBucket(path);
        bean.setCloud_provider(cloudProvider);
        List<PtzSnapUploadJson.ItemsBean> beanList = new ArrayList<>();
        beanList.add(bean);
        uploadJson.setItems(beanList);
        NewApiHttpClient.getInstance().confirmPresetSnap(getActivity(), uploadJson, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The wait dialog closes on any successful HTTP response, even when code is
                    // not 0.
                    dismissWaitDialog(getActivity());
                    LogUtils.dTag("jdoe..", "confirmPresetSnap response:" + new String(responseBody));
                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        newPresetBitMap = BitmapUtil.byteToBitmap(bytes);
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
     * Fetches one preset image on an OkHttp worker thread. Status 203 or any status of 300 and up
     * is logged as a failure; otherwise the body is read in 2048-byte chunks, decoded and passed
     * to setSnapToList, which switches to the UI thread.
     */
    private void downloadSnap(String url, int index) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        Call call = client.newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 203 || response.code() >= 300) {
                    LogUtils.dTag("jdoe..download", "fail");
                    LogUtils.dTag("jdoe..download", response.body().string());
                } else {
                    InputStream is = response.body().byteStream();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[2048];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                        baos.flush();
                    }
                    Bitmap bitmap = BitmapUtil.byteToBitmap(baos.toByteArray());
                    setSnapToList(index, bitmap);
                }
            }
        });
    }

    /**
     * When confirmPresetSnap has set newPresetBitMap, merges the new preset into the list without
     * asking the device again; otherwise it falls back to getPresetList.
     */
    public void updatePresetToList() {
        if (newPresetBitMap != null) {
            try {
                for (int i = 0; i < presetRespList.size(); i++) {
                    PtzPresetInfo.PtzPresetResp p = presetRespList.get(i);
                    // Takes the first free slot, as addPreset does, and sets its index to its
                    // position in presetRespList; for example, a free entry at position 4 becomes
                    // preset 4.
                    if (p.getIsValid() == 0) {
                        p.setIndex(i);
                        p.setName(newPresetName);
                        p.setBitmap(newPresetBitMap);
                        p.setIsValid(1);
                        presetDataList.add(p);
                        break;
                    }
                }
                // Sorting by index keeps the list in slot order; presets 1 and 3 with a new 2
                // appended become 1, 2, 3.
                Collections.sort(presetDataList, new Comparator<PtzPresetInfo.PtzPresetResp>() {
                    @Override
                    public int compare(PtzPresetInfo.PtzPresetResp o1, PtzPresetInfo.PtzPresetResp o2) {
                        return o1.getIndex() - o2.getIndex();
                    }
                });
                presetListAdapter.setData(presetDataList);
                // Reaching exactly 16 presets removes the add footer, the same limit setPresetData
                // applies.
                if (presetDataList.size() == 16) {
                    if (ptzPresetLv.getFooterViewsCount() > 0) {
                        ptzPresetLv.removeFooterView(addPresetFootView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared, so a later call without a new confirm reloads from the device.
            newPresetBitMap = null;
        } else {
            getPresetList();
        }

    }

    /**
     * Runs its work on the UI thread because downloadSnap calls it from OkHttp's callback thread.
     * Each preset with a matching index gets the bitmap, the adapter is refreshed and the wait
     * dialog is closed; with no match, nothing changes.
     */
    private void setSnapToList(int index, Bitmap bitmap) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (PtzPresetInfo.PtzPresetResp p : presetDataList) {
                        if (p.getIndex() == index) {
                            LogUtils.dTag("jdoe..", "setSnapToList:imgIndex=" + index + ".getIndex=" + p.getIndex());
                            p.setBitmap(bitmap);
                            LogUtils.dTag("jdoe..", "setSnapToList end");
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
     * Second step of adding a preset: PUTs the raw JPEG bytes to the URL the server returned.
     * confirmPresetSnap runs on any HTTP response, whatever its status; a connection failure only
     * prints the stack trace, and the chain ends there.
     */
    private void uploadSnap(String url, String bucket, String cloudProvider, int index, String name, byte[] bytes) {
        LogUtils.dTag("jdoe..", "uploadSnap url:" + url);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).
                put(RequestBody.Companion.create(bytes)).build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtils.dTag("jdoe..response", response.body().string());
                confirmPresetSnap(index, name, bucket, cloudProvider, bytes);

            }
        });
    }

    /**
     * Builds a cruise buffer from the device's own entries, keeping their delay and enable values,
     * with the entry for preset index set to zeros; byte 0 repeats the current cruiseEnable. The
     * command is sent from inside the loop when the matching entry is reached.
     */
    private void delCruise(int index) {
        byte[] cruiseParam = new byte[68];
        cruiseParam[0] = (byte) cruiseEnable;
        for (int i = 0; i < cruiseRespList.size(); i++) {
            LogUtils.dTag("jdoe..CRUISE_SET", String.format("getUcPreset=%s,index=%s", cruiseRespList.get(i).getUcPreset(), index));
            if (cruiseRespList.get(i).getUcPreset() == index) {
                cruiseParam[4 + i * 4] = 0;
                cruiseParam[5 + i * 4] = 0;
                cruiseParam[6 + i * 4] = 0;
                device.advancedSettings.setPtzPresetCruise(cruiseParam);
                LogUtils.dTag("jdoe..delCruise", String.format("index=%s,ucPreset=%s,delay=%s,enable=%s", i, cruiseParam[4 + i * 4],
                        cruiseParam[5 + i * 4], cruiseParam[6 + i * 4]));
            } else {
                cruiseParam[4 + i * 4] = (byte) cruiseRespList.get(i).getUcPreset();
                cruiseParam[5 + i * 4] = (byte) cruiseRespList.get(i).getUcDelaySec();
                cruiseParam[6 + i * 4] = (byte) cruiseRespList.get(i).getUcEnable();
            }
        }
    }

    /**
     * First step of deleting: index is a position in presetDataList and is turned into the
     * preset's slot index for the server. When the server answers code 0, delPreset clears that
     * slot on the camera.
     */
    private void delPresetSnap(int index) {
        PtzSnapUploadJson uploadJson = new PtzSnapUploadJson();
        PtzSnapUploadJson.ItemsBean bean = new PtzSnapUploadJson.ItemsBean();
        bean.setPtz_index(presetDataList.get(index).getIndex());
        bean.setDevice_uid(mDevUID);
        List<PtzSnapUploadJson.ItemsBean> beanList = new ArrayList<>();
        beanList.add(bean);
        uploadJson.setItems(beanList);
        NewApiHttpClient.getInstance().delPresetSnap(getActivity(), uploadJson, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                int code = response.optInt("code");
                LogUtils.dTag("jdoe..", "delPresetSnap response:" + response.toString());
                if (code == 0) {
                    // presetDataList is read again when the answer arrives, so position index has
                    // to name the same preset at that time.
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
     * Asks the server where to upload the image for slot index; on code 0 the first ptz_snaps
     * entry supplies the upload URL, bucket and cloud provider passed to uploadSnap along with the
     * name and bytes.
     */
    private void putPresetSnap(int index, String name, byte[] bytes) {
        PtzSnapUploadJson uploadJson = new PtzSnapUploadJson();
        PtzSnapUploadJson.ItemsBean bean = new PtzSnapUploadJson.ItemsBean();
        bean.setName(name);
        bean.setPtz_index(index);
        bean.setDevice_uid(mDevUID);
        List<PtzSnapUploadJson.ItemsBean> beanList = new ArrayList<>();
        beanList.add(bean);
        uploadJson.setItems(beanList);
        NewApiHttpClient.getInstance().putPresetSnap(getActivity(), uploadJson, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                int code = response.optInt("code");
                LogUtils.dTag("jdoe..", "putPresetSnap response:" + response.toString());
                if (code == 0) {
                    PtzSnapUploadJson.Resp resp = new Gson().fromJson(response.toString(), PtzSnapUploadJson.Resp.class);
                    uploadSnap(resp.getData().getPtz_snaps().get(0).getSnap_url(),
                            resp.getData().getPtz_snaps().get(0).getBucket(),
                            resp.getData().getPtz_snaps().get(0).getCloud_provider(), index, name, bytes);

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
     * Lists the stored preset images for this device and starts one download for each entry. With
     * an empty list the wait dialog closes here, since no setSnapToList call will close it.
     */
    private void getPresetSnap() {
        PtzSnapDownloadJson body = new PtzSnapDownloadJson();
        body.setDevice_uid(mDevUID);
        NewApiHttpClient.getInstance().getPresetSnap(getActivity(), body, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                int code = response.optInt("code");
                LogUtils.dTag("jdoe..", "getPresetSnap response:" + response.toString());
                if (code == 0) {
                    try {
                        PtzSnapDownloadJson.Resp resp = new Gson().fromJson(response.toString(), PtzSnapDownloadJson.Resp.class);
                        List<PtzSnapDownloadJson.Resp.DataBean.PtzSnapsBean> ptzSnapsBeans = resp.getData().getPtz_snaps();
                        if (ptzSnapsBeans.size() > 0) {
                            for (PtzSnapDownloadJson.Resp.DataBean.PtzSnapsBean b : ptzSnapsBeans) {
                                downloadSnap(b.getSnap_url(), b.getPtz_index());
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

    /**
     * Only sends the request; cruiseDataList is rebuilt by setCruiseData, not here.
     */
    private void getCruiseList() {
        device.advancedSettings.getPtzPresetCruise();
    }

    /**
     * Opens or closes the preset panel. While it is open the zoom seek bar is disabled, and the
     * cruise button shows the state held in cruiseEnable at that moment.
     */
    private void showPresetList(boolean flag) {
        if (flag) {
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
     * Presets are requested only from devices whose preset_cruise flag is 1; for any other device
     * the lists stay as they are.
     */
    public void getPresetList() {
        if (device != null && device.deviceInfo.preset_cruise == 1) {
            device.advancedSettings.getPtzPreset();
        }
    }

    /**
     * Chooses the controls from DeviceInfo flags. Later blocks can override visibility set by
     * earlier ones, so their order matters; it relies on initView having run and returns at once
     * when there is no device.
     */
    public void showPtz() {
        if (device == null) {
            return;
        }
        // Focus-capable devices get the seek bar. Its maximum is (usAfLensZoomMax - 10) / 10 and a
        // release sends (progress + 1) × 10, so the bar covers 10 up to usAfLensZoomMax; with the
        // default of 120 the maximum is 11, giving ticks 0 to 11 and zoom values 10 to 120.
        if (scaleSeekBar != null && device.deviceInfo.focus == 1) {
            ptzZoomTv.setText(R.string.live_adjust_focus);
            scaleSeekBarRl.setVisibility(View.VISIBLE);
            // A device that reports 0 is given 120, and this default is written back into the
            // shared DeviceInfo.
            if (device.deviceInfo.usAfLensZoomMax == 0) {
                device.deviceInfo.usAfLensZoomMax = 120;
            }
            scaleSeekBar.setMax((device.deviceInfo.usAfLensZoomMax - 10) / 10.0f);
            scaleSeekBar.setTickCount(12);
            if (device.deviceInfo.hide_times == 1) {
                scaleSeekBar.hideThumbText(true);
            }
            // The activity's landscape bar gets the same range, so user drags copied from this bar
            // land on matching values.
            liveViewActivity.landScaleSeekBar.setMax((device.deviceInfo.usAfLensZoomMax - 10) / 10.0f);
            liveViewActivity.landScaleSeekBar.setTickCount(12);
            device.advancedSettings.getLensZoom();
            if (device.deviceInfo.ptz == 0) {
                ptzLl.setVisibility(View.GONE);
                ptzPresetBtnLl.setVisibility(View.GONE);
            }
        }

        // Devices without preset_cruise: for ptztype 4 the preset button is hidden, and the watch
        // button too when no_preset is 0; for other types only the preset button is hidden when
        // no_preset is 1, and the whole preset row otherwise.
        if (device.deviceInfo.preset_cruise == 0) {
            if (device.deviceInfo.ptztype == 4) {
                presetBtn.setVisibility(View.INVISIBLE);
                if (device.deviceInfo.no_preset == 0) {
                    watchBtn.setVisibility(View.INVISIBLE);
                }
            } else {
                if (device.deviceInfo.no_preset == 1) {
                    presetBtn.setVisibility(View.INVISIBLE);
                } else {
                    ptzPresetBtnLl.setVisibility(View.GONE);
                }
            }
        }

        // Device types 16, 4 and 13 hide the watch button whatever the earlier flags set.
        if (device.deviceInfo.deviceType == 16 ||
                device.deviceInfo.deviceType == 4 ||
                device.deviceInfo.deviceType == 13) {
            watchBtn.setVisibility(View.INVISIBLE);
        }

        // The reset button is removed when hide_times or split_view is 1.
        if (device.deviceInfo.hide_times == 1 || device.deviceInfo.split_view == 1) {
            resetBtn.setVisibility(View.GONE);
        }

        // Lock-capable devices: with pan-tilt, a separate lock button is shown next to the pad;
        // without it the pad is hidden, and lockBtn shows the reported lockStatus, which also sets
        // the local lockStatus field when it is 1.
        if (device.deviceInfo.lock == 1) {
            if (device.deviceInfo.ptz == 1) {
                lockPtzBtn.setVisibility(View.VISIBLE);
            } else {
                if (device.deviceInfo.lockStatus == 1) {
                    lockStatus = true;
                    lockBtn.setBackgroundResource(R.mipmap.lock_open_img);
                } else {
                    lockBtn.setBackgroundResource(R.mipmap.lock_close_img);
                }
                ptzLl.setVisibility(View.GONE);
                lockBtn.setVisibility(View.VISIBLE);
            }

        }

        // Speed level 0 on a head that is not type 4 uses single-step clicks handled in onClick;
        // every other case uses ptzOnTouchListener for press-and-hold movement and shows the zoom
        // row, plus the speed row when ptz is 1 or more.
        if (device.deviceInfo.speedLevel == 0 && device.deviceInfo.ptztype != 4) {
            ptzUpBtn.setOnClickListener(this);
            ptzDownBtn.setOnClickListener(this);
            ptzLeftBtn.setOnClickListener(this);
            ptzRightBtn.setOnClickListener(this);
            ptzUpBtn.setOnClickListener(this);
            rootView.findViewById(R.id.ptz_up_btn).setOnClickListener(this);
            rootView.findViewById(R.id.ptz_down_btn).setOnClickListener(this);
            rootView.findViewById(R.id.ptz_right_btn).setOnClickListener(this);
            rootView.findViewById(R.id.ptz_left_btn).setOnClickListener(this);
        } else {
            if (device.deviceInfo.ptz >= 1) {
                rootView.findViewById(R.id.ptz_level_rl).setVisibility(View.VISIBLE);
            }
            rootView.findViewById(R.id.ptz_zoom_ll).setVisibility(View.VISIBLE);
            ptzUpBtn.setOnTouchListener(ptzOnTouchListener);
            ptzDownBtn.setOnTouchListener(ptzOnTouchListener);
            ptzLeftBtn.setOnTouchListener(ptzOnTouchListener);
            ptzRightBtn.setOnTouchListener(ptzOnTouchListener);
            rootView.findViewById(R.id.ptz_up_btn).setOnTouchListener(ptzOnTouchListener);
            rootView.findViewById(R.id.ptz_down_btn).setOnTouchListener(ptzOnTouchListener);
            rootView.findViewById(R.id.ptz_right_btn).setOnTouchListener(ptzOnTouchListener);
            rootView.findViewById(R.id.ptz_left_btn).setOnTouchListener(ptzOnTouchListener);
        }
        if (device.deviceInfo.ptz == 0) {
            ptzPresetBtnLl.setVisibility(View.GONE);
        }
        // Device type 20 swaps the pad for the joystick and moves the seek bar below it.
        if (device.deviceInfo.deviceType == 20) {
            showJoy();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scaleSeekBarRl
                    .getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.joystickView);
            scaleSeekBarRl.setLayoutParams(layoutParams);
        }
        // T23_3EYE devices get the zoom seek bar in place of the zoom buttons, set up as in the
        // focus case; the bar's release handler also switches cameras for them.
        if (DeviceUtil.isT23_3EYE(device.deviceInfo)) {
            rootView.findViewById(R.id.ptz_zoom_ll).setVisibility(View.GONE);
            scaleSeekBarRl.setVisibility(View.VISIBLE);
            if (device.deviceInfo.usAfLensZoomMax == 0) {
                device.deviceInfo.usAfLensZoomMax = 120;
            }
            scaleSeekBar.setMax((device.deviceInfo.usAfLensZoomMax - 10) / 10.0f);
            scaleSeekBar.setTickCount(12);
            if (device.deviceInfo.hide_times == 1) {
                scaleSeekBar.hideThumbText(true);
            }
            liveViewActivity.landScaleSeekBar.setMax((device.deviceInfo.usAfLensZoomMax - 10) / 10.0f);
            liveViewActivity.landScaleSeekBar.setTickCount(12);
            device.advancedSettings.getLensZoom();
            if (device.deviceInfo.ptz == 0) {
                ptzLl.setVisibility(View.GONE);
                ptzPresetBtnLl.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Milliseconds before the first repeat of a held direction and between repeats; on ptztype 4
     * it also separates a tap from a hold.
     */
    int ptzInterval = 300;

    /**
     * Runs on the main thread. Message 0 stops the head with direction 0 at the current speed; 1
     * up, 2 down, 3 right and 6 left send a move and schedule themselves again.
     */
    public Handler ptzHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            int value = message.what;
            switch (value) {
                case 0:
                    device.advancedSettings.setPtzLevel(0, device.deviceInfo.speedLevel);
                    break;
                case 1:
                case 2:
                case 3:
                case 6:
                    // keep repeating the move while the button is held
                    int direciton = message.what;
                    device.advancedSettings.setPtzLevel(direciton, device.deviceInfo.speedLevel);
                    // A 1000 ms hold yields moves at about 300, 600 and 900 ms, until the release
                    // removes all queued messages.
                    ptzHandler.sendEmptyMessageDelayed(direciton, ptzInterval);
                    break;

            }

            return false;
        }
    });

    /**
     * Press time, read on release to tell a short tap from a hold.
     */
    long ptzOnTouchStartTime;

    /**
     * Returns true for the events it sees, so the view keeps receiving the gesture up to the
     * release.
     */
    View.OnTouchListener ptzOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int actionValue = event.getAction();
            switch (actionValue) {
                case MotionEvent.ACTION_DOWN:
                    ptzHandler.removeMessages(1);
                    ptzOnTouchStartTime = System.currentTimeMillis();
                    // Without ptz permission no move is scheduled and the pager stays unlocked,
                    // but the touch is still consumed.
                    if (PermissionUtil.checkPermission(getActivity(), device.deviceInfo, PermissionUtil.permission_ptz)) {
                        // Locks the pager so holding a direction does not swipe pages.
                        liveViewActivity.mViewPager.setNoScroll(true);
                        if (v.getId() == R.id.ptz_up_btn) {
                            LogUtils.dTag("jdoe..", "ptz up,level=" + device.deviceInfo.speedLevel + ",direction=" + 1);
                            v.setBackgroundResource(R.mipmap.ptz_up_highlight);
                            // The first move fires after ptzInterval, not at once; ptzHandler
                            // repeats it from there.
                            ptzHandler.sendEmptyMessageDelayed(1, ptzInterval);
                        } else if (v.getId() == R.id.ptz_down_btn) {
                            v.setBackgroundResource(R.mipmap.ptz_down_highlight);
                            LogUtils.dTag("jdoe..", "ptz down,level=" + device.deviceInfo.speedLevel + ",direction=" + 2);
                            ptzHandler.sendEmptyMessageDelayed(2, ptzInterval);
                        } else if (v.getId() == R.id.ptz_left_btn) {
                            LogUtils.dTag("jdoe..", "ptz left,level=" + device.deviceInfo.speedLevel + ",direction=" + 6);
                            v.setBackgroundResource(R.mipmap.ptz_left_highlight);
                            ptzHandler.sendEmptyMessageDelayed(6, ptzInterval);
                        } else if (v.getId() == R.id.ptz_right_btn) {
                            LogUtils.dTag("jdoe..", "ptz right,level=" + device.deviceInfo.speedLevel + ",direction=" + 3);
                            v.setBackgroundResource(R.mipmap.ptz_right_highlight);
                            ptzHandler.sendEmptyMessageDelayed(3, ptzInterval);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clears every queued repeat and stop message before choosing how to stop.
                    ptzHandler.removeCallbacksAndMessages(null);
                    liveViewActivity.mViewPager.setNoScroll(false);
                    if (v.getId() == R.id.ptz_up_btn) {
                        LogUtils.dTag("jdoe..", "ptz up stop");
                        v.setBackgroundResource(R.mipmap.ptz_up);
                    } else if (v.getId() == R.id.ptz_down_btn) {
                        v.setBackgroundResource(R.mipmap.ptz_down);
                        LogUtils.dTag("jdoe..", "ptz down stop");
                    } else if (v.getId() == R.id.ptz_left_btn) {
                        LogUtils.dTag("jdoe..", "ptz left stop");
                        v.setBackgroundResource(R.mipmap.ptz_left);
                    } else if (v.getId() == R.id.ptz_right_btn) {
                        LogUtils.dTag("jdoe..", "ptz right stop");
                        v.setBackgroundResource(R.mipmap.ptz_right);
                    }
                    // A non-owner whose permission list lacks ptz returns here, and no stop
                    // command is sent.
                    if (device.deviceInfo.permissions != null &&
                            !device.deviceInfo.permissions.contains(PermissionUtil.permission_ptz)) {
                        if (deviceInfo.owner == 0) {
                            return false;
                        }
                    }
                    // For heads other than type 4, a press shorter than 1000 ms sends the stop 500
                    // ms later, and a longer hold stops at once; a 1500 ms hold, for example, gets
                    // an immediate setPtzLevel(0, speed).
                    if (device.deviceInfo.ptztype != 4) {
                        if (System.currentTimeMillis() - ptzOnTouchStartTime < 1000) {
                            ptzHandler.sendEmptyMessageDelayed(0, 500);
                        } else {
                            device.advancedSettings.setPtzLevel(0, device.deviceInfo.speedLevel);
                        }
                    } else {
                        // a short tap on this ptz type sends a single step command
                        if (System.currentTimeMillis() - ptzOnTouchStartTime < ptzInterval) {
                            // Step codes are 41 up, 42 down, 43 right and 44 left; a press that
                            // lasts ptzInterval or longer sends the plain stop instead.
                            if (v.getId() == R.id.ptz_up_btn) {
                                device.advancedSettings.setPtzLevel(41, device.deviceInfo.speedLevel);
                            } else if (v.getId() == R.id.ptz_down_btn) {
                                device.advancedSettings.setPtzLevel(42, device.deviceInfo.speedLevel);
                            } else if (v.getId() == R.id.ptz_left_btn) {
                                device.advancedSettings.setPtzLevel(44, device.deviceInfo.speedLevel);
                            } else if (v.getId() == R.id.ptz_right_btn) {
                                device.advancedSettings.setPtzLevel(43, device.deviceInfo.speedLevel);
                            }
                        } else {
                            device.advancedSettings.setPtzLevel(0, device.deviceInfo.speedLevel);
                        }
                    }

                    return true;
            }
            return true;
        }
    };

    /**
     * Reads the uid argument and looks up the Device; deviceInfo refers to the same DeviceInfo
     * object as device.deviceInfo. Without arguments, device stays null, and showPtz,
     * initPresetList and getPresetList return early.
     */
    private void initDevice() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                mDevUID = bundle.getString("uid");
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

    /**
     * Pops up the speed picker; low, medium and high are handled in onClick, which stores levels
     * 1, 2 and 3. The entry matching the current speedLevel is shaded grey.
     */
    public void showLevelDialog() {
        View levelView = View.inflate(getActivity(), R.layout.dialog_ptz_level, null);
        ptzLevelPopWindow = new PopupWindow(levelView, (int) getResources().getDimension(R.dimen.x800), LinearLayout.LayoutParams.WRAP_CONTENT);
        ptzLevelPopWindow.setTouchable(true);
        ptzLevelPopWindow.setFocusable(true);
        ptzLevelPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        ptzLevelPopWindow.showAsDropDown(levelView, 100, 100);

        TextView lowTv = levelView.findViewById(R.id.ptz_low_tv);
        lowTv.setOnClickListener(this);
        TextView mediumTv = levelView.findViewById(R.id.ptz_medium_tv);
        mediumTv.setOnClickListener(this);
        TextView highTv = levelView.findViewById(R.id.ptz_high_tv);
        highTv.setOnClickListener(this);
        TextView cancelTv = levelView.findViewById(R.id.cancel_btn);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzLevelPopWindow.dismiss();
            }
        });
        if (device.deviceInfo.speedLevel == 1) {
            lowTv.setBackgroundColor(getResources().getColor(R.color.bg_gary_page));
        }
        if (device.deviceInfo.speedLevel == 2) {
            mediumTv.setBackgroundColor(getResources().getColor(R.color.bg_gary_page));
        }
        if (device.deviceInfo.speedLevel == 3) {
            highTv.setBackgroundColor(getResources().getColor(R.color.bg_gary_page));
        }
    }

    /**
     * Needs lock permission. Flips lockStatus first and sends it as 1 or 0; when isLockOpen is
     * false, a password dialog comes first, where commit stores the password in lockPwd and sends,
     * and cancel flips lockStatus back to its previous value.
     */
    public void unLock(View v) {
        if (PermissionUtil.checkPermission(getActivity(), device.deviceInfo, PermissionUtil.permission_lock)) {
            lockStatus = !lockStatus;
            if (isLockOpen) {
                device.advancedSettings.openLock(lockStatus ? 1 : 0, lockPwd);
            } else {
                cn.sylato.widget.DialogUtil.getInstance().
                        showLockPwdEditTipDialog(getActivity(),
                                getString(R.string.setting_lock_pwd), new cn.sylato.widget.DialogUtil.DialogCallback() {
                            @Override
                            public void commit(String pwd) {
                                lockPwd = pwd;
                                device.advancedSettings.openLock(lockStatus ? 1 : 0, lockPwd);
                            }

                            @Override
                            public void commit() {

                            }

                            @Override
                            public void cancel() {
                                lockStatus = !lockStatus;
                            }
                        });
            }
        }
    }

    /**
     * Finds the views and attaches handlers. The handlers use liveViewActivity, which is assigned
     * further down, and showPtz relies on the fields set here.
     */
    private void initView() {
        presetBtn = rootView.findViewById(R.id.ptz_preset_button);
        // In AP mode the preset button is hidden, just as initPresetList leaves out the add
        // footer.
        if (UbiaUtil.isAPMode(getContext())){
            presetBtn.setVisibility(View.GONE);
        }
        presetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPresetList(true);
            }
        });
        watchBtn = rootView.findViewById(R.id.ptz_watch_button);
        watchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a wait dialog and only requests the current watch settings; the dialog
                // itself is opened through the public showPresetWatchDialog.
                showWaitDialog(getActivity(), 4, false);
                device.advancedSettings.getPtzPresetWatch();
            }
        });
        resetBtn = rootView.findViewById(R.id.ptz_reset_button);
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtil.checkPermission(getActivity(), device.deviceInfo, PermissionUtil.permission_ptz)) {
                    // Acts on calibrationStep: 1, 3 and 5 do nothing; 2, 7 and 8 send calibration
                    // command 2 and disable the button; any other value starts calibration 1,
                    // disables focus, shows the overlay, pauses the live timer and polls the
                    // status.
                    if (calibrationStep != 1) {
                        if (calibrationStep != 2 && calibrationStep != 7 && calibrationStep != 8) {
                            if (calibrationStep != 3 && calibrationStep != 5) {
                                if (focusBtn != null) {
                                    focusBtn.setEnabled(false);
                                }
                                device.advancedSettings.setPtzLinkCalibration(1);
                                liveViewActivity.showCalibration(true, 1);
                                liveViewActivity.pauseLiveTime();
                                liveViewActivity.getCalibrationStatus();
                            }
                        } else {
                            device.advancedSettings.setPtzLinkCalibration(2);
                            resetBtn.setEnabled(false);
                        }
                    }
                }


            }
        });
        // Focus devices get a button that starts calibration mode 6 and disables both the reset
        // and focus buttons.
        if (device != null && device.deviceInfo.focus == 1) {
            focusBtn = rootView.findViewById(R.id.ptz_focus_button);
            focusBtn.setVisibility(View.VISIBLE);
            focusBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    device.advancedSettings.setPtzLinkCalibration(6);
                    resetBtn.setEnabled(false);
                    focusBtn.setEnabled(false);
                    liveViewActivity.showCalibration(true, 6);
                    liveViewActivity.getCalibrationStatus();
                    liveViewActivity.pauseLiveTime();
                }
            });
        }
        ptzPresetLl = rootView.findViewById(R.id.ptz_preset_list_ll);
        // An empty click handler makes the panel consume taps, so they do not reach views behind
        // it.
        ptzPresetLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ptzPresetTitle = rootView.findViewById(R.id.ptz_preset_title);
        ptzCruiseButton = rootView.findViewById(R.id.ptz_cruise_button);
        ptzCruiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.dTag("jdoe..startCruise", String.format("cruiseEnable=%s", cruiseEnable));
                // Toggles on the local cruiseEnable, which setCruiseData and startCruise keep up
                // to date.
                if (cruiseEnable == 1) {
                    startCruise(0);
                } else {
                    startCruise(1);
                }


            }
        });
        ptzPresetLv = rootView.findViewById(R.id.ptz_preset_lv);
        // A click on any row, including the add footer, goes to addPreset; the position is only
        // logged, and addPreset picks the slot itself.
        ptzPresetLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.dTag("jdoe..", "onItemClick position=" + position + ",presetRespList=" + presetRespList.size());
                addPreset();
            }
        });
        ptzPresetHideImg = rootView.findViewById(R.id.ptz_preset_hide);
        ptzPresetHideImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPresetList(false);
            }
        });
        scaleSeekBar = rootView.findViewById(R.id.indicatorSeekBar);
        scaleSeekBarRl = rootView.findViewById(R.id.scalebar_rl);
        lockBtn = rootView.findViewById(R.id.lock_btn);
        lockPtzBtn = rootView.findViewById(R.id.ptz_lock_btn);

        ptzSpeedRl = rootView.findViewById(R.id.ptz_level_rl);
        ptzSpeedRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLevelDialog();
            }
        });
        ptzLl = rootView.findViewById(R.id.ptz_ll);
        ptzPresetBtnLl = rootView.findViewById(R.id.ptz_preset_button_ll);

        ptzUpBtn = rootView.findViewById(R.id.ptz_up_btn);
        ptzDownBtn = rootView.findViewById(R.id.ptz_down_btn);
        ptzLeftBtn = rootView.findViewById(R.id.ptz_left_btn);
        ptzRightBtn = rootView.findViewById(R.id.ptz_right_btn);
        ptzSpeedBtn = rootView.findViewById(R.id.ptz_level_img);
        ptzZoomTv = rootView.findViewById(R.id.ptz_zoom_tv);
        ptzZoomInBtn = rootView.findViewById(R.id.ptz_zoomin_img);
        // Focus devices drive the lens focus with direction 1 and 5 as the second argument; others
        // zoom the player image, on monitor for two-camera-down devices and on topMonitor
        // otherwise. Release stops the player zoom, and no focus command is sent then.
        ptzZoomInBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.dTag("jdoe..onTouch", "event.getAction() = " + event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (device.deviceInfo.focus == 1) {
                            device.advancedSettings.setFocus(1, 5);
                        } else {
                            if (DeviceUtil.is2CameraDown(device.deviceInfo)) {
                                liveViewActivity.monitor.zoom(1, null);
                            } else {
                                liveViewActivity.topMonitor.zoom(1, null);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (DeviceUtil.is2CameraDown(device.deviceInfo)) {
                            liveViewActivity.monitor.stopZoom();
                        } else {
                            liveViewActivity.topMonitor.stopZoom();
                        }
                        break;
                }

                return true;
            }
        });
        ptzZoomOutBtn = rootView.findViewById(R.id.ptz_zoomout_img);
        // Mirrors zoom in with direction 0; its stop reacts to ACTION_UP only.
        ptzZoomOutBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.dTag("jdoe..onTouch", "event.getAction() = " + event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (device.deviceInfo.focus == 1) {
                            device.advancedSettings.setFocus(0, 5);
                        } else {
                            if (DeviceUtil.is2CameraDown(device.deviceInfo)) {
                                liveViewActivity.monitor.zoom(0, null);
                            } else {
                                liveViewActivity.topMonitor.zoom(0, null);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (DeviceUtil.is2CameraDown(device.deviceInfo)) {
                            liveViewActivity.monitor.stopZoom();
                        } else {
                            liveViewActivity.topMonitor.stopZoom();
                        }
                        break;
                }
                return true;
            }
        });
        // Assigned here, after the listeners are built and before showPtz reads landScaleSeekBar
        // through it.
        liveViewActivity = (LiveViewNew) getActivity();
        scaleSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                float f = seekParams.progressFloat;
                // Only user drags are copied to the landscape bar; progress set in code is not.
                if (seekParams.fromUser) {
                    liveViewActivity.landScaleSeekBar.setProgress(seekParams.progressFloat);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                device.isSeekScale = true;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.dTag("jdoe..", "onStopTrackingTouch");
                // Progress counts from zero, so the factor is progress + 1 and the lens gets
                // factor × 10; a release at 2.5 gives factor 3.5 and zoom 35.
                float scaleFactor = seekBar.getProgressFloat() + 1;
                try {
                    device.advancedSettings.setLensZoom((int) (scaleFactor * 10));
                    // Crossing the rate upward posts SwitchCamera(true) and crossing it downward
                    // posts false; staying on one side posts nothing. With a rate of 3, going from
                    // 2 to 4 switches and going from 4 to 5 does not. Each switch also resets the
                    // I-frame flags and counter in T233EYEHelper.
                    if (DeviceUtil.isT23_3EYE(device.deviceInfo)) {
                        // switch camera when the zoom crosses the long-focus threshold
                        if (lastScaleFactor < device.deviceInfo.usAfLensZoomLongFocusSwitchCameraRate &&
                                scaleFactor >= device.deviceInfo.usAfLensZoomLongFocusSwitchCameraRate) {
                            RxBus.getDefault().post(new PlayerEventT23_3EYE_SwitchCamera(true));
                            T233EYEHelper.isT23_3EYE_setLensZoomResp = false;
                            T233EYEHelper.realIFrameCount = 0;
                            T233EYEHelper.hasReceiveFakeNewIFrame = false;
                            T233EYEHelper.hasReceiveRealNewIFrame = false;
                        } else if (lastScaleFactor >= device.deviceInfo.usAfLensZoomLongFocusSwitchCameraRate &&
                                scaleFactor < device.deviceInfo.usAfLensZoomLongFocusSwitchCameraRate) {
                            RxBus.getDefault().post(new PlayerEventT23_3EYE_SwitchCamera(false));
                            T233EYEHelper.isT23_3EYE_setLensZoomResp = false;
                            T233EYEHelper.realIFrameCount = 0;
                            T233EYEHelper.hasReceiveFakeNewIFrame = false;
                            T233EYEHelper.hasReceiveRealNewIFrame = false;
                        }
                        lastScaleFactor = scaleFactor;
                        LogUtils.dTag(TAG, " post PlayerEventSetZoomFactor scaleFactor=" + scaleFactor);
                        // The posted factor also reaches this fragment's own registerRxBus
                        // subscriber, which sets the bar to factor - 1 and stores lastScaleFactor
                        // again.
                        RxBus.getDefault().post(new PlayerEventT23_3EYE_SetZoomFactor(scaleFactor));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Shared click handler; every action, speed changes included, needs ptz permission. Direction
     * codes match ptzHandler: 1 up, 2 down, 6 left, 3 right.
     */
    @Override
    public void onClick(View v) {
        if (PermissionUtil.checkPermission(getActivity(), device.deviceInfo, PermissionUtil.permission_ptz)) {
            if (v.getId() == R.id.ptz_up_btn) {
                device.advancedSettings.setPtz(1);
            } else if (v.getId() == R.id.ptz_down_btn) {
                device.advancedSettings.setPtz(2);
            } else if (v.getId() == R.id.ptz_left_btn) {
                device.advancedSettings.setPtz(6);
            } else if (v.getId() == R.id.ptz_right_btn) {
                device.advancedSettings.setPtz(3);
            } else if (v.getId() == R.id.ptz_conter) {
            } else if (v.getId() == R.id.ptz_low_tv) {
                // Speed picks store the level in DeviceInfo, close the popup and send a stop with
                // direction 0 that carries the new level.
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

    /**
     * position is an index into presetDataList; the wait dialog opened here is closed by delPreset
     * once the server removes the image.
     */
    @Override
    public void onDel(int position) {
        showWaitDialog(getActivity());
        delPresetSnap(position);
    }

    /**
     * While cruising, presets cannot be called; otherwise the camera moves to the preset's slot
     * index, not to the list position.
     */
    @Override
    public void onItemClick(int position, int mode) {
        LogUtils.dTag("jdoe..", "onItemClick position=" + position + ",mode=" + mode);
        if (cruiseEnable == 1) {
            getHelper().showMessage(R.string.ptz_cruising);
        } else {
            LogUtils.dTag("jdoe..", String.format("CruiseIndex=%s,size=%s", presetDataList.get(position).getCruiseIndex(), cruiseDataList.size()));
            device.advancedSettings.callPtzPreset(presetDataList.get(position).getIndex());
        }

    }

    /**
     * Toggles a preset's cruise membership and sends the new list with byte 0 set to 0 and delay 3
     * for each entry. Only the last cruise entry can be removed: with cruiseDataList [2, 5],
     * selecting preset 5 (cruiseIndex 1, 1 + 1 >= 2) removes it, while selecting preset 2
     * (cruiseIndex 0) changes nothing.
     */
    @Override
    public void onSelect(int position) {
        if (cruiseEnable == 1) {
            getHelper().showMessage(R.string.ptz_cruising);
        } else {
            if (presetDataList.get(position).getCruiseIndex() == -1) {
                // PtzCruisePresetInfo is a non-static inner class, so an outer PtzCruiseInfo is
                // created just to build it.
                PtzCruiseInfo.PtzCruisePresetInfo cruisePresetInfo =
                        new PtzCruiseInfo().new PtzCruisePresetInfo();
                cruisePresetInfo.setUcPreset(presetDataList.get(position).getIndex());
                cruisePresetInfo.setUcEnable(1);
                cruisePresetInfo.setUcDelaySec(3);
                cruiseDataList.add(cruisePresetInfo);
                presetDataList.get(position).setCruiseIndex(cruiseDataList.size() - 1);
            } else {
                if (presetDataList.get(position).getCruiseIndex() + 1 >= cruiseDataList.size()) {
                    presetDataList.get(position).setCruiseIndex(-1);
                    cruiseDataList.remove(cruiseDataList.size() - 1);
                }
            }
            LogUtils.dTag("jdoe..", "cruiseDataList size=" + cruiseDataList.size());
            presetListAdapter.setData(presetDataList);
            byte[] cruiseParam = new byte[68];
            cruiseParam[0] = 0;
            for (int i = 0; i < cruiseDataList.size(); i++) {
                cruiseParam[4 + i * 4] = (byte) cruiseDataList.get(i).getUcPreset();
                cruiseParam[5 + i * 4] = (byte) 3;
                cruiseParam[6 + i * 4] = (byte) 1;
                LogUtils.dTag("jdoe..CRUISE_GET_RESP", String.format("ucPreset=%s,delay=%s,enable=%s", cruiseParam[4 + i * 4],
                        cruiseParam[5 + i * 4], cruiseParam[6 + i * 4]));
            }
            device.advancedSettings.setPtzPresetCruise(cruiseParam);

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Zoom-factor events are received from the first view creation until onDestroy.
        super.onViewCreated(view, savedInstanceState);
        registerRxBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
    }

    /**
     * Keeps the seek bar and lastScaleFactor in step with zoom factors posted on RxBus, this
     * fragment's own posts included, delivered on the main thread.
     */
    public void registerRxBus() {
        Disposable disposable = RxBus.getDefault().toObservable(PlayerEventT23_3EYE_SetZoomFactor.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(playerEventT23_3EYE_setZoomFactor -> {
                    float newScaleFactor = playerEventT23_3EYE_setZoomFactor.getZoomFactor();
                    LogUtils.dTag(TAG, " receive PlayerEventSetZoomFactor newScaleFactor=" + newScaleFactor);
                    // The bar counts from zero, so factor 3.5 shows as progress 2.5.
                    scaleSeekBar.setProgress(newScaleFactor - 1);
                    lastScaleFactor = newScaleFactor;
                });
        addSubscribe(disposable);
    }

    @Override
    protected void addSubscribe(Disposable disposable) {
        // Created lazily on the first subscription.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void unregisterRxBus() {
        if (mCompositeDisposable != null) {
            // clear disposes every subscription but leaves the container usable for later adds,
            // unlike dispose.
            mCompositeDisposable.clear();
        }
    }

}
