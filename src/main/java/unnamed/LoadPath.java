package unnamed;

/** The load path from one data class to one resource class. */
public class LoadPath<Data, TResource> {
}
