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
        // Without a default handler, Crashlytics' handler ends the JVM (System.exit) on any uncaught
        // exception of a background thread (Firebase's own settings fetch fails here): report it instead.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in $thread: $e") }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
