package com.ixmedor.sub.presentation.cross;

import app.util.AppHelpers;

import androidx.activity.e_2;
import androidx.lifecycle.ViewModel;

import coroutine.CoroutineUtils;

import flow.BlockFlow;
import flow.MutableFlow;
import flow.PurchaseFlowCall;
import flow.ReadOnlyFlow;

import app.campaign2.CoreRepositoryBundle;
import app.campaign2.CrossContinuation;

import crossflow.CrossFlagCollector;

import scope.ViewUtils;

public final class CrossViewModel extends ViewModel {

    public final MutableFlow crossFlagFlow;
    public final MutableFlow crossCountFlow;

    public CrossViewModel(CoreRepositoryBundle wrapperRepository) {
        crossFlagFlow = AppHelpers.toWrappedValue(false);
        new ReadOnlyFlow<>(crossFlagFlow);

        crossCountFlow = e_2.e(0);
        new ReadOnlyFlow<>(crossCountFlow);

        // The flag is set to true before collection starts, so it reads true from construction on
        // until something else writes it.
        crossFlagFlow.setValue(true);

        // The collector is given this, so both flows are assigned before collection begins in this
        // view model's scope.
        CrossContinuation crossUserContinuation = new CrossContinuation(wrapperRepository, null);
        BlockFlow crossFlowUser = new BlockFlow<>(crossUserContinuation);
        CoroutineUtils.collectIn(
                new PurchaseFlowCall(new CrossFlagCollector(this, null), crossFlowUser),
                ViewUtils.getViewModelScope(this)
        );
    }
}
