/*
 * Shows a four-column grid with two attachment actions for the feedback screen: pick an image or
 * video from storage, or take a photo with the camera. The resulting file path and URI go to the
 * hosting FeedbackActivity. Permission state is cached in flags that are refreshed on every
 * resume. Each tap either launches at once or asks for permissions first, and a denial shows a
 * dialog that can open the permission settings page. Both result launchers are registered in init
 * during view creation, and their callbacks hide the expand panel before handing over a file;
 * picked content is copied into a cache subfolder on a background thread so that a real file path
 * exists.
 */
package cn.sylato.activity.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseFragment;
import cn.sylato.util.IntentUtils;

import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UriUtils;

import io.openim.android.sdk.models.Message;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 输入控制类
 */
public class InputExpandFragment extends BaseFragment {
    private static final String TAG = "InputExpandFragment";
    private RecyclerView recyclerView;
    /**
     * Icons and titles are read at the same adapter position, so both lists must keep the same
     * length and order. Position 0 is the media picker and position 1 is the camera, matching the
     * switch in init.
     */
    public static List<Integer> menuIcons =
            Arrays.asList(R.mipmap.ic_chat_photo, R.mipmap.ic_chat_shoot);
    public static List<Integer> menuTitles = Arrays.asList(R.string.photo_tip, R.string.photo_select_camera);
    private ActivityResultLauncher<Intent> goMediaPicker;
    private ActivityResultLauncher<Intent> goToShoot;
    public LinkedList<Message> loadingMessage =new LinkedList<>();
    /**
     * Cached permission flags, refreshed in onResume and updated by the permission callbacks; they
     * decide whether a tap launches directly or requests permissions first.
     */
    boolean hasShoot;
    boolean hasLocation;
    boolean hasStorage = false;
    Dialog permissionTipDialog;
    /**
     * Target URI that the camera app writes into; goShootPicker creates it and the camera result
     * callback reads it back.
     */
    private Uri photoUri;
    private File photoFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume because the user may grant or revoke permissions in system
        // settings, which showPermissionDialog can open.
        hasShoot =
                PermissionUtils.isGranted("CAMERA");

        // On Android 13 and later, storage access means both media read permissions, for images
        // and for video; earlier versions check the storage group.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasStorage =
                    PermissionUtils.isGranted("android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_VIDEO");

        } else {
            hasStorage =
                    PermissionUtils.isGranted("STORAGE");

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout root is itself the RecyclerView returned as the fragment's view, so
        // the layout's root must be a RecyclerView.
        recyclerView = (RecyclerView) getLayoutInflater().inflate(R.layout.fragment_input_expand, null);
        init();
        return recyclerView;
    }


    private void init() {

        // Four columns, so the two menu entries occupy half of a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        RecyclerViewAdapter menuAdapter =
                new RecyclerViewAdapter<Object, ExpandHolder>(ExpandHolder.class) {
                    @Override
                    public void onBindView(ExpandHolder holder, Object o, int i) {
                        RadioButton radioButton =
                                ((RadioButton) holder.itemView.findViewById(R.id.menu));
                        Drawable drawable =
                                getContext().getDrawable(menuIcons.get(i));

                        radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable,
                                null, null);

                        radioButton.setText(menuTitles.get(i));

                        // The listener switches on the bound position i, so reordering menuIcons
                        // without updating these cases would open the wrong action.
                        radioButton.setOnClickListener(
                                v -> {
                                    switch (i) {
                                        case 0:
                                            showMediaPicker(); //选择照片或视频
                                            break;
                                        case 1:
                                            goToShoot();
                                            break;
                                    }
                                });

                    }
                };
        recyclerView.setAdapter(menuAdapter);
        // The item count comes from menuIcons, but the item objects are not read; onBindView takes
        // icon and title from both lists by index.
        menuAdapter.setItems(menuIcons);

        // 初始化相机结果回调
        goToShoot = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The shot is found in one of two ways: a set photoFile is used directly,
                        // otherwise the MediaStore URI from goShootPicker is turned into a file
                        // with UriUtils. If that conversion gives null, nothing is handed over,
                        // but the panel has already been hidden.
                        int resultCode = result.getResultCode();
                        if (Activity.RESULT_OK == resultCode && photoFile != null) {
                            setExpandHide();
                            ((FeedbackActivity)getActivity()).updateFile(photoFile.getAbsolutePath(), photoUri);
                        }else if (Activity.RESULT_OK == resultCode && photoUri != null){
                            setExpandHide();
                            File file = UriUtils.uri2File(photoUri);
                            if (file != null)
                                ((FeedbackActivity)getActivity()).updateFile(file.getAbsolutePath(), photoUri);
                        }
                    }
                }
        );

        // 初始化相册结果回调
        goMediaPicker = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A result without an Intent returns early and leaves the panel open.
                        if (result.getData() == null) {
                            return;
                        }
                        int resultCode = result.getResultCode();
                        // The original content URI is passed along with the copied path, so the
                        // activity receives both.
                        Uri receivedUri = result.getData().getData();

                        if (Activity.RESULT_OK == resultCode) {
                            try {
                                setExpandHide();
                                Intent data = result.getData();
                                if (data != null && data.getData() != null) {
                                    Uri uri = data.getData();
                                    // Copying the picked stream can take long for large videos, so
                                    // it runs off the main thread; only the hand-over to the
                                    // activity is posted back to the UI thread.
                                    new Thread(() -> {
                                        String filePath = getPathFromUriByCopy(uri);
                                        Activity activity = getActivity();
                                        // The fragment may have been detached during the copy; in
                                        // that case the copied file stays in the cache folder and
                                        // is not handed over.
                                        if (activity == null) {
                                            return;
                                        }
                                        activity.runOnUiThread(() -> {
                                            if (filePath != null && !filePath.isEmpty()) {
                                                ((FeedbackActivity) activity).updateFile(filePath,receivedUri);
                                                LogUtils.dTag(TAG, "成功获取文件路径: " + filePath);
                                            } else {
                                                LogUtils.eTag(TAG, "无法获取路径");
                                        
                                            }
                                        });
                                    }).start();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.eTag(TAG, "goMediaPicker " + e.getMessage());
                            }
                        }
                    }
                }
        );
    }

    /**
     * 工具方法：通过复制文件方式获取有效路径
     */
    private String getPathFromUriByCopy(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            // 文件名
            String fileName = getFileNameFromUri(uri);
            if (fileName == null) {
                // Fallback when the provider supplies no name: temp_file_ followed by the current
                // time in milliseconds.
                fileName = "temp_file_" + System.currentTimeMillis();
            }
            // 只保留文件名部分，防止写到缓存目录之外
            fileName = new File(fileName).getName();
            // 创建缓存目录
            File cacheDir = new File(getContext().getCacheDir(), "feedback");
            if (!cacheDir.exists()) {
                // The result of mkdirs is not checked; a folder that could not be created later
                // shows up as a failed write or an exception, and both give null.
                cacheDir.mkdirs();
            }
            // 创建目标文件
            File destFile = new File(cacheDir, fileName);

            // 使用ContentResolver打开输入流，并写入新文件
            boolean writeFileFromIS = FileIOUtils.writeFileFromIS(destFile, getContext().getContentResolver().openInputStream(uri));
            if (writeFileFromIS) {
                return destFile.getAbsolutePath();
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 辅助方法：从Uri获取文件名
     */
    private String getFileNameFromUri(Uri uri){
        String result = null;
        // 对于 content:// 类型的URI，使用ContentResolver查询文件名
        if (uri.getScheme().equals("content")) {

            // Queries all columns and reads only DISPLAY_NAME from the first row; an empty cursor
            // or a missing column (index -1) leaves result null. The cursor is closed by
            // try-with-resources.
            try (Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (nameIndex != -1) {
                        result = cursor.getString(nameIndex);
                    }
                }
            }
        }
        // 如果上面方式获取不到，则从URI路径获取
        if (result == null) {
            // Example: a file URI whose path is /storage/emulated/0/DCIM/a.jpg gives a.jpg; a path
            // with no slash is returned whole.
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }


    /**
     * Chooses between launching the camera and requesting permissions. Example on API 29 (Q)
     * without storage access: the camera-only request is reserved for levels above Q, so the
     * storage pair is requested instead. Granting it only sets hasStorage, so the camera starts on
     * a later tap through the first branch.
     */
    private void goToShoot() {
        // 已有权限直接启动相机，否则先请求权限
        if (hasStorage) {
            if (hasShoot) {
                goShootPicker();
            } else {
                // Only the camera permission is requested here; a grant starts the camera at once,
                // and a denial shows the settings dialog.
                PermissionUtils.permission("CAMERA")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                LogUtils.eTag(TAG, "CAMERA onGranted");
                                hasShoot = true;
                                goShootPicker();
                            }

                            @Override
                            public void onDenied() {
                                LogUtils.eTag(TAG, "CAMERA onDenied");
                                hasShoot = false;
                                showPermissionDialog(getString(R.string.permission_tip_camera));
                            }
                        })
                        .request();
            }

        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                PermissionUtils.permission("CAMERA")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                LogUtils.eTag(TAG, "CAMERA onGranted");
                                hasShoot = true;
                                goShootPicker();
                            }

                            @Override
                            public void onDenied() {
                                LogUtils.eTag(TAG, "CAMERA onDenied");
                                showPermissionDialog(getString(R.string.permission_tip_camera));
                                hasShoot = false;
                            }
                        })
                        .request();
            }else {
                PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                LogUtils.eTag(TAG, "WRITE_EXTERNAL_STORAGE READ_EXTERNAL_STORAGE onGranted");
                                hasStorage = true;
                            }

                            @Override
                            public void onDenied() {
                                LogUtils.eTag(TAG, "WRITE_EXTERNAL_STORAGE READ_EXTERNAL_STORAGE onDenied");
                                hasStorage = false;
                                showPermissionDialog(getString(R.string.permission_tip_write));
                            }
                        })
                        .request();
            }
        }
    }

    /**
     * Keeps the dialog in a field so its own click listeners can dismiss it. One listener only
     * closes the dialog; the other also opens the app's permission page through IntentUtils.
     */
    private void showPermissionDialog(String message) {
        permissionTipDialog = DialogUtil.getInstance().showComfirmDialog(getContext(), message,
                getString(R.string.notify_tip_yes), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionTipDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionTipDialog.dismiss();
                IntentUtils intentUtils = new IntentUtils(getContext());
                intentUtils.jumpPermissionPage();
            }
        });
    }

    /**
     * Unlike goToShoot, the check here is >= Q, so API 29 already skips the storage request. Below
     * that level the storage pair is requested, and a grant launches the picker immediately.
     */
    private void showMediaPicker() {
        // 已有权限直接启动相册，否则先请求权限
        if (hasStorage) {
            goMediaPicker();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10及以上版本直接启动
                goMediaPicker();
            } else {
                // Android 9及以下版本需要请求存储权限
                PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                LogUtils.eTag(TAG, "WRITE_EXTERNAL_STORAGE READ_EXTERNAL_STORAGE onGranted");
                                hasStorage = true;
                                goMediaPicker();
                            }

                            @Override
                            public void onDenied() {
                                LogUtils.eTag(TAG, "WRITE_EXTERNAL_STORAGE READ_EXTERNAL_STORAGE onDenied");
                                hasStorage = false;
                                showPermissionDialog(getString(R.string.permission_tip_write));
                            }
                        })
                        .request();
            }
        }
    }

    private void goMediaPicker() {
        // 创建Intent，接受图片和视频
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        goMediaPicker.launch(intent);
    }


    private void goShootPicker() {

            Intent takeFromCamera = new Intent();
            takeFromCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

			ContentValues values = new ContentValues();

			// An empty ContentValues still creates a new image row and returns its content URI;
			// the camera app writes the photo there through EXTRA_OUTPUT.
			photoUri = getActivity().getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

			takeFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

            goToShoot.launch(takeFromCamera);
    }


    /**
     * Ignores the layout of the view it receives and inflates item_expand_menu with that view's
     * context instead; onBindView then looks up the menu RadioButton in this inflated view.
     */
    public static class ExpandHolder extends RecyclerView.ViewHolder {
        public ExpandHolder(@NonNull View itemView) {
            super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_expand_menu,
                    null, false));
        }
    }

    /**
     * These helpers forward to FeedbackActivity only while the fragment is attached, because they
     * can run from result callbacks after the fragment has left its activity.
     */
    private void sendMsg(Message message) {
        if (getActivity() != null) {
            ((FeedbackActivity) getActivity()).sendMessage(message);
        }
    }

    private void addMsg(Message message) {
        if (getActivity() != null) {
            ((FeedbackActivity) getActivity()).addMessage(message);
        }
    }

    /**
     * Called first in both result callbacks, so the panel closes even when no file is handed over
     * afterwards.
     */
    private void setExpandHide() {
        if (getActivity() != null) {
            ((FeedbackActivity) getActivity()).setExpandHide();
        }
    }

    private void notifyData() {
        if (getActivity() != null) {
            ((FeedbackActivity) getActivity()).notifyData();
        }
    }

}
