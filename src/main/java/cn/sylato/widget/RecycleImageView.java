package cn.sylato.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView for the device thumbnails of list rows that are recycled as the list scrolls.
 */
public class RecycleImageView extends ImageView {

    /**
     * Adds nothing to ImageView. The three constructors let it be built from code and from
     * layouts.
     */
    public RecycleImageView(Context context) {
        super(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
