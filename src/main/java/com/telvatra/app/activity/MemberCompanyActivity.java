/*
 * Edits a company name: the value from the "company" extra fills a field and is returned in a
 * "company" extra with result code 6 from both the confirm button and the back arrow. Neither path
 * checks the text, so an empty name is returned unchanged.
 */
package com.telvatra.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.base.BaseActivity;

public class MemberCompanyActivity extends BaseActivity implements View.OnClickListener{

	private Button btnConfirm;
	private EditText mEditText;
	/**
	 * Passed to setResult as the result code; the caller can tell this result apart by the value
	 * 6.
	 */
	private int requestCode =6;
	private String company;

	private TextView mtxt_title;
	private ImageView title_img_left;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_membercompany);
		
		company = getIntent().getStringExtra("company");
		
		// initView must run before setListener, which attaches listeners to the views found there.
		initView();
		setListener();
	}

	private void initView() {
		title_img_left = (ImageView) findViewById(R.id.mimg_left);
		mtxt_title = (TextView) findViewById(R.id.mtxt_title);
		
		mEditText = (EditText) findViewById(R.id.membercompany_et);
		mEditText.setText(company);
		
		btnConfirm = (Button) findViewById(R.id.membercompany_btn_comfirm);
		mtxt_title.setText("公司名称");
	}

	private void setListener() {
		title_img_left.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.membercompany_btn_comfirm:
			intent.putExtra("company",""+ mEditText.getText());
			setResult(requestCode, intent);
			finish();
			break;
		case R.id.mimg_left:
			// Back returns the edited text just as confirm does, so leaving by the arrow still
			// hands the change to the caller; the case falls through to an empty default.
			intent.putExtra("company",""+ mEditText.getText());
			setResult(requestCode, intent);
			finish();
		default:
			break;
		}
	}

}
