/*
 * A named list type that a JSON array of multi-pack offers parses into.
 */
package com.ixmedor.get_sub.data.network.responses

class MultiPackOfferList : ArrayList<MultiPackOffer>()
