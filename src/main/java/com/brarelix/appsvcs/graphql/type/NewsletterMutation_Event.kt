/*
 * Holds one optional source string and marshals it as an input field only when it is defined.
 */
package com.brarelix.appsvcs.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * The event that led to a newsletter sign-up.
 */
data class NewsletterMutation_Event(
  val source: Input<String> = Input.absent()
) : InputType {
  /**
   * With Input.absent the source key is left out; a defined null passes null to writeString.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@NewsletterMutation_Event.source.defined) writer.writeString("source", this@NewsletterMutation_Event.source.value)
  }
}
