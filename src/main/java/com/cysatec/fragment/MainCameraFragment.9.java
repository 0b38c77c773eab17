package com.cysatec.fragment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseFragment;

import com.cysatec.Device;
import com.cysatec.interfaceManager.RefreshListCallBackInterface;
import java.util.Locale;

public class MainCameraFragment extends BaseFragment implements RefreshListCallBackInterface {

    private class DeviceListAdapter extends BaseAdapter {

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, so ids shift when the list changes.
            return position;
        }

        /**
         * 更新 倒计时view
         * @param viewHolder_tiem
         * @param time
         * @param viewHolder_noti
         * @param info
         */
        public void updateCountdownView(LinearLayout viewHolder_tiem,TextView time, ImageView viewHolder_noti, Device info){
            // Without device data, the timer row is hidden and the icon is left as it was.
            if(info == null || info.deviceInfo == null){
                viewHolder_tiem.setVisibility(View.GONE);
                return;
            }
            long countdown = info.deviceInfo.notiCountdown;
            int notice  = info.deviceInfo.notice;
            if(viewHolder_noti != null && viewHolder_tiem != null) {
                // A running countdown with notifications off shows the closed icon and keeps
                // notice at 0. A countdown of exactly 1 falls through to the last branch instead.
                if ((countdown > 1) && notice == 0) {
                    viewHolder_noti.setImageResource(R.mipmap.list_msg_close);
                } else if (countdown <= 0) {
                    if (notice == 1) {
                        viewHolder_noti.setImageResource(R.mipmap.list_msg_open);
                    } else {
                        viewHolder_noti.setImageResource(R.mipmap.list_msg_close);
                    }
                    //倒计时为0, 隐藏倒计时view
                    viewHolder_tiem.setVisibility(View.GONE);
                    return;
                }else{
                    // 倒计时进行中, 通知标记为打开
                    info.deviceInfo.notice = 1;
                }
            }
            //倒计时0,  不做处理
            if(viewHolder_tiem == null || countdown <= 0){
                return;
            }

            // Seconds split into h:m:s. For example, 3725 gives 1 h, 2 min, 5 s, shown as
            // "01:02:05". Hours are not wrapped at 24, so 90000 shows "25:00:00".
            int hour = (int)(countdown/3600);
            int min = (int)(countdown%3600/60);
            int second = (int)(countdown%60);
            String str = String.format(Locale.getDefault(),"%02d:%02d:%02d",hour,min,second);
            viewHolder_tiem.setVisibility(View.VISIBLE);
            time.setText(str);

        }
    }
}
