// Stand-in for ButterKnife's @BindView (the app's copy of ButterKnife is an obfuscated runtime
// whose names don't match the served butterknife 10.x): marks a field for the view with this id.
// Only the annotation is needed; the generated *_ViewBinding files stay out of the build.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
