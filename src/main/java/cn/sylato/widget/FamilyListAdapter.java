/*
 * Lists family locations, each row showing a name and a line joining country, province and city. A
 * tap on the row reports its position through onModify. The delete button first closes the swipe
 * menu the library has cached, if any, and then calls onDel. All binding runs in one try block, so
 * an exception is printed and the view is returned as it stands.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.LocalInfo;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class FamilyListAdapter extends BaseAdapter {

    /**
     * The adapter's own copy of the rows; setData clears and refills it.
     */
    private List<LocalInfo> familyInfoList = new ArrayList<>();
    private Context mContext;
    private onSwipeListener mOnSwipeListener;


    public FamilyListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the rows with the given list, then redraws.
     */
    public void setData(List<LocalInfo> familyInfoList) {
        this.familyInfoList.clear();
        this.familyInfoList.addAll(familyInfoList);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return familyInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return familyInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // An exception anywhere in binding stops the rest of this row's binding, but it is printed
        // rather than thrown.
        try {
            ViewHolder holder;
            // A new row finds its child views once and keeps them in a ViewHolder stored as its
            // tag; a recycled row reads the holder back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_family_list, null);
                holder.familyNameTv = (TextView) convertView.findViewById(R.id.family_name_tv);
                holder.familyInfoTv = (TextView) convertView.findViewById(R.id.family_info_tv);
                holder.deleteBtn = (Button) convertView.findViewById(R.id.btnDelete);
                holder.rootView = (LinearLayout) convertView.findViewById(R.id.relativeLayout) ;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            LocalInfo localInfo = familyInfoList.get(position);
            holder.familyNameTv.setText(localInfo.getLocalName());
            // Parts are joined with commas, so country A, province B and city C give A,B,C; by
            // string concatenation a null part shows as null.
            holder.familyInfoTv.setText(localInfo.getCountryName() + "," + localInfo.getProvince() + "," + localInfo.getCity());
            // A new listener on each bind captures this position, so a recycled row reports its
            // current item.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onModify(position);
                    }
                }
            });

            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSwipeListener != null) {
                        // The cached swipe menu is closed before onDel is called, and only when a
                        // listener is set.
                        SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                        if (viewCache != null) {
                            viewCache.smoothClose();
                        }
                        mOnSwipeListener.onDel(position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Child views of one row, cached in the row's tag.
     */
    class ViewHolder {
        TextView familyNameTv;
        TextView familyInfoTv;
        LinearLayout rootView;
        Button deleteBtn;
    }


    /**
     * 侧滑删除按钮
     */

    public interface onSwipeListener {
        /**
         * Called from the delete button with the row position, after the swipe menu is closed.
         */
        void onDel(int pos);

        /**
         * Called when the row's root view is tapped.
         */
        void onModify(int pos);
    }

    /**
     * Returns the listener set last, or null if none.
     */
    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * Until a listener is set, row taps and delete presses are ignored.
     */
    public void setOnDelListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }

}
