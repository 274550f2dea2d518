/*
 * Keeps callbacks in a doubly linked list and changes links only while holding the node's Lock.
 * Each node owns a CallbackRunner created with weak references to its callback and to the node
 * itself. The remove and find methods hand that runner back once the node is unlinked.
 */
package cn.caltelio.chartanim;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;

class ChainNode {

    @NonNull
    final Runnable runnable;

    @Nullable
    ChainNode next;

    @Nullable
    ChainNode prev;

    @NonNull
    final CallbackRunner handle;

    @NonNull
    Lock lock;

    public ChainNode(@NonNull final Lock lock, @NonNull Runnable callback){
        this.runnable = callback;
        this.lock = lock;
        handle = new CallbackRunner(new WeakReference<Runnable>(callback), new WeakReference<>(this));
    }

    /**
     * Joins the neighbours to each other and clears this node's own links, so a second remove only
     * returns the handle.
     */
    public CallbackRunner remove() {
        lock.lock();
        try{
            if(prev != null)
                prev.next = next;
            if(next != null)
                next.prev = prev;
            prev = next = null;
        }finally {
            lock.unlock();
        }

        return handle;
    }

    @Nullable
    public CallbackRunner find(Runnable runnable) {
        lock.lock();
        try{
            ChainNode i = next;
            while (i != null){
                if(i.runnable == runnable)
                    return i.remove();

                i = i.next;
            }
        }finally {
            lock.unlock();
        }

        return null;
    }

    /**
     * Splices c directly after this node. The old next node's back link is repointed before next
     * is replaced, because afterwards it could no longer be reached. Any links c already had are
     * overwritten, not unlinked.
     */
    public void insertAfter(@NonNull ChainNode c) {
        lock.lock();
        try{
            if(next != null){
                next.prev = c;
            }
            c.next = next;
            next = c;
            c.prev = this;
        }finally {
            lock.unlock();
        }
    }


}
