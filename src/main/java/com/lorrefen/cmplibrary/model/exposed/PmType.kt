/*
 * Three variants; each new one needs a branch in toMessageSubCategory's exhaustive when.
 */
package com.lorrefen.cmplibrary.model.exposed

enum class PmType {
    OTT_V1, OTT_V2, APP_V1,
}
