// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.render.data.NoahRenderBean, only the members the app calls.
// A template's description: its components, each with an id, the data it shows, the action a click on it
// performs and the state of its button.
package com.elravo.sdk.render.data;

import java.util.ArrayList;
import java.util.List;

public class NoahRenderBean {
    public List<ComponentsDTO> components = new ArrayList<>();

    public static class ComponentsDTO {
        public int componentId;
        public RenderData renderData;
        public int actionId;
        public int buttonState;

        public int getButtonState() { return buttonState; }
        public int getActionId() { return actionId; }
    }
}
