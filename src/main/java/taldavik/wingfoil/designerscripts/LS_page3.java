/*
 * Scales the page3 views at a rate of 0.3, then stretches panel1 to the screen height, pins
 * webview1 to the top-left corner at screen height plus 200*scale, and places panel_alert over the
 * bottom half of the screen with panel1's width.
 */
package taldavik.wingfoil.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_page3 {

    // Handle differences between layout sizes.
    public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
                                   int width, int height, float scale){
        LayoutBuilder.setScaleRate(0.300);
        LayoutBuilder.scaleAll(views);
        views.get("panel1").vw.setHeight((int)(height * 1.0));
        views.get("webview1").vw.setTop(0);
        views.get("webview1").vw.setLeft(0);
        views.get("webview1").vw.setHeight((int)(height * 1.0 + 200.0 * scale));
        views.get("panel_alert").vw.setTop((int) (height * 0.5));
        views.get("panel_alert").vw.setLeft(0);
        views.get("panel_alert").vw.setWidth(views.get("panel1").vw.getWidth());
        views.get("panel_alert").vw.setHeight((int)(height * 0.5));



    }
}
