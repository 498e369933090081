/*
 * Builds the GraphQL mutation that sends user_id, client_id, class_id and badge_type to
 * resetBadgeCount, and maps the returned record back to Kotlin. The four constructor values feed
 * both the variables map and VariablesMarshaller, and composeRequestBody passes the whole
 * operation to OperationRequestBodyComposer. Every parse overload ends in
 * SimpleOperationResponseParser with this mutation. Its DataMapper then reads the resetBadgeCount
 * object through ResetBadgeCountReader. Inside ResetBadgeCount the constructor order differs from
 * RESPONSE_FIELDS, and the reader, marshaller, hashCode and toString all follow the array's order.
 */
package app.badges

import kotlin.jvm.Transient
import com.apollographql.apollo.api.Mutation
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
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import type.CustomType

/**
 * All four values are non-null Strings, matching the String! declarations in QUERY_DOCUMENT.
 */
data class ResetBadgeCountMutation(
	val user_id: String,
	val client_id: String,
	val class_id: String,
	val badge_type: String
) : Mutation<ResetBadgeCountMutation.Data, ResetBadgeCountMutation.Data, Operation.Variables> {
	override fun queryDocument(): String {
		return QUERY_DOCUMENT
	}

	/**
	 * Data is both the raw and the wrapped result type, so the argument is returned as is.
	 */
	override fun wrapData(data: Data?): Data? {
		return data
	}

	override fun operationId(): String {
		return "aeb5ede2fddac22224bc477b01632786cf812349d86cd68400b3fb99b038b39f"
	}

	/**
	 * Lets the caller choose the persisted-query and document flags; the shorter overloads near
	 * the end set them to false and true.
	 */
	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString {
		return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
	}

	/**
	 * Method to create and return a new [DataMapper]
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> {
		return DataMapper()
	}

	@Transient
	val variables: Operation.Variables = object : Operation.Variables() {
		// Rebuilds the map from the current constructor values on every call.
		override fun valueMap(): Map<String, Any?> {
			val map = mutableMapOf<String, Any?>()
			// The four keys are flat top-level variables; grouping them into one input object
			// happens in QUERY_DOCUMENT and in the argument map of RESPONSE_FIELDS, not here.
			map["user_id"] = user_id
			map["client_id"] = client_id
			map["class_id"] = class_id
			map["badge_type"] = badge_type
			return map
		}

		override fun marshaller(): InputFieldMarshaller {
			// Writes the same four values through VariablesMarshaller.
			return VariablesMarshaller(this@ResetBadgeCountMutation)
		}
	}

	override fun variables(): Operation.Variables = variables

	override fun name(): com.apollographql.apollo.api.OperationName = OPERATION_NAME

	data class Data(
		val resetBadgeCount: ResetBadgeCount?
	) : Operation.Data {
		/**
		 * A null resetBadgeCount reaches writeObject as a null marshaller, in line with the
		 * field's optional flag.
		 */
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeObject(RESPONSE_FIELDS[0], resetBadgeCount?.marshaller())
		}

		companion object {
			/**
			 * The single argument, input, is a nested map whose four entries each point at the
			 * operation variable of the same name, mirroring the input object literal in
			 * QUERY_DOCUMENT.
			 */
			val RESPONSE_FIELDS = arrayOf(
				ResponseField.forObject(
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
	 * badges comes first in the constructor but third in RESPONSE_FIELDS; the reader uses named
	 * arguments, so only the array indices matter for reading and writing.
	 */
	data class ResetBadgeCount(
		val badges: Any?,
		val __typename: String,
		val badge_type: String,
		val class_id: String,
		val client_id: String,
		val user_id: String,
	) {
		/**
		 * Index 1 is badge_type and index 2 is badges, so each write must use the index of its own
		 * entry in RESPONSE_FIELDS, not its constructor position.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeString(RESPONSE_FIELDS[1], badge_type)
			// The cast holds because forCustomType builds a CustomTypeField; the encoding of
			// badges comes from the AWSJSON adapter in the active ScalarTypeAdapters.
			writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, badges)
			writer.writeString(RESPONSE_FIELDS[3], class_id)
			writer.writeString(RESPONSE_FIELDS[4], client_id)
			writer.writeString(RESPONSE_FIELDS[5], user_id)
		}

		// Hash and text follow the response field order, not the constructor order
		override fun hashCode(): Int {
			// Combines the six fields by multiplying by 31 at each step, with a null badges adding
			// 0. The generated equals still compares the same six properties, so equal objects
			// keep equal hashes.
			var result = __typename.hashCode()
			result = result * 31 + badge_type.hashCode()
			result = result * 31 + (badges?.hashCode() ?: 0)
			result = result * 31 + class_id.hashCode()
			result = result * 31 + client_id.hashCode()
			result = result * 31 + user_id.hashCode()
			return result
		}

		/**
		 * A null badges prints as the text null.
		 */
		override fun toString(): String {
			return "ResetBadgeCount(__typename=" + __typename + ", badge_type=" + badge_type + ", badges=" + badges +
					", class_id=" + class_id + ", client_id=" + client_id + ", user_id=" + user_id + ")"
		}

		companion object {
			/**
			 * Only badges is optional; the reader unwraps the other five with !!.
			 */
			val RESPONSE_FIELDS = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("badge_type", "badge_type", null, false, null),
				ResponseField.forCustomType("badges", "badges", null, true, CustomType.AWSJSON, null),
				ResponseField.forString("class_id", "class_id", null, false, null),
				ResponseField.forString("client_id", "client_id", null, false, null),
				ResponseField.forString("user_id", "user_id", null, false, null)
			)
		}
	}

	object OperationName : com.apollographql.apollo.api.OperationName {
		/**
		 * Must match the operation name declared in QUERY_DOCUMENT.
		 */
		override fun name(): String {
			return "resetBadgeCount"
		}
	}

	class DataMapper : ResponseFieldMapper<Data> {
		/**
		 * readObject hands a nested reader to ResetBadgeCountReader.invoke; its result may be
		 * null, which Data's nullable property accepts.
		 */
		override fun map(responseReader: ResponseReader): Data {
			return Data(
				resetBadgeCount = responseReader.readObject<ResetBadgeCount>(
					Data.RESPONSE_FIELDS[0], ResetBadgeCountReader::invoke
				)
			)
		}
	}

	class VariablesMarshaller(private val mutation: ResetBadgeCountMutation) : InputFieldMarshaller {
		/**
		 * Names and order match valueMap, so both variable paths carry the same values.
		 */
		override fun marshal(writer: InputFieldWriter) {
			writer.writeString("user_id", mutation.user_id)
			writer.writeString("client_id", mutation.client_id)
			writer.writeString("class_id", mutation.class_id)
			writer.writeString("badge_type", mutation.badge_type)
		}
	}

	/**
	 * Every other parse overload ends here, with either ScalarTypeAdapters.DEFAULT or the caller's
	 * adapters.
	 */
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	/**
	 * Copies the bytes into a new okio Buffer so they go through the stream-based parse.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * Preset flags: no automatic persisted query, and the full mutation text is included in the
	 * body.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
		OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	companion object {
		// Minified once, at companion initialization; the document itself nests the four flat
		// variables inside the input object literal.
		val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
			"mutation resetBadgeCount(\$user_id: String!, \$client_id: String!, \$class_id: String!, \$badge_type: String!) {\n  resetBadgeCount(input: {user_id: \$user_id, client_id: \$client_id, class_id: \$class_id, badge_type: \$badge_type}) {\n    __typename\n    badge_type\n    badges\n    class_id\n    client_id\n    user_id\n  }\n}"
		)
		val OPERATION_NAME = OperationName
	}
}
