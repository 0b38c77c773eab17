/*
 * Lets the user choose a face photo with the system camera or the album, preview it on the photo
 * button, type a name and save the face on the face server for the camera whose uid came in the
 * "faceUid" extra. initData reads the extras, finds the camera's zone ID in the local DeviceDB and
 * registers the camera launcher. Tapping the photo opens a bottom dialog whose camera, album and
 * dismiss methods each close that dialog, so showBottomDialog must run before them. Camera shots
 * return through goToShoot and album picks through onActivityResult. Save goes to uploadPhoto, and
 * each of its server answers ends as a uiHandler message: 0 finishes the screen and -1 shows an
 * error.
 */
package cn.sylato.activity.my.face;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.FaceResult;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.BitmapUtil;
import cn.sylato.util.DateUtil;
import cn.sylato.util.IntentUtils;
import cn.sylato.util.UbiaUtil;

import com.cysatec.database.DeviceDB;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.UriUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.service.face.FaceHttpClient;
import com.zbar.lib.decode.BitmapDecoder;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;

import org.json.JSONObject;

/**
 * Screen for adding a face to a camera: a photo from the camera or album is uploaded to the face
 * server and the face is created there under the typed name; on Edit the face is renamed.
 */
public class FaceAddActivity extends BaseActivity{
    private static final String TAG = "FaceAddActivity";
    /**
     * Request codes matched in onActivityResult, the older result path; camera shots normally come
     * back through goToShoot instead.
     */
    private final int CAMERA_RESULT_CODE = 1;
    private final int ALBUM_RESULT_CODE = 2;

    private final int CROP_RESULT_CODE = 3;
    public  ImageView addPhoneBtn;
    public  EditText  faceNameEt;
    Dialog permissionTipDialog;
    public  Button    addFaceBtn;
    public RingProgressBar mRingProgressBar;
    /**
     * Preview of the chosen photo; the album path writes it on a worker thread and shows it
     * through runOnUiThread.
     */
    private Bitmap bitmap;
    /**
     * Bottom dialog offering camera or album; showBottomDialog replaces it on every tap.
     */
    private  Dialog bottomInterPasswordDialog;
    private File photoFile;
    /**
     * Photo to upload, set from a kept camera shot or an album pick; while it is null, saving a
     * new face does nothing.
     */
    private Uri photoUri;
    /**
     * MediaStore entry made just before the camera starts; the goToShoot callback clears it after
     * every result.
     */
    private Uri shotUri;
    private String faceUid;
    /**
     * The face being edited; it is non-null only when opened from Edit, and then the title and
     * uploadPhoto switch to renaming.
     */
    private FaceResult face;
    /**
     * Server zone of the camera, passed to every face-server call.
     */
    private int zoneId;
    FaceHttpClient faceHttpService = FaceHttpClient.getInstance(this);
    /**
     * Must be registered during onCreate (through initData), since AndroidX allows
     * registerForActivityResult only before the activity is started.
     */
    private ActivityResultLauncher<Intent> goToShoot;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityManager.getAppManager().addActivity(this);
        this.setContentView(R.layout.activity_face_add);
        // The mere presence of the "face" extra picks the Edit title over the Add title.
        this.setTitle(getString(getIntent().hasExtra("face") ? R.string.face_edit : R.string.face_add));
        // setContentView comes first, so BaseActivity's onCreate runs with the layout already set.
        super.onCreate(savedInstanceState);
        // Views are found before initData, so they exist before any result callback can touch
        // addPhoneBtn.
        findById();
        initData();
    }

    private void findById() {
        addPhoneBtn  = findViewById(R.id.add_phone_btn);
        faceNameEt   = findViewById(R.id.face_name_et);
        addFaceBtn   = findViewById(R.id.add_face_btn);
        mRingProgressBar = findViewById(R.id.ring_progress_bar);
        findViewById(R.id.add_phone_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when requestPermission returns true for the write
                // permission.
                if (requestPermission(CODE_FOR_WRITE_PERMISSION)){
                    addPhone();
                }
            }
        });
        findViewById(R.id.add_face_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }
    private void initData() {
        // The camera comes from the face list as "faceUid" (on Edit also its face as "face"); its
        // zone ID picks the face server, as on the face list.
        faceUid = getIntent().getStringExtra("faceUid");
        face = (FaceResult) getIntent().getSerializableExtra("face");
        // The uid must exist in the local DeviceDB, because its deviceInfo is read directly.
        zoneId = new DeviceDB(this).getLocalDevice(faceUid).deviceInfo.zoneid;
        // Temporary file named from the current time under DCIM/UBox/temp.
        photoFile = new File(Environment.getExternalStorageDirectory()+ "/" + Environment.DIRECTORY_DCIM
                + "/UBox/temp/",DateUtil.formatHttpParamStyle(System.currentTimeMillis())+"temp.jpg");
        goToShoot = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // shotUri is set in openSysCamera just before launch, so a null here means no
                // capture target was made; only a kept shot becomes the photo.
                if (Activity.RESULT_OK == result.getResultCode() && shotUri!=null) {
                    photoUri = shotUri;
                    // Resolves the shot's file path; BitmapUtil.readPictureDegree then returns the
                    // preview bitmap for that path and uri.
                    String path= UriUtils.uri2File(photoUri).getAbsolutePath();
                    bitmap  = BitmapUtil.readPictureDegree(FaceAddActivity.this,path,photoUri);
                    LogUtils.dTag("guo..", "path="+path);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addPhoneBtn.setImageBitmap(bitmap);
                        }
                    });
                } else if (shotUri != null) {
                    // A cancelled or failed shot deletes the empty MediaStore row inserted in
                    // openSysCamera, so no blank image is left behind.
                    getContentResolver().delete(shotUri, null, null);
                }
                // Cleared so that a later result cannot reuse a stale capture target.
                shotUri = null;
            }
        });
    }

    public void addPhone() {
        showBottomDialog();
    }

    public void upload() {
        uploadPhoto();
    }

    public void openSysCamera(View view) {
        // Without camera permission, the permission tip dialog is shown instead of the camera.
        if(requestPermission(BaseActivity.CODE_FOR_CAMREA_PERMISSION)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // Inserts an empty image row; through EXTRA_OUTPUT the camera app writes the full-size
            // shot into it.
            shotUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, shotUri);

            goToShoot.launch(intent);
        }else {
            showPermissionDialog(getString(R.string.permission_tip_camera));
        }
        // Runs in both branches, so the bottom dialog closes whether or not the camera starts.
        bottomInterPasswordDialog.dismiss();
    }

    /**
     * 打开系统相册
     *
     */
    public void openSysAlbum(View view) {
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // On a repeated tap this returns before launching and leaves the dialog open.
        if(UbiaUtil.isDoubleClick()){
            return;
        }
        // The picked image returns to onActivityResult under ALBUM_RESULT_CODE.
        startActivityForResult(albumIntent, ALBUM_RESULT_CODE);
        bottomInterPasswordDialog.dismiss();
    }
    public void dismiss(View view) {
        bottomInterPasswordDialog.dismiss();
    }
    private void showBottomDialog() {
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_usephoto, null);
        //noinspection ConstantConditions
        bottomInterPasswordDialog = new Dialog(this);
        bottomInterPasswordDialog.setContentView(contentView);
        bottomInterPasswordDialog.setCanceledOnTouchOutside(true);
        Window window = bottomInterPasswordDialog.getWindow();
        if (window != null) {
            // A transparent background, bottom gravity and full width make the dialog sit as a
            // sheet along the screen's bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams windowParam = window
                    .getAttributes();
            windowParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowParam);
        }
        bottomInterPasswordDialog.show();
    }

    //region uploadPhoto
    private void uploadPhoto() {
        // The name is sent exactly as typed; an empty name is not checked here.
        String faceName = faceNameEt.getText().toString();
        // On Edit only the face's name changes.
        if (face != null) {
            showWaitDialog();
            // Renames by the face's token; the answer goes to faceSaved, and the photo is not
            // touched.
            faceHttpService.modifyFaceName(faceUid, zoneId, face.getFaceToken(), faceName, this, faceSaved);
            return;
        }
        // Nothing happens, not even a message, unless a photo has been chosen.
        if (photoUri != null) {
            showWaitDialog();
            // The photo is uploaded first; the face is then created under the typed name from the
            // image name the upload answers.
            faceHttpService.uploadFaceImage(faceUid, zoneId, UriUtils.uri2File(photoUri), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    // flag 1 means the image was accepted; the "imagename" from its "data" object
                    // names the image for createFaceName.
                    if (response.optInt("flag") == 1) {
                        faceHttpService.createFaceName(faceUid, zoneId, faceName, response.optJSONObject("data").optString("imagename"), faceSaved);
                    } else {
                        // Any other flag is reported as not saved.
                        uiHandler.sendEmptyMessage(-1);
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    uiHandler.sendEmptyMessage(-1);
                }
            });
        }
    }

    /** The face server's answer to creating or renaming the face: flag 1 means it is saved. */
    private final JsonHttpResponseHandler faceSaved = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(JSONObject response) {
            // Turns the answer into 0 (saved) or -1 (not saved) for uiHandler.
            uiHandler.sendEmptyMessage(response.optInt("flag") == 1 ? 0 : -1);
        }

        @Override
        public void onFailure(Throwable error) {
            uiHandler.sendEmptyMessage(-1);
        }
    };
    //endregion

    Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Only -1 and 0 are handled; any other what value is ignored.
            switch (msg.what) {
                case -1:
                    getHelper().showMessage(R.string.face_not_saved);
                    dismissWaitDialog();
                    break;
                case 0:
                    getHelper().showMessage(R.string.face_saved);
                    dismissWaitDialog();
                    // Returns to the face list, whose onResume reloads the faces.
                    finish();
                    break;
            }
            return false;
        }
    });

    /**
     * 系统相机返回、相册选取照片回调处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return early, before super.onActivityResult.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {


            //系统相机处理
            case CAMERA_RESULT_CODE:
                {
                // Builds the preview from photoUri in the same way as the goToShoot callback.
                String path= UriUtils.uri2File(photoUri).getAbsolutePath();
                bitmap  = BitmapUtil.readPictureDegree(this,path,photoUri);
                LogUtils.dTag("guo..", "path="+path);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        addPhoneBtn.setImageBitmap(bitmap);
                    }
                });



            }
            break;
            //相册处理
            case ALBUM_RESULT_CODE: {

            // A pick that carries no uri leaves the current photo unchanged.
            if (data.getData() == null) {
                return;
            }
            //相册中选择图片的URI

            photoUri = data.getData();
            // The query and decoding run on a worker thread; only setImageBitmap goes back to the
            // UI thread.
            new Thread() {
                @Override
                public void run() {//开始进行子线程的耗时操作
                    Cursor cursor = getContentResolver().query(photoUri, null, null, null, null);

                    // Nothing is shown unless the query returns a row.
                    if (cursor!=null && cursor.moveToFirst()){
                        cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        String orientation=cursor.getString(cursor.getColumnIndex("orientation"));
                        // The orientation column is read as text, and a null value counts as 0
                        // degrees. For example, "90" gives ori 90, and the decoded bitmap is
                        // passed with it to rotaingImageView.
                        int ori=orientation!=null?Integer.valueOf(orientation):0;
                        bitmap=BitmapUtil.rotaingImageView(ori, BitmapDecoder.decodeBitmap(context,photoUri));

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addPhoneBtn.setImageBitmap(bitmap);
                            }
                        });

                    }
                    super.run();
                }
            }.start();
        }


        default:
            break;
        }
        // super runs only for OK results, after the pick has been handled.
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void showPermissionDialog(String tip) {

        // Only one tip dialog exists at a time; both buttons null the field, so the next call
        // builds a fresh one.
        if (permissionTipDialog == null) {
            permissionTipDialog = DialogUtil.getInstance().showComfirmDialog(this, tip, getString(R.string.notify_tip_yes), null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    permissionTipDialog.dismiss();
                    permissionTipDialog=null;
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionTipDialog.dismiss();
                    permissionTipDialog=null;
                    // The second button closes the tip and opens the app's permission settings
                    // through IntentUtils.
                    new IntentUtils(FaceAddActivity.this).jumpPermissionPage();
                }
            });
        }
    }
}
