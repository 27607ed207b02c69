// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.apm.model.CtMonitor, only the members the app calls.
package com.elravo.apm.model;

public class CtMonitor {
}
