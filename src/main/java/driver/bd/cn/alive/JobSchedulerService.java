/*
 * A job that calls DaemonHolder.startService each time it runs or is stopped. scheduleJobService
 * replaces every job of this app with one job of id 10000: periodic before Android N, and a
 * one-off delayed job from N on. From N, onStartJob schedules the next run while DaemonHolder
 * still holds a service.
 */
package driver.bd.cn.alive;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * 安卓 5.0+ 定时任务，定期重新启动后台服务
 *
 */
public class JobSchedulerService extends JobService {

    private static final int JOB_ID = 10000;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void scheduleJobService(Context context) {
        boolean scheduled = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobInfo job = null;
            JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context, JobSchedulerService.class));
            // With an interval T from DaemonUtil, the job runs between T and 2T after scheduling
            // and retries with a linear backoff of T.
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
                builder.setMinimumLatency(DaemonUtil.getIntervalTime());
                builder.setOverrideDeadline(DaemonUtil.getIntervalTime() * 2L);
                builder.setBackoffCriteria(DaemonUtil.getIntervalTime(), JobInfo.BACKOFF_POLICY_LINEAR);
            }else{
                builder.setPeriodic(DaemonUtil.getIntervalTime());
            }
            // Keeps the job across reboots; the platform allows this only when the app holds
            // RECEIVE_BOOT_COMPLETED.
            builder.setPersisted(true);
            job = builder.build();
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                // Removes every job this app has scheduled, not only JOB_ID, before adding the new
                // one.
                jobScheduler.cancelAll();
                if (jobScheduler.schedule(job) == JobScheduler.RESULT_SUCCESS) {
                    scheduled = true;
                }
            }
        }

        if (scheduled) {
            Log.d("--TAG--", "scheduleJobService: Scheduler Success!");
        } else {
            Log.d("--TAG--", "scheduleJobService: Scheduler Failed!");
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d("--TAG--","onStartJob: ");
        DaemonHolder.startService();
        // From N the job is one-off, and startService schedules the next one only when it starts
        // the service, so a running service needs it here (none after a deliberate stop).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && DaemonHolder.mService != null) {
            scheduleJobService(this);
        }
        // False: the work is already done, so no jobFinished call follows.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d("--TAG--","onStopJob: ");
        DaemonHolder.startService();
        // False asks the system for no reschedule; the service is restarted directly instead.
        return false;
    }
}
