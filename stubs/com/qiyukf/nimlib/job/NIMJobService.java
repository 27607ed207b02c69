// Stand-in for com.qiyukf.nimlib.job.NIMJobService (Qiyu customer-service SDK; not served): its job service, which
// finishes every job at once.
package com.qiyukf.nimlib.job;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class NIMJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
