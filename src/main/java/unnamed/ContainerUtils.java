package unnamed;

/**
 * Array search for the hash-ordered containers.
 */
public final class ContainerUtils {

    // Index of value in the sorted array[0, size), else ~insertionPoint. A size past the array's
    // end throws IndexOutOfBoundsException.
    public static int binarySearch(final int[] array, final int size, final int value) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            final int mid = (low + high) >>> 1;
            final int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            }
            else if (midValue > value) {
                high = mid - 1;
            }
            else {
                return mid;
            }
        }
        return ~low;
    }
}
