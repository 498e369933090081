/*
 * Pairs a JSON encoder for type T with the decoration for its payloads.
 */
package payload

public interface PayloadProvider<T : Any> {
    public fun getEncoder(): JsonEncoder<T>
    public fun getDecoration(): PayloadDecoration
}
