/*
 * Empty final class with no fields, methods or declared constructors.
 */
package app.pip;

public final class ReservedG {
}
