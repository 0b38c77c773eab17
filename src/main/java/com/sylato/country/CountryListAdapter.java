/*
 * Adapter that feeds a list view with rows showing a country's name, dialling code and flag. The
 * list starts as the caller's own list, and setData later replaces it. getCount sizes the list,
 * and getView inflates or reuses a row, binding it through a cached holder.
 */
package com.sylato.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.country.R;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter extends BaseAdapter {
    private Context context;
    public List<Country> countryList;
    private LayoutInflater mGroupInflater;
    public String name;

    public CountryListAdapter(Context context, List<Country> countrys) {
        this.context = context;
        this.mGroupInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.countryList = countrys;
    }

    /**
     * Copies into a fresh list, so later edits to the caller's list don't show up until setData
     * runs again. A null argument throws from addAll before any refresh.
     */
    public void setData(List<Country> countryList) {
        this.countryList = new ArrayList();
        this.countryList.addAll(countryList);
        notifyDataSetChanged();
    }

    /**
     * A null list counts as empty.
     */
    public int getCount() {
        if (this.countryList != null) {
            return this.countryList.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        try {
            if (convertView == null) {
                // Inflated without a parent, so the row gets no layout params from it.
                convertView = this.mGroupInflater.inflate(R.layout.item_country, (ViewGroup) null);
                holder = new ItemHolder();
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                convertView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
                convertView.setTag(holder);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.code = (TextView) convertView.findViewById(R.id.tv_code);
                holder.flag = (ImageView) convertView.findViewById(R.id.iv_flag);
            } else {
                // A reused row holds the holder stored above, so its views are not looked up
                // again.
                holder = (ItemHolder) convertView.getTag();
            }
            Country country = this.countryList.get(position);
            holder.name.setText(country.name);
            // A code of 44 shows as "+44".
            holder.code.setText("+" + country.code);
            // Country.flag is a drawable resource id, set as the background.
            holder.flag.setBackgroundResource(country.flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public class ItemHolder {
        public TextView code;
        public ImageView flag;
        public TextView name;

        public ItemHolder() {
        }
    }
}
