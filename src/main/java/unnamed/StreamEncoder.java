package unnamed;

/** The source encoder of the GIF provider: copies the GIF's stream as it is. */
public class StreamEncoder extends InputStreamEncoder {
}
