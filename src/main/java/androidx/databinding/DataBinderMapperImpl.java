/*
 * Adds the app package's layout-to-binding mapper to the merged lookup.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ar.com.ralvonor.fmcordoba.DataBinderMapperImpl());
  }
}
