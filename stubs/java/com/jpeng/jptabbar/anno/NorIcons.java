// Stand-in for JPTabBar's @NorIcons annotation (com.jpeng:JPTabBar, not served by any registry):
// marks the activity's int[] field that JPTabBar reads its tab icon drawable ids from.
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NorIcons {
}
