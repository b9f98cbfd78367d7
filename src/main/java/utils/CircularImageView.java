/*
 * Draws the view's drawable as a circular image over a larger filled circle in a border colour,
 * which can carry a drop shadow. The constructor reads styled attributes by index to set the
 * border width, the border colour and the shadow. onDraw turns the current drawable into a bitmap
 * on every frame, scales it to a square that fits the canvas, and paints both circles. onMeasure
 * reports the size and falls back to the diameter stored by the last onDraw.
 */
package utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lantafen.games.tunk.AttributeIds;
import com.lantafen.games.tunk.R;

@SuppressLint("AppCompatCustomView")
public class CircularImageView extends ImageView {
    /**
     * Given a new BitmapShader on each draw; shadowPaint fills the outer border circle.
     */
    private Paint imagePaint = new Paint();
    private Paint shadowPaint;
    private Bitmap sourceBitmap;
    /**
     * Set only in onDraw, so it stays 0 until the first draw and an unspecified measure before
     * then gets 0.
     */
    private int diameter;
    private int borderWidth;


    public CircularImageView(Context c){
        this(c, null);
    }

    public CircularImageView(Context c, AttributeSet attrs){
        this(c, attrs, R.attr.circularImageViewStyle);
    }

    public CircularImageView(Context c, AttributeSet attrs, int defStyle){
        super(c, attrs, defStyle);

        imagePaint.setAntiAlias(true);
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);

        final TypedArray attributes =
                c.obtainStyledAttributes(attrs, AttributeIds.Styleable.attrIds, defStyle, 0);

        // Attribute 0 defaults to true, so the border applies unless it is turned off; the default
        // width is 4dp rounded, e.g. density 2.0 gives (int) 8.5 = 8 px.
        if(attributes.getBoolean(0, true)){
            setBorderWidth(attributes
                    .getDimensionPixelOffset(2,
                            (int) (4.0f * getContext().getResources()
                                    .getDisplayMetrics().density + 0.5f)));

            int color = attributes.getColor(1, Color.WHITE);

            if(shadowPaint != null) shadowPaint.setColor(color);

            invalidate();
        }


        // Shadow layers on shapes need software rendering, so the view uses a software layer; the
        // shadow has a 4 px blur, is moved 2 px down, and is opaque black.
        if(attributes.getBoolean(3, false)){
            setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint);
            shadowPaint.setShadowLayer(4.0f, 0.0f, 2.0f, 0xff000000);
        }
        attributes.recycle();


    }

    // Create Bitmap from Drawable
    private static Bitmap toBitmap(final Drawable d){
        // A BitmapDrawable hands back its own bitmap; any other drawable is drawn into a new
        // ARGB_8888 bitmap at its intrinsic size.
        if(d == null) return null;

        Bitmap bitmap = null;
        try {
            if (d instanceof BitmapDrawable) {
                return ((BitmapDrawable) d).getBitmap();
            }
            // A drawable with no intrinsic size reports -1, createBitmap then throws, and the
            // catch leaves bitmap null, so nothing is drawn.
            bitmap =
                    Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);

            final Canvas canvas = new Canvas(bitmap);
            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

            d.draw(canvas);
        }
        catch (Exception ee)
        {
            ee.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Both calls are needed, because the border changes the drawing as well as the layout.
     */
    public final void setBorderWidth(final int w){
        this.borderWidth = w;
        requestLayout();
        invalidate();
    }

    // Circle Cropping
    @Override
    public void onDraw(final Canvas c){
        try
        {
            // Converted again on every frame, so a changed drawable shows up on the next draw.
            this.sourceBitmap = toBitmap(this.getDrawable());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if(this.sourceBitmap == null) return;

        try {
            // The diameter is the smaller canvas side, e.g. 120x100 gives 100.
            this.diameter = c.getWidth();
            if(c.getHeight() < this.diameter)
                this.diameter = c.getHeight();

            // Filtering is off, and a non-square image is stretched to the square, so its aspect
            // ratio is not kept.
            final Bitmap sbmap =
                    Bitmap.createScaledBitmap(this.sourceBitmap, this.diameter, this.diameter, false);

            this.imagePaint.setShader(new BitmapShader(sbmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            // With int arithmetic and diameter 100, border 8: inner radius (100-16)/2 = 42, centre
            // 8+42 = 50, border circle radius 42+8-4 = 46, image circle radius 42-4 = 38.
            c.drawCircle(this.borderWidth + (((this.diameter - (this.borderWidth << 1)) / 2)),
                    this.borderWidth + (((this.diameter - (this.borderWidth << 1)) / 2)),
                    ((this.diameter - (this.borderWidth << 1)) / 2) + this.borderWidth - 4.0f, shadowPaint);

            c.drawCircle(this.borderWidth + (((this.diameter - (this.borderWidth << 1)) / 2)),
                    this.borderWidth + (((this.diameter - (this.borderWidth << 1)) / 2)),
                    ((this.diameter - (this.borderWidth << 1)) / 2) - 4.0f, this.imagePaint);
        }catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    @Override
	protected void onMeasure(final int widthSpecs, final int heightSpecs){
        int widthSize;
        int heightSize;
        int widthMode = MeasureSpec.getMode(widthSpecs);
        widthSize = MeasureSpec.getSize(widthSpecs);
        // Only UNSPECIFIED falls back to the stored diameter; EXACTLY and AT_MOST both take the
        // size from the spec.
        if ((widthMode != MeasureSpec.EXACTLY) && (widthMode != MeasureSpec.AT_MOST))
            widthSize = diameter;
        widthMode = MeasureSpec.getMode(heightSpecs);

        heightSize = MeasureSpec.getSize(heightSpecs);
        if ((widthMode != MeasureSpec.EXACTLY) && (widthMode != MeasureSpec.AT_MOST))
            heightSize = diameter;
        // The height is reported 2 px taller than chosen, e.g. an exact 100x100 spec measures
        // 100x102.
        final int sz = heightSize + 2;
        setMeasuredDimension(widthSize, sz);
    }

}
