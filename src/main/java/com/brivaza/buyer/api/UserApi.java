/*
 * Builds the account requests: password, QQ and WeChat login, fast mobile registration, and
 * captcha creation and checks by mobile or email. It also covers password setup and recovery,
 * binding status, and phone binding. Each method creates a request through the inherited
 * createRequest, adds form parameters, and attaches a parser chosen per endpoint; several are
 * Gson-based classes that share this object's gson. Most methods return the builder produced by
 * setParser, but hasPassword, getBindingStatus and findPassword return nothing. Several calls use
 * DEPRECATED_GET_OR_POST, which Volley resolves to POST when the request has a body and to GET
 * otherwise.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.login.CheckMoblieNum;
import com.brivaza.buyer.model.login.User;
import com.brivaza.buyer.model.login.VerifyCode;
import com.brivaza.buyer.model.myinfo.BindingStatus;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.umeng.socom.Log;

import java.util.HashMap;

public final class UserApi extends BaseApi {
	public UserApi(final Context poContext) {
		super(poContext);
	}

	/**
	 * Setting a password sends mobile, userId and password together, and the reply is read as a
	 * VerifyCode rather than a User.
	 */
	public final RequestBuilder<?> setPassword(final String mobile, final int userId, final String password, final ResponseCallback<VerifyCode> callback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.DEPRECATED_GET_OR_POST, getBaseUrl() + "/user/setPassword", callback);
		loRequest.addParam("mobile", mobile);
		loRequest.addParam("userId", userId);
		loRequest.addParam("password", password);

		return loRequest.setParser(new VerifyCodeParser(this));
	}

	public final RequestBuilder<?> qqLogin(final String token, final ResponseCallback<User> callback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.POST, getBaseUrl() + "/user/qqLogin", callback);

		// The QQ token is the only parameter; like password login, the reply parses to a User.
		loRequest.addParam("token", token);

		return loRequest.setParser(new QqLoginParser(this));
	}

	/**
	 * 账号登录
	 *
	 * @param account
	 * @param password
	 * @param callback
	 */
	public final RequestBuilder<?> login(final String account, final String password, final ResponseCallback<User> callback) {
		// Both credentials travel as POST parameters, and the reply is parsed into a User through
		// LoginParser.
		final RequestBuilder<?> loRequest = createRequest(Request.Method.POST, getBaseUrl() + "/user/login", callback);

		loRequest.addParam("account", account);
		loRequest.addParam("password", password);

		return loRequest.setParser(new LoginParser(this));
	}

	/**
	 * 手机快速注册
	 *
	 * @param mobile
	 *            手机号
	 * @param captcha
	 *            验证码
	 * @param password
	 *            设置密码
	 * @param callback
	 */
	public final RequestBuilder<?> regFastMobile(final String mobile, final String captcha, final String password, final ResponseCallback<User> callback) {
		// Registration sends mobile, captcha and password in one call and, like login, yields a
		// User.
		final RequestBuilder<?> loRequest = createRequest(Request.Method.DEPRECATED_GET_OR_POST, getBaseUrl() + "/user/regFastMobile", callback);

		loRequest.addParam("mobile", mobile);
		loRequest.addParam("captcha", captcha);
		loRequest.addParam("password", password);

		return loRequest.setParser(new RegFastParser(this));
	}

	/**
	 * 验证验证码是否正确
	 *
	 * @param key
	 *            手机验证或邮箱验证 mobile email
	 * @param value
	 *            手机号码或邮箱地址
	 * @param captcha
	 *            验证码
	 * @param type
	 *            验证类型
	 * @param callback
	 */
	public final RequestBuilder<?> verifyCaptcha(final String key, final String value, final String captcha, final String type, final ResponseCallback<VerifyCode> callback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.DEPRECATED_GET_OR_POST, getBaseUrl() + "&c=user&a=checkMobileCaptcha", callback);

		// The key argument itself becomes the parameter name. Key "mobile" sends the value under
		// mobile, and key "email" sends it under email.
		loRequest.addParam(key, value);
		loRequest.addParam("captcha", captcha);
		loRequest.addParam("type", type);

		return loRequest.setParser(new CheckCaptchaParser(this));
	}

	/**
	 * Takes no parameters and returns nothing; the callback receives the response's result field
	 * as a String.
	 */
	public final void hasPassword(final ResponseCallback<String> callback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.POST, getBaseUrl() + "/user/hasPassword", callback);

		loRequest.setParser(new HasPasswordParser(this));
	}

	/**
	 * 校验手机号码
	 *
	 * @param mobile
	 * @param callback
	 */
	public final RequestBuilder<?> checkMobileNum(final String mobile, final ResponseCallback<CheckMoblieNum> callback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.DEPRECATED_GET_OR_POST, getBaseUrl() + "/user/checkMobileNum", callback);

		loRequest.addParam("mobile", mobile);

		return loRequest.setParser(new CheckMobileNumParser(this));
	}

	/**
	 * 获取验证码
	 *
	 * @param mobile
	 *            用户手机号
	 * @param type
	 *            验证码类型
	 * @param callback
	 */
	public final RequestBuilder<?> createCaptcha(final String mobile, final String type, final ResponseCallback<VerifyCode> callback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.DEPRECATED_GET_OR_POST, getBaseUrl() + "/user/createCaptcha", callback);

		loRequest.addParam("mobile", mobile);
		// The type string is passed through unchanged to select the kind of captcha.
		loRequest.addParam("type", type);

		// This call and the two email code calls share VerifyCodeParser2, while the mobile captcha
		// check uses VerifyCodeParserV2.
		return loRequest.setParser(new VerifyCodeParser2(this));
	}

	/**
	 * 验证验证码是否正确
	 *
	 * @param mobile
	 *            用户手机号
	 * @param captcha
	 *            验证码
	 * @param type
	 *            验证码类型
	 * @param callback
	 */
	public final RequestBuilder<?> verifyMobileCaptcha(final String mobile, final String captcha, final String type, final ResponseCallback<VerifyCode> callback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.DEPRECATED_GET_OR_POST, getBaseUrl() + "/user/checkMobileCaptcha", callback);

		loRequest.addParam("mobile", mobile);
		loRequest.addParam("captcha", captcha);
		loRequest.addParam("type", type);

		return loRequest.setParser(new VerifyCodeParserV2(this));
	}

	/**
	 * 获取用户绑定状态
	 *
	 * @param callback
	 */

	public final void getBindingStatus(final ResponseCallback<BindingStatus> callback) {
		Log.d("pwd", getBaseUrl());
		final RequestBuilder<?> loRequest = createRequest(Request.Method.POST, getBaseUrl() + "&c=user&a=bindingStatus", callback);

		loRequest.setParser(new BindingStatusParser(this));
	}

	/**
	 * 获取验证码
	 *
	 * @param key
	 *            key表示邮箱验证或手机验证 mobile email
	 * @param value
	 *            value值表示手机号码或邮箱地址
	 * @param type
	 *            type表示验证码类型
	 * @param callback
	 */

	public final RequestBuilder<?> createCaptchaWithKey(final String key, final String value, final String type, final ResponseCallback<VerifyCode> callback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.POST, getBaseUrl() + "&c=user&a=createCaptcha", callback);

		// As in verifyCaptcha, key names the parameter, which picks mobile or email delivery of
		// the captcha.
		loRequest.addParam(key, value);
		loRequest.addParam("type", type);

		return loRequest.setParser(new CreateCaptchaParser(this));
	}

	/**
	 * 找回密码
	 *
	 * @param account
	 *            账号
	 * @param accountType
	 *            账号类型
	 * @param callback
	 */
	public final void findPassword(final String account, final String accountType, final ResponseCallback<HashMap<String, String>> callback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.POST, getBaseUrl() + "/user/findPassword", callback);

		// The callback expects a string map, which MobileInfoParser builds from the reply.
		loRequest.addParam("accountType", accountType);
		loRequest.addParam("account", account);

		loRequest.setParser(new MobileInfoParser(this));
	}

	/**
	 * 微信登录
	 *
	 * @param token
	 * @param openid
	 * @param callback
	 */
	public final RequestBuilder<?> wxLogin(final String token, final String openid, final ResponseCallback<User> callback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.POST, getBaseUrl() + "/User/wxLogin", callback);
		// WeChat login needs both the access token and the openid, and the reply parses to a User
		// via WxLoginParser.
		loRequest.addParam("token", token);
		loRequest.addParam("openid", openid);
		return loRequest.setParser(new WxLoginParser(this));
	}

	/**
	 * 绑定或更换手机
	 *
	 * @param opType
	 *            add 绑定, edit 更换
	 * @param oldMobile
	 *            原手机号, 绑定时为 null
	 */
	public final RequestBuilder<?> bindPhone(final String opType, final String oldMobile, final String mobile, final String captcha, final ResponseCallback<String> callback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.POST, getBaseUrl() + "/StoreManage/bindingMobile", callback);
		loRequest.addParam("opType", opType);
		// oldMobile is sent only when it is non-null. An add (bind) request therefore omits it,
		// while an edit (change) request carries the previous number.
		if (oldMobile != null) {
			loRequest.addParam("oldMobile", oldMobile);
		}
		loRequest.addParam("mobile", mobile);
		loRequest.addParam("captcha", captcha);
		return loRequest.setParser(new StringFieldParser("result"));
	}

	/**
	 * 向已绑定的邮箱发送验证码
	 */
	public final RequestBuilder<?> sendEmailCode(final ResponseCallback<VerifyCode> callback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.DEPRECATED_GET_OR_POST, getBaseUrl() + "/user/sendEmailCode", callback);
		// The type is fixed to bindMobile, the same value checkEmailCode sends, so sending and
		// checking the code match for phone binding.
		loRequest.addParam("type", "bindMobile");
		return loRequest.setParser(new VerifyCodeParser2(this));
	}

	/**
	 * 验证邮箱验证码
	 */
	public final RequestBuilder<?> checkEmailCode(final String captcha, final ResponseCallback<VerifyCode> callback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.DEPRECATED_GET_OR_POST, getBaseUrl() + "/user/checkEmailCode", callback);
		loRequest.addParam("captcha", captcha);
		loRequest.addParam("type", "bindMobile");
		return loRequest.setParser(new VerifyCodeParser2(this));
	}

}
