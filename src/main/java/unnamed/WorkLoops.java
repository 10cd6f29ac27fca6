package unnamed;

/**
 * Gives each thread its own WorkLoop, created on first use.
 */
public final class WorkLoops {
    private static final ThreadLocal<WorkLoop> LOOPS = ThreadLocal.withInitial(WorkLoop::new);

    public static WorkLoop current() {
        return WorkLoops.LOOPS.get();
    }
}
