/*
 * Gives Gson a concrete type for a JSON array of offers.
 */
package com.ixmedor.get_sub.data.network.responses

class BannerOfferList : ArrayList<BannerOffer>()
