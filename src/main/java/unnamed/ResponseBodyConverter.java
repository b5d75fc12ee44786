package unnamed;

/** Converts a response body into the value a call returns (Retrofit Converter). */
public interface ResponseBodyConverter extends retrofit2.Converter<Object, Object> {
}
