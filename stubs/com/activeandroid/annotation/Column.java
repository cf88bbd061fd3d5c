// Stand-in for ActiveAndroid's @Column: marks a model field stored in a table column.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name();

    boolean unique() default false;

    ConflictAction onUniqueConflict() default ConflictAction.NONE;

    /**
     * Fewer actions than ActiveAndroid's enum.
     */
    enum ConflictAction { NONE, REPLACE }
}
