package unnamed;

/** Retrofit's body converter under the app's name. */
public interface BodyConverter<F, T> extends retrofit2.Converter<F, T> {

    /** Factories of body converters, as a Retrofit builder takes them. */
    abstract class Factory extends retrofit2.Converter.Factory {
    }
}
