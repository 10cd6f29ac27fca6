package unnamed;

/**
 * The key of a registered handler; equal when the ids are equal.
 */
public final class HandlerId {
    public final String id;

    public HandlerId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HandlerId && ObjectUtils.areEqual(this.id, ((HandlerId) other).id);
    }

    @Override
    public int hashCode() {
        return this.id == null ? 0 : this.id.hashCode();
    }
}
