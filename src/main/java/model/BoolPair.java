/*
 * Holds two flags, enabled and visible, as final primitives fixed in the constructor.
 */
package model;

public final class BoolPair {
    public final boolean enabled;
    public final boolean visible;

    public BoolPair(boolean enabled, boolean visible) {
        super();
        this.enabled = enabled;
        this.visible = visible;
    }
}
