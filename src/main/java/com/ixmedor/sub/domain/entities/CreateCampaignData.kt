/*
 * Carries a campaign's tag, requested counts, duration and whole-number totals, discount and net
 * total.
 */
package com.ixmedor.sub.domain.entities

data class CreateCampaignData(
    val tag: String,
    val subs: Int,
    val like: Int,
    val view: Int,
    val comment: Int,
    val duration: Int,
    val total: Int,
    val discount: Int,
    val netTotal: Int
)
