/*
 * Drives the avatar change end to end under Robolectric, starting logged out on the assistant tab
 * with the stub server reset. The gallery test writes a solid green picture, picks it in the image
 * selector, saves it on the crop screen and then the profile, reads the stored headUrl back from
 * the server, and fetches that image. It then checks the reopened profile shows it too. The camera
 * test plays the camera itself: it writes a photo into the file the app asked for and checks that
 * the crop screen gets that file's path. green() compares the centre pixel with GREEN so that
 * re-encoding doesn't break the checks.
 */
package com.telvatra.app.member;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.picture.selector.MultiImageSelectorActivity;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.PicPhotoInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest {
    /**
     * Opaque colour that fills every test photo; since the whole bitmap is one colour, the centre
     * pixel read by green() still carries it after any crop of that bitmap.
     */
    private static final int GREEN = 0xFF2E7D32;

    @Before
    public void fresh() {
        // Puts the stub server back to its starting state before each test, so members, codes and
        // saved fields from an earlier test don't carry over.
        AppHost.freshServer();
    }

    /** a picture from the gallery is cropped, uploaded, shown and saved with the profile. */
    @Test
    public void changesAvatarFromGallery() throws Exception {
        // The picture has to sit in the public Pictures directory before the selector opens;
        // mkdirs creates the directory if the sandbox lacks it.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A 640x480 PNG at quality 100 is lossless, so the file holds exactly GREEN until the app
        // re-encodes it.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "green.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Activity main = Member.assistantTab();
        Member.logIn(main);
        AppHost.click(main, R.id.service_tv_my_person_top_staus);
        Activity centre = AppHost.follow(main);
        AppHost.click(centre, R.id.myinfo_rl_avatar);
        // The avatar row opens a chooser dialog; it is the most recent dialog, and choise_phone is
        // its gallery option.
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.choise_phone).performClick();
        AppHost.settle();
        Activity selector = AppHost.follow(centre);
        assertTrue(selector instanceof MultiImageSelectorActivity);
        GridView grid = AppHost.find(selector.getWindow().getDecorView(), GridView.class);
        // The grid must list exactly the one picture written above; any other picture in that
        // directory would change the count.
        assertEquals(1, grid.getAdapter().getCount());
        // Clicks position 0 with a freshly built item view, which is how the selector learns which
        // picture was chosen.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        AppHost.settle();
        // The selector's result only reaches the profile screen through giveBack, which passes the
        // result code and intent to centre; the crop screen is started from that result.
        Member.giveBack(centre, selector);

        Activity crop = AppHost.follow(centre);
        assertTrue(crop instanceof PicPhotoInfoActivity);
        AppHost.click(crop, R.id.save);
        // Uploading runs in the background, so the test polls for the success toast before
        // checking that the crop screen closed.
        AppHost.waitUntil(() -> "上传图片成功！".equals(Member.toast()));
        assertTrue(crop.isFinishing());

        // Saving the profile sends the new head URL to the server; the screen finishes once the
        // save succeeds.
        AppHost.click(centre, R.id.title_save_right);
        AppHost.waitUntil(centre::isFinishing);
        // Reads member 1 straight from the stub server, so the check covers what was stored and
        // not just what the screen shows.
        JsonObject kept = Member.post("/api/user/user_getMemberById.do", "{\"memberId\":\"1\"}").getAsJsonObject("data");
        String headUrl = kept.get("headUrl").getAsString();
        // The URL is also the failure message, so a wrong value shows in the report.
        assertTrue(headUrl, headUrl.contains("/upload/"));
        Bitmap uploaded;
        // Downloads the stored image and decodes it; green() tolerates the JPEG the upload is
        // compressed to.
        try (InputStream in = new URL(headUrl).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        assertTrue(green(uploaded));

        // Reopening the profile shows the saved avatar, which loads asynchronously, so the wait
        // repeats until the drawable is a bitmap with a green centre.
        AppHost.click(main, R.id.service_tv_my_person_top_staus);
        Activity again = AppHost.follow(main);
        ImageView avatar = (ImageView) again.findViewById(R.id.activity_myinfo_avatar);
        AppHost.waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable && green(((BitmapDrawable) avatar.getDrawable()).getBitmap()));
    }

    /** The camera branch: the photo the camera writes into the file the app gave it goes to the crop screen. */
    @Test
    public void cameraPhotoGoesToCrop() throws Exception {
        // Registers a camera activity with Robolectric's package manager so that an
        // ACTION_IMAGE_CAPTURE intent resolves to something in the test.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        Activity main = Member.assistantTab();
        Member.logIn(main);
        AppHost.click(main, R.id.service_tv_my_person_top_staus);
        Activity centre = AppHost.follow(main);
        AppHost.click(centre, R.id.myinfo_rl_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.choise_carmar).performClick();
        AppHost.settle();
        // Robolectric records the camera intent instead of running a camera, so the test takes the
        // request and answers it itself.
        ShadowActivity.IntentForResult shot = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // EXTRA_OUTPUT is the file the app wants the camera to write; the test writes its JPEG
        // there, as a camera would.
        File file = new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A camera that writes to EXTRA_OUTPUT returns RESULT_OK with no data, so the app has to
        // find the photo through the file it chose.
        shadowOf(centre).receiveResult(shot.intent, Activity.RESULT_OK, null);
        AppHost.settle();

        Activity crop = AppHost.follow(centre);
        assertTrue(crop instanceof PicPhotoInfoActivity);
        // The crop screen must get the same absolute path under "uri" that the camera was told to
        // write to.
        assertEquals(file.getAbsolutePath(), crop.getIntent().getStringExtra("uri"));
    }

    /** The picture's centre is the test photo's green (give or take the JPEG the upload is compressed to). */
    private static boolean green(Bitmap b) {
        // Each channel must lie within 7 of GREEN (46, 125, 50); for example, a decoded (48, 123,
        // 50) passes, while a red of 55 fails because |55-46| = 9.
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Math.abs(Color.red(c) - Color.red(GREEN)) < 8 && Math.abs(Color.green(c) - Color.green(GREEN)) < 8
                && Math.abs(Color.blue(c) - Color.blue(GREEN)) < 8;
    }
}
