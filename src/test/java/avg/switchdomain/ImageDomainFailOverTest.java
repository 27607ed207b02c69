package avg.switchdomain;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.imageloader.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import imageloader.core.switchdomain.model.SwitchDomainStrategy;

/**
 * The image loader's requests move from a failing picture host to its backup: each picture is asked of the
 * backup after the host fails it, and once the failures counted pass the strategy's limits, of the backup alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageDomainFailOverTest {

    @After
    public void switchOff() {
        SwitchDomainController.getInstance().setEnabled(false);
        // The switches made and failures counted would otherwise carry over into the next case.
        SwitchDomainController.getInstance().activeSwitches.clear();
        SwitchDomainController.getInstance().accessMonitor.domainCounts.clear();
    }

    @Test
    public void picturesMoveToTheBackupHostAfterTheCountedFailures() throws Exception {
        try (TestServer server = new TestServer()) {
            String port = System.getProperty(CommonUtil.HOST_PROPERTY).replaceAll(".*:", "");
            MainActivity main = AppStart.startToMain();
            // Both hosts reach the local server, which fails what is asked of "localhost" (404) and serves what
            // is asked of the backup; the query naming the first host is kept as it is on the backup.
            for (int i = 1; i <= 4; i++) {
                server.answer("127.0.0.1/ad/" + i + ".png", "picture " + i);
            }
            ImageLoader.init(main.getApplication(), null, true);
            ImageLoader.Helper.updateSwitchDomainStrategy(new Gson().fromJson("{\"configs\":{\"countLimit\":2,"
                    + "\"switchRate\":50,\"expireMinutes\":30},\"domains\":[{\"origin\":\"localhost\",\"backup\":\"127.0.0.1\"}]}",
                    SwitchDomainStrategy.class));

            for (int i = 1; i <= 4; i++) {
                ImageView view = new ImageView(main);
                ((ViewGroup) main.findViewById(android.R.id.content)).addView(view, new ViewGroup.LayoutParams(100, 100));
                ImageLoader.get(main).load("http://localhost:" + port + "/ad/" + i + ".png?cdn=localhost").target(view).request();
                String backup = "127.0.0.1/ad/" + i + ".png?cdn=localhost";
                TestServer.await("picture " + i + " from the backup", () -> server.requests("127.0.0.1/ad/").contains(backup));
                if (i == 3) { // the switch is made after the backup's answer has come back
                    TestServer.await("the switch to the backup", () -> SwitchDomainController.getInstance().isSwitched("127.0.0.1"));
                }
            }
            // Three failures of three requests pass the limit of two at a 50% rate: the fourth picture goes
            // to the backup at once.
            assertEquals(List.of("localhost/ad/1.png?cdn=localhost", "127.0.0.1/ad/1.png?cdn=localhost",
                    "localhost/ad/2.png?cdn=localhost", "127.0.0.1/ad/2.png?cdn=localhost", "localhost/ad/3.png?cdn=localhost",
                    "127.0.0.1/ad/3.png?cdn=localhost", "127.0.0.1/ad/4.png?cdn=localhost"),
                    server.requests("").stream().filter(r -> r.contains("/ad/")).collect(Collectors.toList()));
        }
    }

    @Test
    public void aPictureWhoseHostAnswersWithAnErrorPageComesFromTheBackup() throws Exception {
        try (TestServer server = new TestServer()) {
            String port = System.getProperty(CommonUtil.HOST_PROPERTY).replaceAll(".*:", "");
            MainActivity main = AppStart.startToMain();
            server.answer("localhost/ad/5.png", 503, "busy");
            server.picture("127.0.0.1/ad/5.png", 60, 60);
            ImageLoader.init(main.getApplication(), null, true);
            ImageLoader.Helper.updateSwitchDomainStrategy(new Gson().fromJson("{\"configs\":{\"countLimit\":2,"
                    + "\"switchRate\":50,\"expireMinutes\":30},\"domains\":[{\"origin\":\"localhost\",\"backup\":\"127.0.0.1\"}]}",
                    SwitchDomainStrategy.class));

            ImageView view = new ImageView(main);
            ((ViewGroup) main.findViewById(android.R.id.content)).addView(view, new ViewGroup.LayoutParams(100, 100));
            ImageLoader.get(main).load("http://localhost:" + port + "/ad/5.png").target(view).request();
            TestServer.await("the picture from the backup", () -> view.getDrawable() != null);
            assertEquals(List.of("localhost/ad/5.png", "127.0.0.1/ad/5.png"),
                    server.requests("").stream().filter(r -> r.contains("/ad/")).collect(Collectors.toList()));
        }
    }
}
