/*
 * Binds a list of event recordings to rows that show time, duration, device name, a thumbnail and
 * an event label chosen from a numeric code. When the device's downloadSd is 1, each row also
 * shows a download icon. The icon's click listener comes from setData and its tag holds the row
 * position. The icon swaps with a ring progress bar and a percent text according to state pushed
 * in by setDownloadState and setDownloadProgress, plus a finished flag kept per position. Those
 * setters store shared fields and call notifyDataSetChanged, so every visible row redraws from
 * that state. Taps on a row reach the registered listener's onItemClick.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.EventResult;
import cn.sylato.bean.FileInfo;

import com.cysatec.Device;
import com.blankj.utilcode.util.LogUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventVideoAdapter extends BaseAdapter {

    /**
     * The adapter's own copy of the rows; setData clears and refills it, so later changes to the
     * caller's list do not show until setData runs again.
     */
    private List<EventResult> eventList = new ArrayList<>();
    private Context mContext;
    private onSwipeListener mOnSwipeListener;
    /**
     * May be null; getView then skips the download icon, progress ring and thumbnail bitmap, and
     * binds only the text and the default thumbnail.
     */
    private Device device;
    private boolean isDownloading;
    /**
     * Set by setDownloadProgress; when true, the row at downloadPos draws as finished on its next
     * bind.
     */
    private boolean isDownloadFinish;
    /**
     * Shared by every row's download icon; each icon's tag is set to its row position before the
     * listener is attached.
     */
    private View.OnClickListener downloadOnClick;
    /**
     * Last reported percent for the downloading row, drawn on a ring whose maximum is 100.
     */
    private int progress;
    /**
     * Row whose download is in progress, or -1 for none; getView sets it back to -1 once it draws
     * that row as finished.
     */
    private int downloadPos = -1;
    /**
     * Finished flag per position; each bind with downloads enabled rewrites the entry for its
     * position from the item's isExist.
     */
    private Map<Integer, Boolean> downloadFinishMap = new HashMap<>();
    /**
     * Read by strToDate on each call; gives a 24-hour hour and minute.
     */
    public String DATE_TO_STRING_DETAIAL_PATTERN = "HH:mm";

    public EventVideoAdapter(Context context, Device device) {
        this.mContext = context;
        this.device = device;
    }

    /**
     * Marks every current position as not finished, clears the downloading row, then redraws.
     */
    public void resetListDownload() {
        for (int i = 0; i < eventList.size(); i++) {
            downloadFinishMap.put(i, false);
        }
        downloadPos = -1;
        notifyDataSetChanged();
    }

    /**
     * A null listener keeps the one set earlier, so later calls can pass null to replace only the
     * rows.
     */
    public void setData(List<EventResult> eventList, View.OnClickListener downloadOnClick) {
        if (downloadOnClick != null) {
            this.downloadOnClick = downloadOnClick;
        }
        this.eventList.clear();
        this.eventList.addAll(eventList);
        notifyDataSetChanged();
        LogUtils.dTag("guo..event", "notifyDataSetChanged：" + eventList.size());
    }


    /**
     * Stores what getView draws, then redraws. Example: (3, 40, false) shows 40 on row 3's ring; a
     * later (3, 100, true) shows the finished image there and resets downloadPos to -1, provided
     * the item's file type is 1.
     */
    public void setDownloadProgress(int downloadPos, int progress, boolean isFinish) {
        this.progress = progress;
        this.isDownloadFinish = isFinish;
        this.downloadPos = downloadPos;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return eventList.size();
    }

    @Override
    public Object getItem(int position) {
        return eventList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they follow the current order of the list.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row finds its child views once and keeps them in a ViewHolder stored as its tag; a
        // recycled row takes the holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_cloud_video_file, null);
            try {
                holder.thumbnail_img = (ImageView) convertView.findViewById(R.id.thumbnail_img);   //縮略圖
                holder.fileName_txt = (TextView) convertView.findViewById(R.id.event_name_tv);  //警告類型
                holder.time_txt = (TextView) convertView.findViewById(R.id.time_txt);             //警惕時間
                holder.downloadProTv = (TextView) convertView.findViewById(R.id.download_progress_tv);  //下載百分比
                holder.duration_text = (TextView) convertView.findViewById(R.id.duration);        //持續時間
                holder.device_name_tv = (TextView) convertView.findViewById(R.id.device_name_tv);  //設備名稱
                holder.eventCloudLl = (LinearLayout) convertView.findViewById(R.id.event_cloud_ll);
                holder.eventSdLl = (LinearLayout) convertView.findViewById(R.id.event_sd_ll);
                holder.deleteBtn = (Button) convertView.findViewById(R.id.btnDelete);
                holder.swipeMenuLayout = (SwipeMenuLayout) convertView.findViewById(R.id.swipe_layout);
                holder.rootView = (RelativeLayout) convertView.findViewById(R.id.relativeLayout);
                // Rows always use the SD layout with swiping turned off; the cloud layout stays
                // hidden.
                holder.eventCloudLl.setVisibility(View.GONE);
                holder.eventSdLl.setVisibility(View.VISIBLE);
                holder.swipeMenuLayout.setSwipeEnable(false);
                // Download views are looked up only when downloads are enabled; otherwise those
                // holder fields stay null, and the same condition skips the download block below.
                if (device != null && device.deviceInfo.downloadSd == 1) {
                    holder.download_img = (ImageView) convertView.findViewById(R.id.download_flag_iv); //下載狀態
                    holder.downloadPb = (RingProgressBar) convertView.findViewById(R.id.download_progress_bar);  //下載進度
                    holder.downloadPb.setMax(100);
                    holder.download_img.setBackgroundResource(R.mipmap.file_download);
                    downloadFinishMap.put(position, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EventResult eventResult = eventList.get(position);
        try {
            String eventTime = eventResult.getDisplayTime();
            holder.time_txt.setText(eventTime);
            String len = String.valueOf(eventResult.getLength()) + "s";
            holder.duration_text.setText(mContext.getString(R.string.get_cloud_video_tip4) + len);
            holder.device_name_tv.setText(eventResult.getDevName());
            // The default image is set first so a recycled row does not keep the previous item's
            // picture; the item's bitmap, if any, replaces it in the download block.
            holder.thumbnail_img.setImageResource(R.mipmap.sd_default);
            // Spaces are stripped before matching, so " 5" becomes "5" and shows event_type_A;
            // codes 1 to 8 map to labels and any other value shows unknown.
            String event = eventResult.getEvent().replace(" ", "");
            String eventStr = "unknown";
            // Code 4 is tested on its own; none of the following branches match 4, so its label
            // survives the chain.
            if (event.equals("4")) {
                eventStr = mContext.getString(R.string.event_type_P);
            }
            if (event.equals("2")) {
                eventStr = mContext.getString(R.string.event_type_R);
            } else if (event.equals("5")) {
                eventStr = mContext.getString(R.string.event_type_A);
            } else if (event.equals("1")) {
                eventStr = mContext.getString(R.string.event_type_B);
            } else if (event.equals("3")) {
                eventStr = mContext.getString(R.string.event_type_N);
            } else if (event.equals("6")) {
                eventStr = mContext.getString(R.string.event_type_E);
            } else if (event.equals("7")) {
                eventStr = mContext.getString(R.string.event_type_F);
            } else if (event.equals("8")) {
                eventStr = mContext.getString(R.string.cloud_type_W);
            }
            holder.fileName_txt.setText(eventStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (device != null && device.deviceInfo.downloadSd == 1) {
                holder.download_img.setOnClickListener(downloadOnClick);
                holder.download_img.setTag(position);
                // The finished flag comes from the item again on every bind, whatever was stored
                // before.
                if (eventResult.isExist()) {
                    downloadFinishMap.put(position, true);
                } else {
                    downloadFinishMap.put(position, false);
                }
                if (eventResult.getThumbnail() != null) {
                    holder.thumbnail_img.setImageBitmap(eventResult.getThumbnail());
                }
                // Progress is drawn only while a download is active and this item's file type is
                // 1; other rows show the plain icon from the finished flag.
                if (downloadPos >= 0 && eventResult.getFileType() == 1) {  // 如果正在下載栏位
                    // The tag was set to position just above, so this compares the active row with
                    // this row.
                    if (downloadPos == (int) holder.download_img.getTag()) {
                        if (isDownloadFinish) {  // 如果完成下載
                            holder.download_img.setVisibility(View.VISIBLE);
                            downloadFinishMap.put(downloadPos, true);
                            holder.download_img.setBackgroundResource(R.mipmap.duoxuan);
                            holder.downloadPb.setVisibility(View.GONE);
                            holder.downloadProTv.setVisibility(View.GONE);
                            // Clearing downloadPos makes later binds draw this row as an ordinary
                            // row.
                            downloadPos = -1;
                        } else {
                            LogUtils.dTag("guo..", "getView Download:" + progress + "..downloadPos:" + downloadPos + "..pb:" + holder.downloadPb);
                            downloadFinishMap.put(downloadPos, false);
                            // Above 90 the ring and text keep what they last showed; reports of 85
                            // then 95 leave 85 on screen until the finished call.
                            if (progress > 90) {

                            } else {
                                holder.downloadPb.setProgress(progress);
                                holder.downloadProTv.setText(progress + "");
                            }
                            // While downloading, the icon is hidden but keeps its space, and the
                            // ring and percent text take its place.
                            holder.download_img.setVisibility(View.INVISIBLE);
                            holder.downloadPb.setVisibility(View.VISIBLE);
                            holder.downloadProTv.setVisibility(View.VISIBLE);
                        }
                    } else {  //沒有下载
                        holder.download_img.setVisibility(View.VISIBLE);
                        holder.downloadPb.setVisibility(View.GONE);
                        holder.downloadProTv.setVisibility(View.GONE);
                        // The icon follows the flag stored for this position: duoxuan when
                        // finished, file_download otherwise.
                        if (downloadFinishMap.get(position) != null) {
                            if (downloadFinishMap.get(position)) {
                                holder.download_img.setBackgroundResource(R.mipmap.duoxuan);
                            } else {
                                holder.download_img.setBackgroundResource(R.mipmap.file_download);
                            }
                        } else {
                            holder.download_img.setBackgroundResource(R.mipmap.file_download);
                        }
                    }
                } else {  //非正在下载栏
                    if (downloadFinishMap.get(position) != null) {
                        holder.download_img.setVisibility(View.VISIBLE);
                        holder.downloadPb.setVisibility(View.GONE);
                        holder.downloadProTv.setVisibility(View.GONE);
                        if (downloadFinishMap.get(position)) {
                            holder.download_img.setBackgroundResource(R.mipmap.duoxuan);
                        } else {
                            holder.download_img.setBackgroundResource(R.mipmap.file_download);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A new listener on each bind captures this position, so a recycled row reports its
            // current item.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onItemClick(position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * Child views of one row, cached in the row's tag.
     */
    class ViewHolder {
        ImageView thumbnail_img; // 缩略图
        TextView fileName_txt;   // 警告類型
        TextView time_txt;       // 时间
        TextView downloadProTv; //下载百分比
        TextView duration_text; // 持续时间
        TextView device_name_tv;// 设备名称
        RingProgressBar downloadPb;
        ImageView download_img;
        Button deleteBtn;
        RelativeLayout rootView;
        SwipeMenuLayout swipeMenuLayout;
        LinearLayout eventCloudLl;
        LinearLayout eventSdLl;
    }

    /**
     * Sets the row getView treats as downloading and redraws; that row then uses the progress and
     * finished values left by the last setDownloadProgress, and -1 stops progress drawing for all
     * rows.
     */
    public void setDownloadState(boolean isDownloading, int position) {
        this.downloadPos = position;
        this.isDownloading = isDownloading;
        notifyDataSetChanged();
    }


    /**
     * Bound to one FileInfo; a click opens the delete confirmation for it.
     */
    class DeleteOnClickListener implements View.OnClickListener {
        FileInfo mFileInfo;

        public DeleteOnClickListener(FileInfo fileInfo) {
            this.mFileInfo = fileInfo;
        }

        @Override
        public void onClick(View view) {
            delete(mFileInfo);
        }
    }

    private void delete(FileInfo fileInfo) {
        // Shows a yes/no dialog through DialogUtil, using the delete title and message strings.
        DialogUtil.getInstance().showYesOrNoDialog(mContext,
                "" + mContext.getString(R.string.page26_ctxRemoveCamera),
                "" + mContext.getString(R.string.delete_file_tip), new DialogUtil.DialogCallback() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void commit() {
                    }

                    @Override
                    public void commit(String psw) {
                    }
                });

    }

    public interface onSwipeListener {
        /**
         * Receives a row position.
         */
        void onDel(int pos);

        void onItemClick(int position);
    }

    /**
     * Until a listener is set, row taps are ignored.
     */
    public void setOnDelListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }

    /**
     * Formats epoch milliseconds with the pattern field in the device's default time zone; 0 gives
     * 00:00 when that zone is UTC. A new formatter is made on each call, so no instance is shared.
     */
    private String strToDate(long dateLong) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TO_STRING_DETAIAL_PATTERN);
        Date date = new Date(dateLong);
        return sdf.format(date);
    }
}
