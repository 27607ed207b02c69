/*
 * Robolectric test of the AI image form, AddAiImageFragment, fed an AiImageInfoBean.DataBean
 * parsed with Gson instead of fetched from the server. It opens the form in an A13FragmentActivity
 * from MainActivity and finds the fragment in container1. It then checks that each size of the
 * default 1:1 ratio shows its description, with the price and coin icon only when the price is not
 * zero.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.bean.AiImageInfoBean;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddAiImageFragmentTest {

    @Test
    public void showsEachSizeOfTheChosenRatioWithItsPrice() throws Exception {
        try (TestServer server = new TestServer()) {
            // Two models and one ratio, 1:1; that ratio has two sizes for model 1: id 9 costs 5
            // and is the default, and id 10 has price 0.
            AiImageInfoBean.DataBean info = new Gson().fromJson("{\"status\":3,"
                    + "\"modelList\":[{\"id\":1,\"name\":\"Anime\",\"isDefault\":1},{\"id\":2,\"name\":\"Real\"}],"
                    + "\"ratioList\":[{\"name\":\"1:1\",\"width\":1,\"height\":1,\"isDefault\":1,\"supportedModels\":[1],"
                    + "\"sizeList\":[{\"id\":9,\"sizeDesc\":\"512x512\",\"price\":5,\"supportedModels\":[1],\"isDefault\":1,\"supportRefer\":1},"
                    + "{\"id\":10,\"sizeDesc\":\"256x256\",\"price\":0,\"supportedModels\":[1]}]}]}", AiImageInfoBean.DataBean.class);
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new AddAiImageFragment(info, false));
            A13FragmentActivity activity = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            AddAiImageFragment fragment = (AddAiImageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container1);
            // await until mPicRatioLayout holds two rows, one for each sizeList entry of the
            // chosen ratio.
            TestServer.await("the sizes", () -> fragment.mPicRatioLayout.getChildCount() == 2);
            // With two models to choose from, the page shows its model choice above the sizes.
            assertTrue(TestServer.texts(activity.getWindow().getDecorView()).contains("Anime"));

            // The user scrolls down the form to the sizes.
            fragment.mContentLayout.scrollTo(0, fragment.mPicRatioLayout.getTop());
            View paid = fragment.mPicRatioLayout.getChildAt(0);
            // A priced size reads as its description, then " | ", then the price, with the coin
            // shown: 512x512 at price 5 gives "512x512 | 5".
            assertEquals("512x512 | 5", TestServer.text((TextView) paid.findViewById(R.id.item)));
            assertEquals(View.VISIBLE, paid.findViewById(R.id.coin).getVisibility());
            View free = fragment.mPicRatioLayout.getChildAt(1);
            // A price of 0 leaves only the description, and the coin is GONE, taking no space in
            // the row.
            assertEquals("256x256", TestServer.text((TextView) free.findViewById(R.id.item)));
            assertEquals(View.GONE, free.findViewById(R.id.coin).getVisibility());
        }
    }
}
