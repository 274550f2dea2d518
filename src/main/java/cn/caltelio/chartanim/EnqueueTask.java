package cn.caltelio.chartanim;

class EnqueueTask implements Runnable {
    final RequestQueue owner;
    private final Request request;

    EnqueueTask(RequestQueue owner, Request request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            this.owner.queue.put(request);
        } catch (InterruptedException e) {

        }
    }
}
