/*
 * Adapts an ApiCall into a return type T; Factory gives an adapter for a return type and
 * annotations, or null.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public interface CallAdapter<R, T> {
  Type responseType();

  T adapt(ApiCall<R> call);

  abstract class Factory {

    @Nullable public abstract CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, RetrofitClient retrofit);
  }
}
