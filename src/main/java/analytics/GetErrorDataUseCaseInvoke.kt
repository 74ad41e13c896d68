/*
 * Builds a cold flow that emits one ErrorData describing an AppError, with title and message
 * chosen by error type. getErrorData wraps the invoke extension in flow, so the branch runs again
 * on each collection. Every branch uses the launcher drawable from the holder's context and passes
 * true as the last argument.
 */
package analytics

import androidx.core.content.ContextCompat
import com.ixmedor.get_sub.R
import com.ixmedor.sub.domain.entities.ErrorData
import errors.AppError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** The error data for one AppError, as ContextHolder.getErrorData hands it out. */
fun getErrorData(useCase: ContextHolder, errorType: AppError): Flow<ErrorData> = flow { invoke(errorType, useCase) }

/**
 * Runs as the flow body: it emits a single value and returns, so collectors see one item and then
 * completion.
 */
suspend operator fun FlowCollector<ErrorData>.invoke(
    errorType: AppError,
    useCase: ContextHolder
) {
    // Any AppError other than ServerError and NetworkError falls through to the generic else
    // branch.
    if (errorType == AppError.ServerError) {
        emit(
            ErrorData(
                "Internal Server Error",
                "Unexpected error occurred in server. Please try again after sometimes.",
                ContextCompat.getDrawable(
                    useCase.context,
                    R.drawable.ic_launcher
                ),
                true
            )
        )
    } else if (errorType == AppError.NetworkError) {
        // Only the network case reads its text from string resources; the other two use fixed
        // English text.
        val errorTitle =
            useCase.context.getString(R.string.title_network_error)
        val errorMessage = useCase.context.getString(R.string.msg_network_error)
        emit(
            ErrorData(
                errorTitle,
                errorMessage,
                ContextCompat.getDrawable(useCase.context, R.drawable.ic_launcher),
                true
            )
        )
    } else {
        emit(
            ErrorData(
                "Unknown Error Occurred",
                "Unexpected error occurred. Please try again after sometimes.",
                ContextCompat.getDrawable(useCase.context, R.drawable.ic_launcher),
                true
            )
        )
    }
}
