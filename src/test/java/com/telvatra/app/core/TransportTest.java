package com.telvatra.app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.AppHost;
import com.telvatra.app.bean.MainAdImgModel;
import com.telvatra.app.util.SharedPrefHelper;
import com.telvatra.app.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** The two ways the app talks to its server: the tallevo models and Retrofit. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    @Before
    public void server() {
        AppHost.freshServer();
    }

    /** The splash's MainAdImgModel goes through HttpDataRequest and its rows reach handleCallBack. */
    @Test
    public void modelRequestReachesTheScreen() {
        Activity splash = AppHost.launch();
        AppHost.waitUntil(() -> !SpUtils.getString(splash, "strPicAd", "").isEmpty());
        assertEquals(StubServer.ensureStarted() + "/img/ad-01-07-1.png", SpUtils.getString(splash, "strPicAd", ""));
    }

    /** A server that can't be reached gives what -1 with the model. */
    @Test
    public void unreachableServerGivesFailure() {
        List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(Message.obtain(msg));
            }
        };
        MainAdImgModel model = new MainAdImgModel("http://127.0.0.1:1/api/other/advert_list.do", new JsonObject());
        HttpDataRequest.request(model, handler);
        AppHost.waitUntil(() -> !got.isEmpty());
        assertEquals(-1, got.get(0).what);
        assertEquals(model, got.get(0).obj);
    }

    /** MainActivity's findDepotQueckTel goes through RetrofitClient and MyCallback; the phone is kept. */
    @Test
    public void retrofitCallKeepsServicePhone() {
        Activity main = AppHost.toMain();
        assertEquals("400-000-0000", SharedPrefHelper.getInstance(main).getString("customer_service_phone_key"));
    }
}
