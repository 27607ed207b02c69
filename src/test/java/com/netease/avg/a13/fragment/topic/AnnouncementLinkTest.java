/*
 * Checks that CommonUtil.openUrl, given a site-relative creator announcement path, opens an
 * AnnouncementDetailFragment. That fragment loads notice 42 from the stubbed editor API and shows
 * the notice's title and category.
 */
package com.netease.avg.a13.fragment.topic;

import static com.netease.avg.a13.TestServer.texts;
import static org.robolectric.Shadows.shadowOf;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** An announcement link of the creator pages opens the announcement, loaded by its id. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementLinkTest {

    @Test
    public void announcementLinkOpensTheAnnouncement() throws Exception {
        try (TestServer server = new TestServer()) {
            // The id 42 appears in both the stubbed path and the opened url; with a different id
            // in the url, the request would go unanswered.
            server.answer("/avg-editor-api/editor/notice/42", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,"
                    + "\"title\":\"停服维护公告\",\"content\":\"今晚维护\",\"categoryName\":\"平台公告\",\"createTime\":0}}");
            MainActivity main = AppStart.startToMain();

            // As a Flutter page's openWebsite hands it on.
            CommonUtil.openUrl(main, "/creator/announcement/detail/42", null);
            // openUrl only records the started activity; building it from that intent creates the
            // fragment and sends its request.
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            AnnouncementDetailFragment notice = (AnnouncementDetailFragment) page.getSupportFragmentManager()
                    .findFragmentById(R.id.container1);
            // Waits rather than asserting at once, because the title and category are only filled
            // in after the answer arrives.
            TestServer.await("the announcement", () -> texts(notice.getView()).containsAll(List.of("停服维护公告", "平台公告")));
        }
    }
}
