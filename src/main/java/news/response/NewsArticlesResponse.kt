/*
 * Gson target for one page of news articles plus its pagination meta; equals, hashCode and
 * toString cover both properties.
 */
package news.response

import pagination.LinksEnvelope
import com.google.gson.annotations.SerializedName

class NewsArticlesResponse {
    /**
     * The empty-list default remains when the JSON has no articles key, because Gson calls this
     * class's no-arg constructor before filling fields.
     */
    @SerializedName("articles")
    val articles: List<NewsArticle2>? = ArrayList()

    @SerializedName("meta")
    val meta: LinksEnvelope? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsArticlesResponse) return false

        if (articles != other.articles) return false
        if (meta != other.meta) return false

        return true
    }

    override fun hashCode(): Int {
        var result = articles?.hashCode() ?: 0
        result = 31 * result + (meta?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NewsArticlesResponse(articles=$articles, meta=$meta)"
    }
}
