package com.telvatra.app.browse;

import android.app.Activity;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Before
    public void server() {
        AppHost.freshServer();
    }

    @Test
    public void explore() {
        Activity main = AppHost.toMain();
        Activity choice = Ui.grid(main, 2);
        System.out.println("B1 " + choice.getClass().getSimpleName() + " " + AppHost.texts(choice));
        Ui.row(choice, R.id.shopschoice_listview_first, 0);
        Activity det = AppHost.follow(choice);
        System.out.println("B7 " + det.getClass().getSimpleName() + " " + AppHost.texts(det));
        AppHost.click(choice, R.id.shop_choice_img_rent);
        Activity find = AppHost.follow(choice);
        System.out.println("B4 " + find.getClass().getSimpleName() + " " + AppHost.texts(find));
    }
}
