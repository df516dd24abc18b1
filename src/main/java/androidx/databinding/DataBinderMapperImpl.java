package androidx.databinding;

/**
 * The app's root data-binding mapper, in the form the data-binding compiler emits for an
 * application: DataBindingUtil builds it by this name and asks it for every layout's binding.
 * It merges the app's own mapper, which adds the mappers of the packages it depends on, and names
 * the mapper of the on-demand feature module, loaded once the module is installed.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.aa.android.DataBinderMapperImpl());
    addMapper("com.aa.android.imagetextparser");
  }
}
