/*
 * Field annotation holding a list of file names, empty by default; CLASS retention keeps it in
 * class files but not visible through runtime reflection.
 */
package com.hu.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
// 注解的保留位置
@Target({ElementType.FIELD}) // 注解使用在字段上
@Documented // 说明该注解将被包含在javadoc中
public @interface SDCardRootFile {

    String[] fileNames() default {};
}
