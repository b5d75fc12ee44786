package unnamed;

/** The buffer under a buffered source. */
public class SourceBuffer extends DataBuffer {
}
