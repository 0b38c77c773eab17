// Stand-in for the app's Tencent COS helper TxOss (com.tencent.qcloud, a vendored wrapper of the
// COS SDK, not served by any registry): fetches a recording's picture from its URL and the video
// from <end_point>/<bucket_name>/<object key> over HTTP, and reports as the other storage helpers
// do: picture 5 (obj the FileInfo) or 6 on the handler; a video saved to the album reports progress
// to the list adapter and 256/100 or 4/-1 to DownloadCallbackInterface_Manager; a video fetched
// without an adapter goes to Download/UBox and reports 256 (obj the FileInfo) or 4 on the handler.
package com.tencent.qcloud;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import cn.sylato.bean.FileInfo;
import cn.sylato.util.BitmapUtil;
import cn.sylato.widget.CloudVideoAdapter;

import com.cysatec.interfaceManager.DownloadCallbackInterface_Manager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TxOss {
    private final OkHttpClient client = new OkHttpClient();
    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private void send(int what, Object obj) {
        Handler h = handler;
        if (h != null) h.sendMessage(Message.obtain(h, what, obj));
    }

    private Response get(String url) throws IOException {
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return response;
    }

    public void downloadImgUrl(String url, FileInfo fileInfo) {
        new Thread(() -> {
            try (Response response = get(url)) {
                byte[] data = response.body().bytes();
                fileInfo.setThumbnailImg(BitmapFactory.decodeByteArray(data, 0, data.length));
                send(5, fileInfo);
            } catch (IOException | IllegalArgumentException e) {
                send(6, fileInfo);
            }
        }).start();
    }

    public void downloadVideo(Context context, FileInfo fileInfo, int index, CloudVideoAdapter adapter) {
        String endPoint = fileInfo.getEnd_point().contains("://") ? fileInfo.getEnd_point() : "https://" + fileInfo.getEnd_point();
        String key = fileInfo.getStatus() == 4 ? fileInfo.getFileHdpImgCloudPath() : fileInfo.getFileCloudPath();
        String name = new File(fileInfo.getFileName()).getName();
        new Thread(() -> {
            try (Response response = get(endPoint + "/" + fileInfo.getBucket_name() + "/" + key)) {
                if (adapter == null) {
                    File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/UBox");
                    dir.mkdirs();
                    copy(response, new FileOutputStream(new File(dir, name)), null, 0);
                    send(256, fileInfo);
                    return;
                }
                String albumName = "UBox_Cloud_" + name.replace(".txt", "");
                if (Build.VERSION.SDK_INT >= 30) {
                    BitmapUtil.saveFileByMediaStore(context, albumName, Environment.DIRECTORY_DCIM, response.body().byteStream());
                } else {
                    File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/UBox");
                    dir.mkdirs();
                    copy(response, new FileOutputStream(new File(dir, albumName)), adapter, index);
                    BitmapUtil.syncAlbumVideo(context, albumName);
                }
                fileInfo.setDownloadStates(2);
                adapter.updateDownloadState(index, 100);
                DownloadCallbackInterface_Manager.getInstance().OnCloudVideoDownloadState(256, 100);
            } catch (IOException | IllegalArgumentException e) {
                if (adapter == null) {
                    fileInfo.setSyncState(0);
                    send(4, fileInfo);
                } else {
                    adapter.updateDownloadState(index, -1);
                    DownloadCallbackInterface_Manager.getInstance().OnCloudVideoDownloadState(4, -1);
                }
            }
        }).start();
    }

    private static void copy(Response response, OutputStream out, CloudVideoAdapter adapter, int index) throws IOException {
        long total = response.body().contentLength(), done = 0;
        try (InputStream in = response.body().byteStream(); OutputStream o = out) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                o.write(buffer, 0, n);
                done += n;
                if (adapter != null && total > 0 && done < total) adapter.updateDownloadState(index, (int) (done * 100 / total));
            }
        }
    }
}
