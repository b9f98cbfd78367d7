/*
 * Rotates bitmaps, closes resources while ignoring any error, and runs a job on a new thread while
 * a progress dialog is shown. A job goes from runWithProgressDialog to ProgressTask.run on the
 * worker thread, and then its finisher is posted to the given handler, so the finisher runs on the
 * handler's thread and not on the worker. ProgressTask registers itself as a lifecycle listener of
 * the activity, so the dialog is hidden when the activity detaches and shown again when it
 * reattaches.
 */
package eu.janmuller.android.simplecropimage;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;

import java.io.Closeable;

public final class CropUtil {

    public static Bitmap rotateBitmap(final Bitmap source, final float angle) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // createBitmap sizes the result to the rotated bounds, so a 200x100 source turned 90
        // degrees gives a 100x200 bitmap; true turns on bilinear filtering.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static void runWithProgressDialog(final MonitoredActivity activity, final String title, final String message,final Runnable job, final Handler handler) {
        // The dialog is indeterminate and cannot be cancelled, so the user cannot dismiss it while
        // the job runs.
        final ProgressDialog dialog = ProgressDialog.show(activity, title, message, true, false);
        final ProgressTask task = new ProgressTask(activity, job, dialog, handler);
        new Thread(task).start();
    }

    public static void closeSilently(final Closeable c) {
        // A null resource is a no-op, and any Throwable from close, Errors included, is dropped.
        if (c == null) return;
        try {
            c.close();
        } catch (Throwable t) {
            // do nothing
        }
    }

    static final class ProgressTask extends MonitoredActivity.LifeCycleAdapter implements Runnable {
        /**
         * Built with this task, and run either from the handler once the job ends or directly from
         * onTaskDone.
         */
        private final Runnable finisher = new ProgressTaskCleanup(this);

        final MonitoredActivity activity;
        final ProgressDialog dialog;

        private final Runnable task;
        private final Handler handler;


        public ProgressTask(final MonitoredActivity activity, final Runnable task,
                final ProgressDialog dialog, final Handler handler) {
            this.activity = activity;
            this.dialog = dialog;
            this.task = task;
            this.activity.addLifeCycleListener(this);
            this.handler = handler;
        }

        @Override
        public final void onTaskDone() {
            // The finisher runs at once, and any copy still queued on the handler is then removed.
            finisher.run();
            handler.removeCallbacks(finisher);
        }

        @Override
        public final void onAttached(final MonitoredActivity activity) {
            // An activity that is already finishing does not get the dialog back.
            if (!activity.isFinishing())
                dialog.show();
        }

        @Override
        public final void onDetached() {
            dialog.hide();
        }

        public final void run() {
            try {
                task.run();
            } finally {
                // The post sits in finally, so the finisher is queued even when the job throws.
                handler.post(finisher);
            }
        }
    }
}
