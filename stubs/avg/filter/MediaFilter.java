// Stand-in for the media filter of the MediaPicker library that the code holds under avg.filter: filter(info)
// answers true for an item to filter out, hideFiltered() whether such items are hidden (else shown disabled with
// getFilteredHint()).
package avg.filter;

import com.mingyuechunqiu.mediapicker.data.bean.MediaInfo;

public interface MediaFilter {
    boolean filter(MediaInfo info);

    String getFilteredHint();

    boolean hideFiltered();
}
