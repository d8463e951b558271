/*
 * Holds sign-on metadata as an Apollo GraphQL input object. Every field defaults to
 * Input.absent(), and the marshaller writes a field only when its Input is defined, so fields the
 * caller never set are left out of the serialized input altogether.
 */
package com.brarelix.appsvcs.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Single sign-on metadata to store behind a token.
 */
data class SSAMetadataInput(
  val uid: Input<String> = Input.absent(),
  val signature: Input<String> = Input.absent(),
  val signatureTimestamp: Input<String> = Input.absent(),
  val deviceType: Input<String> = Input.absent(),
  val userHash: Input<String> = Input.absent(),
  val fromSsa: Input<Boolean> = Input.absent()
) : InputType {
  /**
   * Apollo calls this when the operation's variables are serialized; the fields are written in the
   * fixed order below.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@SSAMetadataInput.uid.defined) writer.writeString("uid", this@SSAMetadataInput.uid.value)
    if (this@SSAMetadataInput.signature.defined) writer.writeString("signature", this@SSAMetadataInput.signature.value)
    if (this@SSAMetadataInput.signatureTimestamp.defined) writer.writeString("signatureTimestamp", this@SSAMetadataInput.signatureTimestamp.value)
    if (this@SSAMetadataInput.deviceType.defined) writer.writeString("deviceType", this@SSAMetadataInput.deviceType.value)
    if (this@SSAMetadataInput.userHash.defined) writer.writeString("userHash", this@SSAMetadataInput.userHash.value)
    // fromSsa is the one boolean field, so it goes through writeBoolean instead of writeString.
    if (this@SSAMetadataInput.fromSsa.defined) writer.writeBoolean("fromSsa", this@SSAMetadataInput.fromSsa.value)
  }
}
