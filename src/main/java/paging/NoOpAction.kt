/*
 * A callable object whose invoke does nothing, usable wherever a () -> Unit is expected.
 */
package paging

object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
