package launcher

/*
 * The host's part for runs that start the app: Robolectric's runner with the device key store stand-in
 * (HostKeyStore) installed before the Application is created.
 */

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox

class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        HostKeyStore.install()
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
