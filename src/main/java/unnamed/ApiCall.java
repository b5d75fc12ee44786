/*
 * Wraps a Retrofit call and forwards each Call method to it unchanged, so the app's adapters get
 * their own type without any change in behaviour.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A Retrofit call as the app's call adapters receive it: hands every member on to the call. */
public final class ApiCall<R> implements Call<R> {
    public final Call<R> call;

    public ApiCall(Call<R> call) {
        this.call = call;
    }

    @Override public Response<R> execute() throws IOException { return call.execute(); }
    @Override public void enqueue(Callback<R> callback) { call.enqueue(callback); }
    @Override public boolean isExecuted() { return call.isExecuted(); }
    @Override public void cancel() { call.cancel(); }
    @Override public boolean isCanceled() { return call.isCanceled(); }
    /**
     * The copy wraps a clone of the inner call, so it stays an ApiCall and can run again, since a
     * Retrofit call runs only once.
     */
    @Override public ApiCall<R> clone() { return new ApiCall<>(call.clone()); }
    @Override public Request request() { return call.request(); }
    @Override public Timeout timeout() { return call.timeout(); }
}
