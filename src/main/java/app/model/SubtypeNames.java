/*
 * A runtime-kept annotation holding a list of subtype name strings that can be read through
 * reflection.
 */
package app.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SubtypeNames {
   String[] names();
}
