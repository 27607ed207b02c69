// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.render.component.ComponentCallback, only the members the app calls.
// What a rendered template tells its host about its components.
package com.elravo.sdk.render.component;

import android.content.Context;
import android.view.View;

import com.elravo.sdk.render.data.NoahRenderBean;

public interface ComponentCallback {
    void onComponentBind(NoahRenderBean.ComponentsDTO componentsDTO);

    void onComponentShow(NoahRenderBean.ComponentsDTO componentsDTO);

    void onComponentHide(NoahRenderBean.ComponentsDTO componentsDTO);

    void onReward(int reward, NoahRenderBean.ComponentsDTO componentsDTO);

    void sendRewardByComponent(NoahRenderBean.ComponentsDTO componentsDTO);

    /** A component changed a property of the host, e.g. "action_count_down" or "action_reward". */
    void onAction(String propertyName, Object propertyValue);

    Context getContext();

    void onComponentClick(View clickView, NoahRenderBean.ComponentsDTO componentsDTO);
}
