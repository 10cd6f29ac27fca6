/*
 * One handler class serves three task roles, and kind selects its behaviour in each. fail always
 * throws ChannelException carrying name. sendMessage queues a ChannelMessage tagged "S" for kind 3
 * and "U" otherwise on a MessageChannel, then starts sync. handleTask with kind 5 checks that a
 * successful string result ends with name. Other kinds wrap the result with name in a Pair task,
 * or turn a failed task into an exception task.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import java.util.concurrent.ExecutionException;

public final class TaskHandler implements ResultHandler, TaskListener, TaskContinuation {
    public final String name;
    public final int kind;

    /**
     * This constructor fixes kind at 6, so every switch below takes its default branch for such
     * instances.
     */
    public TaskHandler(final TaskErrors taskErrors, final String name) {
        this.kind = 6;
        this.name = name;
    }

    @Override
    public Object fail() {
        switch (this.kind) {
            case 0: {
                throw new ChannelException(this.name);
            }
            case 1: {
                throw new ChannelException(this.name);
            }
            default: {
                throw new ChannelException(this.name);
            }
        }
    }

    @Override
    public CompletedTask sendMessage(final Object o) {
        switch (this.kind) {
            case 3: {
                final MessageChannel messageChannel = (MessageChannel) o;
                final CompletedTask queued = messageChannel.enqueue(new ChannelMessage("S", this.name));
                // startSync runs after enqueue, so the sync starts with the new message already
                // queued; the returned task is the one from enqueue.
                messageChannel.startSync();
                return queued;
            }
            default: {
                final MessageChannel messageChannel = (MessageChannel) o;
                final CompletedTask queued = messageChannel.enqueue(new ChannelMessage("U", this.name));
                messageChannel.startSync();
                return queued;
            }
        }
    }

    @Override
    public Object handleTask(final CompletedTask task) {
        try {
            switch (this.kind) {
                case 5: {
                    if (!task.isSuccessful()) {
                        throw new ExecutionException(task.getException());
                    }
                    final String fid = (String) task.getResult();
                    // With name "abc", a result "xyzabc" passes and "abcx" fails. A null or empty
                    // result also fails, because TextUtils.isEmpty is checked first. Each failure
                    // is wrapped in ExecutionException and rethrown through sneakyThrow.
                    if (TextUtils.isEmpty(fid) || !fid.endsWith(this.name)) {
                        throw new ExecutionException(new IllegalArgumentException("Unexpected Error: FID NOT matching!"));
                    }
                    return this.name;
                }
                default: {
                    if (!task.isSuccessful()) {
                        // On the default path a failed task becomes a failed task built from
                        // TaskErrors.fromTask, instead of a thrown exception.
                        return TaskFactory.forException(TaskErrors.fromTask(task));
                    }
                    final String result = (String) task.getResult();
                    return TaskFactory.forResult(new Pair<>(result, this.name));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public TaskHandler(final String name, final int kind) {
        this.kind = kind;
        this.name = name;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
