/*
 * Downloads images and videos from one S3 bucket and reports the results. Each instance builds its
 * own S3Util, whose TransferUtility serves the two video methods and whose AmazonS3 client serves
 * downloadImage; downHdImgForUrl fetches a URL with OkHttp instead. Results go out as messages on
 * the Handler from setHandler (5 image ready, 6 image failed, 256 video done, 4 video failed), or,
 * for downloadVideo, to the given CloudVideoAdapter and DownloadCallbackInterface_Manager. Each
 * sender reads the handler field only when its result arrives and skips the message if it is null.
 */
package com.amazonaws.s3transferutility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import cn.sylato.bean.FileInfo;
import cn.sylato.util.BitmapUtil;
import cn.sylato.widget.CloudVideoAdapter;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.cysatec.interfaceManager.DownloadCallbackInterface_Manager;
import com.blankj.utilcode.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class S3Oss {
    private S3Util s3Util;
    private TransferUtility transferUtility;
    private AmazonS3 s3Client;
    Context context;
    private String mBucket;
    private Handler aliHandler;
    /**
     * Counts failed downloadVideo attempts; it is an instance field, so every downloadVideo
     * running on the same S3Oss adds to the same counter.
     */
    private int retryCount=0;
    private String Tag="guo..S3Oss";
    public S3Oss(Context context, String region, String mBucket){
        this.context=context;
        this.mBucket=mBucket;
        s3Util=new S3Util();
        // S3Util keeps these in instance fields, so each new S3Oss gets a fresh client and
        // transfer utility rather than sharing them.
        transferUtility=s3Util.getTransferUtility(context,mBucket,region);
        s3Client=s3Util.getS3Client(context,region);
    }
    public void setHandler(Handler aliHandler){
        this.aliHandler=aliHandler;
    }

    public void delete() {
    }
    public void downloadImage(final FileInfo fileInfo) {
        // Runs on its own thread because getObject and the read loop block; the whole object is
        // buffered in memory before it is decoded.
        new Thread(){
            @Override
            public void run() {
                try {
                    GetObjectRequest getObjectRequest = new GetObjectRequest(mBucket, fileInfo.getFileImgCloudPath());
                    InputStream objectContent = s3Client.getObject(getObjectRequest).getObjectContent();
                    /**
                     * 获取下载内容
                     */
                    ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
                    byte[] buffer=new byte[1024];
                    int len;
                    while ((len=objectContent.read(buffer))!=-1){
                        byteArrayOutputStream.write(buffer,0,len);
                    }
                    byteArrayOutputStream.close();
                    byte[] data=byteArrayOutputStream.toByteArray();
                    // BitmapFactory returns null for bytes it cannot decode; in that case a null
                    // thumbnail is stored and message 5 is still sent.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    fileInfo.setThumbnailImg(bitmap);
                    objectContent.close();
                    if (aliHandler != null) {
                        Message message = new Message();
                        message.obj = fileInfo;
                        message.what = 5;
                        aliHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    LogUtils.dTag(Tag,"下载失败="+fileInfo.getFileImgCloudPath());
                    e.printStackTrace();
                    if (aliHandler != null) {
                        aliHandler.sendEmptyMessage(6);
                    }
                }
                super.run();
            }
        }.start();

    }

    public void asyncGetVideo(final FileInfo fileInfo, String newFilePath) {

        File  file=new File(newFilePath);
        TransferObserver observer = transferUtility.download(fileInfo.getFileCloudPath(), file);
        LogUtils.dTag(Tag,"asyncGetVideo:"+fileInfo.getFileCloudPath()+","+mBucket);
        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (state == TransferState.COMPLETED) {
                    // 下载成功，给handler发送消息。
                    if (aliHandler != null) {
                        Message msg = new Message();
                        msg.what = 256;
                        msg.obj = fileInfo;
                        aliHandler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
              // Called on every progress update; it only marks the file's status as 2 and ignores
              // the byte counts.
              fileInfo.setStatus(2);
            }

            @Override
            public void onError(int id, Exception ex) {
                // Handle errors
                if (aliHandler != null) {
                    // The sync state is reset and message 4 is sent only when a handler is set;
                    // without one, the error is only printed.
                    fileInfo.setSyncState(0);
                    aliHandler.sendEmptyMessage(4);
                }
                ex.printStackTrace();
            }
        });
    }

    public void downHdImgForUrl(FileInfo fileInfo, boolean isVideo) {
        OkHttpClient httpClient=new OkHttpClient();
        final Request request=new Request.Builder()
                .url(fileInfo.getFileCloudHdImageUrl())
                .get()
                .build();
        LogUtils.dTag("guo..downHdImgForUrl", fileInfo.getFileCloudHdImageUrl());
        Call call=httpClient.newCall(request);
        // enqueue returns at once; the callbacks below run on an OkHttp worker thread, which is
        // why the result goes through the handler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only printed, and no handler message is sent.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Status 203 and every status from 300 up count as failure: for example, 200 is
                // decoded, while 203, 304 or 404 only log the body.
                if (response.code() == 203 || response.code() >= 300) {
                    LogUtils.dTag("guo..download", "fail");
                    LogUtils.dTag("guo..download", response.body().string());
                } else {
                    //创建一个支持这个链接的输入流
                    InputStream inputStream= response.body().byteStream();
                    //创建一个流管道容器
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    //数据流转移的容器
                    byte[] b = new byte[2048];
                    //需要转移的数据的长度
                    int len = 0;
                    //循环转移数据后，返回-1
                    while ((len = inputStream.read(b)) != -1) {
                        baos.write(b, 0, len);
                        baos.flush();
                    }
                    byte[] data=baos.toByteArray();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    // Stored with setThumbnailHdImg, separate from the thumbnail that
                    // downloadImage sets.
                    fileInfo.setThumbnailHdImg(bitmap);
                    if (aliHandler != null) {
                        Message message = new Message();
                        message.obj = fileInfo;
                        message.arg1 = isVideo ? 1 : 0;
                        message.what = 5;
                        aliHandler.sendMessage(message);
                    }
                }
            }
        });
    }

    public void downloadVideo(final FileInfo fileInfo, String newFilePath, int index, CloudVideoAdapter adapter) {
        File  file=new File(newFilePath);
        TransferObserver observer=null;
        // Status 4 selects the getFileHdpImgCloudPath object as the source; any other status
        // downloads the file's main cloud path.
        if(fileInfo.getStatus()==4){
            observer = transferUtility.download(fileInfo.getFileHdpImgCloudPath(), file);
        }else {
            observer = transferUtility.download(fileInfo.getFileCloudPath(), file);
        }

        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (state == TransferState.COMPLETED) {
                    // 下载成功，同步到相册并通知下载状态。
                    BitmapUtil.syncAlbumVideo(context,"UBox_Cloud_"+fileInfo.getFileName().replace(".txt",""));
                    fileInfo.setDownloadStates(2);
                    adapter.updateDownloadState(index,100);
                    DownloadCallbackInterface_Manager.getInstance().OnCloudVideoDownloadState(256,100);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                // A truncated integer percent: 512 of 2048 bytes gives 25. The value 100 is
                // skipped here, so only COMPLETED reports it. A bytesTotal of 0 gives NaN or
                // infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                int  progress = (int) ((double)bytesCurrent/bytesTotal*100.0);
                if(progress!=100){
                    adapter.updateDownloadState(index,progress);
                }

            }

            @Override
            public void onError(int id, Exception exception) {
                // Handle errors
                exception.printStackTrace();
                retryCount++;
                // On the first and second errors, downloadVideo is called again with the same
                // arguments, which starts a new transfer with a new listener. On the third error
                // the counter is reset and failure goes to the adapter as -1 and to the callback
                // manager as state 4. With no other download sharing the counter, one call makes
                // at most three attempts.
                if(retryCount==3){
                    retryCount=0;
                    LogUtils.dTag("guo..oss","下载失败.");
                    adapter.updateDownloadState(index,-1);
                    DownloadCallbackInterface_Manager.getInstance().OnCloudVideoDownloadState(4,-1);
                }else {
                    downloadVideo(fileInfo,newFilePath,index,adapter);
                }
            }
        });
    }
}
