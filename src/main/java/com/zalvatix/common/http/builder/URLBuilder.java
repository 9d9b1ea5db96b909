/*
 * Pairs a URL-building strategy with the Path annotation. On each request parameter class, Path
 * names the builder to use and the relative path to hand it.
 */
package com.zalvatix.common.http.builder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Makes the full URL of a request from the path its parameter class names.
 */
public interface URLBuilder {

    String build(String path);

    /**
     * Runtime retention on types, so RequestExecutor can read it from the parameter object's
     * class.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface Path {
        Class<? extends URLBuilder> builder();

        String url();
    }
}
