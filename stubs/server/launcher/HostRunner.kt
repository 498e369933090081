package launcher

/*
 * The host's part for runs that start the app: Robolectric's runner with the device key store stand-in
 * (HostKeyStore) installed before the Application is created, and a default uncaught-exception
 * handler that reports a background thread's crash: Crashlytics' handler passes crashes on to the
 * default one and, when there is none (as on a JVM), ends the process, which here is the test JVM
 * (Firebase Sessions' SessionLifecycleClient throws on a background thread: no service binds under
 * Robolectric).
 */

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox

class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        HostKeyStore.install()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("uncaught in ${thread.name}: ${e.stackTraceToString()}")
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
