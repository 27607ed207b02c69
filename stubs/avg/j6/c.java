// Stand-in for Logan's configuration (com.dianping.logan.LoganConfig, held under the shrunk name avg.j6.c) and its
// builder c.b: b(cachePath), h(logPath), f(maxFileMb), e(key16), d(iv16), a() builds.
package avg.j6;

public class c {
    String cachePath;
    String path;
    long maxFileMb = 10;
    byte[] key;
    byte[] iv;

    public static class b {
        private final c config = new c();

        /** Cache directory. */
        public b b(String cachePath) {
            config.cachePath = cachePath;
            return this;
        }

        /** Directory the log files are written to. */
        public b h(String path) {
            config.path = path;
            return this;
        }

        /** Largest size of one log file, in MB. */
        public b f(long maxFileMb) {
            config.maxFileMb = maxFileMb;
            return this;
        }

        public b e(byte[] key16) {
            config.key = key16;
            return this;
        }

        public b d(byte[] iv16) {
            config.iv = iv16;
            return this;
        }

        public c a() {
            return config;
        }
    }
}
