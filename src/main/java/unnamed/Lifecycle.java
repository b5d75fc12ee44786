/*
 * Declares onStart, onStop and onDestroy hooks that take no arguments and return nothing.
 */
package unnamed;

public interface Lifecycle {

    void onStart();

    void onDestroy();

    void onStop();
}
