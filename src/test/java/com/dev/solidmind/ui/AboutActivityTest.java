/*
 * Builds AboutActivity after registering apps for https and mailto links, so its link and contact
 * views find an activity to open. Each test clicks a view and checks the intent or dialog this
 * produces.
 */
package com.dev.solidmind.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dev.solidmind.R;
import com.dev.solidmind.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private AboutActivity about;

    @Before
    public void setUp() {
        TestApp.installBrowserAndMail();
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /**
     * Clicks the view and takes the next started intent from the shadow; each call consumes it, so
     * consecutive clicks are checked one by one, and null means nothing was started.
     */
    private Intent click(int id) {
        about.findViewById(id).performClick();
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void showsTheVersion() {
        assertEquals("3.26", ((TextView) about.findViewById(R.id.about_version_content)).getText().toString());
    }

    @Test
    public void contactOpensTheEmailChooser() {
        Intent mail = click(R.id.about_contact_container);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data is a bare mailto: and the recipient travels in EXTRA_EMAIL.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"contact@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void eachLinkOpensTheAddressOfItsTag() {
        assertEquals("https://example.com", click(R.id.about_website_container).getDataString());
        assertEquals("https://example.com/privacy", click(R.id.about_privacy_container).getDataString());
        assertEquals("https://example.com/terms", click(R.id.about_terms_container).getDataString());
    }

    @Test
    public void acknowledgementsDialogShowsTheTextWithHintsReplaced() {
        ((android.view.ViewGroup) about.findViewById(R.id.about_acknowledgement_icon).getParent()).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Built with AndroidX, Material Components, Room, Glide, Dexter and Paper. [Thanks to everyone who sent feedback.]",
                ((TextView) dialog.findViewById(R.id.sources_textview)).getText().toString());
    }
}
