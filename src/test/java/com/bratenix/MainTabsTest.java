/*
 * Logs a user in and checks the main screen's four tabs. The home fragment must come first and
 * load three category tabs. Each tab button must move the shared main view pager to its index and
 * show the matching fragment. The profile tab must then show the nickname seeded on the backend.
 */
package com.bratenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.bratenix.activity.MainActivity;
import com.bratenix.fragment.FindFragment;
import com.bratenix.fragment.HomeFragment;
import com.bratenix.fragment.MessageFragment;
import com.bratenix.fragment.MyFragment;

import org.junit.Test;

/** The main tab host: home first, then find, message and my, each opened from its tab. */
public class MainTabsTest extends BackendTest {

    @Test
    public void eachOfTheFourTabsOpens() {
        backend.addUser("13800000010", "pass").nickname = "小明";
        MainActivity main = logIn("13800000010", "pass");
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        waitFor("the home categories", () -> ((TabLayout) main.findViewById(R.id.tab__title)).getTabCount() == 3);

        Class<?>[] fragments = {HomeFragment.class, FindFragment.class, MessageFragment.class, MyFragment.class};
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_find, R.id.tv_tab_message, R.id.tv_tab_my};
        // The loop walks from the last tab down to the first, so every click changes the page,
        // because index 0 is already current at the start. The get(i) checks require the fragment
        // manager's list to follow pager order.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(main, tabs[i]);
            assertEquals(i, MainActivity.mainViewPager.getCurrentItem());
            assertTrue(fragments[i].isInstance(main.getSupportFragmentManager().getFragments().get(i)));
            assertTrue(main.getSupportFragmentManager().getFragments().get(i).getView().isShown());
        }
        click(main, R.id.tv_tab_my);
        waitFor("the profile", () -> "小明".equals(((TextView) main.findViewById(R.id.tv_name_my)).getText().toString()));
    }
}
