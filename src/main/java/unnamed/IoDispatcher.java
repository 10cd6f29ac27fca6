/*
 * Singleton dispatcher that hands every block to a cached thread pool, which reuses idle threads
 * and creates more when all are busy; the context argument is ignored.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs blocks on a shared pool of background threads that may block.
 */
public final class IoDispatcher extends Dispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    private final ExecutorService executor = Executors.newCachedThreadPool(block -> {
        Thread thread = new Thread(block, "io");
        // Daemon threads do not keep the JVM alive when only pool work remains.
        thread.setDaemon(true);
        return thread;
    });

    private IoDispatcher() {
    }

    @Override
    public void dispatch(ExecutionContext context, Runnable block) {
        this.executor.execute(block);
    }
}
