package app.imageeditor

import com.google.firebase.messaging.FirebaseMessaging
import uo.i0_2

/**
 * Library callbacks R8 had merged into the app's ActionCallback: Firebase Messaging's start of the
 * topics sync once its subscriber task succeeds, and a datatransport critical section (the event
 * store's clean-up). They are library code (the libraries run their own copies), so this file
 * stays on the build's list as a library copy.
 */
internal class TopicsSyncCallback(val `$target`: Any) : lk.a_2.a_3<Any?>, sl.e_2 {
    override fun b(`object`: Any?) {
        val firebaseMessaging = `$target` as FirebaseMessaging
        val parser = `object` as i0_2
        if (firebaseMessaging.e() && parser.h.a() != null) {
            var shouldEstablish: Boolean
            // The flag is read under the parser's lock so a concurrent writer cannot be half-seen.
            synchronized(parser) { shouldEstablish = parser.g }
            if (!shouldEstablish) {
                parser.h(0L)
            }
        }
    }

    override fun d() = (`$target` as kk.d_2).h()
}
