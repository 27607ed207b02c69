// Stand-in for the decode configuration of the image loading library that the code holds under avg.plugin (also
// avg.core.DecodeConfig, avg.config.DecodeConfig): the process-wide bitmap format a request uses when it names none.
package avg.plugin;

import imageloader.core.param.DecodeFormat;

public interface Generator {
    DecodeFormat getFormat();
}
