/*
 * Holds no state; the int constructor ignores its argument.
 */
package model;

public final class Placeholder {
    public Placeholder() {}
    public Placeholder(int value) {}
}
