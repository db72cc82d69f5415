/*
 * Registering the app's mapper in the constructor means every instance answers the app's layout
 * lookups through it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name; normally generated, it merges the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.zalvilio.smartvpn.DataBinderMapperImpl());
    }
}
