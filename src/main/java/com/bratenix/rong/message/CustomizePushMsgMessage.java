/*
 * Defines a Rong IM message content type that carries a send time and a text body. Its MessageTag
 * is "AF:PushMsg", and its flags tell the library to persist the message and count it as unread.
 * Two wire forms are kept in step. encode and the byte[] constructor turn the pair into and out of
 * UTF-8 JSON with the keys "time" and "content". writeToParcel and the private Parcel constructor,
 * reached through CREATOR, carry it across Android processes. Locally built instances come from
 * obtain.
 */
package com.bratenix.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rong 自定义消息 [AF:PushMsg]，包含发送时间和内容
 */
@MessageTag(value = "AF:PushMsg",flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class CustomizePushMsgMessage extends MessageContent {
    private long mSendTime;
    private String mContent;
    public CustomizePushMsgMessage() {
    }

    /**
     * Reads in the order writeToParcel writes, long then string; changing either side alone would
     * misread both fields.
     */
    private CustomizePushMsgMessage(Parcel in) {
        setSendTime(ParcelUtils.readLongFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * 构建对象。
     *
     * @param data 消息内容的 byte 数据。
     */
    public CustomizePushMsgMessage(byte[] data) {
    	String jsonStr = null;
        try {
        	jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Keys are checked with has, so a missing "time" leaves 0 and a missing "content" leaves
        // null; optLong gives 0 for a non-numeric value.
        try {
        	JSONObject jsonObject = new JSONObject(jsonStr);
            if(jsonObject.has("time")){
            	setSendTime(jsonObject.optLong("time"));
            }
            if (jsonObject.has("content")) {
            	setContent(jsonObject.optString("content"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static CustomizePushMsgMessage obtain(long sendTime, String content) {
    	CustomizePushMsgMessage model = new CustomizePushMsgMessage();
    	model.mSendTime = sendTime;
    	model.mContent = content;

        return model;
    }
    private void setSendTime(long sendTime) {
		this.mSendTime = sendTime;
	}
    public long getSendTime() {
		return mSendTime;
	}
    private void setContent(String content) {
		this.mContent = content;
	}
    public String getContent() {
		return mContent;
	}
    /**
     * 给消息赋值的方法。
     *
     * @return 消息的 byte 数组（有用的数据都要封装在这个 byte 数组中）。
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
        	jsonObject.put("time", getSendTime());
        	// org.json removes a key put with a null value, so a null content is absent from the
        	// JSON and decodes back to null.
        	jsonObject.put("content", getContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        byte[] data = null;
        try {
            // UTF-8 is always supported, so this catch is not expected to run.
            data = jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }
    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明 Parcelable 对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mSendTime);
        ParcelUtils.writeToParcel(dest, mContent);
    }
    public static final Parcelable.Creator<CustomizePushMsgMessage> CREATOR = new Parcelable.Creator<CustomizePushMsgMessage>() {
		@Override
		public CustomizePushMsgMessage createFromParcel(Parcel source) {
			return new CustomizePushMsgMessage(source);
		}
		@Override
		public CustomizePushMsgMessage[] newArray(int size) {
			return new CustomizePushMsgMessage[size];
		}
	};
}
