/*
 * Start screen: the start button is enabled only while the user id field is non-empty, and a click
 * stores the trimmed id in Constant.USER_ID and opens MyAccountActivity_ with a mode extra of 1.
 */
package com.iflytek.socialsecurityquery.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.base.SocialSecurityQueryBaseActivity;
import com.iflytek.socialsecurityquery.util.Constant;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main)
public class MainActivity extends SocialSecurityQueryBaseActivity {
	@ViewById(R.id.user_id_edit_text)
	public EditText mUserIdEdit;
	
	@ViewById(R.id.start_btn)
	public Button mStartBtn;

	@Override
	public void setContentView(int layoutResID) {
		initActionBar();
		setAbContentView(layoutResID);
	}
	
	@AfterViews
	public void initView () {
		setTitleText("社保查询");
		mUserIdEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// the start button is only enabled while a user id is entered
				if (s.length() > 0) {
					mStartBtn.setEnabled(true);
				} else {
					mStartBtn.setEnabled(false);
				}
			}
		});
		// Setting the text fires afterTextChanged, so the button is enabled as soon as the screen
		// opens.
		mUserIdEdit.setText("YOUR_USER_ID");
	}
	
	@Click({R.id.start_btn})
	protected void doClick(View view) {
		switch (view.getId()) {
		case R.id.start_btn:
			// The id is trimmed only here, so a field holding only spaces still enables the button
			// but stores an empty id.
			Constant.USER_ID = mUserIdEdit.getText().toString().trim();
			Intent intent = new Intent(this, MyAccountActivity_.class);
			// The value 1 is passed as is to the account screen.
			intent.putExtra("mode", 1);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
