/*
 * Edits an age: the value from the "age" extra fills an input field and goes back to the caller in
 * an "age" extra with result code 3. Confirm refuses an empty field with a toast and stays open,
 * while the back arrow returns whatever is typed, empty text included.
 */
package com.telvatra.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.common.utils.ToastUtil;
import com.telvatra.app.R;

public class MemberAgeeActivity extends Activity implements View.OnClickListener{

	private Button btnConfirm;
	private EditText etAge;
	/**
	 * Passed to setResult as the result code; nothing is started with it here.
	 */
	private int requestCode =3;
	private String age;

	private TextView mtxt_title;
	private ImageView title_img_left;
	private LinearLayout ll;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_member_age);
		
		age = getIntent().getStringExtra("age");
		
		init();
	}
	private void init(){
		title_img_left = (ImageView) findViewById(R.id.mimg_left);
		mtxt_title = (TextView) findViewById(R.id.mtxt_title);
		ll = (LinearLayout) findViewById(R.id.ordermananger_ll);
		// INVISIBLE hides the row but keeps its space in the layout.
		ll.setVisibility(View.INVISIBLE);
		
		etAge = (EditText) findViewById(R.id.membernick_et_age);
		etAge.setText(age);
		
		btnConfirm = (Button) findViewById(R.id.membernick_btn_comfirm);
		mtxt_title.setText("年龄");
		
		title_img_left.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.membernick_btn_comfirm:
			if(TextUtils.isEmpty(etAge.getText())){
				ToastUtil.show(this, "请输入年龄...");
				return;
			}
			// Concatenating with an empty string turns the Editable into a String extra.
			intent.putExtra("age",""+ etAge.getText());
			setResult(requestCode, intent);
			finish();
			break;
		case R.id.mimg_left:
			// No emptiness check here, so backing out can return an empty age; the case falls
			// through to default, which does nothing.
			intent.putExtra("age",""+ etAge.getText());
			setResult(requestCode, intent);
			finish();
		default:
			break;
		}
	}

}
