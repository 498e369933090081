/*
 * Memberless interface that extends ChatDatabase and adds nothing to it.
 */
package typesystem

public interface IntersectionType : ChatDatabase {

}
