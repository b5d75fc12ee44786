/*
 * Places one bitmap inside a polygon cell on a canvas and keeps the image-to-canvas transform in
 * imageMatrix. Each constructor builds shapePath from the points, shifts it by the offset and
 * calls initialize. initialize takes viewRect from the path bounds, creates the paints and picks a
 * layout. With the circle flag the image is fitted inside the cell, shrunk, tilted by a preset
 * angle and given a frame and guide lines; otherwise it is scaled to cover the cell. applyAction
 * then edits imageMatrix one step at a time and re-clamps zoom and position, while draw renders in
 * image pixel coordinates through that matrix; setShadowDrawable must run before the first draw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.NinePatchDrawable;

public class ImageTransformView {
    /**
     * Closed even-odd polygon through points, moved by offsetX/offsetY; its bounds define
     * viewRect.
     */
    public Path shapePath;

    public int imageWidth;
    public int imageHeight;

    /**
     * Cell vertices before the offset is applied; buildPath reads at least points[0], so the array
     * must not be empty.
     */
    public PointF[] points;

    public int offsetX = 0, offsetY = 0;

    /**
     * Picks the fitted-and-tilted layout in initialize, the wider zoom limits in scaleLimits, and
     * skips translation clamping in applyAction.
     */
    public boolean circle;
    /**
     * MODE_DRAW is set by the first constructor and MODE_BG by the overlay constructor; only
     * MODE_BG makes fitImage also rebuild srcMatrix and cropMatrix.
     */
    public static final int MODE_DRAW = 1;
    private static final int MODE_BG = 3;

    public Bitmap image;
    public Bitmap startIcon, endIcon;
    /**
     * viewRect is the bounds of the offset shapePath; initialRect is a copy taken in initialize
     * and sizes cropMatrix.
     */
    public RectF viewRect, initialRect;
    public Matrix imageMatrix;
    public Matrix leftIconMatrix, rightIconMatrix;

    public RectF frameRect;
    public Matrix tempMatrix;
    /**
     * Frame stroke in image units, strokeWidth divided by the current scale, so that after
     * concat(imageMatrix) it shows strokeWidth wide on screen; strokeWidth 8 at scale 2 gives 4.
     */
    public float scaledStrokeWidth = 8;

    /**
     * Multipliers for one zoom-in or zoom-out step of applyAction; baseScale multiplies the cover
     * scale to give the non-circle minimum zoom.
     */
    public float zoomOutFactor = 0.95f, baseScale = 1, zoomInFactor = 1.05f;

    public float iconRadius;
    /**
     * Gap in image units between the image edge and frameRect; the circle layout sets it to 25 /
     * scale.
     */
    public float iconOffset = 25f;
    public RectF spareRect = new RectF();
    public float strokeWidth = 8;
    public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int borderWidth = 6;

    public NinePatchDrawable shadowDrawable;

    /**
     * Set by scaleLimits and compared with currentScale in clampScale and in the zoom actions.
     */
    public float maxZoom = 1;
    public float minZoom = 1;
    public Paint srcInPaint, outlinePaint;
    public Paint clearPaint;
    public  Path clipPath;

    public int padding = 16;
    public PointF centerPoint = new PointF();

    public Path horizontalGuide, verticalGuide;
    public Paint guidePaint = new Paint();

    /**
     * Sets the guide stroke (referenceSize / 120) and the icon size in draw; draw replaces a
     * non-positive value with 720.
     */
    public int referenceSize;
    public int mode;
    public int[] tags;

    /**
     * shapePath rasterized and limited to viewRect truncated to ints.
     */
    public Region hitRegion;
    public int iconWidth = 0;

    /**
     * Pan step in canvas units, set on the first applyAction to 1% of the image's pixel size; a
     * 2000-pixel-wide image gives 20.
     */
    public float nudgeX = 0f, nudgeY = 0f;

    /**
     * Reusable buffers; lastPivotBuffer is written only by rotate and is the pivot clampScale
     * scales around.
     */
    public float[] centerBuffer = new float[2];
    public float[] lastPivotBuffer = new float[2];
    public RectF extraRect = new RectF();
    public RectF imageRect = new RectF();
    public Matrix lastApplyMatrix = new Matrix();
    public float[] matrixValuesBuffer = new float[9];
    public Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public Paint fillPaint;

    /**
     * Tilt in degrees chosen by rotationAngle in the circle layout; the index must be 0 to 8.
     */
    public static final int[] rotationAngles = {13, -13, -7, -12, 11, 8, -9, 10, 9};


    /**
     * The circle flag is also passed as initialize's bg argument, so it selects the layout;
     * useLastObject false makes a fresh matrix.
     */
    public ImageTransformView(PointF[] dstPoints, Bitmap originalImage, int[] tags,
                               int offsetX, int offsetY, boolean circle,
                               int rotationAngle, Bitmap start, Bitmap end, int referenceSize){
        this.points = dstPoints;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        startIcon = start;
        endIcon = end;
        this.referenceSize = referenceSize;
        this.circle = circle;
        // The path is built in local coordinates and then shifted, and initialize reads its bounds
        // afterwards, so this order gives viewRect in canvas coordinates.
        buildPath();
        shapePath.offset(offsetX, offsetY);
        this.tags = tags;
        this.image = originalImage;
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
        mode = MODE_DRAW;
        initialize(circle, rotationAngle, false, 0, 0);

    }
    /**
     * Re-lays the existing image into new points with useLastObject true, so imageMatrix is kept;
     * width and height are the earlier cell size used for the overlap test. The circle argument
     * only selects initialize's branch; the circle field keeps its value.
     */
    public void update(PointF[] points, int[] tags,
                       int offsetX, int offsetY, boolean circle,
                       int rotationAngle, int width, int height){
        this.points = points;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        buildPath();
        shapePath.offset(offsetX, offsetY);
        this.tags = tags;
        initialize(circle, rotationAngle, true, width, height);
    }
    /**
     * The circle layout allows half to twice the fitted scale, the others baseScale times it up to
     * four times it; for a cover scale of 2 with baseScale 1 that is 2 to 8, so such a cell cannot
     * zoom out past covering.
     */
    public void scaleLimits(float scale){
        if(circle)
            minZoom = scale / 2;
        else minZoom = baseScale * scale;
        if(circle)
            maxZoom = scale * 2;
        else maxZoom = scale * 4;
    }
    /**
     * Returns to the first vertex before close, so the outline ends where it began even if the
     * last point differs.
     */
    public void buildPath() {
        shapePath = new Path();
        shapePath.setFillType(Path.FillType.EVEN_ODD);
        shapePath.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < points.length; i++) {
            shapePath.lineTo(points[i].x, points[i].y);
        }
        shapePath.lineTo(points[0].x, points[0].y);
        shapePath.close();
    }

    /**
     * Takes the larger ratio so the image covers viewRect; a 600x800 image in a 300x200 cell gives
     * ratios 0.5 and 0.25, picks 0.5 and becomes 300x400, overflowing vertically.
     */
    public final float fitScale() {
        float scaleX = viewRect.width() / imageWidth;
        float scaleY = viewRect.height() / imageHeight;
        return (scaleX < scaleY) ? scaleY : scaleX;
    }
    public float[] mappedCenter = new float[2];
    /**
     * Uses integer halves of the size and returns the shared mappedCenter array, which the next
     * call overwrites.
     */
    public float[] mapCenter(){
        mappedCenter[0] = imageWidth / 2;
        mappedCenter[1] = imageHeight / 2;
        imageMatrix.mapPoints(mappedCenter, mappedCenter);
        return mappedCenter;
    }
    /**
     * Length of the matrix's first column (scale X, skew Y), which stays the uniform zoom under
     * rotation and flips; scale 2 rotated 90° gives entries 0 and 2, so 2. A zero result becomes 1
     * so callers never divide by zero.
     */
    public float currentScale(){
        imageMatrix.getValues(matrixValuesBuffer);
        float s = (float) Math.sqrt(matrixValuesBuffer[0] *  matrixValuesBuffer[0] + matrixValuesBuffer[3] *  matrixValuesBuffer[3]);
        if(s <= 0f) s = 1f;
        return s;
    }

    /**
     * Replaces any rotation or flip with a plain cover fit centered on viewRect; in the 300x200
     * example the top is viewRect.top − (400 − 200) / 2, that is 100 above the cell. The zoom
     * limits are then reset from this scale.
     */
    public final void fitImage() {
        float scale = fitScale();
        float top = viewRect.top - ((imageHeight * scale) - viewRect.height()) / 2f;
        float left = viewRect.left - ((imageWidth * scale) - viewRect.width()) / 2f;
        imageMatrix = new Matrix();
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(left, top);
        if (mode == MODE_BG) updateOverlayMatrices();
        scaleLimits(scale);
    }

    /**
     * Fits srcBitmap inside viewRect (srcMatrix) and inside initialRect (cropMatrix), both with
     * the smaller ratio and centered; it does nothing without an overlay.
     */
    public final void updateOverlayMatrices() {
        if (srcBitmap == null) return;

        float overlayWidth = srcBitmap.getWidth();
        float overlayHeight = srcBitmap.getHeight();
        float bgScale = Math.min(viewRect.width() / overlayWidth, viewRect.height() / overlayHeight);

        float bgTop = viewRect.top - ((overlayHeight * bgScale) - viewRect.height()) / 2f;
        float bgLeft = viewRect.left - ((overlayWidth * bgScale) - viewRect.width()) / 2f;
        srcMatrix = new Matrix();
        srcMatrix.reset();
        srcMatrix.postScale(bgScale, bgScale);
        srcMatrix.postTranslate(bgLeft, bgTop);

        float scale = Math.min(initialRect.width() / overlayWidth, initialRect.height() / overlayHeight);
        float top = initialRect.top - ((overlayHeight * scale) - initialRect.height()) / 2f;
        float left = initialRect.left - ((overlayWidth * scale) - initialRect.width()) / 2f;
        cropMatrix = new Matrix();
        cropMatrix.reset();
        cropMatrix.postScale(scale, scale);
        cropMatrix.postTranslate(left, top);
    }

    /**
     * Contain fit, the opposite of fitImage; it resets imageMatrix in place, so the matrix must
     * already exist.
     */
    public void fitToView() {
        float scaleX = viewRect.width() / imageWidth;
        float scaleY = viewRect.height() / imageHeight;
        float scale = Math.min(scaleX, scaleY);
        if(circle) scale *= ZoomConfig.defaults.circleScale;
        // Calculate top and left position to center the scaled image in the viewport.
        float top = viewRect.top + (viewRect.height() - (imageHeight * scale)) / 2f;
        float left = viewRect.left + (viewRect.width() - (imageWidth * scale)) / 2f;
        // Reset the transformation matrix
        imageMatrix.reset();
        // Apply scaling to fit the image within the viewport
        imageMatrix.postScale(scale, scale);
        // Apply translation to center the scaled image within the viewport
        imageMatrix.postTranslate(left, top);
    }

    /**
     * Smallest Manhattan distance between two distinct vertices, capped at 1500, which is also the
     * result with fewer than two points; duplicate points give 0.
     */
    public float minPointDistance(){
        float distSum = 1500;
        for(int i = 0; i < points.length; i++){
            for(int j = 0; j < points.length; j++){
                if(i != j){
                    float d = Math.abs(points[i].x - points[j].x) + Math.abs(points[i].y - points[j].y);
                    if(d < distSum) distSum = d;
                }
            }
        }
        return distSum;
    }

    /**
     * Rescales about lastPivotBuffer, not the image center; at scale 0.2 with minZoom 0.5 it
     * scales by 2.5 to land on 0.5.
     */
    public void clampScale(){
        float scale = currentScale();
        if(scale < minZoom) imageMatrix.postScale(minZoom / scale, minZoom / scale, lastPivotBuffer[0], lastPivotBuffer[1]);
        if(scale > maxZoom) imageMatrix.postScale(maxZoom / scale, maxZoom / scale, lastPivotBuffer[0], lastPivotBuffer[1]);
    }
    /**
     * bg selects the fitted-and-tilted layout; useLastObject keeps imageMatrix and only moves it
     * vertically if needed, using lastWidth and lastHeight.
     */
    public void initialize(boolean bg, int rotationAngle,
                           boolean useLastObject, int lastWidth, int lastHeight) {
        viewRect = new RectF();
        clipPath = new Path(shapePath);
        shapePath.computeBounds(viewRect, true);
        initialRect = new RectF(viewRect);

        srcInPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        srcInPaint.setFilterBitmap(true);
        // SRC_IN draws the source only where the destination already has pixels, so a shape drawn
        // first masks the image.
        srcInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setFilterBitmap(true);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setFilterBitmap(true);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR erases the destination wherever the shape is drawn.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setFilterBitmap(true);

        if (bg) {
            if(useLastObject){
                int w = imageWidth, h = imageHeight;
                float[] orig = {
                        0, 0,   // top-left
                        w, 0,   // top-right
                        w, h,   // bottom-right
                        0, h    // bottom-left
                };
                // Maps the four image corners to canvas coordinates in place, stored as x,y pairs.
                imageMatrix.mapPoints(orig);
                // The earlier cell size placed at the new offset; the image is left alone when any
                // mapped corner falls inside it.
                RectF transformedBounds = new RectF(offsetX, offsetY, offsetX + lastWidth, offsetY + lastHeight);
                boolean overlap = transformedBounds.contains(orig[0], orig[1])
                        || transformedBounds.contains(orig[2], orig[3])
                        || transformedBounds.contains(orig[4], orig[5])
                        || transformedBounds.contains(orig[6], orig[7]);
                if(!overlap){
                    PointF tl = new PointF(offsetX, offsetY);
                    PointF tr = new PointF(offsetX + lastWidth, offsetY);
                    PointF bl = new PointF(offsetX, offsetY + lastHeight);
                    PointF br = new PointF(offsetX + lastWidth, offsetY + lastHeight);
                    PointF corner = new PointF();
                    int closestPointIndex = 0;
                    // orig[1] is the mapped top-left corner's y; if it is above the cell, the
                    // corner nearest the top edge line is found. Any other miss, including a
                    // purely sideways one, takes the bottom branch.
                    if(orig[1] < offsetY){//above
                        float[] dists = new float[4];
                        for(int i = 0; i < 4; i++){
                            corner.set(orig[i * 2], orig[i * 2 + 1]);
                            dists[i] = distanceToLine(tl, tr, corner);
                        }
                        float lowestDist = dists[closestPointIndex];
                        for(int i = 1; i < 4; i++){
                            if(dists[i] < lowestDist) {
                                lowestDist = dists[i];
                                closestPointIndex = i;
                            }
                        }
                        // Moves that corner to 120 below the cell top; with offsetY 100 and the
                        // corner at y −50 the shift is 270, landing it at 220.
                        imageMatrix.postTranslate(0, offsetY + 120 - orig[1 + closestPointIndex * 2]);
                    } else{
                        float[] dists = new float[4];
                        for(int i = 0; i < 4; i++){
                            corner.set(orig[i * 2], orig[i * 2 + 1]);
                            dists[i] = distanceToLine(bl, br, corner);
                        }
                        float lowestDist = dists[closestPointIndex];
                        for(int i = 1; i < 4; i++){
                            if(dists[i] < lowestDist) {
                                lowestDist = dists[i];
                                closestPointIndex = i;
                            }
                        }
                        // Mirrors the top case: the corner nearest the bottom edge line is moved
                        // to 120 above the cell bottom.
                        imageMatrix.postTranslate(0, offsetY + lastHeight - 120 - orig[1 + closestPointIndex * 2]);//Target Y
                    }
                }
            }
            else {
                // A new matrix is needed because fitToView resets in place and imageMatrix is
                // still null during construction.
                imageMatrix = new Matrix();
                fitToView();
                float scale = currentScale();
                scaleLimits(scale);
                // Sizes drawn under imageMatrix are divided by the scale to keep their screen
                // size; at scale 0.5 the stroke becomes 16 and the offset 50.
                scaledStrokeWidth = strokeWidth * (1f / scale);
                iconOffset = 25f * (1f / scale);
                // Tilts around the cell center after the limits are set; rotation does not change
                // currentScale.
                imageMatrix.postRotate(rotationAngles[rotationAngle],
                        viewRect.left + viewRect.width() / 2f,
                        viewRect.top + viewRect.height() / 2f);

                // Frame in image coordinates, iconOffset outside each image edge.
                frameRect = new RectF(-iconOffset, -iconOffset, imageWidth + iconOffset, imageHeight + iconOffset);
                framePaint.setColor(0xFF13B0B1);
                framePaint.setFilterBitmap(true);
                framePaint.setStyle(Paint.Style.STROKE);
                framePaint.setStrokeWidth(scaledStrokeWidth);
                borderPaint.setColor(0xFFFFFFFF);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(borderWidth);
                borderPaint.setAntiAlias(true);
            }
        } else {
            fitImage();
            // Cells get the frame and border of the circle setup, which draw and setShadowDrawable use.
            frameRect = new RectF(-iconOffset, -iconOffset, imageWidth + iconOffset, imageHeight + iconOffset);
            framePaint.setColor(0xFF13B0B1);
            framePaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(0xFFFFFFFF);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
        }
        // Rounds the outline's corners with a radius of 3.
        outlinePaint.setPathEffect(new CornerPathEffect(3));
        tempMatrix = new Matrix();
        hitRegion = new Region();
        // The clip region uses viewRect truncated to ints, so fractional edges of the shape can
        // fall outside the hit region.
        hitRegion.setPath(shapePath, new Region((int) viewRect.left, (int) viewRect.top,
                (int) viewRect.right, (int) viewRect.bottom));
        // Guides are only built for the fitted layout; referenceSize 720 gives a 6-unit stroke
        // dashed 6 on, 6 off, and 0 falls back to 5.
        if(bg){
            guidePaint.setColor(0xFF777778);
            guidePaint.setStyle(Paint.Style.STROKE);
            float width = referenceSize / 120f;
            if(width <= 0) width = 5f;
            guidePaint.setStrokeWidth(width);
            guidePaint.setPathEffect(new DashPathEffect(new float[] { width, width }, 0f));
            verticalGuide = new Path();
            // Vertical and horizontal lines through the image center in image coordinates,
            // reaching a fifth of the size past each edge, with integer division.
            verticalGuide.moveTo(imageWidth / 2, -imageHeight / 5);
            verticalGuide.lineTo(imageWidth / 2, 6 * imageHeight / 5);
            horizontalGuide = new Path();
            horizontalGuide.moveTo(-imageWidth / 5, imageHeight / 2);
            horizontalGuide.lineTo(6 * imageWidth / 5, imageHeight / 2);
        }
    }
    /**
     * Field initializers run before either constructor body, so the overlay constructor's
     * srcBitmap is not cleared by the null initializer below.
     */
    public Matrix srcMatrix = new Matrix(), cropMatrix = new Matrix();
    public Bitmap srcBitmap = null;

    /**
     * Same as the first constructor plus an overlay; srcBitmap and MODE_BG are set before
     * initialize so that fitImage builds the overlay matrices.
     */
    public ImageTransformView(PointF[] dstPoints, Bitmap originalImage, int[] tags,
                               int offsetX, int offsetY, Bitmap overlay, boolean circle,
                               int rotationAngle, Bitmap start, Bitmap end, int referenceSize){
        this.srcBitmap = overlay;
        this.points = dstPoints;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        startIcon = start;
        endIcon = end;
        this.referenceSize = referenceSize;
        this.circle = circle;
        buildPath();
        shapePath.offset(offsetX, offsetY);
        this.tags = tags;
        this.image = originalImage;
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
        mode = MODE_BG;
        initialize(circle, rotationAngle, false, 0, 0);

    }
    /**
     * With useLastObject true the old matrix now maps the new bitmap's pixels; otherwise the image
     * is refitted to cover. frameRect and the guides are built only in initialize and keep the
     * earlier size.
     */
    public void setImage(Bitmap drawable, boolean useLastObject){
        this.image = drawable;
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
        if(!useLastObject)
            fitImage();
    }
    /**
     * Pushes the image's axis-aligned bounds out to cover viewRect. Right and bottom are checked
     * after left and top and win, so an image narrower than the cell is aligned to the right edge;
     * a left edge at 10 against a cell at 0 gives dx −10.
     */
    public void clampTranslation() {
        imageRect.set(0, 0, imageWidth, imageHeight);
        imageMatrix.mapRect(imageRect);
        float dx = 0, dy = 0;
        // Clamp left/top
        if (imageRect.left > viewRect.left) {
            dx = viewRect.left - imageRect.left;
        }
        if (imageRect.top > viewRect.top) {
            dy = viewRect.top - imageRect.top;
        }
        // Clamp right/bottom
        if (imageRect.right < viewRect.right) {
            dx = viewRect.right - imageRect.right;
        }
        if (imageRect.bottom < viewRect.bottom) {
            dy = viewRect.bottom - imageRect.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
    }
    public void rotate(float angle) {
        // Calculate the center of the bitmap
        lastPivotBuffer[0] = imageWidth / 2;
        // The pivot is kept in lastPivotBuffer, which clampScale later scales around.
        lastPivotBuffer[1] = imageHeight / 2;
        // Map the center point to current matrix (so rotation happens around bitmap's center)
        imageMatrix.mapPoints(lastPivotBuffer);
        // Rotate the matrix around the calculated center point
        imageMatrix.postRotate(angle, lastPivotBuffer[0], lastPivotBuffer[1]);
    }

    /**
     * Actions: 0 fit inside, 1 cover, 2 and 3 rotate ±90°, 4 and 5 flip, 6 and 7 rotate ±10°, 8
     * and 9 zoom, 10 to 13 pan left, right, up and down. Returns 0 when applied, 1 or 2 when zoom
     * is at its limit, and 3 to 6 when a non-circle pan would uncover the cell; other codes only
     * clamp.
     */
    public int applyAction(int action){
        // Steps of 0.5 or less are treated as unset.
        if(nudgeX <= 0.5f) nudgeX = imageWidth / 100f;
        if(nudgeY <= 0.5f) nudgeY = imageHeight / 100f;
        if(centerPoint == null)
            centerPoint = new PointF();
        if(centerBuffer == null)
            centerBuffer = new float[2];
        centerBuffer[0] = imageWidth / 2f;
        centerBuffer[1] = imageHeight / 2f;
        imageMatrix.mapPoints(centerBuffer);
        centerPoint.set(centerBuffer[0], centerBuffer[1]);
        // The pivot is the image center before the action; fitToView and fitImage ignore it.
        PointF pivot = centerPoint;
        if(action == 0) fitToView();
        else if(action == 1) fitImage();
        else if(action == 3) imageMatrix.postRotate(-90 , pivot.x, pivot.y);
        else if(action == 2) imageMatrix.postRotate(90 , pivot.x, pivot.y);
        else if(action == 4) imageMatrix.postScale(-1f, 1f, pivot.x, pivot.y);
        else if(action == 5) imageMatrix.postScale(1f, -1f, pivot.x, pivot.y);
        else if(action == 6) imageMatrix.postRotate(-10 , pivot.x, pivot.y);
        else if(action == 7) imageMatrix.postRotate(10 , pivot.x, pivot.y);
        else if(action == 8){
            // One step may pass maxZoom, and clampScale pulls it back; maxZoom 2 at scale 1.98
            // goes to 2.079, then back to 2.
            if(currentScale() >= maxZoom) return 1;
            imageMatrix.postScale(zoomInFactor, zoomInFactor, pivot.x, pivot.y);
        }
        else if(action == 9){
            if(currentScale() <= minZoom) return 2;
            imageMatrix.postScale(zoomOutFactor, zoomOutFactor, pivot.x, pivot.y);
        }
        else if(action == 10){
            imageRect.set(0, 0, imageWidth, imageHeight);
            imageMatrix.mapRect(imageRect);
            // Panning left is refused once the right image edge is already at or inside the cell's
            // right edge; circle cells can pan freely.
            if(imageRect.right <= viewRect.right && !circle)return 3;
            imageMatrix.postTranslate(-nudgeX, 0);
        }
        else if(action == 11){
            imageRect.set(0, 0, imageWidth, imageHeight);
            imageMatrix.mapRect(imageRect);
            if(imageRect.left >= viewRect.left && !circle)return 4;
            imageMatrix.postTranslate(nudgeX, 0);
        }
        else if(action == 12){
            imageRect.set(0, 0, imageWidth, imageHeight);
            imageMatrix.mapRect(imageRect);
            if(imageRect.bottom <= viewRect.bottom && !circle)return 5;
            imageMatrix.postTranslate(0, -nudgeY);
        } else if(action == 13){
            imageRect.set(0, 0, imageWidth, imageHeight);
            imageMatrix.mapRect(imageRect);
            if(imageRect.top >= viewRect.top && !circle)return 6;
            imageMatrix.postTranslate(0, nudgeY);
        }
        // Runs after every action, so each result is brought back within the zoom limits and, for
        // non-circle cells, within the cell.
        clampScale();
        if(!circle) clampTranslation();
        return 0;//0 means okay
    }

    /**
     * Moves one full step toward target and can overshoot: value 5, step 2, target 6 returns 7.
     */
    public float approach(float value, float step, float target){
        if(value > target) return value - step;
        else if(value < target) return value + step;
        return value;
    }

    /**
     * Distance from point to the infinite line through start and end, as the cross-product area
     * divided by the segment length; start (0,0), end (10,0) and point (3,4) give 40 / 10 = 4.
     */
    public float distanceToLine(PointF start, PointF end, PointF point) {
        float length = (float) Math.sqrt((end.x - start.x) * (end.x - start.x) + (end.y - start.y) * (end.y - start.y));
        float area = Math.abs((end.y - start.y) * (point.x - start.x) - (end.x - start.x) * (point.y - start.y));
        return area / length;
    }

    /**
     * Everything between save and restore is drawn in image pixel coordinates, in the order
     * shadow, bitmap, frame with icons and guides, border, so later items sit on top.
     */
    public void draw(Canvas canvas, boolean guides, boolean showAll){
        canvas.save();
        canvas.concat(imageMatrix);
        // The shadow extends padding plus borderWidth past each edge, 22 units with the defaults.
        shadowDrawable.setBounds(-padding - borderWidth, -padding - borderWidth, imageWidth + padding + borderWidth, imageHeight + padding + borderWidth);
        shadowDrawable.draw(canvas);
        canvas.drawBitmap(image, 0, 0, bitmapPaint);
        if(guides){            //drawing step 1 : frame, corner icons, guide lines.
            // Recomputed each frame so the frame keeps its screen width as zoom changes.
            scaledStrokeWidth = strokeWidth * (1f / currentScale());
            framePaint.setStrokeWidth(scaledStrokeWidth);
            canvas.drawRect(frameRect, framePaint);
            if(leftIconMatrix == null) leftIconMatrix = new Matrix();
            if(rightIconMatrix == null) rightIconMatrix = new Matrix();
            leftIconMatrix.reset();
            rightIconMatrix.reset();
            if(iconWidth == 0 && startIcon != null){
                iconWidth = startIcon.getWidth();
            }
            if(referenceSize <= 0) referenceSize = 720;
            // Sizes the icon to referenceSize / 10 image units before the zoom correction;
            // referenceSize 720 with a 48-pixel icon gives factor 1.5, a 72-unit icon and
            // iconRadius 72 / 1.4 ≈ 51.4.
            float scaleFactor = ((referenceSize / 20f) * 2) / iconWidth;
            iconRadius = (iconWidth * scaleFactor / 1.4f);
            leftIconMatrix.postScale(scaleFactor, scaleFactor);
            // Centers the start icon on the frame's top-left corner; the end icon is centered on
            // the bottom-right corner.
            float position = -iconOffset - (iconWidth * scaleFactor / 2f);
            leftIconMatrix.postTranslate(position, position);
            rightIconMatrix.postScale(scaleFactor, scaleFactor);
            rightIconMatrix.postTranslate(imageWidth + iconOffset - (iconWidth * scaleFactor / 2f),
                    imageHeight + iconOffset - (iconWidth * scaleFactor / 2f));
            float scale = currentScale();
            // Scaling by 1/scale about each frame corner keeps the icons a constant screen size
            // while they stay centered on their corners.
            rightIconMatrix.postScale(1f / scale, 1f / scale, frameRect.right, frameRect.bottom);
            leftIconMatrix.postScale(1f / scale, 1f / scale, frameRect.left, frameRect.top);
            // Takes effect on the next draw, because this frame's stroke was already set; 720
            // gives 6.
            if(referenceSize > 0) strokeWidth = referenceSize / 120f;
            if(startIcon != null && !startIcon.isRecycled()) canvas.drawBitmap(startIcon, leftIconMatrix, framePaint);
            if(endIcon != null && !endIcon.isRecycled()) canvas.drawBitmap(endIcon, rightIconMatrix, framePaint);
            if(showAll){
                // The guide paths exist only after the fitted-layout branch of initialize.
                canvas.drawPath(verticalGuide, guidePaint);
                canvas.drawPath(horizontalGuide, guidePaint);
            }
        }
        // borderWidth / 2 uses integer division; with 6 the rectangle sits 3 outside the image and
        // the 6-wide stroke covers the band from 6 to 0 outside, leaving the bitmap uncovered.
        canvas.drawRect(-borderWidth / 2, -borderWidth / 2, imageWidth + borderWidth / 2, imageHeight + borderWidth / 2, borderPaint);
        canvas.restore();
    }
    /**
     * frameRect is dereferenced here, so this must be called after initialize.
     */
    public void setShadowDrawable(NinePatchDrawable shadowDrawable) {
        this.shadowDrawable = shadowDrawable;
        frameRect.round(new Rect());
    }
}
