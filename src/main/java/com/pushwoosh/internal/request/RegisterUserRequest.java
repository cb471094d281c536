/*
 * Request whose method name is "registerUser" and whose only parameter is the userId given to the
 * constructor, put under the key "userId".
 */
package com.pushwoosh.internal.request;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;

public class RegisterUserRequest extends PushRequest
{
	private String userId;

	public RegisterUserRequest(String userId)
	{
		this.userId = userId;
	}

	@Override
	protected void buildParams(Context context, Map<String, Object> params) throws JSONException
	{
		params.put("userId", userId);
	}

	@Override
	public String getMethod()
	{
		return "registerUser";
	}
}
