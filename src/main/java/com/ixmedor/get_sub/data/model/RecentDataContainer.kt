/*
 * Mutable record of a recent entry: its title, transaction type and date-time text.
 */
package com.ixmedor.get_sub.data.model

data class RecentDataContainer (
    var title:String,
    var transactionType:String,
    var dateTime:String
        )
