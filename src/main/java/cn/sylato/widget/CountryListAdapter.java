/*
 * Backs a list of countries, showing each LocalInfo's country name in a single text view. The
 * constructor keeps the caller's list, and setData clears and refills it and then asks the list to
 * redraw. getView reuses a recycled row through its ViewHolder tag before setting the name.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.LocalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家列表 Adapter
 */

public class CountryListAdapter extends BaseAdapter {
    private List<LocalInfo> localInfos = new ArrayList<LocalInfo>();
    private Context mContext;
    private LayoutInflater mGroupInflater;

    public CountryListAdapter() {
    }

    /**
     * The given list is kept by reference, so setData later clears and refills the caller's own
     * list; getView needs mContext, which the no-argument constructor leaves unset.
     */
    public CountryListAdapter(Context context, List<LocalInfo> groups) {
        mContext = context;
        mGroupInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        localInfos = groups;
    }

    public void setData(List<LocalInfo> list) {
        localInfos.clear();
        localInfos.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return localInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return localInfos.get(position);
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
            // Inflated without a parent; the ViewHolder stored as the tag lets a recycled row skip
            // the findViewById lookup.
            view = View.inflate(mContext, R.layout.item_country_list, null);
            viewHolder.tvName = view.findViewById(R.id.name_tv);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Each row's text comes only from getCountryName; getItemId is just the position.
        LocalInfo device = localInfos.get(position);
        viewHolder.tvName.setText(device.getCountryName());
        return view;
    }

    class ViewHolder {
        TextView tvName;
    }
}
