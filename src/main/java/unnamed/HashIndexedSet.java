package unnamed;

/**
 * Keys kept in ascending order of hash, with each key's hash at the same index; the first size
 * entries are in use.
 */
public final class HashIndexedSet {
    public final int[] hashes;
    public final Object[] keys;
    public final int size;

    public HashIndexedSet(final int[] hashes, final Object[] keys, final int size) {
        this.hashes = hashes;
        this.keys = keys;
        this.size = size;
    }
}
