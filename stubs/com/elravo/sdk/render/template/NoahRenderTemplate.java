// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.render.template.NoahRenderTemplate, only the members the app calls.
// A render template: render puts a view for each of its components into the container, tells the callback each
// was bound and shown, and passes clicks on a component's view to onComponentClick; notifyClick counts the
// clicks the host reports.
package com.elravo.sdk.render.template;

import android.view.View;
import android.view.ViewGroup;

import com.elravo.sdk.render.component.ComponentCallback;
import com.elravo.sdk.render.data.NoahRenderBean;
import com.elravo.sdk.render.data.RenderData;

public class NoahRenderTemplate {
    public int templateId;
    public NoahRenderBean renderBean = new NoahRenderBean();
    public int clickCount;

    public int getTemplateId() { return templateId; }

    public void render(ViewGroup container, RenderData data, final ComponentCallback callback) {
        if (renderBean == null || renderBean.components == null) {
            return;
        }
        for (final NoahRenderBean.ComponentsDTO component : renderBean.components) {
            if (component.renderData == null) {
                component.renderData = data;
            }
            if (container != null) {
                View view = new View(container.getContext());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onComponentClick(v, component);
                        }
                    }
                });
                container.addView(view);
            }
            if (callback != null) {
                callback.onComponentBind(component);
                callback.onComponentShow(component);
            }
        }
    }

    public void notifyClick() {
        clickCount++;
    }
}
