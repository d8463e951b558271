/*
 * Inner payload of Hash; Gson fills userId from the JSON key userId.
 */
package com.prinoza.dralavel.data.hash

data class Results(
        val userId: String?
)
