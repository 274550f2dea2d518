package cn.caltelio.chartanim;

import org.json.JSONException;

/**
 * 网络请求监听
 * 
 * 配合{@link HttpRequest}使用
 * 
 * @param <T>
 *            结果类型
 */
public interface ResponseCallback<T> {

	/**
	 * 网络请求发生错误时调用
	 * 
	 * @param error
	 */
	public void OnErrorResponse(RequestError error);

	/**
	 * 请求成功后调用
	 * 
	 * @param response
	 * @throws JSONException
	 */
	public void OnResponse(T response) throws JSONException;

	/**
	 * 使用的请求类{@link HttpRequest}开始请求时调用
	 */
	public void onRequestStart();

	/**
	 * 无论请求成功AND失败都会调用(类似finally)
	 */
	public void onRequestFinish();

}
