package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it joins the app module's mapper, which in
 * turn brings in the mappers of the modules it depends on (collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.branelor.app.DataBinderMapperImpl());
  }
}
