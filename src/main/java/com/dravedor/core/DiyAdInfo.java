package com.dravedor.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class DiyAdInfo implements Parcelable {
	private static final long serialVersionUID = -6070606531368428545L;

	private Map<String, String> materialMap;

	private Integer appId;
	private Integer appKind;
	private String appName;
	private String appSize;
	private String appText;
	private String appVersion;
	private String description;
	private String iconUrl;

	public DiyAdInfo() {
	}

	public DiyAdInfo(Parcel source) {
		this.appId = (Integer) source.readValue(Integer.class.getClassLoader());
		this.appName = source.readString();
		this.appSize = source.readString();
		this.appText = source.readString();
		this.appVersion = source.readString();
		this.appKind = (Integer) source.readValue(Integer.class.getClassLoader());
		this.description = source.readString();
		this.iconUrl = source.readString();
		this.materialMap = source.readHashMap(HashMap.class.getClassLoader());
	}

	public static final Creator<DiyAdInfo> CREATOR = new Creator<DiyAdInfo>() {
		@Override
		public final DiyAdInfo createFromParcel(Parcel source) {
			return new DiyAdInfo(source);
		}

		@Override
		public final DiyAdInfo[] newArray(int size) {
			return new DiyAdInfo[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}

	public Integer getAppId() {
		return appId;
	}

	public Integer getAppKind() {
		return appKind;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppSize() {
		return appSize;
	}

	public String getAppText() {
		return appText;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getDescription() {
		return description;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getImageUrl(String key) {
		if (null != this.materialMap) {
			return this.materialMap.get(key);
		}
		return null;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public void setAppKind(Integer appKind) {
		this.appKind = appKind;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}

	public void setAppText(String appText) {
		this.appText = appText;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setMaterialMap(Map<String, String> materialMap) {
		this.materialMap = materialMap;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.appId);
		dest.writeString(this.appName );
		dest.writeString(this.appSize);
		dest.writeString(this.appText);
		dest.writeString(this.appVersion );
		dest.writeValue(this.appKind );
		dest.writeString(this.description);
		dest.writeString(this.iconUrl);
		dest.writeMap(this.materialMap);
	}

}
