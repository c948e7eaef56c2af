/*
 * Guards a provider's return value: a null becomes a NullPointerException with a fixed message,
 * and anything else passes through.
 */
package inject;

public final class MappingUtils {
    private MappingUtils() {}

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return reference;
    }
}
