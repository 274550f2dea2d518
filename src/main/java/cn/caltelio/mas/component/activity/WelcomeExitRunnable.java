/*
 * Runs the delayed exit of the welcome screen, which showFinishTipAndExit schedules to run one
 * second after its toast appears.
 */
package cn.caltelio.mas.component.activity;

class WelcomeExitRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeExitRunnable(WelcomeActivity target) {
        this.activity = target;
    }

    @Override
    public void run() {
        activity.finishActivity();
    }
}
