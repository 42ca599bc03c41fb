/*
 * Draws the picture through two matrices: a fit matrix that centres it, and a zoom matrix layered
 * on top. Pinches, drags and double taps all change only the zoom matrix. After each change,
 * apply() recomputes the shown matrix and pulls the picture back so that no edge gap appears. A
 * new drawable or a new view size calls fit(), which rebuilds the fit and resets the zoom.
 */
package com.norlevio.android.scaleView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A picture view that zooms: pinch to scale between 1x and 4x, drag a zoomed picture, and double
 * tap to zoom in to 2x or back to fit, animated a step each frame.
 */
public class ScaleView extends ImageView {

	private static final float MAX_SCALE = 4f;
	/**
	 * Maps the drawable into the view, scaled and centred; getScale reads only zoom, so 1 means as
	 * fitted.
	 */
	private final Matrix base = new Matrix();
	/**
	 * Starts as identity and holds the scaling, translation and edge corrections made on top of
	 * base.
	 */
	private final Matrix zoom = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public ScaleView(Context context) {
		this(context, null);
	}

	public ScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				zoom.postTranslate(-dx, -dy);
				apply();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Anything above about 1x counts as zoomed: a double tap at 1.5x returns to 1x,
				// and one at 1x goes to 2x.
				final float target = getScale() > 1.01f ? 1f : 2f;
				final float x = e.getX(), y = e.getY();
				SDK16.postOnAnimation(ScaleView.this, new Runnable() {
					@Override
					public void run() {
						// Moves 30% of the remaining gap on each step; from 1 towards 2 the steps
						// are 1.3, 1.51 and 1.657. Once it is within 0.02 it snaps to the target,
						// and the repost stops.
						float next = getScale() + (target - getScale()) * 0.3f;
						if (Math.abs(target - next) < 0.02f) {
							next = target;
						}
						zoomBy(next / getScale(), x, y);
						if (next != target) {
							SDK16.postOnAnimation(ScaleView.this, this);
						}
					}
				});
				return true;
			}
		});
	}

	/** The zoom over the fitted picture, 1 when it fits. */
	public float getScale() {
		float[] values = new float[9];
		zoom.getValues(values);
		// No rotation or skew is ever applied, so the x scale is the uniform zoom.
		return values[Matrix.MSCALE_X];
	}

	private void zoomBy(float factor, float x, float y) {
		float scale = getScale();
		// Clamps the factor so the total stays between 1 and MAX_SCALE: at scale 3, a factor of 2
		// becomes 4/3 and ends at 4.
		factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
		zoom.postScale(factor, factor, x, y);
		apply();
	}

	/** Keeps the picture from leaving gaps at the edges, then shows it with the zoom. */
	private void apply() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		Matrix m = new Matrix(base);
		m.postConcat(zoom);
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		m.mapRect(r);
		// A picture narrower than the view is centred; a wider one is shifted back only as far as
		// needed to close a gap at the left or right edge.
		float dx = r.width() <= getWidth() ? (getWidth() - r.width()) / 2 - r.left : Math.min(0, -r.left) + Math.max(0, getWidth() - r.right);
		float dy = r.height() <= getHeight() ? (getHeight() - r.height()) / 2 - r.top : Math.min(0, -r.top) + Math.max(0, getHeight() - r.bottom);
		// The correction also goes into zoom, so the next drag or zoom starts from the clamped
		// position.
		zoom.postTranslate(dx, dy);
		m.postTranslate(dx, dy);
		setImageMatrix(m);
	}

	/** Fits the picture into the view, centred, and forgets the zoom. */
	private void fit() {
		if (base == null) {
			return; // still inside ImageView's constructor
		}
		Drawable d = getDrawable();
		base.reset();
		zoom.reset();
		// Without a laid-out size or a positive intrinsic width, base stays identity.
		if (d != null && d.getIntrinsicWidth() > 0 && getWidth() > 0) {
			base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		setImageMatrix(base);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Returns true for every event, so this view keeps the whole touch stream.
		return true;
	}
}
