/*
 * Checkbox whose click runs only its OnClickListener through callOnClick, so a tap does not toggle
 * the checked state by itself.
 */
package cn.sylato.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class QCheckBox extends CheckBox {

    public QCheckBox(Context context) {
        super(context);
    }

    public QCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean performClick(){
        // Returns false when no click listener is set.
        return callOnClick();
    }
}
