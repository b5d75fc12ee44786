/*
 * Holds the ActionHost given at construction for the action list callbacks.
 */
package unnamed;

public class ActionCallbacks implements ActionList.Callbacks {

    public final ActionHost owner;

    public ActionCallbacks(ActionHost owner) {
        this.owner = owner;
    }
}
