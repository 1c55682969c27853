// Stand-in for the maker's Android framework (com.iflytek.android.framework): marks a class that
// DbHelper stores, in the given table (the class's simple name when none is given).
package com.iflytek.android.framework.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Entity {
    String table() default "";
}
