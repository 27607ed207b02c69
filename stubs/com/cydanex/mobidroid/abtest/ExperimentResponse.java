// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.abtest.ExperimentResponse, only the members the app calls.
// The server's A/B answer: the experiments and the variables' values; toJsonString gives it back in the form
// the server sent ({"experiments": [...], "variables": {...}}).
package com.cydanex.mobidroid.abtest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public class ExperimentResponse {
    private Experiment[] experiments;
    private Map<String, Object> variables;

    public java.util.Map<java.lang.String,java.lang.Object> getVariables() { return variables; }
    public void setExperiments(com.cydanex.mobidroid.abtest.Experiment[] p0) { experiments = p0; }
    @SuppressWarnings("unchecked")
    public void setVariables(java.util.Map p0) { variables = p0; }
    public com.cydanex.mobidroid.abtest.Experiment[] getExperiments() { return experiments; }

    public String toJsonString() {
        try {
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            if (experiments != null) {
                for (Experiment experiment : experiments) {
                    if (experiment != null) {
                        array.put(experiment.toJson());
                    }
                }
            }
            object.put("experiments", array);
            JSONObject values = new JSONObject();
            if (variables != null) {
                for (Map.Entry<String, Object> entry : variables.entrySet()) {
                    values.put(entry.getKey(), entry.getValue());
                }
            }
            object.put("variables", values);
            return object.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
