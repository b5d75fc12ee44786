package unnamed;

/** The source a single reads from (RxJava SingleSource). */
public interface la0<T> extends io.reactivex.SingleSource<T> {
}
