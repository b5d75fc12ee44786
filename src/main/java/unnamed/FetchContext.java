package unnamed;

/** What a data fetcher is told when a load starts (Glide's load priority). */
public class FetchContext {
    public final com.bumptech.glide.Priority priority;

    public FetchContext(com.bumptech.glide.Priority priority) {
        this.priority = priority;
    }
}
