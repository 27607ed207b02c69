// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.abtest.Experiment, only the members the app calls.
package com.cydanex.mobidroid.abtest;

public class Experiment {
    public void setExperimentId(java.lang.String p0) { }
    public void setVersionId(java.lang.String p0) { }
    public void setVariables(java.lang.String[] p0) { }
    public java.util.Map<java.lang.String,java.lang.Object> getVariables() { return new java.util.HashMap<>(); }
}
