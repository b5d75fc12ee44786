package unnamed;

/** A transaction begun on the given fragment manager. */
public class FragmentOperationRecord extends FragmentOperations {

    public FragmentOperationRecord(FragmentManagerCore manager) {
        super(manager.beginTransaction());
    }
}
