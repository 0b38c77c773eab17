/*
 * Shows one row per device with its name and its face service start and end times, or a not-opened
 * text when the start time is null. setData replaces the rows and triggers a redraw.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.json.DeviceServiceJsonBean;

import java.util.ArrayList;
import java.util.List;

public class FaceDeviceListAdapter extends BaseAdapter {


    /**
     * The adapter's own copy of the rows, so changes to the caller's list do not show until
     * setData runs again.
     */
    private List<DeviceServiceJsonBean.Data.SList> deviceInfos = new ArrayList<>();
    private Context mContext;

    public FaceDeviceListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears and refills the copy, then redraws; an empty list leaves no rows.
     */
    public void setData(List<DeviceServiceJsonBean.Data.SList> deviceInfos) {
        this.deviceInfos.clear();
        this.deviceInfos.addAll(deviceInfos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return deviceInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_face_status, null);
            holder.nickNameTv = (TextView) convertView.findViewById(R.id.device_name_tv);
            holder.startTimeTv = (TextView) convertView.findViewById(R.id.start_time_tv);
            holder.endTimeTv = (TextView) convertView.findViewById(R.id.end_time_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nickNameTv.setText(deviceInfos.get(position).getName());
        // Only the start time decides the not-opened case; the end time is not checked.
        if (deviceInfos.get(position).getService().getFaceID().getService_start() == null) {
            // endTimeTv is cleared in this branch, as a recycled row may still hold the end time
            // of a previous device.
            holder.startTimeTv.setText(R.string.my_cloud_ai_unopen);
            holder.endTimeTv.setText("");
        } else {
            // Both times are shown as the strings the service returns, with no formatting.
            holder.startTimeTv.setText(deviceInfos.get(position).getService().getFaceID().getService_start());
            holder.endTimeTv.setText(deviceInfos.get(position).getService().getFaceID().getService_end());
        }
        return convertView;
    }

    class ViewHolder {
        TextView nickNameTv, startTimeTv, endTimeTv;
    }
}
