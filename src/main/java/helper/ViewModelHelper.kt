/*
 * Turns each AppError into the text a user sees. The text comes from localized strings read
 * through the held context, except BadRequest, which returns a fixed English literal.
 */
package helper

import android.content.Context
import com.ixmedor.get_sub.R
import errors.AppError

/**
 * Gives the message a screen shows for an AppError. The link and wallet screens tell some errors
 * apart by this text ("Bad Request", msg_unexpected_error, msg_video_id_parse_failed,
 * msg_video_not_found).
 */
class ViewModelHelper(val context: Context) {

    /**
     * ServerError, UnknownError, CampaignLimitReached and null all fall through to the generic
     * unexpected-error message.
     */
    fun getErrorMessage(error: AppError?): String = when (error) {
        AppError.BadRequest -> "Bad Request"
        AppError.NetworkError -> context.getString(R.string.msg_network_error)
        AppError.NotFound -> context.getString(R.string.msg_video_not_found)
        AppError.VideoIdParseError -> context.getString(R.string.msg_video_id_parse_failed)
        else -> context.getString(R.string.msg_unexpected_error)
    }

    /**
     * Gives the same output as getErrorMessage for every input.
     */
    fun describe(error: AppError?): String = getErrorMessage(error)
}
