/*
 * Shows the account screen: the login name, the nickname and a face picture read from the DeviceDB
 * snapshot stored under the user's uuid. Taps open child screens. The password and safety screens
 * are started with request code 99, and a RESULT_OK from either makes this screen finish with
 * RESULT_OK as well. Camera and album results are decoded and rotated on a background thread,
 * saved through BitmapUtil.savePhoto and shown in faceImg; the camera path also uploads the
 * picture. Upload outcomes come back as messages on uiHandler.
 */
package cn.sylato.activity.my.account;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.sylato.UBell.R;
import cn.sylato.activity.my.face.FaceAddActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.BitmapUtil;
import cn.sylato.util.DateUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.DialogUtil;

import com.cysatec.database.DeviceDB;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.rey.material.app.BottomSheetDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class MyAccountActivity extends BaseActivity{

	boolean isChecked = true;
	public TextView nickNameTv;
	public TextView myNickNameTv;
	public TextView accountTv;
	public ImageView qrcode_img;
	public ImageView faceImg;
	
	String account;
	private BottomSheetDialog bottomInterPasswordDialog;

	private DisplayImageOptions options;
	/**
	 * Camera output target under DCIM/UBox/temp, named from the time initData runs plus
	 * "temp.jpg". Both the camera intent and the camera result read this same file.
	 */
	private File photoFile;
	private String updateFilePath;
	/**
	 * Remote object name for uploads: the user's uuid plus ".jpg", so every upload for this user
	 * uses the same name.
	 */
	private String updateFileName;
	private String uuid;

	/**
	 * Request codes for the picture flows. Code 99 is used separately for child account screens
	 * whose RESULT_OK ends this screen.
	 */
	private final int CAMERA_RESULT_CODE = 1;
	private final int ALBUM_RESULT_CODE = 2;
	private final int CROP_RESULT_CODE = 3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_account);
		super.onCreate(savedInstanceState);
		findById();
		setTitle(getString(R.string.account_management));
		initData();
	}

	private void findById() {
		nickNameTv = (TextView) findViewById(R.id.nickname_tv);
		myNickNameTv = (TextView) findViewById(R.id.my_nickname_tv);
		accountTv = (TextView) findViewById(R.id.account_tv);
		qrcode_img = (ImageView) findViewById(R.id.account_qrcode_img);
		faceImg = (ImageView) findViewById(R.id.account_logo_img);

		findViewById(R.id.account_logo_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			upload();
			}
		});

		findViewById(R.id.account_qrcode_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFriendQrcode();
			}
		});

		findViewById(R.id.nickname_rl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoNickName();
			}
		});

		findViewById(R.id.safe_rl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoSafe();
			}
		});

		findViewById(R.id.password_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoEdit();
			}
		});
	}

	private void initData() {
		accountTv.setText(getHelper().getConfig("USER_NAME"));
		uuid = getHelper().getConfig("USER_UUID");
		photoFile = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM
				+ "/UBox/temp/", DateUtil
				.formatHttpParamStyle(System.currentTimeMillis()) + "temp.jpg");
		updateFilePath = Environment.getExternalStorageDirectory() + "/"+ Environment.DIRECTORY_DCIM +"/UBox/temp/";
		File file = new File(updateFilePath);
		// Creates the temp directory up front so the camera app has a folder to write photoFile
		// into.
		if (!file.exists()) {
			file.mkdirs();
		}
		updateFileName = uuid + ".jpg";
		options = new DisplayImageOptions.Builder().showImageOnFail(R.mipmap.user_default)
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(0)
				.cacheInMemory(false)
				.cacheOnDisk(false)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer())
				.handler(new Handler())
				.build();
	}


	/**
	 * With no stored nickname, the header line is hidden and the second label falls back to the
	 * login name USER_NAME.
	 */
	private void showNickName() {
		String nickName = getHelper().getConfig("USER_NICKNAME");
		if(!StringUtils.isEmpty(nickName)){
			nickNameTv.setVisibility(View.VISIBLE);
			nickNameTv.setText(nickName);

			myNickNameTv.setText(nickName);
		}else{
			nickNameTv.setVisibility(View.GONE);

			myNickNameTv.setText(getHelper().getConfig("USER_NAME"));
		}
	}

	public void upload(){
		gotoUpload();
	}

	public void showFriendQrcode(){
		DialogUtil.getInstance().showQrcodeDialog(this, getHelper().getConfig("USER_NAME"),
				getString(R.string.my_friend_scan));
	}

	/**
	 * Uses plain startActivity, so returning from the nickname screen never finishes this one,
	 * unlike gotoSafe and gotoEdit.
	 */
	public void gotoNickName(){
		if(UbiaUtil.isDoubleClick()){
			return;
		}
		Intent intent = new Intent(this,MyAccountActivityUpdate.class);
		startActivity(intent);
	}

	public void gotoSafe(){
		// When isDoubleClick reports a repeat tap, nothing opens, so the child screen is not
		// stacked twice.
		if(UbiaUtil.isDoubleClick()){
			return;
		}

		Intent intent = new Intent(this,MyAccountActivitySafe.class);
		startActivityForResult(intent,99);
	}

	public void gotoEdit(){
		if(UbiaUtil.isDoubleClick()){
			return;
		}

		Intent intent = new Intent(this,AccountPasswordActivity.class);
		startActivityForResult(intent,99);
	}
	
	/**
	 * Reloads the face and nickname on every resume, so values changed in the screens opened from
	 * here show on return.
	 */
	@Override
	public void onResume(){
		loadFaceImg();
		showNickName();
		super.onResume();
	}
	
	/**
	 * Glide shows user_default while loading and on error. With the disk cache off, it always
	 * reads the current snapshot bytes. If no bytes come back, bit.length throws and the catch
	 * leaves the view unchanged.
	 */
	private void loadFaceImg(){		
		try {
			DeviceDB db = new DeviceDB(this);
			byte[] bit = db.getSnapShot(getHelper().getConfig("USER_UUID"));
			BitmapFactory.decodeByteArray(bit, 0, bit.length);
			Glide.with(this).load(bit)
					.error(R.mipmap.user_default)
					.placeholder(R.mipmap.user_default)
					.diskCacheStrategy(DiskCacheStrategy.NONE).into(faceImg);
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	private void gotoUpload() {
		Intent intent = new Intent(this,FaceAddActivity.class);
		startActivity(intent);
	}

	public void dismiss(View view) {
		bottomInterPasswordDialog.dismiss();
	}

	/**
	 * Encodes the bitmap as JPEG at quality 100 and hands the bytes to the helper's async put
	 * under updateFileName. The outcome arrives later on uiHandler as what 0 or -1.
	 */
	private void uploadPhoto(Bitmap photo) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] photoByte = baos.toByteArray();
		ActivityHelper helper = new ActivityHelper(this);
		String endPoint = "http://oss-us-west-1.aliyuncs.com";
		helper.initOSS(endPoint, "uboxphoto-us").asyncPutIconImg(photoByte, updateFileName, uiHandler);
	}

	/**
	 * Created while the activity is constructed on the main thread, so messages sent from upload
	 * threads are handled on the UI thread. A what of 1 reloads the DeviceDB snapshot into
	 * faceImg. Returning false lets Handler.handleMessage run as well.
	 */
	Handler uiHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // success
				getHelper().showMessage(R.string.my_account_upload_success);
				dismissWaitDialog();
				break;
			case -1:
				getHelper().showMessage(R.string.my_account_upload_failed);
				dismissWaitDialog();
				break;
			case 1:
				DeviceDB bl = new DeviceDB(MyAccountActivity.this);
				byte[] bit = bl.getSnapShot(getHelper().getConfig("USER_UUID"));
				Bitmap bitmap = BitmapFactory.decodeByteArray(bit, 0, bit.length);
				faceImg.setImageBitmap(bitmap);
				break;
			default:
				break;
			}
			return false;
		}
	});

	/**
	 * Runs only when requestPermission reports the camera permission as available. Otherwise
	 * onRequestPermissionsResult calls back here after a grant. The camera writes to photoFile
	 * through a FileProvider URI that it is given read permission for.
	 */
	public void openSysCamera(View view) {
		if (requestPermission(CODE_FOR_CAMREA_PERMISSION)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri imageUri = FileProvider.getUriForFile(MyAccountActivity.this,
					getPackageName()+".provider", photoFile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);


			// The repeat-tap check comes after the intent is built, so a second tap only skips the
			// launch.
			if(UbiaUtil.isDoubleClick()){
				return;
			}
			startActivityForResult(intent, CAMERA_RESULT_CODE);
			bottomInterPasswordDialog.dismiss();
		}
	}

	public void openSysAlbum(View view) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");

		if(UbiaUtil.isDoubleClick()){
			return;
		}

		startActivityForResult(intent, ALBUM_RESULT_CODE);
		bottomInterPasswordDialog.dismiss();

	}



	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// On a camera grant, the sheet is dismissed and openSysCamera is retried with a null view,
		// which it never reads. On a write-storage grant, the face screen opens directly.
		if (requestCode == CODE_FOR_CAMREA_PERMISSION) {
			bottomInterPasswordDialog.dismiss();
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				openSysCamera(null);
			}
		}

		if (requestCode == CODE_FOR_WRITE_PERMISSION) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				gotoUpload();
			}
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		LogUtils.dTag("guo..","requestCode="+requestCode+",resultCode="+resultCode);
		// Non-OK results, such as a cancelled camera, are ignored entirely, including the super
		// call.
		if (resultCode == RESULT_OK) { // 操作成功
			// child screens return no data, so this result is handled before the data check
			if (requestCode == 99) {
				MyAccountActivity.this.setResult(RESULT_OK);
				MyAccountActivity.this.finish();
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}
			// The camera writes to EXTRA_OUTPUT and may return no data Intent, so only non-camera
			// results must carry data.getData().
			if (requestCode != CAMERA_RESULT_CODE && (data == null || data.getData() == null)) {
				return;
			}
			// For example, a camera result with null data resolves to the FileProvider URI of
			// photoFile, while an album pick uses the URI it returned.
			final Uri uri = (data != null && data.getData() != null) ? data.getData()
					: FileProvider.getUriForFile(MyAccountActivity.this, getPackageName()+".provider", photoFile);
			switch (requestCode) {
				case CAMERA_RESULT_CODE: // 拍照
						// Image work runs off the main thread, and only setImageBitmap is posted
						// back with runOnUiThread. The camera branch reads photoFile, corrects its
						// rotation with BitmapUtil.readPictureDegree, saves it under uuid, shows
						// it and then uploads it from this thread.
						new Thread() { // 开启线程上传文件
					@Override
					public void run() {

						String path = photoFile.getAbsolutePath();
						Bitmap bitmap = BitmapUtil.readPictureDegree(MyAccountActivity.this,path,uri);
						LogUtils.dTag("guo..", "path="+path);
						BitmapUtil.savePhoto(MyAccountActivity.this, bitmap, uuid);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								faceImg.setImageBitmap(bitmap);
							}
						});
						uploadPhoto(bitmap);

						super.run();
					}
				}.start();
				break;
					case ALBUM_RESULT_CODE: { // 相册
						new Thread() {
							@Override
							public void run() {
								// Queries the picked URI for its file path and ORIENTATION column.
								// A null orientation means no rotation, so "90" rotates by 90 and
								// null by 0.
								Uri staffUri = data.getData();
								Cursor cursor = getContentResolver().query(staffUri, null,null, null, null);
                                // A null or empty cursor skips the whole branch without any
                                // message.
                                if(cursor != null && cursor.moveToFirst()) {
									int columnIndex = cursor
											.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
									final String path = cursor.getString(columnIndex);
									String oriation = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION));

									int rotate = 0;
									if (oriation != null) {
										rotate = Integer.valueOf(oriation);
									}
									final Bitmap bitmap = BitmapFactory.decodeFile(path);
									final Bitmap rotateBitmap = BitmapUtil.rotaingImageView(rotate, bitmap);
									BitmapUtil.savePhoto(MyAccountActivity.this, rotateBitmap, uuid);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											faceImg.setImageBitmap(rotateBitmap);
										}
									});
								}
								super.run();
							}
						}.start();
						break;
					}
			}
			// super is reached only for OK results that passed the data check.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
