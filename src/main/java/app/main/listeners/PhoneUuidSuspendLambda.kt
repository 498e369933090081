package app.main.listeners

import kotlinx.coroutines.CoroutineScope

// Body of MainActivityViewModel.updatePhoneUUIDAndSKU
class PhoneUuidSuspendLambda(
    val viewModel: MainActivityViewModel,
    val uuid: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The third argument is always null here; the SKU is read from the view model when this
        // runs.
        viewModel.schoolAppRepository.updatePhoneUUIDAndSKU(uuid, viewModel.sku, null)
    }
}
