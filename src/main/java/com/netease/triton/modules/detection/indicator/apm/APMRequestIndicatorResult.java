/*
 * Summarizes a list of request snapshots into counts, a failure rate and averages over successful
 * requests, and turns them into a JSON detection path. The constructor stores the list and then
 * tallies it once in init(), which fills requestCount, successRequestCount and failRequestCount.
 * Each calc method reads those counters plus the list, with calcAverage as the shared loop and
 * calcSuccessAverage limiting it to snapshots whose isSuccess() is true. The last request is found
 * by index requestCount - 1, which ties it to the tally rather than to the list's current size.
 */
package com.netease.triton.modules.detection.indicator.apm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.func.NFunc1R;
import com.netease.android.extension.func.NFunc2;
import com.netease.triton.util.CollectionUtil;
import com.netease.triton.util.S;

import java.util.List;

import org.json.JSONObject;

/**
 * The APM request indicator result for detection.
 *
 */
public class APMRequestIndicatorResult {


    // -----------------------------------------------------required fields-----------------------------------------------------


    private int requestCount;

    private int failRequestCount;

    private int successRequestCount;

    @NonNull
    private List<RequestSnapshot> requestSnapshots;


    // -----------------------------------------------------functional method-----------------------------------------------------


    /**
     * Constructor.
     *
     * @param requestSnapshots The {@link RequestSnapshot} list.
     */
    public APMRequestIndicatorResult(@NonNull List<RequestSnapshot> requestSnapshots) {
        this.requestSnapshots = requestSnapshots;

        // Runs after the list is assigned because it iterates requestSnapshots; the counters start
        // at zero and are only incremented there.
        init();
    }


    // -----------------------------------------------------public method-----------------------------------------------------


    /**
     * Get the detection path from this object.
     *
     * @return The detection path.
     */
    public JSONObject toDetectionPath() {
        JSONObject detectionPath = new JSONObject();
        try {
            detectionPath.put("requestCount", getRequestCount());

            JSONObject jsonObj = null;
            // With no requests this stays null, and org.json's put with a null value removes the
            // key, so the output then has no lastAPMRequest entry.
            RequestSnapshot lastAPMRequest = getLastAPMRequest();
            if (lastAPMRequest != null) {
                jsonObj = new JSONObject();
                jsonObj.put("isSuccess", lastAPMRequest.isSuccess());
                jsonObj.put("speed", lastAPMRequest.calcSpeed());
            }
            detectionPath.put("lastAPMRequest", jsonObj);
            // failRate is 0 and averageRtt is -1 when there are no requests; averageRtt is 0 when
            // requests exist but none succeeded.
            detectionPath.put("failRate", calcFailRate());
            detectionPath.put("averageRtt", calcAverageRtt());
        } catch (Throwable e) {
            S.LOG.e("[APMRequestIndicatorResult]toDetectionPath, error: ", e);
        }
        return detectionPath;
    }

    @Override
    public String toString() {
        return "APMRequestIndicatorResult{" +
                "requestCount=" + requestCount +
                ", failRequestCount=" + failRequestCount +
                ", successRequestCount=" + successRequestCount +
                ", requestSnapshots=" + requestSnapshots +
                "  ----------  " +
                ", calcFailRate()=" + calcFailRate() +
                ", calcAverageRtt()=" + calcAverageRtt() +
                ", calcAverageSpeed()=" + calcAverageSpeed() +
                ", calcAverageSendThroughput()=" + calcAverageSendThroughput() +
                ", calcAverageReceiveThroughput()=" + calcAverageReceiveThroughput() +
                '}';
    }


    // -----------------------------------------------------private method-----------------------------------------------------


    /**
     * Calculate the average value of accepted requests.
     *
     * @param accept {@link NFunc1R} Whether a request is counted.
     * @param getter {@link NFunc1R} The value getter.
     * @return The calculated result; -1 if there is no request.
     */
    private float calcAverage(NFunc1R<RequestSnapshot, Boolean> accept,
                              NFunc1R<RequestSnapshot, Float> getter) {
        // Reads the tally, not the list, so an empty list gives -1, which callers can tell apart
        // from the 0 returned when requests exist but none is accepted.
        if (requestCount <= 0) {
            return -1F;
        }

        float result = 0F;
        int acceptCount = 0;
        for (RequestSnapshot r : requestSnapshots) {
            Boolean isOk = accept.call(r);
            // A null from accept counts as not accepted; the getter's Float is unboxed when it is
            // added to the sum.
            if (isOk != null && isOk) {
                Float value = getter.call(r);
                result += value;
                ++acceptCount;
            }
        }

        // Example: successful snapshots with values 100 and 300 plus one failed one give result
        // 400 and acceptCount 2, so the average is 200.
        return acceptCount > 0 ? (result * 1F / acceptCount) : 0F;
    }


    /**
     * Calculate the average value of success requests.
     *
     * @param getter {@link NFunc1R} The value getter.
     * @return The calculated result.
     */
    private float calcSuccessAverage(NFunc1R<RequestSnapshot, Float> getter) {
        return calcAverage(new NFunc1R<RequestSnapshot, Boolean>() {
            @Nullable
            @Override
            public Boolean call(@Nullable RequestSnapshot param) {
                // A snapshot passes when its status code is between 1 and 299, per
                // RequestSnapshot.isSuccess().
                return param.isSuccess();
            }
        }, getter);
    }


    /**
     * Init fields.
     */
    private void init() {
        // Each snapshot increments requestCount and exactly one of the success or fail counters.
        // Example: status codes 200, 404 and 0 give requestCount 3, successRequestCount 1 and
        // failRequestCount 2.
        CollectionUtil.forEach(requestSnapshots, new NFunc2<RequestSnapshot, Integer>() {
            @Override
            public void call(RequestSnapshot requestSnapshot, Integer integer) {
                ++requestCount;
                if (requestSnapshot.isSuccess()) {
                    ++successRequestCount;
                } else {
                    ++failRequestCount;
                }
            }
        });
    }


    // -----------------------------------------------------public method-----------------------------------------------------


    /**
     * @return The average receive throughput of success request; Kbps
     */
    public float calcAverageReceiveThroughput() {

        return calcSuccessAverage(new NFunc1R<RequestSnapshot, Float>() {
            @Nullable
            @Override
            public Float call(RequestSnapshot param) {
                return param.calcReceiveThroughput();
            }
        });
    }


    /**
     * @return The average 'round-trip time' of success request.
     */
    public float calcAverageRtt() {

        return calcSuccessAverage(new NFunc1R<RequestSnapshot, Float>() {
            @Nullable
            @Override
            public Float call(RequestSnapshot param) {
                // Averages the snapshot's time field in ms, not its rtt field, converted to float.
                return param.getTime() * 1F;
            }
        });
    }


    /**
     * @return The average send throughput of success request; Kbps
     */
    public float calcAverageSendThroughput() {

        return calcSuccessAverage(new NFunc1R<RequestSnapshot, Float>() {
            @Nullable
            @Override
            public Float call(RequestSnapshot param) {
                return param.calcSendThroughput();
            }
        });
    }


    /**
     * @return The average speed of success request; Kbps
     */
    public float calcAverageSpeed() {

        return calcSuccessAverage(new NFunc1R<RequestSnapshot, Float>() {
            @Nullable
            @Override
            public Float call(RequestSnapshot param) {
                return param.calcSpeed();
            }
        });
    }


    /**
     * @return The fail rate of all requests.
     */
    public float calcFailRate() {
        float result = 0F;
        if (requestCount > 0) {
            // Example: 1 failure out of 4 requests gives 0.25; with no requests the rate stays 0
            // instead of dividing by zero.
            result = failRequestCount * 1F / requestCount;
        }
        return result;
    }


    // -----------------------------------------------------getter setter-----------------------------------------------------


    public int getFailRequestCount() {
        return failRequestCount;
    }


    @Nullable
    public RequestSnapshot getLastAPMRequest() {
        RequestSnapshot result = null;
        if (requestCount > 0) {
            // The index comes from the tally made at construction, so it points at the element
            // that was last when the object was built; null is returned for an empty list.
            result = requestSnapshots.get(requestCount - 1);
        }
        return result;
    }


    public int getRequestCount() {
        return requestCount;
    }


    public List<RequestSnapshot> getRequestSnapshots() {
        return requestSnapshots;
    }


    public int getSuccessRequestCount() {
        return successRequestCount;
    }
}
