/*
 * Scales a bitmap so it covers the whole outWidth by outHeight area and centres it, cutting off
 * whatever overflows, then draws it into a bitmap taken from the pool or newly created. When the
 * size already matches, the input is returned unchanged and the unused pooled bitmap goes back to
 * the pool, or is recycled if the pool refuses it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class CenterCropTransformation extends BitmapTransformation
{
	public CenterCropTransformation(BitmapPool bpool)
	{
		super(bpool);
	}

	@Override
	public Bitmap transform(BitmapPool bpool, Bitmap bmp, int outWidth, int outHeight)
	{
		float scale;
		float dy;
		Bitmap pooled = bpool.get(outWidth, outHeight, bmp.getConfig() != null ? bmp.getConfig() : Bitmap.Config.ARGB_8888);

		if (bmp.getWidth() != outWidth || bmp.getHeight() != outHeight)
		{
			Matrix matrix = new Matrix();
			float dx = 0.0F;
			
			// Comparing cross products avoids division: a source wider than the target fits its
			// height and shifts sideways, e.g. 200x100 into 100x100 gives 20000 > 10000, scale 1,
			// dx (100 - 200) * 0.5 = -50.
			if (bmp.getWidth() * outHeight > outWidth * bmp.getHeight())
			{
				scale = (float)outHeight / (float)bmp.getHeight();
				dx = ((float)outWidth - (float)bmp.getWidth() * scale) * 0.5F;
				dy = 0.0F;
			} 
			else
			{
				scale = (float)outWidth / (float)bmp.getWidth();
				dy = ((float)outHeight - (float)bmp.getHeight() * scale) * 0.5F;
			}

			matrix.setScale(scale, scale);
			
			// Offsets are truncated to whole pixels after adding 0.5 before the translate is
			// applied.
			matrix.postTranslate((int)(dx + 0.5F), (int)(dy + 0.5F));
			
			Bitmap result = pooled;
			if (result == null)
			{
				result = Bitmap.createBitmap(outWidth, outHeight, AppUtils.getSafeConfig(bmp));
			}

			if (result != null)
			{
				result.setHasAlpha(bmp.hasAlpha());
			}
			
			(new Canvas(result)).drawBitmap(bmp, matrix, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
			bmp = result;
		}

		// A pooled bitmap that did not become the result is returned to the pool, and recycled
		// only when put reports it was not taken.
		if (pooled != null && pooled != bmp && !bpool.put(pooled)) 
		{
			pooled.recycle();
		}

		return bmp;
	}

	@Override
	public String getId() 
	{
		return "CenterCrop.com.bumptech.glide.load.resource.bitmap";
	}
}
