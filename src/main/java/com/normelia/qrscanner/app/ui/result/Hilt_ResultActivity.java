/*
 * Base activity that gives the result screen a Hilt component and a Hilt-aware view model factory.
 * A context listener added in the constructor runs the one-time injection, generatedComponent
 * builds the ActivityComponentManager lazily, and onCreate and onDestroy set up and clear the
 * holder of saved-state extras used for view model creation.
 */
package com.normelia.qrscanner.app.ui.result;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ResultActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation publishes a fully built manager to other threads,
     * with componentManagerLock guarding the creation itself.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Set by ResultActivityContextListener before it injects, so later context callbacks do
     * nothing.
     */
    public boolean injected = false;

    public Hilt_ResultActivity() {
        // The listener fires during ComponentActivity's onCreate, so injection is done by the time
        // super.onCreate returns in a subclass.
        addOnContextAvailableListener(new ResultActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models get their dependencies while other view
        // models still use the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the application is not a GeneratedComponentManager, savedStateHandleHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            if (this.componentManager == null) {
                synchronized (this.componentManagerLock) {
                    if (this.componentManager == null) {
                        this.componentManager = new ActivityComponentManager(this);
                    }
                }
            }
            // Kept in a field so onDestroy can clear it without going back through the component
            // manager.
            SavedStateHandleHolder holder = this.componentManager.getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // The holder gets creation extras only once
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            // Clearing on destroy drops the extras handed over in onCreate.
            holder.clear();
        }
    }
}
