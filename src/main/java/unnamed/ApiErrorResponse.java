package unnamed;

/**
 * JSON error body. status is parsed, but no ApiError getter returns it.
 */
public class ApiErrorResponse implements ApiError {
    @JsonName(value = "status")
    public String status;
    @JsonName(value = "message")
    public String message;
    @JsonName(value = "code")
    public String code;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getCode() {
        return code;
    }
}
