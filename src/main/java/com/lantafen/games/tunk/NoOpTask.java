/*
 * Runnable whose run method does nothing; EmptyTaskLauncher posts it to the UI thread.
 */
package com.lantafen.games.tunk;

final class NoOpTask implements Runnable {
        private EmptyTaskLauncher launcher;
        NoOpTask(EmptyTaskLauncher launcher) {
            this.launcher = launcher;
        }
        @Override
        public final void run() {
            //empty task
        }
    }
