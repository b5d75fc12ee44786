package unnamed;

/** The page's window._sharedData object, as Gson reads it. */
public class SharedDataModel {
}
