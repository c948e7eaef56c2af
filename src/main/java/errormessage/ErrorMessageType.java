/*
 * Five named error kinds as plain enum constants, with no fields or behaviour.
 */
package errormessage;

public enum ErrorMessageType {
    technicalError,
    cantPlayVideo,
    protectedContent,
    liveStreamDown,
    badConnection
}
