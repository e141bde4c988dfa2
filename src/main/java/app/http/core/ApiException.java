package app.http.core;

public class ApiException extends Exception {

    public int errorCode;

    public ApiException(int code, String message) {
        super(message);
        this.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }


}
