// Stand-in for the maker's Android framework (com.iflytek.android.framework): a field that DbHelper
// stores in the column of the same name; pk marks the primary key.
package com.iflytek.android.framework.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean pk() default false;
}
