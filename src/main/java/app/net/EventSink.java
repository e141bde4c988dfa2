package app.net;

public interface EventSink {
    void onEvent(String eventName, long timestamp);

    void flush();
}
