/*
 * Declares hooks to finish a job, handle an intent and check stopping.
 */
package measurement;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallback {

  void finishJob(JobParameters parameters, boolean reschedule);

  void handleIntent(Intent intent);

  boolean shouldStopJob(int jobId);
}
