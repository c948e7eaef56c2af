package ad2;

/**
 * Holds a static switch whose check returns true on every call.
 */
public final class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
