/*
 * Three variances, and toString returns each one's label instead of its constant name.
 */
package typesystem

public enum class Variance(@JvmField public val label: String) {
    IN("in"),
    OUT("out"),
    INV("");

    public override fun toString(): String {
        return label
    }

}
