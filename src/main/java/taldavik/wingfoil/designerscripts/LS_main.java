/*
 * Scales every view of the main layout through the layout library at a rate of 0.3, with no
 * further per-view positioning.
 */
package taldavik.wingfoil.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main {

    // Handle differences between layout sizes.
    public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
                                   int width, int height, float scale){
        LayoutBuilder.setScaleRate(0.300);
        LayoutBuilder.scaleAll(views);

    }
}
