/*
 * A checked exception carrying a message and, optionally, the underlying cause.
 */
package errors;

public class AppException extends Exception {

    public AppException(String message){
        super(message);
    }

    public AppException(String message, Throwable throwable){
        super(message,throwable);
    }
}
