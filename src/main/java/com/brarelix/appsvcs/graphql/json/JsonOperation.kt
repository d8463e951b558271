package com.brarelix.appsvcs.graphql.json

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.ScalarTypeAdapters.Companion.DEFAULT
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * A root field's value kept as plain JSON (maps, lists, numbers, strings). The app reads these
 * operations only through `data.serialize()` and Moshi, so their result is passed through as the
 * server sent it instead of being read into typed classes.
 */
object JsonScalar : ScalarType {
  override fun typeName(): String = "JSON"

  override fun className(): String = "java.lang.Object"
}

/**
 * The data of a pass-through operation: each root field's raw value under its response name.
 */
class JsonData(
  private val fields: Array<ResponseField>,
  val values: Map<String, Any?>
) : Operation.Data {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    fields.forEach { writer.writeCustom(it as ResponseField.CustomTypeField, values[it.responseName]) }
  }
}

/**
 * Variables given as Apollo Inputs; an absent Input is left out of the request.
 */
class JsonVariables(private val inputs: Map<String, Input<*>>) : Operation.Variables() {
  override fun valueMap(): Map<String, Any?> =
    inputs.filterValues { it.defined }.mapValues { (_, input) -> input.value.let { if (it is Operation.Variables) it.valueMap() else it } }

  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    inputs.forEach { (name, input) ->
      if (input.defined) {
        when (val value = input.value) {
          null -> writer.writeString(name, null)
          is String -> writer.writeString(name, value)
          is Boolean -> writer.writeBoolean(name, value)
          is Int -> writer.writeInt(name, value)
          is com.apollographql.apollo.api.InputType -> writer.writeObject(name, value.marshaller())
          else -> writer.writeCustom(name, JsonScalar, value)
        }
      }
    }
  }
}

/**
 * Root field of a pass-through operation; arguments name the operation's variables, as in the
 * query text, so that cached results are keyed by their values.
 */
fun jsonField(name: String, vararg variables: Pair<String, String>): ResponseField =
  jsonAliasField(name, name, *variables)

/**
 * Root field read under another response name (an alias in the query text).
 */
fun jsonAliasField(alias: String, name: String, vararg variables: Pair<String, String>): ResponseField =
  ResponseField.forCustomType(alias, name,
    variables.associate { (argument, variable) -> argument to mapOf("kind" to "Variable", "variableName" to variable) },
    true, JsonScalar, null)

/**
 * The common part of a pass-through query or mutation: document, name, variables, parsing.
 */
abstract class JsonOperation(
  document: String,
  private val operationName: String,
  private val fields: Array<ResponseField>,
  private val inputs: Map<String, Input<*>>
) : Operation<JsonData, JsonData, Operation.Variables> {
  private val minified: String = QueryDocumentMinifier.minify(document)

  override fun queryDocument(): String = minified

  override fun operationId(): String = minified.encodeUtf8().sha256().hex()

  // One instance per operation: Apollo's call tracker finds a running call again by this name.
  private val name: OperationName = object : OperationName {
    override fun name(): String = operationName
  }

  override fun name(): OperationName = name

  override fun variables(): Operation.Variables = JsonVariables(inputs)

  override fun responseFieldMapper(): ResponseFieldMapper<JsonData> = ResponseFieldMapper.invoke { reader ->
    JsonData(fields, fields.associate { it.responseName to reader.readCustomType<Any>(it as ResponseField.CustomTypeField) })
  }

  override fun wrapData(data: JsonData?): JsonData? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<JsonData> =
    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<JsonData> =
    parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<JsonData> = parse(source, DEFAULT)

  override fun parse(byteString: ByteString): Response<JsonData> = parse(byteString, DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true, DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
}

abstract class JsonQuery(document: String, name: String, fields: Array<ResponseField>, inputs: Map<String, Input<*>> = emptyMap()) :
  JsonOperation(document, name, fields, inputs), Query<JsonData, JsonData, Operation.Variables>

abstract class JsonMutation(document: String, name: String, fields: Array<ResponseField>, inputs: Map<String, Input<*>> = emptyMap()) :
  JsonOperation(document, name, fields, inputs), Mutation<JsonData, JsonData, Operation.Variables>
