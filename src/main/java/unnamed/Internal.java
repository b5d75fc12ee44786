package unnamed;

/** The HTTP client's internal hooks; instance is the client's one. */
public class Internal {
    public static final Internal instance = new Internal();
}
