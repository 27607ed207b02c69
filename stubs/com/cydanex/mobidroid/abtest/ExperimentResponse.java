// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.abtest.ExperimentResponse, only the members the app calls.
package com.cydanex.mobidroid.abtest;

public class ExperimentResponse {
    public java.util.Map<java.lang.String,java.lang.Object> getVariables() { return new java.util.HashMap<>(); }
    public void setExperiments(com.cydanex.mobidroid.abtest.Experiment[] p0) { }
    public void setVariables(java.util.Map p0) { }
    public java.lang.Object toJsonString() { return null; }
    public com.cydanex.mobidroid.abtest.Experiment[] getExperiments() { return (com.cydanex.mobidroid.abtest.Experiment[]) standin.ads.AdStandIns.make(com.cydanex.mobidroid.abtest.Experiment[].class, 1); }
}
