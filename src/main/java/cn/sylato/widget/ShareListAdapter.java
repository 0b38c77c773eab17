/*
 * Lists the users a device is shared with, one row of item_share_user_list per entry. setData
 * replaces the adapter's copy of the list and redraws. getView shows each user's name, or the
 * account when the name is empty, along with the role and creation time. It also wires the
 * cancel-share view to the click listener given to the constructor, tagging that view with the row
 * position so the listener can tell which entry was clicked.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.json.ShareJsonBean;
import cn.sylato.util.StringUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShareListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShareJsonBean.ShareDeviceUser.Result.Data> shareList = new ArrayList<ShareJsonBean.ShareDeviceUser.Result.Data>();
    private View.OnClickListener pauseOnClickListener;


    public ShareListAdapter(Context context, View.OnClickListener onClickListener) {
        // One listener shared by the cancel view of every row; it learns the row from the view's
        // tag.
        pauseOnClickListener = onClickListener;
        mContext = context;
    }


    /**
     * Clears first, so repeated calls do not stack rows; the list must not be null, because addAll
     * is called on it directly.
     */
    public void setData(List<ShareJsonBean.ShareDeviceUser.Result.Data> list) {
        shareList.clear();
        shareList.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shareList.size();
    }

    @Override
    public Object getItem(int position) {
        return shareList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        try {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_share_user_list, null);
                holder.shareAliasTv = (TextView) convertView.findViewById(R.id.share_alias_tv);
                holder.shareRoleTv = (TextView) convertView.findViewById(R.id.share_role_tv);
                holder.shareTimeTv = (TextView) convertView.findViewById(R.id.share_time_tv);
                holder.sharePauseTv = (TextView) convertView.findViewById(R.id.share_pause_tv);
                holder.shareRoleImg = (ImageView) convertView.findViewById(R.id.role_flag_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Set before the null check on the entry, so the cancel view always carries the
            // current position even when the entry is null.
            holder.sharePauseTv.setTag(position);


            ShareJsonBean.ShareDeviceUser.Result.Data data = shareList.get(position);
            if (data != null) {
                // The account is shown when the user name is empty.
                String aliasStr = StringUtils.isEmpty(data.getTo_user_name()) ? data.getTo_user_account() : data.getTo_user_name();

                holder.shareAliasTv.setText(aliasStr);
                // An empty role name shows the literal text custer in its place.
                if (data.getRole_name().equals("")) {
                    holder.shareRoleTv.setText("custer");
                } else {
                    holder.shareRoleTv.setText(data.getRole_name());
                }

                holder.shareTimeTv.setText(data.getCreate_at());


                // Set on every bind, but it is the same listener object each time, so rebinding
                // only reattaches it.
                holder.sharePauseTv.setOnClickListener(pauseOnClickListener);
                holder.sharePauseTv.setText(R.string.setting_share_cancel);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }

    /**
     * Parse pattern read by strToDate. The field is public and mutable, so changing it changes how
     * strToDate reads its input.
     */
    public String DATE_TO_STRING_DETAIAL_PATTERN = "HHmm";

    // Reformats an "HHmm" time string as "HH:mm"
    private String strToDate(String str) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TO_STRING_DETAIAL_PATTERN);
        // The ParsePosition form of parse returns null rather than throwing when it cannot read
        // the text.
        Date date = format.parse(str, new ParsePosition(0));


        return new SimpleDateFormat("HH:mm").format(date);
    }


    class ViewHolder {

        TextView shareAliasTv;
        TextView sharePauseTv;
        TextView shareRoleTv;
        TextView shareTimeTv;
        ImageView shareRoleImg;
    }
}
