/*
 * Extension functions that copy response DTO fields into domain entities, in constructor order,
 * filling optional nested parts with defaults. A missing subscription_info gives sku "" and no
 * account hold, and missing statistics gives 0 actions. Java sees each one as a static method of
 * Mappers taking the receiver as its first argument. For example, toConversationData(7) marks a
 * message from user 9 as staff, and one from user 7 only when isStaff is set.
 */
@file:JvmName("Mappers")

package app.mapper

import com.ixmedor.sub.data.remote.dto.response.CampaignResponse
import com.ixmedor.sub.data.remote.dto.response.ConversationResponse
import com.ixmedor.sub.data.remote.dto.response.TicketResponse
import com.ixmedor.sub.data.remote.dto.response.UserResponse
import com.ixmedor.sub.domain.entities.CampaignData
import com.ixmedor.sub.domain.entities.ConversationData
import com.ixmedor.sub.domain.entities.TicketData
import com.ixmedor.sub.domain.entities.UserData
import com.ixmedor.sub.domain.entities.YtLinkData

/** DTO to entity mappers, the one place for them (Java: Mappers.toUserData(response) ...). */
fun UserResponse.toUserData(): UserData = UserData(
    id,
    name,
    email,
    picture,
    coins,
    billingProfile.views,
    billingProfile.likes,
    billingProfile.subscribes,
    billingProfile.comments,
    billingProfile.isVip,
    billingProfile.isLifetimeVip,
    billingProfile.dailyBonus,
    billingProfile.view_limit,
    billingProfile.subscription_limit,
    billingProfile.like_limit,
    billingProfile.comment_limit,
    billingProfile.auto_play_limit,
    encryptedToken,
    billingProfile.subscription_info?.sku ?: "",
    billingProfile.subscription_info?.is_account_hold ?: false,
    billingProfile.campaign_limit,
    billingProfile.statistics?.total_sub_actions ?: 0,
    billingProfile.admob_token,
    billingProfile.coupons
)

/** campaignRetrieveTime is the moment of mapping, which the action token is timed from. */
fun CampaignResponse.toCampaignData(): CampaignData = CampaignData(
    id,
    type,
    state,
    views,
    likes,
    comments,
    subscribes,
    remViews,
    remLikes,
    remSubscribes,
    remComments,
    viewDuration,
    videoLength,
    reward,
    videoDto.uid,
    videoDto.title,
    videoDto.thumbnailUrl,
    channelDto.uid,
    channelDto.title,
    channelDto.description,
    channelDto.thumbnailUrl,
    currentTimestamp,
    System.currentTimeMillis(),
    suggestedComment,
    createdDate,
    modifiedDate
)

/**
 * A plain copy: no field is changed or given a default.
 */
fun TicketResponse.toTicketData(): TicketData =
    TicketData(id, userName, subject, body, status, category, priority, createdDate)

/** A message counts as the support staff's when it is not the given user's. */
fun ConversationResponse.toConversationData(userId: Int): ConversationData =
    ConversationData(isStaff || user != userId, body)

/**
 * Keeps only the video and channel fields of a campaign; the channel description is passed last,
 * after the channel thumbnail, in a different position from the CampaignData arguments.
 */
fun CampaignData.toYtLinkData(): YtLinkData = YtLinkData(
    videoUid,
    videoTitle,
    videoThumbnailUrl,
    channelId,
    channelTitle,
    channelThumbnailUrl,
    channelDescription
)
