/*
 * Holds the check code parsed from the SMS code answer; toString includes its value.
 */
package com.zalvatix.common.request.entity;

/**
 * The check code the server pairs with the SMS code it sent; both go back with the form.
 */
public class CodeEntity {

    private String ccode;

    public String getCcode() {
        return ccode;
    }

    @Override
    public String toString() {
        return "CodeEntity{ccode='" + ccode + "'}";
    }
}
