/*
 * Lists service packages, one row each, showing the title and price and highlighting selected rows
 * with a different background. setData replaces the list and rebuilds statusHashMap so that only
 * index 0 starts highlighted, then refreshes. getView reads that map for every row, so the
 * highlight follows whatever entries the public map holds at the next refresh.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.json.MTool;

import java.util.HashMap;
import java.util.List;

public class MToolServiceListAdapter extends BaseAdapter {

    private Context mContext;

    private List<MTool.ServiceList.Result.DataBean.ServicesBean> serviceLists;
    /**
     * Keys are row positions from 0 to size-1; true selects the highlighted background for that
     * row.
     */
    public HashMap<Integer, Boolean> statusHashMap;

    public MToolServiceListAdapter(Context context) {
        mContext = context;
    }

    /**
     * The map is rebuilt before the null check, so a null list empties it while the previous list
     * stays and no refresh happens.
     */
    public void setData(List<MTool.ServiceList.Result.DataBean.ServicesBean> serviceLists1) {
        statusHashMap = new HashMap<>();
        if (serviceLists1 != null) {
            this.serviceLists = serviceLists1;
            // Three services give the map {0: true, 1: false, 2: false}, so the first row starts
            // highlighted.
            for (int i = 0; i < serviceLists1.size(); i++) {
                if (i == 0) {
                    statusHashMap.put(i, true);
                } else {
                    statusHashMap.put(i, false);
                }
            }
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return serviceLists != null ? serviceLists.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            HolderChild holdChild;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_simcard_packages, null);
                holdChild = new HolderChild(convertView);
                convertView.setTag(holdChild);
            } else {
                holdChild = (HolderChild) convertView.getTag();
            }

            // The check image is hidden on every row; selection is shown only by the background.
            holdChild.checkBox.setVisibility(View.GONE);
            // Reads the entry for this position; it must exist, which setData ensures for every
            // index of the list it stores.
            if (statusHashMap.get(position)) {
                holdChild.cloud_save_sel_ll.setBackgroundResource(R.drawable.radius_button_theme_2_backgroud);
            } else {
                holdChild.checkBox.setVisibility(View.GONE);
                holdChild.cloud_save_sel_ll.setBackgroundResource(R.drawable.radius_button_white_backgroud);
            }

            holdChild.nameTv.setText(serviceLists.get(position).getTitle());


            // A non-zero USD price shows both prices as "￥<cny>/$ <usd>"; a zero USD price shows
            // only the CNY part. Each value is printed through %s, so it appears in its toString
            // form.
            if(serviceLists.get(position).getPrice_usd()!=0){
            holdChild.priceTv.setText(String.format("￥%s/$ %s", serviceLists.get(position).getPrice_cny(), serviceLists.get(position).getPrice_usd()));
            }else
                holdChild.priceTv.setText(String.format("￥%s", serviceLists.get(position).getPrice_cny()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class HolderChild {
        TextView noteTv;
        TextView priceTv;
        TextView opTv;
        ImageView checkBox;
        RelativeLayout cloud_save_sel_ll;
        TextView nameTv;

        /**
         * Looks up the row's child views once so recycled rows reuse them.
         */
        public HolderChild(View view) {
            cloud_save_sel_ll = (RelativeLayout) view.findViewById(R.id.cloud_save_sel_ll);
            nameTv = (TextView) view.findViewById(R.id.service_name_tv);
            noteTv = (TextView) view.findViewById(R.id.service_note_tv);
            priceTv = (TextView) view.findViewById(R.id.service_price_tv);
            checkBox = (ImageView) view.findViewById(R.id.service_check_img);
            opTv = (TextView) view.findViewById(R.id.service_op_tv);

        }
    }

}
