package unnamed;

/** Zoom settings of the collage cells (ImageTransformView). */
public class ZoomConfig {
    public static final ZoomConfig defaults = new ZoomConfig();

    /** Shrinks a contain-fitted image in a circle cell so its corners lie inside the circle (1/sqrt 2). */
    public float circleScale = (float) (1 / Math.sqrt(2));
}
