/*
 * Feeds a list with one row per device light state, showing an animation or still image picked by
 * matching the state id against fixed labels, plus the state's text. The index in pos marks one
 * selected row, and select moves that mark and refreshes the list so getView shows the check icon
 * only on that row. Rows reuse inflated views through an ItemHolder kept as the view tag.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.result.ResultTypeAndDevLightState;

import com.cunoraz.gifview.library.GifView;

public class LedStatusAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mGroupInflater;
    /**
     * Index of the selected row, compared with each position in getView; a value outside 0 to
     * getCount()-1 leaves every row unchecked.
     */
    public int pos;
    /**
     * May be null, in which case getCount reports 0 and no rows are bound.
     */
    public ResultTypeAndDevLightState DataSource;

    public LedStatusAdapter(Context context, ResultTypeAndDevLightState data,int pos) {
        this.context = context;
        mGroupInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.pos = pos;
        DataSource = data;
    }


    /**
     * Storing the index alone would not redraw visible rows, so the refresh call is needed for the
     * check icon to move.
     */
    public void select(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {


        // The row count is the size of the light-state list, so each position passed to getView
        // indexes that list directly.
        return DataSource != null ? DataSource.getDev_light_states().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns no item, so callers read the data through DataSource by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any exception while binding is printed and the view is still returned, possibly only
        // partly bound.
        try {

        ItemHolder item = null;
        if (convertView == null) {
            convertView = mGroupInflater.inflate(R.layout.item_led_stauts_list, null);
            item = new ItemHolder();
            convertView.setTag(item);
            item.statusIcon = (ImageView) convertView.findViewById(R.id.item_img);
            item.checkIcon = (ImageView) convertView.findViewById(R.id.item_check);
            item.gifView = (GifView) convertView.findViewById(R.id.item_gif);

            item.ledText = (TextView) convertView.findViewById(R.id.item_text);

        } else {
            item = (ItemHolder) convertView.getTag();
        }
            // A recycled row may still carry the previous row's icon, GIF, background or hidden
            // GIF view, so all of them are reset before the branch below sets the current state.
            item.statusIcon.setVisibility(View.GONE);
            item.gifView.setVisibility(View.VISIBLE);
            item.gifView.setBackgroundResource(0);
            item.gifView.setMovie(null);

        // Labels are tested in this order with contains, so the first label found anywhere in the
        // state id decides the image. An id with none of the labels leaves the GIF view blank and
        // the text as the recycled row had it.
        if (DataSource.getDev_light_states().get(position).getState_id().contains("红灯常亮")){
            item.gifView.setGifResource(R.drawable.led_status_1);

            item.ledText.setText(DataSource.getDev_light_states().get(position).getText_content());
        }else if (DataSource.getDev_light_states().get(position).getState_id().contains("红灯慢闪")){
            item.gifView.setGifResource(R.drawable.led_status_2);

            item.ledText.setText(DataSource.getDev_light_states().get(position).getText_content());
        }else if (DataSource.getDev_light_states().get(position).getState_id().contains("红蓝交替[快]")){
            item.gifView.setGifResource(R.drawable.led_status_3);

            item.ledText.setText(DataSource.getDev_light_states().get(position).getText_content());
        }else if (DataSource.getDev_light_states().get(position).getState_id().contains("蓝灯常亮")){
            // This state, like two others below, shows a still mipmap as the GIF view's background
            // instead of loading a GIF resource.
            item.gifView.setBackgroundResource(R.mipmap.led_status_4);
            item.ledText.setText(DataSource.getDev_light_states().get(position).getText_content());
        }else if (DataSource.getDev_light_states().get(position).getState_id().contains("蓝灯快闪")){
            item.gifView.setGifResource(R.drawable.led_status_5);

            item.ledText.setText(DataSource.getDev_light_states().get(position).getText_content());
        }else if (DataSource.getDev_light_states().get(position).getState_id().contains("红蓝交替[慢]")){
            item.gifView.setGifResource(R.drawable.led_status_6);

            item.ledText.setText(DataSource.getDev_light_states().get(position).getText_content());
        }else if (DataSource.getDev_light_states().get(position).getState_id().contains("灯不亮")){
            item.gifView.setBackgroundResource(R.mipmap.led_status_7);

            item.ledText.setText(DataSource.getDev_light_states().get(position).getText_content());
        }else if (DataSource.getDev_light_states().get(position).getState_id().contains("红蓝同时亮")){
            item.gifView.setBackgroundResource(R.mipmap.led_status_8);

            item.ledText.setText(DataSource.getDev_light_states().get(position).getText_content());
        }else if (DataSource.getDev_light_states().get(position).getState_id().contains("红灯快闪")){
            item.gifView.setGifResource(R.drawable.led_status_9);

            item.ledText.setText(DataSource.getDev_light_states().get(position).getText_content());
        }else if (DataSource.getDev_light_states().get(position).getState_id().contains("红蓝灯同时闪烁")){
            item.gifView.setGifResource(R.drawable.led_status_10);

            item.ledText.setText(DataSource.getDev_light_states().get(position).getText_content());
        }else if (DataSource.getDev_light_states().get(position).getState_id().contains("其他状态")){
            // The last two labels hide the GIF view and show the static statusIcon instead.
            item.statusIcon.setVisibility(View.VISIBLE);
            item.statusIcon.setImageResource(R.mipmap.led_status_12);
            item.gifView.setVisibility(View.GONE);
            item.ledText.setText(DataSource.getDev_light_states().get(position).getText_content());
        }else if (DataSource.getDev_light_states().get(position).getState_id().contains("上传视频")){
            item.statusIcon.setVisibility(View.VISIBLE);
            item.statusIcon.setImageResource(R.mipmap.led_status_13);
            item.gifView.setVisibility(View.GONE);
            item.ledText.setText(DataSource.getDev_light_states().get(position).getText_content());
        }


        if (pos == position) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout is the same
            // whether or not it is selected.
            item.checkIcon.setVisibility(View.VISIBLE);
        } else
            item.checkIcon.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }


    /**
     * Caches the four child views found once at inflation so that recycled rows skip the
     * findViewById lookups.
     */
    public class ItemHolder {
        public ImageView statusIcon;
        public ImageView checkIcon;
        public GifView gifView;
        public TextView ledText;


    }
}
