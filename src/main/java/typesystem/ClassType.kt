/*
 * Memberless Type subinterface that ErasedType and ParameterizedType extend.
 */
package typesystem

public interface ClassType : Type {

}
