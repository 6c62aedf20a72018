/*
 * Robolectric test of the express query web screen and its bridge to the app. It covers loading
 * the asset page, starting the barcode scanner, passing the scanned number back into the page,
 * jumping to a tracking page on the app's server, and leaving. The scan is driven by building a
 * camera preview frame that holds a real Code 128 barcode and feeding it to the scanner's
 * onPreviewFrame, so the scanner's own decoding runs. Tracking pages are read from the stub server
 * through Web.page.
 */
package com.telvatra.app.services;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.jsandroid.ExpressQueryActivty;
import com.telvatra.app.jsandroid.WebViewActivity;
import com.telvatra.app.third.dtrzxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExpressQueryTest {
    @Before
    public void server() {
        AppHost.freshServer();
    }

    /** the express page loads its asset; scanning a code puts it into the page; a query opens the number's tracking page; goBack leaves. */
    @Test
    public void expressPageScansJumpsAndGoesBack() {
        Activity main = AppHost.toMain();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        AppHost.click(main, R.id.lin_live);
        // Services lobby item 1 is the express query, which ServicesLobbyTest also checks from the
        // started intent.
        Web.row(main, R.id.servicesLobby_gv_pro, 1);
        Activity express = AppHost.follow(main);
        assertTrue(express instanceof ExpressQueryActivty);
        assertEquals(URLConstant.HTML_EXPRESSQUERY, shadowOf(Web.webView(express)).getLastLoadedUrl());
        Web.assertPageFits(express, "setWebViewFlag", "setCourierNum");

        // getCourierNum starts the scanner for a result. The started intent is taken from the
        // screen's shadow, and the scanner is shown from it.
        Web.call(express, "getCourierNum");
        ShadowActivity.IntentForResult scan = shadowOf(express).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        Activity capture = AppHost.show(scan.intent);
        capture(capture, "SF1234567890");
        // The test waits for the scanner to finish after decoding, then hands its result code and
        // intent to the express screen. Robolectric does not carry results between activities by
        // itself.
        AppHost.waitUntil(capture::isFinishing);
        shadowOf(express).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The scanned number reaches the page through a javascript: url that calls setCourierNum
        // with it.
        assertEquals("javascript: setCourierNum('SF1234567890')", shadowOf(Web.webView(express)).getLastLoadedUrl());

        // the query hands the number to the tracking page on the app's server
        String html = Web.asset(URLConstant.HTML_EXPRESSQUERY);
        // The page's script builds the tracking url from SERVER plus the encoded number. Because
        // the script is not run, the test checks that text and then makes the same ggtJump call
        // itself.
        assertTrue(html.contains("var SERVER = '" + URLConstant.PRO_URL + "';"));
        assertTrue(html.contains("var url = SERVER + '/express/track?num=' + encodeURIComponent(num);"));
        String track = URLConstant.PRO_URL + "/express/track?num=";
        Web.call(express, "ggtJump", track + "SF1234567890");
        Activity page = AppHost.follow(express);
        assertTrue(page instanceof WebViewActivity);
        assertEquals(track + "SF1234567890", shadowOf(Web.webView(page)).getLastLoadedUrl());
        // Every tracking record the store holds for this waybill must appear in the page text.
        String shown = Web.page(track + "SF1234567890");
        for (JsonElement r : Store.find("waybills", "waybillNo", "SF1234567890").getAsJsonArray("records")) {
            assertTrue(shown.contains(r.getAsJsonObject().get("context").getAsString()));
        }
        // An unknown number gets the no-information message and no list items.
        shown = Web.page(track + "SF0000000000");
        assertTrue(shown.contains("暂无该单号的物流信息") && !shown.contains("<li>"));

        Web.call(express, "goBack");
        assertTrue(express.isFinishing());
    }

    /** Hands the scanner a camera preview frame (NV21) showing a Code 128 barcode of the text. */
    private static void capture(Activity capture, String text) {
        // The camera is opened only to read the preview size the scanner works with, and is
        // released straight away.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        camera.release();
        int w = size.width, h = size.height;
        BitMatrix code = new Code128Writer().encode(text, BarcodeFormat.CODE_128, w - 40, h / 2);
        // An NV21 frame is a w*h luma plane followed by w*h/2 bytes of interleaved chroma. For a
        // 640x480 preview that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // Luma 255 makes the whole frame white, and chroma 128 gives it no colour.
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, w * h, frame.length, (byte) 128);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Each dark module is written into the luma plane 20 pixels from the left and
                    // h/4 rows down. A barcode at its requested size of w-40 by h/2 therefore sits
                    // centred: at 640x480 it spans columns 20 to 619 and rows 120 to 359.
                    frame[(y + h / 4) * w + x + 20] = 0;
                }
            }
        }
        ((CaptureActivity) capture).onPreviewFrame(frame, null);
    }
}
