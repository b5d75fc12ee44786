/*
 * Returns the InstaPostModel itself as the loaded data, so fetching does no I/O and cancel and
 * cleanup have nothing to release; width and height are ignored.
 */
package unnamed;

public class InstaPostModelLoader implements ModelLoader {

  public static class ModelFetcher implements DataFetcher {
    public final InstaPostModel model;

    public ModelFetcher(InstaPostModel model) {
      this.model = model;
    }

    @Override public Object loadData(FetchContext fctx) throws Exception {
      return model;
    }

    @Override public void cancel() {
      // do nothing
    }

    @Override public void cleanup() {
      // do nothing
    }

    @Override public String getId() {
      // Posts with equal ids give fetchers that report the same id.
      return String.valueOf(model.id);
    }
  }

  @Override public DataFetcher getResourceFetcher(Object model, int width, int height) {
    InstaPostModel post = (InstaPostModel) model;
    return new ModelFetcher(post);
  }
}
