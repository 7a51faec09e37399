/*
 * Tests, under Robolectric, the static helpers that check for the Instagram package, report the
 * files directory and share an image by starting an activity. Each test first sets a Robolectric
 * activity as UnityPlayer.currentActivity for the helpers to use, and the nested Example drives
 * the same calls from system properties.
 */
package com.fenbelix;

import static com.fenbelix.InstagramShare.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.unity3d.player.UnityPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstagramShareTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh activity.
     */
    Activity activity = start();

    static Activity start() {
        return UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void knowsWhetherInstagramIsInstalled() {
        // Robolectric's package manager starts without the Instagram package, so this stays false
        // until it is added.
        assertFalse(isInstagramInstalled());
        shadowOf(activity.getPackageManager()).addPackage("com.instagram.android");
        assertTrue(isInstagramInstalled());
    }

    @Test
    public void sharesOnlyPicturesInTheShareFolder() {
        String dir = getAndroidInteralFileDir();
        assertEquals(activity.getFilesDir().getPath(), dir);
        ShareToInstagram(getMediaShareFolder() + "/a.png");
        assertTrue(new java.io.File(dir, "share").isDirectory());
        // The started intent carries the actual send intent in its EXTRA_INTENT extra.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("#Intent;action=android.intent.action.SEND;type=image/*;launchFlags=0x1;package=com.instagram.android;end", send.toUri(0));
        assertEquals("content://air.com.slots.boss.fprovider/share/a.png", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // A path outside the share folder is rejected, even if it is inside the files directory.
        assertThrows(IllegalArgumentException.class, () -> ShareToInstagram(dir + "/a.png"));
    }

    // The start, as the README shows.
    @RunWith(RobolectricTestRunner.class)
    public static class Example {
        @Test
        public void run() {
            Activity activity = start();
            if (Boolean.getBoolean("instagram")) {
                shadowOf(activity.getPackageManager()).addPackage("com.instagram.android");
            }
            System.out.println(isInstagramInstalled() + " " + getAndroidInteralFileDir());
            // The "pictures" property must be set to a comma-separated list of file names in the
            // share folder.
            for (String name : System.getProperty("pictures").split(",")) {
                ShareToInstagram(getMediaShareFolder() + "/" + name);
                Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println(send + " " + send.getExtras());
            }
        }
    }
}
