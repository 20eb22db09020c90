/*
 * Supplies the pages of a landing-screen pager. In mode 0 there is one LandingPageFragment per
 * entry of the title and message string arrays; any other mode gives that many blank pages. The
 * constructor fixes the mode and arrays, and getCount and getItem both branch on the mode.
 */
package unnamed;

import android.content.Context;

import com.priralor.android.R;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class LandingPagerAdapter extends FragmentPagerAdapter {

    public int mode;
    public String titles[];
    public String messages[];

    public LandingPagerAdapter(Context context, FragmentManager pager, int mode) {
        super(pager);
        if (mode == 0) {
            this.titles = context.getResources().getStringArray(R.array.landing_page_screen_titles);
            this.messages = context.getResources().getStringArray(R.array.landing_page_screen_messages);
            this.mode = mode;
        } else {
            this.titles = new String[0];
            this.messages = new String[0];
            this.mode = mode;
        }
    }


    // In mode 0 the page count comes from the title resources, otherwise the mode itself is the count
    @Override
    public int getCount() {
        return this.mode == 0 ? this.titles.length : this.mode;
    }

    @Override
    public Fragment getItem(int position) {
        if (mode == 0) {
            // Titles and messages are paired by index, so the message array needs at least as many
            // entries as the title array.
            return LandingPageFragment.newInstance(this.titles[position], this.messages[position]);
        } else {
            // Outside mode 0 the arrays are empty, so every page gets an empty title and message.
            return LandingPageFragment.newInstance("", "");
        }
    }

}
