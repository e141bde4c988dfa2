// Stand-in for the maker's login SDK (exception.CodedException; not served by any registry): an exception carrying the SDK's error code.
package exception;

public class CodedException extends Exception {
    private final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
