/*
 * Volley retry policy that grows the timeout by a multiplier after each failure and rethrows the
 * error once the allowed retries are used up. Its counters change on every retry call, so one
 * instance carries state from attempt to attempt.
 */
package cn.caltelio.chartanim;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Default retry policy for requests.
 */
public class DefaultRetryPolicy implements RetryPolicy {

	/** The current timeout in milliseconds. */
	private int currentTimeoutMs;

	/** The current retry count. */
	private int currentRetryCount;

	/** The maximum number of retries. */
	private final int maxRetries;

	/** The backoff multiplier for the policy. */
	private final float backoffMultiplier;

	/**
	 * Constructs a new retry policy using the default timeouts.
	 */
	public DefaultRetryPolicy() {
		// Defaults are a 10000 ms timeout, zero retries and a multiplier of 1. The first retry
		// call therefore throws at once.
		this(10000, 0, 1f);
	}

	/**
	 * Constructs a new retry policy.
	 * 
	 * @param initialTimeoutMs
	 *            The initial timeout for the policy.
	 * @param maxRetries
	 *            The maximum number of retries.
	 * @param backoffMultiplier
	 *            Backoff multiplier for the policy.
	 */
	public DefaultRetryPolicy(int initialTimeoutMs, int maxRetries,
			float backoffMultiplier) {
		currentTimeoutMs = initialTimeoutMs;
		this.maxRetries = maxRetries;
		this.backoffMultiplier = backoffMultiplier;
	}

	/**
	 * Returns the current timeout.
	 */
	@Override
	public int getCurrentTimeout() {
		return currentTimeoutMs;
	}

	/**
	 * Returns the current retry count.
	 */
	@Override
	public int getCurrentRetryCount() {
		return currentRetryCount;
	}

	/**
	 * Returns true if this policy has attempts remaining, false otherwise.
	 */
	protected boolean hasAttemptRemaining() {
		// The count is incremented before this check. With maxRetries 2, counts 1 and 2 pass and
		// count 3 fails, which gives two retries.
		return currentRetryCount <= maxRetries;
	}


	@Override
    public void retry(VolleyError error) throws VolleyError {
        currentRetryCount++;
        // The new timeout is the old one times (1 + multiplier). For example, 10000 ms with 1.0
        // becomes 20000 and then 40000. The compound assignment narrows the float result back to
        // int.
        currentTimeoutMs += (currentTimeoutMs * backoffMultiplier);
        if (!hasAttemptRemaining()) {
            // The count and timeout have already been increased even when the error is rethrown.
            throw error;
        }
    }
}
