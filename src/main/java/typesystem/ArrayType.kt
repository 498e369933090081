/*
 * Memberless Type subinterface, taken by TypeOperations' array methods such as eraseArray.
 */
package typesystem

public interface ArrayType : Type {

}
