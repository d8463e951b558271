package com.prinoza.android.tveapps.component.card

/** The kinds of content a card preview shows. */
enum class CardType { Episode, Movie, Series }
