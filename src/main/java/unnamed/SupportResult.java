package unnamed;

/**
 * A support answer: status 0 undefined, 1 supported, 2 unsupported.
 */
public final class SupportResult {
    public final int status;

    public SupportResult(int status) {
        this.status = status;
    }
}
