package unnamed;

/** A decoded GIF as the GIF-or-bitmap wrapper holds it. */
public class aw extends AnimatedGif {
    public aw(byte[] data) {
        super(data);
    }
}
