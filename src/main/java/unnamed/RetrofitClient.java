package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

/** A REST client: a Retrofit instance built from the app's converter and call adapter factories. */
public final class RetrofitClient {
    /** The Dailymotion API host the screens name; the setting "dailymotion.api" points it elsewhere. */
    public static final String DAILYMOTION_API = "https://api.dailymotion.com/";

    public Retrofit retrofit;

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** The Dailymotion API as the channel pages and format fetches call it: Gson replies, calls on the io scheduler. */
    public static VideoApi dailymotionApi() {
        RetrofitBuilder builder = new RetrofitBuilder();
        builder.baseUrl(DAILYMOTION_API);
        builder.converterFactories.add(JsonConverterFactory.create());
        builder.callAdapterFactories.add(RxCallAdapterFactory.createWithScheduler(Schedulers.io));
        return builder.build().create(VideoApi.class);
    }

    public static class RetrofitBuilder {
        public String baseUrl;
        public final List<BodyConverter.Factory> converterFactories = new ArrayList<>();
        public final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
        public okhttp3.Call.Factory callFactory;

        public RetrofitBuilder baseUrl(String url) {
            baseUrl = DAILYMOTION_API.equals(url) ? System.getProperty("dailymotion.api", DAILYMOTION_API) : url;
            return this;
        }

        public RetrofitClient build() {
            RetrofitClient client = new RetrofitClient();
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
            if (callFactory != null) {
                builder.callFactory(callFactory);
            }
            for (BodyConverter.Factory factory : converterFactories) {
                builder.addConverterFactory(factory);
            }
            for (CallAdapter.Factory factory : callAdapterFactories) {
                builder.addCallAdapterFactory(new AdapterFactory(factory, client));
            }
            client.retrofit = builder.build();
            return client;
        }
    }

    /** The same builder under the name the downloader screen uses. */
    public static class Builder extends RetrofitBuilder {
    }

    /** Lets Retrofit ask one of the app's call adapter factories. */
    static final class AdapterFactory extends retrofit2.CallAdapter.Factory {
        final CallAdapter.Factory factory;
        final RetrofitClient client;

        AdapterFactory(CallAdapter.Factory factory, RetrofitClient client) {
            this.factory = factory;
            this.client = client;
        }

        @Override
        public retrofit2.CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            CallAdapter<?, ?> adapter = factory.get(returnType, annotations, client);
            return adapter == null ? null : adapt(adapter);
        }

        static <R, T> retrofit2.CallAdapter<R, T> adapt(final CallAdapter<R, T> adapter) {
            return new retrofit2.CallAdapter<R, T>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public T adapt(Call<R> call) {
                    return adapter.adapt(new ApiCall<>(call));
                }
            };
        }
    }
}
