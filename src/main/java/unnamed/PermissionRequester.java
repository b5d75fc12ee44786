/*
 * Base for permission handling over a host object of type T, with a factory that picks the
 * subclass. Below API level M it returns a legacy helper. From M on, it returns a fragment-based
 * helper for BaseActivity hosts and an activity-based one for any other activity. Callers check
 * permissions through the abstract methods and request them either plainly or with title, message
 * and settings text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public abstract class PermissionRequester<T> {

  public T value;

  public PermissionRequester(T value) {
    this.value = value;
  }

  // Picks the implementation matching the API level and the kind of host activity
  public static PermissionRequester<? extends Activity> create(Activity activity) {
    // M is the API level that introduced runtime permission requests, so older devices take the
    // legacy path.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return new LegacyPermissionHelper<>(activity);
    } else {
      if (activity instanceof BaseActivity) {
        return new FragmentPermissionHelper((BaseActivity) activity);
      } else {
        return new ActivityHost(activity);
      }
    }
  }

  public abstract Context getContext();

  public abstract boolean hasPermission(String permission);

  public abstract void requestPermissions(final int requestCode, final String... permissions);

  public abstract void requestPermissionsWithRationale(
      final String title, final String message, final String dialogSettings, final int requestCode, final int directedRequestCode, final String... permissions);

}
