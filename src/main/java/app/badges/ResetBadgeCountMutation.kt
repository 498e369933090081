package app.badges

import androidx.lifecycle.v0_2
import kotlin.jvm.Transient
import t2.Mutation
import t2.Operation
import t2.ResponseField
import t2.ScalarTypeAdapters

data class ResetBadgeCountMutation(
	val user_id: String,
	val client_id: String,
	val class_id: String,
	val badge_type: String
) : Mutation<ResetBadgeCountMutation.Data, ResetBadgeCountMutation.Data, Operation.Variables> {
	override fun d(): String {
		return QUERY_DOCUMENT
	}

	override fun e(data: Data): Data {
		return data
	}

	/**
	 * Operation id hash tied to QUERY_DOCUMENT; editing the mutation text without changing this
	 * breaks the pairing.
	 */
	override fun a(): String {
		return "aeb5ede2fddac22224bc477b01632786cf812349d86cd68400b3fb99b038b39f"
	}

	override fun b(
		withQueryDocument: Boolean,
		withAutoPersistQueries: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): lt.j_2 {
		return aq.g_2.n(this, scalarTypeAdapters, withQueryDocument, withAutoPersistQueries)
	}

	/**
	 * Method to create and return a new [DataMapper]
	 */
	override fun c(): v2.i_2<Data> {
		return DataMapper()
	}

	@Transient
	val variables: Operation.Variables = object : Operation.Variables() {
		// Every variable is required, so the map always holds exactly these four keys.
		override fun b(): Map<String, Any?> {
			val map = mutableMapOf<String, Any?>()
			map["user_id"] = user_id
			map["client_id"] = client_id
			map["class_id"] = class_id
			map["badge_type"] = badge_type
			return map
		}

		override fun a(): v2.d_2 {
			return VariablesMarshaller(this@ResetBadgeCountMutation)
		}
	}

	override fun f(): Operation.Variables = variables

	override fun name(): app.badges.OperationName = OPERATION_NAME

	data class Data(
		val resetBadgeCount: ResetBadgeCount?
	) : Operation.Data {
		companion object {
			/**
			 * The arguments sit nested under "input", unlike the flat argument map in
			 * GetUserBadgesQuery.
			 */
			val RESPONSE_FIELDS = arrayOf(
				ResponseField(
					ResponseField.Type.OBJECT,
					"resetBadgeCount",
					"resetBadgeCount",
					mapOf(
						"input" to mapOf(
							"user_id" to mapOf(
								"kind" to "Variable",
								"variableName" to "user_id"
							),
							"client_id" to mapOf(
								"kind" to "Variable",
								"variableName" to "client_id"
							),
							"class_id" to mapOf(
								"kind" to "Variable",
								"variableName" to "class_id"
							),
							"badge_type" to mapOf(
								"kind" to "Variable",
								"variableName" to "badge_type"
							)
						)
					),
					true,
					listOf()
				)
			)
		}
	}

	/**
	 * The constructor lists badges first, but RESPONSE_FIELDS puts badge_type at index 1 and
	 * badges at index 2; the reader goes by the array, not the constructor.
	 */
	data class ResetBadgeCount(
		val badges: Any?,
		val __typename: String,
		val badge_type: String,
		val class_id: String,
		val client_id: String,
		val user_id: String,
	) {
		// Hash and text follow the response field order, not the constructor order
		override fun hashCode(): Int {
			// Example of the fold: starting from h(__typename), each step computes result*31 +
			// next, so swapping badge_type and badges changes the hash.
			var result = __typename.hashCode()
			result = result * 31 + badge_type.hashCode()
			// A null badges contributes 0.
			result = result * 31 + (badges?.hashCode() ?: 0)
			result = result * 31 + class_id.hashCode()
			result = result * 31 + client_id.hashCode()
			result = result * 31 + user_id.hashCode()
			return result
		}

		override fun toString(): String {
			return "ResetBadgeCount(__typename=" + __typename + ", badge_type=" + badge_type + ", badges=" + badges +
					", class_id=" + class_id + ", client_id=" + client_id + ", user_id=" + user_id + ")"
		}

		companion object {
			/**
			 * The order here must match both the reader's indexes and the field order in the
			 * mutation document.
			 */
			val RESPONSE_FIELDS = arrayOf(
				ResponseField.b_2.b("__typename", "__typename", false),
				ResponseField.b_2.b("badge_type", "badge_type", false),
				ResponseField.b_2.a(),
				ResponseField.b_2.b("class_id", "class_id", false),
				ResponseField.b_2.b("client_id", "client_id", false),
				ResponseField.b_2.b("user_id", "user_id", false)
			)
		}
	}

	object OperationName : app.badges.OperationName {
		override fun name(): String {
			return "resetBadgeCount"
		}
	}

	class DataMapper : v2.i_2<Data> {
		override fun a(responseReader: i3.a_2): Data {
			return Data(
				resetBadgeCount = responseReader.e(
					Data.RESPONSE_FIELDS[0],
					ResetBadgeCountReader::invoke
				)
			)
		}
	}

	class VariablesMarshaller(private val mutation: ResetBadgeCountMutation) : v2.d_2 {
		override fun a(writer: v2.e_2) {
			writer.a("user_id", mutation.user_id)
			writer.a("client_id", mutation.client_id)
			writer.a("class_id", mutation.class_id)
			writer.a("badge_type", mutation.badge_type)
		}
	}

	companion object {
		/**
		 * All four variables are declared non-null and are wrapped inside one input object, which
		 * matches the "input" argument map in Data.
		 */
		val QUERY_DOCUMENT = v0_2.F(
			"mutation resetBadgeCount(\$user_id: String!, \$client_id: String!, \$class_id: String!, \$badge_type: String!) {\n  resetBadgeCount(input: {user_id: \$user_id, client_id: \$client_id, class_id: \$class_id, badge_type: \$badge_type}) {\n    __typename\n    badge_type\n    badges\n    class_id\n    client_id\n    user_id\n  }\n}"
		)
		val OPERATION_NAME = OperationName
	}
}
