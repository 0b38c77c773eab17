/*
 * Backs a device picker list that shows each Device's nickname from its deviceInfo. setData copies
 * a non-null list into the adapter's own list and redraws. getView reuses recycled rows through a
 * ViewHolder tag.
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

/**
 * 设备列表 Adapter
 */

public class DeviceSelAdapter extends BaseAdapter {
    /**
     * Public, so outside code can read devices by position; direct changes need
     * notifyDataSetChanged to appear.
     */
    public List<Device> idList = new ArrayList<>();
    private Context mContext;

    public DeviceSelAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Device> list) {
        // A null list is ignored, leaving the current devices and display unchanged.
        if (list != null) {
            idList.clear();
            idList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return idList.size();
    }

    @Override
    public Object getItem(int position) {
        return idList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_list_device_sel, null);
            viewHolder.idTv = view.findViewById(R.id.id_tv);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // The text shown is the nickname held in deviceInfo.
        String id = idList.get(position).deviceInfo.nickName;
        viewHolder.idTv.setText(id);
        return view;
    }

    class ViewHolder {
        TextView idTv;
    }
}
