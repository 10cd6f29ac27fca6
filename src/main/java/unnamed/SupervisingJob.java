package unnamed;

/**
 * A job whose children fail on their own; it has no children here, so it acts as a plain job.
 */
public final class SupervisingJob extends WorkHandleImpl {
    public final WorkHandle parent;

    public SupervisingJob(WorkHandle parent) {
        this.parent = parent;
    }
}
