/*
 * An empty interface with no members, usable only as a type.
 */
package inject;

public interface Provider2 {
}
