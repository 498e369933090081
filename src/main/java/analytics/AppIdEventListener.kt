/*
 * Routes each call to the EventRecorder given at construction: a null or empty s is reported as
 * "_err" on the host's error channel, and any other s is posted to the recorder's scheduler as a
 * LogEventTask.
 */
package analytics

import android.os.Bundle
import android.text.TextUtils

import measurement.EventListener
import measurement.EventRecorder
import measurement.LogEventTask
import measurement.MeasurementHost

public class AppIdEventListener(recorder: EventRecorder) : EventListener {

    @JvmField
    public val target: Any = recorder

    public override fun onEvent(s: String?, bundle: Bundle?) {
        if (TextUtils.isEmpty(s)) {
            val host = (target as EventRecorder).host
            // With no host, the empty-s call is dropped without any report.
            if (host != null) {
                val logSink = host.logger
                MeasurementHost.ensureInitialized(logSink)
                logSink.errorChannel.log("_err", "AppId not known when logging event")
            }
        } else {
            (target as EventRecorder).scheduler().post(LogEventTask(this, s, bundle))
        }
    }
}
