/*
 * Shows each string of an array as a row and marks the row equal to name with a visible image. For
 * entries matching one of several mode strings it also adds the matching tip line under the text.
 * Rows reuse recycled views through an ItemHolder kept as each view's tag.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.UBell.R;

public class SelectListAdapter extends BaseAdapter
{

	public class ItemHolder
	{
		public ImageView TI;
		public TextView N;
		public TextView DE;
	}

	private Context context;
	/**
	 * Rows are counted from this array, and null gives an empty list.
	 */
	public String[] DataSource;
	public String name;
	private LayoutInflater mGroupInflater;

	@Override
	public int getCount()
	{
		return DataSource != null ? DataSource.length : 0;
	}

	@Override
	public Object getItem(int position)
	{
		// Returns null for every position, so callers identify rows by position, which getItemId
		// also returns.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public SelectListAdapter(Context context, String[] mDataSource, String mPriVersionInfo)
	{
		this.context = context;
		// The entry equal to this string is the one that gets the visible image.
		name = mPriVersionInfo;
		mGroupInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DataSource = mDataSource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		try
		{


			ItemHolder mHolder = null;
			if (convertView == null)
			{
				// The row is inflated without a parent, so list layout params are set explicitly:
				// full width, with height wrapping the content.
				convertView = mGroupInflater.inflate(R.layout.item_select_list, null);
				mHolder = new ItemHolder();

				convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				convertView.setTag(mHolder);

				mHolder.N = (TextView) convertView.findViewById(R.id.item_text);
				mHolder.TI = (ImageView) convertView.findViewById(R.id.item_img);
				mHolder.DE = (TextView) convertView.findViewById(R.id.deli_text);
			}
			else
			{
				mHolder = (ItemHolder) convertView.getTag();
			}


			if (name.equals(DataSource[position]))
			{
				mHolder.TI.setVisibility(View.VISIBLE);
			}
			else
			{
				// INVISIBLE keeps the image's space in the row even when it is hidden.
				mHolder.TI.setVisibility(View.INVISIBLE);
			}

			// Each tip is chosen by matching the entry against one or two string resources, so
			// matching follows the strings of the current locale.
			if(DataSource[position].equals(context.getString(R.string.fill_light_mode_auto)) || DataSource[position].equals(context.getString(R.string.fill_light_mode_auto_vision)))
			{
				mHolder.DE.setVisibility(View.VISIBLE);
				mHolder.DE.setText(R.string.fill_light_mode_auto_tip);
			}
			else if(DataSource[position].equals(context.getString(R.string.fill_light_mode_infrared))|| DataSource[position].equals(context.getString(R.string.fill_light_mode_infrared_vision)))
			{
				mHolder.DE.setVisibility(View.VISIBLE);
				mHolder.DE.setText(R.string.fill_light_mode_infrared_tip);
			}
			else if(DataSource[position].equals(context.getString(R.string.fill_light_mode_write))|| DataSource[position].equals(context.getString(R.string.fill_light_mode_write_vision)))
			{
				mHolder.DE.setVisibility(View.VISIBLE);
				mHolder.DE.setText(R.string.fill_light_mode_write_tip);
			}
			else if(DataSource[position].equals(context.getString(R.string.fill_light_mode_close))|| DataSource[position].equals(context.getString(R.string.fill_light_mode_close_vision)))
			{
				mHolder.DE.setVisibility(View.VISIBLE);
				mHolder.DE.setText(R.string.fill_light_mode_close_tip);
			}
			else if(DataSource[position].equals(context.getString(R.string.fill_light_mode_super_vision)))
			{
				mHolder.DE.setVisibility(View.VISIBLE);
				mHolder.DE.setText(R.string.fill_light_mode_super_vision_tip);
			}
			else
			{
				// GONE removes the tip line's space entirely for entries that have no tip.
				mHolder.DE.setVisibility(View.GONE);
			}

			mHolder.N.setText(DataSource[position]);
		}
		catch (Exception e)
		{
			// On any exception the row is returned as bound so far, for example without its text
			// when name is null.
			e.printStackTrace();
		}
		return convertView;
	}
}
