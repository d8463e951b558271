/*
 * Sends a mutation with no variables that selects only generateRegCode's regcode, then reads the
 * answer from the untyped JsonData map into the small GenerateRegCode holder.
 */
package com.brarelix.appsvcs.graphql.mutations.shared

import com.brarelix.appsvcs.graphql.json.JsonData
import com.brarelix.appsvcs.graphql.json.JsonMutation
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * A new registration code; read through data.generateRegCode.regcode.
 */
class GenerateRegCodeMutation() : JsonMutation(
  """
  |mutation generateRegCode {
  |  generateRegCode {
  |    __typename
  |    regcode
  |  }
  |}""".trimMargin(),
  "generateRegCode",
  arrayOf(jsonField("generateRegCode")))

/** The generated code of a [GenerateRegCodeMutation] result. */
class GenerateRegCode(val regcode: String?)

/**
 * Null when generateRegCode is absent or not a map; if the map exists but regcode is missing or
 * not a string, a GenerateRegCode with null regcode is still returned.
 */
val JsonData.generateRegCode: GenerateRegCode?
  get() = (values["generateRegCode"] as? Map<*, *>)?.let { GenerateRegCode(it["regcode"] as? String) }
