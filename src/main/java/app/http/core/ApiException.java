package app.http.core;

public class ApiException extends RuntimeException {

    public int errorCode;

    public ApiException(int code, String message) {
        super(message);
        this.errorCode = code;
    }

    public ApiException(String message) {
        super(message);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }


}
