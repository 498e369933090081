/*
 * Memberless root interface that ArrayType and ClassType both extend.
 */
package typesystem

public interface Type {

}
