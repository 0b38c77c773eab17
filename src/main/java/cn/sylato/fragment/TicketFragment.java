/*
 * Collects a support ticket (question title, device UID, description, LED status and up to four
 * photos) and posts it through NewApiHttpClient. onCreateView inflates the layout once, and each
 * time the view is created it reloads the stored token and refreshes the title list from cache and
 * network. Pressing submit runs getTickerInfo, which picks a ticket type ID from a cache, a
 * product lookup request, the fragment arguments or a fixed default, then calls submitTicket to
 * validate the form and post it. Photos from the camera or album arrive in onActivityResult and
 * are decoded, saved and possibly compressed on a worker thread. They are then shown through
 * showUploadImages and sent by uploadFile, whose returned URL lands in the grid slot at
 * updateImgIndex; submitTicket joins those URLs. updateImgIndex, photoFile and updateFileName are
 * shared between the picker dialog, the result handler and the upload callback, so one pick is
 * tracked at a time.
 */
package cn.sylato.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import cn.sylato.UBell.R;
import cn.sylato.activity.ContactActivity;
import cn.sylato.activity.adddevice.CaptureActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.UploadImage;
import cn.sylato.bean.json.sobot.ProductInfo;
import cn.sylato.bean.json.sobot.TicketBean;
import cn.sylato.bean.json.sobot.TicketTitleBean;
import cn.sylato.bean.json.sobot.UploadBean;
import cn.sylato.util.BitmapUtil;
import cn.sylato.util.DateUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.LedStatusAdapter;
import cn.sylato.widget.UploadGridViewAdapter;

import com.cysatec.Device;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cunoraz.gifview.library.GifView;
import com.google.gson.Gson;
import com.http.NewApiHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.rey.material.app.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Also the click listener for the views inside its two bottom sheets, so onClick dispatches on
 * view ID for the form and for the dialog rows alike.
 */
public class TicketFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Kept after onDestroyView and handed back on the next onCreateView, so typed text, picked
     * images and the chosen LED status survive view recreation.
     */
    private View rootView;
    public EditText titleEt,contentEt,uidEt;
    public ImageView titleImg,statusImg,uidImg;
    private BottomSheetDialog bottomUpdateDialog;
    public Button submitBtn;
    private ListView stateGv;
    /**
     * uploadFilePath is the temp directory and ends in "/", so uploadFilePath + updateFileName is
     * a full path; uid is set from the arguments, the device dropdown or the scanner, and is the
     * key getTickerInfo looks up.
     */
    private String uploadFilePath,uid,sobotToken,updateFileName;
    private BottomSheetDialog bottomLedStatusDialog;
    private UploadGridViewAdapter uploadGridViewAdapter;
    private LedStatusAdapter ledStatusAdapter;
    private GridView uploadImgGv;
    /**
     * Index in uploadImages of the slot whose add cell was tapped; set from the view tag in
     * showUploadBottomDialog and read when the picked image is shown and when its upload URL comes
     * back.
     */
    private int updateImgIndex;
    /**
     * Request codes for startActivityForResult; the UID scanner uses the literal 100, which
     * onActivityResult handles separately.
     */
    private final int CAMERA_RESULT_CODE =1;
    private final int ALBUM_RESULT_CODE =2;
    private String ticketId;
    /**
     * Position of the chosen LED status; it indexes both ledStatus and lightStautuValues, which
     * have eight entries each in matching order. It starts at 0 and changes only when a row in the
     * LED dialog is tapped.
     */
    private int ledStatusPos;
    private DisplayImageOptions options;
    public TextView commectTv,emailTv,mobileTv,shopUrlTv;
    public LinearLayout shopUrlLl;
    ImageView[] updateImgs;
    ImageView[] uploadRemoveImgs;
    private NewApiHttpClient httpClient = NewApiHttpClient.getInstance();
    /**
     * Starts as the camera's output target and is later replaced by the saved or compressed image,
     * so uploadFile always sends the most recently processed picture.
     */
    private File photoFile;
    /**
     * GIF resources shown in statusGifImg for the confirmed LED status; index i pairs with
     * lightStautuValues[i].
     */
    int[] ledStatus = {R.drawable.led_status_1,R.drawable.led_status_2,R.drawable.led_status_3,
            R.drawable.led_status_4,R.drawable.led_status_5,R.drawable.led_status_6,
            R.drawable.led_status_7,R.drawable.led_status_8,};

    /**
     * Empty until the cached or fetched list arrives, so the title dropdown may open with no rows.
     */
    String titles[]  = new String[0];
    /**
     * Value sent in the light extend field of the ticket for the LED status at the same index as
     * in ledStatus.
     */
    String lightStautuValues[] = {"608519956863507","608519956865176","607572840569198","608519956867489",
            "608519956869673","608519956860950","608724160264938","607572840566151"};

    private Dialog showTipDialog;
    public GifView statusGifImg;
    /**
     * Backing list of the upload grid. It holds at most four entries, and while fewer than four
     * carry a bitmap the last entry is an empty slot that serves as the add cell; showUploadImages
     * and removeUploadImages keep this shape.
     */
    List<UploadImage> uploadImages = new ArrayList<>();;
    /**
     * Reuses the existing rootView when there is one, so initView and its listeners run once per
     * fragment instance rather than once per view creation.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A View can have only one parent, and the container would throw IllegalStateException
        // when adding a view still attached elsewhere, so the old parent lets it go first.
        if(rootView != null){
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent != null){
                parent.removeView(rootView);
            }
        }else{
            rootView = inflater.inflate(R.layout.activity_ticket,null);
            initView();
            LogUtils.dTag("guo..PhotoFragment", "cloudListFragment ..onCreateView.");
        }
        // Both run on every view creation, not only the first inflation, so the token and title
        // list are refreshed whenever the user returns here.
        getSobotToken();
        getTicketTitle();
        return rootView;
    }


    private void initView(){
        commectTv = rootView.findViewById(R.id.contact_tv_3);
        emailTv = rootView.findViewById(R.id.contact_tv_1);
        mobileTv = rootView.findViewById(R.id.contact_tv_2);
        shopUrlTv =rootView. findViewById(R.id.shopurl_tv);
        shopUrlLl = rootView.findViewById(R.id.shop_ll);
        rootView.findViewById(R.id.contact_ll).setVisibility(View.VISIBLE);
        LogUtils.dTag("guo..PhotoFragment", "initView.");
        uploadImgGv = rootView.findViewById(R.id.upload_img_gv);
        // The first listener opens the photo picker for a slot and the second removes a slot; both
        // handlers cast the clicked view's tag to int, so the adapter must tag each cell with its
        // slot index.
        uploadGridViewAdapter = new UploadGridViewAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showUploadBottomDialog(v);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeUploadImages(v);
            }
        });
        uploadImgGv.setAdapter(uploadGridViewAdapter);
        // Seeds the grid with one empty slot so an add cell is visible before any photo is picked.
        UploadImage uploadImage = new UploadImage();
        uploadImages.add(uploadImage);
        uploadGridViewAdapter.setData(uploadImages);

        titleEt = rootView.findViewById(R.id.edit_title);
        uidEt = rootView.findViewById(R.id.edit_uid);
        statusImg = rootView.findViewById(R.id.image_status);
        contentEt = rootView.findViewById(R.id.edit_content);
        titleImg = rootView.findViewById(R.id.image_title);
        uidImg = rootView.findViewById(R.id.image_uid);
        statusGifImg = rootView.findViewById(R.id.image_led_status);
        submitBtn = rootView.findViewById(R.id.submit_btn);
        // The fragment must be created with arguments; a null bundle would throw here, and a
        // missing "uid" leaves the field and text empty.
        Bundle bundle = getArguments();
        uid = bundle.getString("uid");
        uidEt.setText(uid);
        uidImg.setOnClickListener(this);
        titleImg.setOnClickListener(this);
        statusImg.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        rootView.findViewById(R.id.image_status_rl).setOnClickListener(this);
        updateImgs = new ImageView[]{ rootView.findViewById(R.id.upload_img_1),
                rootView.findViewById(R.id.upload_img_2),
                rootView.findViewById(R.id.upload_img_3),
                rootView.findViewById(R.id.upload_img_4)};

        uploadRemoveImgs = new ImageView[]{ rootView.findViewById(R.id.upload_remove_1),
                rootView.findViewById(R.id.upload_remove_2),
                rootView.findViewById(R.id.upload_remove_3),
                rootView.findViewById(R.id.upload_remove_4)};
        // The camera writes into this directory through photoFile, so it is created up front if
        // absent.
        File file = new File(Environment.getExternalStorageDirectory()+"/"+Environment.DIRECTORY_DCIM+"/UBox/temp/");
        if (!file.exists()){
            file.mkdirs();
        }
        // The name is fixed here from the current time plus "temp.jpg", so repeated camera
        // captures write to the same file until photoFile is replaced after processing.
        photoFile = new File(Environment.getExternalStorageDirectory()+"/"+Environment.DIRECTORY_DCIM+"/UBox/temp/", DateUtil.formatHttpParamStyle(System.currentTimeMillis())+"temp.jpg");

        uploadFilePath = Environment.getExternalStorageDirectory()+"/"+Environment.DIRECTORY_DCIM+"/UBox/temp/";
        updateFileName = "upload.jpg";
    }
    /**
     * Refreshes the token field used by uploadFile; submitTicket reads the token straight from
     * preferences instead.
     */
    private void getSobotToken(){
        sobotToken = SharedPreferencesMaganger.getSobotToken(getActivity());

    }

    /**
     * Dispatches the form's own views and the rows of the upload and LED dialogs, which register
     * this fragment as their listener.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.image_title){
            showDialog(1,titles,R.id.edit_title);
        }else if (id == R.id.image_uid){
            // One row per known device as "nickName - uid", plus a last row for scanning;
            // showDialog depends on both the separator and the scan row being last.
            List<Device> deviceList = DeviceManagerment.DeviceList;
            String[] devices = new String[deviceList.size()+1];
            for (int i = 0;i<deviceList.size();i++){
                devices[i] = deviceList.get(i).deviceInfo.nickName+" - "+deviceList.get(i).getUid();
            }
            devices[deviceList.size()] = getString(R.string.kefu_scan_input_uid);
            showDialog(2,devices,R.id.edit_uid);
        }else if (id == R.id.status_submit_btn){
            // Showing the GIF is the only thing that marks a status as chosen, since submitTicket
            // rejects the form while statusGifImg is GONE; confirming without tapping a row keeps
            // the previous ledStatusPos, 0 at first.
            statusGifImg.setVisibility(View.VISIBLE);
            statusGifImg.setGifResource(ledStatus[ledStatusPos]);
            if (bottomLedStatusDialog != null && bottomLedStatusDialog.isShowing()){
                bottomLedStatusDialog.dismiss();
            }
        }else if (id == R.id.image_status || id == R.id.image_status_rl){
            showLedStatusBottomDialog();
        }else if (id == R.id.submit_btn){
            getTickerInfo();
        }else if (id == R.id.camera_rl){
            openSysCamera();
        }else if (id == R.id.album_rl){
            openSysAlbum();
        }else if (id == R.id.cancel_rl){
            dismiss();
        }
    }

    /**
     * Picks the ticket type ID and then submits; returns silently when the UID field is empty. The
     * device is looked up by the uid field, which typing into uidEt does not change.
     */
    private void getTickerInfo(){
        if (StringUtils.isEmpty(uidEt.getText().toString())){
            return;
        }
        Device devide = DeviceManagerment.getDevice(uid);
        LogUtils.d("guo..","getTickerInfo devide="+devide);
        if (devide!=null && devide.deviceInfo!=null && devide.deviceInfo.productId!=null){
            // A product ID that is not all digits is treated as "0"; for example "A1" gives "0",
            // so only hasTicketService can then route the device to its own ticket type.
            String productId = "0";
            if (cn.sylato.util.StringUtils.isDigital(devide.deviceInfo.productId)){
                productId = devide.deviceInfo.productId;
            }
            // With productId "12" the cache is checked under "12"; a hit submits at once, while a
            // miss asks the server for that product's ticket ID and submits from the callback.
            if (devide.deviceInfo.hasTicketService || Integer.parseInt(productId)>0){
                String Id = SharedPreferencesMaganger.getTicketId(getActivity(),productId);

                if (!cn.sylato.util.StringUtils.isEmpty(Id)){
                    showWaitDialog(getActivity());
                    ticketId = SharedPreferencesMaganger.getTicketId(getActivity(),productId);
                    submitTicket();
                }else {
                    //通过产品id获取对应的ticketid
                    ProductInfo productInfo = new ProductInfo();
                    // The lookup sends the TOKEN config value and the product ID; on code 0 the
                    // response's data.ticket_id becomes ticketId.
                    productInfo.setToken(getHelper().getConfig("TOKEN"));
                    productInfo.setProduct_id(productId);
                    String finalProductId = productId;
                    NewApiHttpClient.getInstance().getTicketProductInfo(getActivity(), productInfo, new AsyncHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            showWaitDialog(getActivity());
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                            // The body is decoded with the platform default charset before JSON
                            // parsing; a parse error dismisses the wait dialog and submits
                            // nothing.
                            String response = new String(responseBody);
                            LogUtils.dTag("guo..","getTicketProductInfo response:"+response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.optInt("code");
                                if (code == 0){
                                    JSONObject deviceData = jsonObject.getJSONObject("data");
                                    ticketId = deviceData.optString("ticket_id");
                                    // Cached per product so the next submission skips this
                                    // request. A response with a non-zero code neither caches nor
                                    // submits, and the wait dialog is dismissed.
                                    SharedPreferencesMaganger.setTicketId(getActivity(),finalProductId,ticketId);

                                    submitTicket();
                                }else {
                                    dismissWaitDialog(getActivity());
                                }
                            }catch (Exception e){
                                dismissWaitDialog(getActivity());
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            dismissWaitDialog(getActivity());
                            LogUtils.dTag("guo..","getTicketProductInfo onFailure:"+error.getMessage());
                        }
                    });
                }
            }else {
                // A device with neither a ticket service flag nor a positive product ID uses the
                // fixed default type ID.
                showWaitDialog(getActivity());
                ticketId = "4865b6eec26140a9a647343f7cb49ef7";
                submitTicket();
            }
        }else {
            // Without device info the type ID comes from the "ticketId" argument, else the
            // default; the log prints the value held before it is overwritten.
            LogUtils.d("guo..","getTickerInfo ticketId="+ticketId);
            ticketId = getArguments().getString("ticketId");
            if (ticketId == null){
                ticketId = "4865b6eec26140a9a647343f7cb49ef7";
            }
            submitTicket();
        }
    }
    /**
     * A new sheet is built on each tap and stored in bottomUpdateDialog, which the camera, album,
     * cancel and permission paths dismiss; the tag must be an Integer or the cast throws.
     */
    public void showUploadBottomDialog(View view) {
        updateImgIndex = (int) view.getTag();
        View inflate = getLayoutInflater().inflate(R.layout.dialog_usephoto, null);
        View cancelRl = inflate.findViewById(R.id.cancel_rl);
        cancelRl.setOnClickListener(this);
        View albumRl = inflate.findViewById(R.id.album_rl);
        albumRl.setOnClickListener(this);
        View cameraRl = inflate.findViewById(R.id.camera_rl);
        cameraRl.setOnClickListener(this);
        bottomUpdateDialog = new BottomSheetDialog(getActivity());
        bottomUpdateDialog.contentView(inflate)
                .inDuration(0)
                .outDuration(0)
                .canceledOnTouchOutside(true)
                .inInterpolator(new BounceInterpolator())
                .outInterpolator(new AnticipateInterpolator())
                .cancelable(true)
                .show();
    }

    /**
     * Example: four slots all holding bitmaps, remove index 1; an empty slot is appended first
     * (five entries), then index 1 is removed, leaving three images followed by the add cell. With
     * an add cell already present, the removal simply drops the tagged slot.
     */
    public void removeUploadImages(View view){
        if (uploadImages.size() == 4 && uploadImages.get(uploadImages.size()-1).getBitmap()!= null){
            UploadImage uploadImage = new UploadImage();
            uploadImages.add(uploadImage);
        }
        uploadImages.remove((int)view.getTag());

        uploadGridViewAdapter.setData(uploadImages);
    }

    /**
     * A new adapter and sheet are built each time; tapping a row records the position, and the
     * confirm button is routed through onClick, which shows the matching GIF and closes the sheet.
     */
    public void showLedStatusBottomDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_led_status, null);
        ledStatusAdapter = new LedStatusAdapter(getActivity(),null,0);
        stateGv = inflate.findViewById(R.id.status_gv);
        stateGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ledStatusAdapter.select(position);
                ledStatusPos = position;
            }
        });
        stateGv.setAdapter(ledStatusAdapter);
        View statusSubmitBtn = inflate.findViewById(R.id.status_submit_btn);
        statusSubmitBtn.setOnClickListener(this);
        bottomLedStatusDialog = new BottomSheetDialog(getActivity());
        bottomLedStatusDialog.contentView(inflate)
                .inDuration(0)
                .canceledOnTouchOutside(true)
                .outDuration(0)
                .inInterpolator(new BounceInterpolator())
                .outInterpolator(new AnticipateInterpolator())
                .cancelable(true)
                .show();
    }


    /**
     * Proceeds only when requestPermission returns true; onRequestPermissionsResult calls this
     * method again once the camera request is granted.
     */
    public void openSysCamera() {
        if (requestPermission(BaseActivity.CODE_FOR_CAMREA_PERMISSION)){
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //指定调用相机拍照后的照片存储的路径
            Uri uriForFile = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            startActivityForResult(intent, CAMERA_RESULT_CODE);
            bottomUpdateDialog.dismiss();
        }
    }

    /**
     * Opens the system picker over external images; the chosen item's content URI comes back in
     * onActivityResult under ALBUM_RESULT_CODE.
     */
    public void openSysAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, ALBUM_RESULT_CODE);
        if (bottomUpdateDialog !=  null){
            bottomUpdateDialog.dismiss();
        }
    }

    public void dismiss() {
        if (bottomUpdateDialog !=null){
            bottomUpdateDialog.dismiss();
        }
    }

    /**
     * Fills titles from the comma-joined cache first so the dropdown works before the request
     * returns. String.split drops trailing empty strings, so the cached "Login,Video," yields two
     * titles.
     */
    private void getTicketTitle(){
        if (SharedPreferencesMaganger.getTicketTitle(getActivity())!=null){
            titles = SharedPreferencesMaganger.getTicketTitle(getActivity()).split(",");
        }

        TicketTitleBean titleBean = new TicketTitleBean();
        titleBean.setApp_type(1);
        titleBean.setLang(UbiaUtil.isCN(getActivity())?"cn":"en");
        // The request's language is "cn" or "en" depending on UbiaUtil.isCN; only a response with
        // code 0 replaces titles and rewrites the cache, so a failure leaves the cached list in
        // use.
        httpClient.getTicketTitle(getActivity(), titleBean, new JsonHttpResponseHandler(){

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                LogUtils.dTag("guo..","getTicketTitle response:"+response.toString());

                int code = response.optInt("code");
                if (code == 0){
                    Gson gson = new Gson();
                    TicketTitleBean.Resp resp = gson.fromJson(response.toString(), TicketTitleBean.Resp.class);
                    titles = resp.getData();
                    // Each title is followed by a comma, matching the split in the cache read
                    // above.
                    StringBuilder sb = new StringBuilder();
                    for (String ti:titles){
                        sb.append(ti).append(",");
                    }
                    SharedPreferencesMaganger.setTicketTitle(getActivity(),sb.toString());
                }
            }

            @Override
            public void onFailure(Throwable e, JSONObject errorResponse) {
                if (e!=null){
                    LogUtils.dTag("guo..","getTicketTitle onFailure:"+e.getMessage());
                }
                super.onFailure(e, errorResponse);

            }
        });
    }

    /**
     * Sends the current photoFile with a freshly read token. On ret_code "000000" the returned
     * file_url is stored on the slot at updateImgIndex; any other code, a parse error or a failed
     * request leaves that slot's URL null, so submitTicket skips it.
     */
    private void uploadFile(){
        getSobotToken();
        httpClient.uploadTicketFile(photoFile, sobotToken, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                LogUtils.dTag("guo..","uploadTicketFile response:"+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String ret_code = jsonObject.optString("ret_code");
                    if (ret_code.equals("000000")){
                        Gson gson = new Gson();
                        UploadBean.Resp resp = gson.fromJson(response, UploadBean.Resp.class);
                        String file_url = resp.getItem().getFile_url();
                        uploadImages.get(updateImgIndex).setUrl(file_url);
                    }
                }catch (Exception e){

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
     * Checks title, UID text, description and LED status in that order; the first missing one
     * shows its message and closes the wait dialog that getTickerInfo opened.
     */
    private void submitTicket(){
        if (cn.sylato.util.StringUtils.isEmpty(titleEt.getText().toString())){
            getHelper().showMessage(R.string.kefu_input_question);
            dismissWaitDialog(getActivity());
            return;
        }
        if (cn.sylato.util.StringUtils.isEmpty(uidEt.getText().toString())){
            getHelper().showMessage(R.string.kefu_input_uid);
            dismissWaitDialog(getActivity());
            return;
        }
        if (cn.sylato.util.StringUtils.isEmpty(contentEt.getText().toString())){
            getHelper().showMessage(R.string.kefu_input_question_detail);
            dismissWaitDialog(getActivity());
            return;
        }
        if (statusGifImg.getVisibility() == View.GONE){
            getHelper().showMessage(R.string.kefu_light_status_tip);
            dismissWaitDialog(getActivity());
            return;
        }
        TicketBean ticketBean = new TicketBean();
        // The company ID comes from ContactActivity and the partner ID from the USER_UUID config
        // value.
        ticketBean.setCompanyid(ContactActivity.Kefu_Companyid);
        ticketBean.setPartnerid(getHelper().getConfig("USER_UUID"));
        List<TicketBean.ExtendFieldsBean> extendFieldsBeans = new ArrayList<>();
        // An empty type ID, for example an empty ticket_id from the product lookup, falls back to
        // the default and adds a "normal" extend field with value "1" ahead of the others.
        if (cn.sylato.util.StringUtils.isEmpty(ticketId)){
            ticketId = "4865b6eec26140a9a647343f7cb49ef7";

            TicketBean.ExtendFieldsBean extendFieldsBean1 = new TicketBean.ExtendFieldsBean();
            extendFieldsBean1.setFieldid(ContactActivity.Kefu_fieldid_normal);
            extendFieldsBean1.setField_value("1");
            extendFieldsBeans.add(extendFieldsBean1);
        }
        ticketBean.setTicket_typeid(ticketId);
        ticketBean.setTicket_from("4");
        ticketBean.setTicket_title(titleEt.getText().toString());
        ticketBean.setTicket_content(contentEt.getText().toString());

        // Extend fields are always app version, typed UID and light status, after the optional
        // normal field; the UID field uses the text box, not the uid field.
        TicketBean.ExtendFieldsBean extendFieldsBean = new TicketBean.ExtendFieldsBean();
        extendFieldsBean.setFieldid(ContactActivity.Kefu_fieldid_appver);
        extendFieldsBean.setField_value(UbiaUtil.getLocalVersionName(getContext()));

        extendFieldsBeans.add(extendFieldsBean);


        TicketBean.ExtendFieldsBean extendFieldsBean2 = new TicketBean.ExtendFieldsBean();
        extendFieldsBean2.setFieldid(ContactActivity.Kefu_fieldid_uid);
        extendFieldsBean2.setField_value(uidEt.getText().toString());

        extendFieldsBeans.add(extendFieldsBean2);

        TicketBean.ExtendFieldsBean extendFieldsBean3 = new TicketBean.ExtendFieldsBean();
        extendFieldsBean3.setFieldid(ContactActivity.Kefu_fieldid_light);
        extendFieldsBean3.setField_value(lightStautuValues[ledStatusPos]);

        extendFieldsBeans.add(extendFieldsBean3);

        ticketBean.setExtend_fields(extendFieldsBeans);
        // Only slots with an uploaded URL are included, each followed by ";": two uploads give
        // "u1;u2;" and none gives an empty string.
        StringBuilder files = new StringBuilder();
        for (UploadImage u:uploadImages) {
            if (u.getUrl()!=null) {
                files.append(u.getUrl()).append(";");
            }
        }
        ticketBean.setFile_str(files.toString());

        httpClient.submitTicket(getActivity(), SharedPreferencesMaganger.getSobotToken(getActivity()), ticketBean, new JsonHttpResponseHandler(){

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                dismissWaitDialog(getActivity());
                LogUtils.dTag("guo..","submitTicket response:"+response.toString());

                String retCode = response.optString("ret_code");
                // On success the OK button casts the host to ContactActivity, reloads its list
                // fragment and switches to the list; exceptions while building the dialog are only
                // printed.
                if (retCode.equals("000000")){
                    try {
                        showTipDialog = DialogUtil.getInstance().showTipDialog(getActivity(), getString(R.string.kefu_submit_success), getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContactActivity contactActivity = (ContactActivity) getActivity();
                                contactActivity.listFragment.loadView();
                                contactActivity.showList();
                                showTipDialog.dismiss();
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    // On a non-success code the token field is reloaded and the code is appended
                    // to the failure message; the form keeps its contents.
                    getSobotToken();
                    getHelper().showMessage(getString(R.string.kefu_submit_failed)+retCode);
                }
            }

            @Override
            public void onFailure(Throwable e, JSONObject errorResponse) {
                dismissWaitDialog(getActivity());
                super.onFailure(e, errorResponse);
            }
        });
    }

    /**
     * Closes the picker sheet and, when the first result is a grant, retries the camera; other
     * request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == BaseActivity.CODE_FOR_CAMREA_PERMISSION){
            bottomUpdateDialog.dismiss();
            if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                openSysCamera();
            }
        }
    }

    /**
     * Posted to the UI thread because the callers run on worker threads. Example: [img0, empty]
     * with updateImgIndex 1; the slot is empty and the size is under four, so an empty slot is
     * appended before the bitmap is set, giving [img0, img1, empty]. Replacing an existing image
     * adds nothing.
     */
    private void showUploadImages(Bitmap bitmap){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(uploadImages.size()<4 && uploadImages.get(updateImgIndex).getBitmap()==null) {
                    UploadImage uploadImage = new UploadImage();
                    uploadImages.add(uploadImage);
                }
                if (bitmap!=null) {
                    uploadImages.get(updateImgIndex).setBitmap(bitmap);
                }
                uploadGridViewAdapter.setData(uploadImages);
            }
        });
    }

    /**
     * Type 1 fills the title box; any other type is the device list, whose last row starts the
     * scanner with request code 100. Other rows take the text two characters past the last "-":
     * "Door - ABC123" has "-" at 5, so substring(7) gives "ABC123".
     */
    public void showDialog(int type, String[] content, int id) {
        View view = LayoutInflater.from(
                getActivity()).inflate(
                R.layout.dialog_area, null);
        // The popup width comes from the x800 dimension, and passing true makes it focusable so a
        // tap outside closes it; it drops down below the view with the given ID.
        final PopupWindow mPopWindow = new PopupWindow(
                view,
                (int) (getResources().getDimension(R.dimen.x800)),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);
        ListView listView = view.findViewById(R.id.family_lv);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1){
                    titleEt.setText(content[position]);
                }else {
                    if (position == content.length-1){
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent,100);
                    }else {
                        int u = content[position].lastIndexOf("-");
                        uid = content[position].substring(u+2);
                        uidEt.setText(uid);
                    }
                }
                mPopWindow.dismiss();
            }
        });

        listView.setAdapter(new ArrayAdapter(getActivity(),
                android.R.layout.simple_list_item_1, content));
        mPopWindow.showAsDropDown(rootView.findViewById(id));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.dTag("guo..","requestCode="+requestCode+",resultCode="+resultCode);
        // Cancelled picks, and album results without a data URI, are ignored before any slot or
        // file name changes; the camera writes into photoFile and may return no data.
        if (resultCode != Activity.RESULT_OK){
            return;
        }
        // The camera passes even without data, because it writes into photoFile; the scanner needs
        // an Intent; the album also needs a data URI.
        if (requestCode != CAMERA_RESULT_CODE && (data == null || (requestCode != 100 && data.getData() == null))){
            return;
        }
        // Uses the returned URI when there is one, otherwise the FileProvider URI of photoFile,
        // which is the camera case.
        Uri uri = data != null && data.getData() != null ? data.getData() : FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", photoFile);
        updateFileName = DateUtil.formatToEventFileName(System.currentTimeMillis())+"_upload.jpg";

        switch (requestCode) {
            case CAMERA_RESULT_CODE:
                // Decoding, saving and compressing run off the UI thread. From API 30 (R) the
                // image is saved through saveImage under DCIM/UBox/temp; earlier versions use
                // saveFile into uploadFilePath. Then the compressed copy of uploadFilePath +
                // updateFileName becomes photoFile before it is shown and uploaded.
                new Thread(){
                    @Override
                    public void run() {
                        try {
                            String path = photoFile.getAbsolutePath();
                            updateFileName = DateUtil.formatHttpParamStyle(System.currentTimeMillis())+"upload.jpg";
                            Bitmap bitmap = BitmapUtil.readPictureDegree(getContext(),path,uri);
                            if (bitmap!=null){
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                                    BitmapUtil.saveImage(getActivity(),updateFileName,Environment.DIRECTORY_DCIM+"/UBox/temp/", bitmap);
                                }else {
                                    BitmapUtil.saveFile(getActivity(), uploadFilePath, updateFileName, bitmap);
                                }

                                String imgName = uploadFilePath+updateFileName;
                                String path1 = BitmapUtil.compressBitmap(imgName, getActivity());
                                if (path1 != null){
                                    photoFile = new File(path1);
                                    LogUtils.dTag("guo..face", "相册图片：" + path1);

                                    showUploadImages(bitmap);
                                    uploadFile();
                                }else{
                                    // The failure message must be posted to the UI thread because
                                    // this code runs on the worker thread.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getHelper().showMessage(R.string.face_add_fail_again);
                                        }
                                    });

                                }
                            }else {
                                ToastUtils.showShort(R.string.fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        super.run();

                    }
                }.start();

            break;
            case ALBUM_RESULT_CODE:
                new Thread() {
                    public void run() {
                        try {
                            // Reads the file path and orientation from the media row, rotates the
                            // decoded file by that many degrees, and saves it. Unlike the camera
                            // path, the saved file becomes photoFile without compression. Only
                            // IllegalArgumentException is caught here.
                            Uri uri = data.getData();
                            ContentResolver cr = getActivity().getContentResolver();
                            Cursor cursor = cr.query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {

                                updateFileName = DateUtil.formatHttpParamStyle(System.currentTimeMillis())+"upload.jpg";
                                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                String path = cursor.getString(columnIndex);
                                String orientation = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION));
                                // A missing orientation value counts as 0, so the image is passed
                                // through unrotated.
                                int orientationInt = 0;
                                if (orientation != null) {
                                    orientationInt = Integer.valueOf(orientation);
                                }
                                Bitmap bitmap = BitmapUtil.rotaingImageView(orientationInt, BitmapFactory.decodeFile(path));

                                if (bitmap !=null){
                                    LogUtils.dTag("guo..", "bitmap=" + bitmap.getHeight());
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                                        BitmapUtil.saveImage(getActivity(),updateFileName,Environment.DIRECTORY_DCIM+"/UBox/temp/", bitmap);
                                    }else {
                                        BitmapUtil.saveFile(getActivity(), uploadFilePath, updateFileName, bitmap);
                                    }

                                    String imgName = uploadFilePath+updateFileName;
                                    photoFile = new File(imgName);
                                    LogUtils.dTag("guo..face", "相册图片：" + imgName);

                                    showUploadImages(bitmap);
                                    uploadFile();
                                }
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        super.run();
                    }

                }.start();

                break;
            case 100:
                // The scanner returns its text in "result"; it updates both the text box and uid,
                // so getTickerInfo looks up the scanned device.
                String result = data.getStringExtra("result");
                if(result != null){
                    uidEt.setText(result);
                    uid = result;
                }
                break;
        }
        // Only reached by results that pass the early returns above; cancelled or rejected results
        // return before this call.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    private void AddUploadImg(){

    }
}
