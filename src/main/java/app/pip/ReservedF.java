/*
 * Declares a final class with no members beyond the default constructor.
 */
package app.pip;

public final class ReservedF {
}
