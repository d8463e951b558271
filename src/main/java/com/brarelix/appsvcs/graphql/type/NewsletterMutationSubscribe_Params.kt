/*
 * Serializes a newsletter subscription into GraphQL input fields. The email and lid fields are
 * written on every call. The optional data and event objects are written only when set, each by
 * its own marshaller.
 */
package com.brarelix.appsvcs.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * A newsletter subscription: the address, the list ids and where it came from.
 */
data class NewsletterMutationSubscribe_Params(
  val email: String,
  val lid: List<String>,
  val data: Input<NewsletterMutation_Data> = Input.absent(),
  val event: Input<NewsletterMutation_Event> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString("email", this@NewsletterMutationSubscribe_Params.email)
    // Each list id is written as one string element, in list order; an empty lid gives an empty
    // list.
    writer.writeList("lid") { listItemWriter ->
      this@NewsletterMutationSubscribe_Params.lid.forEach { value -> listItemWriter.writeString(value) }
    }
    // Input.absent leaves the key out, while a defined null value passes a null marshaller to
    // writeObject.
    if (this@NewsletterMutationSubscribe_Params.data.defined) writer.writeObject("data", this@NewsletterMutationSubscribe_Params.data.value?.marshaller())
    if (this@NewsletterMutationSubscribe_Params.event.defined) writer.writeObject("event", this@NewsletterMutationSubscribe_Params.event.value?.marshaller())
  }
}
