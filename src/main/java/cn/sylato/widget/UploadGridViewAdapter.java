/*
 * Backs a grid of image slots for upload, one item_upload_img cell per UploadImage. A slot with a
 * bitmap shows the image and a remove button; a slot without one shows the upload placeholder and
 * hides the remove button. Clicks on either view go to the listeners passed to the three-argument
 * constructor, with the cell position in the view's tag.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.sylato.UBell.R;
import cn.sylato.bean.UploadImage;

import java.util.ArrayList;
import java.util.List;

public class UploadGridViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Public and open to direct edits, but the grid reflects such edits only after
     * notifyDataSetChanged is called.
     */
    public List<UploadImage> uploadImgs = new ArrayList<UploadImage>();
    /**
     * Both stay null with the one-argument constructor, and setting a null listener leaves the
     * views without click handling.
     */
    public View.OnClickListener uploadOnclick, removeOnclick;


    public UploadGridViewAdapter(Context mContext, View.OnClickListener uploadlistener, View.OnClickListener removeListener) {
        this.mContext = mContext;
        this.uploadOnclick = uploadlistener;
        this.removeOnclick = removeListener;
    }

    public UploadGridViewAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * A null list is ignored and the current slots stay; otherwise the slots are replaced and the
     * grid redraws.
     */
    public void setData(List<UploadImage> imgs) {
        if (imgs != null) {
            uploadImgs.clear();
            uploadImgs.addAll(imgs);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return uploadImgs.size();
    }

    @Override
    public Object getItem(int position) {
        return uploadImgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_upload_img, null);
            holder.uploadImg = (ImageView) convertView.findViewById(R.id.item_img);
            holder.removeImg = (ImageView) convertView.findViewById(R.id.item_remove);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both tags are reset on each bind so the shared listeners read the position of the cell
        // now shown.
        holder.uploadImg.setTag(position);
        holder.removeImg.setTag(position);
        holder.uploadImg.setOnClickListener(uploadOnclick);
        holder.removeImg.setOnClickListener(removeOnclick);

        UploadImage image = uploadImgs.get(position);

        // For a null entry nothing below runs, and the recycled cell keeps whatever it showed
        // before.
        if (image != null) {
            if (uploadImgs.get(position).getBitmap() != null) {
                // The background is cleared so the placeholder drawable does not show behind the
                // bitmap.
                holder.uploadImg.setBackground(null);
                holder.uploadImg.setImageBitmap(image.getBitmap());
                holder.removeImg.setVisibility(View.VISIBLE);
            } else {
                // The old bitmap is cleared so a recycled cell does not keep a previous image over
                // the placeholder.
                holder.uploadImg.setImageBitmap(null);
                holder.uploadImg.setBackgroundResource(R.mipmap.upload);
                holder.removeImg.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    class ViewHolder {
        ImageView uploadImg, removeImg;

    }
}
