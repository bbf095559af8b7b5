/*
 * Draws a circular progress indicator: a full rim plus an arc whose angle comes from the progress
 * field, which holds degrees from 0 to 360, not percent. A handler loop drives redraws. Each tick
 * invalidates the view and, while spinning, advances progress by spinSpeed and reschedules itself,
 * so spin() starts the loop and setProgress ends it by clearing the spinning flag. Bounds and
 * paints are computed once, in a pre-draw listener that reads explicit pixel sizes from the layout
 * params.
 */
package com.jw.android.huddroid;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class ProgressWheel extends View
{
    /**
     * Recomputed from the layout width in calculateBounds; the 100 applies only before the first
     * pre-draw.
     */
    int centerX = 100;

    Paint progressPaint = new Paint();
    Paint circlePaint = new Paint();
    Paint rimPaint = new Paint();
    Paint textPaint = new Paint();
    RectF circleBounds = new RectF();
    /**
     * Degrees from 0 to 360: the sweep when still, or the arc's start offset when spinning.
     */
    int progress = 0;
    boolean spinning = false;
    int sdkVersion = Build.VERSION.SDK_INT;
    public int circleRadius = 80;
    /**
     * Length in degrees of the moving arc drawn while spinning.
     */
    public int arcLength = 60;
    public int barWidth = 20;
    public int rimWidth = 20;
    public int textSize = 20;
    public int paddingTop = 5;
    public int paddingBottom = 5;
    public int paddingLeft = 5;
    public int paddingRight = 5;
    public int barColor = 0xFFFFFFFF;
    public int circleColor = Color.TRANSPARENT;
    public int rimColor = 0xFF888888;
    public int textColor = 0xFFFFFFFF;

    /**
     * Degrees added per tick while spinning.
     */
    public int spinSpeed = 2;
    /**
     * Milliseconds between ticks; 0 posts the next tick at once.
     */
    public int spinDelay = 0;

    // Redraws on every tick and, while spinning, advances the arc and schedules the next tick
    TickHandler handler = new TickHandler(new TickCallback()
    {
        @Override
        public void onTick()
        {
            ProgressWheel.this.invalidate();

            if (ProgressWheel.this.spinning)
            {
                ProgressWheel.this.progress += ProgressWheel.this.spinSpeed;

                // Wraps past a full turn: with speed 2, 360 is kept, and the next tick's 362
                // resets to 0.
                if (ProgressWheel.this.progress > 360)
                {
                    ProgressWheel.this.progress = 0;
                }

                // Rescheduling only while spinning is what ends the loop once setProgress clears
                // the flag.
                ProgressWheel.this.handler.sendEmptyMessageDelayed(0, ProgressWheel.this.spinDelay);
            }
        }
    });

    public ProgressWheel(Context context)
    {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener()
                {
                    @Override
                    public boolean onPreDraw()
                    {
                        // Runs once: the listener removes itself before computing layout-dependent
                        // values.
                        getViewTreeObserver().removeOnPreDrawListener(this);

                        calculateBounds();
                        setupPaints();

                        // Returning false cancels this draw pass, so nothing is drawn with the
                        // default bounds.
                        return false;
                    }
                });
    }

    /**
     * Copies the public colour and width fields into the paints; it is called once at pre-draw, so
     * later changes to those fields need another call.
     */
    void setupPaints()
    {
        progressPaint.setColor(barColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(barWidth);

        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);

        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
    }

    void calculateBounds()
    {
        // Insets the bounds by padding plus barWidth to keep the stroke inside the view; for
        // example, width 200, padding 5 and bar 20 give left 25 and right 175.
        circleBounds = new RectF(paddingLeft + barWidth,
                paddingTop + barWidth,
                getLayoutParams().width - paddingRight - barWidth,
                getLayoutParams().height - paddingBottom - barWidth);

        // Continuing the example: centerX = 175 / 2 = 87, and circleRadius = 87 - 20 + 1 = 68.
        centerX =  (getLayoutParams().width - paddingRight - barWidth) / 2;
        circleRadius = (centerX - barWidth) + 1;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Full 360-degree rim; a start angle of 360 equals 0, the 3 o'clock position on the
        // canvas.
        canvas.drawArc(circleBounds, 360, 360, false, rimPaint);

        if (spinning)
        {
            // Starts at progress - 90 because canvas angle 0 points right; -90 puts progress 0 at
            // the top.
            canvas.drawArc(circleBounds, progress - 90, arcLength, false, progressPaint);
        }
        else
        {
            // Sweeps clockwise from the top by progress degrees; for example, 180 draws half the
            // circle.
            canvas.drawArc(circleBounds, -90, progress, false, progressPaint);
        }

        // Inner fill, transparent by default, centred from the bounds size plus rimWidth and
        // padding rather than from centerX.
        canvas.drawCircle(circleBounds.width() / 2 + rimWidth + paddingLeft,
                circleBounds.height() / 2 + rimWidth + paddingTop, circleRadius, circlePaint);
    }

    public void spin()
    {
        spinning = true;
        // Posts the first tick; each tick then schedules the next while spinning stays true.
        handler.sendEmptyMessage(0);
    }

    public void setProgress(int percent)
    {
        spinning = false;

        // Converts percent to degrees: 50 gives 0.5 * 360 = 180, and 100 gives 360; the int cast
        // drops fractions.
        int newProgress = (int) ((percent / 100f) * 360f);

        // ValueAnimator needs API 11, so older versions jump straight to the new angle.
        if(sdkVersion >= Build.VERSION_CODES.HONEYCOMB)
        {
            // Animates over 250 ms from the current angle, invalidating on each update.
            ValueAnimator animator = ValueAnimator.ofInt(this.progress, newProgress).setDuration(250);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    ProgressWheel.this.progress = (Integer) valueAnimator.getAnimatedValue();
                    ProgressWheel.this.invalidate();
                }
            });
            animator.start();
        }
        else
        {
            this.progress = newProgress;
            this.invalidate();
        }


        // A single tick redraws now; with spinning false it does not reschedule.
        handler.sendEmptyMessage(0);
    }

    interface TickCallback
    {
        void onTick();
    }

    class TickHandler extends Handler
    {
        TickCallback tick;

        public TickHandler(TickCallback callback)
        {
            this.tick = callback;
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            tick.onTick();
        }
    }
}
