/*
 * Sort direction: ASC for ascending order, DESC for descending order.
 */
package com.prinoza.android.tveapps.core.domain.model

enum class Order {
    ASC,
    DESC,
}
