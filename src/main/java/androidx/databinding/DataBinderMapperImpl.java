package androidx.databinding;

/**
 * Written by hand in place of the class the Android Gradle plugin generates into every app that
 * uses data binding: DataBindingUtil creates it, and it answers for the app's layouts through the
 * app's mapper (which brings in the mappers of the modules it uses).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private: only code in androidx.databinding, such as DataBindingUtil, creates it.
     */
    DataBinderMapperImpl() {
        addMapper(new cn.sylato.ubox.DataBinderMapperImpl());
    }
}
