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
	public Bitmap transform(BitmapPool bpool, Bitmap bmp, int i, int j)
	{
		float scale;
		float f1;
		// A pooled bitmap of the target size is taken up front. It is handed back below if it goes
		// unused.
		Bitmap bmp1 = bpool.get(i, j, bmp.getConfig() != null ? bmp.getConfig() : Bitmap.Config.ARGB_8888);

		if (bmp.getWidth() != i || bmp.getHeight() != j)
		{
			Matrix matrix = new Matrix();
			float dx = 0.0F;
			
			// Compares aspect ratios by cross-multiplying. A 200x100 source into 100x100 gives
			// scale 1.0 and dx -50, cropping 50 pixels off each side.
			if (bmp.getWidth() * j > i * bmp.getHeight())
			{
				scale = (float)j / (float)bmp.getHeight();
				dx = ((float)i - (float)bmp.getWidth() * scale) * 0.5F;
				f1 = 0.0F;
			} 
			else
			{
				scale = (float)i / (float)bmp.getWidth();
				f1 = ((float)j - (float)bmp.getHeight() * scale) * 0.5F;
			}

			matrix.setScale(scale, scale);
			
			// Offsets are rounded to whole pixels.
			matrix.postTranslate((int)(dx + 0.5F), (int)(f1 + 0.5F));
			
			Bitmap bmp2 = bmp1;
			if (bmp2 == null)
			{
				bmp2 = Bitmap.createBitmap(i, j, AppUtils.getSafeConfig(bmp));
			}

			if (bmp2 != null)
			{
				bmp2.setHasAlpha(bmp.hasAlpha());
			}
			
			(new Canvas(bmp2)).drawBitmap(bmp, matrix, new Paint(6));
			bmp = bmp2;
		}

		// When no resize happened, the unused pooled bitmap goes back to the pool, or is recycled
		// if the pool refuses it.
		if (bmp1 != null && bmp1 != bmp && !bpool.put(bmp1)) 
		{
			bmp1.recycle();
		}

		return bmp;
	}

	@Override
	public String getId() 
	{
		return "CenterCrop.com.bumptech.glide.load.resource.bitmap";
	}
}
