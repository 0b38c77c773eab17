/*
 * Shows the SIM card data packages as selectable rows of item_simcard_packages. setData keeps the
 * caller's list and rebuilds statusHashMap, which marks the first package as selected and all
 * others as not. getView paints each row's background from that map and fills in the name, the
 * price with its currency code, the struck-through original price and the note. Because
 * statusHashMap is public, other code can change the selection by writing to it; rows show the
 * change only on their next getView.
 */
package cn.sylato.widget;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.json.Card4GPackages;
import cn.sylato.util.StringUtils;

import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.List;

public class SimCardServiceListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied, so changes to the caller's list show on the next redraw.
     */
    private List<Card4GPackages.Resp.DataBean.PackagesBean> serviceLists;


    /**
     * Selection state keyed by row position, with true for the selected row; it is rebuilt on
     * every setData, so any earlier selection is lost.
     */
    public HashMap<Integer, Boolean> statusHashMap;

    public SimCardServiceListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<Card4GPackages.Resp.DataBean.PackagesBean> list) {
        // Replaced before the null check, so a null list still resets the selection while keeping
        // the previous serviceLists and skipping the redraw.
        statusHashMap = new HashMap<>();
        if (list != null) {
            serviceLists = list;
            for (int i = 0; i < serviceLists.size(); i++) {
                // Three packages, for example, give {0=true, 1=false, 2=false}.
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
        // Zero until the first setData with a non-null list.
        return serviceLists != null ? serviceLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No package object is exposed through getItem; it returns null for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HolderChild holderChild;
        try {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                // Inflated with a null parent, so layout_ params on the root of
                // item_simcard_packages are not applied against the list.
                convertView = inflater.inflate(R.layout.item_simcard_packages, null);
                holderChild = new HolderChild(convertView);
                convertView.setTag(holderChild);
            } else {
                holderChild = (HolderChild) convertView.getTag();
            }

            // The check image shows on the first row only, decided by position rather than by
            // statusHashMap.
            if (position == 0) {
                holderChild.checkBox.setVisibility(View.VISIBLE);
            } else {
                holderChild.checkBox.setVisibility(View.GONE);
            }

            Boolean nowStatus = statusHashMap.get(position);
            LogUtils.dTag("guo..", "nowStatus=" + nowStatus);
            // Selected rows get the theme background and the others the white one; both branches
            // set a background, so a recycled row never keeps an old one.
            if (nowStatus) {
                holderChild.cloud_save_sel_ll.setBackgroundResource(R.drawable.radius_button_theme_2_backgroud);
            } else {
                holderChild.cloud_save_sel_ll.setBackgroundResource(R.drawable.radius_button_white_backgroud);
            }


            holderChild.nameTv.setText(serviceLists.get(position).getName());

            LogUtils.dTag("guo..", "getPrice:" + serviceLists.get(position).getPrice());


            // Every case formats the price, then a space, then the code, so a price of 9.9 in EUR
            // gives "9.9 EUR"; the default case does the same with whatever code the package
            // carries.
            switch (serviceLists.get(position).getCurrency()) {
                case "EUR":
                    holderChild.priceTv.setText(String.format("%s %s", serviceLists.get(position).getPrice(), "EUR"));
                    break;

                case "AUD":
                    holderChild.priceTv.setText(String.format("%s %s", serviceLists.get(position).getPrice(), "AUD"));
                    break;
                case "CAD":
                    holderChild.priceTv.setText(String.format("%s %s", serviceLists.get(position).getPrice(), "CAD"));
                    break;
                case "USD":
                    holderChild.priceTv.setText(String.format("%s %s", serviceLists.get(position).getPrice(), "USD"));
                    break;
                case "CNY":
                    holderChild.priceTv.setText(String.format("%s %s", serviceLists.get(position).getPrice(), "CNY"));
                    break;
                case "TRY":
                    holderChild.priceTv.setText(String.format("%s %s", serviceLists.get(position).getPrice(), "TRY"));
                    break;

                default:
                    holderChild.priceTv.setText(String.format("%s %s", serviceLists.get(position).getPrice(), serviceLists.get(position).getCurrency()));
                    break;
            }


            // Applied on every bind; setFlags replaces the paint's flags with the strike-through
            // flag alone.
            holderChild.opTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // With no original price the view keeps the text it already had, which on a recycled
            // row is the previous package's.
            if (!StringUtils.isEmpty(serviceLists.get(position).getOriginal_price()))
                holderChild.opTv.setText(mContext.getString(R.string.setting_4g_original_price) + ":" + serviceLists.get(position).getOriginal_price());

            holderChild.noteTv.setText(serviceLists.get(position).getNote());
        } catch (Exception e) {
            // Any exception while binding is logged and the row is returned partly filled.
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Finds the row's child views once at inflate time and is stored as the row's tag.
     */
    class HolderChild {
        TextView nameTv, priceTv, opTv, noteTv;
        RelativeLayout cloud_save_sel_ll;
        ImageView checkBox;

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
