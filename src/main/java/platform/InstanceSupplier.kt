/*
 * A function object returning what PlatformRegistry.instance.reference holds, read anew on each
 * call.
 */
package platform

internal object InstanceSupplier : () -> Any? {
    override operator fun invoke(): Any? = PlatformRegistry.instance.reference.get()
}
