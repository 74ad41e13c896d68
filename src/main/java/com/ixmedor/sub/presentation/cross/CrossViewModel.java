/*
 * On construction, starts collecting a flow built from a CrossContinuation over the repository
 * bundle, passing each element to a CrossFlagCollector that holds this ViewModel. crossFlagFlow is
 * set to true before collection starts, and crossCountFlow starts null. The read-only asStateFlow
 * views are discarded, so observers must read the mutable flows directly.
 */
package com.ixmedor.sub.presentation.cross;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.banner.Resource;

import com.ixmedor.sub.domain.entities.PromotionData;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.campaign2.CoreRepositoryBundle;
import app.campaign2.CrossContinuation;

import crossflow.CrossFlagCollector;

public final class CrossViewModel extends ViewModel {

    public final MutableStateFlow<Boolean> crossFlagFlow;
    public final MutableStateFlow<Resource<List<PromotionData>>> crossCountFlow;

    public CrossViewModel(CoreRepositoryBundle wrapperRepository) {
        crossFlagFlow = StateFlowKt.MutableStateFlow(false);
        FlowKt.asStateFlow(crossFlagFlow);

        crossCountFlow = StateFlowKt.MutableStateFlow(null);
        FlowKt.asStateFlow(crossCountFlow);

        // This overwrites the initial false inside the constructor, so the first value any
        // observer can see is true.
        crossFlagFlow.setValue(true);

        CrossContinuation crossUserContinuation = new CrossContinuation(wrapperRepository, null);
        Flow crossFlowUser = FlowKt.flow(crossUserContinuation);
        FlowKt.launchIn(
                FlowKt.onEach(crossFlowUser, new CrossFlagCollector(this)),
                ViewModelKt.getViewModelScope(this)
        );
    }
}
