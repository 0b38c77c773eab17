/*
 * Lists faces, each with its name and a thumbnail loaded by Universal Image Loader. Each row has a
 * modify text and a delete button that pass the row position to the registered onSwipeListener.
 * setData replaces the rows and redraws.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.FaceResult;

import com.blankj.utilcode.util.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FaceListAdapter extends BaseAdapter {

    /**
     * The adapter's own copy of the rows; setData clears and refills it.
     */
    private List<FaceResult> faceList = new ArrayList<>();
    private Context mContext;
    private onSwipeListener mOnSwipeListener;


    public FaceListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the given items into the adapter's list, then redraws; later changes to the caller's
     * list do not show.
     */
    public void setData(List<FaceResult> eventList) {
        this.faceList.clear();
        this.faceList.addAll(eventList);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return faceList.size();
    }

    @Override
    public Object getItem(int position) {
        return faceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row finds its child views once and keeps them in a ViewHolder stored as its tag; a
        // recycled row reads the holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_face_list, null);
            holder.faceNameTv = (TextView) convertView.findViewById(R.id.face_name_tv);
            holder.faceImg = (ImageView) convertView.findViewById(R.id.face_image_iv);
            holder.faceModifyTv = (TextView) convertView.findViewById(R.id.face_modify_tv);
            holder.itemRl = (RelativeLayout) convertView.findViewById(R.id.item);
            holder.deleteBtn = (Button) convertView.findViewById(R.id.btnDelete);
            holder.mConvertView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FaceResult faceResult = faceList.get(position);
        holder.faceNameTv.setText(faceResult.getFaceName());
        // A load that fails shows camera_thumbnail, and loaded images are kept in the memory
        // cache; the options are rebuilt on every bind.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.mipmap.camera_thumbnail).cacheInMemory(true).build();
        LogUtils.dTag("guo..face Thumburl", faceResult.getFaceThumburl());
        // The image loads through ImageLoader's shared instance into this row's face view.
        ImageLoader.getInstance().displayImage(faceResult.getFaceThumburl(),
                holder.faceImg, options);
        // A new listener on each bind captures this position, so a recycled row reports its
        // current item rather than an earlier one.
        holder.faceModifyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onModify(position);
                }
            }
        });

        // Also rebuilt on each bind; the delete button reports this position through onDel.
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(position);
                }
            }
        });
        // The returned view is the recycled one when given, now rebound to this position.
        return convertView;
    }

    /**
     * Child views of one row, cached in the row's tag.
     */
    class ViewHolder {
        ImageView faceImg;
        TextView faceNameTv;
        TextView faceModifyTv;
        RelativeLayout itemRl;
        View mConvertView;
        Button deleteBtn;
    }


    /**
     * 侧滑删除按钮
     */

    public interface onSwipeListener {
        /**
         * Called from the delete button with the row position.
         */
        void onDel(int pos);

        /**
         * Called from the modify text with the row position.
         */
        void onModify(int pos);
    }

    /**
     * Returns the listener set last, or null if none.
     */
    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * Until a listener is set, taps on modify and delete are ignored.
     */
    public void setOnDelListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }

}
