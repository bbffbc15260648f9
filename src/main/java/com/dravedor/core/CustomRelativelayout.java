package com.dravedor.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dravedor.config.DMConstants;
import com.dravedor.util.Reflect;

public class CustomRelativelayout extends RelativeLayout implements
		View.OnClickListener {

	private DiyAdInfo diyAdInfo;
	private CustomClickResponse cResponse;
	private boolean isShow;
	protected Reflect mReflect = null;

	public CustomRelativelayout(Context context) {
		super(context);
		this.setOnClickListener(this);
		try {
			if (null == mReflect) {
				mReflect = Reflect.get(context, DMConstants.CRLL);
			}
		} catch (Exception e) {
		}
	}

	public CustomRelativelayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnClickListener(this);
		try {
			if (null == mReflect) {
				mReflect = Reflect.get(context, DMConstants.CRLL);
			}
		} catch (Exception e) {
		}

	}

	public CustomRelativelayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.setOnClickListener(this);
		try {
			if (null == mReflect) {
				mReflect = Reflect.get(context, DMConstants.CRLL);
			}
		} catch (Exception e1) {
		}

	}
	final void doNext(DiyAdInfo info) {
		try {
			if (null == mReflect) {
				mReflect = Reflect.get(getContext(), DMConstants.CRLL );
			}
			mReflect.call("doNext", info,getContext());
		} catch (Exception e) {
		}
	}

	private CustomClickResponse getCustomClickResponse() {
		return cResponse;
	}

	private DiyAdInfo getDiyAdInfo() {
		return diyAdInfo;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		isShow = true;
		if (getDiyAdInfo() != null) {
			try {
				if (null == mReflect) {
					mReflect = Reflect.get(getContext(), DMConstants.CRLL);
				}
				mReflect.call("sendActionShow", getDiyAdInfo().getAppId(),
						this);
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		isShow = false;
	}

	@Override
	public void onClick(View v) {
		if (getDiyAdInfo() != null) {
			if (getCustomClickResponse() != null) {
				CustomClickResponse cResponse = getCustomClickResponse();
				cResponse.clickResponse(getDiyAdInfo(), new Holder(this,
						getDiyAdInfo()));
			} else {
				if (!TextUtils.isEmpty(getDiyAdInfo().getIconUrl())) {
					Holder holder = new Holder(this, getDiyAdInfo());
					holder.executeNext();
				}
			}
		}
		try {
			if (null == mReflect) {
				mReflect = Reflect.get(getContext(), DMConstants.CRLL);
			}
			mReflect.call("sendActionClick",
					getDiyAdInfo() != null ? getDiyAdInfo().getAppId() : null,
					this);
		} catch (Exception e) {
		}
	}

	/**
	 * 设置点击事件的回调
	 */
	public void setCustomClickResponse(CustomClickResponse cResponse) {
		this.cResponse = cResponse;
	}

	/**
	 * 设置广告数据
	 */
	public void setDiyAdInfo(DiyAdInfo diyAdInfo) {
		this.diyAdInfo = diyAdInfo;
		if (isShow) {
			try {
				if (null == mReflect) {
					mReflect = Reflect.get(getContext(), DMConstants.CRLL);
				}
				mReflect.call(
						"sendActionShow",
						getDiyAdInfo() == null ? null : getDiyAdInfo()
								.getAppId(), this);
			} catch (Exception e) {
			}
		}
	}

	public static class Holder {
		private DiyAdInfo diyAdInfo;
		final CustomRelativelayout owner;
		Holder(CustomRelativelayout owner,DiyAdInfo diyAdInfo){
			this.owner = owner;
			this.diyAdInfo = diyAdInfo;
		}
		public void executeNext(){
			owner.doNext(diyAdInfo);
		}
	}
}
