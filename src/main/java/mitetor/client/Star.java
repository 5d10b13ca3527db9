/*
 * Holds one background star for the starfield and advances it according to the camera mode. init
 * places the star either in flat screen space (SIDE) or in a centred, 20x-scaled plane at a random
 * depth (CHASE, PROFILE, JUMP). Each update method moves one coordinate by Speed times the frame's
 * update speed. When the star leaves its range it is respawned with a new random position and
 * speed. The caller must call the update method that matches the mode used in init, because the
 * two placements use different coordinate ranges.
 */
package mitetor.client;

import android.graphics.Paint;

import mitetor.library.RNG;

public class Star
{
	/**
	 * Side-scrolling stars get speeds from 5 to 70, and depth modes halve the random part, giving
	 * 5 to 37.5.
	 */
	private static final float _maxSpeed	= 65.0f;
	private static final float _minSpeed	= 5.0f;
	
	public float X;
	public float Y;
	public float Z;
	public float Speed;
	public final Paint P;
	
	public Star(Paint paint)
	{
		this.P = paint;
	}

	public final void init(final int starRangeZ, final byte cameraMode, final float width, final float height)
	{
		// If the camera mode matches no case, the star's fields keep their previous values.
		switch (cameraMode)
		{
			case CameraType.SIDE:
				this.X		= RNG.R.nextFloat() * width;
				this.Y		= RNG.R.nextFloat() * height;
				this.Speed	= _minSpeed + (RNG.R.nextFloat() * _maxSpeed);
			break;
			case CameraType.CHASE:
			case CameraType.PROFILE:
			case CameraType.JUMP:
				this.Z		= 1 + (RNG.R.nextFloat() * starRangeZ);
				// For example, with a width of 800, X falls in [-400, 400) * 20, which is [-8000,
				// 8000), centred on the view.
				this.X		= ((RNG.R.nextFloat() * width) - (width / 2)) * 20f;
				this.Y		= ((RNG.R.nextFloat() * height) - (height / 2)) * 20f;
				this.Speed	= _minSpeed + (RNG.R.nextFloat() * _maxSpeed * 0.5f);
			break;
		}
	}

	public final void updateProfile(final double updateSpeed, final int starRangeZ, final float width, final float height)
	{
		// Moves the star away from the viewer; once Z reaches starRangeZ it restarts at depth 1
		// with a fresh position.
		this.Z += (this.Speed * updateSpeed);
		if (this.Z >= starRangeZ)
		{
			this.Z	= 1;
			this.X	= ((RNG.R.nextFloat() * width) - (width / 2)) * 20f;
			this.Y	= ((RNG.R.nextFloat() * height) - (height / 2)) * 20f;
			this.Speed	= _minSpeed + (RNG.R.nextFloat() * _maxSpeed * 0.5f);
		}
	}

	public final void updateSide(final double updateSpeed, final float width, final float height)
	{
		// Scrolls the star leftward; once it passes x=0 it reappears at the right edge with a new
		// row and speed.
		this.X -= (this.Speed * updateSpeed);
		if (this.X <= 0)
		{
			this.X		= width;
			this.Y		= RNG.R.nextFloat() * height;
			this.Speed	= _minSpeed + (RNG.R.nextFloat() * _maxSpeed);
		}
	}

	public final void updateChase(final double updateSpeed, final int starRangeZ, final float width, final float height)
	{
		// Moves the star toward the viewer; once Z reaches 0 it respawns at the far depth
		// starRangeZ.
		this.Z -= (this.Speed * updateSpeed);
		if (this.Z <= 0)
		{
			this.Z		= starRangeZ;
			this.X		= ((RNG.R.nextFloat() * width) - (width / 2)) * 20f;
			this.Y		= ((RNG.R.nextFloat() * height) - (height / 2)) * 20f;
			this.Speed	= _minSpeed + (RNG.R.nextFloat() * _maxSpeed * 0.5f);
		}
	}
}
