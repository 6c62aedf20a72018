/*
 * Walks every help-and-feedback question. It opens the feedback list from the services grid on the
 * assistant tab and checks one row per entry of the suggestion_feedback string array. For each row
 * it checks the title, opens the answer screen, checks that screen's title, and then reads the
 * asset page its WebView loaded to confirm the page mentions that same question.
 */
package com.telvatra.app.member;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.AnswerActivity;
import com.telvatra.app.activity.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Before
    public void fresh() {
        AppHost.freshServer();
    }

    /** help and feedback lists the questions; each opens its answer page. */
    @Test
    public void eachQuestionOpensItsAnswer() throws Exception {
        Activity main = Member.assistantTab();
        GridView grid = (GridView) main.findViewById(R.id.services_gv_pro);
        // Position 2 of the services grid is the help-and-feedback entry; the id passed is the
        // position as well.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        AppHost.settle();
        Activity feedback = AppHost.follow(main);
        assertTrue(feedback instanceof FeedbackActivity);
        ListView questions = (ListView) feedback.findViewById(R.id.feedback_lv);
        String[] titles = feedback.getResources().getStringArray(R.array.suggestion_feedback);
        // The list's rows come from the string array, one per entry, so their counts must match.
        assertEquals(titles.length, questions.getAdapter().getCount());

        for (int i = 0; i < titles.length; i++) {
            // The first text found in a row is taken as its title.
            assertEquals(titles[i], AppHost.texts(questions.getAdapter().getView(i, null, questions)).get(0));
            questions.performItemClick(questions.getAdapter().getView(i, null, questions), i, i);
            AppHost.settle();
            // Each answer screen is followed from the feedback screen; the loop goes on clicking
            // in the feedback list after each one.
            Activity answer = AppHost.follow(feedback);
            assertTrue(answer instanceof AnswerActivity);
            assertEquals(titles[i], ((TextView) answer.findViewById(R.id.mtxt_title)).getText().toString());
            String url = shadowOf((WebView) answer.findViewById(R.id.answer_webView)).getLastLoadedUrl();
            try (InputStream page = answer.getAssets().open(url.substring("file:///android_asset/".length()));
                 Scanner s = new Scanner(page, "UTF-8").useDelimiter("\\A")) {
                // The \A delimiter makes the whole stream one token, so next() returns the entire
                // page.
                assertTrue(url, s.next().contains(titles[i]));
            }
        }
    }
}
