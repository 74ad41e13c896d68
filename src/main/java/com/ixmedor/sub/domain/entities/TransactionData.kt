/*
 * Mutable transaction record; type and joined-user fields are nullable, amount defaults to zero,
 * and dates stay plain strings.
 */
package com.ixmedor.sub.domain.entities

data class TransactionData(
    var id:String,
    var category: String,
    var type: String?,
    var amount:Int = 0,
    var claimed: Boolean,
    var createdDate: String,
    var modifiedDate:String,
    var joinedUserName:String?,
    var joinedUserPicture:String?
)
