/*
 * Describes tab bar setups for a SmartTabLayout. Each constant carries a title and layout resource
 * id, a tabs() list of tab title ids, and a setup() that configures the layout. The base setup and
 * startActivity do nothing, and tabs() falls back to the one-entry tab1(). The one constant,
 * CUSTOM_TAB_ICONS1, overrides tabs() with five untitled entries and installs a tab provider that
 * draws one icon per position.
 */
package com.obvatix.crickwicket.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvatix.crickwicket.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public enum TabBarSetup {

    CUSTOM_TAB_ICONS1(R.string.demo_title_custom_tab_icons1, R.id.viewpagertab) {
        @Override
        public int[] tabs() {
            // Five entries, matching the five icon positions handled in setup, which are 0 to 4.
            return new int[]{
                    R.string.demo_tab_no_title,
                    R.string.demo_tab_no_title,
                    R.string.demo_tab_no_title,
                    R.string.demo_tab_no_title,
                    R.string.demo_tab_no_title
            };
        }

        @Override
        public void setup(final SmartTabLayout layout) {
            // The base setup does nothing, so this call only matters if that default changes.
            super.setup(layout);

            final LayoutInflater inflater = LayoutInflater.from(layout.getContext());
            final Resources res = layout.getContext().getResources();
            // The provider is called once per tab. It inflates custom_tab_icon, which must be an
            // ImageView at its root, and chooses the icon by position.
            layout.setCustomTabView(new SmartTabLayout.TabProvider() {
                @Override
                public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                   final ImageView icon = (ImageView) inflater.inflate(R.layout.custom_tab_icon, container, false);
                    switch (position) {
                        case 0:

                            // Each drawable must be a BitmapDrawable for this cast. The scaled
                            // copy keeps the original width and height, so the icon's size is
                            // unchanged.
                            Drawable dr = res.getDrawable(R.drawable.icon_live_score_selected);
                            Bitmap bitmap = ((BitmapDrawable) dr).getBitmap();
                            Drawable d = new BitmapDrawable(res, Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true));
                            icon.setImageDrawable(d);

                            break;
                        case 1:

                            Drawable dr1 = res.getDrawable(R.drawable.icon_news_selected);
                            Bitmap bitmap1 = ((BitmapDrawable) dr1).getBitmap();
                            Drawable d1 = new BitmapDrawable(res, Bitmap.createScaledBitmap(bitmap1, bitmap1.getWidth(), bitmap1.getHeight(), true));
                            icon.setImageDrawable(d1);
                            break;
                        case 2:
                            Drawable dr3 = res.getDrawable(R.drawable.icon_stream_selected);
                            Bitmap bitmap3 = ((BitmapDrawable) dr3).getBitmap();
                            Drawable d3 = new BitmapDrawable(res, Bitmap.createScaledBitmap(bitmap3, bitmap3.getWidth(), bitmap3.getHeight(), true));
                            icon.setImageDrawable(d3);
                            break;
                        case 3:
                            Drawable dr4 = res.getDrawable(R.drawable.icon_schedule_selected);
                            Bitmap bitmap4 = ((BitmapDrawable) dr4).getBitmap();
                            Drawable d4 = new BitmapDrawable(res, Bitmap.createScaledBitmap(bitmap4, bitmap4.getWidth(), bitmap4.getHeight(), true));
                            icon.setImageDrawable(d4);
                            break;
                        case 4:
                            Drawable dr5 = res.getDrawable(R.drawable.icon_points_selected);
                            Bitmap bitmap5 = ((BitmapDrawable) dr5).getBitmap();
                            Drawable d5 = new BitmapDrawable(res, Bitmap.createScaledBitmap(bitmap5, bitmap5.getWidth(), bitmap5.getHeight(), true));
                            icon.setImageDrawable(d5);
                            break;
                        // Any position beyond 4 throws, so the pager adapter used with this setup
                        // must have at most five pages.
                        default:
                            throw new IllegalStateException("Invalid position: " + position);
                    }
                    return icon;
                }
            });
        }
    };

    /**
     * Filled in by the constructor from the constant's arguments, for example
     * R.string.demo_title_custom_tab_icons1 and R.id.viewpagertab for CUSTOM_TAB_ICONS1.
     */
    public final int titleResId;
    public final int layoutResId;

    TabBarSetup(int titleResId, int layoutResId) {
        this.titleResId = titleResId;
        this.layoutResId = layoutResId;
    }

    /**
     * Constants that do not override this get the single-entry list from tab1().
     */
    public int[] tabs() {
        return tab1();
    }

    public static int[] tab1() {
        return new int[]{R.string.demo_tab_no_title};
    }

    public void setup(SmartTabLayout layout) {
        // Nothing by default
    }

    public void startActivity(Context context) {
        // Nothing by default
    }


}
