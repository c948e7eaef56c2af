package binding2;

/**
 * Interface for parsing content directly from byte array
 */
public interface ByteParser {
    <T> T parse(Class<T> targetClass, byte[] content) throws BindException;

}
