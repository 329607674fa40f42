package androidx.databinding;

/**
 * The mapper that DataBindingUtil starts from. The binding compiler writes this class into each app:
 * it joins the app's own mapper, which brings in the libraries' mappers as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telnedex.morhipo.DataBinderMapperImpl());
  }
}
