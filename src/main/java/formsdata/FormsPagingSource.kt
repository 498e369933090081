/*
 * Loads one page of forms as a NetworkBoundResource. fetchFromNetwork calls the list endpoint with
 * the offset, query and "icon". mapCloudToDomain turns the JSON:API document into a FormsPage, and
 * the disk mapping only yields FormsPage(0). The page count comes from the "page[number]"
 * parameter of the document's last link, read undecoded.
 */
package formsdata

import android.net.Uri
import app.network4.NetworkBoundResource
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.github.jasminb.jsonapi.JSONAPIDocument
import forms3.FormsPage
import retrofit2.Response

class FormsPagingSource(
    private val gateway: FormsV2Gateway,
    private val limit: Int,
    private val offset: Int,
    private val query: String
) : NetworkBoundResource<FormsPage, Any?, JSONAPIDocument<List<FormsResponseDTO>>>() {

    override fun mapCloudToDomain(result: JSONAPIDocument<List<FormsResponseDTO>>): FormsPage {

        val forms: MutableList<FormV2> = mutableListOf()

        result?.get()?.forEach { dto: FormsResponseDTO ->
            forms += FormV2(
                dto.id.orEmpty(),
                dto.name,
                dto.status,
                dto.secondaryOrganizationId,
                dto.closeDate,
                dto.url,
                dto.createdAt,
                dto.uniqueId,
                dto.settings?.schoolAppMenuVisibility,
                dto.icon?.whiteImageUrl
            )
        }

        // With no last link, or no such parameter in it, totalPages falls back to 1. A non-numeric
        // value throws NumberFormatException.
        var totalPages: Int =
            result?.let { doc: JSONAPIDocument<List<FormsResponseDTO>> ->
                // get last page values from result
                doc.links?.last?.let {
                    Uri.parse(it.href).getRawQueryParameter("page[number]")?.toInt()
                }
            } ?: 1

        var totalCount = forms.size

        // The total is estimated from the page size. Limit 10, 4 forms and 3 pages gives 30 - 6 =
        // 24. A short single page keeps its own size, and a full page of 10 with 3 pages gives 30.
        if (totalCount < limit) {
            if (totalPages > 1) {
                val count = limit - totalCount
                totalCount = (limit * totalPages) - count

            }
        } else {
            totalCount = limit.times(totalPages)
        }

        return FormsPage(totalPages, totalCount, forms)
    }

    override fun mapDiskToDomain(result: Any?): FormsPage =
        FormsPage(0)

    override suspend fun fetchFromNetwork(): Response<JSONAPIDocument<List<FormsResponseDTO>>> =
        gateway.api.listForms(offset, query, "icon")

    override fun isNetworkEnabled(): Boolean = false
}

/**
 * Looks up a query parameter by its key as written in the encoded query and
 * returns the value without decoding it.
 */
private fun Uri.getRawQueryParameter(key: String): String? {
    if (isOpaque) throw IllegalStateException()
    val query = encodedQuery ?: return null
    val length = query.length
    var start = 0
    while (true) {
        val nextAmpersand = query.indexOf('&', start)
        val end = if (nextAmpersand != -1) nextAmpersand else length
        var separator = query.indexOf('=', start)
        // A '=' that falls past this pair's end does not belong to it, so the whole pair is
        // treated as the key. For example, in "a&b=1", the pair "a" has key "a".
        if (separator > end || separator == -1) separator = end
        if (separator - start == key.length && query.regionMatches(start, key, 0, key.length)) {
            // The first matching pair wins. A key written without '=' returns an empty string, and
            // an escaped spelling of the key does not match.
            return if (separator == end) "" else query.substring(separator + 1, end)
        }
        if (nextAmpersand == -1) return null
        start = nextAmpersand + 1
    }
}
