/*
 * Callbacks for a shortcut being inserted or removed, each with an int.
 */
package unnamed;

public interface ItemActionListener {
    void onItemInserted(ShortcutInfo shortcutInfo, int i);

    void onItemRemoved(ShortcutInfo shortcutInfo, int i);
}
