/*
 * onCreate sets up the icon tab strip and fills the ViewPager with an adapter whose page count
 * follows the tab count. It then links the two, so that clicking a tab shows its page. Positions 0
 * to 3 build the live score, news, streaming and schedule screens, and any higher position builds
 * the points table.
 */
package com.obvatix.crickwicket.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.obvatix.crickwicket.R;
import com.obvatix.crickwicket.fragments.FragmentLiveScore;
import com.obvatix.crickwicket.fragments.FragmentLiveStreaming;
import com.obvatix.crickwicket.fragments.FragmentNewFeed;
import com.obvatix.crickwicket.fragments.FragmentPointTable;
import com.obvatix.crickwicket.fragments.FragmentSchedule;
import com.obvatix.crickwicket.helper.TabBarSetup;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Launcher screen: the icon tabs over a pager of the five screens, in the icons' order.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SmartTabLayout tabs = (SmartTabLayout) findViewById(TabBarSetup.CUSTOM_TAB_ICONS1.layoutResId);
        TabBarSetup.CUSTOM_TAB_ICONS1.setup(tabs);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the fragment manager holds no
                // fragment for that position, so each screen is normally built once per activity.
                switch (position) {
                    case 0:
                        return new FragmentLiveScore();
                    case 1:
                        return new FragmentNewFeed();
                    case 2:
                        return new FragmentLiveStreaming();
                    case 3:
                        return new FragmentSchedule();
                    default:
                        return new FragmentPointTable();
                }
            }

            @Override
            public int getCount() {
                // With five tab icons the count is 5, so the default case serves position 4.
                return TabBarSetup.CUSTOM_TAB_ICONS1.tabs().length;
            }
        });
        tabs.setViewPager(viewPager);
    }
}
