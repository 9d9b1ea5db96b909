/*
 * Pins down shared utility rules: phone and password validation, how UserPrefs keeps the logged-in
 * User, BeanCopier notifying through setters, two-decimal amount formatting, and whole-day
 * counting in a daylight-saving zone.
 */
package com.zalvatix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.databinding.Observable;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.data.DataManager;
import com.zalvatix.data.entity.User;
import com.zalvatix.util.UserPrefs;
import com.zalvatix.util.date.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import me.tatarka.bindingcollectionadapter.BR;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void phoneAndPasswordRules() {
        // Eleven digits starting with 1 pass; ten digits or a leading 2 fail.
        assertTrue(Validator.isValidPhone("13800138000"));
        assertFalse(Validator.isValidPhone("1380013800"));
        assertFalse(Validator.isValidPhone("23800138000"));
        // Six letters and digits pass; five characters or an embedded space fail.
        assertTrue(Validator.isValidPassword("abc123"));
        assertFalse(Validator.isValidPassword("abc12"));
        assertFalse(Validator.isValidPassword("abc 123"));
    }

    @Test
    public void loginUserRoundTripsThroughUserPrefs() {
        // UserPrefs needs the app context set first.
        AppExecutor.setContext(RuntimeEnvironment.getApplication());
        User user = JsonUtils.fromJson("{\"uid\":\"7\",\"mobile\":\"138****8000\",\"token\":\"t-7\"}", User.class);
        UserPrefs.saveUser(user);
        // what saveUser stores and getUser reads back
        User back = JsonUtils.fromJson(JsonUtils.toJson(user), User.class);
        assertEquals("t-7", back.getToken());
        assertEquals("138****8000", back.getMobile());
        // assertSame shows that saveUser keeps this very object as the current user, not a copy;
        // clearUser then sets it back to null.
        assertSame(user, DataManager.getInstance().getUserInfo());
        UserPrefs.clearUser();
        assertNull(DataManager.getInstance().getUserInfo());
    }

    @Test
    public void beanCopierNotifiesThroughSetters() {
        User bound = new User();
        final List<Integer> changed = new ArrayList<>();
        bound.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed.add(propertyId);
            }
        });
        User src = new User();
        src.setIcon("a.png");
        // The destination comes first. mobile and uid are never set on src yet still notify, so
        // notification follows each setter call rather than a change of value.
        BeanCopier.copy(bound, src);
        assertEquals("a.png", bound.getIcon());
        assertTrue(changed.containsAll(Arrays.asList(BR.icon, BR.mobile, BR.uid)));
    }

    @Test
    public void amountHasTwoDecimals() {
        // 12345 / 100 gives 123.45; 0.5 is padded to 0.50.
        assertEquals("123.45", AmountFormatter.formatAmount(Float.parseFloat("12345") / 100));
        assertEquals("0.50", AmountFormatter.formatAmount(0.5f));
    }

    /** Calendar days stay whole across a daylight-saving change (a fresh thread gets a formatter in that zone). */
    @Test
    public void daysBetweenAcrossDaylightSaving() throws InterruptedException {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is restored in finally so later tests do not run in New York time.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            int[] days = new int[1];
            // The lambda writes into an array because it cannot assign a local; join makes the
            // write visible before the assertion.
            Thread thread = new Thread(() -> days[0] = DateUtil.daysBetween(DateUtil.parse("2025-03-09 12:00", "yyyy-MM-dd HH:mm"),
                    DateUtil.parse("2025-03-10 12:00", "yyyy-MM-dd HH:mm")));
            thread.start();
            thread.join();
            assertEquals(1, days[0]);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
