/*
 * Mutable holder for a channel's id, title, description and thumbnail URL; toString prints all
 * four in declaration order.
 */
package com.ixmedor.sub.domain.entities

data class ChannelYtData(
    var id: String,
    var title: String,
    var description: String,
    var thumbnailUrl: String
){
    override fun toString(): String {
        return "ChannelYtData(id=$id, title=$title, description=$description, thumbnailUrl=$thumbnailUrl)"
    }
}
