/*
 * Extends PartyMemberReportActivity: it reads the "isReRegister" extra into the parent's field,
 * binds the layout's views to the parent's fields, and sends clicks on eight row layouts to the
 * parent's clickEvent. onCreate makes this instance's OnViewChangedNotifier current while the
 * parent's onCreate runs, restores the previous notifier, then sets the layout. Each
 * setContentView override fires the notifier, which calls onViewChanged to look up views, attach
 * listeners and finally call initView. The nested IntentBuilder_ builds the launching intent and
 * starts it from a fragment, an activity or a plain context.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.wefika.flowlayout.FlowLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;

public final class PartyMemberReportActivity_
    extends PartyMemberReportActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The key read by injectExtras_ is the same string that IntentBuilder_.isReRegister writes, so
     * a caller using the builder always sets the field this class reads.
     */
    public final static String IS_RE_REGISTER_EXTRA = "isReRegister";
    /**
     * Each instance has its own notifier. onCreate makes it the current one so that the register
     * call in init_ attaches this activity to it rather than to another instance's notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. It is kept so the static
        // slot can be put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so isReRegister already holds the extra when the
        // parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call goes through the override below, so it triggers onViewChanged and, through it,
        // view binding and initView. By then the previous notifier has already been restored.
        setContentView(R.layout.activity_party_member_report);
    }

    private void init_(Bundle savedInstanceState) {
        // This registers with whichever notifier is current, which here is onViewChangedNotifier_
        // because onCreate just installed it.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // If there are no extras, or the key is absent, isReRegister keeps the value it already
        // had.
        if (extras_!= null) {
            if (extras_.containsKey(IS_RE_REGISTER_EXTRA)) {
                isReRegister = extras_.getBoolean(IS_RE_REGISTER_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires only after the layout is attached, so the findViewById lookups in
        // onViewChanged can see the inflated views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras lets a replacement intent update isReRegister. Views are not
        // looked up again here.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type. An id absent from the layout gives null, and a
        // view of another class throws ClassCastException at the cast.
        mBirthDate = ((TextView) hasViews.internalFindViewById(R.id.birthDate));
        mAddress = ((EditText) hasViews.internalFindViewById(R.id.address));
        mCertificateNumber = ((TextView) hasViews.internalFindViewById(R.id.certificateNumber));
        mLlUploadidentity = ((AutoRelativeLayout) hasViews.internalFindViewById(R.id.ll_uploadidentity));
        mEducation = ((TextView) hasViews.internalFindViewById(R.id.education));
        mLlEducation = ((AutoRelativeLayout) hasViews.internalFindViewById(R.id.ll_education));
        mRealName = ((TextView) hasViews.internalFindViewById(R.id.realName));
        mBranch = ((EditText) hasViews.internalFindViewById(R.id.branch));
        mTvLocationGroup = ((TextView) hasViews.internalFindViewById(R.id.tv_location_group));
        mLlDateBirth = ((AutoRelativeLayout) hasViews.internalFindViewById(R.id.ll_dateBirth));
        mWorkUnit = ((EditText) hasViews.internalFindViewById(R.id.workUnit));
        mLlLocationBranch = ((AutoRelativeLayout) hasViews.internalFindViewById(R.id.ll_location_branch));
        mBranchContactNum = ((EditText) hasViews.internalFindViewById(R.id.branchContactNum));
        mLlLocationGroup = ((AutoRelativeLayout) hasViews.internalFindViewById(R.id.ll_location_group));
        mLlPersonalSpecialty = ((AutoRelativeLayout) hasViews.internalFindViewById(R.id.ll_personal_specialty));
        layoutBranchInfo = ((AutoLinearLayout) hasViews.internalFindViewById(R.id.layout_branch_info));
        mNationality = ((TextView) hasViews.internalFindViewById(R.id.nationality));
        mLlnationality = ((AutoRelativeLayout) hasViews.internalFindViewById(R.id.ll_nationality));
        mSex = ((TextView) hasViews.internalFindViewById(R.id.sex));
        mTvJoinParty = ((TextView) hasViews.internalFindViewById(R.id.tv_joinParty));
        mBranchContact = ((EditText) hasViews.internalFindViewById(R.id.branchContact));
        uploadResultView = ((TextView) hasViews.internalFindViewById(R.id.upload_result_view));
        mTvLocationBranch = ((TextView) hasViews.internalFindViewById(R.id.tv_location_branch));
        mGridLayout = ((FlowLayout) hasViews.internalFindViewById(R.id.grid));
        mLlJoinpartyTime = ((AutoRelativeLayout) hasViews.internalFindViewById(R.id.ll_joinpartyTime));
        {
            // Each block looks up its row again and attaches the listener only when the row
            // exists, so a layout lacking that id skips it instead of failing.
            View view = hasViews.internalFindViewById(R.id.ll_education);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // All eight rows share the parent's clickEvent, which receives the clicked
                        // view and must tell the rows apart by it.
                        PartyMemberReportActivity_.this.clickEvent(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_nationality);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PartyMemberReportActivity_.this.clickEvent(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_dateBirth);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PartyMemberReportActivity_.this.clickEvent(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_joinpartyTime);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PartyMemberReportActivity_.this.clickEvent(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_uploadidentity);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PartyMemberReportActivity_.this.clickEvent(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_location_branch);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PartyMemberReportActivity_.this.clickEvent(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_location_group);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PartyMemberReportActivity_.this.clickEvent(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_personal_specialty);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PartyMemberReportActivity_.this.clickEvent(view);
                    }

                }
                );
            }
        }
        // initView runs last, after every field is assigned and every listener set, so it may use
        // any of them.
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, the back key is mapped to onBackPressed here: only the first press
        // (repeat count 0) triggers it, not auto-repeats. The event is still passed to super
        // either way.
        if (Build.VERSION.SDK_INT< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the result is trusted to match the caller's expected type; a
        // mismatch fails at the caller's assignment, not here.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * This is set only by the fragment constructor. When it is non-null, startForResult
         * launches through the fragment so the result is delivered back to that fragment.
         */
        private Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, PartyMemberReportActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), PartyMemberReportActivity_.class);
            fragmentSupport = fragment;
        }

        public IntentBuilder_ isReRegister(boolean isReRegister) {
            // This uses the same key as IS_RE_REGISTER_EXTRA.
            return super.extra("isReRegister", isReRegister);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    // An activity context receives the result through ActivityCompat, together
                    // with any options previously stored in lastOptions.
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A non-activity context cannot receive results, so requestCode is dropped and
                    // a plain start is done.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }
}
