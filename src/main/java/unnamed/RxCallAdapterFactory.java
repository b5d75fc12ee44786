/*
 * Adapts Retrofit service return types through RxJava 2's call adapter factory. get() checks
 * whether the return type is the app's Observable, raw or parameterized. If it is, it asks the
 * RxJava factory for an adapter of io.reactivex.Observable with the same item type, and that
 * adapter's results are wrapped in the app's Observable. Any other type goes to the RxJava factory
 * unchanged. A null from that factory means this factory declines the type too.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Scheduler;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Makes service methods return RxJava types, handing on to Retrofit's RxJava 2 adapter. A method
 * returning the app's Observable gets RxJava's observable wrapped in it.
 */
public final class RxCallAdapterFactory extends CallAdapter.Factory {
    public final RxJava2CallAdapterFactory factory;

    /** Calls run on the scheduler, or synchronously on the subscribing thread when it is null. */
    public RxCallAdapterFactory(Scheduler scheduler) {
        factory = scheduler == null ? RxJava2CallAdapterFactory.create() : RxJava2CallAdapterFactory.createWithScheduler(scheduler);
    }

    public static RxCallAdapterFactory createWithScheduler(TaskScheduler scheduler) {
        return new RxCallAdapterFactory(scheduler);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, RetrofitClient retrofit) {
        boolean own = returnType == Observable.class
                || returnType instanceof ParameterizedType && ((ParameterizedType) returnType).getRawType() == Observable.class;
        Type type = returnType;
        if (own) {
            // A raw Observable has no type argument, so Object stands in for the item type. For
            // example, Observable<Item> becomes io.reactivex.Observable<Item>, and a raw
            // Observable becomes io.reactivex.Observable<Object>.
            Type item = returnType instanceof ParameterizedType ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : Object.class;
            type = TypeToken.getParameterized(io.reactivex.Observable.class, item).getType();
        }
        // The RxJava factory is given the underlying Retrofit instance that the app's client
        // holds.
        retrofit2.CallAdapter<?, ?> adapter = factory.get(type, annotations, retrofit.retrofit);
        return adapter == null ? null : adapt(adapter, own);
    }

    static <R> CallAdapter<R, Object> adapt(final retrofit2.CallAdapter<R, ?> adapter, final boolean own) {
        return new CallAdapter<R, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object adapt(ApiCall<R> call) {
                Object adapted = adapter.adapt(call);
                // When own is true, the adapter was requested for io.reactivex.Observable, so the
                // unchecked cast matches what it returns.
                return own ? new Observable<>((io.reactivex.Observable<Object>) adapted) : adapted;
            }
        };
    }
}
