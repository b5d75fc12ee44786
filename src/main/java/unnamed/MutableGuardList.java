/*
 * ArrayList that calls the subclass hook checkMutable at the start of each overridden mutator, so
 * a subclass can veto a change by throwing from it. Reads are inherited unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public abstract class MutableGuardList<E> extends ArrayList<E> {

    /**
     * Runs before the superclass call in each override; if it throws, the list is left untouched.
     */
    public abstract void  checkMutable();

    public MutableGuardList(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public boolean add(E object) {
        // The check comes first; with these lines reversed, the list would change before the veto
        // could happen.
        this.checkMutable();
        return super.add(object);
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        this.checkMutable();
        return super.addAll(collection);
    }

    @Override
    public void clear() {
        this.checkMutable();
        super.clear();
    }

    @Override
    public E remove(int index) {
        this.checkMutable();
        return super.remove(index);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        this.checkMutable();
        return super.removeAll(collection);
    }

    /**
     * ArrayList declares removeRange protected; this override also widens it to public and guards
     * it like the others.
     */
    @Override
    public void removeRange(int start, int end) {
        this.checkMutable();
        super.removeRange(start, end);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        this.checkMutable();
        return super.retainAll(collection);
    }

    @Override
    public E set(int index, E object) {
        this.checkMutable();
        return super.set(index, object);
    }

    @Override
    public void add(int index, E object) {
        this.checkMutable();
        super.add(index, object);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> collection) {
        this.checkMutable();
        return super.addAll(index, collection);
    }

    @Override
    public boolean remove(Object object) {
        this.checkMutable();
        return super.remove(object);
    }
}
