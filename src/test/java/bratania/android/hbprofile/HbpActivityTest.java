/*
 * Drives the profile activity in Robolectric and checks four things: its two tabs list rows built
 * from resource arrays, a tapped row starts a view intent for its URI, the drawer's contact
 * actions start email and profile intents, and back first closes an open drawer and only then
 * finishes the activity. Rows are read only after an explicit measure, layout and looper idle,
 * because no real frame is drawn.
 */
package bratania.android.hbprofile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HbpActivityTest {

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views exist before any test reads them.
     */
    private final HbpActivity activity = Robolectric.buildActivity(HbpActivity.class).setup().get();

    /**
     * Measures and lays out the whole window at 480 by 800 pixels, then runs the main looper so
     * the pager's lists bind their rows; without it the view holders looked up below would not
     * exist.
     */
    private void layOut() {
        final View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int page, int position) {
        layOut();
        final ViewPager pager = activity.findViewById(R.id.hbp_487c6ec2__pager);
        // Takes the pager's child at the page index as that tab's list, which holds while both
        // pages are attached; a position that is not laid out gives a null holder here.
        return ((RecyclerView) pager.getChildAt(page)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Image, title, subtitle, licence, URI and downloads of a row; "-" for a hidden view. */
    private String texts(View row) {
        final StringBuilder s = new StringBuilder(
                row.findViewById(R.id.hbp_487c6ec2__image).getVisibility() == View.VISIBLE ? "img" : "-");
        for (int id : new int[]{R.id.hbp_487c6ec2__text__title, R.id.hbp_487c6ec2__text__subtitle,
                R.id.hbp_487c6ec2__text__license, R.id.hbp_487c6ec2__text__uri, R.id.hbp_487c6ec2__text__downloads}) {
            final TextView text = row.findViewById(id);
            s.append('|').append(text.getVisibility() == View.VISIBLE ? text.getText() : "-");
        }
        return s.toString();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabsShowTheRowsOfTheArraysAndARowTapOpensItsUri() {
        final TabLayout tabs = activity.findViewById(R.id.hbp_487c6ec2__tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("My apps", tabs.getTabAt(0).getText());
        assertEquals("Libraries", tabs.getTabAt(1).getText());

        // The first app row has an image and a download count and the second has neither, while
        // the library row shows a licence instead of a URI.
        assertEquals("img|Screen On|Keeps the screen on|-|https://apps.example/details?id=com.example.turniton"
                + "|1000+ downloads", texts(row(0, 0)));
        assertEquals("-|Notes|Takes short notes|-|https://apps.example/details?id=com.example.notes|-",
                texts(row(0, 1)));
        assertEquals("-|Android Support Library|27.0.2|License: Apache License 2.0|-|-", texts(row(1, 0)));

        row(0, 1).performClick();
        final Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://apps.example/details?id=com.example.notes", view.getDataString());
    }

    @Test
    public void drawerContactsByEmailOpensTheProfileAndClosesOnBack() {
        final NavigationView navigation = activity.findViewById(R.id.hbp_487c6ec2__navigation);
        // performIdentifierAction runs the menu item as a tap would, so the activity's selection
        // handler is what starts the intent.
        navigation.getMenu().performIdentifierAction(R.id.hbp_487c6ec2__action__contact_via_email, 0);
        final Intent email = started();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[]{"contact@developer.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        navigation.getMenu().performIdentifierAction(R.id.hbp_487c6ec2__action__view_upwork_profile, 0);
        final Intent profile = started();
        assertEquals(Intent.ACTION_VIEW, profile.getAction());
        assertEquals("https://www.upwork.com/o/profiles/users/_~0123456789abcdef00/", profile.getDataString());

        layOut();
        final DrawerLayout drawer = activity.findViewById(R.id.hbp_487c6ec2__drawer);
        // This relies on the layout above so the drawer has a size; opening without animation
        // makes it open at once.
        drawer.openDrawer(Gravity.START, false);
        // The first back press must close the open drawer rather than finish the activity.
        activity.onBackPressed();
        // Gives the close animation's posted callbacks a second of looper time to run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        drawer.computeScroll(); // what a frame's draw would call
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        // With the drawer closed, back now finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
