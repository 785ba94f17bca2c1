package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: the app's mapper, which brings in the libraries' ones.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ru.peltera.config.DataBinderMapperImpl());
  }
}
