/*
 * Reads typed field values from a decoded GraphQL-style response. Each read first drops fields
 * that their boolean conditions exclude, then pulls the raw value from the current root through
 * fieldValueResolver and enforces non-null for required fields. It then reports the field to
 * resolveDelegate: onError is called before the value is handled and onWarning after. readObject
 * descends by building a child reader rooted at the nested value, sharing the variables, resolver,
 * adapters and delegate. Delegate callbacks for nested fields therefore arrive between the
 * parent's onComplete and onPending calls.
 */
package app.graphql

import api.CustomTypeValue
import api.Operation
import api.ResponseField
import api.ScalarTypeAdapters
import query.FieldMapper
import query.FieldReader
import query.ObjectDecoder
import query.ResultListener
import java.math.BigDecimal

/** A reader that reads based on the variables and a default value resolver. */
class OperationResponseReader<R>(
        private val operationVariables: Operation.Variables,
        private val rootValue: R,
        private val fieldValueResolver: ObjectDecoder<R>,
        private val scalarTypeAdapters: ScalarTypeAdapters,
        private val resolveDelegate: ResultListener<R>) : FieldReader {

    /**
     * Variable values are read once at construction, so shouldSkip sees the values present when
     * this reader was created.
     */
    private val variableValues: Map<String, Any?> = operationVariables.valueMap()

    override fun <T : Any?> readCustomType(field: ResponseField.ObjectField): T? {
        if (shouldSkip(field)) {
            return null
        }

        val value = fieldValueResolver.decode(field, rootValue)
        // A required field that decodes to null throws IllegalStateException here, before any
        // delegate callback runs.
        checkNonNull(field, value)
        resolveDelegate.onError(field, operationVariables)

        val result: T?
        if (value == null) {
            // A null value calls onCancel in place of onValue; a present value calls onValue.
            resolveDelegate.onCancel()
            result = null
        } else {
            // The raw value is wrapped by CustomTypeValue.fromRawValue and converted by the
            // adapter for field.scalarType. The adapted result is checked for null as well, while
            // onValue below still receives the raw value rather than the converted one.
            @Suppress("UNCHECKED_CAST")
            result = scalarTypeAdapters.decoder(field.scalarType)
                    .decode(CustomTypeValue.fromRawValue(value)) as T?
            checkNonNull(field, result)
            resolveDelegate.onValue(value)
        }

        resolveDelegate.onWarning(field, operationVariables)

        return result
    }

    override fun readInteger(field: ResponseField): Int? {
        if (shouldSkip(field)) {
            return null
        }

        // Integer fields must decode to BigDecimal; any other non-null type fails this cast with
        // ClassCastException.
        val value = fieldValueResolver.decode(field, rootValue) as BigDecimal?
        checkNonNull(field, value)
        resolveDelegate.onError(field, operationVariables)

        if (value == null) {
            resolveDelegate.onCancel()
        } else {
            resolveDelegate.onValue(value)
        }

        resolveDelegate.onWarning(field, operationVariables)

        // toInt drops any fraction, so a decoded 3.9 returns 3.
        return value?.toInt()
    }

    override fun readString(field: ResponseField): String? {
        if (shouldSkip(field)) {
            return null
        }

        val value = fieldValueResolver.decode(field, rootValue) as String?
        checkNonNull(field, value)
        resolveDelegate.onError(field, operationVariables)

        if (value == null) {
            resolveDelegate.onCancel()
        } else {
            resolveDelegate.onValue(value)
        }

        resolveDelegate.onWarning(field, operationVariables)

        return value
    }

    /**
     * Wraps the lambda in a FieldMapper and defers to the overload below.
     */
    fun <T : Any> readObject(field: ResponseField, block: (FieldReader) -> T?): T? {
        return readObject(field, FieldMapper(block))
    }

    fun <T : Any> readObject(field: ResponseField, objectReader: FieldMapper<T>): T? {
        if (shouldSkip(field)) {
            return null
        }

        @Suppress("UNCHECKED_CAST")
        val value = fieldValueResolver.decode(field, rootValue) as R
        checkNonNull(field, value)
        resolveDelegate.onError(field, operationVariables)

        // onComplete runs before the null check, so it also receives null nested values.
        resolveDelegate.onComplete(field, value)

        val result: T?
        if (value == null) {
            resolveDelegate.onCancel()
            result = null
        } else {
            // The child reader uses the nested value as its root, so fields read inside the mapper
            // resolve against this object and not the parent.
            result = objectReader.map(OperationResponseReader(operationVariables,
                    value, fieldValueResolver, scalarTypeAdapters, resolveDelegate))
        }

        resolveDelegate.onPending(field, value)
        resolveDelegate.onWarning(field, operationVariables)

        return result
    }

    /**
     * Returns true if field should be skipped during response parsing.
     *
     * @param field response field
     * @return true if field should be skipped
     */
    private fun shouldSkip(field: ResponseField): Boolean {
        // Only BooleanCondition entries are checked; other condition types never cause a skip.
        for (condition in field.conditions) {
            if (condition is ResponseField.BooleanCondition) {
                val conditionVar = condition.variableName()
                // A field is skipped when the variable equals isInverted(). With isInverted()
                // false and the variable false, the field is skipped. A variable missing from the
                // map reads as null, matches neither true nor false, and the field is read.
                val value = variableValues[conditionVar] as Boolean?
                if (value == condition.isInverted()) {
                    return true
                }
            }
        }
        return false
    }

    private fun checkNonNull(field: ResponseField, value: Any?) {
        // Optional fields accept null; a null required field throws IllegalStateException that
        // names its responseName.
        check(field.optional || value != null, { "corrupted response reader, expected non null value for ${field.responseName}" })
    }
}
