package standin.server;

/**
 * Platform server stand-in: a failure a handler reports. The router answers it as the envelope
 * {"code": code, "msg": message}.
 */
public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
