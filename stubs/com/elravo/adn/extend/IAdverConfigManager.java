// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.extend.IAdverConfigManager, only the members the app calls.
package com.elravo.adn.extend;

import android.content.Context;
import android.view.View;
import java.util.List;

public interface IAdverConfigManager {
    void requestBannerConfig(Context context, List<String> tagIds);
    void requestStrategyConfig(Context context, List<String> tagIds);
    View getBannerContainerStrategy(Context context, boolean isShowContent, Object renderedView, String backgroundUrl);
    void getBannerViewSpace(Context context, int[] bannerViewSpace);
    void getRotationViewSpace(Context context, int[] rotationViewSpace);
    void getSlideUnlockViewSpace(Context context, int[] slideUnlockViewSpace);
    void getSlideUnlockBtnViewSpace(int[] slideUnlockBtnViewSpace);
    View getSlideUnlockView(ExtendBaseCreateParams params);
    void getShakeViewSpace(Context context, int[] shakeViewSpace);
    View getShakeView(Context context, String shakeCreativeUrl, InteractiveCallback callbackObject, String shakeDesc, boolean isMute);
    void getMultipleBtnViewSpace(int[] multipleBtnViewSpace);
    void init(Context context);
    void onDestroy();
}
