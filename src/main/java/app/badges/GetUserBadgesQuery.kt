package app.badges

import androidx.lifecycle.v0_2
import kotlin.jvm.Transient
import t2.Operation
import t2.Query
import t2.ResponseField
import t2.ScalarTypeAdapters

data class GetUserBadgesQuery(val user_id: String, val client_id: String) : Query<GetUserBadgesQuery.Data, GetUserBadgesQuery.Data, Operation.Variables> {
	/**
	 * Fixed hash string sent as the operation id; it has to change whenever the query document
	 * text changes.
	 */
	override fun a(): String = "a95e5a60ed6ace61a7062d6a3a93ba63c8ee9c31f6e239892ec0ef18e12696cc"

	override fun b(
		withQueryDocument: Boolean,
		withAutoPersistQueries: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): lt.j_2 = aq.g_2.n(this, scalarTypeAdapters, withQueryDocument, withAutoPersistQueries)

	@Transient
	val variables: Operation.Variables = object : Operation.Variables() {
		// Keys mirror the names in the query document; both ids are always put in, even when
		// empty.
		override fun b(): Map<String, Any?> {
			val map = mutableMapOf<String, Any?>()
			map["user_id"] = user_id
			map["client_id"] = client_id
			return map
		}

		override fun a(): v2.d_2 = VariablesMarshaller(this@GetUserBadgesQuery)
	}

	override fun e(data: Data): Data = data

	data class Data(
		val getUserBadges: GetUserBadges?,
	) : Operation.Data {
		companion object {
			/**
			 * Data holds one nullable field, so a null getUserBadges result parses to Data(null)
			 * instead of failing.
			 */
			val RESPONSE_FIELDS = arrayOf(
				ResponseField(
					ResponseField.Type.OBJECT,
					"getUserBadges",
					"getUserBadges",
					mapOf(
						"user_id" to mapOf(
							"kind" to "Variable",
							"variableName" to "user_id"
						),
						"client_id" to mapOf(
							"kind" to "Variable",
							"variableName" to "client_id"
						)
					),
					true,
					listOf()
				)
			)
		}
	}

	data class GetUserBadges(
		val __typename: String,
		val badges: Any?,
		val class_id: String?,
		val client_id: String,
		val total_badges: Int?,
		val user_id: String,
	) {
		companion object {
			/**
			 * The order here is the order GetUserBadgesReader indexes by position; inserting or
			 * moving an entry shifts every index after it.
			 */
			val RESPONSE_FIELDS = arrayOf(
				ResponseField.b_2.b("__typename", "__typename", false),
				ResponseField.b_2.a(),
				ResponseField.b_2.b("class_id", "class_id", true),
				ResponseField.b_2.b("client_id", "client_id", false),
				ResponseField(
					ResponseField.Type.INT,
					"total_badges",
					"total_badges",
					mapOf(),
					true,
					listOf()
				),
				ResponseField.b_2.b("user_id", "user_id", false)
			)
		}
	}

	object OperationName : app.badges.OperationName {
		override fun name(): String = "getUserBadgesQuery"
	}

	class DataMapper : v2.i_2<Data> {
		override fun a(responseReader: i3.a_2): Data {
			return Data(
				getUserBadges = responseReader.e(
					Data.RESPONSE_FIELDS[0], GetUserBadgesReader::invoke
				)
			)
		}
	}

	/**
	 * Writes the same two variables as the map above, in the same order.
	 */
	class VariablesMarshaller(private val query: GetUserBadgesQuery) : v2.d_2 {
		override fun a(writer: v2.e_2) {
			writer.a("user_id", query.user_id)
			writer.a("client_id", query.client_id)
		}
	}

	override fun d(): String = QUERY_DOCUMENT

	override fun f(): Operation.Variables = variables

	override fun name(): app.badges.OperationName = OPERATION_NAME

	override fun c(): v2.i_2<Data> = DataMapper()

	companion object {
		// Variable names here must match the keys in the variables map and the marshaller, or the
		// server sees the arguments as unset.
		val QUERY_DOCUMENT = v0_2.F("query getUserBadgesQuery(\$user_id: String!, \$client_id: String!) {\n  getUserBadges(user_id: \$user_id, client_id: \$client_id) {\n    __typename\n    badges\n    class_id\n    client_id\n    total_badges\n    user_id\n  }\n}")
		val OPERATION_NAME = OperationName
	}
}
