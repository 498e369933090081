/*
 * Single-method contract comparing two ClassType bounds, which TypeOperations extends.
 */
package typesystem

public interface TypeComparator {
    public fun isSameBound(a: ClassType, b: ClassType): Boolean


}
