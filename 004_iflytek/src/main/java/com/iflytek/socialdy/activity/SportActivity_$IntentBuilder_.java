package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.iflytek.socialdy.bean.TopicBean;

import org.androidannotations.api.a.a;

public class SportActivity_$IntentBuilder_
  extends a<SportActivity_$IntentBuilder_>
{
  private Fragment fragment;
  
  public SportActivity_$IntentBuilder_(Context context)
  {
    super(context, SportActivity_.class);
  }
  
  public SportActivity_$IntentBuilder_(Fragment fragment)
  {
    super(fragment.getActivity(), SportActivity_.class);
    this.fragment = fragment;
  }
  
  public SportActivity_$IntentBuilder_ mTopicBean(TopicBean topicBean)
  {
    // Stored under "bean", where SportActivity_ reads it back as a TopicBean.
    return super.extra("bean", topicBean);
  }
  
  public SportActivity_$IntentBuilder_ mTopicId(String topicId)
  {
    // "id" and "type" are plain strings. When either is omitted, the matching field stays unset.
    return super.extra("id", topicId);
  }
  
  public SportActivity_$IntentBuilder_ mType(String type)
  {
    return super.extra("type", type);
  }
  
  public void startForResult(int requestCode)
  {
    // A fragment launcher wins over the context. A non-Activity context starts the screen without
    // a result.
    if (this.fragment != null) {
      this.fragment.startActivityForResult(this.intent, requestCode);
    } else if ((this.context instanceof Activity)) {
      android.support.v4.app.a.a((Activity)this.context, this.intent, requestCode, this.lastOptions);
    } else {
      this.context.startActivity(this.intent);
    }
  }
}
