/*
 * Callback contract reporting that the item at a position was selected or deselected.
 */
package unnamed;

public interface IndexListener {
  void onItemSelected(int pos);

  void onItemDeselected(int pos);
}
