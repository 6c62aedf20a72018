/*
 * Stores a logged-in user's details and binds that user's member id as the JPush alias.
 * saveUserInfo copies the bean into UserInfo's static fields and into SharedPrefHelper, sets the
 * token state, then calls setAlias unless the stored bind flag shows an earlier bind. setAlias
 * checks the alias and posts message 1001 to jpushHandler, which calls JPushInterface. On code
 * 6002, while connected, the callbacks re-post their message after 60 seconds, and a successful
 * alias bind writes flag "1" so later saves skip binding.
 */
package com.telvatra.app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.telvatra.app.bean.BaseUserBean;
import com.telvatra.app.third.jpush.JpushUtil;
import com.telvatra.app.util.SharedPrefHelper;

import java.util.Set;

public class BaseUserInfoSave {

    /**
     * Used by setAlias, the handler and both callbacks for toasts, JPush calls and the flag write;
     * saveUserInfo writes preferences through its own context argument instead.
     */
    Context context;

    public BaseUserInfoSave(Context context) {
        this.context = context;
    }

    public void saveUserInfo(Context context, BaseUserBean userBean) {
        UserInfo.memberId = userBean.getMemberId();
        UserInfo.ucenterId = userBean.getUcenterId();
        UserInfo.phone = userBean.getMobile();
        UserInfo.token = userBean.getToken();
        UserInfo.realName = userBean.getRealName();

        //  保存个人信息到本地文件
        SharedPrefHelper.getInstance(context).putString("memberid_key", userBean.getMemberId());
        SharedPrefHelper.getInstance(context).putString("ucenterid_key", userBean.getUcenterId());
        SharedPrefHelper.getInstance(context).putString("phone_key", userBean.getMobile());
        SharedPrefHelper.getInstance(context).putString("token_key", userBean.getToken());
        SharedPrefHelper.getInstance(context).putString("realName_key", userBean.getRealName());


        ZallTokenContext.TOKEN_STATE = ZallTokenContext.STATE_TOKEN_LOGIN;

        //  绑定极光推送
        String jpushSetFlag = SharedPrefHelper.getInstance(context)
                .getString(Constant.JPUSH_ALIAS_TAG_SET_FLAG);

        // Binding runs only when the flag is unset or "0". Once mAliasCallback stores "1", or any
        // other value is stored, saveUserInfo no longer binds.
        if (TextUtils.isEmpty(jpushSetFlag) || jpushSetFlag.equals(Constant.JPUSH_FLAG_ZERO)) {
            setAlias(userBean.getMemberId());
        }

    }

    public void setAlias(String alias) {
        // An empty or invalid alias only shows a toast and leaves the flag untouched, so the next
        // saveUserInfo tries again.
        if (TextUtils.isEmpty(alias)) {
            Toast.makeText(context, R.string.error_alias_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!JpushUtil.isValidTagAndAlias(alias)) {
            Toast.makeText(context, R.string.error_tag_gs_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        // 调用 Handler 来异步设置别名
        jpushHandler.sendMessage(jpushHandler.obtainMessage(1001, alias));
    }

    /**
     * new Handler() binds to the Looper of the thread that builds this object, so construction
     * needs a thread with a Looper, such as the main thread. Message 1001 carries the alias String
     * in obj and message 1002 carries the tag Set, matching the casts below.
     */
    private final Handler jpushHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    JPushInterface.setAliasAndTags(context, (String) msg.obj, null, mAliasCallback);
                    break;

                case 1002:
                    JPushInterface.setAliasAndTags(context, null, (Set<String>) msg.obj, mTagsCallback);
                    break;


                default:
                    break;
            }
        }
    };

    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    if (JpushUtil.isConnected(context)) {
                        // 1000 * 60 is 60000 ms. The retry is queued only while connected, and the
                        // toast below is shown either way.
                        jpushHandler.sendMessageDelayed(jpushHandler.obtainMessage(1002, tags), 1000 * 60);
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
            }

            JpushUtil.showToast(logs, context);
        }

    };


    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    // Only success writes "1"; other codes leave the flag as it was, so the next
                    // login retries. Each 6002 received while connected queues another retry, with
                    // no limit.
                    SharedPrefHelper.getInstance(context).putString(Constant.JPUSH_ALIAS_TAG_SET_FLAG, Constant.JPUSH_FLAG_ONE);
                    break;

                case 6002:
                    if (JpushUtil.isConnected(context)) {
                        jpushHandler.sendMessageDelayed(jpushHandler.obtainMessage(1001, alias), 1000 * 60);
                    }
                    break;

                default:
                    break;
            }
        }

    };

}
