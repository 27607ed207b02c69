// Stand-in for the ad playable runtime (shipped under the renamed package com.ralnotro): com.ralnotro.runtime.RalnoTroLauncher, only the members the app calls.
package com.ralnotro.runtime;

public class RalnoTroLauncher {
    /**
     * Starts RalnoTroActivity with the config in its intent, and hands the SESSION_ENDED broadcast of that session
     * (result code and message) to the listener once.
     */
    public static com.ralnotro.runtime.RalnoTroLauncher.Session launch(android.app.Activity p0, com.ralnotro.runtime.RuntimeConfig p1, com.ralnotro.runtime.RalnoTroLauncher.Listener p2) {
        final android.content.Context app = p0.getApplicationContext();
        final Session session = new Session(java.util.UUID.randomUUID().toString());
        final com.ralnotro.runtime.RalnoTroLauncher.Listener listener = p2;
        android.content.BroadcastReceiver ended = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context c, android.content.Intent intent) {
                if (!session.id.equals(intent.getStringExtra("com.ralnotro.runtime.SESSION_ID"))) return;
                try { app.unregisterReceiver(this); } catch (Exception ignored) { }
                if (listener != null) {
                    listener.onSessionEnded(intent.getIntExtra("com.ralnotro.runtime.RESULT", 0),
                            intent.getStringExtra("com.ralnotro.runtime.MESSAGE"));
                }
            }
        };
        android.content.IntentFilter filter = new android.content.IntentFilter("com.ralnotro.runtime.SESSION_ENDED");
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(ended, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(ended, filter);
        }
        android.content.Intent intent = new android.content.Intent(p0, RalnoTroActivity.class);
        intent.putExtra("com.ralnotro.runtime.SESSION_ID", session.id);
        p1.writeTo(intent);
        p0.startActivity(intent);
        return session;
    }
    public static class Session {
        public final java.lang.String id;
        Session(java.lang.String id) { this.id = id; }
    }
    public interface Listener {
        void onSessionEnded(int code, java.lang.String message);
    }
}
