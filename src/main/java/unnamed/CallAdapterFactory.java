package unnamed;

/** Converts a response body into the value a call returns (Retrofit Converter). */
public interface CallAdapterFactory extends retrofit2.Converter<Object, Object> {
}
