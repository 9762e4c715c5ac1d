// Stand-in for B4A's StringBuilder object.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Only ToString here; B4A's StringBuilder also has Initialize, Append, Insert and Remove.
 */
public class StringBuilderWrapper extends AbsObjectWrapper<StringBuilder> {
    public String ToString() {
        return getObject().toString();
    }
}
