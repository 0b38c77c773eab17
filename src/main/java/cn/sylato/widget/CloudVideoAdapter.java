/*
 * Backs a list view of cloud recordings, each row showing a thumbnail, the time, the duration, an
 * event label and, outside the live view, the device name. The screen sets the public edit,
 * selection and download flags directly, and every redraw reads them. A download batch works
 * through downloadQueue one position at a time: downloadNext starts a file, and its OssService
 * reports progress through updateDownloadState. Those reports are posted to the main looper before
 * they touch the download fields that getView reads.
 */
package cn.sylato.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.sylato.UBell.R;
import cn.sylato.UBell.databinding.ItemCloudVideoFileBinding;
import cn.sylato.bean.FileInfo;
import cn.sylato.util.ActivityHelper;

import com.blankj.utilcode.util.LogUtils;
import com.cysatec.Device;
import com.cysatec.manager.DeviceManagerment;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * List of a day's cloud recordings. In edit mode a tap selects a row (only rows whose cloud
 * service is active) into deletemImageInfos; otherwise a tap plays it and a swipe offers delete.
 * downloadFile saves the selected rows one after the other through each file's OssService, which
 * reports back through updateDownloadState. When the last one is done, message 5 goes to the
 * list's handler, or, if one failed, "Download failed" is shown.
 */
public class CloudVideoAdapter extends BaseAdapter {

    private static final String TAG = "CloudVideoAdapter";

    private final Context mContext;
    private final Handler handler;
    /**
     * Lets updateDownloadState move reports from whatever thread delivers them onto the main
     * thread before the adapter's state or views change.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The compact rows of the live view screen, without the device name. */
    private final boolean isLiveView;
    /**
     * Starts empty, so getView and the download methods work before setData; getCount alone also
     * copes with a null list.
     */
    private List<FileInfo> mData = new ArrayList<>();
    private onSelectListener mOnSelectListener;
    private onSwipeListener mOnSwipeListener;

    /** Positions of the selected rows. */
    public List<Integer> deletemImageInfos = new ArrayList<>();
    public boolean isAllSelect;
    public boolean isDownloading;
    public boolean isEditing;
    public boolean isSwipeEnable = true;

    /**
     * Positions still waiting in the current batch, in the order they were selected.
     */
    private final List<Integer> downloadQueue = new ArrayList<>();
    /**
     * The position now downloading, or -1 when none is; getView draws the progress bar only on
     * this row, and updateDownloadState drops reports for any other index.
     */
    private int downloadingIndex = -1;
    /**
     * Reset to 0 for each file, so a new row never shows the previous file's percentage.
     */
    private int downloadPercent;
    /**
     * Stays set for the whole batch once any file fails, so the batch ends with the failure
     * message instead of message 5.
     */
    private boolean downloadFailed;

    public CloudVideoAdapter(Context context, boolean isLiveView, Handler handler) {
        this.mContext = context;
        this.isLiveView = isLiveView;
        this.handler = handler;
    }

    public CloudVideoAdapter(Context context, onSelectListener listener, Handler handler, boolean isLiveView) {
        this(context, isLiveView, handler);
        this.mOnSelectListener = listener;
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    public void setOnDelListener(onSwipeListener listener) {
        this.mOnSwipeListener = listener;
    }

    /**
     * The list is kept, not copied: the positions in deletemImageInfos index the caller's list.
     */
    public void setData(List<FileInfo> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public List<FileInfo> getData() {
        return mData;
    }

    /**
     * Downloads the selected rows that are not downloaded yet. With nothing left to fetch, the
     * list is told at once that the download is over.
     */
    public void downloadFile() {
        downloadQueue.clear();
        for (Integer position : deletemImageInfos) {
            // Drops positions that no longer fit the list, for example 3 when only three rows
            // remain, and skips rows already in state 2.
            if (position < mData.size() && mData.get(position).getDownloadStates() != 2) {
                downloadQueue.add(position);
            }
        }
        isDownloading = true;
        downloadFailed = false;
        downloadNext();
    }

    /**
     * Queues the one position as given, with no range or state check, so a row in state 2 is
     * fetched again.
     */
    public void downloadFile(int position) {
        downloadQueue.clear();
        downloadQueue.add(position);
        isDownloading = true;
        downloadFailed = false;
        downloadNext();
    }

    private void downloadNext() {
        if (downloadQueue.isEmpty()) {
            isDownloading = false;
            downloadingIndex = -1;
            // Redraws every row so the last progress bar disappears and the swipe menus are
            // enabled again.
            notifyDataSetChanged();
            if (downloadFailed) {
                new ActivityHelper(mContext).showMessage(R.string.download_fail);
            } else {
                handler.sendEmptyMessage(5);
            }
            return;
        }
        // remove(0) takes the head of the queue by index and returns its position;
        // downloadingIndex must be set before the OssService can report back.
        downloadingIndex = downloadQueue.remove(0);
        downloadPercent = 0;
        FileInfo fileInfo = mData.get(downloadingIndex);
        LogUtils.dTag(TAG, "download " + fileInfo.getDisplayName());
        // State 1 marks the file as under way; only a failure resets it to 0.
        fileInfo.setDownloadStates(1);
        notifyDataSetChanged();
        // The index is handed on so that each report can be matched against downloadingIndex.
        fileInfo.getOss().downloadVideo(mContext, fileInfo, downloadingIndex, this);
    }

    /**
     * Progress of the running download, from any thread: 0 to 99 is under way, 100 is done and
     * -1 failed; either of the last two goes on with the next file.
     */
    public void updateDownloadState(final int index, final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Ignores stale reports, for example a late report for position 2 that arrives
                // after the batch has moved on to position 5.
                if (index != downloadingIndex) {
                    return;
                }
                if (percent == 100 || percent < 0) {
                    if (percent < 0) {
                        // After a failure the row is back in state 0, so the next batch queues it
                        // again.
                        mData.get(index).setDownloadStates(0);
                        downloadFailed = true;
                    }
                    downloadNext();
                } else {
                    // A report of 42 sets both the bar and the text of the downloading row to 42.
                    downloadPercent = percent;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemCloudVideoFileBinding holder;
        // The binding is kept in the view's tag so that recycled rows skip inflating; the settings
        // made here stay the same for every row.
        if (convertView == null) {
            holder = ItemCloudVideoFileBinding.inflate(LayoutInflater.from(mContext), parent, false);
            holder.eventCloudLl.setVisibility(View.GONE);
            holder.eventSdLl.setVisibility(View.VISIBLE);
            holder.downloadProgressBar.setMax(100);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (ItemCloudVideoFileBinding) convertView.getTag();
        }
        final FileInfo fileInfo = mData.get(position);

        if (fileInfo.getThumbnailImg() != null) {
            holder.thumbnailImg.setImageBitmap(fileInfo.getThumbnailImg());
        } else {
            // A default image is needed because a recycled row would otherwise keep another file's
            // thumbnail.
            holder.thumbnailImg.setImageResource(R.mipmap.sd_default);
        }
        holder.timeTxt.setText(fileInfo.getRecordTime() == null ? ""
                : new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(fileInfo.getRecordTime()));
        // The label is followed by the length in seconds, for example 30 becomes "…30s".
        holder.duration.setText(mContext.getString(R.string.get_cloud_video_tip4) + fileInfo.getDuration() + "s");
        holder.eventNameTv.setText(eventName(fileInfo));
        Device device = DeviceManagerment.getDevice(fileInfo.getUid());
        // Hidden in the live view and for devices DeviceManagerment does not know.
        if (isLiveView || device == null) {
            holder.deviceNameTv.setVisibility(View.GONE);
        } else {
            holder.deviceNameTv.setVisibility(View.VISIBLE);
            holder.deviceNameTv.setText(device.deviceInfo.nickName);
        }

        holder.selectCb.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        holder.selectCb.setImageResource(deletemImageInfos.contains(position) ? R.mipmap.checked : R.mipmap.new_ui_uncheck);

        if (position == downloadingIndex) {
            holder.downloadFlagIv.setVisibility(View.GONE);
            holder.downloadProgressBar.setVisibility(View.VISIBLE);
            holder.downloadProgressTv.setVisibility(View.VISIBLE);
            holder.downloadProgressBar.setProgress(downloadPercent);
            holder.downloadProgressTv.setText(downloadPercent + "");
        } else {
            holder.downloadProgressBar.setVisibility(View.GONE);
            holder.downloadProgressTv.setVisibility(View.GONE);
            // The downloaded flag appears only for state 2; rows in state 0 or 1 show nothing
            // here.
            holder.downloadFlagIv.setVisibility(fileInfo.getDownloadStates() == 2 ? View.VISIBLE : View.GONE);
            holder.downloadFlagIv.setBackgroundResource(R.mipmap.duoxuan);
        }

        final SwipeMenuLayout swipeLayout = holder.getRoot();
        // Swiping is off while editing or downloading, so a delete cannot act on positions the
        // selection or the queue still holds.
        swipeLayout.setSwipeEnable(isSwipeEnable && !isEditing && !isDownloading);
        // Listeners are set again on every bind so that they use this row's position and not the
        // one from the view's earlier use.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeLayout.smoothClose();
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(position);
                }
            }
        });
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditing) {
                    toggleSelect(position);
                } else if (mOnSwipeListener != null) {
                    mOnSwipeListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Rows whose cloud service has lapsed cannot be selected.
     */
    private void toggleSelect(int position) {
        // Selection is frozen while a batch downloads, and rows whose getCloud() is anything other
        // than 1 are never added.
        if (isDownloading || mData.get(position).getCloud() != 1) {
            return;
        }
        if (deletemImageInfos.contains(position)) {
            // Integer.valueOf makes remove drop the value; remove(position) would instead remove
            // by index.
            deletemImageInfos.remove(Integer.valueOf(position));
        } else {
            deletemImageInfos.add(position);
        }
        // Any single toggle clears the select-all flag, even when the toggle leaves every row
        // selected.
        isAllSelect = false;
        if (mOnSelectListener != null) {
            // The listener receives the number of selected rows, not the position that changed.
            mOnSelectListener.onSelect(deletemImageInfos.size());
        }
        notifyDataSetChanged();
    }

    /**
     * The bird found by the AI when there is one, else the event letter of the file name
     * (date_time_event_length…).
     */
    private String eventName(FileInfo fileInfo) {
        if (fileInfo.getBirdName() != null) {
            return fileInfo.getBirdName();
        }
        // A name such as "a_b_W_15" splits into four parts and gives "W"; a null name or one with
        // fewer than three parts gives "" and the default label.
        String[] parts = fileInfo.getDisplayName() == null ? new String[0] : fileInfo.getDisplayName().split("_");
        String type = parts.length > 2 ? parts[2] : "";
        switch (type) {
            case "A":
                return mContext.getString(R.string.cloud_type_A);
            case "P":
                return mContext.getString(R.string.cloud_type_P);
            case "R":
                return mContext.getString(R.string.cloud_type_R);
            case "W":
                return mContext.getString(R.string.cloud_type_W);
            default:
                return mContext.getString(R.string.cloud_video);
        }
    }

    public interface onSelectListener {
        /**
         * Receives the number of rows now selected.
         */
        void onSelect(int num);
    }

    public interface onSwipeListener {
        /**
         * Called from the swipe menu's delete button after the menu starts closing.
         */
        void onDel(int pos);

        /**
         * Called for a tap on a row when the list is not in edit mode.
         */
        void onItemClick(int position);
    }
}
