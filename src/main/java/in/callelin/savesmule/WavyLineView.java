/*
 * Draws a horizontal sine wave across the padded width, centered vertically in the padded height.
 * Color, period, amplitude and stroke width are read from XML attributes once in the constructors,
 * which also create the Path and Paint. The path is rebuilt from the measured size on every draw,
 * so the setters only update fields or the paint and call invalidate.
 */
package in.callelin.savesmule;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class WavyLineView extends View {
    private int color = Color.BLACK;
    private float period;
    private int amplitude;
    private float strokeWidth = 2;

    private Path path;
    private Paint paint;

    public WavyLineView(Context context) {
        this(context, null);
    }

    public WavyLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WavyLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WavyLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }

    private int measureSize(int measureSpec) {
        int result;
        Context context = getContext();
        // 50dp is the preferred size on each axis. At density 2 it is 100px, so an AT_MOST spec of
        // 300 gives 100.
        int defaultSize = toPixels(context, 50f);
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.UNSPECIFIED) {
            result = Math.min(defaultSize, specSize);
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 1dp at density 1.5
     * gives 1.5 + 0.5 = 2.
     */
    public static int toPixels(Context ctx, float dp) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void updatePath() {
        path.reset();
        float offsetLeft = getPaddingLeft();
        // Right and bottom edges are measured-size minus padding, so the wave stays inside the
        // padding.
        float offsetRight = getMeasuredWidth() - getPaddingRight();
        float offsetTop = getPaddingTop();
        float offsetBottom = getMeasuredHeight() - getPaddingBottom();
        float centerY = (offsetTop + offsetBottom) / 2f;
        path.moveTo(offsetLeft, centerY);
        // Steps one pixel at a time from 0 to the content width inclusive, and each point is y =
        // centerY + amplitude * sin(x * period). Because the canvas y axis points down, positive
        // sine values bend below the center.
        for (float x = 0; x <= offsetRight - offsetLeft; x++) {
            float y = (float) (centerY + (amplitude * Math
                    .sin(x * period)));
            path.lineTo(offsetLeft + x, y);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        Context context = getContext();
        TypedArray styleable = context.obtainStyledAttributes(attrs,
                R.styleable.WavyLineView);
        color = styleable.getColor(R.styleable.WavyLineView_color, Color.BLACK);
        // The default period of 2π/180 radians per pixel gives one full wave every 180px.
        period = styleable.getFloat(R.styleable.WavyLineView_period, 2f * (float) Math.PI / 180f);
        // The default amplitude is 20 raw pixels, so the wave swings 20px above and below the
        // center.
        amplitude = styleable.getDimensionPixelOffset(R.styleable.WavyLineView_amplitude, 20);
        // Field initializers run before this constructor body, so strokeWidth is still 2 here and
        // the default becomes 2dp converted to pixels.
        strokeWidth = styleable.getDimensionPixelOffset(R.styleable.WavyLineView_strokeWidth, toPixels(context, strokeWidth));
        styleable.recycle();

        path = new Path();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updatePath();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, but its result is replaced by the sizes computed just below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }


    /**
     * No paint change is needed, because the path is rebuilt from amplitude on each draw.
     */
    public void setAmplitude(final int amplitude) {
        this.amplitude = amplitude;
        invalidate();
    }

    /**
     * The color has to go into the paint too, because onDraw strokes with the paint and never
     * reads the color field.
     */
    public void setColor(final int color) {
        this.color = color;
        paint.setColor(this.color);
        invalidate();
    }

    public void setPeriod(final float period) {
        this.period = period;
        invalidate();
    }

    public void setStrokeWidth(final float strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(this.strokeWidth);
        invalidate();
    }
}
