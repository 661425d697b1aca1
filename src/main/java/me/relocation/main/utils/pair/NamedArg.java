/*
 * Runtime-visible annotation that attaches a name and an optional default value to a method
 * parameter.
 */
package me.relocation.main.utils.pair;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention lets reflection read these values while the plugin runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)

public @interface NamedArg {

	String value();
	
	String defaultValue() default "";
	
}
