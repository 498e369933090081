/*
 * Contract for starting and stopping the recurring data upload cycle.
 */
package app.upload

internal interface UploadController {
  fun start()

  fun stop()
}
