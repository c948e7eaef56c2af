/*
 * Empty final class; it cannot be subclassed and holds no state.
 */
package app.pip;

public final class ReservedE {
}
