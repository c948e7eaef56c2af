/*
 * Declares the single callback through which a generated component injects an AdFragment.
 */
package ad2;

public interface ComponentCallback {
    void inject(AdFragment fragment);
}
