package unnamed;

/** An Instagram post as an image model; its id keys the cache. */
public class InstaPostModel {
    public long id;
}
