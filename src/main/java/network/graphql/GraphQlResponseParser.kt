/*
 * Parses a GraphQL JSON response body into a Response for one operation. parse walks the top-level
 * object and sends "data" through the executor, "errors" through ErrorListReader and "extensions"
 * through ExtensionsReader. It skips any other member. The normalizer context is told the root
 * query starts before reading, and its dependent keys are collected into the Response after the
 * body is consumed. parseError converts one raw error map into a GraphQlError.
 */
package network.graphql

import app.graphql.OperationResponseReader
import app.util.FlowFactory
import buffer.BufferedSource
import cache.ResponseNormalizer
import gql.GraphQlError
import gql.Operation
import gql.Response
import gql.ScalarTypeAdapters
import java.io.IOException
import json.JsonReader
import json.ResponseReader
import query.ValueReader

/**
 * operation supplies the variables and wraps the parsed data, executor turns the data map into D,
 * adapters convert custom scalars, and context is shared with every OperationResponseReader built
 * during parsing.
 */
class GraphQlResponseParser<D : Operation.Data, W>(
    val operation: Operation<D, W, *>,
    val executor: ValueReader<D>,
    val adapters: ScalarTypeAdapters?,
    val context: ResponseNormalizer<Map<String, Any?>>
) {
    companion object {

        @JvmStatic
        fun parseError(map: Map<String, Any?>): GraphQlError {
            // Message defaults to empty when the key is absent or its value is null.
            var message = ""
            val locations: MutableList<GraphQlError.Location> = ArrayList()
            val customAttributes: MutableMap<String, Any> = HashMap()
            for ((key, value) in map) {
                if ("message" == key) {
                    message = value?.toString() ?: ""
                }
                else if ("locations" == key) {
                    val locationsRaw = value as List<Map<String, Any?>?>?
                    if (locationsRaw != null) {
                        for (locationMap in locationsRaw) {
                            // -1 stands for a missing coordinate, so {"line": 3} becomes
                            // Location(3, -1).
                            var line = -1L
                            var column = -1L
                            // A null entry in the list still adds Location(-1, -1), so the output
                            // keeps one Location per input entry.
                            if (locationMap != null) {
                                for ((key1, value1) in locationMap) {
                                    if ("line" == key1) {
                                        // The value is cast to Number, so a line or column given
                                        // as a string throws ClassCastException.
                                        line = (value1 as Number).toLong()
                                    } else if ("column" == key1) {
                                        column = (value1 as Number).toLong()
                                    }
                                }
                            }
                            locations.add(GraphQlError.Location(line, column))
                        }
                    }
                }
                else value?.let { customAttributes[key] = it }
            }
            return GraphQlError(
                message,
                locations,
                customAttributes
            )
        }

    }

    @Throws(IOException::class)
    fun parse(source: BufferedSource): Response<W> {
        // Called before any field is read, so the normalizer context is set up for the root query
        // when the executor later reads through it.
        context.willResolveRootQuery(operation)
        var reader: JsonReader? = null

        try {
            reader = JsonReader(source)
            // The body must be an object whose members may come in any order. Each of data, errors
            // and extensions stays null when its key is missing.
            reader.beginObject()

            val responseReader = ResponseReader(reader)
            val jsonReader = responseReader.jsonReader

            var extensions: Map<String, Any>? = null
            var data: D? = null
            var errors: List<GraphQlError>? = null

            while (jsonReader.hasNext()) {

                when (jsonReader.nextName()) {
                    "data" -> {
                        // The data object is first flattened to a plain map. The executor then
                        // reads D from it through an OperationResponseReader that carries the
                        // operation's variables, the adapters and the shared context.
                        data = responseReader.nextObject(true,
                            object : ResponseReader.ReadCallback<Any?> {
                                override fun read(itemReader: ResponseReader): Any? {
                                    val map = itemReader.toMap()
                                    return executor.read(
                                        OperationResponseReader(
                                            operation.variables(),
                                            map,
                                            FlowFactory(null),
                                            adapters,
                                            context
                                        )
                                    )
                                }
                            }) as D?
                    }
                    "errors" -> {
                        // Each element goes through ErrorListReader, and the whole list is cast to
                        // List<GraphQlError>.
                        errors = responseReader.nextList(true, ErrorListReader()) as List<GraphQlError>?

                    }
                    "extensions" -> {
                        extensions = responseReader.nextObject(true, ExtensionsReader()) as Map<String, Any>?
                    }
                    else -> jsonReader.skipValue()
                }

            }

            // Consumes the closing brace, which only succeeds once every member has been read or
            // skipped.
            reader.endObject()

            return Response(
                Response.Builder<W>(operation).apply {
                    // wrapData receives null when the body had no data member or its value was
                    // null.
                    this.data = operation.wrapData(data)
                    this.errors = errors
                    // Read only after the loop, so the keys cover everything resolved while
                    // reading data.
                    this.dependentKeys = context.dependentKeys()
                    this.extensions = extensions
                }
            )
        } finally {
            // reader stays null if JsonReader construction throws, so only a reader that was
            // opened gets closed.
            reader?.close()
        }

    }

    /**
     * Returns the extensions object as a plain map, without any further conversion.
     */
    class ExtensionsReader : ResponseReader.ReadCallback<Any?> {
        override fun read(itemReader: ResponseReader): Any? {
            return itemReader.toMap()
        }

    }

}
