// Part of the backend replacement (stubs/backend): a refused call, answered with its code and message.
package backend;

public final class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    /** A refusal with the generic system-error code 1 and the given message. */
    public static ApiException refuse(String message) {
        return new ApiException(1, message);
    }
}
