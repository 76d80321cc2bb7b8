/*
 * Implements SearchEngineSettingsBinding for a layout that includes a toolbar layout and has no
 * data variables. The constructor maps the root, the include and eleven ids into 13 slots, links
 * the toolbar as a contained binding, tags the root and calls invalidateAll(). Each public method
 * then works on this binding's own dirtyFlags under the instance lock and then on toolbarBinding,
 * so pending work, rebinds and the lifecycle owner cover both bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.R;

public final class SearchEngineSettingsBindingImpl extends SearchEngineSettingsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray viewIdMap;
    static {
        // The 13 matches the slot count given to mapBindings(); setIncludes records that the root,
        // slot 0, holds an include of custom_toolbar_without_create whose binding goes into slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(
            0, new String[] {"custom_toolbar_without_create"},
            new int[] {1}, new int[] {R.layout.custom_toolbar_without_create});
        viewIdMap = new SparseIntArray();
        // Mapped ids start at 2 because slot 0 is the root and slot 1 is the include.
        viewIdMap.put(R.id.scroll_view, 2);
        viewIdMap.put(R.id.button_none, 3);
        viewIdMap.put(R.id.button_ask_every_time, 4);
        viewIdMap.put(R.id.button_bing, 5);
        viewIdMap.put(R.id.button_duck_duck_go, 6);
        viewIdMap.put(R.id.button_google, 7);
        viewIdMap.put(R.id.button_qwant, 8);
        viewIdMap.put(R.id.button_startpage, 9);
        viewIdMap.put(R.id.button_yahoo, 10);
        viewIdMap.put(R.id.button_yandex, 11);
        viewIdMap.put(R.id.banner_container, 12);
    }
    /**
     * -1L sets every bit until invalidateAll() in the constructor replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    public SearchEngineSettingsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, viewIdMap));
    }
    private SearchEngineSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not the slot numbers: askButton gets
        // bindings[4] from button_ask_every_time and noneButton gets bindings[3] from button_none.
        super(bindingComponent, root
            , (com.normelia.qrscanner.app.ui.common.view.SettingsRadioButton) bindings[4]
            , (com.normelia.qrscanner.app.ui.common.view.SettingsRadioButton) bindings[5]
            , (com.normelia.qrscanner.app.ui.common.view.SettingsRadioButton) bindings[6]
            , (com.normelia.qrscanner.app.ui.common.view.SettingsRadioButton) bindings[7]
            , (com.normelia.qrscanner.app.ui.common.view.SettingsRadioButton) bindings[3]
            , (com.normelia.qrscanner.app.ui.common.view.SettingsRadioButton) bindings[8]
            , (com.normelia.qrscanner.app.ui.common.view.SettingsRadioButton) bindings[9]
            , (com.normelia.qrscanner.app.ui.common.view.SettingsRadioButton) bindings[10]
            , (com.normelia.qrscanner.app.ui.common.view.SettingsRadioButton) bindings[11]
            , (TitleBarBaseBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // The null check covers only this link. executeBindings(), hasPendingBindings() and invalidateAll() dereference toolbarBinding
        // without one, so the include must be present.
        ViewDataBinding binding = toolbarBinding;
        if (binding != null) {
            // setContainedBinding() makes this the containing binding, so rebind requests from the
            // toolbar go through this binding.
            setContainedBinding(binding);
        }
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs after this binding's own flags are cleared, so the toolbar applies its pending work
        // in the same pass.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: a dirty toolbar makes this binding report pending work even
        // when its own flags are 0.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 1 (0x2) is this binding's own flag. The toolbar is reset before requestRebind() runs here.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included toolbar the same owner, so both bindings follow one lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    // No variable is declared in this layout.
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    // No observable field is bound in this layout.
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
