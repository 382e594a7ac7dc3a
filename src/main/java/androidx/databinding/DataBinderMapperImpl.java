/*
 * Registers the app package's mapper, so merged lookups from a layout to its binding class reach
 * it.
 */
package androidx.databinding;

/** Written by hand in the shape the data-binding compiler generates: DataBindingUtil creates it in its static init. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.tool.ellatix.DataBinderMapperImpl());
  }
}
