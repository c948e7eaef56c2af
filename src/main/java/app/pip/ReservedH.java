/*
 * Declares an empty, non-extendable class holding no state or behavior.
 */
package app.pip;

public final class ReservedH {
}
