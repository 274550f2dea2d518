package cn.caltelio.chartanim;

/**
 * Contract for a store of CacheEntry values keyed by string, with get, put, remove and clear.
 */
public interface Cache {

	public abstract CacheEntry get(String key);

	public abstract void put(String key, CacheEntry entry);

	public void clear();

	public void remove(String key);

}
