package unnamed;

/** Gson target for a post page's window._sharedData JSON (MyInstaService). */
public class InstaModel {
}
