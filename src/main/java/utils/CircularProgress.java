/*
 * Shows progress as a wedge over a full background disc, with the middle cut out to leave a ring
 * until completion is set. onSizeChanged computes the outer and inner bounds, and each setter and
 * size change calls redrawBuffer, which renders into a new bitmap, swaps it in and posts an
 * invalidate. Nothing is drawn until the first size change has given the bounds a width.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws into an offscreen bitmap that is rebuilt on each progress, colour, completion or size change.
 * onDraw only copies it to the centre of the view.
 */
public class CircularProgress extends View {

    /**
     * Used as a fraction of a full turn: 0.25 sweeps 90 degrees.
     */
    private float progress;
    private boolean complete;

    private final RectF arcBounds = new RectF();
    private final RectF innerBounds = new RectF();
    private final Paint progressPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private final Paint clearPaint = new Paint();
    private Bitmap buffer;

    private int progressColor = 0xffffffff;
    private int backgroundColor = 0xff000000;

    /**
     * Pixels per dp; the view's width and height are each reduced by 2dp to size the arc bounds.
     */
    private float density;

    private static final Xfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public CircularProgress(final Context context) {
        this(context, null);
    }

    public CircularProgress(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.density = context.getResources().getDisplayMetrics().density;

        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);

        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);

        clearPaint.setXfermode(clearMode);
        clearPaint.setAntiAlias(true);
    }

    private synchronized void redrawBuffer() {
        // Before the first size change the bounds are empty, and a zero-sized bitmap cannot be
        // created.
        if(this.arcBounds.width() == 0)
            return;

        final Bitmap buffer = Bitmap.createBitmap((int) this.arcBounds.width(),
                (int) this.arcBounds.height(), Bitmap.Config.ARGB_8888);
        final Canvas c = new Canvas(buffer);

        // The angle -90 is the top of the circle, so the disc and the wedge both start at twelve
        // o'clock.
        c.drawArc(this.arcBounds, -90, 360, true, this.backgroundPaint);

        // Below 1% a line from the centre to the top is drawn, so an empty indicator still shows
        // where it starts.
        if(this.progress < 0.01f)
            c.drawLine(this.arcBounds.width() / 2.0f, this.arcBounds.height() / 2.0f,
                    this.arcBounds.width() / 2.0f, 0, this.progressPaint);

        // The negative sweep runs counter-clockwise from the top.
        c.drawArc(this.arcBounds, -90, -360 * this.progress, true, this.progressPaint);

        // The CLEAR mode makes the inner 84% of the radius transparent, which leaves a ring; once
        // complete, the whole disc stays filled.
        if(!this.complete) c.drawArc(this.innerBounds, -90, 360, true, this.clearPaint);

        // Shown only once fully drawn.
        this.buffer = buffer;
        // postInvalidate can be called off the UI thread, so progress may be set from a worker.
        postInvalidate();
    }

    public final synchronized void setProgress(final float progress) {
        this.progress = progress;
        redrawBuffer();
    }

    public final void setProgressColor(final int color) {
        this.progressColor = color;
        this.progressPaint.setColor(this.progressColor);
        redrawBuffer();
    }

    /**
     * Completion cannot be undone: once complete, later calls have no effect.
     */
    public final void setComplete(final boolean complete) {
        // Before completion, setComplete(false) still stores false and redraws.
        if(this.complete) return;
        this.complete = complete;
        redrawBuffer();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The bitmap is centred with integer division, so odd leftovers shift it half a pixel
        // toward the top left.
        if (this.buffer != null) canvas.drawBitmap(this.buffer,
                getWidth() / 2 - this.buffer.getWidth() / 2,
                (getHeight() / 2) - (this.buffer.getHeight() / 2), null);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Example: w=100, h=80 at density 2 gives dw=96, dh=76, x=48, y=38, r=38, and an inner box
        // of 48±31.92 by 38±31.92; when dw and dh differ, the outer arc is an oval while the
        // cut-out stays a circle.
        final float dw = w - 2 * this.density;
        final float dh = h - 2 * this.density;
        final float x = dw / 2;
        final float y = dh / 2;
        final float r = Math.min(x, y);
        this.arcBounds.set(0, 0, dw, dh);
        this.innerBounds.set(x - r * 0.84f, y - r * 0.84f, x + r * 0.84f, y + r * 0.84f);
        redrawBuffer();
    }

    @Override
    public void setBackgroundColor(final int color) {
        // Colours the disc instead of the view's background, because super is not called.
        this.backgroundColor = color;
        this.backgroundPaint.setColor(this.backgroundColor);
        redrawBuffer();
    }
}
