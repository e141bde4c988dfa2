// Stand-in for the QQ SDK's UI error value (the QQ SDK is not served by any registry): a code, a message and a detail.
package event;

public class Event {
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public Event(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
