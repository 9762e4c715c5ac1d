/*
 * Positions the page1 layout after scaling all views at a rate of 0.3: a gauge centred near the
 * top, labels above and below it, a full-width list and a button under the list. Each placement
 * reads positions already written for earlier views, so the statements must run in this order.
 * Every key must be in the map, or get returns null and the call throws.
 */
package taldavik.wingfoil.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_page1 {

    // Handle differences between layout sizes.
    public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
                                   int width, int height, float scale){
        LayoutBuilder.setScaleRate(0.300);
        LayoutBuilder.scaleAll(views);
        // Centres the gauge horizontally; for width 1080 and a gauge 400 wide, left is 540 - 200 =
        // 340.
        views.get("gauge1").vw.setLeft((int) (0.5 * width - views.get("gauge1").vw.getWidth()/2));
        views.get("gauge1").vw.setTop((int)(20.0 * scale));
        // Label1 is centred over the gauge using its scaled width, before its width is set to 90%
        // of the screen below.
        views.get("label1").vw.setLeft((int) (views.get("gauge1").vw.getLeft() + views.get("gauge1").vw.getWidth() / 2 - views.get("label1").vw.getWidth()/2));
        views.get("label1").vw.setTop((int)(0.0 * scale));
        views.get("label1").vw.setWidth((int)(0.9 * width));
        views.get("label3").vw.setTop((int) (views.get("label1").vw.getTop() +views.get("label1").vw.getHeight() ));
        views.get("label3").vw.setLeft((int) (views.get("gauge1").vw.getLeft() + views.get("gauge1").vw.getWidth() / 2 - views.get("label3").vw.getWidth()/2));
        views.get("label3").vw.setLeft(views.get("label1").vw.getLeft());
        views.get("label2").vw.setWidth(views.get("gauge1").vw.getWidth());
        views.get("label2").vw.setLeft((int) (views.get("gauge1").vw.getLeft() + views.get("gauge1").vw.getWidth() / 2 - views.get("label2").vw.getWidth()/2));
        views.get("label2").vw.setTop((int) (views.get("gauge1").vw.getTop() + views.get("gauge1").vw.getHeight() ));
        views.get("listview_fav").vw.setLeft((int)(0.0 * scale));
        views.get("listview_fav").vw.setWidth((int)(1.0 * width ));
        views.get("listview_fav").vw.setTop((int) (views.get("label2").vw.getTop() + views.get("label2").vw.getHeight() + 2.0 * scale));
        views.get("listview_fav").vw.setHeight((int)(0.4 * height));
        views.get("btnguru").vw.setTop((int) (views.get("listview_fav").vw.getTop() + views.get("listview_fav").vw.getHeight() + 2.0 * scale));

    }
}
