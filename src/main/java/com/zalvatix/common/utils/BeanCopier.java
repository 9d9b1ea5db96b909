/*
 * Copies an object's public bean properties onto another by reflection, pairing each no-argument
 * getter of the source with the destination's public setter for the same property.
 */
package com.zalvatix.common.utils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class BeanCopier {

    /**
     * Copies every property src has a getter for into dest through dest's setter of the same name, so an
     * observable dest notifies its bindings. Properties without a matching setter are skipped.
     */
    public static void copy(Object dest, Object src) {
        if (dest == null || src == null) {
            return;
        }
        for (Method getter : src.getClass().getMethods()) {
            String name = getter.getName();
            // Only public instance methods without parameters count as getters; the Object check
            // drops getClass.
            if (getter.getParameterTypes().length != 0 || Modifier.isStatic(getter.getModifiers())
                    || getter.getDeclaringClass() == Object.class) {
                continue;
            }
            String property;
            // The length test stops a bare "get" or "is" from giving an empty property; isActive
            // gives Active and so looks up setActive.
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2) {
                property = name.substring(2);
            } else {
                continue;
            }
            try {
                // The setter must take exactly the getter's return type: getAge returning int
                // finds setAge(int) but not setAge(Integer).
                Method setter = dest.getClass().getMethod("set" + property, getter.getReturnType());
                setter.invoke(dest, getter.invoke(src));
            } catch (NoSuchMethodException e) {
                // no such property on dest
            } catch (Exception e) {
                // Any other failure is printed and the loop goes on to the next property.
                e.printStackTrace();
            }
        }
    }
}
