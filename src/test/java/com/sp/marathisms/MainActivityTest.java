/*
 * Robolectric tests drive MainActivity through its drawer, menu, back stack, list taps and text
 * reader. They check the results through the ItemFragment found by its tag, the action bar and
 * ApplicationContext's static fields. Each test starts a fresh activity in launch, and pick and
 * settle let drawer navigation finish before anything is asserted.
 */
package com.sp.marathisms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DrawerLayout drawer;

    @Before
    public void launch() {
        // setup runs create, start, resume and visible, so the first list fragment is already
        // attached.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    private ListView list() {
        // Fails with NullPointerException if no fragment was added under ItemFragment.TAG.
        return ((ItemFragment) activity.getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG)).getListView();
    }

    private void pick(int id) {
        // Opens without animation so the menu action runs as it would from an open drawer.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        // Any closing slide started by the menu action must finish before the drawer state is
        // asserted.
        settle();
    }

    /** Lets the drawer's slide run to its end: the drawer moves on each frame's computeScroll. */
    private void settle() {
        // Sixty frames of 16 ms advance the clock by about 960 ms, with a scroll step after each
        // frame.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** Checks that the list shows the raw file: one entry per separator line, starting with its first line. */
    private void assertListed(String raw) throws Exception {
        // The path is relative to the working directory, so the tests must run from the module
        // root.
        List<String> lines = Files.readAllLines(Paths.get("src/main/res/raw/" + raw + ".txt"));
        // Only lines equal to the separator are counted; text after the last separator forms no
        // entry, as readTextFile's own test shows.
        assertEquals(lines.stream().filter("**@@SP"::equals).count(), list().getCount());
        // Each entry starts with a newline because the reader puts one before every line it keeps.
        assertTrue(((String) list().getItemAtPosition(0)).startsWith("\n" + lines.get(0)));
    }

    @Test
    public void launchListsPremUnderAppName() throws Exception {
        assertListed("prem");
        assertEquals("Marathi SMS", activity.getSupportActionBar().getTitle());
        // The title is read as a static field, checking the shared value and not only the action
        // bar.
        assertEquals("Marathi SMS", ApplicationContext.selectTitle);
    }

    @Test
    public void sectionLoadsItsMessagesAndTitle() throws Exception {
        pick(R.id.no3);
        assertListed("maitri");
        assertEquals("मैत्री", activity.getSupportActionBar().getTitle());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Back to an earlier section shows that section's messages and title again.
        pick(R.id.no5);
        activity.onBackPressed();
        // Idling the main looper runs the pending back-stack pop before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertListed("maitri");
        assertEquals("मैत्री", activity.getSupportActionBar().getTitle());
        // Shows that onViewCreated of the restored fragment put its list back into the shared
        // field.
        assertEquals(list().getItemAtPosition(0), ApplicationContext.selectedMessageArrayList.get(0));
    }

    @Test
    public void backClosesOpenDrawerThenEarlierSectionsThenTheApp() throws Exception {
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, Back only closes it and leaves the activity running.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // A rotation keeps the back stack and each list's own messages and title.
        pick(R.id.no3);
        // Recreation rebuilds the fragments from saved state, so each uses its own saved list and
        // title, not the shared ones.
        activity = controller.recreate().get();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // After the pop only one fragment view is left in the frames container, so restored
        // fragments are not stacked.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.frames)).getChildCount());
        assertListed("prem");
        assertEquals("Marathi SMS", activity.getSupportActionBar().getTitle());
        activity.onBackPressed();
        // With nothing left on the back stack, Back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsLinkThroughChooser() {
        shadowOf(activity).clickMenuItem(R.id.sharel);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text must equal ApplicationContext.link exactly.
        assertEquals(ApplicationContext.link, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutOpensMain3Activity() {
        pick(R.id.about);
        assertEquals(Main3Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappedMessageOpensInMain2Activity() {
        pick(R.id.no5);
        // Taps position 1 with no view, which reaches onListItemClick and stores pos 1.
        list().performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, ApplicationContext.pos);
        // The detail screen is built from the started intent and reads only the shared title, list
        // and pos.
        Main2Activity message = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        assertEquals("वाढदिवस", message.getTitle());
        assertEquals(list().getItemAtPosition(1), ((TextView) message.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void floatingButtonReopensMain2Activity() {
        // performClick returns true only when a click listener is set on the button.
        assertTrue(activity.findViewById(R.id.fab).performClick());
        assertEquals(Main2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readTextFileSplitsOnExactSeparatorLines() {
        // Trace: "a" becomes "\na"; the padded " **@@SP " line is not an exact match and stays in
        // the second entry; "left over" after the last separator is dropped.
        activity.readTextFile(new ByteArrayInputStream(
                "a\n**@@SP\nb\n **@@SP \nc\n**@@SP\nleft over\n".getBytes(StandardCharsets.UTF_8)));
        assertEquals(Arrays.asList("\na", "\nb\n **@@SP \nc"), ApplicationContext.selectedMessageArrayList);
        // An empty stream gives an empty list rather than one empty entry.
        activity.readTextFile(new ByteArrayInputStream(new byte[0]));
        assertEquals(Collections.emptyList(), ApplicationContext.selectedMessageArrayList);
    }
}
