/*
 * Builds the buyer's payment-password, security-question and phone-binding requests. Each method
 * creates a POST request from the base URL plus an endpoint path and adds form parameters. It then
 * attaches a parser that turns the response JSON into what the callback receives, and returns the
 * result of setParser. The password methods never put the raw password in a parameter: they sign
 * it with PaySignature together with a timestamp and send the signature and that timestamp. The
 * parsers defined here each read one named field from the response, such as "success", "existed"
 * or "result".
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.util.PaySignature;

import java.util.HashMap;

public final class FinanceApi extends BaseApi {

	public FinanceApi (Context context){
		super(context);
	}

	/**
	 * 是否需要设置支付密码
	 */
	public final RequestBuilder<?> getPassState( ResponseCallback<HashMap<String, String>> callback) {
		RequestBuilder<HashMap<String, String>> builder = createRequest(Method.POST, getBaseUrl() + "/finance/getPassState",
				callback);
		// This request also registers the mock path "mock/passinfo"; none of the other requests in
		// this class set one.
		builder.setMockPath("mock/passinfo");
		return builder.setParser(new PayPasswordInfoParser(this));
	}

	/**
	 * 验证密码输入是否正确
	 */
	public final RequestBuilder<?> verifyPassword( String pass, ResponseCallback<String> callback) {
		// The clock is read once, and that single value feeds both the signature and the timeStamp
		// parameter, so the two always match; reading the time twice could send a timestamp
		// different from the one that was signed.
		long timeStamp = System.currentTimeMillis();
		PaySignature ps = new PaySignature(pass,timeStamp);
		RequestBuilder<String> builder = createRequest(Method.POST, getBaseUrl() + "/finance/verifyPassword", callback);
		builder.addParam("pass", ps.getSign());
		builder.addParam("timeStamp", timeStamp);
		return builder.setParser(new VerifyPasswordParser(this));
	}
	
	/**
	 * 检查验证码是否正确
	 */
	public final RequestBuilder<?> checkPhoneCode(String phoneNum,String phoneCode,ResponseCallback<String> callback){
		// The code is checked under the same action value "resetPayPassword" that sendVerifySms
		// sends with its request.
		RequestBuilder<String> builder =  createRequest(Method.POST,getBaseUrl()+"/finance/checkPhoneCode",callback);
		builder.addParam("phoneNum",phoneNum);
		builder.addParam("phoneCode",phoneCode);
		builder.addParam("action","resetPayPassword");
		return builder.setParser(new ResultReaderSecond(this));
	}
	
	/**
	 * 重新设置支付密码
	 */
	public final RequestBuilder<?> setPassword(  String pass,ResponseCallback<String> callback) {
		// Signs the new password the same way verifyPassword does, with one timestamp shared by
		// the signature and the timeStamp parameter.
		long timeStamp = System.currentTimeMillis();
		PaySignature ps = new PaySignature(pass,timeStamp);
		RequestBuilder<String> builder = createRequest(Method.POST, getBaseUrl() + "/finance/setPassword", callback);
		builder.addParam("pass", ps.getSign());
		builder.addParam("timeStamp", timeStamp);
		return builder.setParser(new ResultReader(this));
	}
	public final RequestBuilder<?> bindMobile( String phone,String verifyCode,ResponseCallback<String> callback) {
		// Unlike the other methods here, this one posts to a StoreManage path and passes opType
		// "add" along with the mobile number and captcha.
		RequestBuilder<String> builder = createRequest(Method.POST, getBaseUrl() + "/StoreManage/bindingMobile", callback);
		builder.addParam("mobile",phone);
		builder.addParam("opType","add");
		builder.addParam("captcha",verifyCode);
		return builder.setParser(new SuccessFlagParser2(this));
	}
	
	/**
	 * 设置支付密码是 发送短信验证码到用户指定号码
	 * @param phoneNum 手机号
	 */
	public final RequestBuilder<?> sendVerifySms(String phoneNum,ResponseCallback<String> callback ){
		RequestBuilder<String> getVerifyCode = createRequest(Request.Method.POST, getBaseUrl()+"/finance/sendVerifySms", callback);
		getVerifyCode.addParam("phoneNum", phoneNum);
		// Uses the same action value as checkPhoneCode, so both halves of the reset-password code
		// exchange are tagged identically.
		getVerifyCode.addParam("action", "resetPayPassword");
		return getVerifyCode.setParser(new ResultReaderAlt(this));
	}
	/**
	 * 验证密保信息
	 * @param pro 密保信息
	 */
	public final RequestBuilder<?> validatePassProtect(String pro,ResponseCallback<String> callback){
		RequestBuilder<String> resetPassProtection = createRequest(Request.Method.POST, getBaseUrl()+"/finance/validatePassProtect", callback);
		// The answer is sent under the idNum key, which is the same key setPassProtect uses when
		// it stores the value.
		resetPassProtection.addParam("idNum",pro);
		return resetPassProtection.setParser(new ResultReaderThird(this));
	}
	/**
	 * 设置密保信息
	 * @param protectionMsg 密保信息
	 */
	public final RequestBuilder<?> setPassProtect(String protectionMsg,ResponseCallback<String> callback){
		RequestBuilder<String> setPassProtection = createRequest(Method.POST, getBaseUrl()+"/finance/setPassProtect", callback);
		setPassProtection.addParam("idNum",protectionMsg);
		return setPassProtection.setParser(new ResultReaderFourth(this));
	}
	
	/**
	 * 发送绑定手机号的验证码
	 * @param phoneNum 手机号
	 */
	public final RequestBuilder<?> createCaptcha(String phoneNum, ResponseCallback<String> callback) {
		RequestBuilder<String> builder = createRequest(Request.Method.POST, getBaseUrl() + "/user/createCaptcha", callback);
		builder.addParam("mobile", phoneNum);
		// The type "boundMobile" is sent with the number. CaptchaParser then passes the response's
		// "success" field to the callback.
		builder.addParam("type", "boundMobile");
		return builder.setParser(new CaptchaParser(this));
	}
	
	/**
	 * 确认手机号是否被绑定过
	 */
	public final RequestBuilder<?> checkMobileNum(String phoneNum, ResponseCallback<String> callback){
		RequestBuilder<String> builder = createRequest(Method.POST, getBaseUrl() +"/user/checkMobileNum", callback);
		builder.addParam("mobile", phoneNum);
		// MobileExistsParser passes the response's "existed" field to the callback.
		return builder.setParser(new MobileExistsParser(this));
	}
}
