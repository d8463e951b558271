// Stand-in for the consent-management library's message sub-category (outside code, not served).
package com.lorrefen.cmplibrary.model.exposed

enum class MessageSubCategory { OTT, TCFv2, NATIVE_OTT }
