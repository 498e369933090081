/*
 * Memberless ClassType subinterface, the form TypeOperations.toParameterized returns.
 */
package typesystem

public interface ParameterizedType : ClassType {

}
