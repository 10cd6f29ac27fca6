/*
 * Wrapper returned by GrowableList.listIterator(int); each call passes straight to the wrapped
 * ArrayList iterator, which owns the cursor and the modification checks.
 */
package unnamed;

import java.util.ListIterator;

/**
 * The list iterator of a GrowableList.
 */
public final class GrowableListIterator implements ListIterator<Object> {
    private final ListIterator<Object> inner;

    public GrowableListIterator(ListIterator<Object> inner) {
        this.inner = inner;
    }

    @Override
    public boolean hasNext() {
        return this.inner.hasNext();
    }

    @Override
    public Object next() {
        return this.inner.next();
    }

    @Override
    public boolean hasPrevious() {
        return this.inner.hasPrevious();
    }

    @Override
    public Object previous() {
        return this.inner.previous();
    }

    @Override
    public int nextIndex() {
        return this.inner.nextIndex();
    }

    @Override
    public int previousIndex() {
        return this.inner.previousIndex();
    }

    /**
     * Allowed once after each next or previous with no add in between; otherwise the wrapped
     * iterator throws IllegalStateException.
     */
    @Override
    public void remove() {
        this.inner.remove();
    }

    @Override
    public void set(Object element) {
        this.inner.set(element);
    }

    @Override
    public void add(Object element) {
        // Inserts before the cursor, so a following next is unaffected and a following previous
        // returns the added element.
        this.inner.add(element);
    }
}
