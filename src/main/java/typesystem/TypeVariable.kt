/*
 * Memberless ChatDatabase subinterface that TypeOperations.getUpperBound takes as input.
 */
package typesystem

public interface TypeVariable : ChatDatabase {

}
