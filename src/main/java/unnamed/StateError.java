/*
 * Value object that compares and hashes by its integer code alone.
 */
package unnamed;

public final class StateError {
    public final int code;

    public StateError(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof StateError) {
            StateError stateError = (StateError) obj;
            return this.code == stateError.code;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same XOR-then-multiply-by-1000003 scheme as the other value types; the int
        // product may overflow and wrap.
        return (this.code ^ 1000003) * 1000003;
    }

    @Override
    public final String toString() {
        // Always prints cause=null, since no cause is stored.
        return "StateError{code=" + this.code + ", cause=null}";
    }
}
