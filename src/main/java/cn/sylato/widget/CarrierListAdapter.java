/*
 * Backs a list of Wi-Fi networks in which each row shows a network's SSID, a signal icon picked by
 * its rssi level, and a mark when the entry is flagged valid. Rows are built or recycled in
 * getView, which fills in a row only when its SSID appears in the string array given to the
 * constructor. setData replaces the contents and asks the list to redraw.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.WifiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营商列表 Adapter
 */

public class CarrierListAdapter extends BaseAdapter {
    private List<WifiInfo> wifiInfos = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mGroupInflater;
    /**
     * Signal icons indexed directly by WifiInfo.rssi, so rssi must lie in 0..4; for example rssi 3
     * selects signal_03.
     */
    private int[] wiFiViewRec = {R.mipmap.signal_00, R.mipmap.signal_01, R.mipmap.signal_02,
            R.mipmap.signal_03, R.mipmap.signal_04};
    private String[] items;

    public CarrierListAdapter() {
    }

    /**
     * The list and the names array are kept by reference, not copied; getView relies on mContext
     * and items, which only this constructor sets.
     */
    public CarrierListAdapter(Context context, List<WifiInfo> list, String[] groups) {
        mContext = context;
        items = groups;
        mGroupInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        wifiInfos = list;
    }

    /**
     * Empties and refills the list held since construction, so a list handed to the constructor is
     * changed as well.
     */
    public void setData(List<WifiInfo> list) {
        wifiInfos.clear();
        wifiInfos.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return wifiInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return wifiInfos.get(position);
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
            view = View.inflate(mContext, R.layout.item_carrier_list, null);
            viewHolder.ssidTv = view.findViewById(R.id.ssid_tv);
            viewHolder.rssiIv = view.findViewById(R.id.rssi_iv);
            viewHolder.selImg = view.findViewById(R.id.sel_img);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        WifiInfo wifiInfo = wifiInfos.get(position);
        // The text, icon and mark are set only when the SSID equals one of the given names; with
        // no match the row keeps what it already held.
        for (int i = 0; i < items.length; i++) {
            if (wifiInfo.ssid.equals(items[i])) {
                viewHolder.ssidTv.setText(items[i]);
                viewHolder.rssiIv.setBackgroundResource(wiFiViewRec[wifiInfo.rssi]);

                if (wifiInfo.valid == 1) {
                    viewHolder.selImg.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the mark's space in the layout.
                    viewHolder.selImg.setVisibility(View.INVISIBLE);
                }
            }
        }
        return view;
    }

    class ViewHolder {
        TextView ssidTv;
        ImageView rssiIv;
        ImageView selImg;
    }
}
