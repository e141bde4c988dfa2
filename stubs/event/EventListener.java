// Stand-in for the QQ SDK's UI listener (the QQ SDK is not served by any registry): told when a QQ request fails.
package event;

public interface EventListener {
    void onEvent(Event event);
}
