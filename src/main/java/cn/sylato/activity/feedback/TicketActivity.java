/*
 * Collects a support ticket for one device and hands it to FeedbackActivity as intent extras. The
 * user picks an issue type, then a device light state or records a short video instead, and adds
 * details. On create the screen loads contact details for the device and requests the issue types
 * and light states; that reply, kept in mData, feeds both pickers. The chosen positions live in
 * mIssueTypesPosition and ledStatusPos. Submit is refused until a title and a light state (or, for
 * the video option, a recorded path) exist, and a chat group id is fetched first when none came
 * with the intent.
 */
package cn.sylato.activity.feedback;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.SupportInfo;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.bean.result.ResultImUserInfos;
import cn.sylato.bean.result.ResultTypeAndDevLightState;
import cn.sylato.util.IntentUtils;
import cn.sylato.util.QRcodeUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.widget.LedStatusAdapter;

import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.cunoraz.gifview.library.GifView;
import com.google.gson.Gson;
import com.http.GsonHttpResponseHandler;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.serverapi.type.UbiaApiType_GetInfoForDeviceAddRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class TicketActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "TicketActivity";
    private TextView titleEt,uidEt;
    private ImageView statusImg,image_video;
    private Button submitBtn;
    private EditText input_details;

    private String deviceId;

    private ResultTypeAndDevLightState mData;

    private int mIssueTypesPosition;
    /**
     * -1 means no light state has been chosen yet; otherwise it indexes both mData's light-state
     * list and the ledStatus array.
     */
    private int ledStatusPos=-1;// 设备灯光位置

    /**
     * Twelve GIF resources chosen by list position, so positions 0 to 11 map here; position 10
     * plays led_status_12 and position 11 plays led_status_13.
     */
    int[] ledStatus = new int[]{R.drawable.led_status_1, R.drawable.led_status_2, R.drawable.led_status_3, R.drawable.led_status_4,
            R.drawable.led_status_5, R.drawable.led_status_6, R.drawable.led_status_7, R.drawable.led_status_8,
            R.drawable.led_status_9, R.drawable.led_status_10, R.drawable.led_status_12, R.mipmap.led_status_13};
    private GifView statusGifImg;
    private Dialog bottomLedStatusDialog;
    Dialog permissionTipDialog;
    private String groupid;
    /**
     * Set on the first light-state tap and never cleared, so after that a new issue-type pick no
     * longer opens the light-state dialog by itself.
     */
    private boolean hasLightState;
    /**
     * Matched in onActivityResult to recognise the video capture result.
     */
    private final static   int REQUEST_VIDEO_CAPTURE = 1;

    /**
     * Camera and storage grant flags, refreshed on every onResume and updated by the permission
     * callbacks in goToShoot.
     */
    boolean hasShoot=false;
    boolean hasStorage=false;
    /**
     * MediaStore row inserted just before capture; it is the camera's output target and the
     * fallback when the result intent carries no Uri.
     */
    Uri videoUri;
    /**
     * File path read from the media row after a successful recording; reset to null on every
     * light-state pick, so each video choice needs a fresh recording.
     */
    private String videoPath=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_new);
        // initView reads device_id from the intent, which getSupportInfo needs, and binds titleEt,
        // which the light-state request's success path anchors its popup to.
        initView();
        getSupportInfo();
        getIssueLightState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on each resume so grants changed in the system settings, reachable from
        // showPermissionDialog, are seen when the user returns.
        hasShoot= PermissionUtils.isGranted("CAMERA");

        // Above API 29 no storage grant is asked for, so storage counts as available and only the
        // camera matters.
        if(Build.VERSION.SDK_INT>29){
            hasStorage=true;
        }else {
            hasStorage= PermissionUtils.isGranted("STORAGE");
        }
    }

    private void initView() {
        groupid = getIntent().getStringExtra("group_id");
        deviceId = getIntent().getStringExtra("device_id");
        setTitle(getString(R.string.kefu));
        titleEt = ((TextView) findViewById(R.id.edit_title));
        submitBtn = ((Button) findViewById(R.id.submit_btn));
        uidEt = ((TextView) findViewById(R.id.edit_uid));
        statusImg = ((ImageView) findViewById(R.id.image_status));
        statusGifImg = ((GifView) findViewById(R.id.image_led_status));
        input_details = (EditText) findViewById(R.id.input_details);
        image_video = (ImageView) findViewById(R.id.image_video);
        submitBtn.setOnClickListener(this);
        statusImg.setOnClickListener(this);
        titleEt.setOnClickListener(this);
        findViewById(R.id.image_status_rl).setOnClickListener(this);
        findViewById(R.id.image_title).setOnClickListener(this);
        // Shows the id as received; a serial later resolved by getSnInfo changes deviceId but not
        // this text.
        uidEt.setText(deviceId);
    }

    private void showDialog() {
        // Does nothing until getIssueLightState has filled mData.
        if (mData == null) return;
        final String[] content = new String[mData.getIssue_types().size()];
        for (int i = 0; i < mData.getIssue_types().size(); i++) {
            content[i] = mData.getIssue_types().get(i).getText_content();
        }

        View areaDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_area, null);
        // Focusable popup, its width taken from the x800 dimension and its height wrapping the
        // list; it drops down below titleEt, the field it fills.
        final PopupWindow mPopWindow = new PopupWindow(areaDialogView, (int) getResources().getDimension(R.dimen.x800), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(areaDialogView);
        ListView listView = (ListView) areaDialogView.findViewById(R.id.family_lv);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                titleEt.setText(content[position]);
                // Kept so goToFeedback can send the matching type id and text; it stays 0 if the
                // user never picks.
                mIssueTypesPosition = position;
                mPopWindow.dismiss();
                // Leads straight on to the light-state step only until a light state has been
                // chosen once.
                if(!hasLightState){
                    showLedStatusBottomDialog();
                }
            }
        });
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, content));
        mPopWindow.showAsDropDown(titleEt);
    }

    public void showLedStatusBottomDialog() {
        // Forcing the keyboard up and then hiding it from the details field's window leaves it
        // closed before the full-screen dialog appears.
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        m.showSoftInput(input_details, InputMethodManager.SHOW_FORCED);
        m.hideSoftInputFromWindow(input_details.getWindowToken(), 0);
        View view = getLayoutInflater().inflate(R.layout.dialog_led_status, null);
        LedStatusAdapter ledStatusAdapter = new LedStatusAdapter(this, mData,ledStatusPos);
        ListView statusListView = (ListView) view.findViewById(R.id.status_gv);
        ((TextView)view.findViewById(R.id.title)).setText(R.string.kefu_light_status);
        ((ImageView)view.findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bottomLedStatusDialog != null){
                    bottomLedStatusDialog.dismiss();
                }
            }
        });
        statusListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap is recorded in both the adapter and ledStatusPos; a reopened dialog
                // builds a new adapter from ledStatusPos.
                ledStatusAdapter.select(position);
                ledStatusPos = position;
                hasLightState=true;
                videoPath=null;
                // The state id literal compared here marks the video option: choosing it starts
                // capture and swaps the GIF view for the video thumbnail view, while any other
                // state plays the ledStatus entry at the same position.
                if(mData!=null && mData.getDev_light_states().get(position).getState_id().equals("上传视频")){
                    goToShoot();
                    image_video.setVisibility(View.VISIBLE);
                    statusGifImg.setVisibility(View.GONE);
                }else {
                    image_video.setVisibility(View.GONE);
                    statusGifImg.setVisibility(View.VISIBLE);
                    // Example: tapping the fourth row (position 3) plays led_status_4.
                    statusGifImg.setGifResource(ledStatus[ledStatusPos]);
                }
                if(bottomLedStatusDialog != null && bottomLedStatusDialog.isShowing()){
                    bottomLedStatusDialog.dismiss();
                }
            }
        });
        statusListView.setAdapter(ledStatusAdapter);


        // The dialog is built once and kept; later calls pass a freshly inflated view with a new
        // adapter, which replaces the dialog's content view so the current list is shown.
        if (bottomLedStatusDialog == null) {
            // Transparent theme, not dismissed by outside taps; on API 26 and above the window is
            // centered and stretched to the display's full pixel size.
            bottomLedStatusDialog = new Dialog(this, R.style.Theme_Transparent);
            bottomLedStatusDialog.setContentView(view);
            // 点击外围不解散
            bottomLedStatusDialog.setCanceledOnTouchOutside(false);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                Window dialogWindow = bottomLedStatusDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.gravity = Gravity.CENTER;
                lp.height = dm.heightPixels;
                lp.width = dm.widthPixels;
                bottomLedStatusDialog.getWindow().setAttributes(lp);
            }
        } else {
            bottomLedStatusDialog.setContentView(view);
        }

        bottomLedStatusDialog.show();
    }

    private void getIssueLightState() {
        Map<String, Boolean> pMap = new LinkedHashMap<>();
        pMap.put("is_show_video_state", true);
        // The wait dialog spans the request. On success the reply becomes mData and the issue-type
        // popup opens at once; a null reply or a failure leaves mData null, so the next tap on the
        // title or status views retries.
        NewApiHttpClient.getInstance().getIssueLightState(new GsonHttpResponseHandler<ResultTypeAndDevLightState>() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, ResultBase<ResultTypeAndDevLightState> response) {
                if (response != null && response.getData() != null) {
                    mData = response.getData();
                    // Hands the GIF resource array to the data object that the light-state adapter
                    // is built from.
                    mData.setLed_state(ledStatus);
                    showDialog();
                }
                dismissWaitDialog();
            }

            @Override
            public void onFailure(String content, Throwable error) {
                Log.i("lxw", "onFailure " + error.toString());
                dismissWaitDialog();
            }
        }, pMap);
    }

    private void goToFeedback() {
        // Falls back to 2 when the caller sent no kufu extra.
        Integer kefuType = getIntent().getIntExtra("kufu", 2);
        String kufuTitle = getIntent().getStringExtra("kufu_title");

        Intent intent = new Intent();
        intent.setClass(this, FeedbackActivity.class);
        intent.putExtra("kufu", kefuType);
        intent.putExtra("group_id", groupid);
        intent.putExtra("kufu_title", kufuTitle);
        // Without loaded data only the type, group and title extras are sent.
        if (mData != null) {
            if(mData.getDev_light_states() != null && mData.getIssue_types() != null){
                intent.putExtra("issue_type",mData.getIssue_types().get(mIssueTypesPosition).getType_id());
                // ledStatusPos starts at -1 and only changes on a list tap; submit is held back
                // until a light state is picked.
                intent.putExtra("dev_light_state",mData.getDev_light_states().get(ledStatusPos).getState_id());
                intent.putExtra("issue_type_txt",mData.getIssue_types().get(mIssueTypesPosition).getText_content());
                intent.putExtra("dev_light_state_txt",mData.getDev_light_states().get(ledStatusPos).getText_content());
                intent.putExtra("issue_details",input_details.getText().toString());
                intent.putExtra("issue_video",videoPath);
                // The file path and the MediaStore Uri both go along; either can be null when no
                // video was recorded.
                intent.putExtra("issue_video_uri",videoUri);
            }
        }
        startActivity(intent);
        // Finishing removes this screen, so going back from feedback does not return to the form.
        finish();
    }

    @Override
    public void onClick(View view) {
        // Submit checks in order: a title, then a light state, then a group id, fetching the group
        // when none came with the intent.
        if (view.getId() == R.id.submit_btn) {
            if (StringUtils.isEmpty(titleEt.getText().toString())) {
                getHelper().showMessage(R.string.kefu_input_question);
                return;
            }
            // Fails when nothing was picked, or when the video option is showing (GIF hidden) but
            // no path came back, for example after a cancelled capture.
            if(ledStatusPos<0 || (statusGifImg.getVisibility()==View.GONE &&TextUtils.isEmpty(videoPath))){
                getHelper().showMessage(R.string.kefu_light_status_tip);
                return;
            }
            if (!TextUtils.isEmpty(groupid)) {
                goToFeedback();
            } else {
                getIMGroup();
            }
        } else if (view.getId() == R.id.submit_btn || view.getId() == R.id.image_title) {
            if (mData == null) {
                getIssueLightState();
            }else {
                showDialog();
            }
        } else if (view.getId() == R.id.image_status || view.getId() == R.id.image_status_rl) {
            // Starts a reload when data is missing, but opens the light-state dialog in either
            // case.
            if (mData == null) {
                getIssueLightState();
            }
            showLedStatusBottomDialog();

        } else if (view.getId() == R.id.edit_title){
            if (mData == null) {
                getIssueLightState();
            }else {
                showDialog();
            }
        }
    }

    private void getIMGroup() {
        Map<String, String> pMap = new LinkedHashMap<>();
        // A serial number is sent under device_sn; anything else is sent as device_uid.
        if (QRcodeUtil.isSN(deviceId)) {
            pMap.put("device_sn", deviceId);
        } else {
            pMap.put("device_uid", deviceId);
        }
        pMap.put("group_type", "AfterSales");
        // On success the fetched group id is stored and the flow moves on to goToFeedback; without
        // group info the user stays here once the wait dialog closes.
        NewApiHttpClient.getInstance().getIMGroup(this, pMap, new GsonHttpResponseHandler<ResultImUserInfos>() {
            @Override
            public void onSuccess(int statusCode, ResultBase<ResultImUserInfos> response) {
                if (response.getData() != null && response.getData().getUbia_group_info() != null) {
                    groupid = response.getData().getUbia_group_info().getOpenim_group_id();
                    goToFeedback();
                }

                dismissWaitDialog();
            }

            @Override
            public void onFailure(String content, Throwable error) {
                dismissWaitDialog();
            }

            @Override
            public void onStart() {
                showWaitDialog();
                super.onStart();
            }
        });
    }


    private void getSupportInfo() {
        // A serial number is first resolved by getSnInfo, which calls this method again with
        // deviceId replaced.
        if (QRcodeUtil.isSN(deviceId)) {
            getSnInfo(deviceId);
            return;
        }
        // Request body: the app name, a one-element uid list and the device's language code.
        final SupportInfo supportInfo = new SupportInfo();
        supportInfo.setApp(getString(R.string.app_name));
        List<String> uIds = new ArrayList<>();
        uIds.add(deviceId);
        supportInfo.setUid(uIds);
        supportInfo.setLang(Locale.getDefault().getLanguage());

        final TextView commectTv = (TextView) findViewById(R.id.contact_tv_3);
        final TextView emailTv = (TextView) findViewById(R.id.contact_tv_1);
        final TextView mobileTv = (TextView) findViewById(R.id.contact_tv_2);

        NewApiHttpClient.getInstance().getSupportInfoV2(this, supportInfo, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtils.dTag("guo..", "getSupportInfoV2 response:" + response.toString());
                // Only code 0 is parsed; any other code leaves the layout's own contact texts.
                if (response.optInt("code") == 0) {
                    try {
                        SupportInfo.Resp resp = new Gson().fromJson(response.toString(), SupportInfo.Resp.class);
                        List<SupportInfo.Resp.DataBean.DeviceProductsBean> device_products = resp.getData().getDevice_products();
                        SupportInfo.Resp.DataBean.DefaultSupportInfoBean default_support_info = resp.getData().getDefault_support_info();

                        String commect = default_support_info.getComment();
                        String email = default_support_info.getEmail();
                        String moblie = default_support_info.getMobile();
                        // A non-empty product list replaces all three defaults with the first
                        // product's values, even empty ones; an empty value then leaves that
                        // view's layout text.
                        if (device_products.size() > 0) {
                            commect = device_products.get(0).getComment();
                            email = device_products.get(0).getEmail();
                            moblie = device_products.get(0).getMobile();
                        }
                        if (!StringUtils.isEmpty(email)) {
                            emailTv.setText(email);
                        }
                        if (!StringUtils.isEmpty(commect)) {
                            commectTv.setText(commect);
                        }
                        if (!StringUtils.isEmpty(moblie)) {
                            mobileTv.setText(moblie);
                        } else {
                            // An empty mobile number hides its row instead of keeping the layout
                            // text.
                            mobileTv.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                super.onSuccess(statusCode, headers, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }


    private void goToShoot(){
        // Storage plus camera starts capture at once; storage alone asks for the camera first;
        // without storage, API 30 and above ask only for the camera and older versions ask only
        // for storage.
        if(hasStorage){
            if(hasShoot){
                goShootPicker();
            }else {
                PermissionUtils.permission("CAMERA")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                LogUtils.eTag(TAG,"CAMERA onGranted");
                                hasShoot=true;
                                goShootPicker();
                            }

                            @Override
                            public void onDenied() {
                                LogUtils.eTag(TAG,"CAMERA onDenied");
                                showPermissionDialog(getString(R.string.permission_tip_camera));
                                hasShoot=false;
                            }
                        })
                        .request();
            }
        }else {
            if(Build.VERSION.SDK_INT >29){
                PermissionUtils.permission("CAMERA")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                LogUtils.eTag(TAG,"CAMERA onGranted");
                                hasShoot=true;
                                goShootPicker();
                            }

                            @Override
                            public void onDenied() {
                                LogUtils.eTag(TAG,"CAMERA onDenied");
                                hasShoot=false;
                                showPermissionDialog(getString(R.string.permission_tip_camera));
                            }
                        })
                        .request();
            }else {
                PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                LogUtils.eTag(TAG,"WRITE_EXTERNAL_STORAGE READ_EXTERNAL_STORAGE onGranted");
                                // Only the flag is recorded here; capture starts the next time the
                                // video state is chosen.
                                hasStorage=true;
                            }

                            @Override
                            public void onDenied() {
                                LogUtils.eTag(TAG,"WRITE_EXTERNAL_STORAGE READ_EXTERNAL_STORAGE onDenied");
                                hasStorage=false;
                            }
                        })
                        .request();
            }

        }
    }

    private void goShootPicker() {
        // Nothing happens when no app can handle video capture, and videoUri keeps its earlier
        // value.
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            //启动相机程序
            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            ContentValues contentValues = new ContentValues();
            // An empty row is inserted so the camera app has a content Uri to write the recording
            // into.
            videoUri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            // The lines after this branch set the duration and size limits for every maker, so the
            // branch's only lasting effect is quality 1 for the second maker name; all others keep
            // quality 0.
            if (Build.MANUFACTURER.equals("Google")) {
                takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,30);
            } else if(Build.MANUFACTURER.equals("HUAWEI")){
                takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);// 控制视频质量0~1 视频质量，0-->低 1->高
            }else {
                takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 250*1024*1024);
            }
            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);//限制时长   30秒
            // 250*1024*1024 is 262,144,000 bytes.
            takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 250*1024*1024);//限制大小   250M
            takeVideoIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);//前置摄像头
            takeVideoIntent.putExtra("android.intent.extra.quickCapture", true);
            //启动相机的Activity后获得返回来的参数，
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves videoPath null, and the submit check catches that.
        if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == RESULT_OK) {
            //更新视频
            Uri uri = (data != null && data.getData() != null) ? data.getData() : null;
            if (uri == null) { //拿不到Uri时使用录制前插入的Uri
                uri = videoUri;
            }
            // The DATA column holds the file path for any MediaStore row, so the images constant
            // also works for the video Uri.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndex(proj[0]);
                    // getColumnIndex returns -1 when the provider lacks the column, and videoPath
                    // then stays null.
                    if (column_index >= 0) {
                        videoPath = cursor.getString(column_index); //获取视频路径
                    }
                }
                LogUtils.dTag("TicketActivity","photo_path= " + videoPath);
                cursor.close();
            }
            // Only a path recognised as video is loaded into the thumbnail view through Glide.
            if(MediaFileUtil.isVideoType(videoPath)){
                Glide.with(this).load(videoPath).into(image_video);
            }
        }
    }

    private void showPermissionDialog(String msg) {
        // At most one tip dialog exists at a time; a further denial while it is up shows nothing
        // new.
        if(permissionTipDialog==null){
            permissionTipDialog=DialogUtil.getInstance().showComfirmDialog(this, msg,getString(R.string.notify_tip_yes) , null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons clear the field so the next denial can build a fresh dialog.
                    permissionTipDialog.dismiss();
                    permissionTipDialog=null;
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionTipDialog.dismiss();
                    permissionTipDialog=null;
                    // The second button also calls jumpPermissionPage; onResume rechecks the
                    // grants on return.
                    new IntentUtils(TicketActivity.this).jumpPermissionPage();
                }
            });
        }
    }

    private void getSnInfo(String sn) {
        UbiaApiType_GetInfoForDeviceAddRequest param = new UbiaApiType_GetInfoForDeviceAddRequest();
        param.sn = sn;
        showWaitDialog();
        // Runs on the io scheduler and delivers on the main thread, so both callbacks may touch
        // views and fields.
        ServerApiClient.getApiService().callGetInfoForDeviceAdd(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            dismissWaitDialog();
                            // A null reply, a non-zero code or missing data ends here with
                            // deviceId unchanged, and no support info is requested.
                            if (response == null || response.getCode() != 0 || response.getData() ==null) {
                              return;
                            }
                            // getSupportInfo runs again with this uid in deviceId, and getIMGroup
                            // later sends the same uid.
                            deviceId = response.getData().uid;
                            getSupportInfo();
                        }, error ->{
                            // A failure only closes the wait dialog and logs the error.
                            dismissWaitDialog();
                        Log.i("lxw", "onFailure Throwable " + error.toString());
                });
    }

}
