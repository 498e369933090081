/*
 * A callable object whose invoke does nothing, usable wherever a () -> Unit is expected.
 */
package paging

object NoOpCallback : () -> Unit {
    override fun invoke() {

    }
}
