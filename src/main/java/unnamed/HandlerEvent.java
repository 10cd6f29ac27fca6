package unnamed;

/**
 * One dispatched event: a code and a flag.
 */
public final class HandlerEvent {
    public final int code;
    public final boolean flag;

    public HandlerEvent(int code, boolean flag) {
        this.code = code;
        this.flag = flag;
    }
}
