/*
 * Memberless interface that TypeOperations returns from getBoundAt and reads in getVariance.
 */
package typesystem

public interface Marker {

}
