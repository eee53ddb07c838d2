/*
 * Registers the app package's own mapper, so merged lookups can resolve that package's layout
 * bindings.
 */
package androidx.databinding;

/** The mapper DataBindingUtil loads by name: it merges the app's mapper with its dependencies'. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalmetra.DataBinderMapperImpl());
    }
}
