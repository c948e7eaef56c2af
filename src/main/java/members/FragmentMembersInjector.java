/*
 * An empty interface with no members; it serves only as a type.
 */
package members;

public interface FragmentMembersInjector {}
