/*
 * An Animation whose only per-frame work is to invalidate the wrapped view, so the view redraws on
 * every frame while it runs.
 */
package com.pm.android.ui.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class InvalidateAnimation extends Animation {
	private final View _view;

	public InvalidateAnimation(View view) {
		_view = view;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		_view.invalidate();
	}
}
