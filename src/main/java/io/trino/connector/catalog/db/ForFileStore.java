/*
 * Guice binding qualifier, kept at runtime, marking the file-based CatalogStore so it coexists
 * with other CatalogStore bindings.
 */
package io.trino.connector.catalog.db;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
@BindingAnnotation
public @interface ForFileStore
{
}
