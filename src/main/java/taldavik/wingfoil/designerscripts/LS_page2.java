/*
 * Arranges the page2 layout after scaling all views at a rate of 0.3: a top row of three buttons,
 * a map web view aligned with listview2, and buttons and a tide text field beneath the map.
 * Positions are chained, each view reading the left, top, width or height already set on another,
 * so reordering the statements changes the result. Every key must be in the map, or get returns
 * null and the call throws.
 */
package taldavik.wingfoil.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_page2 {

    // Handle differences between layout sizes.
    public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
                                   int width, int height, float scale){
        LayoutBuilder.setScaleRate(0.300);
        LayoutBuilder.scaleAll(views);
        views.get("listview3").vw.setTop(views.get("listview2").vw.getTop());
        views.get("btn_buoys").vw.setLeft(0);
        views.get("btn_buoys").vw.setTop(0);
        // The three top-row buttons each take 30% of the width with 2*scale gaps; for width 1000
        // and scale 2 they start at 0, 304 and 608.
        views.get("btn_buoys").vw.setWidth((int)(width * 0.3));
        views.get("btn_windalert").vw.setTop(views.get("btn_buoys").vw.getTop());
        views.get("btn_windalert").vw.setLeft((int) (views.get("btn_buoys").vw.getLeft() + views.get("btn_buoys").vw.getWidth() + 2.0 * scale ));
        views.get("btn_windalert").vw.setWidth((int)(width * 0.3));
        views.get("btn_guru").vw.setLeft((int) (views.get("btn_windalert").vw.getLeft() + views.get("btn_windalert").vw.getWidth() + 2.0 * scale ));
        views.get("btn_guru").vw.setTop(views.get("btn_buoys").vw.getTop());
        views.get("btn_guru").vw.setWidth((int)(width * 0.3));
        views.get("button2").vw.setTop((int) (views.get("btn_guru").vw.getTop() +views.get("btn_guru").vw.getHeight()  + 2.0 * scale));
        views.get("edittext_name").vw.setTop(views.get("button2").vw.getTop());
        // The map starts 220*scale above the screen top and is height + 80*scale tall, so its
        // bottom sits at height - 140*scale; with height 1000 and scale 2 that is 720, and the
        // back button below it starts at 724.
        views.get("webviewwamap").vw.setTop((int)(0.0 - 220.0 * scale));
        views.get("webviewwamap").vw.setWidth(views.get("listview2").vw.getWidth());
        views.get("webviewwamap").vw.setHeight((int)(height * 1.0 + 80.0 * scale));
        views.get("webviewwamap").vw.setLeft(views.get("listview2").vw.getLeft());
        views.get("btnback_to_map").vw.setLeft(0);
        views.get("btnback_to_map").vw.setTop((int) (views.get("webviewwamap").vw.getTop()+ views.get("webviewwamap").vw.getHeight() + 2.0 * scale ));
        views.get("btn_add_spot_fav").vw.setLeft((int) (views.get("btnback_to_map").vw.getLeft() + + views.get("btnback_to_map").vw.getWidth() + 2.0 * scale));
        views.get("btn_add_spot_fav").vw.setTop(views.get("btnback_to_map").vw.getTop());
        views.get("btn_tide").vw.setLeft((int) (views.get("btnback_to_map").vw.getLeft()));
        views.get("btn_tide").vw.setTop((int) (views.get("btnback_to_map").vw.getTop() + views.get("btnback_to_map").vw.getHeight() + 3.0 * scale));
        views.get("edittext_tide").vw.setLeft(views.get("btn_add_spot_fav").vw.getLeft());
        views.get("edittext_tide").vw.setTop(views.get("btn_tide").vw.getTop());



    }
}
