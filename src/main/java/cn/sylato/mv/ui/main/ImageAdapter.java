/*
 * Supplies the cells of a thumbnail grid from the list of ImageInfo held by PhotoViewModel.
 * getView builds a cell once per position, caches it in lamp and fills it through a ViewHolder. It
 * then loads the thumbnail with Glide, shows a play button for videos and sets the selection mark
 * from the view model's editing flag and its set of positions picked for deletion.
 */
package cn.sylato.mv.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.sylato.UBell.R;
import cn.sylato.bean.DeviceInfo;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

public class ImageAdapter  extends BaseAdapter {
    /**
     * Keys are adapter positions. Entries are added but never removed here, so a position keeps
     * its first view, and that view's name tag, even if the data at that position changes.
     */
    private HashMap<Integer, View> lamp = new HashMap<Integer, View>();// 存放控件
    private  Context conetxt;
    private PhotoViewModel mViewModel;
    private Fragment fragment;
    /**
     * One grid entry: uri decides whether it is a video, path is what Glide loads, and name is set
     * as the thumbnail's tag.
     */
    public  static  class ImageInfo {
        public String uri;
        public String path;
        public String name;
        public long lastModifed;
        public DeviceInfo device;
    }

    public ImageAdapter( Fragment fragment, PhotoViewModel viewModel) {
        this.conetxt = fragment.getContext();
        this.fragment = fragment;
        this.mViewModel = viewModel;
    }

    public int getCount() {
        return mViewModel.mImageInfos.size();
    }

    public Object getItem(int position) {
        LogUtils.vTag("getDeviceImages","getDeviceImages getItem. imageInfo.uri. "
        );
        return mViewModel.mImageInfos.get(position);
    }

    /**
     * Ids are positions, so they are not stable when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }


    class ViewHolder {
        public ImageView imageView;
        public ImageView selectView;
        public ImageView PhotoPlayButton;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // When the list is empty, convertView is returned unchanged and nothing is bound.
        if (mViewModel.mImageInfos.size() > 0) {
            ViewHolder holder;
            ImageInfo imageInfo = mViewModel.mImageInfos.get(position);

            // convertView is not reused; the position cache decides whether to inflate or to take
            // the earlier view and its holder.
            if (lamp.get(position) == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(conetxt).inflate(
                        R.layout.item_photo_grid, null);
                holder.imageView = view
                        .findViewById(R.id.cuepointListItemThumbnail);
                holder.imageView.setTag(imageInfo.name);
                holder.selectView = view
                        .findViewById(R.id.del_hook);
                holder.PhotoPlayButton = view.findViewById(R.id.PhotoPlayButton);
                view.setTag(holder);
                lamp.put(position, view);
            } else {
                view = lamp.get(position);
                holder = (ViewHolder) view.getTag();
            }

            // A case-insensitive check for ".MP4" anywhere in uri: "clip.mp4" becomes "CLIP.MP4"
            // and counts as video. The two branches differ only in play button visibility, and
            // both load path with the same placeholder and no disk cache.
            boolean isVideo =  imageInfo.uri.toUpperCase().contains(".MP4");
            if(isVideo){
                holder.PhotoPlayButton.setVisibility(View.VISIBLE);
                Glide.with(fragment).load(imageInfo.path)
                        .placeholder(R.mipmap.camera_thumbnail)
                        .error(R.mipmap.camera_thumbnail)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.imageView);
            }else{
                holder.PhotoPlayButton.setVisibility(View.GONE);
                Glide.with(fragment)
                        .load(imageInfo.path)
                        .error(R.mipmap.camera_thumbnail)
                        .placeholder(R.mipmap.camera_thumbnail)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.imageView);
            }

            // The check mark is visible only in edit mode.
            if (mViewModel.isEditing == true) {
                holder.selectView
                        .setVisibility(View.VISIBLE);
            } else {
                holder.selectView
                        .setVisibility(View.GONE);
            }


            // Holds positions, not ImageInfo objects, so contains works on the boxed position. The
            // checked or unchecked background is set even when the mark is hidden.
            if (mViewModel.deletemImageInfos.contains(position)) {
                holder.selectView
                        .setBackgroundResource(R.mipmap.checked);
            } else {
                holder.selectView
                        .setBackgroundResource(R.mipmap.check);
            }
        }
        return view;
    }
}
