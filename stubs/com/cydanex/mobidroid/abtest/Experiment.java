// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.abtest.Experiment, only the members the app calls.
// One A/B experiment of the server's answer: its id, its version and the names of the variables it sets.
package com.cydanex.mobidroid.abtest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Experiment {
    private String experimentId;
    private String versionId;
    private String[] variables;

    public String getExperimentId() { return experimentId; }
    public void setExperimentId(java.lang.String p0) { experimentId = p0; }
    public String getVersionId() { return versionId; }
    public void setVersionId(java.lang.String p0) { versionId = p0; }
    public String[] getVariables() { return variables; }
    public void setVariables(java.lang.String[] p0) { variables = p0; }

    /** The form the server sends: experimentId, versionId and the variables' names. */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("experimentId", experimentId);
        object.put("versionId", versionId);
        JSONArray array = new JSONArray();
        if (variables != null) {
            for (String variable : variables) {
                array.put(variable);
            }
        }
        object.put("variables", array);
        return object;
    }
}
