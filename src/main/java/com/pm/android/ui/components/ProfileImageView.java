/*
 * An ImageView that sizes itself to its drawable's aspect ratio and loads a remote picture with
 * Picasso. If the view has not been measured, loadImage waits for the first layout pass and then
 * starts the load. A loaded bitmap goes to setBitmap, which shifts the view up by a vertical
 * offset from MediaUtils and shows the image. A failed load shows the placeholder resource
 * instead.
 */
package com.pm.android.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.pm.android.ui.helpers.MediaUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ProfileImageView extends ImageView {

    private final Context context;
    private Bitmap bitmap;
    private float measuredHeight;
    private float measuredWidth;
    private boolean measured;

    public ProfileImageView(Context context) {
        this(context, null);
    }

    public ProfileImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        // With an exact spec the size is used as given; otherwise the padding is added to the spec
        // size.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = widthSize + horizontalPadding;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = heightSize + verticalPadding;
        }
        measuredWidth = width;
        measuredHeight = height;
        measured = true;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            if (intrinsicWidth > 0) {
                // The width is kept and the height follows the drawable's ratio: a 1080 px width
                // with a 600 x 800 drawable gives 800 * 1080 / 600 = 1440.
                measuredHeight = drawable.getIntrinsicHeight() * measuredWidth / intrinsicWidth;
                setMeasuredDimension((int) measuredWidth, (int) measuredHeight);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private String imageUrl;
    private int placeholderResId;

    public void loadImage(String url, int placeholderResId) {
        this.imageUrl = url;
        this.placeholderResId = placeholderResId;
        // Before the first measure the view has no size yet, so the load waits for a layout pass.
        // The listener removes itself, so it runs only once.
        if (!measured) {
            ViewTreeObserver viewTreeObserver = getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    measured = true;
                    ViewTreeObserver viewTreeObserver = getViewTreeObserver();
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }
                    loadPicassoImage();
                }
            });
        } else {
            loadPicassoImage();
        }
    }

    private void loadPicassoImage() {
        // Picasso holds a Target only weakly, so tagging the view with it keeps the target
        // reachable until the callback arrives.
        setTag(loadTarget);
        Picasso picasso = Picasso.with(getContext());
        picasso.setLoggingEnabled(true);
        picasso.load(imageUrl).into(loadTarget);
    }

    private final Target loadTarget = new Target() {

        @Override
        public void onBitmapFailed(Drawable drawable) {
            setImageResource(placeholderResId);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            setBitmap(bitmap);
        }

        // No placeholder is set here, so the current image stays until the load succeeds or fails.
        @Override
        public void onPrepareLoad(Drawable drawable) {

        }

    };

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        applyBitmap();
    }

    private void applyBitmap() {
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        if (Math.abs(getResources().getDisplayMetrics().density) < 0.0f) {
            return;
        }
        // widthScale relates the screen width to the bitmap width, for example 1080 / 540 = 2. The
        // measured view height is passed as the second value.
        float widthScale = (float) getResources().getDisplayMetrics().widthPixels / (float) drawable.getIntrinsicWidth();
        float heightScale = measuredHeight;
        PointF facialOffset = MediaUtils.calculateFacialOffset(drawable, widthScale, heightScale);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // A negative top margin moves the view up by the offset's y value. The cast needs the
        // view's layout params to be margin params.
        params.setMargins(0, (int) -facialOffset.y, 0, 0);
        setLayoutParams(params);
        setImageDrawable(drawable);
    }

}
