/*
 * Holds three optional origin strings and writes each as a GraphQL input field only when its Input
 * is defined.
 */
package com.brarelix.appsvcs.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Where a newsletter sign-up came from.
 */
data class NewsletterMutation_Data(
  val location: Input<String> = Input.absent(),
  val platform: Input<String> = Input.absent(),
  val tactic: Input<String> = Input.absent()
) : InputType {
  /**
   * Every field is checked on its own, so an instance with all defaults marshals to an empty
   * object.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@NewsletterMutation_Data.location.defined) writer.writeString("location", this@NewsletterMutation_Data.location.value)
    if (this@NewsletterMutation_Data.platform.defined) writer.writeString("platform", this@NewsletterMutation_Data.platform.value)
    // A defined null value still writes the tactic key, with a null string.
    if (this@NewsletterMutation_Data.tactic.defined) writer.writeString("tactic", this@NewsletterMutation_Data.tactic.value)
  }
}
