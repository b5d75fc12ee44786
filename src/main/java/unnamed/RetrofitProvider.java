/*
 * Builds a new Retrofit-style client on each get call, using the supplied OkHttp client as call
 * factory, a fixed base URL, a JSON converter factory and an Rx call adapter factory. The module
 * must not be null.
 */
package unnamed;

public final class RetrofitProvider implements Supplier {
    public final AppModule module;
    public final Provider<okhttp3.OkHttpClient> client;

    public RetrofitProvider(AppModule module, Provider<okhttp3.OkHttpClient> client) {
        this.module = module;
        this.client = client;
    }

    @Override
    public Object get() {
        okhttp3.OkHttpClient client = this.client.get();
        // A null module makes get throw a NullPointerException, and this happens only after the
        // OkHttp client has already been taken from its provider.
        if (this.module != null) {
            RetrofitClient.RetrofitBuilder builder = new RetrofitClient.RetrofitBuilder();
            builder.baseUrl("https://vimeo.com");
            JsonConverterFactory factory = JsonConverterFactory.create();
            Checks.checkNotNull(factory, "factory == null");
            builder.converterFactories.add(factory);
            RxCallAdapterFactory factory2 = new RxCallAdapterFactory(null);
            Checks.checkNotNull(factory2, "factory == null");
            builder.callAdapterFactories.add(factory2);
            Checks.checkNotNull(client, "client == null");
            Checks.checkNotNull(client, "factory == null");
            builder.callFactory = client;
            RetrofitClient retrofit = builder.build();
            FavouritePrefs.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
            return retrofit;
        }
        throw null;
    }
}
