/*
 * A posted runnable that holds both its callback and its chain node weakly, so a pending post
 * keeps neither alive.
 */
package cn.caltelio.chartanim;

import java.lang.ref.WeakReference;

/**
 * What is actually posted for a ChainNode: it unlinks the node from its chain, then runs the
 * callback if that has not been collected yet.
 */
class CallbackRunner implements Runnable {
    private final WeakReference<Runnable> delegate;
    private final WeakReference<ChainNode> reference;

    CallbackRunner(WeakReference<Runnable> delegate, WeakReference<ChainNode> reference) {
        this.delegate = delegate;
        this.reference = reference;
    }

    @Override
    public void run() {
        Runnable runnable = delegate.get();
        ChainNode node = reference.get();
        // The node is unlinked first, so the chain no longer lists it even when the callback has
        // been collected and nothing runs.
        if (node != null) {
            node.remove();
        }
        if (runnable != null) {
            runnable.run();
        }
    }
}
