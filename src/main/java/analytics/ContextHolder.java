package analytics;

import android.content.Context;

import com.ixmedor.sub.domain.entities.ErrorData;

import errors.AppError;
import kotlinx.coroutines.flow.Flow;

/**
 * Holds the given context as is; null is accepted.
 * Gives the error data (title, text, image) the screens show for an AppError.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public final Flow<ErrorData> getErrorData(AppError error) {
        return GetErrorDataUseCaseInvokeKt.getErrorData(this, error);
    }
}
