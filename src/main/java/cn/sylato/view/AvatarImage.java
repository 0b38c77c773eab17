/*
 * Shows a user avatar in a RoundImageView. A null source, an empty string or a string containing
 * "ic_avatar" shows the default mipmap directly. Any other source is loaded through Glide with
 * center crop and 10-pixel rounded corners, using the default image as placeholder and error
 * fallback. The one-argument load passes false for the circle flag.
 */
package cn.sylato.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.sylato.UBell.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class AvatarImage extends RoundImageView {

    public AvatarImage(Context context) {
        super(context);
    }

    public AvatarImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void load(Object url){
        load(url,false);
    }
    public void load(Object url,boolean circle){
        int user_default=R.mipmap.user_default;
        // Empty strings and built-in avatar names fall back to the default image
        if(url==null||(url instanceof String&&(String.valueOf(url).isEmpty()||String.valueOf(url).contains("ic_avatar")))){
            // Clearing any pending Glide request first stops an earlier load from finishing later
            // and replacing the default image.
            Glide.with(getContext()).clear(this);
            setImageDrawable(getContext().getDrawable(user_default));
            return;
        }

        setScaleType(ImageView.ScaleType.CENTER);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
                .load(url)
                .centerCrop())
                .placeholder(user_default))
                .error(user_default))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(this);

    }
}
