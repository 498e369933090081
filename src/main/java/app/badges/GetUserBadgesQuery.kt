/*
 * Builds the GraphQL query that requests getUserBadges for a given user_id and client_id, and
 * turns the response back into Kotlin objects. On the way out, the constructor values feed both
 * the variables map and VariablesMarshaller, and composeRequestBody hands the whole operation to
 * OperationRequestBodyComposer. On the way in, every parse overload ends in
 * SimpleOperationResponseParser with this operation. Its DataMapper then reads the getUserBadges
 * object through GetUserBadgesReader. The RESPONSE_FIELDS arrays are shared by readers and
 * marshallers, so their order and indices must stay aligned with both.
 */
package app.badges

import kotlin.jvm.Transient
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import type.CustomType

/**
 * Both variables are non-null Strings, matching the String! declarations in QUERY_DOCUMENT.
 */
data class GetUserBadgesQuery(val user_id: String, val client_id: String) : Query<GetUserBadgesQuery.Data, GetUserBadgesQuery.Data, Operation.Variables> {
	override fun operationId(): String = "a95e5a60ed6ace61a7062d6a3a93ba63c8ee9c31f6e239892ec0ef18e12696cc"

	/**
	 * Lets the caller choose the persisted-query and document flags; the shorter overloads near
	 * the end set them to false and true.
	 */
	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	@Transient
	val variables: Operation.Variables = object : Operation.Variables() {
		// Builds a fresh map on every call from the current constructor values.
		override fun valueMap(): Map<String, Any?> {
			val map = mutableMapOf<String, Any?>()
			// Keys match the variable names declared in QUERY_DOCUMENT and referenced by the
			// argument maps in RESPONSE_FIELDS.
			map["user_id"] = user_id
			map["client_id"] = client_id
			return map
		}

		// The marshaller path writes the same two values that valueMap lists.
		override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@GetUserBadgesQuery)
	}

	/**
	 * Data is both the raw and the wrapped result type, so no conversion is needed.
	 */
	override fun wrapData(data: Data?): Data? = data

	data class Data(
		val getUserBadges: GetUserBadges?,
	) : Operation.Data {
		/**
		 * When getUserBadges is null, the ?. passes writeObject a null marshaller, which matches
		 * the field's optional flag below.
		 */
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeObject(RESPONSE_FIELDS[0], getUserBadges?.marshaller())
		}

		companion object {
			/**
			 * Each argument refers to the operation variable of the same name rather than holding
			 * a literal value; true marks the field optional, matching the nullable getUserBadges
			 * property.
			 */
			val RESPONSE_FIELDS = arrayOf(
				ResponseField.forObject(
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

	/**
	 * Constructor order happens to match RESPONSE_FIELDS here, but the reader and the marshaller
	 * address fields by array index, so the array is what decides positions.
	 */
	data class GetUserBadges(
		val __typename: String,
		val badges: Any?,
		val class_id: String?,
		val client_id: String,
		val total_badges: Int?,
		val user_id: String,
	) {
		/**
		 * Writes each property to the field at the same index, with __typename first to mirror the
		 * selection in QUERY_DOCUMENT.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// The cast holds because forCustomType builds a CustomTypeField; how badges is encoded
			// depends on the adapter for CustomType.AWSJSON in the ScalarTypeAdapters in use.
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, badges)
			writer.writeString(RESPONSE_FIELDS[2], class_id)
			writer.writeString(RESPONSE_FIELDS[3], client_id)
			writer.writeInt(RESPONSE_FIELDS[4], total_badges)
			writer.writeString(RESPONSE_FIELDS[5], user_id)
		}

		companion object {
			/**
			 * Optional flags mirror Kotlin nullability: false for __typename, client_id and
			 * user_id, which the reader unwraps with !!, and true for the other three.
			 */
			val RESPONSE_FIELDS = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("badges", "badges", null, true, CustomType.AWSJSON, null),
				ResponseField.forString("class_id", "class_id", null, true, null),
				ResponseField.forString("client_id", "client_id", null, false, null),
				ResponseField.forInt(
					"total_badges",
					"total_badges",
					mapOf(),
					true,
					listOf()
				),
				ResponseField.forString("user_id", "user_id", null, false, null)
			)
		}
	}

	object OperationName : com.apollographql.apollo.api.OperationName {
		override fun name(): String = "getUserBadgesQuery"
	}

	class DataMapper : ResponseFieldMapper<Data> {
		override fun map(responseReader: ResponseReader): Data {
			return Data(
				getUserBadges = responseReader.readObject<GetUserBadges>(
					Data.RESPONSE_FIELDS[0], GetUserBadgesReader::invoke
				)
			)
		}
	}

	class VariablesMarshaller(private val query: GetUserBadgesQuery) : InputFieldMarshaller {
		override fun marshal(writer: InputFieldWriter) {
			writer.writeString("user_id", query.user_id)
			writer.writeString("client_id", query.client_id)
		}
	}

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun variables(): Operation.Variables = variables

	override fun name(): com.apollographql.apollo.api.OperationName = OPERATION_NAME

	override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

	/**
	 * Every other parse overload ends here; the parser is given this operation, so its
	 * responseFieldMapper decides how the data object is read.
	 */
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	/**
	 * Wraps the bytes in a new okio Buffer so they go through the stream-based overload.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * Sets autoPersistQueries to false and withQueryDocument to true, so the full query text
	 * travels with the variables.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
		OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	companion object {
		// Minified once, when the companion object is initialized; the operation name and variable
		// names in it must match OperationName and the variables map.
		val QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getUserBadgesQuery(\$user_id: String!, \$client_id: String!) {\n  getUserBadges(user_id: \$user_id, client_id: \$client_id) {\n    __typename\n    badges\n    class_id\n    client_id\n    total_badges\n    user_id\n  }\n}")
		val OPERATION_NAME = OperationName
	}
}
