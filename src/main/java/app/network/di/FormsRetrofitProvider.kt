/*
 * Builds Retrofit objects for forms endpoints, choosing the recipe by index. Index 0 returns a
 * plain Retrofit built from a Gson converter, a URL and a client. Any other index builds its own
 * Retrofit with a JSON:API converter and a base URL taken from stored preferences, then returns
 * the FormsApi created from it. The three providers hold different types per index, so their order
 * has to match the branch.
 */
package app.network.di

import com.branelor.media.forms_v2.provider.repository.models.ElementChoiceDTO
import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.branelor.media.forms_v2.provider.repository.models.IconDTO
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import dagger.internal.Factory
import dagger.internal.Preconditions
import app.forms.api.FormsApi
import javax.inject.Provider
import okhttp3.OkHttpClient
import app.common.SecurePreferences
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FormsRetrofitProvider(
        private val source: Any,
        private val firstProvider: Provider<*>,
        private val secondProvider: Provider<*>,
        private val thirdProvider: Provider<*>,
        private val index: Int,
        ) : Factory<Any> {

    override fun get(): Any {
        when (index) {
            0 -> {
                val gsonConverterFactory = this.firstProvider.get() as GsonConverterFactory
                // For index 0 the base URL is injected unchanged, and Retrofit rejects it when it
                // does not end in "/".
                val url = this.secondProvider.get() as String
                val okHttpClient = this.thirdProvider.get() as OkHttpClient
                return Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(gsonConverterFactory)
                    .client(okHttpClient)
                    .build()
            }
            else -> {
                val gsonConverterFactory = this.firstProvider.get() as GsonConverterFactory
                // In this branch the second provider supplies the client and the third the
                // preferences, unlike index 0.
                val okHttpClient = this.secondProvider.get() as OkHttpClient
                val sharedPreferencesManager = this.thirdProvider.get() as SecurePreferences
                // A fresh ObjectMapper with default settings serves only the JSON:API converter.
                val objectMapper = ObjectMapper()
                val builder = Retrofit.Builder()
                val buildUrl = "https://forms.services.sample.example/"
                // A stored empty URL falls back to the build URL as default.
                val storedUrl = sharedPreferencesManager.getString("forms_url", buildUrl).takeIf { it.isNotEmpty() }
                // A stored forms_url that lacks a trailing "/" makes Retrofit throw
                // IllegalArgumentException here.
                builder.baseUrl(storedUrl ?: buildUrl)
                // The JSON:API converter is added before Gson, so Retrofit tries it first for the
                // FormsResponseDTO, FormElementDTO, IconDTO and ElementChoiceDTO types.
                builder.addConverterFactory(
                    JSONAPIConverterFactory(
                        objectMapper,
                        FormsResponseDTO::class.java,
                        FormElementDTO::class.java,
                        IconDTO::class.java,
                        ElementChoiceDTO::class.java,
                    )
                )
                // Gson accepts any type, so it must stay after the JSON:API converter, or that
                // converter would never be consulted.
                builder.addConverterFactory(gsonConverterFactory)
                builder.client(okHttpClient)
                // Returns the created FormsApi (forms v2) rather than the Retrofit, unlike index 0.
                val api = builder.build().create(FormsApi::class.java)
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
        }
    }
}
