/*
 * Memberless ClassType subinterface, the input TypeOperations.eraseOf turns into a ConcreteType.
 */
package typesystem

public interface ErasedType : ClassType {

}
