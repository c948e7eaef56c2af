/*
 * An empty interface: it declares no methods, so implementing it adds nothing.
 */
package features;

public interface FeatureFragmentInjector {}
