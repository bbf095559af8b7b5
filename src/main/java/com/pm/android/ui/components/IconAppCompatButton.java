/*
 * An AppCompat button that passes its text through Iconify on every setText. Once a listener is
 * set, it also forwards window attach and detach events to an Iconify attach delegate.
 */
package com.pm.android.ui.components;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.widget.TextView;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.internal.HasOnViewAttachListener;

/**
 * An implementation of {@link android.widget.Button} that lets you draw {@link com.joanzapata.iconify.Icon} in its text.
 */
public class IconAppCompatButton extends AppCompatButton implements HasOnViewAttachListener {

    public IconAppCompatButton(Context context) {
        super(context);
        disableTransformation();
    }

    public IconAppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableTransformation();
    }

    public IconAppCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disableTransformation();
    }

    /**
     * With no transformation method the text is shown as given, so no case change such as all-caps
     * is applied to the computed icon text.
     */
    private void disableTransformation() {
        setTransformationMethod(null);
    }

    @Override public void setText(CharSequence source, TextView.BufferType type) {
        // Text set from XML inside the super constructor also comes through this override, so it
        // is computed as well.
        super.setText(Iconify.compute(getContext(), source, this), type);
    }

    private HasOnViewAttachListener.HasOnViewAttachListenerDelegate attachDelegate;

    /**
     * The delegate is created on the first listener and reused after that, so later calls go to
     * the same delegate.
     */
    @Override public void setOnViewAttachListener(HasOnViewAttachListener.OnViewAttachListener listener) {
        if (attachDelegate == null)
            attachDelegate = new HasOnViewAttachListener.HasOnViewAttachListenerDelegate(this);
        attachDelegate.setOnViewAttachListener(listener);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachDelegate.onAttachedToWindow();
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachDelegate.onDetachedFromWindow();
    }
}
