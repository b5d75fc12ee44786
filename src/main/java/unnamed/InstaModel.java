package unnamed;

/** Gson target for a post page's window._sharedData JSON (MyInstaService): the same model as SharedDataModel. */
public class InstaModel extends SharedDataModel {
}
