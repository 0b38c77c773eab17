/*
 * A list adapter that shows one row per Device with its nickname and a status text. setData copies
 * the given entries into the adapter's own list, so later changes to the caller's list do not
 * affect the rows.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sylato.UBell.R;

import com.cysatec.Device;

import java.util.ArrayList;
import java.util.List;

public class BoxDeviceListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    /**
     * Owned by the adapter and never null; only setData changes its contents.
     */
    private List<Device> deviceList = new ArrayList<Device>();


    public BoxDeviceListAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * The list is cleared first, so a null argument leaves the adapter empty when addAll throws
     * NullPointerException.
     */
    public void setData(List<Device> list) {
        deviceList.clear();
        deviceList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Any exception during binding is printed, and convertView is returned as it stands.
        try {
            ViewHolder holder;
            if (convertView == null) {
                 holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_box_list, null);
                holder.deviceNameTv = (TextView)convertView.findViewById(R.id.name_tv);
                holder.statusTv = (TextView)convertView.findViewById(R.id.status_tv);

                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            Device device = deviceList.get(position);

            // A status above 2 is shown as its raw number, so status 5 shows "5"; 2 or below shows
            // the setting_share_added string.
            if (device.deviceInfo.status > 2) {
                holder.statusTv.setText(device.deviceInfo.status+"");
            }else {
                holder.statusTv.setText(R.string.setting_share_added);
            }


            holder.deviceNameTv.setText(device.deviceInfo.nickName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
    }


    class ViewHolder {
        TextView deviceNameTv;
        TextView statusTv;

    }


}
