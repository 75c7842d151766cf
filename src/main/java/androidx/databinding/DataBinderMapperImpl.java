package androidx.databinding;

/**
 * The root mapper that DataBindingUtil creates with new; it hands every layout to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new csxm.siwajd.afsgvr.DataBinderMapperImpl());
    }
}
