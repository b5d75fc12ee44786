package unnamed;

/** A GIF as its encoded bytes. */
public class AnimatedGif {
    public final byte[] data;

    public AnimatedGif(byte[] data) {
        this.data = data;
    }
}
