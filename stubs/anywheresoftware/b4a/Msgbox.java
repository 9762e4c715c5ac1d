// Stand-in for B4A's modal message boxes: a real AlertDialog, and a nested message loop that keeps
// the calling sub waiting until one of its buttons is pressed or the box is dismissed.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    private static AlertDialog current;
    private static Integer answer;

    public static int show(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        DialogInterface.OnClickListener clicked = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                answer = which;
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(ba.activity != null ? ba.activity : ba.context).setTitle(title).setMessage(message);
        if (positive.length() > 0)
            b.setPositiveButton(positive, clicked);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, clicked);
        if (negative.length() > 0)
            b.setNegativeButton(negative, clicked);
        if (icon != null)
            b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                answer = DialogInterface.BUTTON_NEUTRAL;
            }
        });
        answer = null;
        current = b.show();
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            MessageQueue queue = Looper.myQueue();
            while (answer == null) {
                Message m = (Message) next.invoke(queue);
                if (m == null)
                    break;
                m.getTarget().dispatchMessage(m);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (current != null && current.isShowing())
                current.dismiss();
            current = null;
        }
        return answer == null ? DialogInterface.BUTTON_NEUTRAL : answer;
    }

    public static void dismiss(boolean closeAll) {
        if (current != null) {
            isDismissing = true;
            answer = DialogInterface.BUTTON_NEUTRAL;
            current.dismiss();
        }
    }
}
