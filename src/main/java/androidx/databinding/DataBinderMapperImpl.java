/*
 * Registers the app's own binding mapper with the merged mapper, so DataBindingUtil looks bindings
 * up through it.
 */
package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil creates by name, as the data-binding compiler would
 * generate it: it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.normelia.qrscanner.app.DataBinderMapperImpl());
    }
}
