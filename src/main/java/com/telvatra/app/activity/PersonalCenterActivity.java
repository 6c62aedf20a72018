/*
 * Shows and edits the signed-in member's profile: on creation it fetches the member record, fills
 * the views, and saves the edited fields back with a signed update request. Nickname, age, phone,
 * profession and company are edited in child activities started for a result, and sex is edited in
 * an in-place picker. The avatar is taken from the camera or gallery, sent to
 * PicPhotoInfoActivity, and uploaded when a BusEventImageUrl event arrives. mpic_path carries the
 * avatar URL from the load or upload into the save, and updataSUCCEED carries a successful save
 * into onDestroy, which then broadcasts an update event. Logging out, locally or because of a
 * remote-login event, clears the stored session keys and exits the app.
 */
package com.telvatra.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.common.utils.ToastUtil;
import com.vallenix.pickerview.OptionsPickerView;
import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.picture.selector.MultiImageSelectorActivity;
import com.picture.selector.utils.FileUtils;
import com.umeng.analytics.MobclickAgent;
import com.tallevo.base.BaseModel;
import com.tallevo.base.BaseUploadModel;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.StringManager;
import com.telvatra.app.UserInfo;
import com.telvatra.app.ZallTokenContext;
import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.api.MyCallback;
import com.telvatra.app.api.RetrofitClient;
import com.telvatra.app.api.SignUtil;
import com.telvatra.app.api.TemporarilyCallBack;
import com.telvatra.app.api.entity.GetMemberInfoParam;
import com.telvatra.app.api.entity.UpDateMemberParam;
import com.telvatra.app.api.service.UserApiService;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.base.MyApplication;
import com.telvatra.app.bean.BusEventImageUrl;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.bean.UserInfoBean;
import com.telvatra.app.model.MemberInfoModel;
import com.telvatra.app.model.MemberUpdataModel;
import com.telvatra.app.model.UpdataModel;
import com.telvatra.app.util.SharedPrefHelper;
import com.telvatra.app.util.StringUtil;
import com.telvatra.app.util.UpLoadListener;
import com.telvatra.app.util.UploadImageHelper;
import com.telvatra.app.util.WipeUserInfoUtil;
import com.telvatra.app.view.ChooseImgDialog;
import com.telvatra.app.view.CircleImageView;
import com.telvatra.app.view.LoadingDataDialog;
import com.telvatra.app.view.PickerViewInit;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Also receives EventBus events through the onEventMainThread overloads; it registers in initView
 * and unregisters in onDestroy.
 */
public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {

    /* 返回按钮  */
    private ImageView backIv;

    /* 保存  */
    private TextView saveTv;

    /* 头像模块 */
    /* 头像 */
    private CircleImageView avatarIv;
    /* 头像布局 */
    private RelativeLayout avatarRly;

    /* 昵称  */
    private RelativeLayout nickRly;
    private TextView nickTv;

    /* 性别  */
    private RelativeLayout sexRly;
    private TextView sexTv;

    /* 年龄  */
    private RelativeLayout ageRly;
    private TextView ageTv;

    /* 手机号  */
    private RelativeLayout phoneRly;
    private TextView mobileTv;

    /* 职业  */
    private RelativeLayout professionRly;
    private TextView professionTv;

    /* 公司  */
    private LinearLayout companyRly;
    private TextView companyTv;

    /* 认证  */
    private RelativeLayout certificationRly;
    private TextView certificationTv;

    /* 退出登录  */
    private Button exitBtn;

    /**
     * Holds the last avatar URL: the server's head URL after loading, or the upload result after a
     * new picture; updateMemberInfo sends it as the head URL.
     */
    private MemberInfoModel model;

    /* 图片路径 */
    private String mpic_path = "";

    /**
     * Request code for the system camera; its result is read back from mTmpFile, not from the
     * returned intent.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Request code for the gallery picker; its value 4 is also the phone editor's request code, so
     * gallery results also reach the phone case in onActivityResult.
     */
    protected static final int REQUEST_IMAGE = 0x004;
    /**
     * Temporary file the camera writes the full-size photo into, created in showCameraAction just
     * before the camera starts.
     */
    private File mTmpFile;
    private boolean flag = Boolean.TRUE;

    /* DisplayImageOptions */
    private DisplayImageOptions options;
    /* ImageLoader */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /* pickerView控件 */
    private OptionsPickerView pvWarehouseTypeOptions;

    /* 选择的图片的集合  */
    private List<String> path = new ArrayList<>();
    /**
     * Request code of the most recently launched child editor; onActivityResult maps 1, 3, 4, 5
     * and 6 back to the matching text view.
     */
    private int requestCode;

    /**
     * Set only when the server accepts a save; onDestroy reads it to tell other screens that
     * member data changed.
     */
    private boolean updataSUCCEED = Boolean.FALSE;

    /**
     * Progress dialog shown while a request is in flight; each network callback and handleCallBack
     * close it only if it is still showing.
     */
    private LoadingDataDialog mDialog;

    private Retrofit retrofit;
    private UserApiService apiService;
    /**
     * Shared upload helper; sendMemberHeadPic uses it to upload the avatar file and receive the
     * resulting URL.
     */
    private UploadImageHelper uploadImageHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_memberinfo);
        // Uses the default head image while loading, for an empty URL and on failure; RGB_565 uses
        // 2 bytes per pixel instead of 4, and memory caching avoids reloading the avatar.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.head_portrait).showImageForEmptyUri(R.mipmap.head_portrait)
                .showImageOnFail(R.mipmap.head_portrait).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
        // Views are looked up first because setListener attaches to them, and initData sends a
        // request whose response fills them.
        initView();
        setListener();
        initData();
    }

    /**
     * Called on the main thread when a local avatar path is posted: it starts the upload and
     * previews the file at once, wrapping the raw path as a file URI because ImageLoader expects a
     * URI scheme.
     */
    public void onEventMainThread(BusEventImageUrl item) {
        String imageUrl = ImageDownloader.Scheme.FILE.wrap(item.getImgUrl());
        sendMemberHeadPic(item.getImgUrl());
        imageLoader.displayImage(imageUrl, avatarIv);
    }

    /**
     * Handles the event whose toast says the account signed in elsewhere; it runs the same session
     * teardown as the logout button, so the two sequences must be kept in step.
     */
    public void onEventMainThread(EventBusBean event) {
        if ("event_exit_login".equals(event.getId())) {
            SharedPrefHelper mSharedPrefHelper = SharedPrefHelper.getInstance(PersonalCenterActivity.this);
            mSharedPrefHelper.remove("memberid_key");
            mSharedPrefHelper.remove("phone_key");
            mSharedPrefHelper.remove("ucenterid_key");
            mSharedPrefHelper.remove("realName_key");
            mSharedPrefHelper.remove("token_key");
            mSharedPrefHelper.remove("jpush_alias_tag_set_flag");
            // Marks the token as absent so token-dependent code stops using the old session before
            // the app exits.
            ZallTokenContext.TOKEN_STATE = ZallTokenContext.STATE_TOKEN_NULL;
            WipeUserInfoUtil.wipeUserInfo();
            MyApplication.getMyApplication().exit();
            ToastUtil.show(PersonalCenterActivity.this, "您的帐号在其他地方登录，请重新登录");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent from onStart, so returning to this screen counts as another page view.
        MobclickAgent.onEvent(this, EventId.ASSISTANT_MY_INFORMATION_PAGE_UV);
    }

    /* 初始化控件 */
    private void initView() {
        // Registering here pairs with the unregister in onDestroy; without it, the avatar and
        // logout events would never reach this activity.
        EventBus.getDefault().register(this);
        backIv = (ImageView)findViewById(R.id.mtxt_back);

        saveTv = (TextView)findViewById(R.id.title_save_right);

        avatarRly = (RelativeLayout) findViewById(R.id.myinfo_rl_avatar);
        avatarIv = (CircleImageView) findViewById(R.id.activity_myinfo_avatar);

        nickRly = (RelativeLayout) findViewById(R.id.myinfo_rl_nick);
        nickTv = (TextView) findViewById(R.id.activity_myinfo_nick);

        sexRly = (RelativeLayout) findViewById(R.id.myinfo_rl_sex);
        sexTv = (TextView) findViewById(R.id.activity_myinfo_sex);

        ageRly = (RelativeLayout) findViewById(R.id.myinfo_rl_age);
        ageTv = (TextView) findViewById(R.id.activity_myinfo_age);

        phoneRly = (RelativeLayout) findViewById(R.id.myinfo_rl_phone);
        mobileTv = (TextView) findViewById(R.id.activity_myinfo_mobile);

        professionRly = (RelativeLayout) findViewById(R.id.myinfo_rl_profession);
        professionTv = (TextView) findViewById(R.id.activity_myinfo_profession);

        companyRly = (LinearLayout) findViewById(R.id.myinfo_rl_company);
        companyTv = (TextView) findViewById(R.id.activity_myinfo_company);

        certificationRly = (RelativeLayout) findViewById(R.id.myinfo_rl_Certification);
        // INVISIBLE keeps the row's space in the layout while hiding it; its click listener is
        // still attached in setListener.
        certificationRly.setVisibility(View.INVISIBLE);
        certificationTv = (TextView) findViewById(R.id.activity_myinfo_certification);


        exitBtn = (Button)findViewById(R.id.activity_myinfo_logout);
    }

    /*给控件添加点击事件  */
    private void setListener() {
        backIv.setOnClickListener(this);
        saveTv.setOnClickListener(this);
        avatarRly.setOnClickListener(this);
        nickRly.setOnClickListener(this);
        sexRly.setOnClickListener(this);
        ageRly.setOnClickListener(this);
        phoneRly.setOnClickListener(this);
        professionRly.setOnClickListener(this);
        companyRly.setOnClickListener(this);
        certificationRly.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
    }

     /* 初始化数据  */
    private void initData() {
        // The dialog and the API service are created before requsetMemeberInfo, which uses both.
        uploadImageHelper = UploadImageHelper.getInstance();
        pvWarehouseTypeOptions = new OptionsPickerView<>(this);
        mDialog = new LoadingDataDialog();
        //初始化retrofit
        retrofit = RetrofitClient.getInstance();
        apiService = retrofit.create(UserApiService.class);
        //请求个人信息
        requsetMemeberInfo();
    }

    /**
     * 上传图片
     * @param imgUri 本地图片路径
     */
    private void sendMemberHeadPic(String imgUri) {
        // An empty path only shows a hint; nothing is uploaded and mpic_path keeps its previous
        // value.
        if (!TextUtils.isEmpty(imgUri)) {
            uploadImageHelper.uploadFile(imgUri,this);
            // On success, the URL the server returned replaces mpic_path, so the next save sends
            // the new avatar; on failure, mpic_path is unchanged and only the message is shown.
            uploadImageHelper.setUpLoadListener(new UpLoadListener<String>() {
                @Override
                public void onSucceedListener(String data) {
                    ToastUtil.show(getThis(), "上传图片成功！");
                    mpic_path = data;
                }

                @Override
                public void onFailListener(String info) {
                    ToastUtil.show(getThis(),info);
                }
            });
        } else {
            ToastUtil.show(PersonalCenterActivity.this, "您还未选择头像！");
        }
    }

    /**
     * 获取个人信息
     */
    private void requsetMemeberInfo(){
        // Identifies the member only by the static UserInfo.memberId, so this depends on a session
        // already being set up.
        GetMemberInfoParam param = new GetMemberInfoParam();
        param.setMemberId(UserInfo.memberId);
        Call<BaseCallModel<UserInfoBean>> call =
                apiService.getMemberInfo(param);
        call.enqueue(new MyCallback<BaseCallModel<UserInfoBean>>() {
            @Override
            public void onSuc(Response<BaseCallModel<UserInfoBean>> response) {
                // Each callback closes the progress dialog first, whatever the outcome.
                if(mDialog != null && mDialog.isShowing())
                    mDialog.stopProgressDialog();
                BaseCallModel<UserInfoBean> baseCallModel = response.body();
                UserInfoBean infoBean = baseCallModel.data;
                // The views are filled only when the response carries data; otherwise they keep
                // their layout defaults.
                if(infoBean != null)
                    setViewData(infoBean);
            }

            @Override
            public void onFail(String message) {
                if(mDialog != null && mDialog.isShowing())
                    mDialog.stopProgressDialog();
                ToastUtil.show(getThis(),message);
            }

            @Override
            public void onCallCancel() {
                if(mDialog != null && mDialog.isShowing())
                    mDialog.stopProgressDialog();
            }
        });
        // The dialog is started after enqueue; the callbacks run later, and each one checks
        // isShowing before closing it.
        mDialog.startProgressDialog(this);
    }

    /**
     * 更新个人信息
     */
    private void updateMemberInfo(){
        // Builds the request from the texts shown on screen, so whatever the sub-editors and the
        // picker wrote back is what gets saved.
        UpDateMemberParam param = new UpDateMemberParam();
        param.setMemberId(UserInfo.memberId);
        param.setNickName(nickTv.getText().toString());
        param.setHeadUrl(mpic_path);
        param.setAge(ageTv.getText().toString());
        // Any text other than 男 maps to gender code "1", including unexpected picker values.
        if("男".equals(sexTv.getText()))
            param.setGenderCode("0");
        else
            param.setGenderCode("1");
        // The signature is computed from the token and the JSON of the fully filled param, so
        // every field must be set before this line, or the server would see data that does not
        // match the signature.
        Call<BaseCallModel> call = apiService.updateMemberInfo(param,SignUtil.generateSignature(UserInfo.token, JSON.toJSONString(param)));
        call.enqueue(new TemporarilyCallBack<BaseCallModel>() {

            @Override
            public void onSuc(Response<BaseCallModel> response) {
                if(mDialog != null && mDialog.isShowing())
                    mDialog.stopProgressDialog();
                ToastUtil.show(getThis(),"信息保存成功！");
                // The flag is set before finish(), so onDestroy sees it and posts the update
                // event.
                updataSUCCEED = Boolean.TRUE;
                PersonalCenterActivity.this.finish();
            }

            @Override
            public void onFail(String message) {
                if(mDialog != null && mDialog.isShowing())
                    mDialog.stopProgressDialog();
                ToastUtil.show(getThis(),message);
            }

            @Override
            public void onCallCancel() {
                if(mDialog != null && mDialog.isShowing())
                    mDialog.stopProgressDialog();
            }
        });
        mDialog.startProgressDialog(this);
    }
    /**
     * 检测输入信息是否为空
     */
    private boolean isHasEmpty(){
        // Returns true when a check fails and shows a hint for only the first failing field, in
        // this order: nickname, sex, age, phone.
        boolean isHas ;
        if (TextUtils.isEmpty(nickTv.getText())) {
            ToastUtil.show(PersonalCenterActivity.this, "请输入昵称");
            isHas = Boolean.TRUE;
        } else if (TextUtils.isEmpty(sexTv.getText())) {
            ToastUtil.show(PersonalCenterActivity.this, "请选择性别");
            isHas = Boolean.TRUE;
        } else if (TextUtils.isEmpty(ageTv.getText())) {
            ToastUtil.show(PersonalCenterActivity.this, "请输入年龄");
            isHas = Boolean.TRUE;
        } else if(!mobileTv.getText().toString().trim().matches("^[1][34578][0-9]{9}$")){
            ToastUtil.show(PersonalCenterActivity.this,"请输入正确格式的手机号码");
            isHas = Boolean.TRUE;
        } else {
            isHas = Boolean.FALSE;
        }
        return isHas;
    }

    @Override
    public void handleCallBack(Message msg) {
        // The message object may be a plain model or an upload model; each cast is guarded, so a
        // mismatched type leaves that variable null.
        BaseModel mBaseModel = null;
        BaseUploadModel mBaseUploadModel = null;

        if (msg.obj != null && msg.obj instanceof BaseModel) {
            mBaseModel = (BaseModel) msg.obj;
        }

        if (msg.obj != null && msg.obj instanceof BaseUploadModel) {
            mBaseUploadModel = (BaseUploadModel) msg.obj;
        }
        // The dialog is closed for every message, including the 100 and 101 messages that only
        // start picture selection.
        if (mDialog != null && mDialog.isShowing()){
            mDialog.stopProgressDialog();
        }

        switch (msg.what) {
            // -1 reports failure: a member-update model shows the server's info text, while an
            // upload model shows a generic upload error.
            case -1:
                if (mBaseModel instanceof MemberUpdataModel) {
                    MemberUpdataModel mMemberUpdataModel = (MemberUpdataModel) mBaseModel;
                    ToastUtil.show(PersonalCenterActivity.this,mMemberUpdataModel.getInfo());
                } else if (mBaseUploadModel instanceof UpdataModel) {
                    UpdataModel mUpdataModel = (UpdataModel) mBaseUploadModel;
                    ToastUtil.show(PersonalCenterActivity.this, "上传照片失败！");
                }
                break;

            // 0 reports an upload success; the result's string form becomes the avatar URL sent by
            // the next save.
            case 0:
                if (mBaseUploadModel != null && mBaseUploadModel instanceof UpdataModel) {
                    UpdataModel mUpdataModel = (UpdataModel) mBaseUploadModel;
                    String heatPhone = mUpdataModel.getResult().toString();
                    mpic_path = heatPhone;
                    ToastUtil.show(PersonalCenterActivity.this, "上传照片成功！");
                }
                break;

            // 100 and 101 are the choices from ChooseImgDialog, which receives this activity's
            // handler: 100 opens the camera, and 101 opens the gallery picker limited to one
            // image.
            case 100:
                showCameraAction();
                break;

            case 101:
                Intent intent = new Intent(PersonalCenterActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 1);
                // With max_select_count 1, only path.get(0) is read when the result comes back.
                intent.putExtra("select_count_mode", 0);
                startActivityForResult(intent, REQUEST_IMAGE);
                break;

        }
    }

    /* 为控件设置数据  */
    private void setViewData(UserInfoBean memberInfoBean){
        // mpic_path is set to the server's URL so that saving without choosing a new picture
        // resends the current avatar, not an empty value.
        imageLoader.displayImage(memberInfoBean.getHeadUrl(), avatarIv, options);
        mpic_path = memberInfoBean.getHeadUrl();
        nickTv.setText(memberInfoBean.getNickName());
        sexTv.setText(memberInfoBean.getSex());
        // Age is written only when the server has one, so an empty age keeps the view's existing
        // text, and isHasEmpty then asks for it before saving.
        if (!TextUtils.isEmpty(memberInfoBean.getAge())) {
            ageTv.setText(memberInfoBean.getAge());
        }
        mobileTv.setText(memberInfoBean.getMobile());

    }

    @Override
    public void onClick(View v) {
        // A default intent is made on every click; the nickname and age cases reuse this variable,
        // while the others build their own intents.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.mtxt_back:
                PersonalCenterActivity.this.finish();
                break;

            case R.id.title_save_right:
                // The save request is sent only when isHasEmpty finds nothing missing; otherwise
                // its hint toast is the only effect.
                if(!isHasEmpty()){
                    MobclickAgent.onEvent(this, EventId.ASSISTANT_USER_SAVE_CLICK);
                    updateMemberInfo();
                }
                break;

            case R.id.myinfo_rl_avatar:
                // Shared flag that marks the avatar as the current picture-selection target;
                // onDestroy resets it to -1.
                StringManager.INSTANCE.CHOOSEIMG = 1;
                new ChooseImgDialog().createDialog(PersonalCenterActivity.this, handler);
                break;

            case R.id.myinfo_rl_nick:
                intent = new Intent(PersonalCenterActivity.this, MemberNickActivity.class);
                // Appending "" turns the CharSequence into a String extra, so the editor opens
                // with the current value.
                intent.putExtra("name", nickTv.getText() + "");
                requestCode = 1;
                startActivityForResult(intent, requestCode);
                break;

            case R.id.myinfo_rl_sex:
                //选择性別
                PickerViewInit.initPickerView(PersonalCenterActivity.this, pvWarehouseTypeOptions, StringUtil.arryToArrayList(getResources().getStringArray(R.array.person_info_sex)), sexTv, 0);
                pvWarehouseTypeOptions.show();
                break;

            case R.id.myinfo_rl_age:
                intent.setClass(PersonalCenterActivity.this, MemberAgeeActivity.class);
                intent.putExtra("age", ageTv.getText() + "");
                requestCode = 3;
                startActivityForResult(intent, requestCode);
                break;

            case R.id.myinfo_rl_phone:
                Intent intent1 = new Intent(PersonalCenterActivity.this, MemberPhoneActivity.class);
                intent1.putExtra("phone", mobileTv.getText() + "");
                requestCode = 4;
                startActivityForResult(intent1, requestCode);
                break;

            case R.id.myinfo_rl_profession:
                Intent intent2 = new Intent(PersonalCenterActivity.this, MemberProfessionActivity.class);
                intent2.putExtra("profession", professionTv.getText() + "");
                requestCode = 5;
                startActivityForResult(intent2, requestCode);
                break;

            case R.id.myinfo_rl_company:
                Intent intent3 = new Intent(PersonalCenterActivity.this, MemberCompanyActivity.class);
                intent3.putExtra("company", companyTv.getText() + "");
                requestCode = 6;
                startActivityForResult(intent3, requestCode);
                break;

            case R.id.activity_myinfo_logout:
                MobclickAgent.onEvent(this, EventId.ASSISTANT_USER_EXIT_CLICK);
                // Removes the stored session keys, clears the token state and user info, then
                // exits the whole app, so no screen keeps the old session.
                SharedPrefHelper mSharedPrefHelper = SharedPrefHelper.getInstance(PersonalCenterActivity.this);
                mSharedPrefHelper.remove("memberid_key");
                mSharedPrefHelper.remove("phone_key");
                mSharedPrefHelper.remove("ucenterid_key");
                mSharedPrefHelper.remove("realName_key");
                mSharedPrefHelper.remove("token_key");
                mSharedPrefHelper.remove("jpush_alias_tag_set_flag");
                ZallTokenContext.TOKEN_STATE = ZallTokenContext.STATE_TOKEN_NULL;
                WipeUserInfoUtil.wipeUserInfo();
                MyApplication.getMyApplication().exit();

                ToastUtil.show(PersonalCenterActivity.this, "退出登录成功！");

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result replaces the path list with the picked paths and sends the first one to
        // PicPhotoInfoActivity under request code 0.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getStringArrayListExtra("select_result") != null) {
            if (path != null && path.size() > 0) {
                path.clear();
            }
            path = data.getStringArrayListExtra("select_result");
            Intent intent = new Intent(PersonalCenterActivity.this, PicPhotoInfoActivity.class);
            intent.putExtra("uri", path.get(0));
            startActivityForResult(intent, 0);
        }
        // A camera result is detected by mTmpFile, because the photo was written to that file and
        // is not returned in the intent.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mTmpFile != null) {
            if (path != null && path.size() > 0) {
                path.clear();
            }
            // 通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mTmpFile)));
            // For the camera, path holds exactly one entry after the clear, the temp file, which
            // is then passed on as the first element.
            path.add(mTmpFile.getAbsolutePath());
            Intent intent = new Intent(PersonalCenterActivity.this, PicPhotoInfoActivity.class);
            intent.putExtra("uri", path.get(0));
            startActivityForResult(intent, 0);
        }

        // Runs for any result that has an intent, including the picture results above; each case
        // reads only the extra that matches its request code.
        if (data != null) {
            String name = data.getStringExtra("name");
            String sex = data.getStringExtra("sex");
            String age = data.getStringExtra("age");
            String phone = data.getStringExtra("phone");
            String profession = data.getStringExtra("profession");
            String company = data.getStringExtra("company");
            String certification = data.getStringExtra("certification");
            switch (requestCode) {
                case 1:
                    nickTv.setText(name);
                    break;
                case 2:
                    sexTv.setText(sex);
                    break;
                case 3:
                    ageTv.setText(age);
                    break;
                case 4:
                    // The non-empty check keeps the shown number when no phone extra comes back,
                    // as with a gallery result that shares request code 4.
                    if (phone != null && !"".equals(phone)) {
                        mobileTv.setText(phone);
                    }
                    break;
                case 5:
                    professionTv.setText(profession);
                    break;
                case 6:
                    companyTv.setText(company);
                    break;
                case 7:
                    certificationTv.setText(certification);
                    break;
            }
        }


    }

    private void showCameraAction() {
        //跳转到系统照相程序
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checks that some app can handle the capture intent first; without one, starting it would
        // throw, so a hint is shown instead.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                mTmpFile = FileUtils.createTmpFile(this);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed createTmpFile leaves mTmpFile null or missing, which lands in the error
            // toast instead of starting a camera with no output file.
            if (mTmpFile != null && mTmpFile.exists()) {
                // EXTRA_OUTPUT makes the camera save the full-size image into the temp file, which
                // onActivityResult then reads.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
            } else {
                Toast.makeText(this, "图片错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The event is posted while still registered, before the unregister at the end, so
        // listeners can refresh the member info.
        if (updataSUCCEED) {
            //如果信息有更改，发送消息通知更新用户信息
            EventBus.getDefault().post(new EventBusBean("event_update_memberinfo"));
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.stopProgressDialog();
            mDialog = null;
        }
        // Resets the shared image-selection state so the next screen that picks pictures does not
        // inherit this screen's target or selections.
        StringManager.INSTANCE.CHOOSEIMG = -1;
        StringManager.INSTANCE.CHOOSEIMAGE.clear();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
