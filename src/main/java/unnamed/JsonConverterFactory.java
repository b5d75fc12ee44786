/*
 * Supplies Retrofit converters that read response bodies and write request bodies as JSON by
 * handing every call straight to a wrapped GsonConverterFactory. The wrapped factory is fixed at
 * construction, and both converter methods forward their arguments unchanged, so the JSON rules
 * are exactly those of the Gson behind it.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Reads and writes bodies as JSON with Gson, handing on to Retrofit's Gson converter. */
public final class JsonConverterFactory extends BodyConverter.Factory {
    public final GsonConverterFactory gson;

    public JsonConverterFactory(GsonConverterFactory gson) {
        this.gson = gson;
    }

    /**
     * Wraps GsonConverterFactory.create(), so conversion uses a Gson with default settings.
     */
    public static JsonConverterFactory create() {
        return new JsonConverterFactory(GsonConverterFactory.create());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
