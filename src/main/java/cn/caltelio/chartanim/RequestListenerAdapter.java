/*
 * Gives no-op defaults for the error, start and finish callbacks, so subclasses supply only the
 * remaining ResponseCallback methods.
 */
package cn.caltelio.chartanim;

/**
 * 网络请求监听适配器
 * 
 * @param <T>
 *            结果类型
 */
public abstract class RequestListenerAdapter<T> implements ResponseCallback<T> {

	@Override
	public void OnErrorResponse(RequestError error) {}

	@Override
	public void onRequestStart() {}

	@Override
	public void onRequestFinish() {}

}
