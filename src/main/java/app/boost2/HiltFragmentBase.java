package app.boost2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.dialog.ListenerDialog;

/**
 * Hilt support for a dialog fragment. The injection calls cast this to BoostPackDialog, so any
 * other subclass fails with ClassCastException on attach.
 */
public abstract class HiltFragmentBase extends ListenerDialog implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hiltInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Both onAttach overloads can run for the same attach, because Fragment.onAttach(Context)
     * calls onAttach(Activity). This flag keeps injection to a single pass.
     */
    public boolean injected = false;

    // Создаем контекстную обёртку(Context wrapper) для фрагмента
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Получаем исходный контекст фрагмента
            Context parentContext = super.getContext();
            // Особенность: создаем контекст-обёртку, который связывает контекст фрагмента с Hilt
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
            // Проверяем, отключено ли исправление getContext() для этого контекста
            this.hiltInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Переопределение getContext() — возвращает обёртку с поддержкой Hilt
    @Override
    public final Context getContext() {
        // Если исходного контекста нет и исправление не отключено - возвращаем null
        if (super.getContext() == null && !this.hiltInjected){
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

    // Переопределение onAttach(Activity) — проверяем, что нет переподключения фрагмента к другому контексту
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // The wrapper is built once per instance. A later attach must come from the same activity,
        // or this throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // Однократно внедряем зависимости в диалог
        if (!this.injected){
            // The flag is set before injecting, so a failed injection is not retried on a later
            // attach.
            this.injected = true;
            ((BoostFragmentInjector) this.generatedComponent()).injectDialogFragment((BoostPackDialog) this);
        }
    }

    // Вариант onAttach(Context)
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        // Однократно внедряем зависимости в диалог
        if (!this.injected){
            this.injected = true;
            ((BoostFragmentInjector) this.generatedComponent()).injectDialogFragment((BoostPackDialog) this);
        }
    }

    // Получаем LayoutInflater, который унаследует контекст-обёртку
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a fresh wrapper around the inflater, so inflated views see the Hilt
        // fragment context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }


    // Получаем компонент Hilt, который связан с этим фрагментом
    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the lock ensures only one manager is built, and the volatile
        // field lets the unlocked first read see a fully built one.
        if (this.componentManager == null){
            synchronized (this.componentLock){
                if (this.componentManager == null){
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    // Получаем фабрику ViewModel с поддержкой Hilt
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
