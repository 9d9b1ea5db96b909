/*
 * Tests the emergency contact form and the contacts upload against the test backend, with MOBILE
 * logged in. The form test seeds saved contacts in the backend, lets the screen load them, and
 * checks the enabled state of save, a refusal and a successful save. The upload test puts
 * PhoneBook in place of the contacts provider and checks the denied and granted permission paths.
 */
package com.zalvatix.xinpiao.emer_contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.zalvatix.common.utils.PermissionUtils;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.EmergencyContactBinding;
import com.zalvatix.xinpiao.test.TestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class EmergencyContactTest {

    /**
     * The logged-in account, and the key under which the backend keeps this user's saved and
     * uploaded contacts.
     */
    private static final String MOBILE = "13800000001";

    /**
     * The backend's own contacts object, not a copy, so entries the backend adds later can be
     * polled through it.
     */
    private JsonObject contacts;

    @Before
    public void setUp() {
        TestBackend.login(MOBILE);
        contacts = TestBackend.get().data.getAsJsonObject("contacts");
    }

    /** The saved contacts load; a field left empty is refused; an edited form is saved. */
    @Test
    public void loadEditAndSave() {
        JsonObject saved = new JsonObject();
        // Seeded before the screen opens, so its first load finds them; relation codes are stored
        // as strings.
        saved.add("family", contacter("张三", "13900000001", "1"));
        saved.add("other", contacter("李四", "13900000002", "4"));
        contacts.getAsJsonObject("saved").add(MOBILE, saved);
        EmergencyContactActivity activity = Robolectric.buildActivity(EmergencyContactActivity.class, LinkmanContactIntents.newIntent()).setup().get();
        EmergencyContactBinding binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // Loading is asynchronous, so the test waits for a known name to appear.
        TestBackend.await(() -> "张三".equals(binding.familyNameEdit.getText().toString()));
        // The stored relation code "1" is shown as 父母.
        assertEquals("父母", binding.familyRelationText.getText().toString());
        // The save button is taken as the last child of the form's root.
        View save = ((ViewGroup) binding.getRoot()).getChildAt(((ViewGroup) binding.getRoot()).getChildCount() - 1);
        assertTrue(save.isEnabled());

        binding.otherNameEdit.setText("");
        // executePendingBindings pushes the cleared field into the button's enabled state before
        // the check.
        binding.executePendingBindings();
        assertFalse(save.isEnabled());
        // performClick runs the listener even on a disabled view, so the missing other_name comes
        // back as the toast.
        save.performClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("缺少参数 other_name", ShadowToast.getTextOfLatestToast());

        binding.otherNameEdit.setText("王五");
        binding.otherRelationText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking position 1 in the relation dialog shows 同事 and is saved below as code "5".
        dialog.getListView().performItemClick(null, 1, 1);
        binding.executePendingBindings();
        assertEquals("同事", binding.otherRelationText.getText().toString());
        assertTrue(save.isEnabled());
        save.performClick();
        // A successful save finishes the screen; the record is read back from the backend after
        // that.
        TestBackend.await(activity::isFinishing);
        JsonObject other = contacts.getAsJsonObject("saved").getAsJsonObject(MOBILE).getAsJsonObject("other");
        assertEquals("王五", other.get("name").getAsString());
        assertEquals("5", other.get("relation_ship").getAsString());
    }

    /**
     * From the test screen, a refused contacts permission reads nothing; once granted, the
     * phone's contacts, read from the contacts provider, reach the backend.
     */
    @Test
    public void contactsAreUploaded() {
        PhoneBook phoneBook = new PhoneBook();
        // Registered under the contacts authority, so the app's contacts query lands in PhoneBook.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, phoneBook);
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.findViewById(R.id.upload_contact).performClick();
        // Idling lets the permission request fragment be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((PermissionUtils.RequestFragment) activity.getFragmentManager().findFragmentByTag("PermissionUtils"))
                .onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS},
                        new int[]{PackageManager.PERMISSION_DENIED});
        // With the permission denied, the provider is never queried.
        assertFalse(phoneBook.read);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Once the permission is granted, a second click reads and uploads without asking again.
        activity.findViewById(R.id.upload_contact).performClick();
        TestBackend.await(() -> contacts.getAsJsonObject("uploaded").has(MOBILE));
        JsonObject first = contacts.getAsJsonObject("uploaded").getAsJsonArray(MOBILE).get(0).getAsJsonObject();
        assertEquals("赵六", first.get("name").getAsString());
        assertEquals("13700000000", first.get("mobile").getAsString());
    }

    /**
     * Builds one contact in the shape the backend keeps: name, mobile and relation_ship.
     */
    private static JsonObject contacter(String name, String mobile, String relation) {
        JsonObject contacter = new JsonObject();
        contacter.addProperty("name", name);
        contacter.addProperty("mobile", mobile);
        contacter.addProperty("relation_ship", relation);
        return contacter;
    }

    /** The phone's contacts provider, holding one contact. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Set by query; shows whether the app read contacts at all.
         */
        boolean read;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            read = true;
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"赵六", "13700000000"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
