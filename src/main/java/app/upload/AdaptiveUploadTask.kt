package app.upload

import ah.c_2
import ah.h_2
import app.util.e_2
import payload.b_2
import dl.o
import kh.j_2
import oh.a_2
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import ug.f_2

/**
 * A background task that uploads batch data.
 *
 * @param uploadFrequency value to define wait time before each upload.
 * The maximum allowed wait time is 10 times the minimum wait time.
 * The minimum wait time is equal to the base step of [uploadFrequency].
 * @param systemInfoProvider the information for the system and its battery status.
 * @param dataUploader the data uploader object to send data.
 * @param networkInfoProvider the network info provider for getting the network information.
 * @param reader reads the next batch.
 * @param threadPoolExecutor the ScheduledThreadPoolExecutor used for scheduling recurring task.
 */
internal class AdaptiveUploadTask(
  uploadFrequency: f_2,
  private val dataUploader: c_2,
  private val networkInfoProvider: e_2,
  private val reader: b_2,
  private val systemInfoProvider: j_2,
  private val threadPoolExecutor: ScheduledThreadPoolExecutor
) : Runnable {

  /**
   * With t = 1000 the first delay is 5000 ms, bounded to 1000..10000 ms.
   */
  internal var delayMillis: Long = DEFAULT_DELAY_FACTOR * uploadFrequency.t

  private val minDelayMillis: Long =
    MIN_DELAY_FACTOR * uploadFrequency.t // lower limit

  // upper limit
  private val maxDelayMillis: Long = MAX_DELAY_FACTOR * uploadFrequency.t

  override fun run() {
    // Read only when shouldWait is false, which is set together with this assignment.
    lateinit var batch: ch.a_2
    var shouldWait = true
    when (networkInfoProvider.k().a) {
      a_2.b_2.NETWORK_NOT_CONNECTED -> {
        // don't attempt upload if no network connection
      }
      else -> {
        val systemInfo = systemInfoProvider.e()
        // Battery b must exceed 10 unless a or d is set; c blocks the upload in every case.
        if ((
          systemInfo.a ||
            systemInfo.d ||
            systemInfo.b > BATTERY_MIN_THRESHOLD_FOR_UPLOAD
          ) &&
          !systemInfo.c
        ) {
          val data = reader.m()
          if (data != null) {
            shouldWait = false
            batch = data
          }
        }
      }
    }

    // With no network, a blocked state or no batch, the delay grows by 10%, capped at max.
    if (shouldWait) {
      delayMillis = maxDelayMillis.coerceAtMost(delayMillis * 110 / 100)
    } else
      if (h_2.c(dataUploader.e(batch.b))) {
        reader.o(batch)
        delayMillis = maxDelayMillis.coerceAtMost(delayMillis * 110 / 100) // 10% increase
      } else {
        reader.p(batch)
        delayMillis = minDelayMillis.coerceAtLeast(delayMillis * 90 / 100) // 10% decrease
      }

    // Each run queues its own next cycle after removing any queued entry for this task.
    threadPoolExecutor.remove(this)
    threadPoolExecutor.o("Data upload", delayMillis, TimeUnit.MILLISECONDS, this)
  }

  companion object {
    internal const val DEFAULT_DELAY_FACTOR: Int = 5
    @Suppress("magicnumber")
    internal const val BATTERY_MIN_THRESHOLD_FOR_UPLOAD =
      10
    internal const val MIN_DELAY_FACTOR: Int = 1
    internal const val MAX_DELAY_FACTOR: Int = 10
  }
}
