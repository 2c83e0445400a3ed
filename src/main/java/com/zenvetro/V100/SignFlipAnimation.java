/*
 * Rotates a view about the Y axis from 0 to 180 degrees as the animation runs, around the pivot
 * given to setPivot, which defaults to (0, 0).
 */
package com.zenvetro.V100;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.zenvetro.hm.activity.sign.HmSignActivity;

/**
 * 绕Y轴翻转180度的动画.
 */
public class SignFlipAnimation extends Animation {
	final HmSignActivity activity;

	private float pivotX=0;
	private float pivotY=0;

	public void setPivot(float x, float y) {
		pivotX = x;
		pivotY = y;
	}

	public SignFlipAnimation(final HmSignActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		// The Camera yields a rotation about the origin, so translating by minus the pivot before
		// and plus the pivot after moves the turning axis to the pivot. At interpolatedTime 0.5
		// the view is turned 90 degrees and seen edge-on.
		final float centerX = pivotX;
		final float centerY = pivotY;
		final Camera camera = new Camera();
		final Matrix matrix = transformation.getMatrix();

		camera.save();
		camera.rotateY(180 * interpolatedTime);
		camera.getMatrix(matrix);
		camera.restore();
		
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
