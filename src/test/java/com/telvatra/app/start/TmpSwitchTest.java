package com.telvatra.app.start;

import android.widget.TextView;
import com.telvatra.app.view.AutoTextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpSwitchTest {
    @Test
    public void t() {
        AutoTextView v = new AutoTextView(RuntimeEnvironment.getApplication());
        System.out.println("SW kids " + System.identityHashCode(v.getChildAt(0)) + " " + System.identityHashCode(v.getChildAt(1)));
        for (String s : new String[] {"a", "b", "c"}) {
            v.next();
            TextView n = (TextView) v.getNextView();
            System.out.println("SW next " + System.identityHashCode(n) + " which=" + v.getDisplayedChild());
            v.setText(s);
            System.out.println("SW after n=[" + n.getText() + "] " + v.getDisplayedChild() + " [" + ((TextView) v.getChildAt(0)).getText() + "] [" + ((TextView) v.getChildAt(1)).getText() + "]");
        }
    }
}
