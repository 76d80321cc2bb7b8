/*
 * Answers every Hilt request for a component, builder or entry point with this one object, so
 * Hilt's activity, fragment and view-model machinery runs without separate scopes. A chain such as
 * activityComponentBuilder().activity(a).build() ends back at this object, which BaseApplication
 * returns from generatedComponent(). View models are created through factoryFactory, an
 * InternalFactoryFactory built by reflection with access checks turned off and given an empty map
 * of Hilt view models.
 */
package com.normelia.qrscanner.app

import com.normelia.qrscanner.app.ui.create.CreateBarcodeTabsFragmentComponent
import com.normelia.qrscanner.app.ui.create.qr.CreateQrFragmentComponent
import com.normelia.qrscanner.app.ui.result.ResultActivityComponent
import com.normelia.qrscanner.app.ui.templates.TemplatesFragComponent
import com.normelia.qrscanner.app.ui.templates.TemplatesInsideEditorFragComponent
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent

/**
 * The Hilt components that the Hilt compiler would generate for this app. No field is injected
 * anywhere, so one component serves the application, its activities, fragments and view models,
 * and inject() has nothing to do.
 */
object App_HiltComponents : GeneratedComponent, ActivityRetainedComponent, ActivityComponent, FragmentComponent,
    ViewModelComponent, ActivityRetainedComponentBuilder, ActivityComponentBuilder, FragmentComponentBuilder,
    ViewModelComponentBuilder, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint,
    DefaultViewModelFactories.FragmentEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, ResultActivityComponent, TemplatesFragComponent,
    TemplatesInsideEditorFragComponent, CreateBarcodeTabsFragmentComponent, CreateQrFragmentComponent {

    // No view model is a Hilt view model, so the factory hands every one on to the default factory.
    private val factoryFactory = DefaultViewModelFactories.InternalFactoryFactory::class.java
        .getDeclaredConstructor(Map::class.java, ViewModelComponentBuilder::class.java)
        .apply { isAccessible = true }
        .newInstance(emptyMap<Class<*>, Boolean>(), this)

    /**
     * Every builder step ignores its argument and returns this, so nothing is bound per activity,
     * fragment or handle, and all of them share one component.
     */
    override fun retainedComponentBuilder() = this
    override fun activityComponentBuilder() = this
    override fun fragmentComponentBuilder() = this
    override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
    override fun activity(activity: android.app.Activity) = this
    override fun fragment(fragment: androidx.fragment.app.Fragment) = this
    override fun savedStateHandle(handle: androidx.lifecycle.SavedStateHandle) = this
    override fun viewModelLifecycle(viewModelLifecycle: dagger.hilt.android.ViewModelLifecycle) = this
    /**
     * build() returns the builder itself, so one object is both each builder and the component it
     * builds.
     */
    override fun build() = this
    /**
     * Each call makes a new RetainedLifecycleImpl; this object keeps no reference to it.
     */
    override fun getActivityRetainedLifecycle() = RetainedLifecycleImpl()
    /**
     * Returns the instance made when this object was initialised; its ViewModelComponentBuilder is
     * this object, so any view-model component it asks for is this object too.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory = factoryFactory
    // No module disables the fix, so Hilt fragments keep the default getContext() behaviour.
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    override fun inject() {}
}
