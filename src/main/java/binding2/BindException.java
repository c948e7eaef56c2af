package binding2;

/**
 * Checked exception, so callers must catch or declare it.
 */
public class BindException extends Exception {
    public BindException(String msg) {
        super(msg);
    }

    /**
     * Keeps the underlying failure as the cause.
     */
    public BindException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
