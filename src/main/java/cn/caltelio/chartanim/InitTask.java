/*
 * A Runnable that calls FileUtils.runStartupTask; SessionManager.init queues it on the thread
 * pool.
 */
package cn.caltelio.chartanim;

class InitTask implements Runnable {
    final SessionManager session;

    InitTask(SessionManager session){
        this.session = session;
    }
    @Override
    public void run() {
        FileUtils.runStartupTask();
    }
}
