// Stand-in for the STOMP client library class of this name (the library is not served): a STOMP 1.2 client over an
// OkHttp WebSocket with the RxJava 2 types the app uses. Written from the app's calls.
package ua.naiksoftware.stomp.dto;

public class LifecycleEvent {
    public enum Type { OPENED, CLOSED, ERROR, FAILED_SERVER_HEARTBEAT }

    private final Type type;
    private final Exception exception;

    public LifecycleEvent(Type type) { this(type, null); }

    public LifecycleEvent(Type type, Exception exception) {
        this.type = type;
        this.exception = exception;
    }

    public Type getType() { return type; }
    public Exception getException() { return exception; }

    @Override public String toString() { return "LifecycleEvent{" + type + (exception == null ? "" : ", " + exception.getMessage()) + "}"; }
}
