/*
 * A recharge screen. It loads the offered payment gateways and the current rebate activity from
 * the server, and lets the user enter an amount: 500 by default, stepped by 100 and capped at
 * 500000. It shows the rebate for that amount and submits a recharge request whose returned
 * parameters are handed to the Alipay or WeChat SDK. Gateway, recharge and rebate replies all
 * arrive on prepareHandler, while the wallet query is processed in handleCallBack. Both SDK
 * success paths post the same EventBus event, which this activity receives to refresh the balance
 * and open the credit dialog. The chosen gateway id and code live in static fields, so every
 * instance of this activity shares them.
 */
package com.telvatra.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.common.utils.AppUtil;
import com.vallenix.common.utils.NumberUtil;
import com.vallenix.common.utils.ToastUtil;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.tallevo.enums.MsgType;
import com.tallevo.enums.PayGatewayType;
import com.telvatra.app.Constant;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UserInfo;
import com.telvatra.app.adapter.ReChargeActivityAdapter;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.EventBusBean;
import com.telvatra.app.bean.MyWalletBean;
import com.telvatra.app.bean.PayGateway;
import com.telvatra.app.bean.PayParam;
import com.telvatra.app.bean.PayResult;
import com.telvatra.app.bean.ReChargeActivityBean;
import com.telvatra.app.bean.ReChargeActivityResult;
import com.telvatra.app.model.AccountBalanceModel;
import com.telvatra.app.model.MyWalletModel;
import com.telvatra.app.model.PayGatewayModel;
import com.telvatra.app.model.ReChargeActivityMode;
import com.telvatra.app.model.RequestPayParam;
import com.telvatra.app.util.StringUtil;
import com.telvatra.app.util.SystemUtil;
import com.telvatra.app.view.CreditlDialog;
import com.telvatra.app.view.LoadingDataDialog;
import com.telvatra.app.view.OnItemClickListener;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * -充值返点
 */
public class CreditAccountCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 判断充值的类型 支付宝和微信
     */
    private static String PICK_GETEWAY_CODE = "";
    /**
     * 支付渠道
     */
    private static String PICK_GATEWAY_ID = "";
    /**
     * 支付渠道-支付宝
     */
    private static String GATEWAY_ID_ALIPAY = "";
    /**
     * 支付渠道-微信
     */
    private static String GATEWAY_ID_WECHAT = "";
    /**
     * Holds this activity and is used as the Context for toasts, dialogs, preference reads and the
     * WeChat API.
     */
    private Activity mContext;
    private TextView tvAlipayText, tvWecatText, tvRemain, tvTitle,
            tvRightSave, tvPresent, tvPresentUint, tvPresentMoneny, tvCztime, tvName, tvKf, tvPayway;
    private Button btLeftBack, btCz;
    private EditText edMoney;
    private ImageView ivSub, ivAdd;
    private ProgressDialog dialog;
    private CreditlDialog mCreditlDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or the
     * receiver leaks.
     */
    private WeChatPayReceiver serviceRecevier;

    /**
     * The tier the user last tapped in the horizontal list; it is set only by the adapter click
     * listener.
     */
    private ReChargeActivityBean reChargeActivityBean;
    /**
     * Backs the adapter in the order the server sent. The list object is never replaced, only
     * cleared and refilled, so the adapter keeps the same reference.
     */
    private List<ReChargeActivityBean> reChargeActivityBeans;//充值返点显示集合

    /**
     * Holds the same tiers as reChargeActivityBeans, sorted by amountFull from largest to
     * smallest; calculatTotalRebate depends on that order.
     */
    private List<ReChargeActivityBean> reChargeActivityBeanList;
    private String creditMoney = "";
    /**
     * Filled once from the locally stored balance in initData.
     */
    private String reminMoney = "";
    private RecyclerView myHorizontalRecyclerView;
    private ReChargeActivityAdapter reChargeActivityAdapter;
    private LoadingDataDialog mDataDialog;// 加载

    private RadioGroup payTypeRadioGroup;// 支付方式选择
    private RadioButton rbAlipay, rbWecat;// 支付宝和微信 支付
    private RelativeLayout rlPresent;//充值返点区域
    private LinearLayout llCzpresent;//充值返点
    // 支付宝支付业务
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Upper bound checked both while typing and before submitting; the plus button compares
     * against the same value as an int literal.
     */
    private BigDecimal maxBigDecimal = new BigDecimal("500000");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_account_creditcenter);
        mContext = this;

        // Listens on a custom broadcast action for the WeChat payment outcome. It is registered
        // before any payment can start, so no result is missed.
        serviceRecevier = new WeChatPayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tallevo.client.wxpay");
        registerReceiver(serviceRecevier, intentFilter);

        // Subscribes this activity so that onEventMainThread receives the recharge-success event
        // posted by either payment path.
        EventBus.getDefault().register(this);

        // Order matters: initView binds the views initData writes to, and setListener needs the
        // adapter that initData creates. Because the TextWatcher is attached last, the default
        // "500" does not trigger a rebate calculation here.
        initView();
        initData();
        setListener();
    }

    private void initView() {
        btLeftBack = (Button) findViewById(R.id.property_bt_left);
        tvTitle = (TextView) findViewById(R.id.property_tv_title);
        tvRightSave = (TextView) findViewById(R.id.property_tv_right);
        tvRightSave.setVisibility(View.VISIBLE);
        tvTitle.setText("账户充值");
        tvRightSave.setText("充值限额");
        tvRemain = (TextView) findViewById(R.id.accountcredit_center_tv_remain);
        ivSub = (ImageView) findViewById(R.id.accountcredit_center_iv_sub);
        ivAdd = (ImageView) findViewById(R.id.accountcredit_center_iv_add);
        edMoney = (EditText) findViewById(R.id.accountcredit_center_ed);//充值金额
        tvName = (TextView) findViewById(R.id.accountcredit_center_tv_name);
        tvPresent = (TextView) findViewById(R.id.accountcredit_center_tv_present);
        tvPayway = (TextView) findViewById(R.id.accountcredit_center_tv_payway);
        tvPresentUint = (TextView) findViewById(R.id.accountcredit_center_tv_present_yuan);
        tvPresentMoneny = (TextView) findViewById(R.id.accountcredit_center_tv_present_moneny);
        tvCztime = (TextView) findViewById(R.id.accountcredit_center_tv_cztime);
        //充值返点
        myHorizontalRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal);

        payTypeRadioGroup = (RadioGroup) findViewById(R.id.accountcredit_center_radiogroup);
        rbAlipay = (RadioButton) findViewById(R.id.accountcredit_center_alipay);
        rbWecat = (RadioButton) findViewById(R.id.accountcredit_center_wecat);
        tvAlipayText = (TextView) findViewById(R.id.accountcredit_center_alipay_text);
        tvWecatText = (TextView) findViewById(R.id.accountcredit_center_wecat_text);
        rlPresent = (RelativeLayout) findViewById(R.id.accountcredit_center_rl_present);
        llCzpresent = (LinearLayout) findViewById(R.id.accountcredit_center_ll_cz_present);
        btCz = (Button) findViewById(R.id.accountcredit_center_bt_cz);
        tvKf = (TextView) findViewById(R.id.accountcredit_center_tv_kf);
    }

    /**
     * Creates both dialogs and fires the gateway request, which shows a progress dialog. It then
     * builds the two tier lists and the adapter, fires the rebate request, shows the stored
     * balance and presets the amount field.
     */
    private void initData() {
        mDataDialog = new LoadingDataDialog();
        mCreditlDialog = new CreditlDialog(mContext);
        // The gateway request creates the ProgressDialog that prepareHandler dismisses, so it must
        // run before any reply can arrive.
        initPayGateway();
        reChargeActivityBeans = new ArrayList<ReChargeActivityBean>();
        reChargeActivityBeanList = new ArrayList<ReChargeActivityBean>();
        //设置充值返点横向滚动
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myHorizontalRecyclerView.setLayoutManager(linearLayoutManager);
        reChargeActivityAdapter = new ReChargeActivityAdapter(mContext, reChargeActivityBeans);
        myHorizontalRecyclerView.setAdapter(reChargeActivityAdapter);
        // Fired after the adapter and both lists exist, because the reply handler clears and fills
        // them and then notifies the adapter.
        requestRechargeActivty();

        // A placeholder balance read from local storage; setViewData replaces it once a wallet
        // reply arrives.
        tvRemain.setText("账户余额：" + AppUtil.getStringValue(mContext, "accomount_remain"));
        reminMoney = AppUtil.getStringValue(mContext, "accomount_remain");

        edMoney.setText("500");
        String edText = edMoney.getText().toString();
        // Puts the cursor after the preset text; the move is skipped for text longer than six
        // characters.
        if (!TextUtils.isEmpty(edText) && edText.length() <= 6) {
            edMoney.setSelection(edText.length());
        }
    }

    private void setListener() {
        btLeftBack.setOnClickListener(this);
        ivSub.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        tvRightSave.setOnClickListener(this);
        btCz.setOnClickListener(this);
        tvKf.setOnClickListener(this);
        //充值返点
        reChargeActivityAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                reChargeActivityBean = reChargeActivityAdapter.getItem(position);
                if (reChargeActivityBean != null) {
                    edMoney.setText(reChargeActivityBean.getAmountFull());
                    String text = edMoney.getText().toString();
                    if (!TextUtils.isEmpty(text) && text.length() <= 6) {
                        edMoney.setSelection(text.length());
                        tvPresentMoneny.setText(reChargeActivityBean.getAmountRebate());
                    }
                }
            }
        });

        // Copies the matching gateway id and code into the static fields that requestRecharge and
        // doPay read. Nothing is picked until a radio button is checked, either by the user or by
        // the performClick in the gateway reply.
        payTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                if (checkedId == rbAlipay.getId()) {
                    PICK_GATEWAY_ID = GATEWAY_ID_ALIPAY;
                    PICK_GETEWAY_CODE = PayGatewayType.ALIPAY.getValue();
                } else if (checkedId == rbWecat.getId()) {
                    PICK_GATEWAY_ID = GATEWAY_ID_WECHAT;
                    PICK_GETEWAY_CODE = PayGatewayType.WECATPAY.getValue();
                }
            }
        });

        edMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // A lone "0" is cleared. clear() re-enters this method with empty text, and then
                // this call continues with its local copy "0".
                if (s.toString().length() == 1 && TextUtils.equals(text, "0")) {
                    s.clear();
                }

                BigDecimal inputBigDecimal = StringUtil.convertToBigDecimal(text);
                // Within the cap, the rebate labels are restored and the greedy rebate is shown.
                // Above the cap, the labels are blanked and a warning replaces the rebate amount.
                // For example, 500001 shows the warning, while 500000 is accepted.
                if (inputBigDecimal.compareTo(maxBigDecimal) <= 0) {// 充值最大金额为500000 。请重新手动输入
                    tvPresent.setText("赠送金额:");
                    tvPresentUint.setText("元");
                    // When no tiers have loaded yet, the rebate text is left as it was.
                    if (reChargeActivityBeanList != null && reChargeActivityBeanList.size() > 0) {
                        tvPresentMoneny.setText(calculatTotalRebate(inputBigDecimal, reChargeActivityBeanList).toString());
                    }
                } else {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.cz_maxmoney_text));
                    tvPresentMoneny.setText("充值最大金额为500000,请重新输入");
                    tvPresent.setText("");
                    tvPresentUint.setText("");
                }
            }
        });
    }

    /**
     * 请求充值返点
     */
    private void requestRechargeActivty() {
        // Asks for the latest activity of event type RECHARGE; the reply is handled by the
        // ReChargeActivityMode branch of prepareHandler.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("event", "RECHARGE");
        ReChargeActivityMode mode = new ReChargeActivityMode(URLConstant.RECHARGE_LATESTACTIVITY, jsonObject);
        HttpDataRequest.request(mode, prepareHandler);
    }

    /**
     * 请求充值渠道
     */
    private void initPayGateway() {
        // Requests the recharge gateways for this platform channel; the reply is handled by the
        // PayGatewayModel branch of prepareHandler.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("billType", "1");// 支付类型 1-充值
        jsonObject.addProperty("platformChannel", Constant.platform);
        PayGatewayModel payGatewayModel = new PayGatewayModel(URLConstant.GET_RECHARGE_PAYGATEWAY_LIST, jsonObject);
        HttpDataRequest.request(payGatewayModel, prepareHandler);
        // Replaces the shared dialog field; whichever reply reaches prepareHandler next dismisses
        // the dialog stored here.
        dialog = ProgressDialog.show(this, "提示", "支付方式获取中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
    }

    /**
     * Dispatches on the reply's model type. The PayGatewayModel, RequestPayParam and
     * ReChargeActivityMode replies are handled, and AccountBalanceModel replies are accepted but
     * ignored. Only what == 0 is handled; any other code merely dismisses the dialog.
     */
    private Handler prepareHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            BaseModel baseModel = null;
            if (msg.obj != null && msg.obj instanceof BaseModel) {
                baseModel = (BaseModel) msg.obj;
            }
            // Dismisses the current ProgressDialog for every message, including rebate replies
            // that did not show one.
            dialog.dismiss();
            switch (msg.what) {
                case 0:
                    // On a success code with rows present, each gateway the server offers has its
                    // radio button and label revealed and its id stored. Otherwise the server's
                    // info text is toasted with double quotes removed.
                    if (baseModel != null && baseModel instanceof PayGatewayModel) {
                        PayGatewayModel payGatewayModel = (PayGatewayModel) msg.obj;
                        PayGateway payGateway = (PayGateway) payGatewayModel.getResult();
                        List<PayGateway.PayGatewayBean> listGateway = payGateway.getRows();
                        if (Constant.SUCCEED_CODE == payGateway.getCode() && listGateway != null) {
                            // Shown only after a successful gateway list; the radio buttons stay
                            // hidden when the request fails.
                            tvPayway.setVisibility(View.VISIBLE);
                            for (PayGateway.PayGatewayBean payGatewayBean : listGateway) {
                                if (PayGatewayType.ALIPAY.getValue().equals(payGatewayBean.getGatewayCode())) {
                                    rbAlipay.setVisibility(View.VISIBLE);
                                    tvAlipayText.setVisibility(View.VISIBLE);
                                    GATEWAY_ID_ALIPAY = payGatewayBean.getGatewayId();
                                    // The id is stored before the click, because the click runs
                                    // onCheckedChanged, which copies GATEWAY_ID_ALIPAY into
                                    // PICK_GATEWAY_ID. WeChat is not preselected, so when it is
                                    // the only gateway the user must tap it.
                                    rbAlipay.performClick();
                                } else if (PayGatewayType.WECATPAY.getValue().equals(payGatewayBean.getGatewayCode())) {
                                    rbWecat.setVisibility(View.VISIBLE);
                                    tvWecatText.setVisibility(View.VISIBLE);
                                    GATEWAY_ID_WECHAT = payGatewayBean.getGatewayId();
                                }
                            }
                        } else {
                            ToastUtil.show(mContext, payGateway.getInfo().replace("\"", ""));
                        }
                    } else if (baseModel != null && baseModel instanceof RequestPayParam) {
                        RequestPayParam requestPayParam = (RequestPayParam) msg.obj;
                        PayParam payParam = (PayParam) requestPayParam.getResult();
                        // The returned payment parameters go straight to doPay, which also handles
                        // a null result.
                        doPay(payParam);
                    } else if (baseModel != null && baseModel instanceof AccountBalanceModel) {

                    } else if (baseModel != null && baseModel instanceof ReChargeActivityMode) {
                        // Acts only when the reward list is non-empty. It shows the rebate area,
                        // name and period, refills both tier lists and sorts the calculation copy.
                        // It then computes the rebate for the amount already in the field, since
                        // the initial 500 never passed through the TextWatcher.
                        ReChargeActivityMode mode = (ReChargeActivityMode) baseModel;
                        ReChargeActivityResult result = mode.getResult();
                        if (result != null && result.getJoinRewardList().size() > 0) {
                            rlPresent.setVisibility(View.VISIBLE);
                            llCzpresent.setVisibility(View.VISIBLE);
                            tvName.setText(result.getActivityName());
                            tvCztime.setText("活动时间：" + result.getStartDate() + "~" + result.getEndDate());
                            reChargeActivityBeans.clear();
                            reChargeActivityBeans.addAll(result.getJoinRewardList());
                            reChargeActivityBeanList.clear();
                            reChargeActivityBeanList.addAll(result.getJoinRewardList());
                            // Comparing o2 to o1 gives descending order. For example, thresholds
                            // 100, 1000 and 500 become 1000, 500, 100.
                            Collections.sort(reChargeActivityBeanList, new Comparator<ReChargeActivityBean>() {
                                @Override
                                public int compare(ReChargeActivityBean o1, ReChargeActivityBean o2) {
                                    BigDecimal numBigDecimal1 = StringUtil.convertToBigDecimal(o1.getAmountFull());
                                    BigDecimal numBigDecimal2 = StringUtil.convertToBigDecimal(o2.getAmountFull());
                                    return numBigDecimal2.compareTo(numBigDecimal1);
                                }

                            });
                            BigDecimal inputBigDecimal = StringUtil.convertToBigDecimal(edMoney.getText().toString());
                            tvPresentMoneny.setText(calculatTotalRebate(inputBigDecimal, reChargeActivityBeanList).toString());
                            reChargeActivityAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }

    };

    /**
     * 计算返点
     *
     * @param totalAmount 充值总金额
     * @param rewardList  规则集合
     * @return 返点总金额
     */
    private BigDecimal calculatTotalRebate(BigDecimal totalAmount, List<ReChargeActivityBean> rewardList) {
        // Greedy split across tiers, taken in list order. Each tier with a positive threshold no
        // greater than the remaining amount adds floor(remaining / threshold) × its rebate, and
        // the remainder passes on to the next tier. Example: tiers 1000→80, 500→30 and 100→5 with
        // 1750 give 80 (remainder 750), then 30 (remainder 250), then 2×5 (remainder 50), for a
        // total of 120. A null amount or list yields zero.
        BigDecimal rt;
        if (totalAmount == null || rewardList == null) {
            rt = BigDecimal.ZERO;
        } else {
            rt = BigDecimal.ZERO;    //总返点
            BigDecimal oddAmount = totalAmount;    //剩余充值额

            for (ReChargeActivityBean ar : rewardList) {
                BigDecimal arBigDecimal = StringUtil.convertToBigDecimal(ar.getAmountFull());
                BigDecimal reBigDecimal = StringUtil.convertToBigDecimal(ar.getAmountRebate());
                if (oddAmount.compareTo(arBigDecimal) >= 0
                        && arBigDecimal.compareTo(BigDecimal.ZERO) > 0) {
                    // Scale 0 with RoundingMode.DOWN yields the whole number of times the
                    // threshold fits; for example, 750 / 500 gives 1.
                    int repartCount = oddAmount.divide(
                            arBigDecimal, 0, RoundingMode.DOWN).intValue();
                    rt = rt.add(reBigDecimal.multiply(BigDecimal.valueOf(repartCount)));
                    // Carries only the leftover to the smaller tiers, so each unit of the amount
                    // counts toward one tier at most.
                    oddAmount = oddAmount.remainder(arBigDecimal);
                }
            }
        }
        return rt;
    }

    /**
     * 请求充值
     */
    private void requestRecharge() {
        // Sends the raw field text as the amount, along with the chosen gateway id. The
        // RequestPayParam reply reaches prepareHandler and then doPay.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("rechargeAmount", edMoney.getText().toString());
        jsonObject.addProperty("isDoPay", "1");
        jsonObject.addProperty("gatewayId", PICK_GATEWAY_ID);
        jsonObject.addProperty("platformChannel", Constant.platform);
        RequestPayParam requestPayParam = new RequestPayParam(URLConstant.REQUEST_RECHARGE, jsonObject);
        HttpDataRequest.request(requestPayParam, prepareHandler);
        // Replaces the shared dialog field; prepareHandler dismisses it when the recharge reply
        // arrives.
        dialog = ProgressDialog.show(this, "提示", "充值请求中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
    }

    /**
     * Queries the wallet for the current user id. The request goes to handler, not prepareHandler,
     * and its MyWalletModel reply is processed in handleCallBack.
     */
    private void requsetMyWallet(boolean isOpen) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ucUserId", UserInfo.ucenterId);
        MyWalletModel mode = new MyWalletModel(URLConstant.QUERY_MYWALLET, jsonObject);
        HttpDataRequest.request(mode, handler);
        if (isOpen) {
            // Shown only when isOpen is true; handleCallBack stops it once a wallet reply arrives.
            mDataDialog.startProgressDialog(mContext);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accountcredit_center_iv_sub:
                // Parses the field as an int and falls back to 0. Zero stops with a prompt, and
                // values of 100 or more drop by 100, so 250 becomes 150. Smaller values only get a
                // toast and are written back unchanged, so 50 stays 50.
                int submoney = NumberUtil.convertToint(edMoney.getText().toString(), 0);
                if (submoney == 0) {
                    ToastUtil.show(mContext, "请输入充值金额");
                    return;
                } else if (submoney >= 100) {
                    submoney = submoney - 100;
                } else {
                    ToastUtil.show(mContext, "充值金额不足减");
                }
                edMoney.setText(String.valueOf(submoney));

                break;
            case R.id.accountcredit_center_iv_add:
                // Adds 100 and refuses totals over 500000: 499900 becomes 500000, while 499950
                // leaves the field unchanged.
                int addmoney = NumberUtil.convertToint(edMoney.getText().toString(), 0);
                addmoney = addmoney + 100;
                if (addmoney > 500000) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.cz_maxmoney_text));
                } else {
                    edMoney.setText(String.valueOf(addmoney));
                }
                break;
            case R.id.accountcredit_center_bt_cz:
                // Empty text and the exact string "0" are rejected before any numeric parsing.
                if (TextUtils.isEmpty(edMoney.getText())) {
                    ToastUtil.show(mContext, "请输入充值金额");
                    return;
                } else if (TextUtils.equals("0", edMoney.getText())) {
                    ToastUtil.show(mContext, "充值金额不能为0");
                    return;
                }
                BigDecimal totalbiBigDecimal = StringUtil.convertToBigDecimal(edMoney.getText().toString());
                // Checks are made in order: cap first, then gateway choice. PICK_GATEWAY_ID stays
                // empty until a radio button has been checked.
                if (totalbiBigDecimal.compareTo(maxBigDecimal) > 0) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.cz_maxmoney_text));
                } else if (TextUtils.isEmpty(PICK_GATEWAY_ID)) {
                    ToastUtil.show(mContext, "选择支付方式");
                } else {
                    requestRecharge();
                }
                break;
            case R.id.accountcredit_center_tv_kf:
                // Starts a phone call to the fixed service number through SystemUtil.
                SystemUtil.callPhone(mContext, "400-000-0000");
                break;
            case R.id.property_bt_left:
                // Closes this screen; onDestroy then releases the receiver, the EventBus
                // subscription and the dialogs.
                finish();
                break;

        }
    }

    /**
     * 选择支付渠道
     *
     * @param payParam
     */
    public void doPay(PayParam payParam) {
        // A null result only shows a toast. The ONEHUNDRED and HUNDRED_ONE codes show the server's
        // info text and close the screen without paying.
        if (payParam == null) {
            ToastUtil.show(mContext, "获取支付参数失败");
            return;
        }
        if (MsgType.ONEHUNDRED.getValue().equals(payParam.getCode())) {
            ToastUtil.show(mContext, payParam.getInfo().replace("\"", ""));
            finish();
            return;
        } else if (MsgType.HUNDRED_ONE.getValue().equals(payParam.getCode())) {
            ToastUtil.show(mContext, payParam.getInfo().replace("\"", ""));
            finish();
            return;
        }

        // A ZERO code shows the server's info text but still goes on to launch the payment.
        if (MsgType.ZERO.getValue().equals(payParam.getCode())) {
            ToastUtil.show(mContext, payParam.getInfo().replace("\"", ""));
        }
        // The SDK is chosen by the code that the radio listener stored; if it matches neither
        // gateway, nothing is launched.
        if (PICK_GETEWAY_CODE.equals(PayGatewayType.WECATPAY.getValue())) { // 微信支付
            doWechat(payParam);
        } else if (PICK_GETEWAY_CODE.equals(PayGatewayType.ALIPAY.getValue())) { // 支付宝支付
            doAlipay(payParam);
        }
    }

    /**
     * 当前页面的所有处理消息
     */
    @Override
    public void handleCallBack(Message msg) {
        // The superclass runs first. The loading dialog is stopped only for wallet replies, so
        // other messages routed here leave it open.
        super.handleCallBack(msg);
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        if (mDataDialog != null && mDataDialog.isShowing() && baseModel instanceof MyWalletModel) {
            mDataDialog.stopProgressDialog();
        }

        switch (msg.what) {
            // A what of -1 is reported as a failed balance update, whatever model it carries.
            case -1:
                ToastUtil.show(mContext, "更新账户余额失败，请稍等");
                break;

            // A successful wallet reply with a non-null result refreshes the balance label and
            // opens the credit dialog.
            case 0:
                if (baseModel != null && baseModel instanceof MyWalletModel) {
                    MyWalletModel model = (MyWalletModel) baseModel;
                    if (model.getResult() != null) {
                        setViewData(model.getResult());
                    }
                }
                break;
        }
    }

    /**
     * Opens the credit dialog with the amount still in the field when the wallet reply arrives.
     * When tiers are loaded, the dialog also gets the greedy rebate for that amount; otherwise it
     * gets only the amount and the new balance.
     */
    private void setViewData(MyWalletBean bean) {
        tvRemain.setText("账户余额：" + bean.getResidualAmount());
        String totalMountS = edMoney.getText().toString();
        mCreditlDialog.startProgressDialog(handler, "");

        if (reChargeActivityBeanList != null && reChargeActivityBeanList.size() > 0) {
            mCreditlDialog.setActivtyMoney(totalMountS, calculatTotalRebate(StringUtil.convertToBigDecimal(totalMountS), reChargeActivityBeanList).toString(), bean.getResidualAmount());
        } else {
            mCreditlDialog.setMoney(totalMountS, bean.getResidualAmount());
        }
    }


    /**
     * 调用支付宝支付
     *
     * @param payParam 支付参数
     */
    private void doAlipay(final PayParam payParam) {
        // The blocking PayTask.pay call runs on a new thread, and its result string is posted to
        // alipayHandler under SDK_PAY_FLAG so that the outcome is handled on the main thread.
        final String payInfo = payParam.getPayInfo();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(CreditAccountCenterActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, Boolean.TRUE);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Maps the result status to a toast. Only the success status posts the recharge event that
     * refreshes the balance; the pending status does not.
     */
    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);

                    payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new EventBusBean("event_update_recharge"));
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            if (TextUtils.equals(resultStatus, "6001")) {
                                Toast.makeText(mContext, "支付已取消", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.equals(resultStatus, "6002")) {
                                Toast.makeText(mContext, "网络连接出错", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Created anew for each WeChat payment, using the app id returned with the payment parameters.
     */
    private IWXAPI api;

    // 微信支付业务事件
    private void doWechat(PayParam payParam) {
        api = WXAPIFactory.createWXAPI(this, payParam.getAppid());
        // Requires WeChat to be both installed and supporting the API; otherwise the user only
        // sees a toast.
        boolean mIsWXAppInstalledAndSupported = api.isWXAppInstalled() && api.isWXAppSupportAPI();

        if (!mIsWXAppInstalledAndSupported) {
            ToastUtil.show(mContext, "您未安装微信");
        } else {
            // Every field except packageValue comes from the server's payment parameters,
            // including the signature that covers them.
            PayReq req = new PayReq();
            req.appId = payParam.getAppid();
            req.partnerId = payParam.getPartnerid();
            req.prepayId = payParam.getPrepayid();
            req.nonceStr = payParam.getNoncestr();
            req.timeStamp = payParam.getTimestamp();
            req.packageValue = "Sign=WXPay";

            req.sign = payParam.getSign();
            // Hands the request to WeChat; the outcome arrives later as the broadcast that
            // WeChatPayReceiver handles.
            api.sendReq(req);

        }
    }

    /**
     * 绑定BroadcastReceiver 微信支付是接收微信的支付结果 以便更新页面的信息
     */
    public class WeChatPayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads an int status from the intent extras. Status 0 toasts success and posts the
            // same recharge event as Alipay success, while -1 and -2 only toast. Any other value
            // is ignored.
            int status = intent.getExtras().getInt("status");
            // 支付请求绑定
            switch (status) {
                case 0: // 支付成功
                    ToastUtil.show(context, "支付成功");
                    EventBus.getDefault().post(new EventBusBean("event_update_recharge"));
                    break;
                case -1: // 支付错误
                    ToastUtil.show(context, "支付失败");
                    break;
                case -2: // 支付取消
                    ToastUtil.show(context, "支付已取消");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes each registration made in onCreate and closes both custom dialogs.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mDataDialog != null) {
            mDataDialog.stopProgressDialog();
        }
        if (mCreditlDialog != null) {
            mCreditlDialog.stopProgressDialog();
        }
        if (serviceRecevier != null) {
            unregisterReceiver(serviceRecevier);
        }
    }

    /**
     * 充值后更新显示余额
     *
     * @param event
     */
    public void onEventMainThread(EventBusBean event) {
        // The de.greenrobot EventBus delivers onEventMainThread on the main thread. On a recharge
        // event, it queries the wallet with the loading dialog and then posts a wallet event for
        // other subscribers; other event ids are ignored.
        if ("event_update_recharge".equals(event.getId())) {
            requsetMyWallet(true);
            EventBus.getDefault().post(new EventBusBean("event_my_wallet"));
        }
    }
}
