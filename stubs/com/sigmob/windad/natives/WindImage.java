// Stand-in for the Sigmob ad network SDK: com.sigmob.windad.natives.WindImage, only the members the app calls.
package com.sigmob.windad.natives;

public class WindImage {
    public String getImageUrl() { return ""; }
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
}
