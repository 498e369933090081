package type

import com.apollographql.apollo.api.ScalarType

/**
 * The custom GraphQL scalars of the badges schema, as Apollo's code generator writes them:
 * AWSJSON values are handled as plain strings (see BadgeConnector.AwsJsonAdapter).
 */
enum class CustomType : ScalarType {
    AWSJSON {
        override fun typeName(): String = "AWSJSON"

        override fun className(): String = "kotlin.String"
    }
}
