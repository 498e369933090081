/*
 * Passes the uuid, the view model's sku and null to createDeviceIfNotCreated, suspending until
 * that call returns.
 */
package app.main.listeners

import kotlinx.coroutines.CoroutineScope

// Body of MainViewModel.updatePhoneUUIDAndSKU
class PhoneUuidSuspendLambda(
    val viewModel: MainViewModel,
    val uuid: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.schoolAppRepository.createDeviceIfNotCreated(uuid, viewModel.sku, null)
    }
}
