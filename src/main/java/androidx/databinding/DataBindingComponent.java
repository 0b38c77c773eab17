package androidx.databinding;

/**
 * Written by hand in place of the interface the Android Gradle plugin generates into every app
 * that uses data binding (databinding-runtime only refers to it). It would have one getter per
 * class with instance @BindingAdapter methods; this app's adapters are all static, so it is empty.
 */
public interface DataBindingComponent {
}
