package payload

/**
 * Pairs an encoder for T with the format used when writing several encoded values.
 */
public interface PayloadProvider<T> {
    public fun getEncoder(): PayloadEncoder<T>
    public fun getDecoration(): PayloadFormat
}
