package androidx.databinding;

/**
 * Normally generated. DataBindingUtil creates it on first use; it merges the app's mapper with
 * TedImagePicker's, whose classes.jar ships its own mapper but not its BR.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alnomex.gifbook.DataBinderMapperImpl());
    addMapper(new gun0912.tedimagepicker.DataBinderMapperImpl());
  }
}
