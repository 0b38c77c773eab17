/*
 * Adapts a flat list of friends for a single-level list, with one row per friend showing a name
 * line and an ID line. setData replaces the adapter's copy and triggers a redraw, and getView
 * reuses inflated rows through a ViewHolder kept in the tag.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.json.FriendJsonBean.Friend;
import cn.sylato.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends BaseAdapter {
    private List<Friend> friendLists = new ArrayList<>();

    private Context mContext;

    public FriendListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the elements, so the caller's list can change afterwards without affecting the rows.
     */
    public void setData(List<Friend> lists) {
        friendLists.clear();
        friendLists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friendLists.size();
    }

    @Override
    public Object getItem(int position) {
        return friendLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    class ViewHolder {
        TextView nameTv;
        TextView idTv;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_friend_list_share, null);
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.idTv = convertView.findViewById(R.id.id_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name falls back to the account when the user name is empty. A friend_uid of "0"
        // shows the uuid, or leaves the recycled text if the uuid is null. Any other uid shows the
        // label prefix with the numeric id.
        Friend friend = friendLists.get(position);
        holder.nameTv.setText(!StringUtils.isEmpty(friend.getFriend_user_name())?friend.getFriend_user_name():friend.getFriend_account());
        if (friend.getFriend_uid().equals("0")) {
            if (friend.getUuid() != null) {
                holder.idTv.setText(friend.getUuid());
            }
        } else {
            holder.idTv.setText("UBIA ID:"+friend.getId());
        }

        // Checked last so it overrides the ID text. An account containing the marker substring
        // shows a fixed provider label instead.
        if(!StringUtils.isEmpty(friend.getFriend_account()) &&friend.getFriend_account().contains("aws$")){
            holder.idTv.setText("Amazon");
        }

        return convertView;
    }

    private onSwipeListener mOnSwipeListener;

    public interface onSwipeListener {
        void onDel(int pos);
    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
