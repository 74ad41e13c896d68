/*
 * A named list type that a JSON array of instant offers parses into.
 */
package com.ixmedor.get_sub.data.network.responses

class InstantOfferList : ArrayList<InstantOffer>()
