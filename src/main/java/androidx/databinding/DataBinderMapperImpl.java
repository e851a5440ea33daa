/*
 * The mapper the data-binding runtime loads by this name: it merges the app's mapper,
 * com.lanlenex.oscar.DataBinderMapperImpl, whose collectDependencies brings in the base adapters'.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lanlenex.oscar.DataBinderMapperImpl());
    }
}
