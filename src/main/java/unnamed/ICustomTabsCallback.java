package unnamed;

/** The browser's callback binder of a custom-tabs session. */
public interface ICustomTabsCallback extends android.os.IInterface {
}
