/*
 * Moves camera snapshots, avatar icons and cloud videos between the app and object storage, and
 * deletes stored objects by key or by prefix. The one-argument asyncGetImg, downloadVideo and
 * asyncGetVideo pick a back end from the FileInfo: an end point containing "amazon" goes to
 * mS3Oss, cp 2 goes to txOss, and anything else goes to the OSS client mOss against mBucket.
 * Outcomes reach the UI as Message objects on aliHandler, whose what codes are the constants at
 * the top of the class, so setHandler must be called before any request whose result matters.
 * Below API level 30 videos are written by file path under DCIM or Downloads; from 30 on they go
 * through BitmapUtil.saveFileByMediaStore. downloadVideoForUrl leaves adapter and index in fields
 * that writeFile reads later, so the URL download path carries state from one call to the next.
 */
package cn.sylato.oss;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.sylato.UbiaApplication;
import cn.sylato.bean.FileInfo;
import cn.sylato.mv.data.busevent.ConstantsEvent;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.util.BitmapUtil;
import cn.sylato.util.FileUtils;
import cn.sylato.util.StringUtils;
import cn.sylato.widget.CloudVideoAdapter;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.DeleteMultipleObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteMultipleObjectResult;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amazonaws.s3transferutility.S3Oss;
import com.cysatec.database.DeviceDB;
import com.cysatec.interfaceManager.DownloadCallbackInterface_Manager;
import com.blankj.utilcode.util.LogUtils;
import com.http.ServerApiClient;
import com.tencent.qcloud.TxOss;
import com.sylato.serverapi.type.UbiaApiType_GetCloudVideoUrlRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OssService {
    /**
     * Values placed in Message.what on aliHandler. DOWNLOADVIDEOLISTSUCCESS (256) and
     * DOWNLOADVIDEOLISTERROR (4) are also the numbers that downloadVideo and writeFile pass to
     * OnCloudVideoDownloadState for success and failure.
     */
    public static final int DELETEFAIL = 9;
    public static final int DELETESUCCESS = 8;
    public static final int DOWNLOADING = 7;
    public static final int DOWNLOADVIDEOLISTERROR = 4;
    public static final int DOWNLOADVIDEOLISTSUCCESS = 256;
    public static final int GETIMGERROR = 6;
    public static final int GETIMGSUCCESS = 5;
    public static final int GETVIDEOLISTERROR = 2;
    public static final int GETVIDEOLISTSUCCESS = 1;
    /**
     * Created only when the constructor gets cp 2, so the cp 2 branches below need an instance
     * that was built with cp 2.
     */
    public TxOss txOss;
    /**
     * Serves every request that is not routed to mS3Oss or txOss. initOss replaces it for later
     * calls.
     */
    public OSS mOss;
    /**
     * Bucket for every mOss request. Only the constructor and setBucketName set it; the per-file
     * bucket in FileInfo is used only by downloadVideoForUrl.
     */
    private String mBucket;
    /**
     * Non-null only when the constructor's end point contains "amazon". Methods use it when the
     * FileInfo's end point does, so the two end points must agree.
     */
    private S3Oss mS3Oss;
    private String endpoint;

    /**
     * Target for the what codes above. It is null before setHandler and after onDestroy, and
     * callbacks test it before posting.
     */
    private Handler aliHandler;
    /**
     * Set only by downloadVideoForUrl. writeFile reads it to choose between saving into DCIM and
     * caching a temporary file.
     */
    CloudVideoAdapter adapter;
    /**
     * deleteDayVideo reads this list and deletes the image key and the video key of each entry.
     */
    List<FileInfo> cloudFileList = new ArrayList();

    public Context context;
    /**
     * Page size for the prefix listing in deleteAllVideo. It is also the threshold
     * multipleDeleteVideo compares the deleted count against to decide whether to list again.
     */
    public int maxKeysLimit = 1000;
    /**
     * Counts mOss failures in downloadVideo across every download on this instance. It returns to
     * 0 only when it reaches 3.
     */
    private int retryCount = 0;
    /**
     * Adapter row saved by downloadVideoForUrl, used when writeFile reports 100 percent.
     */
    private int index;

    /**
     * The last int parameter is the cloud provider (cp): mS3Oss is made for an amazon endpoint and
     * txOss for cp == 2, the objects the calls below route to.
     */
    public OssService(Context context, OSS oss, String bucket, String endpoint, int cp) {
        this.context = context;
        this.mOss = oss;
        this.mBucket = bucket;
        this.endpoint = endpoint;
        // contains is case-sensitive, so an end point written with a capital A would not get an
        // S3Oss.
        if (endpoint.contains("amazon")) {
            this.mS3Oss = new S3Oss(context, endpoint, bucket);
        }
        if (cp == 2) {
            this.txOss = new TxOss();
        }
    }

    /**
     * Later mOss requests use the new name. Requests already built carry the name they were
     * created with.
     */
    public void setBucketName(String bucketName) {
        this.mBucket = bucketName;
    }

    /**
     * Keeps only the text after the last separator, so a cloud key "cam/day/clip.mp4" becomes
     * "clip.mp4". A null name stays null, and callers that call replace on the result need a
     * non-null name.
     */
    private static String localFileName(String name) {
        return name == null ? null : new File(name).getName();
    }

    public void initOss(OSS oss) {
        this.mOss = oss;
    }

    /**
     * mS3Oss and txOss do not get this handler here; each routed call passes it on just before
     * handing over the work.
     */
    public void setHandler(Handler handler) {
        this.aliHandler = handler;
    }

    /**
     * Clears all three handler references, so callbacks that test aliHandler post nothing
     * afterwards. The clients stay in place, and calls made later still run until setHandler is
     * called again.
     */
    public void onDestroy() {
        this.aliHandler = null;
        if (this.mS3Oss != null) {
            this.mS3Oss.setHandler(null);
        }
        if (this.txOss != null) {
            this.txOss.setHandler(null);
        }
    }

    /**
     * Routes a thumbnail fetch. txOss downloads from the file's image URL, mS3Oss downloads by the
     * file, and every other file goes to the mOss overload with hd false. With cp 2 and no image
     * URL, nothing is fetched and no message is sent.
     */
    public void asyncGetImg(final FileInfo fileInfo) {
        if (fileInfo.getEnd_point() == null || !fileInfo.getEnd_point().contains("amazon")) {
            if (fileInfo.getCp() == 2) {
                if (fileInfo.getCloud_image_url() != null) {
                    this.txOss.setHandler(this.aliHandler);
                    this.txOss.downloadImgUrl(fileInfo.getCloud_image_url(), fileInfo);
                    return;
                }
                return;
            }
            asyncGetImg(fileInfo, false);
            return;
        }
        this.mS3Oss.setHandler(this.aliHandler);
        this.mS3Oss.downloadImage(fileInfo);
    }

    /**
     * Fetches the normal or HD thumbnail, decodes it onto fileInfo and posts GETIMGSUCCESS with
     * arg1 set to 1 for HD and 0 otherwise, so the receiver knows which bitmap changed.
     * synchronized covers only building and queuing the request; the callbacks run after the
     * method returns.
     */
    public synchronized void asyncGetImg(final FileInfo fileInfo, final boolean hd) {
        if (fileInfo == null) {
            Log.w("asyncGetImg", "file--> Null");
            return;
        }
        GetObjectRequest getObject;
        // Unlike the one-argument overload, this one sends cp 2 files to mOss as well; only amazon
        // end points leave this path.
        if (fileInfo.getEnd_point() == null || !fileInfo.getEnd_point().contains("amazon")) {
            if (hd) {
                LogUtils.dTag("kai..", "asyncGetHdImg:" + fileInfo.getFileHdpImgCloudPath());
                getObject = new GetObjectRequest(this.mBucket, fileInfo.getFileHdpImgCloudPath());
            } else {
                getObject = new GetObjectRequest(this.mBucket, fileInfo.getFileImgCloudPath());
            }
            // Asks the SDK to check the downloaded bytes against a CRC64 checksum.
            getObject.setCRC64(OSSRequest.CRC64Config.YES);
            getObject.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                public void onProgress(GetObjectRequest getObjectRequest, long currentSize, long totalSize) {
                }
            });
            this.mOss.asyncGetObject(getObject, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                    InputStream objectContent = result.getObjectContent();
                    try {
                        // The whole image is buffered in 1024-byte chunks so that decodeByteArray
                        // receives a single array; memory use grows with the image size.
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int len = objectContent.read(buffer);
                            if (len == -1) {
                                break;
                            }
                            bos.write(buffer, 0, len);
                        }
                        bos.close();
                        byte[] data = bos.toByteArray();
                        if (hd) {
                            // decodeByteArray returns null for bytes it cannot decode, so the
                            // stored thumbnail can be null while GETIMGSUCCESS is still posted.
                            fileInfo.setThumbnailHdImg(BitmapFactory.decodeByteArray(data, 0, data.length));
                        } else {
                            fileInfo.setThumbnailImg(BitmapFactory.decodeByteArray(data, 0, data.length));
                        }
                        objectContent.close();
                        if (OssService.this.aliHandler != null) {
                            Message msg = new Message();
                            msg.obj = fileInfo;
                            msg.arg1 = hd ? 1 : 0;
                            msg.what = GETIMGSUCCESS;
                            OssService.this.aliHandler.sendMessage(msg);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (OssService.this.aliHandler != null) {
                            OssService.this.aliHandler.sendEmptyMessage(GETIMGERROR);
                        }
                    }
                }

                public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        LogUtils.dTag("ErrorCode", serviceException.getErrorCode());
                        LogUtils.dTag("RequestId", serviceException.getRequestId());
                        LogUtils.dTag("HostId", serviceException.getHostId());
                        LogUtils.dTag("RawMessage", serviceException.getRawMessage());
                    }
                    if (OssService.this.aliHandler != null) {
                        Message msg = new Message();
                        msg.obj = fileInfo;
                        msg.what = GETIMGERROR;
                        OssService.this.aliHandler.sendMessage(msg);
                    }
                }
            });
            return;
        }
        // Amazon files are handled by mS3Oss, which posts to the handler passed here.
        this.mS3Oss.setHandler(this.aliHandler);
        this.mS3Oss.downHdImgForUrl(fileInfo, hd);
    }

    /**
     * Uploads the bytes under objectKey and reports to the caller's handler rather than
     * aliHandler: what 0 on success and -1 on failure. handler must be non-null, since both
     * callbacks use it without a check.
     */
    public synchronized void asyncPutIconImg(byte[] isData, String objectKey, final Handler handler) {
        PutObjectRequest put = new PutObjectRequest(this.mBucket, objectKey, isData);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtils.dTag("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // The failure message is sent before the error details are logged, so a receiver may react
        // before those logs appear.
        this.mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.dTag("PutObject", "UploadSuccess");
                LogUtils.dTag("ETag", result.getETag());
                LogUtils.dTag("RequestId", result.getRequestId());
                handler.sendEmptyMessage(0);
            }

            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                handler.sendEmptyMessage(-1);
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtils.eTag("ErrorCode", serviceException.getErrorCode());
                    LogUtils.eTag("RequestId", serviceException.getRequestId());
                    LogUtils.eTag("HostId", serviceException.getHostId());
                    LogUtils.eTag("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Same as the three-argument form with no handler: success shows up only through DeviceDB and
     * the RxBus event, and OSS failures still go to aliHandler.
     */
    public synchronized void asyncGetIconImg(final String objectKey, String url) {
        asyncGetIconImg(objectKey, url, null);
    }

    /**
     * Fetches an icon by plain HTTP from url, or from mBucket when url is empty. Both routes store
     * the bytes in DeviceDB under objectKey, post USER_AVATAR_UPDATED_EVENT on RxBus and send what
     * 1 to handler when one is given.
     */
    public synchronized void asyncGetIconImg(final String objectKey, String url, final Handler handler) {
        if (!StringUtils.isEmpty(url)) {
            LogUtils.dTag("kai..download url", url);
            // A new client with 60-second connect, write and read timeouts is built for each call.
            new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build().newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
                // Network failures are only printed; neither handler nor aliHandler is told.
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                public void onResponse(Call call, Response response) throws IOException {
                    // Status 203 is counted as a failure along with every code from 300 up. The
                    // body is logged and nothing is stored or posted.
                    if (response.code() == 203 || response.code() >= 300) {
                        LogUtils.dTag("kai..download", "fail");
                        LogUtils.dTag("kai..download", response.body().string());
                        return;
                    }
                    InputStream inputStream = response.body().byteStream();
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[2048];
                    while (true) {
                        int readced = inputStream.read(buffer);
                        if (readced != -1) {
                            outputStream.write(buffer, 0, readced);
                            outputStream.flush();
                        } else {
                            // Runs once read returns -1, so the snapshot holds the whole body.
                            new DeviceDB(OssService.this.context).addSnapshot(objectKey, outputStream.toByteArray());
                            LogUtils.dTag("kai..download url", objectKey);
                            RxBus.getDefault().post(ConstantsEvent.USER_AVATAR_UPDATED_EVENT);
                            if (handler != null) {
                                handler.sendEmptyMessage(1);
                                return;
                            }
                            return;
                        }
                    }
                }
            });
        } else if (objectKey == null) {
            Log.w("asyncGetImg", "file--> Null");
        } else {
            // The object name gets ".jpg" appended while DeviceDB uses the bare key, so objectKey
            // "cam1" reads "cam1.jpg" and is stored as "cam1".
            GetObjectRequest getObject = new GetObjectRequest(this.mBucket, objectKey + ".jpg");
            getObject.setCRC64(OSSRequest.CRC64Config.YES);
            getObject.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                public void onProgress(GetObjectRequest getObjectRequest, long currentSize, long totalSize) {
                }
            });
            this.mOss.asyncGetObject(getObject, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                    long length = result.getContentLength();
                    // The buffer is sized from the reported content length, and the int cast
                    // assumes the object is smaller than 2 GB.
                    byte[] data = new byte[((int) length)];
                    int readed = 0;
                    // read returns -1 at end of stream. If the stream ends early or a read throws,
                    // the loop stops with the bytes read so far.
                    while (((long) readed) < length) {
                        try {
                            int n = result.getObjectContent().read(data, readed, ((int) length) - readed);
                            if (n == -1) {
                                break;
                            }
                            readed += n;
                        } catch (Exception e) {
                            OSSLog.logInfo(e.toString());
                            break;
                        }
                    }
                    // Saved even after an early stop, with the unread tail of data left as zero
                    // bytes.
                    new DeviceDB(OssService.this.context).addSnapshot(objectKey, data);
                    LogUtils.dTag("kai..download oss", objectKey);
                    RxBus.getDefault().post(ConstantsEvent.USER_AVATAR_UPDATED_EVENT);
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                }

                public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    if (clientExcepion != null) {
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        LogUtils.dTag("ErrorCode", serviceException.getErrorCode());
                        LogUtils.dTag("RequestId", serviceException.getRequestId());
                        LogUtils.dTag("HostId", serviceException.getHostId());
                        LogUtils.dTag("RawMessage", serviceException.getRawMessage());
                    }
                    // A failure is reported to aliHandler as GETIMGERROR, not to the handler
                    // argument, which hears only of success.
                    if (OssService.this.aliHandler != null) {
                        OssService.this.aliHandler.sendEmptyMessage(GETIMGERROR);
                    }
                }
            });
        }
    }

    /**
     * Blocks on a network round trip, so it must run off the main thread. index is unused.
     * Errors, including a missing object, are only logged.
     */
    public synchronized void deleteVideo(String objectKey, int index) {
        try {
            // The existence check is a separate request; the delete is sent only when it returns
            // true.
            if (this.mOss.doesObjectExist(this.mBucket, objectKey)) {
                LogUtils.dTag("kai..deleteVideo", "mBucket= " + this.mBucket + " fileName=" + objectKey);
                Object[] objArr = new Object[1];
                // The delete result is logged only. Nothing is returned or posted to aliHandler.
                objArr[0] = "result= " + this.mOss.deleteObject(new DeleteObjectRequest(this.mBucket, objectKey));
                LogUtils.dTag("kai..deleteVideo", objArr);
            } else {
                LogUtils.dTag("kai..deleteVideo", "文件不存在" + objectKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a cloud video into DCIM/UBox, reporting progress through adapter at position index
     * and through DownloadCallbackInterface_Manager. mOss failures are retried by calling this
     * method again, until retryCount reaches 3.
     */
    public synchronized void downloadVideo(final Context context, final FileInfo fileInfo, final int index, final CloudVideoAdapter adapter) {
        GetObjectRequest getObject;
        if (fileInfo.getEnd_point() == null || !fileInfo.getEnd_point().contains("amazon")) {
            // For cp 2, txOss handles the whole job, including progress and completion.
            if (fileInfo.getCp() == 2) {
                this.txOss.downloadVideo(context, fileInfo, index, adapter);
            } else {
                // A file with status 4 downloads the object at its HD image path instead of the
                // video path.
                if (fileInfo.getStatus() == 4) {
                    getObject = new GetObjectRequest(this.mBucket, fileInfo.getFileHdpImgCloudPath());
                } else {
                    getObject = new GetObjectRequest(this.mBucket, fileInfo.getFileCloudPath());
                }
                getObject.setCRC64(OSSRequest.CRC64Config.YES);
                getObject.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                    public void onProgress(GetObjectRequest getObjectRequest, long currentSize, long totalSize) {
                        // Percent from byte counts: 512 of 2048 bytes gives 25. The value 100 is
                        // held back here, so only the success path marks the row complete.
                        int percent = (int) ((((double) currentSize) / ((double) totalSize)) * 100.0d);
                        if (percent != 100) {
                            adapter.updateDownloadState(index, percent);
                        }
                    }
                });
                this.mOss.asyncGetObject(getObject, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                        // If external storage is not mounted, the callback ends silently: no
                        // progress update, no message, and fileInfo unchanged.
                        if (Environment.getExternalStorageState().equals("mounted")) {
                            File file = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/UBox");
                            if (!file.exists()) {
                                try {
                                    file.mkdirs();
                                } catch (SecurityException e) {
                                    e.printStackTrace();
                                }
                            }
                            InputStream objectContent = result.getObjectContent();
                            try {
                                // Below API 30 the video is written by path into DCIM/UBox and
                                // then passed to syncAlbumVideo by name; from 30 on,
                                // saveFileByMediaStore gets the stream and the DCIM folder name.
                                if (Build.VERSION.SDK_INT < 30) {
                                    byte[] buffer = new byte[2048];
                                    // The name is "UBox_Cloud_" plus the last key segment with
                                    // ".txt" removed, so "cam/day/clip.mp4.txt" is saved as
                                    // "UBox_Cloud_clip.mp4".
                                    FileOutputStream fileOutStream = new FileOutputStream(file.getPath() + "/UBox_Cloud_" + localFileName(fileInfo.getFileName()).replace(".txt", ""));
                                    LogUtils.dTag("kai..oss", "下载到 ." + file.getPath() + "/UBox_Cloud_" + localFileName(fileInfo.getFileName()));
                                    while (true) {
                                        int readed = objectContent.read(buffer);
                                        if (readed == -1) {
                                            break;
                                        }
                                        fileOutStream.write(buffer, 0, readed);
                                    }
                                    fileOutStream.flush();
                                    objectContent.close();
                                    BitmapUtil.syncAlbumVideo(context, "UBox_Cloud_" + localFileName(fileInfo.getFileName()).replace(".txt", ""));
                                    fileOutStream.close();
                                } else {
                                    String fileName = "UBox_Cloud_" + localFileName(fileInfo.getFileName()).replace(".txt", "");
                                    LogUtils.dTag("kai..oss", "下载到 ." + fileName);
                                    BitmapUtil.saveFileByMediaStore(context, fileName, Environment.DIRECTORY_DCIM, objectContent);
                                }
                                // Download state 2 together with 100 percent marks success for
                                // both the adapter row and the listeners of the global manager.
                                fileInfo.setDownloadStates(2);
                                adapter.updateDownloadState(index, 100);
                                DownloadCallbackInterface_Manager.getInstance().OnCloudVideoDownloadState(256, 100);
                            } catch (IOException e2) {
                                e2.printStackTrace();
                                if (fileInfo != null) {
                                    LogUtils.dTag("kai..oss", "下载失败.");
                                    adapter.updateDownloadState(index, -1);
                                    DownloadCallbackInterface_Manager.getInstance().OnCloudVideoDownloadState(4, -1);
                                }
                            }
                        }
                    }

                    public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        if (clientException != null) {
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            LogUtils.dTag("ErrorCode", serviceException.getErrorCode());
                            LogUtils.dTag("RequestId", serviceException.getRequestId());
                            LogUtils.dTag("HostId", serviceException.getHostId());
                            LogUtils.dTag("RawMessage", serviceException.getRawMessage());
                        }
                        // retry until the third consecutive failure, then report it
                        OssService.this.retryCount++;
                        // Each retry goes back through this method with a new request, so the
                        // counter is the only thing that ends the loop. Reaching 3 resets it for
                        // the next download.
                        if (OssService.this.retryCount == 3) {
                            OssService.this.retryCount = 0;
                            LogUtils.dTag("kai..oss", "下载失败.");
                            fileInfo.setDownloadStates(0);
                            adapter.updateDownloadState(index, -1);
                            DownloadCallbackInterface_Manager.getInstance().OnCloudVideoDownloadState(4, -1);
                            return;
                        }
                        // Retries the same file and row; a cp 2 or amazon file never reaches this
                        // callback.
                        OssService.this.downloadVideo(context, fileInfo, index, adapter);
                    }
                });
            }
        } else {
            // The amazon branch gets a full DCIM/UBox target path and reports through aliHandler.
            this.mS3Oss.setHandler(this.aliHandler);
            this.mS3Oss.downloadVideo(fileInfo, Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/UBox" + "/UBox_Cloud_" + localFileName(fileInfo.getFileName()).replace(".txt", ""), index, adapter);
        }
    }

    /**
     * Lists up to maxKeysLimit objects whose keys start with uid and deletes them in one batch.
     * multipleDeleteVideo calls back here after each full batch, so 2500 matching objects take
     * three rounds (1000, 1000, 500), and DELETESUCCESS is posted after the last round.
     */
    public synchronized void deleteAllVideo(final String uid) {
        ListObjectsRequest listObjects = new ListObjectsRequest(this.mBucket);
        // The prefix is a plain match on the start of the key, so uid "12" also matches keys that
        // begin with "123".
        listObjects.setPrefix(uid);
        listObjects.setMaxKeys(this.maxKeysLimit);
        this.mOss.asyncListObjects(listObjects, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {
                LogUtils.dTag("AyncListObjects", "Success!");
                List<String> arrayList = new ArrayList<>();
                for (int i = 0; i < result.getObjectSummaries().size(); i++) {
                    LogUtils.dTag("AyncListObjects", "object: " + result.getObjectSummaries().get(i).getKey() + " " + result.getObjectSummaries().get(i).getETag() + " " + result.getObjectSummaries().get(i).getLastModified());
                    arrayList.add(result.getObjectSummaries().get(i).getKey());
                }
                // An empty listing ends the chain without posting any message.
                if (arrayList.size() > 0) {
                    OssService.this.multipleDeleteVideo(arrayList, uid);
                }
            }

            // A listing failure is only logged; aliHandler is not told.
            public void onFailure(ListObjectsRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtils.eTag("ErrorCode", serviceException.getErrorCode());
                    LogUtils.eTag("RequestId", serviceException.getRequestId());
                    LogUtils.eTag("HostId", serviceException.getHostId());
                    LogUtils.eTag("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Each file contributes two keys, the image and the video, so 500 files make 1000 keys. The
     * empty uid means the deletion does not repeat.
     */
    public synchronized void multipleDeleteVideo(List<FileInfo> fileList) {
        List<String> keys = new ArrayList<>();
        Iterator<FileInfo> it = fileList.iterator();
        while (it.hasNext()) {
            FileInfo fileInfo = it.next();
            // Keys are added in pairs, image first and then video, in the list's iteration order.
            keys.add(fileInfo.getFileImgCloudPath());
            keys.add(fileInfo.getFileCloudPath());
            LogUtils.dTag("kai..oss", "multiple delete:" + fileInfo.getFileCloudPath());
        }
        multipleDeleteVideo(keys, "");
    }

    /**
     * Deletes in a single request, reporting DELETESUCCESS or DELETEFAIL through
     * multipleDeleteVideo.
     */
    public synchronized void deleteDayVideo() {
        List<String> keys = new ArrayList<>();
        for (FileInfo fileInfo : this.cloudFileList) {
            keys.add(fileInfo.getFileImgCloudPath());
            keys.add(fileInfo.getFileCloudPath());
        }
        multipleDeleteVideo(keys, "");
    }

    /**
     * The third argument, false, turns off quiet mode, so the result lists each deleted key. That
     * count drives the loop: fewer than maxKeysLimit keys means done and sends DELETESUCCESS;
     * otherwise deleteAllVideo(uid) runs again. With uid "" the batch is treated as done.
     */
    public synchronized void multipleDeleteVideo(List<String> keys, final String uid) {
        this.mOss.asyncDeleteMultipleObject(new DeleteMultipleObjectRequest(this.mBucket, keys, false), new OSSCompletedCallback<DeleteMultipleObjectRequest, DeleteMultipleObjectResult>() {
            public void onSuccess(DeleteMultipleObjectRequest request, DeleteMultipleObjectResult result) {
                LogUtils.dTag("kai..oss", "multipleDeleteVideo result:" + result.toString());
                List<String> deletedKeys = result.getDeletedObjects();
                for (String key : deletedKeys) {
                    LogUtils.dTag("kai..oss", "multipleDeleteVideo:" + key);
                }
                if (deletedKeys.size() < OssService.this.maxKeysLimit || TextUtils.isEmpty(uid)) {
                    if (OssService.this.aliHandler != null) {
                        Message message = new Message();
                        message.what = DELETESUCCESS;
                        OssService.this.aliHandler.sendMessage(message);
                    }
                    return;
                }
                // The next round lists the prefix again from the start, which finds further
                // objects because the keys just deleted no longer match.
                OssService.this.deleteAllVideo(uid);
            }

            // Any failure posts DELETEFAIL with no detail about which keys failed, and the prefix
            // loop stops.
            public void onFailure(DeleteMultipleObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtils.eTag("ErrorCode", serviceException.getErrorCode());
                    LogUtils.eTag("RequestId", serviceException.getRequestId());
                    LogUtils.eTag("HostId", serviceException.getHostId());
                    LogUtils.eTag("RawMessage", serviceException.getRawMessage());
                }
                if (OssService.this.aliHandler != null) {
                    Message message = new Message();
                    message.what = DELETEFAIL;
                    OssService.this.aliHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Downloads a video into Downloads/UBox, records the local path on fileInfo and posts
     * DOWNLOADVIDEOLISTSUCCESS with fileInfo as obj, or DOWNLOADVIDEOLISTERROR on failure.
     */
    public synchronized void asyncGetVideo(final FileInfo fileInfo, final Context context) {
        System.currentTimeMillis();
        if (fileInfo == null) {
            Log.w("AsyncGetImage", "file--> Null");
            return;
        }
        // As in asyncGetImg, a null end point is treated as not amazon.
        if (fileInfo.getEnd_point() != null && fileInfo.getEnd_point().contains("amazon")) {
            this.mS3Oss.setHandler(this.aliHandler);
            this.mS3Oss.asyncGetVideo(fileInfo, Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/UBox/" + localFileName(fileInfo.getFileName()));
        } else if (fileInfo.getCp() == 2) {
            this.txOss.setHandler(this.aliHandler);
            // txOss gets index 0 and a null adapter, so no list row is updated on this path.
            this.txOss.downloadVideo(context, fileInfo, 0, null);
        } else {
            GetObjectRequest get = new GetObjectRequest(this.mBucket, fileInfo.getFileCloudPath());
            get.setCRC64(OSSRequest.CRC64Config.YES);
            get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                public void onProgress(GetObjectRequest getObjectRequest, long currentSize, long totalSize) {
                    // Every progress report sets status 2 again while bytes arrive.
                    fileInfo.setStatus(2);
                }
            });
            this.mOss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        File file = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/UBox");
                        if (!file.exists()) {
                            try {
                                file.mkdirs();
                            } catch (SecurityException e) {
                                e.printStackTrace();
                                if (OssService.this.aliHandler != null) {
                                    OssService.this.aliHandler.sendEmptyMessage(DOWNLOADVIDEOLISTERROR);
                                }
                            }
                        }
                        InputStream objectContent = result.getObjectContent();
                        if (Build.VERSION.SDK_INT >= 30) {
                            String fileName = localFileName(fileInfo.getFileName());
                            // From API 30 the path stored on fileInfo is still built from
                            // Downloads/UBox, while the bytes go to saveFileByMediaStore with the
                            // Downloads folder name.
                            fileInfo.setFileLocatPath(file.getPath() + "/" + fileName);
                            BitmapUtil.saveFileByMediaStore(context, fileName, Environment.DIRECTORY_DOWNLOADS, objectContent);
                            LogUtils.dTag("kai..oss", "asyncGetObject:" + file.getPath() + "/" + fileName);
                            if (OssService.this.aliHandler != null) {
                                Message msg = new Message();
                                msg.what = DOWNLOADVIDEOLISTSUCCESS;
                                msg.obj = fileInfo;
                                OssService.this.aliHandler.sendMessage(msg);
                                return;
                            }
                            return;
                        }
                        try {
                            byte[] buffer = new byte[2048];
                            LogUtils.dTag("kai..oss", "asyncGetObject:" + file.getPath() + "/" + localFileName(fileInfo.getFileName()));
                            // The path is recorded before the write, so it is already set when an
                            // I/O error leads to DOWNLOADVIDEOLISTERROR.
                            fileInfo.setFileLocatPath(file.getPath() + "/" + localFileName(fileInfo.getFileName()));
                            FileOutputStream fileOutStream = new FileOutputStream(file.getPath() + "/" + localFileName(fileInfo.getFileName()));
                            while (true) {
                                int readed = objectContent.read(buffer);
                                if (readed == -1) {
                                    break;
                                }
                                fileOutStream.write(buffer, 0, readed);
                            }
                            fileOutStream.flush();
                            objectContent.close();
                            fileOutStream.close();
                            if (OssService.this.aliHandler != null) {
                                Message msg2 = new Message();
                                msg2.what = DOWNLOADVIDEOLISTSUCCESS;
                                msg2.obj = fileInfo;
                                OssService.this.aliHandler.sendMessage(msg2);
                            }
                        } catch (IOException e2) {
                            e2.printStackTrace();
                            if (OssService.this.aliHandler != null) {
                                // The sync state is reset to 0 only when a handler exists to
                                // receive the error.
                                fileInfo.setSyncState(0);
                                OssService.this.aliHandler.sendEmptyMessage(DOWNLOADVIDEOLISTERROR);
                            }
                        }
                    }
                }

                public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    LogUtils.dTag("kai..Oss", "asyncGetObject>fail:" + (serviceException != null ? serviceException.getRawMessage() : null));
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        LogUtils.dTag("ErrorCode", serviceException.getErrorCode());
                        LogUtils.dTag("RequestId", serviceException.getRequestId());
                        LogUtils.dTag("HostId", serviceException.getHostId());
                        LogUtils.dTag("RawMessage", serviceException.getRawMessage());
                    }
                    if (OssService.this.aliHandler != null) {
                        fileInfo.setSyncState(0);
                        OssService.this.aliHandler.sendEmptyMessage(DOWNLOADVIDEOLISTERROR);
                    }
                }
            });
        }
    }

    /**
     * Asks the app server for a video URL for this file and downloads it through downloadForUrl.
     * The stored adapter and index make writeFile save into DCIM and update that row. A non-zero
     * response code posts DOWNLOADVIDEOLISTERROR; a success with no URL, or a stream error, posts
     * nothing.
     */
    public void downloadVideoForUrl(FileInfo fileInfo, CloudVideoAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
        UbiaApiType_GetCloudVideoUrlRequest request = new UbiaApiType_GetCloudVideoUrlRequest();
        request.endpoint = fileInfo.getEnd_point();
        request.bucket_name = fileInfo.getBucket_name();
        request.cloud_provider = fileInfo.getProvider();
        request.cloud_provider_int = (long) fileInfo.getCp();
        request.guid = fileInfo.getUuid();
        request.image = fileInfo.getFileCloudPath();
        request.uid = fileInfo.getUid();
        // The request runs on the IO scheduler and the result is handled on the main thread;
        // adapter and index are assigned before the request is made.
        ServerApiClient.getApiService().callGetCloudVideoUrl(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseResponse -> {
            if (baseResponse.getCode() == 0) {
                if (baseResponse.getData() != null && !TextUtils.isEmpty(baseResponse.getData().video_url)) {
                    this.downloadForUrl(this.context, baseResponse.getData().video_url, fileInfo);
                }
            } else if (this.aliHandler != null) {
                this.aliHandler.sendEmptyMessage(DOWNLOADVIDEOLISTERROR);
            }
        }, error -> {
        });
    }

    /**
     * Downloads url into memory and passes the bytes to writeFile, which picks the destination by
     * whether adapter is set. An instance where downloadVideoForUrl was never called therefore
     * saves to the cache directory.
     */
    public void downloadForUrl(final Context context, String url, final FileInfo fileInfo) {
        new OkHttpClient().newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                if (OssService.this.aliHandler != null) {
                    OssService.this.aliHandler.sendEmptyMessage(DOWNLOADVIDEOLISTERROR);
                }
                e.printStackTrace();
            }

            public void onResponse(Call call, Response response) throws IOException {
                // Same status rule as the icon download, but here the failure is also posted as
                // DOWNLOADVIDEOLISTERROR.
                if (response.code() == 203 || response.code() >= 300) {
                    LogUtils.dTag("kai..download", "fail");
                    LogUtils.dTag("kai..download", response.body().string());
                    if (OssService.this.aliHandler != null) {
                        OssService.this.aliHandler.sendEmptyMessage(DOWNLOADVIDEOLISTERROR);
                        return;
                    }
                    return;
                }
                InputStream inputStream = response.body().byteStream();
                // OkHttp returns -1 here when the server gives no length.
                long fileSize = response.body().contentLength();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[2048];
                int read = 0;
                while (true) {
                    int readced = inputStream.read(buffer);
                    if (readced != -1) {
                        read += readced;
                        // Percent from byte counts: 1024 of 4096 bytes gives 102400 / 4096 = 25.
                        long sum = ((long) read) * 100;
                        try {
                            long progress = sum / fileSize;
                            outputStream.write(buffer, 0, readced);
                            outputStream.flush();
                        } catch (IOException e) {
                            if (OssService.this.aliHandler != null) {
                                OssService.this.aliHandler.sendEmptyMessage(DOWNLOADVIDEOLISTERROR);
                            }
                            e.printStackTrace();
                        }
                    } else {
                        // writeFile runs on OkHttp's callback thread, so every message it posts is
                        // sent from there.
                        OssService.this.writeFile(outputStream.toByteArray(), fileInfo);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Saves the downloaded bytes and records the path on fileInfo. With adapter set the file goes
     * to DCIM/UBox and the row is marked complete; without it the file goes to the cache directory
     * as "<name>.tmp" and DOWNLOADVIDEOLISTSUCCESS is posted with fileInfo.
     */
    private void writeFile(byte[] isData, FileInfo fileInfo) {
        String filePath = "";
        if (this.adapter != null) {
            try {
                // localFileName runs on the joined string, so only the part after the last slash
                // survives. uid "u1" with name "clip.mp4" gives "UBox_Cloud_u1_clip.mp4", but the
                // name "d/clip.mp4" gives just "clip.mp4".
                String fileName = localFileName("UBox_Cloud_" + fileInfo.getUid() + "_" + fileInfo.getFileName());
                String folderName = Environment.DIRECTORY_DCIM;
                if (Build.VERSION.SDK_INT >= 30) {
                    BitmapUtil.saveFileByMediaStore(this.context, fileName, folderName, isData);
                    filePath = Environment.getExternalStorageDirectory() + "/" + folderName + "/UBox/" + fileName;
                } else {
                    String filePath2 = Environment.getExternalStorageDirectory() + "/" + folderName + "/UBox/";
                    FileUtils.createFile(this.context, filePath2, fileName, isData, isData.length);
                    filePath = filePath2 + fileName;
                }
            } catch (IOException e) {
                if (this.aliHandler != null) {
                    this.aliHandler.sendEmptyMessage(DOWNLOADVIDEOLISTERROR);
                }
                e.printStackTrace();
            }
        } else {
            try {
                String fileName2 = localFileName(fileInfo.getFileName()) + ".tmp";
                FileUtils.createFile(this.context, FileUtils.getCacheDir(this.context), fileName2, isData, isData.length);
                // The cache directory is joined to the file name with no separator, so getCacheDir
                // must end with a slash for this path to match the file that was created.
                filePath = FileUtils.getCacheDir(this.context) + fileName2;
            } catch (IOException e2) {
                if (this.aliHandler != null) {
                    this.aliHandler.sendEmptyMessage(DOWNLOADVIDEOLISTERROR);
                }
                e2.printStackTrace();
            }
        }
        // Runs after either branch, including a failed one, so fileInfo's path is always set; it
        // is "" when the write failed before the path was built.
        try {
            LogUtils.dTag(UbiaApplication.LOG_TAG, "writeFile:localPath=" + filePath);
            LogUtils.dTag("kai..", "writeFile:" + this.aliHandler);
            fileInfo.setFileLocatPath(filePath);
        } catch (Exception e3) {
            if (this.aliHandler != null) {
                this.aliHandler.sendEmptyMessage(DOWNLOADVIDEOLISTERROR);
            }
            e3.printStackTrace();
        }
        if (this.adapter == null) {
            if (this.aliHandler != null) {
                Message msg2 = new Message();
                msg2.what = DOWNLOADVIDEOLISTSUCCESS;
                msg2.obj = fileInfo;
                this.aliHandler.sendMessage(msg2);
                return;
            }
            return;
        }
        fileInfo.setDownloadStates(2);
        // Uses the index stored by downloadVideoForUrl. Code 256 with 100 matches the success
        // report in downloadVideo.
        this.adapter.updateDownloadState(this.index, 100);
        DownloadCallbackInterface_Manager.getInstance().OnCloudVideoDownloadState(256, 100);
    }
}
