/*
 * Feeds a ListView of scanned Wi-Fi networks. setData copies the given WifiInfo list into the
 * adapter's own list and triggers a redraw. getView then binds each row's SSID, a signal icon that
 * currentWifi picks from the rssi, and a status label, reusing rows through the ViewHolder kept in
 * each view's tag.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.WifiInfo;

import java.util.ArrayList;
import java.util.List;

public class WifiListAdapter extends BaseAdapter {
    private List<WifiInfo> wifiInfos=new ArrayList<>();
    private Context mContext;
    /**
     * Indexed by the value currentWifi returns, so the five entries must stay in this order: 0 to
     * 3 are the bar icons from weakest to strongest, and 4 is the transparent image used for
     * non-negative readings.
     */
    private int[] wiFiViewRec = {
            R.mipmap.wifi_00,
            R.mipmap.wifi_01,
            R.mipmap.wifi_02,
            R.mipmap.wifi_03,
            R.mipmap.full_transparent
    };
    public WifiListAdapter(Context mContext) {
        this.mContext=mContext;
    }
    /**
     * Copies the caller's list rather than keeping it, so later changes to that list don't reach
     * the adapter until setData is called again.
     */
    public void setData(List<WifiInfo> list){
        wifiInfos.clear();
        wifiInfos.addAll(list);
        this.notifyDataSetChanged();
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
        ViewHolder holder=null;
        // A new row is inflated and its three views are looked up once; the holder stored as the
        // tag lets recycled rows skip findViewById.
        if (convertView==null) {
            holder=new ViewHolder();
            convertView=View.inflate(mContext, R.layout.item_wifi_list,null);
            holder.ssidTv=convertView.findViewById(R.id.ssid_tv);
            holder.rssiIv=convertView.findViewById(R.id.rssi_iv);
            holder.statusTv=convertView.findViewById(R.id.status_tv);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        WifiInfo wifiInfo=wifiInfos.get(position);
        holder.ssidTv.setText(wifiInfo.ssid);
        holder.rssiIv.setBackgroundResource(wiFiViewRec[currentWifi(wifiInfo.rssi)]);
        // The label shows only when valid equals 2, and is hidden otherwise, which also resets
        // recycled rows that showed it.
        if (wifiInfo.valid==2){
            holder.statusTv.setVisibility(View.VISIBLE);
        }else {
            holder.statusTv.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder{
        TextView ssidTv;
        ImageView rssiIv;
        TextView statusTv;
    }

    /**
     * 通过信号强度值来显示对应的wifi信号图标
     *
     * @param level 当前网络的信号强度
     * @return 对应的图标资源
     */
    private int currentWifi(int level) {
        // Example: -45 gives 3, -55 gives 2, -65 gives 1, and -70 gives 0 because each bound is a
        // strict greater-than; 0 or any positive value gives 4.
        int rssi = level;
        if (rssi < 0) {
            //判断当前信号强度值的范围(这是负数哦)
            if (rssi > -50)
                return 3;// amazing
            else if (rssi > -60)
                return 2;// average
            else if (rssi > -70)
                return 1;// not good
            else return 0;
        } else return 4;// no connect
    }


}
