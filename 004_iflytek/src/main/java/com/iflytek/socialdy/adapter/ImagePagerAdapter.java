/*
 * Shows a pager of banner images, each loaded asynchronously and made clickable, and sends taps
 * either to a web page or to one of two party-member flows. When infinite looping is on, the pager
 * sees Integer.MAX_VALUE pages and getPosition wraps each page back onto the list. Both flows read
 * login and registration state from the shared LoginUtils singleton and then open an activity or
 * show a toast. When the registration state is "0", requestPartyState posts a request, and
 * mHandler stores the server's answer in LoginUtils and calls gotoPartyRegist again so the new
 * state picks the screen. The adapter registers on the shared message bus when it is built and
 * posts a refresh event from there.
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.otto.Bus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.activity.CommonWebActivity_;
import com.iflytek.socialdy.activity.PartyMemberPromiseActivity_;
import com.iflytek.socialdy.activity.PartyMemberReportActivity_;
import com.iflytek.socialdy.activity.RegisterAddressActivity_;
import com.iflytek.socialdy.activity.RegisterResultActivity_;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;
import com.iflytek.socialdy.bean.LoopImageBean;
import com.iflytek.socialdy.bean.ResultRegisterBO;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.BaseActivity;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.iflytek.socialservices.lib.base.CommUtil;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.iflytek.socialservices.lib.base.SysCode;
import com.iflytek.socialservices.lib.base.VolleyUtils;
import com.iflytek.socialservices.lib.ui.RecyclingPagerAdapter;
import com.iflytek.socialservices.lib.utils.CommUtils;
import com.iflytek.socialservices.lib.utils.MessageBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.socks.library.KLog;

public class ImagePagerAdapter extends RecyclingPagerAdapter {

    /**
     * Shared bus from MessageBus. The constructor registers this adapter, destroyItem unregisters
     * it, and mHandler posts the refresh event on it after a state "1" reply.
     */
    public Bus mBasicBus = MessageBus.getBusInstance();


    Context mContext;
    private List<LoopImageBean> mImageBeanList;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Every image uses the spacer drawable while loading, for an empty URI and on failure. Images
     * are cached in memory and on disc, decoded as RGB_565, scaled exactly and faded in over 500
     * ms.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder().showStubImage(R.drawable.spacer)
            .showImageForEmptyUri(R.drawable.spacer).showImageOnFail(R.drawable.spacer)
            .cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).displayer(new FadeInBitmapDisplayer(500)).build();
    /**
     * Set once in the constructor from the list's size at that moment. It drives both getCount and
     * the wrap in getPosition.
     */
    private int mSize;
    private boolean mIsInfiniteLoop;
    LoginUtils mLoginUtils;
    Gson mGson;

    public ImagePagerAdapter(Context mContext, List<LoopImageBean> imageBeanList) {
        this.mContext = mContext;
        this.mImageBeanList = imageBeanList;
        // A null list gives a size of 0, so getCount reports no pages while looping is off.
        this.mSize = imageBeanList == null ? 0 : imageBeanList.size();
        this.mIsInfiniteLoop = false;
        this.mLoginUtils = LoginUtils.getsInstance();
        mGson = new Gson();
        mBasicBus.register(this);
    }

    /**
     * Turns a pager position into a list index. With looping on and 3 images, position 7 gives 7 %
     * 3 = 1. With looping off the position is used unchanged.
     */
    private int getPosition(int position) {
        return mIsInfiniteLoop ?  position % mSize : position;
    }

    @Override
    public int getCount() {
        // A huge count lets the user keep swiping in either direction, and getPosition folds every
        // position back into the list.
        return mIsInfiniteLoop ? Integer.MAX_VALUE : mSize;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses the recycled page and its cached ImageView when there is one, so the layout is
        // inflated only for new pages.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_pager_image, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry gets no image load and no click listener.
        final LoopImageBean bean=mImageBeanList.get(getPosition(position));
        if(bean != null){
            mImageLoader.displayImage(bean.path, holder.imageView, mOption);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the two fixed names open the party flows. Any other item opens its
                    // linkUrl in the web activity, and a blank link makes the tap do nothing.
                    if(StringUtils.isEquals("党员报到墙",bean.name)){
                        gotoPartyRegist();
                    }else if(StringUtils.isEquals("党员承诺",bean.name)){
                        gotoPartyPromise();
                    }else{
                        if(StringUtils.isNotBlank(bean.linkUrl)){
                            Intent intent = new Intent(mContext,CommonWebActivity_.class);
                            // The web page reads the URL from "url" and its title from "name".
                            intent.putExtra("url",bean.linkUrl);
                            intent.putExtra("name",bean.name);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });

        }
		return convertView;
	}

    static class ViewHolder {

        ImageView imageView;
    }

    public boolean isInfiniteLoop() {
        return mIsInfiniteLoop;
    }

    /**
     * Returns this so the call can be chained onto the constructor. The flag is read on the next
     * getCount or getView.
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.mIsInfiniteLoop = isInfiniteLoop;
        return this;
    }

    /**
     * Checks login first, then authority, and sends the user to whichever is missing using request
     * codes 23 and 24. Both calls cast mContext, so the adapter must have been built with a
     * BaseActivity whenever either check can fail.
     */
    final void gotoPartyPromise(){
        if (!mLoginUtils.isLogin()) {
            mLoginUtils.gotoLoginForResult((BaseActivity) mContext, 23);
        } else if (!mLoginUtils.isAuthority()) {
            mLoginUtils.goToAuthorityForResult((BaseActivity) mContext,
                    24);
        } else {
            KLog.i("mansu", "mLoginUtils.isDY = " + mLoginUtils.isDY);
            KLog.i("mansu", "mLoginUtils.mDyState = "+mLoginUtils.mDyState);
            // When isDY is set, the promise screen opens only if mDyCommunityId equals
            // Constant.AEAR_CODE. Any other community just gets a toast.
            if (mLoginUtils.isDY) {
                if(TextUtils.equals(mLoginUtils.mDyCommunityId, Constant.AEAR_CODE)){
                    //承诺
                    mContext.startActivity(new Intent(mContext, PartyMemberPromiseActivity_.class));
                }else{
                    Toast.makeText(mContext,"只能在报到社区进行承诺!",Toast.LENGTH_LONG).show();
                }
            } else if(TextUtils.equals(mLoginUtils.mDyState,"0")||TextUtils.equals(mLoginUtils.mDyState,"2")) {
                //注册状态页面
                mContext.startActivity(new Intent(mContext, RegisterResultActivity_.class));
            } else if(TextUtils.equals(mLoginUtils.mDyState,"5")) {
                mContext.startActivity(new Intent(mContext, PartyMemberReportActivity_.class));
            }else if(TextUtils.equals(mLoginUtils.mDyState,"4")) {
                Toast.makeText(mContext,"数据出错，请与管理员联系!",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Uses the same login and authority gates as gotoPartyPromise, then refuses with a toast when
     * getAreaState() returns 2.
     */
    final void gotoPartyRegist(){
        if (!mLoginUtils.isLogin()) {
            mLoginUtils.gotoLoginForResult((BaseActivity) mContext, 23);
        } else if (!mLoginUtils.isAuthority()) {
            mLoginUtils.goToAuthorityForResult((BaseActivity) mContext,
                    24);
        } else {
            KLog.i("mansu", "Constant.AEAR_CODE = "+ Constant.AEAR_CODE);
            KLog.i("mansu", "NeighborhoodCircleApp.sAccount.communityCode = "+NeighborhoodCircleApp.sAccount.communityCode);
            if (mLoginUtils.getAreaState() == 2) {
                Toast.makeText(mContext,"只能在地址所在社区进行报到!",Toast.LENGTH_LONG).show();
            } else {
                KLog.i("mansu", "mLoginUtils.isDY = " + mLoginUtils.isDY);
                KLog.i("mansu", "mLoginUtils.mDyState = "+mLoginUtils.mDyState);
                // State "1" checks firstLanding. A value of "1" goes to the address form and
                // anything else goes to the result page.
                if (TextUtils.equals(mLoginUtils.mDyState,"1")) {
                    if (TextUtils.equals("1", LoginUtils.getsInstance().firstLanding)) {
                        //地址填写页面
                        mContext.startActivity(new Intent(mContext, RegisterAddressActivity_.class));

                    } else {
                        //注册状态页面
                        mContext.startActivity(new Intent(mContext, RegisterResultActivity_.class));
                    }
                } else if (TextUtils.equals(mLoginUtils.mDyState,"0")) {
                    //进行判断，请求接口
                    requestPartyState();
                } else if(TextUtils.equals(mLoginUtils.mDyState,"2")) {
                    //注册状态页面
                    mContext.startActivity(new Intent(mContext, RegisterResultActivity_.class));
                } else if(TextUtils.equals(mLoginUtils.mDyState,"5")) {
                    //地址填写页面
                    mContext.startActivity(new Intent(mContext, RegisterAddressActivity_.class));
                } else if(TextUtils.equals(mLoginUtils.mDyState,"4")) {
                    Toast.makeText(mContext,"数据出错，请与管理员联系!",Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private void requestPartyState() {
        // LinkedHashMap keeps ver, userId and firstLanding in insertion order when the map is
        // turned into JSON. That JSON is wrapped with the party-state path by
        // CommUtils.sendRequestData.
        Map<String, String> queryParams = new LinkedHashMap<String, String>();
        queryParams.put("ver", "071");
        queryParams.put("userId", mLoginUtils.getUserId());
        queryParams.put("firstLanding", "");
        JsonObject postData = CommUtil.changeJson(queryParams);
        String data = mGson.toJson(postData);
        KLog.d("mansu", "data=" + data);
        RequestData requestData = CommUtils.sendRequestData(Constant.PATH_FOR_PARTY_STATE, data);

        HashMap<String, String> params = new HashMap<String, String>();
        // The wrapped request goes out as two form fields. With SysCode.IS_SECURITY on, k and d
        // hold the key and data from EncryptionService. With it off, k is empty and d is the plain
        // JSON.
        if (SysCode.IS_SECURITY) {
            EncryptionVO encryptionVO = EncryptionService.encrypt(mGson
                    .toJson(requestData), mContext);
            params.put("k", encryptionVO.getKey());
            params.put("d", encryptionVO.getData());
        } else {
            params.put("k", "");
            params.put("d", new Gson().toJson(requestData));
        }
        KLog.d("mansu", "request data=" + mGson.toJson(requestData));
        // The reply is delivered to mHandler, which runs on the thread that created this adapter.
        VolleyUtils volleyUtils = new VolleyUtils(mContext,
                NeighborhoodCircleApp.getProtalIp(), params, mHandler, 0,
                SysCode.REQUEST_POST, true, "");
        volleyUtils.sendRequest();

    }
    @Override
    public void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Unregisters this adapter from the bus every time any page is destroyed.
        mBasicBus.unregister(this);
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is cast straight to SoapResult, so every message sent here must carry one.
            SoapResult soapResult = (SoapResult) msg.obj;
            KLog.i("mansu",mGson.toJson(soapResult));

            if (soapResult.isFlag()) {
                ResultRegisterBO resultRegisterBO = new ResultRegisterBO();
                // Parses the reply data into a ResultRegisterBO using that bean's own class type
                // and filter fields.
                resultRegisterBO = (ResultRegisterBO) BaseBean.getBean(resultRegisterBO.getClassType(), soapResult.getData(),
                        resultRegisterBO.getFilterFields());
                // A reply state of "0" opens the result page directly and leaves LoginUtils
                // unchanged. Because of this, the call back into gotoPartyRegist below never
                // happens for "0".
                if (TextUtils.equals(resultRegisterBO.state,"0")) {
                    mContext.startActivity(new Intent(mContext, RegisterResultActivity_.class));
                } else {
                    // Any other state and its reason are stored. For "1", the community and party
                    // ids are stored as well and a refresh event is posted. gotoPartyRegist then
                    // runs again so the stored state chooses the screen.
                    mLoginUtils.setDyState(resultRegisterBO.state);
                    mLoginUtils.setRegisterFail(resultRegisterBO.reason);
                    //已注册
                    if ("1".equals(resultRegisterBO.state)) {
                        mLoginUtils.mDyCommunityId = resultRegisterBO.communityId;
                        mLoginUtils.mPartyId = resultRegisterBO.partyId;
                        mBasicBus.post(Constant.BUS_EVENT_REGISGER_REFRESH_SUCCESS_CHANGE);
                    }

                    gotoPartyRegist();
                }
            } else {
                // A failed request only shows the server's error name, and the stored state stays
                // as it was.
                BaseToast.DefaultToast(mContext, soapResult.getErrorName(),
                        Toast.LENGTH_SHORT);
            }
        }
    };


}
