// Stand-in for B4A's AutoCompleteEditText.
package anywheresoftware.b4a.objects;

public class AutoCompleteEditTextWrapper extends TextViewWrapper<android.widget.AutoCompleteTextView> {
}
