/*
 * Walks the about screen, opened from the member assistant tab's service grid, through three of
 * its entries. It checks the version shown and the update answer, the three-page welcome pager
 * that closes only from its last page, and the version notes list. The version text is read from
 * the package manager, so the checks do not depend on a fixed version. The test starts from a
 * fresh server.
 */
package com.telvatra.app.member;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.AboutVersionActivity;
import com.telvatra.app.activity.ServicesVistionMessageActivity;
import com.telvatra.app.activity.ServicesWelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Before
    public void fresh() {
        AppHost.freshServer();
    }

    /** about version shows the version and answers "latest"; the welcome pages close from the last page; the version notes list. */
    @Test
    public void showsVersionWelcomeAndNotes() throws Exception {
        Activity main = Member.assistantTab();
        GridView grid = (GridView) main.findViewById(R.id.services_gv_pro);
        // Ui lives in the browse package and is package-private, so the grid tap is made here
        // directly, with position 3 and id 3.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        AppHost.settle();
        Activity about = AppHost.follow(main);
        assertTrue(about instanceof AboutVersionActivity);
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        // The version shown must equal the package's versionName.
        assertEquals(version, ((TextView) about.findViewById(R.id.version_num)).getText().toString());
        AppHost.click(about, R.id.rl_version_update);
        assertEquals("已是最新版", Member.toast());

        AppHost.click(about, R.id.rl_version_welcome);
        Activity welcome = AppHost.follow(about);
        assertTrue(welcome instanceof ServicesWelcomeActivity);
        ViewPager pages = (ViewPager) welcome.findViewById(R.id.vp_services_welcome);
        assertEquals(3, pages.getAdapter().getCount());
        AppHost.click(welcome, R.id.welcome_enter);
        // Enter on the first page does not close the welcome screen.
        assertFalse(welcome.isFinishing());
        // Index 2 is the last of the 3 pages; enter there finishes the screen.
        pages.setCurrentItem(2);
        AppHost.settle();
        AppHost.click(welcome, R.id.welcome_enter);
        assertTrue(welcome.isFinishing());

        AppHost.click(about, R.id.rl_version_sysmessage);
        Activity notes = AppHost.follow(about);
        assertTrue(notes instanceof ServicesVistionMessageActivity);
        // The notes title is built from the same versionName, between a fixed prefix and suffix.
        assertEquals("用户版" + version + "版本信息：", ((TextView) notes.findViewById(R.id.tv_second_title)).getText().toString());
        ListView list = (ListView) notes.findViewById(R.id.lv_version);
        assertEquals(3, list.getAdapter().getCount());
        // The first of the 3 note rows must contain the text of the version_1 string resource.
        assertTrue(AppHost.texts(list.getAdapter().getView(0, null, list)).contains(notes.getString(R.string.version_1)));
    }
}
