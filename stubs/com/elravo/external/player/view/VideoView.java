// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.player.view.VideoView, only the members the app calls.
package com.elravo.external.player.view;

public class VideoView {
    public VideoView() {  }
    public VideoView(android.content.Context p0) {  }
    public VideoView(android.content.Context p0, android.util.AttributeSet p1) {  }
    public VideoView(android.content.Context p0, android.util.AttributeSet p1, int p2) {  }
}
