package mitetor.client;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a raw image and scales it to the given width, keeping the image's aspect.
 */
public final class BitmapScaler
{
	private final Bitmap _scaled;

	public BitmapScaler(final Resources resources, final int rawId, final float width)
	{
		final Bitmap image = BitmapFactory.decodeResource(resources, rawId);
		final int scaledWidth = Math.max(1, Math.round(width));
		final int scaledHeight = Math.max(1, Math.round(width * image.getHeight() / image.getWidth()));
		_scaled = Bitmap.createScaledBitmap(image, scaledWidth, scaledHeight, true);
		if (_scaled != image) image.recycle();
	}

	public final Bitmap getScaled()
	{
		return _scaled;
	}
}
