/*
 * Wraps the held Updater's update call as a Runnable.
 */
package cn.caltelio.chartanim;

class UpdateRunnable implements Runnable {
    final Updater updater;
    UpdateRunnable(Updater updater) {
        super();
        this.updater = updater;
    }

    @Override
    public void run() {
        updater.update();
    }
}
