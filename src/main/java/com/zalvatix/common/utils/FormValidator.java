/*
 * Decides submission from six flags: a hidden part's validity is ignored, so an invalid but hidden
 * first part still passes when the second part checks out and one part is editable.
 */
package com.zalvatix.common.utils;

/**
 * Whether a two-part form may be submitted.
 */
public class FormValidator {

    /**
     * Every part that is shown must be valid, and at least one part must be editable.
     */
    public static boolean canSubmit(boolean firstVisible, boolean secondVisible, boolean firstValid,
                                    boolean secondValid, boolean firstEditable, boolean secondEditable) {
        return (!firstVisible || firstValid) && (!secondVisible || secondValid) && (firstEditable || secondEditable);
    }
}
