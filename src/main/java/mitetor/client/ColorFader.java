/*
 * Holds a start colour, a target colour and a countdown; update blends between them each call and
 * snaps to the target once the countdown reaches zero, and every setter restarts the countdown.
 */
package mitetor.client;

import android.graphics.Color;

/**
 * Linearly fades the current colour toward the target over FADE_TIME_SECONDS units of the elapsedTime
 * passed to update.
 */
public class ColorFader
{
	private final float FADE_TIME_SECONDS = 2f;
	private float _a, _r, _g, _b, _targetA, _targetR, _targetG, _targetB, _fadeTimeSeconds;
	private int _currentColor;

	public final int getCurrentColor()
	{
		return _currentColor;
	}

	public final boolean isFading()
	{
		return (_fadeTimeSeconds > 0f);
	}

	/**
	 * Start and target become equal, so the colour holds steady though isFading reports true for
	 * one fade period.
	 */
	public final void reset(int alpha, int red, int green, int blue)
	{
		_a = alpha;
		_r = red;
		_g = green;
		_b = blue;
		_targetA = alpha;
		_targetR = red;
		_targetG = green;
		_targetB = blue;
		_fadeTimeSeconds = FADE_TIME_SECONDS;

		setCurrentColor();
	}

	/**
	 * Begins a new fade from this colour back to the existing target.
	 */
	public final void setCurrent(int alpha, int red, int green, int blue)
	{
		_a = alpha;
		_r = red;
		_g = green;
		_b = blue;
		_fadeTimeSeconds = FADE_TIME_SECONDS;

		setCurrentColor();
	}

	public final void setTarget(int alpha, int red, int green, int blue)
	{
		_targetA = alpha;
		_targetR = red;
		_targetG = green;
		_targetB = blue;
		_fadeTimeSeconds = FADE_TIME_SECONDS;

		setCurrentColor();
	}

	public final void update(float elapsedTime)
	{
		if (_fadeTimeSeconds > 0f)
		{
			_fadeTimeSeconds -= elapsedTime;
			if (_fadeTimeSeconds <= 0f)
			{
				_a = _targetA;
				_r = _targetR;
				_g = _targetG;
				_b = _targetB;

				setCurrentColor();
			}
			else
			{
				// t is the fraction elapsed from the fixed start colour: with 1.5 of 2 left, t is
				// 0.25, so green fading from 0 to 255 is 63.75, truncated to 63.
				float t = 1f - _fadeTimeSeconds / FADE_TIME_SECONDS;
				float a2 = _a + (_targetA - _a) * t;
				float r2 = _r + (_targetR - _r) * t;
				float g2 = _g + (_targetG - _g) * t;
				float b2 = _b + (_targetB - _b) * t;

				_currentColor = Color.argb((int)a2, (int)r2, (int)g2, (int)b2);
			}
		}
	}

	/**
	 * Shows the stored start colour, so a setter called mid-fade jumps back to that start rather
	 * than the blended colour.
	 */
	private final void setCurrentColor()
	{
		_currentColor = Color.argb((int)_a, (int)_r, (int)_g, (int)_b);
	}
}
