/*
 * Exception carrying a numeric code and a message, used to report errors from the network
 * callbacks.
 */
package app.net;

public class ApiException extends Exception {

    public int code;
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    /**
     * super(cause) builds its own message from the cause, so getMessage is overridden to return
     * the given message.
     */
    public ApiException(int code, String message, Throwable cause) {
        super(cause);
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
