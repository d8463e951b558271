/*
 * Converts a PmType to its MessageSubCategory; the when is exhaustive, so there is no fallback
 * branch.
 */
package com.lorrefen.cmplibrary.model.exposed

fun PmType.toMessageSubCategory(): MessageSubCategory = when (this) {
    PmType.OTT_V1 -> MessageSubCategory.OTT
    PmType.APP_V1 -> MessageSubCategory.TCFv2
    PmType.OTT_V2 -> MessageSubCategory.NATIVE_OTT
}
