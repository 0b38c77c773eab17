package com.cysatec.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.activity.CloudMp4PlayActivity;
import cn.sylato.activity.CloudSplitMp4PlayActivity;
import cn.sylato.activity.MyMp4PlayActivity;
import cn.sylato.activity.SimCardInfoActivity;
import cn.sylato.activity.SimCardServiceActivity;
import cn.sylato.activity.share.ShareListActivity;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.PermissionUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.cysatec.Device;
import com.cysatec.activity.settings.OfflineSettingActivity;
import com.cysatec.database.DeviceDB;
import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.interfaceManager.RefreshListCallBackInterface;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import java.util.List;

/**
 * Device list screen of cameras. The adapter below builds one card per device, with click targets
 * for settings, alerts, cloud service, sharing, playback and SIM data.
 */
public class MainCameraFragment extends BaseFragment implements RefreshListCallBackInterface {
    /**
     * Set by the alert, countdown and flow click handlers before a dialog or screen opens, so
     * later callbacks know which device the user picked.
     */
    private Device selectedDevice = null;
    private DeviceDB deviceDB;
    private Dialog showComfirmDialog3;
    private Dialog showComfirmDialog;
    private Dialog showTipDialog;
    private class DeviceListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<Device> deviceList;
        private String language;
        private DisplayMetrics outMetrics;
        /**
         * Wi-Fi signal icons indexed by deviceInfo.signal. Index 0 is a transparent image, so
         * signal 0 shows nothing. Valid values are 0..4; anything higher throws, which the catch
         * in getView swallows, leaving the row half bound.
         */
        private int[] singleWifi = {
                R.mipmap.full_transparent
                , R.mipmap.wifi_white1
                , R.mipmap.wifi_white2
                , R.mipmap.wifi_white3
                , R.mipmap.wifi_white4};

        /**
         * 4G signal icons indexed by deviceInfo.signal, valid 0..5, with index 0 transparent. A
         * SIM device reporting 5 is fine here but would overflow singleWifi.
         */
        private int[] single4G = {
                R.mipmap.full_transparent
                , R.mipmap.signal_00_white
                , R.mipmap.signal_01_white
                , R.mipmap.signal_02_white
                , R.mipmap.signal_03_white
                , R.mipmap.signal_04_white};
        /**
         * Binds one device row. Views are recycled, so every visibility and listener set for one
         * branch must be reset in the other branch. Otherwise a reused row keeps the state of the
         * device it last showed.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Any exception while binding is only printed. The row is still returned, possibly
            // partly filled from a previous device.
            try {
                if (convertView == null) {

                    convertView = mInflater.inflate(R.layout.item_camera_list, null);

                    holder = new ViewHolder();
                    holder.mSettingBt = convertView
                            .findViewById(R.id.list_settings_btn);
                    holder.alarmButton = convertView
                            .findViewById(R.id.list_alarm_btn);
                    holder.serviceButton = convertView
                            .findViewById(R.id.list_service_btn);
                    holder.shareButton = convertView
                            .findViewById(R.id.list_share_btn);
                    holder.playButton = convertView
                            .findViewById(R.id.list_playback_btn);
                    holder.infoLl = convertView
                            .findViewById(R.id.list_info_ll);
                    holder.cameraListItemPrimary = ((TextView) convertView.findViewById(R.id.cameraListItemPrimary));
                    holder.onlineState = ((TextView) convertView.findViewById(R.id.online_state_tv));
                    holder.cameraListItemThumbnail = convertView.findViewById(R.id.cameraListItemThumbnail);
                    holder.batteryTv = (TextView) convertView.findViewById(R.id.battery_tv);
                    holder.batteryFlag = (ImageView) convertView.findViewById(R.id.battery_img);
                    holder.batteryRl = convertView.findViewById(R.id.battery_rl);
                    holder.batteryPb = convertView.findViewById(R.id.battery_pb);
                    holder.singleImg = convertView.findViewById(R.id.single_img);
                    holder.flowTv = convertView.findViewById(R.id.flow_tv);
                    holder.rechangeTv = convertView.findViewById(R.id.tv_recharge);
                    holder.reasonTv = convertView.findViewById(R.id.reason_tv);
                    holder.onlineStateLl = convertView.findViewById(R.id.online_state_ll);
                    holder.onlineStateTip = convertView.findViewById(R.id.online_state_tip);
                    holder.kefuBtn = (ImageView) convertView.findViewById(R.id.list_kefu_btn);
                    holder.countdownTv = (TextView)convertView.findViewById(R.id.countdown_tv);
                    holder.countdownLl = (LinearLayout)convertView.findViewById(R.id.countdown_ll);
                    holder.alarmRl = convertView.findViewById(R.id.list_alarm_rl);
                    holder.serviceRl = convertView.findViewById(R.id.list_service_rl);
                    holder.shareRl = convertView.findViewById(R.id.list_share_rl);
                    holder.playRl = convertView.findViewById(R.id.list_playback_rl);
                    holder.kefuRl = convertView.findViewById(R.id.list_kefu_rl);
                    holder.alarmTv = convertView.findViewById(R.id.list_alarm_tv);
                    holder.serviceTv = convertView.findViewById(R.id.list_service_tv);
                    holder.shareTv = convertView.findViewById(R.id.list_share_tv);
                    holder.playTv = convertView.findViewById(R.id.list_playback_tv);
                    holder.kefuTv = convertView.findViewById(R.id.list_kefu_tv);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Reads from this adapter's own deviceList. The flow click handler below reads
                // DeviceManagerment.DeviceList instead, so the two lists must stay in the same
                // order.
                Device device = deviceList.get(position);
                DeviceInfo deviceInfo = device.deviceInfo;
                // Stores the position so countdown updates can check the row still shows this
                // device after recycling.
                holder.countdownLl.setTag(position);
                // Button captions are shown only for Chinese and English. For other languages the
                // row shows icons only.
                if ("zh".equals(language) || "en".equals(language)){
                    holder.alarmTv.setVisibility(View.VISIBLE);
                    holder.serviceTv.setVisibility(View.VISIBLE);
                    holder.shareTv.setVisibility(View.VISIBLE);
                    holder.playTv.setVisibility(View.VISIBLE);
                    holder.kefuTv.setVisibility(View.VISIBLE);
                }else {
                    holder.alarmTv.setVisibility(View.GONE);
                    holder.serviceTv.setVisibility(View.GONE);
                    holder.shareTv.setVisibility(View.GONE);
                    holder.playTv.setVisibility(View.GONE);
                    holder.kefuTv.setVisibility(View.GONE);
                }
                // With no deviceInfo the row keeps whatever was bound before, including listeners
                // from an earlier device.
                if (deviceInfo != null) {
                    holder.mSettingBt.setTag(position);
                    holder.mSettingBt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cleared before leaving so the main activity is not finished while
                            // settings is open.
                            ActivityManager.isFinishMainActivity = false;
                            Intent intent = new Intent();
                            intent.putExtra("dev_uid", device.getUid());
                            intent.setClass(getActivity(), OfflineSettingActivity.class);
                            // The double-click check runs after the intent is built but before it
                            // starts, so a fast second tap opens nothing.
                            if (UbiaUtil.isDoubleClick()) {
                                return;
                            }

                            startActivityForResult(intent, 1);
                        }
                    });


                    // Stores the device before opening the dialog, because the notification
                    // callbacks act on selectedDevice.
                    holder.countdownTv.setOnClickListener(v -> {
                        selectedDevice = device;
                        showOpenNotification(device.getUid());
                    });

                    holder.kefuRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UbiaUtil.isDoubleClick()) {
                                return;
                            }
                            getIMGroup(device.getUid(), device.deviceInfo.nickName, "AfterSales");
                        }
                    });
                    // Unlike the countdown text handler above, this one needs receive-message
                    // permission and does not set selectedDevice.
                    holder.countdownLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PermissionUtil.isPermission(deviceInfo, PermissionUtil.permission_recvmsg)) {
                                showOpenNotification(device.getUid());
                            }
                        }
                    });

                    holder.alarmRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PermissionUtil.isPermission(deviceInfo, PermissionUtil.permission_recvmsg)) {
                                selectedDevice = device;
                                // notice 0 means alerts are off, so the user is asked to turn them
                                // on. Otherwise the time selection dialog opens.
                                if (deviceInfo.notice == 0) {
                                    showOpenNotification(device.getUid());
                                } else {
                                    showNoticeTimeSelectDialog();
                                }
                            }
                        }
                    });
                    // Debounced for one second. A SIM from this service (non-empty iccid and
                    // ourSim not 0) goes to the 4G purchase flow first; the cloud check follows
                    // only when that does not apply.
                    holder.serviceRl.setOnClickListener(new ClickUtils.OnDebouncingClickListener(true, 1000) {
                        @Override
                        public void onDebouncingClick(View v) {
                            Log.d("dbg..", " deviceInfo.owner=" + deviceInfo.owner + ",iccid=" + deviceInfo.iccid);
                            if (!StringUtils.isEmpty(deviceInfo.iccid) && deviceInfo.ourSim != 0) {
                                queryPurchasable4GDevice(device);
                            } else {
                                // no_cloud 1 blocks cloud service entirely and shows a legal
                                // notice instead.
                                if (deviceInfo.no_cloud == 1) {
                                    DialogUtil.getInstance().showTipDialog(getActivity(), getString(R.string.no_support_cloudvideo_by_law), getString(R.string.ok), null);
                                } else {
                                    getDeviceServiceEx(device);
                                }
                            }
                        }
                    });
                    // Only the owner (owner 1) sees the share entry. Others have it hidden, so a
                    // recycled row never keeps a share handler.
                    if (device.deviceInfo.owner == 1) {
                        holder.shareRl.setVisibility(View.VISIBLE);
                        holder.shareRl.setOnClickListener(new ClickUtils.OnDebouncingClickListener(true, 1000) {
                            @Override
                            public void onDebouncingClick(View v) {
                                startActivity(new Intent(getContext(), ShareListActivity.class)
                                        .putExtra("uid", device.getUid()));
                            }
                        });
                    } else {
                        holder.shareRl.setVisibility(View.GONE);
                    }
                    holder.playRl.setOnClickListener(new ClickUtils.OnDebouncingClickListener(true, 1000) {
                        @Override
                        public void onDebouncingClick(View v) {
                            // cloud > 0 means cloud storage is active. With no_cloud 1 a notice is
                            // shown instead of playback.
                            if (deviceInfo.cloud > 0) {
                                if (deviceInfo.no_cloud == 1) {
                                    showTipDialog = com.cysatec.widget.DialogUtil.getInstance().showTipDialog(getActivity(),
                                            getString(R.string.no_support_cloudvideo_by_law),
                                            getString(R.string.ok),
                                            null);
                                } else {

                                    Intent intent = new Intent();
                                    intent.putExtra("dev_uid", device.getUid());
                                    // split_view takes priority over the two-camera check. Only
                                    // plain devices fall through to CloudMp4PlayActivity.
                                    if (device.deviceInfo.split_view == 1) {
                                        intent.setClass(getContext(), CloudSplitMp4PlayActivity.class);
                                    } else if (DeviceUtil.is2CameraSendSor(device.deviceInfo)) {
                                        intent.setClass(getContext(), MyMp4PlayActivity.class);
                                    } else {
                                        intent.setClass(getContext(), CloudMp4PlayActivity.class);
                                    }
                                    startActivity(intent);
                                }

                            } else {
                                // With no active cloud plan the user is offered to open it. The
                                // dialog field is kept so the confirm handler can dismiss it.
                                showComfirmDialog3 = com.cysatec.widget.DialogUtil.getInstance().showComfirmDialog(getContext(),
                                        getString(R.string.my_cloud_save_unopen),
                                        getString(R.string.my_cloud_open),
                                        null,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                getDeviceServiceEx(device);
                                                showComfirmDialog3.dismiss();
                                            }
                                        });
                            }
                        }
                    });

                    holder.onlineStateLl.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                        @Override
                        public void onDebouncingClick(View v) {
                            // The diagnosis document opens only for offline devices (status 0).
                            if (deviceInfo.status == 0) {
                                getDiagDoc(device);
                            }
                        }
                    });
                    
                    holder.flowTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Picks the device by position from the global list, not from this
                            // adapter's list. The intent still uses the captured device's uid, so
                            // both lists must match at this index.
                            selectedDevice = DeviceManagerment.DeviceList.get(position);
                            Intent intent = new Intent(getActivity(), SimCardServiceActivity.class);
                            intent.putExtra("uid",device.getUid());
                            intent.putExtra("iccid", selectedDevice.deviceInfo.iccid);
                            // The double-click check runs after the intent is built, so a fast
                            // second tap is dropped.
                            if (UbiaUtil.isDoubleClick())
                                return;
                            startActivity(intent);
                        }
                    });
                    if (PermissionUtil.isPermission(deviceInfo, PermissionUtil.permission_recvmsg)) {
                        holder.alarmButton.setAlpha(1.0f);
                        if (deviceInfo.notice == 0) {
                            holder.alarmButton.setImageResource(R.mipmap.list_msg_close);
                        } else {
                            holder.alarmButton.setImageResource(R.mipmap.list_msg_open);
                        }
                    } else {
                        // Without permission the countdown is cleared to 0, so updateCountdownView
                        // below shows no active countdown.
                        deviceInfo.notiCountdown = 0;
                        holder.alarmButton.setImageResource(R.mipmap.list_msg_close);
                        holder.alarmButton.setAlpha(0.3f);
                    }

                    holder.cameraListItemThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                    byte[] snapShot = deviceDB.getSnapShot(device.getUid());

                    ViewGroup.LayoutParams layoutParams = holder.cameraListItemThumbnail
                            .getLayoutParams();
                    layoutParams.width = outMetrics.widthPixels;
                    // A 16:9 default height. The division is integer, so width 1080 gives 67*9 =
                    // 603, not 607.5.
                    layoutParams.height = (outMetrics.widthPixels / 16) * 9;
                    if (snapShot != null) {
                        // decodeByteArray returns null for bytes it cannot decode. getWidth then
                        // throws and the catch ends binding for this row.
                        Bitmap bt = BitmapFactory.decodeByteArray(snapShot, 0,
                                snapShot.length);
                        // A non-square snapshot is 16:9. For two-camera devices the height is
                        // doubled, for example 603 becomes 1206, so both streams fit stacked.
                        if (bt.getWidth() != bt.getHeight()) {

                            if (DeviceUtil.is2Camera(deviceInfo)) {
                                if (layoutParams.width > layoutParams.height) {
                                    layoutParams.width = outMetrics.widthPixels;
                                    layoutParams.height = layoutParams.height * 2;
                                }
                            } else {
                                layoutParams.width = outMetrics.widthPixels;
                                layoutParams.height = (outMetrics.widthPixels / 16) * 9;
                            }
                        } else {
                            // A square snapshot gets a square view the full screen width.
                            layoutParams.width = outMetrics.widthPixels;
                            layoutParams.height = layoutParams.width;
                        }
                        holder.cameraListItemThumbnail.setLayoutParams(layoutParams);
                        holder.cameraListItemThumbnail.setImageBitmap(bt);
                    } else {
                        // The layout params are changed but setLayoutParams is not called here.
                        // The default size only applies because these are the same params object
                        // the view holds.
                        layoutParams.width = outMetrics.widthPixels;
                        layoutParams.height = (outMetrics.widthPixels / 16) * 9;
                        Glide.with(MainCameraFragment.this)
                                .load(R.mipmap.camera_thumbnail)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(holder.cameraListItemThumbnail);
                    }

                    holder.cameraListItemPrimary.setText(deviceInfo.nickName);
                    // Status 1 and 2 both count as online, 3 shows as recording, and any other
                    // value shows as offline with a tip.
                    if (deviceInfo.status == 1
                            || deviceInfo.status == 2) {
                        holder.onlineStateLl.setBackgroundResource(R.drawable.online_text_background);
                        holder.onlineState.setText(R.string.status_online);
                        holder.onlineStateLl.setVisibility(View.VISIBLE);
                        holder.onlineStateTip.setVisibility(View.GONE);
                    } else if (deviceInfo.status == 3) {
                        holder.onlineStateLl.setBackgroundResource(R.drawable.online_text_background);
                        holder.onlineState.setText(R.string.status_recoding);
                        holder.onlineStateLl.setVisibility(View.VISIBLE);
                        holder.onlineStateTip.setVisibility(View.GONE);
                    } else {
                        holder.onlineStateLl.setBackgroundResource(R.drawable.offline_text_background);
                        holder.onlineState.setText(R.string.status_offline);
                        holder.onlineStateLl.setVisibility(View.VISIBLE);
                        holder.onlineStateTip.setVisibility(View.VISIBLE);
                    }
                    // An empty iccid means Wi-Fi, so the Wi-Fi icon table is used. Otherwise the
                    // 4G table is used.
                    if (StringUtils.isEmpty(device.deviceInfo.iccid)) {
                        holder.singleImg.setBackgroundResource(singleWifi[device.deviceInfo.signal]);
                    } else {
                        holder.singleImg.setBackgroundResource(single4G[device.deviceInfo.signal]);
                    }

                    if (deviceInfo.long_power == 1) {
                        holder.batteryRl.setVisibility(View.GONE);
                    } else {
                        holder.batteryRl.setVisibility(View.VISIBLE);
                        // Looked up on every bind rather than held in the ViewHolder.
                        convertView.findViewById(R.id.image_battery).setVisibility(View.VISIBLE);
                        holder.batteryTv.setVisibility(View.VISIBLE);
                        holder.batteryPb.setVisibility(View.VISIBLE);
                    }

                    // Setting off by default: the battery percentage text stays hidden even on
                    // battery devices unless BATTERYDIPSPLAY is on.
                    if (!getHelper().getBooleanConfig("BATTERYDIPSPLAY", false)) {
                        holder.batteryTv.setVisibility(View.GONE);
                    }
                    holder.batteryTv.setText(String.valueOf(device.deviceInfo.battery));
                    if (device.deviceInfo.battery_flag && deviceInfo.long_power == 0) {
                        holder.batteryFlag.setVisibility(View.VISIBLE);
                    } else {
                        holder.batteryFlag.setVisibility(View.GONE);
                    }

                    // The info row shows only when online with a signal, and also a battery value
                    // unless on long power.
                    if (deviceInfo.status > 0) {
                        if (deviceInfo.long_power == 1 && device.deviceInfo.signal > 0) {
                            holder.infoLl.setVisibility(View.VISIBLE);
                        } else if (device.deviceInfo.signal > 0 && device.deviceInfo.battery > 0) {
                            holder.infoLl.setVisibility(View.VISIBLE);
                        } else {
                            holder.infoLl.setVisibility(View.GONE);
                        }
                    } else {
                        holder.infoLl.setVisibility(View.GONE);
                    }

                    // For an offline device the row explains why, for example battery 15 and
                    // signal 2 gives both reasons. The outer test excludes 0 values, which mean
                    // unknown.
                    if (deviceInfo.status == 0 && ((deviceInfo.battery < 20 && deviceInfo.battery > 0)
                            || (deviceInfo.signal <= 2 && deviceInfo.signal > 0))) {
                        holder.reasonTv.setVisibility(View.VISIBLE);
                        StringBuilder reason = new StringBuilder();
                        String reasonSignal = getString(R.string.offline_reason_weak_signal);
                        String reasonPower = getString(R.string.offline_reason_low_power);
                        if (device.deviceInfo.battery < 20) {
                            reason.append(reasonPower);
                            if (device.deviceInfo.signal <= 2)
                                reason.append("\n").append(reasonSignal);
                        } else {
                            if (device.deviceInfo.signal <= 2)
                                reason.append(reasonSignal);
                        }
                        holder.reasonTv.setText(reason.toString());
                    } else {
                        holder.reasonTv.setVisibility(View.GONE);
                    }
                    holder.flowTv.setVisibility(View.GONE);
                    holder.rechangeTv.setVisibility(View.GONE);
                    //优先级：先显示流量过期提示信息，再显示流量剩余信息，最后站位置
                    if (deviceInfo.isExpire || deviceInfo.simDisableReason != null && deviceInfo.simDisableReason.equals("expired")) {
                        if (!deviceInfo.isExpire) {
                            deviceInfo.isExpire = true;
                        }
                        holder.flowTv.setVisibility(View.VISIBLE);
                        holder.flowTv.setText(R.string.flow_has_expired_click_tip);
                    } else {
                        if (!deviceInfo.isLeftTimePlan && device.deviceInfo.card_pkg_expire_status != null && device.deviceInfo.card_pkg_expire_status.contains("soon")) {
                            holder.rechangeTv.setVisibility(View.GONE);
                            holder.flowTv.setVisibility(View.VISIBLE);
                            // parseInt throws on a non-numeric traffic_end, which the catch turns
                            // into a partly bound row. The value 0 means the data has already run
                            // out.
                            if (deviceInfo.traffic_end != null && Integer.parseInt(deviceInfo.traffic_end) == 0) {
                                holder.flowTv.setText(R.string.flow_has_expired_click_tip);
                                device.deviceInfo.flowAlart = 0;
                            } else {
                                holder.flowTv.setText(R.string.flow_will_expired_click_tip);
                                device.deviceInfo.flowAlart = 1;
                            }
                        } else if (!deviceInfo.isLeftTimePlan && deviceInfo.traffic_remain != null) {
                            holder.rechangeTv.setVisibility(View.GONE);
                            holder.flowTv.setVisibility(View.VISIBLE);
                            // Zero or negative remaining data counts as expired. A non-numeric
                            // value throws NumberFormatException.
                            if (Double.valueOf(deviceInfo.traffic_remain) <= 0) {
                                holder.flowTv.setText(R.string.flow_has_expired_click_tip);
                            } else {
                                holder.flowTv.setText(R.string.flow_will_expired_click_tip);
                            }
                        } else if (deviceInfo.ourSim == 1) {
                            holder.flowTv.setVisibility(View.GONE);
                            holder.rechangeTv.setVisibility(View.VISIBLE);
                            holder.rechangeTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), SimCardInfoActivity.class);
                                    intent.putExtra("uid",deviceInfo.UID);
                                    intent.putExtra("iccid", deviceInfo.iccid);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            holder.flowTv.setVisibility(View.GONE);
                            holder.rechangeTv.setVisibility(View.GONE);
                        }
                    }

                    holder.batteryPb.setProgress(device.deviceInfo.battery);
                    // Runs last so the countdown view reflects notiCountdown, which may have been
                    // reset above.
                    updateCountdownView(holder.countdownLl, holder.countdownTv, holder.alarmButton, device);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

    }

}
