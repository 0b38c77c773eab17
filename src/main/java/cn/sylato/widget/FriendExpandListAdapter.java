/*
 * Binds a list of friends to a two-level expandable list: each friend is a group row, and each of
 * that friend's shared devices is a child row. setData replaces the adapter's own copy of the list
 * and triggers a redraw. The count, item and view methods all index into that copy by group and
 * child position. Group and child rows reuse inflated views through holder objects kept in the
 * view tag, so every bind rewrites text, visibility and click listeners. User actions on rows are
 * not handled here. They are forwarded to the single onSwipeListener set through setOnDelListener,
 * with positions, ids or account strings read at bind time.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.json.FriendJsonBean.Friend;
import cn.sylato.util.StringUtils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class FriendExpandListAdapter extends BaseExpandableListAdapter {
    /**
     * Owned by the adapter. setData copies the caller's elements into it rather than keeping the
     * caller's list, so later changes to the caller's list do not reach the adapter.
     */
    private List<Friend> friendLists = new ArrayList<>();

    private Context mContext;

    public FriendExpandListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clearing before addAll makes this a full replacement, not an append. Passing an empty list
     * leaves zero groups.
     */
    public void setData(List<Friend> lists) {
        friendLists.clear();
        friendLists.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself. Edits made through it change what later binds read, but
     * they are not shown until something calls notifyDataSetChanged.
     */
    public List<Friend> getData(){
        return friendLists;
    }

    public int getGroupCount() {
        return friendLists.size();
    }

    /**
     * Group i's child count is the size of its shared-device list. Only an out-of-range index is
     * caught here, and it is reported as 0 children.
     */
    public int getChildrenCount(int i) {
        try {
            return friendLists.get(i).getShare_devices().size();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object getGroup(int i) {
        return friendLists.get(i);
    }

    /**
     * An out-of-range group or child position is not caught here and reaches the caller.
     */
    public Object getChild(int i, int i1) {
        return friendLists.get(i).getShare_devices().get(i1);
    }

    /**
     * Ids are plain positions: group i has id i, and child j has id j within its group.
     */
    public long getGroupId(int i) {
        return i;
    }

    public long getChildId(int i, int i1) {
        return i1;
    }

    public boolean hasStableIds() {
        return true;
    }

    /**
     * Caches the group row's subviews. They are found once when the row is inflated and then
     * reused each time the row is recycled for another friend.
     */
    class HolderGroup {
        View view;
        TextView nameTv;
        TextView idTv;
        Button deleteBtn;
        ImageView arrowImg;
        SwipeMenuLayout smLayout;
        RelativeLayout rootLayout;
        TextView verifyYesTv, verifyNoTv;
        LinearLayout verifyLl;
        ImageView friendIconImg;

        public View getConvertView() {
            return view;
        }

        public HolderGroup(View convertView) {
            this.view = convertView;
            nameTv = convertView.findViewById(R.id.name_tv);
            idTv = convertView.findViewById(R.id.id_tv);
            deleteBtn = convertView.findViewById(R.id.delete_btn);
            arrowImg = convertView.findViewById(R.id.arrow_img);
            smLayout = convertView.findViewById(R.id.sm_layout);
            rootLayout = convertView.findViewById(R.id.root_layout);
            verifyYesTv = convertView.findViewById(R.id.friend_verify_yes_tv);
            verifyNoTv = convertView.findViewById(R.id.friend_verify_no_tv);
            verifyLl = convertView.findViewById(R.id.friend_verify_ll);
            friendIconImg = convertView.findViewById(R.id.friend_icon);
        }
    }

    /**
     * b is the expanded flag for this group. Everything is bound inside one try block, so an
     * exception while reading the friend is logged and the view is returned as far as it was
     * bound.
     */
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        try {
            HolderGroup holder = null;
            if (convertView == null) {
                // Inflated with a null parent, so the layout is not attached here. The holder is
                // stored as the tag so that recycled views skip the findViewById lookups.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_friend_list_title, null);
                holder = new HolderGroup(convertView);
                convertView.setTag(holder);
            }else {
                holder = (HolderGroup) convertView.getTag();
            }
            // Shows the friend's user name when it is non-empty, otherwise falls back to the
            // account string.
            holder.nameTv.setText(!StringUtils.isEmpty(friendLists.get(groupPosition).getFriend_user_name())?friendLists.get(groupPosition).getFriend_user_name():friendLists.get(groupPosition).getFriend_account());
            // Tapping the row body asks the listener to expand or collapse this group, using the
            // position captured at bind time.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnSwipeListener.onExpand(groupPosition);
                }
            });
            // The icon and the name both report the friend's uuid to onRemark, so either one
            // triggers the same action.
            holder.friendIconImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnSwipeListener.onRemark(friendLists.get(groupPosition).getUuid());
                }
            });
            holder.nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnSwipeListener.onRemark(friendLists.get(groupPosition).getUuid());
                }
            });
            // Both values come from getId. The first feeds the ID text below, and the second is
            // captured by the verify listeners.
            int friednUid = friendLists.get(groupPosition).getId();
            int friendId = friendLists.get(groupPosition).getId();
            // The inner try keeps a failure in the ID text from skipping the verify, delete and
            // arrow binding that follows. If the account or user name is null, the exception is
            // logged and idTv keeps whatever text the recycled view last had.
            try {
            // Accounts containing either of two marker substrings get a fixed provider label.
            // Otherwise, for user name "Ann" and account "ann01", the account is shown. When the
            // two are equal, the label prefix is shown followed by the numeric id, e.g. the prefix
            // and 57 for id 57.
            if (friendLists.get(groupPosition).getFriend_account().contains("aws$")) {
                holder.idTv.setText("Amazon");
            } else if (friendLists.get(groupPosition).getFriend_account().contains("apple$")) {
                holder.idTv.setText("Apple");
            } else if(!friendLists.get(groupPosition).getFriend_user_name().equals(friendLists.get(groupPosition).getFriend_account())){
                holder.idTv.setText(friendLists.get(groupPosition).getFriend_account());
            }else{
                holder.idTv.setText("UBIA ID:" + friednUid);
            }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Status 0 shows the verify strip, and any other status hides it.
            if (friendLists.get(groupPosition).getStatus() == 0) {
                holder.verifyLl.setVisibility(View.VISIBLE);
                // With is_orig 0, the strip offers accept and reject, sending code "2" or "3"
                // together with the friend id. Otherwise both listeners are cleared and only a
                // status text is shown.
                if (friendLists.get(groupPosition).getIs_orig() == 0) {
                    // Views are recycled, so the visibility, text and listeners of verifyLl are
                    // set again for every friend bound here.
                    holder.verifyYesTv.setText(R.string.setting_share_accept);
                    holder.verifyYesTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mOnSwipeListener.onVerifyFriend("2", friendId);
                        }
                    });
                    holder.verifyNoTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mOnSwipeListener.onVerifyFriend("3", friendId);
                        }
                    });
                } else {
                    // Clearing matters because a recycled row may still carry the accept and
                    // reject listeners captured for an earlier friend.
                    holder.verifyYesTv.setOnClickListener(null);
                    holder.verifyNoTv.setOnClickListener(null);
                    holder.verifyYesTv.setText(R.string.verify_status_no);
                }
            } else {
                holder.verifyLl.setVisibility(View.GONE);
            }
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the swipe menu that SwipeMenuLayout tracks as open before reporting
                    // the delete, so the menu does not stay open over the row being removed.
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (null != viewCache) {
                        viewCache.smoothClose();
                    }
                    mOnSwipeListener.onDel(groupPosition);
                }
            });
            // The arrow points up for an expanded group and down for a collapsed one.
            if (b) {
                holder.arrowImg.setBackgroundResource(R.mipmap.arrow_up);
            } else {
                holder.arrowImg.setBackgroundResource(R.mipmap.arrow_down);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches a device row's subviews. The row holds both an outgoing-share strip and an
     * incoming-share strip, and getChildView shows at most one of them.
     */
    class HolderChild {
        TextView shareOutPerTv, deviceNameTv, shareAcceptedTv;
        TextView shareOutCancelTv, shareInAcceptTv, shareInCancelTv;
        LinearLayout shareOutLl, shareInLl;
        ImageView shareIcon;

        public HolderChild(View convertView) {
            shareOutPerTv = convertView.findViewById(R.id.share_out_permission_tv);
            deviceNameTv = convertView.findViewById(R.id.device_name_tv);
            shareOutLl = convertView.findViewById(R.id.share_out_ll);
            shareInLl = convertView.findViewById(R.id.share_in_ll);
            shareAcceptedTv = convertView.findViewById(R.id.share_in_accepted_tv);
            shareInAcceptTv = convertView.findViewById(R.id.share_in_accept_tv);
            shareInCancelTv = convertView.findViewById(R.id.share_in_cancel_tv);
            shareIcon = convertView.findViewById(R.id.share_icon);
            shareOutCancelTv = convertView.findViewById(R.id.share_out_cancel_tv);
        }
    }

    /**
     * Reads the device's is_orig, status, name, id, device uid and uuid, plus the friend's
     * account, once per bind. The click listeners capture these values, so a later click acts on
     * the device bound here even if the list has changed since.
     */
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        try {
            HolderChild holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_friend_list_details, null);
                holder = new HolderChild(convertView);
                convertView.setTag(holder);
            }else {
                holder = (HolderChild) convertView.getTag();
            }
            int isOrig = friendLists.get(groupPosition).getShare_devices().get(childPosition).getIs_orig();
            int status = friendLists.get(groupPosition).getShare_devices().get(childPosition).getStatus();
            String deviceName = friendLists.get(groupPosition).getShare_devices().get(childPosition).getName();
            final String acceptAccount = friendLists.get(groupPosition).getFriend_account();
            final int deviceId = friendLists.get(groupPosition).getShare_devices().get(childPosition).getId();
            final String uid = friendLists.get(groupPosition).getShare_devices().get(childPosition).getDevice_uid();
            final String uuid = friendLists.get(groupPosition).getShare_devices().get(childPosition).getUuid();


            // Child listeners check for a null listener, so taps do nothing until setOnDelListener
            // has been called.
            holder.shareOutCancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSwipeListener != null) {
                        // Cancelling an outgoing share identifies it by the friend's account and
                        // the device uid. The permission action instead uses the numeric device id
                        // together with the uid.
                        mOnSwipeListener.onCancel(acceptAccount, uid);
                    }
                }
            });
            holder.shareOutPerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onPer(deviceId, uid);
                    }
                }
            });
            // Answers to an incoming share go by uuid: op 2 for cancel, op 1 for accept.
            holder.shareInCancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onVerifyShare(uuid, 2);
                    }
                }
            });
            holder.shareInAcceptTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onVerifyShare(uuid, 1);
                    }
                }
            });

            // is_orig 1 marks an outgoing share and shows only the outgoing strip. Otherwise the
            // row is incoming: status 0 shows accept and cancel, while any other status hides both
            // strips and shows the accepted text. Every branch sets all three visibilities because
            // the row may be recycled from the other kind.
            if (isOrig == 1) {
                holder.shareOutLl.setVisibility(View.VISIBLE);
                holder.shareInLl.setVisibility(View.GONE);
                // The device name is inserted into the localized format string. For example, name
                // "Door" fills its placeholder.
                String sharedOutStr = String.format(mContext.getString(R.string.setting_shared_out), deviceName);
                holder.deviceNameTv.setText(sharedOutStr);
                holder.shareIcon.setBackgroundResource(R.mipmap.share_out);
                holder.shareAcceptedTv.setVisibility(View.GONE);
            } else {
                String sharedInStr = String.format(mContext.getString(R.string.setting_shared_in), deviceName);
                holder.deviceNameTv.setText(sharedInStr);
                holder.shareIcon.setBackgroundResource(R.mipmap.share_in);
                if (status == 0) {
                    holder.shareOutLl.setVisibility(View.GONE);
                    holder.shareInLl.setVisibility(View.VISIBLE);
                    holder.shareAcceptedTv.setVisibility(View.GONE);
                } else {
                    holder.shareOutLl.setVisibility(View.GONE);
                    holder.shareInLl.setVisibility(View.GONE);
                    holder.shareAcceptedTv.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Returning true lets taps on child rows reach the list's child click handling.
     */
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * The single receiver for all row actions. getOnDelListener and setOnDelListener read and
     * replace it.
     */
    private onSwipeListener mOnSwipeListener;

    /**
     * Callbacks for user actions in rows. The adapter does not change its data in response, so the
     * receiver must update the list and call setData to show the result.
     */
    public interface onSwipeListener {
        void onDel(int pos);

        void onCancel(String account, String uid);

        void onExpand(int pos);

        /**
         * s is "2" for accept or "3" for reject, as sent from getGroupView. uid receives the
         * friend's getId value.
         */
        void onVerifyFriend(String s, int uid);

        void onPer(int deviceId, String uid);

        /**
         * op is 1 for accept and 2 for cancel. uid receives the device's uuid.
         */
        void onVerifyShare(String uid, int op);

        void onRemark(String uuid);
    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }


}
