/*
 * A checked exception that always carries an AVErrorCode and puts its name in front of the
 * message.
 */
package aero.cloudstore.ife.app.playerlib.api;

@SuppressWarnings("WeakerAccess")
public final class AVException extends Exception {

    private final AVErrorCode errorCode;

    public AVException(AVErrorCode errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public AVException(AVErrorCode errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    /**
     * cause must not be null, because its message is read before delegating. That message becomes
     * the detail message.
     */
    public AVException(AVErrorCode errorCode, Throwable cause) {
        this(errorCode, cause.getMessage(), cause);
    }

    public AVException(AVErrorCode errorCode, String detailMessage, Throwable cause) {
        super(detailMessage, cause);
        this.errorCode = errorCode;
    }

    public AVErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * Example: code API_PLAYLIST_PARSE_ERROR with detail "bad json" gives
     * "[API_PLAYLIST_PARSE_ERROR] bad json". With no detail the result is only the bracketed name.
     */
    @Override
    public String getMessage() {
        String message = "[" + errorCode + "]";
        if (super.getMessage() != null) {
            message += " " + super.getMessage();
        }
        return message;
    }
}
