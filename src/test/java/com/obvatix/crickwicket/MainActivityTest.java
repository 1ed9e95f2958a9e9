/*
 * Checks the launcher after a full Robolectric setup. The tab strip holds five tabs, each with an
 * icon, and the first page loads three live scores without any click. Clicking tab i moves the
 * pager to page i, whose adapter item has the expected screen class.
 */
package com.obvatix.crickwicket;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.obvatix.crickwicket.fragments.FragmentLiveScore;
import com.obvatix.crickwicket.fragments.FragmentLiveStreaming;
import com.obvatix.crickwicket.fragments.FragmentNewFeed;
import com.obvatix.crickwicket.fragments.FragmentPointTable;
import com.obvatix.crickwicket.fragments.FragmentSchedule;
import com.obvatix.crickwicket.ui.MainActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public ContentServerRule contentServer = new ContentServerRule();

    @Test
    public void launcherShowsFiveIconTabsOverTheFiveScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SmartTabLayout tabs = (SmartTabLayout) activity.findViewById(R.id.viewpagertab);
        // The SmartTabLayout's first child is the strip that holds one view per tab.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        assertEquals(5, strip.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertNotNull(((ImageView) strip.getChildAt(i)).getDrawable());
        }
        // The first page is built during setup, so its list can be found from the activity.
        final ListView liveScores = (ListView) activity.findViewById(R.id.listView_liveScore);
        ContentServerRule.waitFor(() -> liveScores.getAdapter() != null);
        assertEquals(3, liveScores.getAdapter().getCount());

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        Class<?>[] screens = {FragmentLiveScore.class, FragmentNewFeed.class, FragmentLiveStreaming.class, FragmentSchedule.class, FragmentPointTable.class};
        assertEquals(screens.length, adapter.getCount());
        for (int i = 0; i < screens.length; i++) {
            strip.getChildAt(i).performClick();
            assertEquals(i, pager.getCurrentItem());
            // getItem builds a new fragment on each call, so only the class is compared.
            assertEquals(screens[i], adapter.getItem(i).getClass());
        }
    }
}
