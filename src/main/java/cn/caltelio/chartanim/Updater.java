package cn.caltelio.chartanim;

/**
 * Work that UpdateRunnable runs on whatever thread executes it.
 */
interface Updater {

    void update();
}
