/*
 * Builds a starting campaign from saved picker settings. For views, likes, subscribers, comments
 * and duration it reads a JSON string array and a start index from shared preferences, then parses
 * the indexed entry as an Int. Any failure falls back to a fixed default. The five values go to
 * buildCampaignData, and the single result is emitted to the collector.
 */
package app.campaign

import com.google.gson.Gson
import com.ixmedor.sub.domain.entities.CreateCampaignData
import kotlinx.coroutines.flow.FlowCollector
import app.campaign.CampaignDataFactory as CreateDataUseCase

/** The flow body CreateViewModel.calcCampaignData runs: a type's campaign priced at the start amounts. */
class PickerOptionsCoroutine(private val useCase: CreateDataUseCase, private val data: String) : suspend (FlowCollector<CreateCampaignData>) -> Unit {
    /** The constructor the Java callers use; the completion slot is always null and unused. */
    constructor(useCase: CreateDataUseCase, data: String, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(useCase, data)

    /**
     * Delegates to the extension below with the stored data string.
     */
    override suspend fun invoke(flowCollector: FlowCollector<CreateCampaignData>) = useCase.pickerOptionsCoroutine(flowCollector, data)
}

suspend fun CreateDataUseCase.pickerOptionsCoroutine(flowCollector: FlowCollector<CreateCampaignData>, data: String) {
    // Example: items ["5","10","20"] with start index "1" give 10. A null index string counts as
    // index 0, while a null item list, an out-of-range index or a non-numeric entry throws and is
    // caught.
    val views = try {
        Integer.parseInt(
            Gson().fromJson(
                sharedPref.getString("VIEWS_NUMBER_PICKER_ITEMS"),
                Array<String>::class.java
            )[Integer.parseInt(
                sharedPref.getString(
                    "VIEWS_PICKER_START_INDEX"
                ) ?: "0"
            )]
        )
    } catch (e: Exception) {
        // The failure is only printed; the caller sees just the default.
        e.printStackTrace()
        // Default view count when the setting can't be read.
        10
    };

    // Same lookup as for views, using the like picker keys.
    val likes = try {
        Integer.parseInt(
            Gson().fromJson(
                sharedPref.getString("LIKE_NUMBER_PICKER_ITEMS"),
                Array<String>::class.java
            )[Integer.parseInt(
                sharedPref.getString(
                    "LIKE_PICKER_START_INDEX"
                ) ?: "0"
            )]
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // Default like count on any read or parse failure.
        10
    };

    // Same lookup, using the subscriber picker keys.
    val subs = try {
        Integer.parseInt(
            Gson().fromJson(
                sharedPref.getString("SUBS_NUMBER_PICKER_ITEMS"),
                Array<String>::class.java
            )[Integer.parseInt(
                sharedPref.getString(
                    "SUBS_PICKER_START_INDEX"
                ) ?: "0"
            )]
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // Default subscriber count on failure.
        10
    };

    // Same lookup, using the comment picker keys.
    val comments = try {
        Integer.parseInt(
            Gson().fromJson(
                sharedPref.getString("COMMENT_NUMBER_PICKER_ITEMS"),
                Array<String>::class.java
            )[Integer.parseInt(
                sharedPref.getString("COMMENT_PICKER_START_INDEX") ?: "0"
            )]
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // Default comment count on failure.
        10
    };

    // Same lookup, using the duration picker keys.
    val duration = try {
        Integer.parseInt(
            Gson().fromJson(
                sharedPref.getString("DURATION_NUMBER_PICKER_ITEMS"),
                Array<String>::class.java
            )[Integer.parseInt(
                sharedPref.getString(
                    "DURATION_PICKER_START_INDEX"
                ) ?: "0"
            )]
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // Duration falls back to 60, unlike the 10 used for the counts.
        60
    };

    // The five Ints are passed by position, so swapping two would not be caught by the compiler.
    val s = buildCampaignData(
        data,
        views,
        likes,
        subs,
        comments,
        duration
    );

    // Only one value is emitted. An exception from buildCampaignData is not caught here and ends
    // the flow with that exception.
    flowCollector.emit(s);
}
