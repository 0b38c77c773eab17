/*
 * An expandable list adapter in which each group is a box Device and its children are the entries
 * of that device's boxBellList. Group rows show the nickname and pass taps on the row, delete
 * button and settings button to onSwipeListener with the group position. Child rows look up the
 * local device by bellUid, show online or offline text, load a snapshot thumbnail from external
 * storage through Universal Image Loader, and pass delete taps to onDel or onTip. The listener
 * must be set with setOnDelListener before any tap reaches a row.
 */
package cn.sylato.widget;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BoxListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Called from every row click handler without a null check, so it must be set before rows are
     * tapped.
     */
    private onSwipeListener mOnSwipeListener;
    private List<Device> boxList = new ArrayList<Device>();
    private DeviceDB deviceDB;
    private ImageLoader imageLoader;

    public BoxListAdapter(Context context) {
        this.mContext = context;
        deviceDB = new DeviceDB(context);
        // Both ImageLoader caches are cleared each time an adapter is built, so thumbnails are
        // read again from their files.
        imageLoader = ImageLoader.getInstance();
        imageLoader.clearDiskCache();
        imageLoader.clearMemoryCache();
    }

    /**
     * Copies the entries, so the caller's list can change without affecting the rows.
     */
    public void setData(List<Device> list) {
        boxList.clear();
        boxList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return boxList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An out-of-range group yields 0 through the catch; a null boxBellList is not caught.
        try {
            return boxList.get(groupPosition).boxBellList.size();
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return boxList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return boxList.get(groupPosition).boxBellList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, for groups and children alike.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Caches a group row's views and keeps the row view itself.
     */
    class HolderGroup {
        View view;

        public View getConvertView() {
            return view;
        }

        ImageView settingBtn, deleteBtn;
        ImageView arrowImg;
        RelativeLayout rootLayout;
        TextView nameTv;

        public HolderGroup(View convertView) {
            view = convertView;
            nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            settingBtn = (ImageView) convertView.findViewById(R.id.setting_btn);
            arrowImg = (ImageView) convertView.findViewById(R.id.arrow_img);

            rootLayout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
            deleteBtn = (ImageView) convertView.findViewById(R.id.delete_btn);

        }
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        try {
            HolderGroup holder;
            if (convertView == null) {

                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_box_list_title, null);
                holder = new HolderGroup(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HolderGroup) convertView.getTag();
            }
            holder.nameTv.setText(boxList.get(groupPosition).deviceInfo.nickName);
            // Listeners are created fresh on each bind so a recycled row reports its current
            // groupPosition, not the one from its first use.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnSwipeListener.onExpand(groupPosition);
                }
            });
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnSwipeListener.onDelBox(groupPosition);
                }
            });
            holder.settingBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnSwipeListener.onSetting(groupPosition);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,  View convertView, ViewGroup parent) {
        HolderChild holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_box_list_details, null);
            holder = new HolderChild(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HolderChild) convertView.getTag();
        }

        try {
            // The child entry supplies bellUid and state; the Device comes from a local DeviceDB
            // lookup.
            String bellUid = boxList.get(groupPosition).boxBellList.get(childPosition).bellUid;
            Device device = new DeviceDB(mContext).getLocalDevice(bellUid);
            int state = boxList.get(groupPosition).boxBellList.get(childPosition).state;
            // The default delete action reports only the child position, not the group.
            holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnSwipeListener.onDel(childPosition);
                }
            });
            String deviceName = bellUid;

            // A known device with state 0 to 3 shows its nickname, with 0 meaning offline and 1 to
            // 3 online. An unknown device, state -1 or state above 3 keeps bellUid as the name,
            // hides the status and replaces the delete action with onTip, which gets both
            // positions.
            if(device != null &&  state != -1 && state <= 3){
                deviceName = device.deviceInfo.nickName;
                holder.statusTv.setVisibility(View.VISIBLE);
                if(state == 0){
                    // Resource id 0 clears any background the recycled view had.
                    holder.statusTv.setBackgroundResource(0);
                    holder.statusTv.setText(R.string.status_offline);
                }else {
                    holder.statusTv.setBackgroundResource(0);
                    holder.statusTv.setText(R.string.status_online);
                }

            }else {
                holder.statusTv.setVisibility(View.GONE);
                int finalChildPosition = childPosition;
                int finalGroupPosition = groupPosition;
                holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnSwipeListener.onTip(finalGroupPosition, finalChildPosition);
                    }
                });
            }

            // A null bellUid marks the placeholder entry that shows the add row instead of device
            // details.
            if (bellUid == null) {
                holder.addRl.setVisibility(View.VISIBLE);
                holder.deviceRl.setVisibility(View.GONE);
            }else {
                holder.addRl.setVisibility(View.GONE);
                holder.deviceRl.setVisibility(View.VISIBLE);
            }

            // Builds the file URI <external storage>/LastSnapshot/<bellUid>/<bellUid>.jpg; a null
            // bellUid puts the text "null" into the path.
            final String uri = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/LastSnapshot/" + bellUid + "/" + bellUid + ".jpg";
            // FIT_XY stretches the snapshot to fill the thumbnail, ignoring its proportions.
            holder.cameraListItemThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLoader.displayImage(uri, holder.cameraListItemThumbnail );
            holder.deviceNameTv.setText(deviceName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * Caches a child row's views so recycled rows skip the lookups.
     */
    class HolderChild {
        RecycleImageView cameraListItemThumbnail;
        TextView deviceNameTv;
        TextView statusTv;
        TextView addTv;
        ImageView deleteIv;
        RelativeLayout addRl;
        RelativeLayout deviceRl;
        public HolderChild(View convertView) {
             cameraListItemThumbnail = (RecycleImageView) convertView.findViewById(R.id.cameraListItemThumbnail);
             deviceNameTv = (TextView) convertView.findViewById(R.id.device_name_tv);
             addTv = (TextView) convertView.findViewById(R.id.add_tv);
             addRl = (RelativeLayout) convertView.findViewById(R.id.add_rl);
             deviceRl = (RelativeLayout) convertView.findViewById(R.id.device_info_rl);
             statusTv =  convertView.findViewById(R.id.status_tv);
             deleteIv = (ImageView) convertView.findViewById(R.id.delete_iv);
        }
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Callbacks for row actions; positions are those current when the row was last bound.
     */
    public  interface onSwipeListener {
        public void onExpand(int groupPosition);

        public void onDel(int childPosition);
        public void onDelBox(int groupPosition );
        public void onSetting(int groupPosition );
        public void onTip(int groupPosition,int childPosition );
    }


    /**
     * The accessors are named after delete, but they get and set the single listener that receives
     * every row callback.
     */
    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener onDelListener) {
        this.mOnSwipeListener = onDelListener;
    }

}
