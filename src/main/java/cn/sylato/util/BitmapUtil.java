/*
 * Encodes, shrinks, rotates, joins and stores camera snapshots and recordings. Bitmaps become JPEG
 * bytes through bitmapToBytes or the size-capped compress loops. Those bytes end up in one of
 * three places: a plain file via the byte-array saveFile, a MediaStore row via
 * saveFileByMediaStore or saveImage, or the DeviceDB snapshot store via savePhoto. The default
 * folder is a UBox directory under the external DCIM directory, which saveFile, saveImage and
 * syncAlbumVideo each build by the same string concatenation. All members are static and keep no
 * state between calls.
 */
package cn.sylato.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cysatec.database.DeviceDB;
import com.blankj.utilcode.util.LogUtils;
import com.zbar.lib.decode.BitmapDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BitmapUtil {
	/**
	 * 保存文件
	 * @param context 上下文
	 * @param bm 需要保存的图片
	 */
	public static String  saveFile(Context context, String filename, Bitmap bm){
		String file = "";
		if(bm!=null){
			// Encodes at quality 100 first, then re-encodes at falling quality until the JPEG fits
			// in 409600 bytes (400 KiB). The first loop pass repeats quality 100, so the qualities
			// run 100, 100, 80, 60 and so on.
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.JPEG, 100,os);
			System.out.println(os.toByteArray().length);
			int i=100;
			while(os.toByteArray().length>409600){
				os.reset();
				bm.compress(Bitmap.CompressFormat.JPEG, i,os);
				i-=20;
			}
			// The empty subdirectory makes the byte-array overload fall back to DCIM/UBox. The
			// returned string is the written file's path, or "" on failure.
			return saveFile(context, "", filename, os.toByteArray());
		}

		// Reached only with a null bitmap. bitmapToBytes then gives zero bytes, so an empty file
		// is written under the same default folder.
		file = saveFile(context, "", filename, bm);
		return file;
	}


	/**
	 * 保存文件
	 * @param context 上下文
	 * @param subdirectory 子文件路径
	 * @param filename 文件名称
	 * @param bm 需要保存的图片
	 */
	public static String  saveFile(Context context, String subdirectory, String filename, Bitmap bm){
		return saveFile(context,subdirectory,filename,bitmapToBytes(bm));
	}

	public static byte[] bitmapToBytes(Bitmap bitmap){
		// Quality 100 JPEG with no size cap. A null bitmap yields an empty array rather than an
		// exception.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		if(null != bitmap){
			bitmap.compress(Bitmap.CompressFormat.JPEG , 100, baos);
		}
		return baos.toByteArray();
	}

	public  static Bitmap byteToBitmap(byte[] buffer){
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Sample size 1 decodes at full resolution. The result is null when the bytes are not a
		// decodable image.
		options.inSampleSize = 1;

		ByteArrayInputStream sbs = new ByteArrayInputStream(buffer);
		// The SoftReference is read straight back, so the caller holds an ordinary strong
		// reference to the decoded bitmap.
		SoftReference s = new SoftReference(BitmapFactory.decodeStream(sbs,null,options));
		Bitmap bm = (Bitmap) s.get();
		try {
			sbs.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bm;
	}

	/**
	 * 保存文件
	 * @param context 上下文
	 * @param subdirectory 子文件路径
	 * @param filename 文件名称
	 * @param bytes 需要保存的byte数据
	 */
	public static String  saveFile(Context context, String subdirectory, String filename, byte[] bytes){
		// Stays "" unless the write completes, so callers can test for an empty result to detect
		// failure.
		String path = "";

		FileOutputStream fos = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
		Date  date = new Date();
		String dateStr = sdf.format(date);
		try {
			// A null or blank subdirectory resolves to the external storage root plus DCIM/UBox.
			// The folder is created, with any missing parents, when it does not exist.
			if (subdirectory==null || subdirectory.trim().length()==0) {
				subdirectory = Environment.getExternalStorageDirectory()+"/" + Environment.DIRECTORY_DCIM+"/UBox";
			}
			File dir = new File(subdirectory);
			if(!dir.exists()){
				dir.mkdirs();
			}
			File file = new File(dir,"" + filename);
			// An existing file with the same name is overwritten, not appended to.
			fos = new FileOutputStream(new File(dir, "" + filename));
			
			fos.write(bytes);
			fos.close();
			// Any exception above is swallowed and leaves path empty. Closing the stream again in
			// finally has no effect after the explicit close.
			path = file.getPath();
		} catch(Exception ex){
		} finally{
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
			}
		}
		return path;
	}

	public static void cropPic(Uri uri, Activity activity, int requestCode){
		// A null uri returns without launching anything, so no result arrives for requestCode.
		if (uri == null) {

			return;
		}
		// Requests a square 1:1 crop scaled to 320 by 320 pixels. With return-data false, the
		// cropper is told to write its output back to the same uri it reads from.
		Intent intent = new Intent("com.android.camera.action.CROP");  //打开系统自带的裁剪图片的intent

		intent.setDataAndType(uri, "image/*");
		// 下面这个crop = true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("scale", true);
		//将输出设置为true直接返回bitmap，设置为flase返回uri
		intent.putExtra("return-data", false);
		intent.putExtra("output", uri);


		// The media-scan broadcast is sent before the crop activity is launched, so the scan
		// request refers to the image as it was before cropping.
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		mediaScanIntent.setData(uri);
		activity.sendBroadcast(mediaScanIntent);
		activity.startActivityForResult(intent,requestCode);
	}

	public static String compressBitmap(String path, Activity activity) {

		// Sizes the decode to the screen. Bounds are read first with inJustDecodeBounds;
		// inSampleSize is then set to the power of two at or above a ratio: image width over
		// screen width for a landscape or square image, otherwise height over height. Example: a
		// 4000 by 3000 image on a 1080 by 1920 screen gives be = 4000 / 1080 ≈ 3.70, log2 ≈ 1.89,
		// ceiling 2, sample 4, so it decodes as 1000 by 750.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float hh = displayMetrics.heightPixels;
		float ww = displayMetrics.widthPixels;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;
		int w = options.outWidth;
		int h = options.outHeight;
		double be = 1;
		// An image that already fits the screen keeps be = 1, which gives log 0 and a sample size
		// of 1.
		if (w <= ww && h <= hh) {
			be = 1;
		} else if (w >= h) {
			be = w / ww;
		} else {
			be = h / hh;
		}
		double log = Math.log(be) / Math.log(2);
		int sample = (int)Math.pow(2.0d, Math.ceil(log));
		options.inSampleSize = sample;
		// decodeFile returns null for an unreadable path. In that case nothing is written and the
		// method returns null.
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		LogUtils.dTag("dbg..","compressBitmap="+bitmap+".path="+path);
		if(bitmap!=null){
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100,os);
			System.out.println(os.toByteArray().length);
			int i=100;
			// Same 400 KiB cap as saveFile: the qualities run 100, 100, 80, 60 and down until the
			// bytes fit.
			while(os.toByteArray().length>409600){
				os.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, i,os);
				i-=20;
				System.out.println(os.toByteArray().length);
			}
			try {
				// Overwrites the source file at path with the shrunken JPEG, replacing the
				// full-size original.
				os.writeTo(new FileOutputStream(path));
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				try {
					os.flush();
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return path;
		}



		return null;
	}


	public static void syncAlbum(Context context, File dest) {
		// The scan intent goes through LocalBroadcastManager, which delivers only to receivers
		// registered with it inside this app's process.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(dest));
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public static boolean saveImage(Context context,String imageFileName,Bitmap data) {
		// Writes a quality-100 JPEG with no size cap into DCIM/UBox, then asks for that same file
		// to be scanned by name. The result is true whatever the write returned.
		saveFile(context,Environment.getExternalStorageDirectory()+"/" + Environment.DIRECTORY_DCIM+"/UBox",imageFileName, data);
		syncAlbumVideo(context, imageFileName);
		return true;
	}

	public static Bitmap savePhoto(Context context, Bitmap mBitmap, String imageFileName) {

		if (mBitmap != null) {
			// Every snapshot starts at JPEG quality 20.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int options = 20;
			mBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			// Names containing "_HDP" keep the single quality-20 encoding. Other names go through
			// the shrink loop below.
			if(!imageFileName.contains("_HDP")) {
				// The target is 200 KiB, or half the current size when the first encoding exceeds
				// 1 MiB. For example, 1.5 MiB is 1536 KiB, which gives a 768 KiB target.
				int maxImage=200;
				if(baos.toByteArray().length>1024 * 1024){
					maxImage=(baos.toByteArray().length/1024)/2;
				}
				// Quality steps through 20, 10 and 0, then stops once options falls below zero, so
				// the result can still be above the target.
				while (baos.toByteArray().length > maxImage * 1024 && options >= 0) {
					baos.reset();
					mBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
					options -= 10;

				}
			}
			byte[] buf = baos.toByteArray();
			try {
				baos.flush();
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The compressed bytes are stored under imageFileName, then decoded back, so the
			// returned bitmap carries the same JPEG loss as the stored copy. A null input bitmap
			// is returned unchanged.
			new DeviceDB(context).addSnapshot(imageFileName,buf);
			Bitmap bitmap= byteToBitmap(buf);
			return bitmap;
		}
		return mBitmap;
	}




	public static boolean saveImage(Context context, String filePath, String fileName, Bitmap mBitmap)  {
		LogUtils.iTag("IOTCamera","fileName:"+filePath);
		if(mBitmap!=null){
			LogUtils.iTag("IOTCamera","mBitmap!=null");
		}
		if(mBitmap.isRecycled()){
			LogUtils.iTag("IOTCamera","mBitmap isRecycled");
			return false;
		}
		if (!mBitmap.isRecycled()) {
			ContentResolver jpegContentResolver = null;
			Uri jpegUri = null;
			ContentValues jpegValues = null;
			try {
				long dateTaken = System.currentTimeMillis();
				final long dateSeconds = dateTaken / 1000;
				final int width = mBitmap.getWidth();
				final int height = mBitmap.getHeight();
				String mImageFilePath = filePath;
				LogUtils.dTag("dbg..live", "mImageFileName=" + filePath + ",mImageFilePath=" + mImageFilePath);

				// Save the image
				jpegValues = new ContentValues();
				jpegContentResolver = context.getContentResolver();

				// filePath fills DATA, TITLE and DISPLAY_NAME alike. SIZE below is the length of
				// the file already at that path, which File.length reports as 0 when no file
				// exists.
				jpegValues.put(MediaStore.Images.ImageColumns.DATA, mImageFilePath);
				jpegValues.put(MediaStore.Images.ImageColumns.TITLE, mImageFilePath);
				jpegValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, mImageFilePath);

				jpegValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateSeconds);
				jpegValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateSeconds);
				// RELATIVE_PATH is set only on Android 10 (Q) and later. There the fileName
				// argument is used as the folder, defaulting to DCIM/UBox when null.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					jpegValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN,dateTaken);
					if(fileName==null) {
						jpegValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + "UBox");
					}else{
						jpegValues.put(MediaStore.MediaColumns.RELATIVE_PATH, fileName);
					}
				}

				jpegValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

				jpegValues.put(MediaStore.Images.ImageColumns.WIDTH, width);
				jpegValues.put(MediaStore.Images.ImageColumns.HEIGHT, height);
				jpegValues.put(MediaStore.Images.ImageColumns.SIZE, new File(mImageFilePath).length());

				// A failure while building or inserting the row returns false before any pixels
				// are written.
				jpegUri = jpegContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, jpegValues);
				jpegValues.clear();
				jpegValues = null;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			OutputStream imageOut = null;
			try {
				imageOut = jpegContentResolver.openOutputStream(jpegUri);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			if (null != imageOut) {
				// Pixels go into the new row's stream at quality 50, not into the file at
				// filePath. A null stream skips the write and still returns true.
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, imageOut);
				try {
					imageOut.flush();
					imageOut.close();
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}



			}
		}
		return true;
	}


	public static Bitmap readPictureDegree(Context context,String path,Uri uri){
		try {
			// Reads the EXIF orientation from the file at path while the pixels come from uri, so
			// both must refer to the same image.
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			int rotationAngle = 0;
			// Only the three plain rotation tags map to an angle. Normal, missing and mirrored
			// orientations all leave 0.
			switch (orientation){
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotationAngle = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotationAngle = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotationAngle = 270;
					break;
			}
			LogUtils.dTag("dbg..readPictureDegree","" +
					"readPictureDegree : orientation = " + rotationAngle);
			Bitmap bitmap = BitmapDecoder.decodeBitmap(context, uri);

			// Any failure, including a missing file or unreadable EXIF data, is printed and turns
			// into a null result.
			return rotaingImageView(rotationAngle, bitmap);
		}catch(Exception e){
			e.printStackTrace();
		}

		return null;
	}

	public static boolean saveFileByMediaStore(Context context, String imageName,String dirName,InputStream inputStream) {

		boolean isSuccess = false;
		InputStream is = inputStream;
		OutputStream os = null;
		LogUtils.dTag("dbg..","saveFileByMediaStore:"+imageName);
		long time = System.currentTimeMillis();
		long dateSeconds = time / 1000;

		ContentResolver contentResolver = context.getContentResolver();

		Uri uri = null;
		// The suffix picks the collection: mp4 goes to Video on all versions, txt to Downloads and
		// jpg to Images only on Android 10 and later. Any other suffix, or txt and jpg below
		// Android 10, leaves uri null and returns false.
		if(imageName.endsWith("mp4")){
			ContentValues contentValues = new ContentValues();
			contentValues.put(MediaStore.MediaColumns.DATA, imageName);
			contentValues.put(MediaStore.Video.Media.TITLE, imageName);
			contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, imageName);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN,time);
				// On Android 10 and later the item lands in dirName/UBox; for example, "Movies"
				// becomes "Movies/UBox".
				contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, dirName+"/" + "UBox");
			}

			contentValues.put(MediaStore.Video.Media.DATE_ADDED, dateSeconds);
			contentValues.put(MediaStore.Video.Media.DATE_MODIFIED, dateSeconds);
			contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
			uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
		}else if(imageName.endsWith("txt")){
			ContentValues contentValues = new ContentValues();
			contentValues.put(MediaStore.MediaColumns.DATA, imageName);
			contentValues.put(MediaStore.Downloads.TITLE, imageName);
			contentValues.put(MediaStore.Downloads.DISPLAY_NAME, imageName);
			contentValues.put(MediaStore.Downloads.DATE_ADDED, dateSeconds);
			contentValues.put(MediaStore.Downloads.DATE_MODIFIED, dateSeconds);
			contentValues.put(MediaStore.Downloads.MIME_TYPE, "text/plain");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN,time);
				contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, dirName+"/" + "UBox");
				uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
			}
		}else if(imageName.endsWith("jpg")){
			ContentValues contentValues = new ContentValues();
			contentValues.put(MediaStore.MediaColumns.DATA, imageName);
			contentValues.put(MediaStore.Video.Media.TITLE, imageName);
			contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, imageName);
			contentValues.put(MediaStore.Video.Media.DATE_ADDED, dateSeconds);
			contentValues.put(MediaStore.Video.Media.DATE_MODIFIED, dateSeconds);
			contentValues.put(MediaStore.Video.Media.MIME_TYPE, "image/jpeg");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN,time);
				contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, dirName+"/" + "UBox");
				uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
			}
		}
		if(uri == null)return false;
		// Copies in 500 KiB chunks. Once a row exists, the caller's stream is closed here even
		// when copying fails.
		byte[] bytes = new byte[1024 * 500];
		int len=-1;
		try {
			os =  contentResolver.openOutputStream(uri);
			while((len=is.read(bytes))!=-1){
				os.write(bytes,0,len);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
				if (os != null) {
					os.flush();
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Copy errors are only printed, so true means a row was created, not that every byte
		// arrived.
		isSuccess = true;

		return isSuccess;
	}

	public static void syncAlbumVideo(Context context, String fileName) {
		 // The trailing slash lets fileName be appended directly to form the full path under
		 // DCIM/UBox.
		 String mImageFilePath = Environment.getExternalStorageDirectory()+"/" + Environment.DIRECTORY_DCIM+"/UBox/";
		 long dateTaken = System.currentTimeMillis();
		long dateSeconds = dateTaken / 1000;


		ContentValues values = new ContentValues();

		context.getContentResolver();
		
		if(fileName.endsWith("jpg")){
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
			values.put(MediaStore.MediaColumns.DATA, mImageFilePath + fileName);
			values.put(MediaStore.Video.Media.TITLE, fileName);
			values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
			values.put(MediaStore.Images.ImageColumns.DATE_TAKEN,dateTaken);
			values.put(MediaStore.Video.Media.DATE_ADDED, dateSeconds);
			values.put(MediaStore.Video.Media.DATE_MODIFIED, dateSeconds);

			values.put(MediaStore.Video.Media.MIME_TYPE, "image/jpeg");

		}else{

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
			values.put(MediaStore.MediaColumns.DATA, mImageFilePath + fileName);
			values.put(MediaStore.Video.Media.TITLE, fileName);
			values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
			values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
			values.put(MediaStore.Video.Media.DATE_ADDED, dateSeconds);
			values.put(MediaStore.Video.Media.DATE_MODIFIED, dateSeconds);

			values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");

		}
		// Asks the system media scanner, through the utilcode helper, to index the file at
		// DCIM/UBox/fileName.
		com.blankj.utilcode.util.FileUtils.notifySystemToScan(mImageFilePath + fileName);
	}

	/**
	 * @param angle
	 * @param bitmap
	 * @return Bitmap
	 * @Title: rotaingImageView
	 * @Description: 旋转图片
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// Rotates about the origin with filtering. For 90 or 270 degrees the width and height
		// swap, so a 640 by 480 bitmap comes back 480 by 640. Any exception, such as one from a
		// null bitmap, yields null.
		try {
			// 旋转图片 动作
			Matrix matrix = new Matrix();;
			matrix.setRotate(angle);
			System.out.println("angle2=" + angle);
			// 创建新的图片
			Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			return resizedBitmap;
		}catch (Exception e){

		}
		return null;
	}

	public static boolean saveFileByMediaStore(Context context, String imageName, String path, byte[] bytes){
		
		boolean isSuccess = false;
		InputStream is = null;
		OutputStream os = null;
		long time = System.currentTimeMillis();
		long dateSeconds = time / 1000;
		ContentResolver contentResolver = context.getContentResolver();

		ContentValues contentValues = new ContentValues();

		Uri uri = null;
		// Routes by suffix like the stream overload. Below Android 10, mp4 and jpg rows get an
		// absolute DATA path of external storage root/path/UBox/imageName instead of
		// RELATIVE_PATH.
		if(imageName.endsWith("mp4")){
			contentValues.put(MediaStore.MediaColumns.TITLE, imageName);
			contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, imageName);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN,time);
				contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, path+"/" + "UBox");
			}else{
				contentValues.put(MediaStore.MediaColumns.DATA, Environment.getExternalStorageDirectory()+"/"+path+"/UBox/"+imageName);
			}


			contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN,time);
			contentValues.put(MediaStore.Video.Media.DATE_ADDED, dateSeconds);
			contentValues.put(MediaStore.Video.Media.DATE_MODIFIED, dateSeconds);
			contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
			uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
		}else if(imageName.endsWith("jpg")){
			ContentValues contentValues1 = new ContentValues();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				contentValues1.put(MediaStore.Images.ImageColumns.DATE_TAKEN,time);
				contentValues1.put(MediaStore.MediaColumns.RELATIVE_PATH, path+"/" + "UBox");
			}else{
				contentValues1.put(MediaStore.MediaColumns.DATA, Environment.getExternalStorageDirectory()+"/"+path+"/UBox/"+imageName);
			}


			contentValues1.put(MediaStore.MediaColumns.TITLE, imageName);
			contentValues1.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
			contentValues1.put(MediaStore.MediaColumns.DATE_ADDED, dateSeconds);
			contentValues1.put(MediaStore.MediaColumns.DATE_MODIFIED, dateSeconds);
			contentValues1.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
			uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues1);
			contentValues1 = null;
		}else{
			contentValues.put(MediaStore.MediaColumns.TITLE, imageName);
			contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
			contentValues.put(MediaStore.MediaColumns.DATE_ADDED, dateSeconds);
			contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, dateSeconds);
			// Names that are neither mp4 nor jpg go to Downloads, and only on Android 10 and
			// later. A tmp suffix gets the "tmp/plain" type; every other name gets "text/plain".
			if(imageName.endsWith("tmp")) {
				contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "tmp/plain");
			}else{
				contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN,time);
				contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, path+"/" + "UBox");
				uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
			}

		}
		if(uri == null)return false;
		try {
			os =  contentResolver.openOutputStream(uri);
			is = new ByteArrayInputStream(bytes);
			// The input stream already holds the original array, so the variable can be reused as
			// a 1 KiB copy buffer.
			bytes = new byte[1024];
			int len=-1;
			while((len=is.read(bytes))!=-1){
				os.write(bytes,0,len);
			}
		} catch (FileNotFoundException e) {
			// Unlike the stream overload, copy failures here return false.
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (is != null)
					is.close();
				if (os != null) {
					os.flush();
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		isSuccess = true;

		return isSuccess;
	}

	public static void rotaingImage(Context context,Uri saveUri,ImageView imageView){
		ContentResolver cr =  context.getContentResolver();
		// Reads the _data path and orientation columns from the first row for the uri. The cursor
		// is closed before decoding starts.
		Cursor cursor = cr.query(saveUri, null, null, null, null);
		if (cursor != null){
			cursor.moveToFirst();
			// 获取图片路径
			String imgPath = cursor.getString(cursor.getColumnIndex("_data"));
			// 获取图片方向
			String imgDegree=cursor.getString(cursor.getColumnIndex("orientation"));
			cursor.close();
			if (imgPath != null) {
				Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
				int digree = 0;
				// A null or empty orientation counts as 0, which leaves the bitmap unrotated.
				if (imgDegree!=null && !"".equals(imgDegree)) {
					digree=Integer.parseInt(imgDegree);
				}else{
					digree = 0;
				}
				if (digree != 0) {
					// 旋转图片 动作
					Matrix matrix = new Matrix();;
					int width = bitmap.getWidth();
					int height = bitmap.getHeight();
					// A nonzero angle replaces the decoded bitmap with a rotated copy; for 90 or
					// 270 degrees the width and height swap.
					matrix.setRotate(digree);
					// 创建新的图片
					bitmap = Bitmap.createBitmap(bitmap, 0, 0,
							width, height, matrix, true);
				}
				// The view shows the decoded bitmap, rotated if needed. Nothing is shown when the
				// record has no _data path.
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	public static Bitmap joinBitmaps(Bitmap bmp1, Bitmap bmp2) {
		Bitmap bmp = null;

		// 上下拼接：宽度取第一张，高度为两张之和
		bmp = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight() + bmp2.getHeight(), Bitmap.Config.ARGB_8888);

		// Output width is bmp1's width and height is the sum of both heights. bmp2 is drawn below
		// bmp1, so a wider bmp2 is clipped on the right and a narrower one leaves transparent
		// space. Example: 100 by 50 over 80 by 30 gives 100 by 80, with bmp2 starting at y = 50.
		Canvas canvas = new Canvas(bmp);
		canvas.drawBitmap(bmp1, 0, 0, null);
		canvas.drawBitmap(bmp2, 0, bmp1.getHeight(), null);

		return bmp;
	}

}
