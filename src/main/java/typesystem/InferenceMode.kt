/*
 * Three constants, the values TypeOperations.getInferenceMode returns for a ParameterizedType.
 */
package typesystem

public enum class InferenceMode {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION
}
