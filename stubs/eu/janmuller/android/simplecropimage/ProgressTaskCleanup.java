// Stand-in for the crop library's end of a progress job: unregisters the job and closes its dialog.
package eu.janmuller.android.simplecropimage;

final class ProgressTaskCleanup implements Runnable {
    private final CropUtil.ProgressTask task;

    ProgressTaskCleanup(CropUtil.ProgressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.removeLifeCycleListener(task);
        if (task.dialog.getWindow() != null && task.dialog.isShowing()) task.dialog.dismiss();
    }
}
