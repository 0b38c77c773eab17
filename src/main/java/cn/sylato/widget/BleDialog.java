/*
 * A dialog that only stores a ListAdapter, plus that adapter. The adapter renders Device rows
 * showing uid, model number, an image loaded with Glide, an optional video-guide link and a marker
 * on the row at index sel. setData supplies the list, selection, highlight flag and context, and
 * it must come before updateData or any getView call. The static distinctByKey helper builds a
 * stateful predicate that passes only the first element with each key.
 */
package cn.sylato.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.util.StringUtils;

import com.cysatec.Device;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

public class BleDialog extends Dialog {
    /**
     * The dialog code here only stores and returns it.
     */
    private ListAdapter listAdapter;

    public BleDialog(Context context) {
        super(context);
    }

    public BleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ListAdapter getListAdapter() {
        return listAdapter;
    }

    public void setListAdapter(ListAdapter listAdapter) {
        this.listAdapter = listAdapter;
    }


    public static class ListAdapter extends BaseAdapter {
        /**
         * Shared click handler for the video-guide area; the clicked view's tag holds that row's
         * Device.
         */
        View.OnClickListener onVideoGuideOnClick;
        List<Device> devices;
        List<String> choseString;
        /**
         * Position of the row that shows the selection marker; a value matching no position marks
         * no row.
         */
        int sel;
        /**
         * Applied only when a row view is first inflated, so recycled rows keep whatever colour
         * they were created with.
         */
        boolean isHighlight;
        Context context;

        public void setOnVideoGuideOnClick(View.OnClickListener onVideoGuideOnClick) {
            this.onVideoGuideOnClick = onVideoGuideOnClick;
        }

        /**
         * Stores the caller's list by reference, so later changes to that list show after
         * notifyDataSetChanged.
         */
        public void setData(List<Device> device, int sel, boolean isHighlight, Context context) {
            this.devices = device;
            this.sel = sel;
            this.isHighlight = isHighlight;
            this.context = context;
            notifyDataSetChanged();
        }

        /**
         * putIfAbsent returns null only the first time a key is stored, so keys a, b, a yield
         * true, true, false. The seen map lives inside each returned predicate, and
         * ConcurrentHashMap rejects a null key with NullPointerException.
         */
        public static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
            Map<Object, Boolean> seen = new ConcurrentHashMap<>(16);

            return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
        }

        public void updateData(Device statusData) {
            // Uses Device.equals for the duplicate check; devices must already be set and accept
            // add.
            if (!devices.contains(statusData)) {
                devices.add(statusData);
            }
            notifyDataSetChanged();
        }

        public ListAdapter() {

        }

        @Override
        public int getCount() {
            // Reports no rows until setData has supplied a list.
            return devices == null ? 0 : devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final timezoneViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new timezoneViewHolder();

                // Inflated with the application context and no parent.
                convertView = View.inflate(UbiaApplication.getInstance().getApplicationContext(), R.layout.select_ble_item, null);

                viewHolder.setting_item_tv = ((TextView) convertView.findViewById(R.id.setting_item_tv));
                viewHolder.setting_item_iv = ((ImageView) convertView.findViewById(R.id.setting_item_iv));
                viewHolder.modelnum_item_tv = ((TextView) convertView.findViewById(R.id.modelnum_item_tv));
                viewHolder.setting_item_icon_device = ((ImageView) convertView.findViewById(R.id.setting_item_icon));
                viewHolder.setting_item_icon_device = ((ImageView) convertView.findViewById(R.id.setting_item_icon));
                viewHolder.setting_item_icon_video = ((ImageView) convertView.findViewById(R.id.setting_item_video_iv));
                viewHolder.video_guide_ll = convertView.findViewById(R.id.setting_item_video_ll);
                viewHolder.guide_tv = convertView.findViewById(R.id.guide_tv);
                if (isHighlight)
                    viewHolder.setting_item_tv.setTextColor(context.getResources().getColor(R.color.red));


                // The white background and holder tag are set only at inflate time; reused views
                // keep them.
                convertView.setBackgroundResource(R.color.white);
                convertView.setTag(viewHolder);
            } else viewHolder = (timezoneViewHolder) convertView.getTag();
            Device device = devices.get(position);
            String nikeName = device.getUid();
            // String.valueOf turns the numeric model into text.
            String modelStr = String.valueOf(device.deviceInfo.modelNum);

            viewHolder.setting_item_tv.setText("" + nikeName);
            viewHolder.modelnum_item_tv.setText("" + modelStr);

            // The same mipmap serves as placeholder while loading and as fallback on error.
            Glide.with(context).load(device.deviceInfo.imgUrl).error(R.mipmap.nty_alert).placeholder(R.mipmap.nty_alert).into(viewHolder.setting_item_icon_device);
            if (!StringUtils.isEmpty(device.deviceInfo.videoUrl)) {
                viewHolder.video_guide_ll.setVisibility(View.VISIBLE);
                // The Device is stored on the tag so the one shared listener can tell which row
                // was tapped.
                viewHolder.video_guide_ll.setTag(device);
                viewHolder.video_guide_ll.setOnClickListener(onVideoGuideOnClick);
                // Line count is known only after layout, so alignment waits for the next global
                // layout: several lines align to the start, a single line to the end. The listener
                // removes itself after one run.
                viewHolder.guide_tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (viewHolder.guide_tv.getLineCount() > 1) {
                            viewHolder.guide_tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        } else {
                            viewHolder.guide_tv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        }
                        viewHolder.guide_tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                // Clearing the listener keeps a recycled row from a video-guide device from still
                // reacting to taps.
                viewHolder.video_guide_ll.setOnClickListener(null);
                viewHolder.video_guide_ll.setVisibility(View.GONE);
            }
            // INVISIBLE keeps the marker's space, so unselected rows stay aligned with the
            // selected one.
            if (position == sel)
                viewHolder.setting_item_iv.setVisibility(View.VISIBLE);
            else
                viewHolder.setting_item_iv.setVisibility(View.INVISIBLE);
            return convertView;
        }

        class timezoneViewHolder {
            TextView setting_item_tv, modelnum_item_tv, guide_tv;
            ImageView setting_item_iv;
            ImageView setting_item_icon_device, setting_item_icon_video;
            LinearLayout video_guide_ll;
        }
    }
}
