/*
 * Draws a row of star drawables centred in the view, filling them from a float rating, and lets
 * touches set that rating. Count, sizes, initial rating and colours come from XML attributes with
 * defaults. onMeasure, onDraw and calculateRating each compute the same total width, so a layout
 * change must be made in all three. A touch down or move sets the rating through calculateRating
 * and setRating, which clamps and redraws; only the lift also calls the listener. A partly filled
 * star is the empty star overlaid with the fill star clipped to its left part.
 */
package cn.sylato.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;

/**
 * Description: 自定义星级评分控件（支持0.5星显示）
 */
public class 	RatingStarView extends View {
    private Paint paint;
    private int starCount; // 星星数量
    private float starSize; // 星星大小（px）
    private float starSpacing; // 星星间距（px）
    private boolean clickable; // 是否可点击
    /**
     * Touches give only multiples of 0.5, or whole numbers with half stars off, but setRating
     * accepts any value in range and onDraw fills any fraction, e.g. 2.3 fills 30% of the third
     * star.
     */
    private float rating; // 当前评分值（0-starCount，支持0.5步进）
    private boolean halfStarEnabled; // 是否启用半星功能


    // 默认值
    private static final int DEFAULT_STAR_COUNT = 5;
    /**
     * Fallback sizes used only when the matching attribute is missing; attribute values come back
     * from getDimension already in px.
     */
    private static final float DEFAULT_STAR_SIZE = 30; // dp
    private static final float DEFAULT_STAR_SPACING = 8; // dp
    private static final float DEFAULT_RATING = 0f;

    // 星星边界矩形（复用对象）
    private final RectF mStarRect = new RectF();

    // 半星区域比例（用于点击判定）
    private static final float HALF_STAR_RATIO = 0.5f;

    private Drawable starEmptyDrawable; // 未选中状态图标
    private Drawable starFillDrawable; // 完全选中状态图标
    private Drawable starHalfDrawable; // 半选中状态图标

    // 回调接口：监听评分变化
    public interface OnRatingChangeListener {
        void onRatingChanged(float rating);
    }
    private OnRatingChangeListener listener;

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RatingStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 初始化画笔（抗锯齿）
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 加载属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatingStarView);
        // A null attrs set still works here and yields every default.
        starCount = ta.getInt(R.styleable.RatingStarView_starCount, DEFAULT_STAR_COUNT);
        starSize = ta.getDimension(R.styleable.RatingStarView_starSize, DialogUtil.dip2px(UbiaApplication.context,DEFAULT_STAR_SIZE));
        starSpacing = ta.getDimension(R.styleable.RatingStarView_starSpacing, DialogUtil.dip2px(UbiaApplication.context,DEFAULT_STAR_SPACING));
        rating = ta.getFloat(R.styleable.RatingStarView_rating, DEFAULT_RATING);
        clickable = ta.getBoolean(R.styleable.RatingStarView_clickable, true);
        halfStarEnabled = ta.getBoolean(R.styleable.RatingStarView_halfStarEnabled, true);
        int emptyColor = ta.getColor(R.styleable.RatingStarView_emptyColor,
                ContextCompat.getColor(context, android.R.color.darker_gray));
        int fillColor = ta.getColor(R.styleable.RatingStarView_fillColor,
                ContextCompat.getColor(context, android.R.color.holo_orange_light));
        // The TypedArray must be recycled after the last read and not used afterwards.
        ta.recycle();

        setupDrawables(context, emptyColor, fillColor);

        // This is the class's own clickable flag, the one onTouchEvent checks.
        if (clickable) {
            // 空监听器，仅用于让控件处于可点击状态
            setOnClickListener(view -> {
            });
        }
    }

    private void setupDrawables(Context context, int emptyColor, int fillColor) {
        // 加载星星图标
        starEmptyDrawable = ContextCompat.getDrawable(context, R.drawable.chat_icon_favor_no);
        starFillDrawable = ContextCompat.getDrawable(context, R.drawable.chat_icon_favor_yes);
        starHalfDrawable = ContextCompat.getDrawable(context, R.drawable.chat_icon_favor_yes); // 复用全星图标

        // 应用颜色过滤（动态着色）
        if (starEmptyDrawable != null) starEmptyDrawable.setTint(emptyColor);
        if (starFillDrawable != null) starFillDrawable.setTint(fillColor);
        if (starHalfDrawable != null) starHalfDrawable.setTint(fillColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算总宽度：所有星星宽度 + 星星间距
        int width = (int) (starCount * starSize + (starCount - 1) * starSpacing);
        // With 5 stars, 30px size and 8px spacing the natural size is 5*30 + 4*8 = 182px wide by
        // 30px high.
        int height = (int) starSize;
        // 处理wrap_content等测量模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY takes the parent's size, AT_MOST caps the natural size, and UNSPECIFIED keeps
        // it.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 计算总显示宽度和起始偏移量（居中显示）
        float totalWidth = starCount * starSize + (starCount - 1) * starSpacing;
        // When the view is narrower than the stars, startX is negative and the row overflows both
        // edges equally.
        float startX = (getWidth() - totalWidth) / 2f;
        float centerY = getHeight() / 2f;

        // Star i is full when rating ≥ i+1, partial when rating lies between i and i+1 with half
        // stars on, and empty otherwise; rating 2.5 gives two full, one half and two empty stars,
        // and with half stars off the third is empty.
        for (int i = 0; i < starCount; i++) {
            // 计算当前星星的矩形区域
            float left = startX + i * (starSize + starSpacing);
            float top = centerY - starSize / 2;
            float right = left + starSize;
            float bottom = centerY + starSize / 2;
            mStarRect.set(left, top, right, bottom);

            // 根据评分状态绘制不同图标
            if (rating >= i + 1) {
                // 完全选中状态
                drawStar(canvas, starFillDrawable, mStarRect);
            } else if (rating > i && halfStarEnabled) {
                // 半选中状态（仅当半星功能开启时）
                drawHalfStar(canvas, mStarRect, rating - i);
            } else {
                // 未选中状态
                drawStar(canvas, starEmptyDrawable, mStarRect);
            }
        }
    }

    // 绘制完整星
    private void drawStar(Canvas canvas, Drawable drawable, RectF rect) {
        if (drawable != null) {
            drawable.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
            drawable.draw(canvas);
        }
    }

    // 绘制部分星（按比例裁剪填充星的左侧部分）
    private void drawHalfStar(Canvas canvas, RectF rect, float ratio) {
        // 先画空心星作为背景
        if (starEmptyDrawable != null) {
            starEmptyDrawable.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
            starEmptyDrawable.draw(canvas);
        }

        // 再画填充星的裁剪部分
        canvas.save();
        // ratio lies between 0 and 1; a 30px star at ratio 0.5 keeps a 15px-wide left strip. save
        // and restore keep the clip from affecting later stars.
        float clipWidth = (rect.right - rect.left) * ratio;
        canvas.clipRect(rect.left, rect.top, rect.left + clipWidth, rect.bottom);

        if (starFillDrawable != null) {
            starFillDrawable.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
            starFillDrawable.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 如果不可点击，交给父类处理
        if (!clickable) {
            return super.onTouchEvent(event);
        }

        // Returning true on ACTION_DOWN keeps the later moves and the lift coming here;
        // ACTION_CANCEL goes to super and leaves the last move's rating in place without calling
        // the listener.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                calculateRating(event.getX());
                return true;

            case MotionEvent.ACTION_UP:
                calculateRating(event.getX());
                if (listener != null) {
                    listener.onRatingChanged(rating);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 计算评分值（支持半星）
     * 逻辑：
     * 1. 确定触点所在星位（i），评分基础值为i（已选中的完整星数）
     * 2. 触点在星前半区→ +0.5分（启用半星时）
     * 3. 触点在星后半区→ +1分；未启用半星时，触点在星区域内即+1分
     * 4. 触点在间隔区域→ +1分
     */
    private void calculateRating(float touchX) {
        // 计算总显示宽度（与onDraw保持一致）
        float totalWidth = starCount * starSize + (starCount - 1) * starSpacing;
        // Must match onDraw's startX so touches line up with the drawn stars.
        float startX = (getWidth() - totalWidth) / 2f;

        // 1. 检查是否超出左侧起始位置（返回0）
        if (touchX < startX) {
            setRating(0f);
            return;
        }

        // 2. 检查是否超出右侧结束位置（返回最大值）
        if (touchX > startX + totalWidth) {
            setRating(starCount);
            return;
        }

        // 3. 计算基础评分值（星索引，从0开始）
        float relativeX = touchX - startX;
        // 计算每个星+间隙的总宽度（用于定位当前星）
        float starWithGapWidth = starSize + starSpacing;
        // 确定触点在第几个星的区域内（整数部分）
        int starIndex = (int) (relativeX / starWithGapWidth);
        // 触点在当前星后的位置（余数）
        float remainderX = relativeX % starWithGapWidth;

        // 场景1：触点在星区域（0 ~ starSize）
        if (remainderX <= starSize) {
            // With 30px stars, 8px gaps and startX 0: touchX 50 gives index 1 and remainder 12,
            // 12/30 = 0.4, so 1.5; touchX 70 gives remainder 32, in the gap, so 2.0; the right
            // edge 182 gives index 4, remainder 30, so 5.
            if (halfStarEnabled) {
                // 启用半星时，根据余数进一步细分
                if (remainderX / starSize <= HALF_STAR_RATIO) { // 0 ~ 半星区域：+0.5分
                    // HALF_STAR_RATIO serves both as the threshold within a star and as the half
                    // step added.
                    setRating(starIndex + HALF_STAR_RATIO);
                } else { // 半星后 ~ 完整星区域：+1分
                    setRating(starIndex + 1f);
                }
            } else { // 禁用半星：余数≤starSize 即+1分
                setRating(starIndex + 1f );
            }
        }
        // 场景2：触点在间隔区域（starSize ~ starWithGapWidth）→ +1分
        else {
            setRating(starIndex + 1f);
        }
    }

    // 当前评分值（对外提供）
    public float getRating() {
        return rating;
    }

    // 设置评分值
    public void setRating(float rating) {
        // 限制范围：0 ≤ rating ≤ starCount
        if (rating < 0) rating = 0;
        // With 5 stars, 7 is stored as 5. The listener is not called from here.
        if (rating > starCount) rating = starCount;

        this.rating = rating;
        invalidate(); // 触发重绘
    }

    // 设置评分变化监听器
    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    // 动态设置星星数量
    public void setStarCount(int count) {
        // rating is not clamped again, so a count below the current rating draws every star full
        // while getRating still returns the larger value.
        this.starCount = count;
        requestLayout(); // 重新计算布局
        invalidate();
    }

    // 设置是否可点击
    @Override
    public void setClickable(boolean clickable) {
        // Sets only this class's flag, read by onTouchEvent at each event; View's own clickable
        // state set in init is left as it was.
        this.clickable = clickable;
    }

    // 设置是否启用半星功能
    public void setHalfStarEnabled(boolean enabled) {
        // onTouchEvent reads this flag too, choosing half or whole steps on the next touch.
        this.halfStarEnabled = enabled;
        invalidate(); // 重绘以应用新设置
    }
}
