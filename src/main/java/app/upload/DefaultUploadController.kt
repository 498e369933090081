package app.upload

import ah.c_2
import app.util.e_2
import payload.b_2
import dl.o
import kh.j_2
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import ug.f_2

/**
 * An upload controller used to handle the recursive scheduling of the upload task.
 *
 * The upload task is cycle based. Each run of [AdaptiveUploadTask] schedules its next cycle,
 * adjusting the delay from the outcome of the current one. The upload controller delegates
 * the data sending to the upload task.
 */
internal class DefaultUploadController(
  uploadFrequency: f_2,
  dataUploader: c_2,
  networkInfoProvider: e_2,
  reader: b_2,
  systemInfoProvider: j_2,
  scheduledThreadPoolExecutor: ScheduledThreadPoolExecutor
) : UploadController {

  /**
   * The task reschedules itself after each run, so only the first run is queued here.
   */
  private val uploadTask = AdaptiveUploadTask(
    uploadFrequency,
    dataUploader,
    networkInfoProvider,
    reader,
    systemInfoProvider,
    scheduledThreadPoolExecutor
  )

  private val executor: ScheduledThreadPoolExecutor =
    scheduledThreadPoolExecutor

  override fun start() {
    // The first run waits the task's current delay, initially five times the base step.
    executor.o("Data upload", uploadTask.delayMillis, TimeUnit.MILLISECONDS, uploadTask)
  }

  override fun stop() {
    executor.remove(uploadTask)
  }
}
