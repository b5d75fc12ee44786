package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

public class ExifBitmapLoader {
    public ExifBitmapLoader() {
    }

    /**
     * toSize[0] bounds the width and toSize[1] the height. The file is decoded at a power-of-two
     * sample size and then rotated or flipped to match its EXIF orientation tag.
     */
    public Bitmap load(int[] toSize, String filePath) throws Exception {
        BitmapFactory.Options options;
        options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int sampleSize;
        if (outHeight <= toSize[1] && outWidth <= toSize[0]) {
            // An image that already fits is decoded at full size.
            sampleSize = 1;
        } else {
            // Example: 4000x3000 with target 500x500 halves to 2000x1500. Sample size 2 gives 750
            // and 1000, both above 500, so it becomes 4. 375 is not above 500, so the loop stops at 4.
            int halfWidth = outWidth / 2;
            int halfHeight = outHeight / 2;
            // Doubles the sample size while both halved dimensions still exceed the target size
            for (sampleSize = 2; halfHeight / sampleSize > toSize[1] && halfWidth / sampleSize > toSize[0]; sampleSize *= 2) {
            }
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;

        Bitmap original = BitmapFactory.decodeFile(filePath, options);
        ExifInterface ei = new ExifInterface(filePath);
        int attribute = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        // Orientation values not listed here return the bitmap unchanged.
        switch (attribute) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return AppUtils.rotate(original, 90);

            case ExifInterface.ORIENTATION_ROTATE_180:
                return AppUtils.rotate(original, 180);

            case ExifInterface.ORIENTATION_ROTATE_270:
                return AppUtils.rotate(original, 270);

            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                return AppUtils.flip(original, true, false);

            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return AppUtils.flip(original, false, true);

            case ExifInterface.ORIENTATION_NORMAL:
            default:
                return original;
        }
    }
}
