/*
 * Shows share-permission items as labelled checkbox rows and keeps pList as the codes of the rows
 * now checked, each code being the 1-based row position as a string. setData loads the items and
 * looks up the device by id. setPermissionState stores a comma-separated code string and clears
 * pList; getView then checks the listed rows, and the checkbox listener adds their codes back to
 * pList. Rows are hidden by position: row 3 always, row 0 when the device reports ptz as 0, and
 * row 5 when it reports lock as 0.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.json.ShareJsonBean;

import com.cysatec.Device;
import com.cysatec.manager.DeviceManagerment;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionListAdapter extends BaseAdapter {


    private List<ShareJsonBean.SharePermission.Result.Data> permissionLists = new ArrayList<>();
    /**
     * Public, and changed in place by the checkbox listener and by setPermissionState; callers
     * holding it through getPermission see these changes.
     */
    public List<String> pList = new ArrayList<>();
    private String uid;
    private Context mContext;
    /**
     * Null until setPermissionState is first called, and getView skips every code check while it
     * is null; empty entries, as from "1,,3", are skipped there too.
     */
    private String[] permissions;
    /**
     * Null when setData has not run or the lookup returns null; then no row is hidden by device
     * capability.
     */
    private Device device;
    public PermissionListAdapter(Context context) {
        mContext = context;

    }

    /**
     * A null argument throws NullPointerException at split. After the clear, a code enters pList
     * only when getView binds a row carrying it.
     */
    public void setPermissionState(String permission) {
        pList.clear();
        permissions = permission.split(",");

        LogUtils.dTag("guo...","setPermissionState:"+permission);
        notifyDataSetChanged();
    }

    public void setPermission(){

    }
    /**
     * Returns the list itself, not a copy.
     */
    public List<String> getPermission(){
        return pList;
    }
    /**
     * The device is looked up before notifyDataSetChanged so the rebind uses it; the items are
     * copied, so later changes to list are not seen here.
     */
    public void setData(List<ShareJsonBean.SharePermission.Result.Data> list,String deviceId) {
        device = DeviceManagerment.getDevice(deviceId);
        permissionLists.clear();
        permissionLists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.permissionLists.size();
    }

    @Override
    public Object getItem(int position) {
        return permissionLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_permission_list, null);
            holder.permissionTv = convertView.findViewById(R.id.pre_name_tv);
            holder.permissionCb = convertView.findViewById(R.id.pre_status_checkbox);
            holder.itemRl = convertView.findViewById(R.id.item);
            // Attached once per inflated view; it does not use the captured position, which would
            // still name the first row this view showed after recycling.
            holder.permissionCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Permission codes are the 1-based row position, not the item's getId(); row 0
                    // maps to "1". The position is read from the checkbox tag set on each bind; a
                    // null tag marks a bind-time reset that pList already reflects.
                    Object tag = buttonView.getTag();
                    if (tag == null) {
                        return;
                    }
                    String permission = String.valueOf((Integer) tag + 1);
                    if (isChecked) {
                        // The box was unchecked just before, so the code is not yet in pList.
                        pList.add(permission);
                    } else {
                        if (pList.contains(permission)) {
                            pList.remove(permission);
                        }
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Labels follow the item's id 1 to 7, while codes and hiding follow row position; any
        // other id leaves the text unchanged, which on a recycled view is the label of the row
        // shown before.
        switch (permissionLists.get(position).getId()) {
            case 1:
                holder.permissionTv.setText(R.string.setting_share_permission_ptz);
                break;
            case 2:
                holder.permissionTv.setText(R.string.setting_share_permission_audio);
                break;
            case 3:
                holder.permissionTv.setText(R.string.setting_share_permission_playback);
                break;
            case 4:
                holder.permissionTv.setText(R.string.setting_share_permission_alarm);
                break;
            case 5:
                holder.permissionTv.setText(R.string.setting_share_permission_message);
                break;
            case 6:
                holder.permissionTv.setText(R.string.setting_share_permission_lock);
                break;
            case 7:
                holder.permissionTv.setText(R.string.setting_share_permission_settings);
                break;
            default:
                break;
        }

        // Row 3 is always hidden. Each bind starts from VISIBLE, so a recycled view hidden here
        // shows again at other positions.
        holder.itemRl.setVisibility(View.VISIBLE);
        if(position == 3){
            holder.itemRl.setVisibility(View.GONE);
        }
        // These checks run after the row 3 rule and can only hide rows, never show them.
        if(device!= null){
            if(device.deviceInfo.ptz == 0 && position == 0){
                holder.itemRl.setVisibility(View.GONE);

            }
            if(device.deviceInfo.lock == 0 && position == 5){
                holder.itemRl.setVisibility(View.GONE);

            }
        }

        // permissions holds 1-based codes from setPermissionState, e.g. "1,3," gives rows 0 and 2
        // checked. Each box first takes this row's state from pList, then listed codes are set
        // true and the listener records them.
        holder.permissionCb.setTag(null);
        holder.permissionCb.setChecked(pList.contains(String.valueOf(position + 1)));
        holder.permissionCb.setTag(position);
        if(permissions!= null){
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals("")) {
                    continue;
                }
                // Integer.valueOf throws NumberFormatException for a non-numeric entry; "3" gives
                // p = 2, matching row 2.
                int p = Integer.valueOf(permissions[i])-1;
                if(p == position){
                    LogUtils.dTag("guo..","position = "+position);
                    // The listener fires only if the box was unchecked: with pList empty after
                    // setPermissionState, binding row 2 while "3" is listed adds "3".
                    holder.permissionCb.setChecked(true);
                }
            }
        }
        return convertView;
    }
    class ViewHolder{
        RelativeLayout itemRl;
        TextView permissionTv;
        CheckBox permissionCb;
    }
}
