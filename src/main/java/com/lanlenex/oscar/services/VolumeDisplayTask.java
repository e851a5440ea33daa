/*
 * Timer task tied to one VolumeDisplayService; each time the timer fires on its own thread, it
 * posts TaskRunnable code 2 to the service's main-thread executor instead of doing the work
 * itself.
 */
package com.lanlenex.oscar.services;

import com.lanlenex.oscar.repositories.TaskRunnable;

import java.util.TimerTask;

public class VolumeDisplayTask extends TimerTask {
    public final VolumeDisplayService volumeDisplayService;

    public VolumeDisplayTask(VolumeDisplayService volumeDisplayService) {
        this.volumeDisplayService = volumeDisplayService;
    }

    @Override
    public void run() {
        VolumeDisplayService volDispService = this.volumeDisplayService;
        volDispService.executor.mainThread.execute(new TaskRunnable(this, 2));
    }
}
