package network

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * The hostname check of the app's own clients: the host must match the server certificate, as
 * OkHttp checks it by default.
 */
class AppHostnameVerifier : HostnameVerifier {

    override fun verify(hostname: String, session: SSLSession): Boolean =
        OkHostnameVerifier.verify(hostname, session)
}
