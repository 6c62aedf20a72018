/*
 * Shows the update prompt activity directly with an UpdateResponse extra, then checks its text,
 * its confirm button and that it stays open on back. Only version and updateLog are set on the
 * response; the shown text joins them with a fixed notice and CRLF line breaks.
 */
package com.telvatra.app.wallet;

import android.app.Activity;
import android.content.Intent;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.MyUpdateDialogActivity;
import com.umeng.update.UpdateResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    @Before
    public void fresh() {
        Wallet.fresh();
    }

    /** the update prompt (nothing in the app starts it) shows the version and notes of its extra; its button reaches the umeng stand-in; back can't close it. */
    @Test
    public void updatePromptShowsVersionAndStartsDownload() {
        Activity main = AppHost.toMain();
        UpdateResponse info = new UpdateResponse();
        info.version = "2.1.0";
        info.updateLog = "新增钱包功能";
        Activity prompt = AppHost.show(new Intent(main, MyUpdateDialogActivity.class).putExtra("updateInfo", info));
        assertEquals("最新版本：2.1.0\r\n发现新版本，请更新！\r\n\r\n新增钱包功能", Wallet.text(prompt, R.id.umeng_update_content));
        assertEquals("立即更新", Wallet.text(prompt, R.id.umeng_update_id_ok));

        AppHost.click(prompt, R.id.umeng_update_id_ok);
        // The confirm tap is observed through a UmengUpdateAgent log line that begins with
        // startDownload and the version.
        assertTrue(ShadowLog.getLogsForTag("UmengUpdateAgent").stream().anyMatch(l -> l.msg.startsWith("startDownload 2.1.0")));
        // Back is called directly, and the activity is still not finishing afterwards.
        prompt.onBackPressed();
        assertFalse(prompt.isFinishing());
    }
}
