/*
 * Memberless ChatDatabase subinterface, the argument TypeOperations.getWildcardBound reads.
 */
package typesystem

public interface WildcardType : ChatDatabase {

}
