/*
 * Shows the boost fragment's error layout for each non-null ErrorData emitted. It hides the main
 * content and progress bar, and fills the layout's title, description and image. The refresh
 * button appears only when isRefresh is true.
 */
package app.boost

import android.view.View
import com.ixmedor.sub.domain.entities.ErrorData
import com.ixmedor.sub.presentation.boost.BoostFragment
import kotlinx.coroutines.flow.FlowCollector

class BoostErrorDisplay(
    private val fragment: BoostFragment
) : FlowCollector<ErrorData?> {

    override suspend fun emit(value: ErrorData?) {
        // A null emission is skipped, leaving the current views as they are.
        value?.run {
            fragment.apply {
                try {
                    binding.run {
                        grpMainLayout.visibility = View.INVISIBLE
                        progressBar.visibility = View.INVISIBLE
                        contentError.emptyLayout.visibility = View.VISIBLE
                        if (isRefresh) contentError.btnRefresh.visibility = View.VISIBLE
                        else contentError.btnRefresh.visibility = View.INVISIBLE
                        contentError.title.run {
                            text = title
                        }
                        contentError.desc.run {
                            text = desc
                        }
                        contentError.image.run {
                            setImageDrawable(image)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
