// Stand-in for the maker's Android framework (com.iflytek.android.framework): the field annotation
// that BaseActivity and BaseFragment fill with the view of the given id.
package com.iflytek.android.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {

    /** Id of the view to put in the field. */
    int id();

    /** Listener to set on the view: "onClick", or "" for none. */
    String listenerName() default "";

    /** Method of the screen, taking the View, that the listener calls. */
    String methodName() default "";
}
