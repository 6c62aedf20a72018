/*
 * Edits every profile field and checks that the saved values survive the trip to the server. After
 * logging in, the profile screen must show the seeded member's nickname, sex, age and phone as
 * loaded from the server. Five text fields are changed through edit(), and sex through the wheel
 * picker, with each change checked on the profile before saving. The save must report success, the
 * server must then hold the new nickname, age and sex, and reopening the profile must show them
 * again.
 */
package com.telvatra.app.member;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.MemberAgeeActivity;
import com.telvatra.app.activity.MemberCompanyActivity;
import com.telvatra.app.activity.MemberNickActivity;
import com.telvatra.app.activity.MemberPhoneActivity;
import com.telvatra.app.activity.MemberProfessionActivity;
import com.telvatra.app.pick.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Before
    public void fresh() {
        AppHost.freshServer();
    }

    /** the profile loads from the server, each field is edited on its screen, saved with the signature and read back. */
    @Test
    public void editsAndSavesProfile() {
        Activity main = Member.assistantTab();
        Member.logIn(main);
        AppHost.click(main, R.id.service_tv_my_person_top_staus);
        Activity centre = AppHost.follow(main);
        // These values come from the seeded member, as served by the stub server.
        assertEquals("小张", text(centre, R.id.activity_myinfo_nick));
        assertEquals("男", text(centre, R.id.activity_myinfo_sex));
        assertEquals("32", text(centre, R.id.activity_myinfo_age));
        assertEquals(AppHost.PHONE, text(centre, R.id.activity_myinfo_mobile));

        // Each field is changed on its own editor screen, named by the row clicked, the field
        // typed into and the confirm button.
        edit(centre, R.id.myinfo_rl_nick, MemberNickActivity.class, R.id.member_age_et, "大张", R.id.member_btn_comfirm);
        edit(centre, R.id.myinfo_rl_age, MemberAgeeActivity.class, R.id.membernick_et_age, "28", R.id.membernick_btn_comfirm);
        edit(centre, R.id.myinfo_rl_phone, MemberPhoneActivity.class, R.id.memberphone_et, "13700137000", R.id.memberphone_btn_comfirm);
        edit(centre, R.id.myinfo_rl_company, MemberCompanyActivity.class, R.id.membercompany_et, "光谷物流", R.id.membercompany_btn_comfirm);
        edit(centre, R.id.myinfo_rl_profession, MemberProfessionActivity.class, R.id.memberprofession_et, "仓储", R.id.memberprofession_btn_comfirm);
        AppHost.click(centre, R.id.myinfo_rl_sex);
        // Index 1 of the sex wheel is the value the test expects to show as 女.
        AppHost.find(centre.getWindow().getDecorView(), WheelView.class).setCurrentItem(1);
        // The picker's confirm button has no id the test uses, so it is found by its text.
        Member.tap(centre, "确定");
        assertEquals("大张", text(centre, R.id.activity_myinfo_nick));
        assertEquals("28", text(centre, R.id.activity_myinfo_age));
        assertEquals("女", text(centre, R.id.activity_myinfo_sex));
        assertEquals("13700137000", text(centre, R.id.activity_myinfo_mobile));
        assertEquals("光谷物流", text(centre, R.id.activity_myinfo_company));
        assertEquals("仓储", text(centre, R.id.activity_myinfo_profession));

        // Saving sends every field with the request signature, and the screen finishes only once
        // the server accepts it.
        AppHost.click(centre, R.id.title_save_right);
        AppHost.waitUntil(centre::isFinishing);
        assertEquals("信息保存成功！", Member.toast());
        // Reads member 1 straight from the server so the check doesn't rely on what the app
        // cached.
        JsonObject kept = Member.post("/api/user/user_getMemberById.do", "{\"memberId\":\"1\"}").getAsJsonObject("data");
        assertEquals("大张", kept.get("nickName").getAsString());
        assertEquals("28", kept.get("age").getAsString());
        assertEquals("女", kept.get("sex").getAsString());

        // Reopening the profile loads it from the server again, so old values here would mean the
        // save was lost.
        AppHost.click(main, R.id.service_tv_my_person_top_staus);
        Activity again = AppHost.follow(main);
        assertEquals("大张", text(again, R.id.activity_myinfo_nick));
        assertEquals("女", text(again, R.id.activity_myinfo_sex));
        assertEquals("28", text(again, R.id.activity_myinfo_age));
    }

    /**
     * Order matters: the editor must finish on confirm, and centre shows the new value only after
     * giveBack hands it the editor's result.
     */
    private static void edit(Activity centre, int row, Class<?> screen, int field, String value, int confirm) {
        AppHost.click(centre, row);
        Activity editor = AppHost.follow(centre);
        assertTrue(screen.isInstance(editor));
        Member.type(editor, field, value);
        AppHost.click(editor, confirm);
        assertTrue(editor.isFinishing());
        Member.giveBack(centre, editor);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
