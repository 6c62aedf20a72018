/*
 * Collects free-text profession input and returns it to the caller under the "profession" extra
 * with result code 5. Nothing is validated: confirm returns whatever was typed. The title-bar back
 * image finishes with the same result code but no extra, so the caller can tell the two apart only
 * by whether the extra is present.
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

import com.telvatra.app.R;
import com.telvatra.app.base.BaseActivity;

public class MemberProfessionActivity extends BaseActivity implements OnClickListener {

	private ImageView title_img_left;
	private TextView mtxt_title;

	private EditText mEditText;
	private Button btnConfirm;

	private int requestCode = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_memberprofession);
		initView();
		setListener();
	}

	private void initView() {
		title_img_left = (ImageView) findViewById(R.id.mimg_left);
		mtxt_title = (TextView) findViewById(R.id.mtxt_title);
		mEditText = (EditText) findViewById(R.id.memberprofession_et);
		btnConfirm = (Button) findViewById(R.id.memberprofession_btn_comfirm);
		mtxt_title.setText("从事行业");
	}

	private void setListener() {
		title_img_left.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		Intent mIntent = new Intent();
		switch (arg0.getId()) {
		case R.id.memberprofession_btn_comfirm:
			// Concatenating with "" turns the Editable into a String, so an empty field is
			// returned as "" rather than omitted.
			mIntent.putExtra("profession", "" + mEditText.getText());
			setResult(requestCode, mIntent);
			finish();
			break;
		case R.id.mimg_left:
			setResult(requestCode, mIntent);
			finish();
			break;
		default:
			break;
		}
	}

}
