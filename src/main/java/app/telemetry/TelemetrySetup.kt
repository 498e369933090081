/*
 * Sets up log telemetry as a Feature. createConfig builds a LogUploader from the Logs config's env
 * and SharedConfig app details. createLogger builds a LogPayloadProvider from the WorkManager,
 * SharedConfig.basePath() and the config's host. initialize installs the exception logger. All
 * three use HttpClients.httpClient.
 */
package app.telemetry

import android.content.Context
import config.Configuration
import feature.Feature
import feature.SharedConfig
import logstorage.LogPayloadProvider
import logupload.LogUploader
import network.HttpClients
import payload.PayloadProvider
import upload.Uploader

object TelemetrySetup : Feature() {
    override fun createConfig(config: Configuration.FeatureConfig): Uploader {
        // This cast throws ClassCastException if the config passed in is any FeatureConfig other
        // than Logs.
        val telemetryConfig = (config as Configuration.FeatureConfig.Logs)
        return LogUploader(
            telemetryConfig.env,
            SharedConfig.source,
            SharedConfig.sourceVersion,
            SharedConfig.versionCode,
            SharedConfig.appName(),
            SharedConfig.appNamespace(),
            HttpClients.httpClient
        )
    }

    override fun createLogger(context: Context, config: Configuration.FeatureConfig): PayloadProvider {
        val telemetryConfig = (config as Configuration.FeatureConfig.Logs)
        return LogPayloadProvider(
            SharedConfig.workManager,
            context,
            SharedConfig.basePath(),
            HttpClients.httpClient,
            telemetryConfig.host
        )
    }

    override fun initialize(context: Context) {
        context.setUpExceptionLogger("logs", HttpClients.httpClient)
    }
}
