/*
 * Shows an editable phone number prefilled from the "phone" intent extra and returns it to the
 * caller as the "phone" result extra, with result code 4, once it passes a format check. onCreate
 * reads the extra before initView so the field can be filled. Both the title-bar image and the
 * confirm button go through the same check, so neither of them closes the screen while the text is
 * invalid.
 */
package com.telvatra.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.common.utils.ToastUtil;
import com.telvatra.app.R;
import com.telvatra.app.base.BaseActivity;

public class MemberPhoneActivity extends BaseActivity implements OnClickListener {
	private ImageView title_img_left;
	private TextView mtxt_title;

	private EditText mEditText;
	private Button btnConfirm;

	/**
	 * Passed to setResult as the result code; nothing is started with it.
	 */
	private int requestCode = 4;
	private String moblie;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_memberphone);
		moblie = getIntent().getStringExtra("phone");
		initView();
		setListener();
	}

	private void initView() {
		title_img_left = (ImageView) findViewById(R.id.mimg_left);
		mtxt_title = (TextView) findViewById(R.id.mtxt_title);
		mEditText = (EditText) findViewById(R.id.memberphone_et);
		mEditText.setText(moblie);
		btnConfirm = (Button) findViewById(R.id.memberphone_btn_comfirm);
		mtxt_title.setText("联系电话");
	}

	private void setListener() {
		title_img_left.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		Intent mIntent = new Intent();
		switch (arg0.getId()) {
		case R.id.memberphone_btn_comfirm:
			getIntentValue(mIntent);
			break;
		case R.id.mimg_left:
			getIntentValue(mIntent);
			break;
		default:
			break;
		}
	}

	// 校验手机号格式，合法时返回结果并关闭页面
	private void getIntentValue(Intent mIntent){
		// The trimmed text must be exactly 11 digits, a 1 followed by one of 3, 4, 5, 7 or 8. For
		// example " 13800000000 " passes after trimming and is returned, while "12800000000" or a
		// 10-digit entry only shows the toast and keeps the screen open.
		if(!mEditText.getText().toString().trim().matches("^[1][34578][0-9]{9}$")){
			ToastUtil.show(this, "请输入正确格式的手机号码");
		}else{
			mIntent.putExtra("phone", mEditText.getText().toString().trim());
			setResult(requestCode, mIntent);
			finish();
		}
	}

}
