/*
 * A Dagger factory that builds a new SectionsViewModel on every get() from four untyped providers.
 * It casts each value to its constructor parameter's type and casts the result to T.
 */
package app.ui.sections

import app.common.SecurePreferences
import app.di.factories.OrganizationState
import app.factories.FormMapperKt
import dagger.internal.Factory
import formsdata.FormsV2Gateway
import javax.inject.Provider

/**
 * Makes the sections menu's view model (organizations, forms gateway, form mapper, preferences);
 * [index] 0 is its only binding.
 */
class SectionsMenuViewModelProvider<T : Any>(
    private val organizationStateProvider: Provider<*>,
    private val formsGatewayProvider: Provider<*>,
    private val formMapperProvider: Provider<*>,
    private val preferencesProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {

    /**
     * Because of erasure, the cast to T is not checked at runtime, so a mismatched T fails only
     * where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = SectionsViewModel(
        organizationStateProvider.get() as OrganizationState,
        formsGatewayProvider.get() as FormsV2Gateway,
        formMapperProvider.get() as FormMapperKt,
        preferencesProvider.get() as SecurePreferences,
    ) as T
}
