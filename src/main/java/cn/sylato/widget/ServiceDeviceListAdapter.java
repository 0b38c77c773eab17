/*
 * Fills a list view with one row per service item, showing the device nickname, a coupon badge and
 * status lines for cloud storage, bird detection and Alexa. setData replaces the backing list and
 * asks the view to redraw. getView then looks up the live Device by the item's uid through
 * DeviceManagerment and reads each service bean's status, start and end dates and auto-subscribe
 * entries to pick each line's text and color. Rows are recycled through a ViewHolder kept in the
 * view's tag. Two helpers load a saved snapshot JPEG from external storage into a Bitmap, and
 * getView does not call them.
 */
package cn.sylato.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.json.DeviceServiceNewJsonBean;
import cn.sylato.manager.UsableCouponCache;

import com.cysatec.Device;
import com.cysatec.manager.DeviceManagerment;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class ServiceDeviceListAdapter extends BaseAdapter {
    /**
     * Owned by the adapter. setData copies the caller's items into it, so later changes to the
     * caller's list do not reach the rows until setData is called again.
     */
    private List<DeviceServiceNewJsonBean.ItemsBean> serviceInfoList = new ArrayList<>();

    public String DATE_TO_STRING_DETAIAL_PATTERN = "HHmm";

    /**
     * Used to inflate rows and to resolve strings and colors inside getView.
     */
    private Context mContext;

    public ServiceDeviceListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The list is cleared before addAll, so a null argument leaves it empty and then throws.
     * notifyDataSetChanged is what makes the list view read the new count and rebuild its rows.
     */
    public void setData(List<DeviceServiceNewJsonBean.ItemsBean> data) {

        serviceInfoList.clear();
        serviceInfoList.addAll(data);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return serviceInfoList.size();

    }

    @Override
    public Object getItem(int position) {
        // Valid positions run from 0 to getCount() - 1. Any other index throws from the ArrayList.
        return serviceInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with an item after setData reorders or
        // replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row is free for reuse. The views are found once and stored
        // in the tag, and later reuse only reads the tag back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_service_status, null);
            holder.deviceNameTv = (TextView) convertView.findViewById(R.id.device_name_tv);
            holder.couponImg = (ImageView) convertView.findViewById(R.id.device_coupon_img);
            holder.thumbnailImg = (ImageView) convertView.findViewById(R.id.thumbnail_img);
            holder.ucloudTv = (TextView) convertView.findViewById(R.id.ucloud_status_tv);
            holder.alexaTv = (TextView) convertView.findViewById(R.id.alexa_status_tv);
            holder.birdTv = (TextView) convertView.findViewById(R.id.bird_status_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeviceServiceNewJsonBean.ItemsBean itemBean = serviceInfoList.get(position);
        Device device = DeviceManagerment.getDevice(itemBean.getUid());
        // The badge is hidden first because a recycled row may still show it for the device it
        // held before. It is shown again below only if a coupon applies.
        if (holder.couponImg != null) {
            holder.couponImg.setVisibility(View.GONE);
        }
        // If the uid has no known device, or the device has no info, the nickname, coupon and
        // Alexa visibility steps are all skipped.
        if (null != device && device.deviceInfo != null) {
            String name = device.deviceInfo.nickName;
            holder.deviceNameTv.setText(name);

            // The badge needs a usable coupon in the cache for the "cloudstorage" kind and this
            // device's productId.
            if (holder.couponImg != null && UsableCouponCache.hasUsableCouponForProductId("cloudstorage", device.deviceInfo.productId)) {
                holder.couponImg.setVisibility(View.VISIBLE);
            }

            // Only alexaSupport == 1 shows the Alexa line, and any other value hides it. The text
            // and color set in this branch are always replaced by the Alexa block at the end of
            // getView, so only the visibility chosen here lasts.
            if (device.deviceInfo.alexaSupport == 1) {
                holder.alexaTv.setVisibility(View.VISIBLE);
                DeviceServiceNewJsonBean.ItemsBean.ServicesBean.AlexaBean alexaBean = itemBean.getServices().getAlexa();
                if (alexaBean.getStatus() > 0) {
                    // The format string receives the start and end dates with dashes turned into
                    // slashes, so a "YYYY-MM-DD" value shows as "YYYY/MM/DD".
                    String state = String.format(mContext.getString(R.string.my_cloud_device_state), alexaBean.getService_start().replace("-", "/"), alexaBean.getService_end().replace("-", "/"));
                    holder.alexaTv.setText(mContext.getString(R.string.my_cloud_save) + " " + state);
                    holder.alexaTv.setTextColor(mContext.getResources().getColor(R.color.yellow));
                } else {
                    holder.alexaTv.setText(R.string.my_cloud_alexa_unopen);
                }
            } else {
                holder.alexaTv.setVisibility(View.GONE);
            }
        }

        // All four beans are used without null checks, so every item must carry services with
        // ucloud, cloudV2, alexa and birdDetection present.
        DeviceServiceNewJsonBean.ItemsBean.ServicesBean.UcloudBean ucloudBean = itemBean.getServices().getUcloud();
        DeviceServiceNewJsonBean.ItemsBean.ServicesBean.UcloudV2Bean ucloudV2Bean = itemBean.getServices().getCloudV2();
        DeviceServiceNewJsonBean.ItemsBean.ServicesBean.AlexaBean alexaBean = itemBean.getServices().getAlexa();
        DeviceServiceNewJsonBean.ItemsBean.ServicesBean.BirdDetectionBean birdBean = itemBean.getServices().getBirdDetection();
        // Cloud v2 wins. The older ucloud bean is read only when the v2 status is 0 or below. A
        // status of 2 is drawn gray and any other positive status yellow.
        if (ucloudV2Bean.getStatus() > 0) {
            String state = String.format(mContext.getString(R.string.my_cloud_device_state), ucloudV2Bean.getService_start().replace("-", "/"), ucloudV2Bean.getService_end().replace("-", "/"));
            int status = ucloudV2Bean.getStatus();
            if (status == 2) {
                holder.ucloudTv.setTextColor(mContext.getResources().getColor(R.color.gray_color));
            } else {
                holder.ucloudTv.setTextColor(mContext.getResources().getColor(R.color.yellow));
            }
            // Subscription wording is used only when the app flag is on and the status is exactly
            // 1. Otherwise the date range is shown.
            if (UbiaApplication.isSupportSubscription && status == 1) {
                if (ucloudV2Bean.getAuto_subscribe() != null && ucloudV2Bean.getAuto_subscribe().size() > 0) {

                    // Each entry that is not suspended writes "in progress", and the first
                    // "4_suspending" or "5_suspended" entry writes "suspended" and stops the loop.
                    // So any suspended entry wins: states [other, 5_suspended] end as suspended.
                    for (DeviceServiceNewJsonBean.ItemsBean.ServicesBean.UcloudV2Bean.AutoSubscribeBeanXX bean : ucloudV2Bean.getAuto_subscribe()) {
                        if (bean.getState().equals("4_suspending") || bean.getState().equals("5_suspended")) {
                            holder.ucloudTv.setText(mContext.getString(R.string.my_cloud_save) + " " + mContext.getString(R.string.camera_subscription_suspended));
                            break;
                        } else {
                            holder.ucloudTv.setText(mContext.getString(R.string.my_cloud_save) + " " + mContext.getString(R.string.camera_subscription_in_progress));
                        }
                    }
                } else {
                    holder.ucloudTv.setText(mContext.getString(R.string.my_cloud_save) + " " + state);
                }
            } else {

                holder.ucloudTv.setText(mContext.getString(R.string.my_cloud_save) + " " + state);
            }

        } else if (ucloudBean.getStatus() > 0) {
            String state = String.format(mContext.getString(R.string.my_cloud_device_state), ucloudBean.getService_start().replace("-", "/"), ucloudBean.getService_end().replace("-", "/"));
            int status = ucloudBean.getStatus();
            if (status == 2) {
                holder.ucloudTv.setTextColor(mContext.getResources().getColor(R.color.gray_color));
            } else {
                holder.ucloudTv.setTextColor(mContext.getResources().getColor(R.color.yellow));
            }
            if (UbiaApplication.isSupportSubscription && status == 1) {
                if (ucloudBean.getAuto_subscribe() != null && ucloudBean.getAuto_subscribe().size() > 0) {
                    for (DeviceServiceNewJsonBean.ItemsBean.ServicesBean.UcloudBean.AutoSubscribeBeanXX bean : ucloudBean.getAuto_subscribe()) {
                        if (bean.getState().equals("4_suspending") || bean.getState().equals("5_suspended")) {
                            holder.ucloudTv.setText(mContext.getString(R.string.my_cloud_save) + " " + mContext.getString(R.string.camera_subscription_suspended));
                            break;
                        } else {
                            holder.ucloudTv.setText(mContext.getString(R.string.my_cloud_save) + " " + mContext.getString(R.string.camera_subscription_in_progress));
                        }
                    }
                } else {
                    holder.ucloudTv.setText(mContext.getString(R.string.my_cloud_save) + " " + state);
                }
            } else {

                holder.ucloudTv.setText(mContext.getString(R.string.my_cloud_save) + " " + state);
            }
        } else {
            // Reached when neither cloud bean has a positive status. The line shows the not-opened
            // text in gray.
            holder.ucloudTv.setText(R.string.my_cloud_save_unopen);
            holder.ucloudTv.setTextColor(mContext.getResources().getColor(R.color.gray_color));
        }

        // The bird line is shown only for a positive status and hidden otherwise, so recycled rows
        // do not keep an old bird line.
        if (birdBean.getStatus() > 0) {
            String state = String.format(mContext.getString(R.string.my_cloud_device_state), birdBean.getService_start().replace("-", "/"), birdBean.getService_end().replace("-", "/"));
            holder.birdTv.setVisibility(View.VISIBLE);
            int status = birdBean.getStatus();
            if (status == 2) {
                holder.birdTv.setTextColor(mContext.getResources().getColor(R.color.gray_color));
            } else {
                holder.birdTv.setTextColor(mContext.getResources().getColor(R.color.yellow));
            }
            // Unlike the cloud lines, this check does not require status 1. A status-2 item that
            // has entries still gets subscription wording.
            if (UbiaApplication.isSupportSubscription) {
                if (birdBean.getAuto_subscribe() != null && birdBean.getAuto_subscribe().size() > 0) {
                    for (DeviceServiceNewJsonBean.ItemsBean.ServicesBean.BirdDetectionBean.AutoSubscribeBeanX bean : birdBean.getAuto_subscribe()) {
                        if (bean.getState().equals("4_suspending") || bean.getState().equals("5_suspended")) {
                            // In the subscription case the prefix is the bean's service_ident. The
                            // other cases use the bird_fans_plan label with the date range.
                            holder.birdTv.setText(birdBean.getService_ident() + " " + mContext.getString(R.string.camera_subscription_suspended));
                            break;
                        } else {
                            holder.birdTv.setText(birdBean.getService_ident() + " " + mContext.getString(R.string.camera_subscription_in_progress));
                        }
                    }
                } else {
                    holder.birdTv.setText(mContext.getString(R.string.bird_fans_plan) + " " + state);
                }
            } else {

                holder.birdTv.setText(mContext.getString(R.string.bird_fans_plan) + " " + state);
            }
        } else {
            holder.birdTv.setVisibility(View.GONE);
        }

        // Runs for every row and sets the final Alexa text and color. Visibility is not touched
        // here and comes only from the device block above.
        if (alexaBean.getStatus() > 0) {
            String state = String.format(mContext.getString(R.string.my_cloud_device_state), alexaBean.getService_start().replace("-", "/"), alexaBean.getService_end().replace("-", "/"));
            int status = alexaBean.getStatus();
            if (status == 2) {
                holder.alexaTv.setTextColor(mContext.getResources().getColor(R.color.gray_color));
            } else {
                holder.alexaTv.setTextColor(mContext.getResources().getColor(R.color.yellow));
            }
            // The label is the literal "Alexa", not a string resource, followed by the formatted
            // date range.
            holder.alexaTv.setText("Alexa"+" "+state);
        } else {
            holder.alexaTv.setText(R.string.my_cloud_alexa_unopen);
            holder.alexaTv.setTextColor(mContext.getResources().getColor(R.color.gray_color));
        }
        return convertView;
    }

    /**
     * Holds the views found once per inflated row, so a recycled row skips findViewById.
     */
    class ViewHolder {
        ImageView thumbnailImg;
        ImageView couponImg;
        TextView deviceNameTv;
        TextView ucloudTv;
        TextView alexaTv;
        TextView birdTv;
    }

    /**
     * Builds the path from the external storage root as /LastSnapshot/<UID>/<UID>.jpg. The result
     * is null when the file is absent or when any exception is thrown along the way.
     */
    public Bitmap getLastSnap(DeviceInfo info) {
        Bitmap lastbitmap = null;
        try {
            File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/LastSnapshot/" + info.UID + "/" + info.UID + ".jpg");
            if (f.exists()) {
                LogUtils.iTag("images", "snapshot is not null");
                LogUtils.iTag("images", "snapshot:" + f.getAbsoluteFile());
                LogUtils.iTag("images", "snapshot url:" + f.getAbsoluteFile());
                // The absolute File is turned into a String by concatenation before being passed
                // to the decoder, which takes a path.
                lastbitmap = getLoacalBitmap(f.getAbsoluteFile() + "");
                LogUtils.iTag("images", "lastbitmap====" + lastbitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastbitmap;
    }

    /**
     * Returns null when the path cannot be opened. BitmapFactory.decodeStream also returns null
     * when the bytes are not an image it can decode.
     */
    public Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis); // /把流转化为Bitmap图片

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

}
