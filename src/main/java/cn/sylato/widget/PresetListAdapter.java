/*
 * Binds PTZ preset items to swipe-to-delete rows showing a thumbnail, a name and a cruise-order
 * badge, and forwards taps to one onSwipeListener with the row position. setData replaces the
 * items and setMode changes mode; both rebind all rows. A row can be swiped open only when its
 * item's cruise index is below 0 and mode is 1. Tapping the badge calls onSelect, tapping the row
 * calls onItemClick with the current mode, and the delete button closes the open swipe menu and
 * then calls onDel.
 */
package cn.sylato.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.PtzPresetInfo;

import com.cysatec.database.DeviceDB;
import com.blankj.utilcode.util.LogUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class PresetListAdapter extends BaseAdapter {


    private List<PtzPresetInfo.PtzPresetResp> presetInfoList = new ArrayList<>();
    private String uid;
    private DeviceDB deviceDB;
    private Context mContext;
    private onSwipeListener mOnSwipeListener;
    public boolean isSwipeEnable = true;
    /**
     * Only the value 1 enables swiping on rows outside the cruise; the value is also passed to
     * onItemClick.
     */
    private int mode;
    public PresetListAdapter(Context context,String uid, int mode) {
        this.mode = mode;
        mContext = context;
        deviceDB = new DeviceDB(context);
        this.uid = uid;
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public int getMode() {
        return mode;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
        notifyDataSetChanged();
    }
    /**
     * Copies the elements into the adapter's own list; a null list throws NullPointerException
     * from addAll.
     */
    public void setData(List<PtzPresetInfo.PtzPresetResp> list ) {
        presetInfoList.clear();
        presetInfoList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.presetInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return presetInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any exception while binding is printed and the view is returned as far as it was bound,
        // so getView itself does not throw.
        try {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_preset_list, null);
                holder.presetImg = convertView.findViewById(R.id.preset_img);
                holder.nameTv = convertView.findViewById(R.id.name_tv);
                holder.deleteBtn = convertView.findViewById(R.id.delete_btn);
                holder.cruiseCountRl = convertView.findViewById(R.id.cruise_count_rl);
                holder.cruiseCountTv = convertView.findViewById(R.id.cruise_count_tv);
                holder.rootView = convertView.findViewById(R.id.relativeLayout);
                holder.swipeMenuLayout = convertView.findViewById(R.id.swipe_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PtzPresetInfo.PtzPresetResp item = presetInfoList.get(position);
            Bitmap bitmap = item.getBitmap();
            if (bitmap != null) {
                holder.presetImg.setImageBitmap(bitmap);
            } else {
                // Setting the image on every bind keeps a recycled view from showing the previous
                // item's thumbnail.
                holder.presetImg.setImageResource(R.mipmap.camera_thumbnail);
            }
            // The cruise index is 0-based and shown 1-based, so index 2 shows "3"; rows in the
            // cruise cannot be swiped in any mode.
            if (item.getCruiseIndex() >= 0) {
                holder.cruiseCountRl.setVisibility(View.VISIBLE);
                holder.cruiseCountTv.setText(item.getCruiseIndex() + 1 + "");
                holder.swipeMenuLayout.setSwipeEnable(false);
                holder.cruiseCountRl.setBackgroundResource(R.mipmap.duoxuan2);
            } else {
                holder.cruiseCountRl.setBackgroundResource(R.mipmap.duoxuan2);
                holder.swipeMenuLayout.setSwipeEnable(mode == 1 ? true : false);
                // Clearing the text keeps a recycled view from showing the previous row's number.
                holder.cruiseCountTv.setText("");
            }
            // All three listeners are set again on every bind, so the position they capture is the
            // row a recycled view now shows.
            holder.cruiseCountRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSelect(position);
                    }
                }
            });
            LogUtils.dTag("guo..isSwipeEnable", String.format("isSwipeEnable=%s", isSwipeEnable));
            holder.nameTv.setText(item.getName());
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onItemClick(position, mode);
                    }
                }
            });
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mOnSwipeListener != null) {
                        // getViewCache() may return null when no menu is open; any open menu is
                        // closed before onDel runs.
                        SwipeMenuLayout mCurView = SwipeMenuLayout.getViewCache();
                        if (mCurView != null) {
                            mCurView.smoothClose();
                        }
                        mOnSwipeListener.onDel(position);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * Positions index the list from setData; each callback fires only while a listener is set.
     */
    public interface onSwipeListener {
        void onDel(int position);

        void onItemClick(int position, int mode);

        void onSelect(int position);
    }

    class ViewHolder {
        ImageView presetImg;
        TextView nameTv;
        Button deleteBtn;
        RelativeLayout cruiseCountRl;
        TextView cruiseCountTv;
        SwipeMenuLayout swipeMenuLayout;
        RelativeLayout rootView;
    }
}
