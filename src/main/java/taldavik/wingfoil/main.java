/*
 * Runs the app's single screen: an Android activity that connects the platform lifecycle to the BA
 * event runtime and holds the wind-display logic for favorite spots, station lists and a detail
 * page. Platform callbacks (onCreate, the delayed first-layout check, onPause, onResume, key and
 * menu handlers) raise named events such as activity_create and activity_resume, which the runtime
 * dispatches to the static underscore methods further down. Those methods share state through
 * static fields and through mostCurrent, the live instance whose view wrappers they read and
 * write. Favorites, the last viewed spot, the tide id and the notification switch persist as files
 * in the internal directory. Timer1 polls the detail web view through JavaScript that calls back
 * into the process_HTML methods, which move the gauge.
 */
package taldavik.wingfoil;

import android.app.Activity;
import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Combines the lifecycle plumbing, which keeps one current instance in mostCurrent, with the app's
 * event subs; static fields outlive instance changes, while the instance view fields are rebuilt
 * by _globals on each create.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the event subs
	 * reach every view through it, and WaitForLayout and ResumeMessage compare against it so that
	 * work queued for an instance that is no longer current is dropped.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout has a real size, so
	 * the create-and-resume sequence in afterFirstLayout starts once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as the
	 * FirstTime argument, which _activity_create uses to create the notification file and the two
	 * lists only once.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process-wide globals of this and the other modules
     * are set once per process, not once per activity instance.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * that instance so only one stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the runtime unpaused and
     * mostCurrent set.
     */
    public static boolean dontPause;

public anywheresoftware.b4a.objects.collections.List _listguru = null;
public anywheresoftware.b4a.objects.collections.List _listfav_keep = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _page3listview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
/**
 * Lower end of the highlighted gauge band, shared by Timer1, the page callbacks and _showstation;
 * tapping a favorite resets it and the gust value to zero.
 */
public static float _intwindglobal = 0f;
/**
 * Upper end of the highlighted gauge band; below 15 the band is drawn in one color, at 15 or more
 * in another.
 */
public static float _intgustglobal = 0f;
/**
 * Wind direction text shown by label1, filled from page callbacks.
 */
public static String _strdirglobal = "";
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static String _strbuoyname = "";
public taldavik.wingfoil.gauge _gauge1 = null;
public taldavik.wingfoil.gauge _gauge2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
/**
 * Tells _parsestations whether to filter station names by the search text; the search button sets
 * it and opening the station tab clears it.
 */
public static boolean _bldosearch = false;
/**
 * Detail page address of the selected buoy, built from its station id and loaded into webview1.
 */
public static String _detailurl = "";
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview2 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview_fav = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_name = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button_save_noti = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_noti = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_noti_info = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button_noti_cancel = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_mph = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public static String _strtides = "";
public uk.co.martinpearman.b4a.webkit.WebViewExtras _webviewextras1 = null;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _webviewextras2 = null;
public uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface _jsi = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnguru = null;
public static String _temphtml2 = "";
public anywheresoftware.b4a.objects.ListViewWrapper _listview3 = null;
public static int _xi = 0;
/**
 * While true, Timer1 stops reading values from the page, _process_html records page text, and the
 * webview1 page-finished handler stops Timer1.
 */
public static boolean _boolcollecting = false;
public anywheresoftware.b4a.objects.Timer _timer2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_buoys = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_guru = null;
/**
 * Position last tapped in the state list listview1.
 */
public static int _stateselected = 0;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _autocompleteedittext1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_windalert = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webviewwamap = null;
/**
 * Last text passed to _process_html, kept so the same text arriving again is logged only once.
 */
public static String _stroldhtml = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btn_add_spot_fav = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback_to_map = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_alert = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_tide = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_tide = null;
public taldavik.wingfoil.starter _starter = null;
public taldavik.wingfoil.getnoaa _getnoaa = null;
public taldavik.wingfoil.notif _notif = null;
public taldavik.wingfoil.httputils2service _httputils2service = null;

/**
 * Reports true while an instance is current, which lasts from onCreate or onResume until onPause
 * clears mostCurrent.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}

/**
 * Creates the list on first use; onCreateOptionsMenu turns each stored item into a platform menu
 * entry.
 */
public void addMenuItem(B4AMenuItem item) {
    if (menuItems == null)
        menuItems = new ArrayList<B4AMenuItem>();
    menuItems.add(item);
}
 /**
  * Creates the process runtime on first launch, finishes any older instance, installs an empty
  * layout and schedules WaitForLayout; the BA create event is not raised here but after the layout
  * has been measured.
  */
 @Override
	public void onCreate(android.os.Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // processBA is static, so it is built only for the first activity of the process, together
        // with the subs table and the device scale used by layouts.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "taldavik.wingfoil", "taldavik.wingfoil.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has raised create and resume, so runtime events are
        // not delivered to a half-built activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
// Drops the shared reference to the previous activity runtime; afterFirstLayout installs the new
// one.
processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The starter service helper returns true when the activity can go on at once, in which
        // case the layout check is posted after 5 ms; otherwise the helper keeps wl and runs it
        // after the starter service is ready.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls until the layout has been measured and then starts the create sequence once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A zero width means no layout pass has happened yet, so the check re-posts itself
			// every 5 ms until it does.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size so views loaded by the create event are
			// sized against fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity runtime, runs globals, then raises activity_create with isFirst and
	 * activity_resume in that order; the early return drops an instance replaced before its layout
	 * finished.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "taldavik.wingfoil", "taldavik.wingfoil.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity through the SHELL and CREATE
        // events, and the activity wrapper is rebuilt against it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "taldavik.wingfoil.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before _globals, and _globals must create the view wrappers
        // before activity_create loads layouts into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create event may have started another instance; if so this one must not mark the
		// runtime resumed or raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu items added during the create event appear only after the options menu is rebuilt,
        // which this reflective call requests on API 11 and later.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists, lets a
	 * hook take over, and otherwise adds each stored menu item with its icon and click listener.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
         // A hook that returns true has built the menu itself, so the stored items are skipped.
         if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
             return true;
        if (menuItems == null)
			return false;
		for (B4AMenuItem bi : menuItems) {
			android.view.MenuItem mi = menu.add(bi.title);
			if (bi.drawable != null)
				mi.setIcon(bi.drawable);
            // Reflection is used for setShowAsAction so the call is made only on API 11 and later;
            // items marked addToBar are asked to show in the action bar.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's culture, so an item named mnu1
			// raises mnu1_click when tapped.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * The home button of the action bar raises activity_actionbarhomeclick and is reported as
  * handled; other items fall through to the platform.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * The focus event is raised only when a matching sub exists, so the check avoids an event call for
 * an absent sub.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Routes a menu tap to the runtime as the stored event name plus _click, with the item title
	 * as the sender, and always reports the tap handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cache whether activity_keypress and activity_keyup subs exist, looked up on the first key
     * event; null means not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Offers the key first to hooks, then to activity_keypress; if neither consumes it the
	 * platform handles it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is handled on a later handler pass and reported
			// consumed right away, so the platform does not act on it meanwhile.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				// the back key event is raised later, from the handler
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code, either directly or when posted; kc carries the
	 * key code for the posted case.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result (no boolean returned) or true means the sub consumed the key.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    /**
     * Mirrors onKeyDown for key release: hooks first, then activity_keyup, whose null or true
     * result consumes the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so later reads of getIntent see it rather than the intent that first
	 * started the activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with whether the user is closing the activity, then marks the runtime
     * paused and clears mostCurrent unless dontPause is set.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // A null wrapper means afterFirstLayout never ran for this instance, so there is nothing
        // to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event so they do not outlive the
		// paused activity.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<Activity>(this);
        }
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne so a destroyed instance is not finished again by a later onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again and posts the resume event; before the first layout
     * finishes, afterFirstLayout raises resume itself.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later handler pass, holding the activity weakly so a queued
     * message does not keep a closed activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			// The message is dropped if another instance became current after it was posted.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    // Rechecked after the log call so the resume event goes only to the instance that is
		    // still current.
		    if (mc != mostCurrent)
		        return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Hands the result to the runtime, which delivers it to the object that started the request,
	 * then to hooks with the request and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event so the runtime runs _globals and the per-instance fields are
	 * recreated.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per permission with a granted flag; a grant result of
     * 0 is the platform's granted value, so each other code reports false.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
                        
        }
        
    }
	public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Builds the screen: loads the main layout and three tab pages, adds three menu items, sets up the
 * gauge and both timers, restores the notification label, tide id and last viewed spot from files,
 * and wires both web views to the JavaScript interface.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _lastplay = "";
String[] _spatches = null;
uk.co.martinpearman.b4a.webkit.DefaultWebChromeClient _wc1 = null;
_temphtml2 = "";
// Timer2 ticks every 1000 ms but stays off until the windguru map button enables it.
mostCurrent._timer2.Initialize(processBA,"Timer2",(long) (1000));
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_firsttime) { 
anywheresoftware.b4a.keywords.Common.LogImpl("7131080"," firs time ",0);
_strtides = "";
// On the first run of the process the notification switch file is created with No, so later reads
// find a value.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"oknotify.txt")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"oknotify.txt","No");
 };
mostCurrent._listguru.Initialize();
_boolcollecting = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._listfav_keep.Initialize();
 };
// The main layout must be loaded before the tab pages, since the tab strip and the views the later
// lines use come from these layouts.
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
mostCurrent._tabstrip1.LoadLayout("Page1",BA.ObjectToCharSequence("My Favs"));
mostCurrent._tabstrip1.LoadLayout("Page2",BA.ObjectToCharSequence("All Spots"));
mostCurrent._tabstrip1.LoadLayout("Page3",BA.ObjectToCharSequence("Details"));
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Instructions"),"mnu1");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Notifications"),"mnu2");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("About"),"mnu3");
// Starts the gauge with a full 0 to 50 range and a second 0 to 50 range with color -1; later code
// replaces the second range with the wind-to-gust band.
mostCurrent._gauge1._setranges(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (50),-1)),(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (50),-1))}));
_timer1.Initialize(processBA,"Timer1",(long) (1000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Fills the state list only when it has fewer than two items, so the codes are not added again if
// the list already holds them.
if (mostCurrent._listview1.getSize()<2) { 
_addstates();
 };
// The label reads ON only when the file exists and contains Yes; a missing file or any other text
// shows OFF.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"oknotify.txt")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._label3.setText(BA.ObjectToCharSequence("Notification is OFF"));
 }else if((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"oknotify.txt")).indexOf("Yes")>-1) { 
mostCurrent._label3.setText(BA.ObjectToCharSequence("Notification is ON"));
 }else {
mostCurrent._label3.setText(BA.ObjectToCharSequence("Notification is OFF"));
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tide.txt")==anywheresoftware.b4a.keywords.Common.True) { 
_strtides = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tide.txt");
mostCurrent._edittext_tide.setText(BA.ObjectToCharSequence(_strtides));
 };
// Restores the last viewed spot: for example "fwyf1" has 5 characters, so the NOAA service is
// asked for its data and its detail page is loaded.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lastplay.txt")==anywheresoftware.b4a.keywords.Common.True) { 
_lastplay = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lastplay.txt");
anywheresoftware.b4a.keywords.Common.LogImpl("7131168",_lastplay,0);
// a short value is a NOAA station id, a longer one is "name,x,url"
if (_lastplay.length()<10) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(taldavik.wingfoil.getnoaa.getObject()),BA.ObjectToString("getINFO"),(Object)(_lastplay));
_detailurl = "https://www.ndbc.noaa.gov/widgets/station_page.php?station="+_lastplay;
mostCurrent._webview1.LoadUrl(_detailurl);
 }else {
// A longer value such as "Sunny Isles,x,<url>" splits on ",x," into the name and the page address;
// the address is loaded and the name becomes the buoy name.
_spatches = anywheresoftware.b4a.keywords.Common.Regex.Split(",x,",_lastplay);
mostCurrent._webview1.LoadUrl(_spatches[(int) (1)]);
_strbuoyname = _spatches[(int) (0)];
 };
 };
// One chrome client is shared by both web views, and JavaScript is enabled on both, since Timer1
// and the add-favorite button run scripts in them.
_wc1 = new uk.co.martinpearman.b4a.webkit.DefaultWebChromeClient();
_wc1.Initialize(mostCurrent.activityBA,"wc1");
mostCurrent._jsi.Initialize(mostCurrent.activityBA);
mostCurrent._webviewextras1.Initialize(mostCurrent._webview1.getObject());
mostCurrent._webviewextras1.SetWebChromeClient(_wc1.getObject());
mostCurrent._webviewextras1.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
// The interface is exposed to page scripts as B4A, the name that the B4A.CallSub strings in Timer1
// and the add-favorite button call.
mostCurrent._webviewextras1.AddJavascriptInterface(mostCurrent._jsi,"B4A");
mostCurrent._webviewextras2.Initialize(mostCurrent._webviewwamap.getObject());
mostCurrent._webviewextras2.SetWebChromeClient(_wc1.getObject());
mostCurrent._webviewextras2.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webviewextras2.AddJavascriptInterface(mostCurrent._jsi,"B4A");
return "";
}
/**
 * Saves the tide id when it has more than one character, stops Timer1, and writes the current
 * favorites list to the favlist4 file.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
int _xx = 0;
if ((_strtides).length()>1) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tide.txt",_strtides);
 };
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// listfav_keep is rebuilt from the favorites view, so favorites added or removed while the
// activity ran are the ones saved.
mostCurrent._listfav_keep.Clear();
{
final int limit2 = (int) (mostCurrent._listview_fav.getSize()-1);
for (_xx = 0; _xx <= limit2; _xx++) {
mostCurrent._listfav_keep.Add(mostCurrent._listview_fav.GetItem(_xx));
anywheresoftware.b4a.keywords.Common.LogImpl("7524301",BA.ObjectToString(mostCurrent._listview_fav.GetItem(_xx)),0);
 }
};
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favlist4",mostCurrent._listfav_keep);
return "";
}
/**
 * Rebuilds the favorites view from favlist4, hides the notification controls, and seeds a default
 * set of favorites when the file yields no entries.
 */
public static String  _activity_resume() throws Exception{
int _xx = 0;
String[] _patches = null;
mostCurrent._listview_fav.Clear();
mostCurrent._listfav_keep.Clear();
mostCurrent._label_noti_info.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edittext_noti.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button_save_noti.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label_mph.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button_noti_cancel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Both lists were cleared above, so reading the file again does not duplicate entries.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favlist4")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._listfav_keep.AddAll(anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favlist4"));
final int limit3 = (int) (mostCurrent._listfav_keep.getSize()-1);
for (_xx = 0; _xx <= limit3; _xx++) {
anywheresoftware.b4a.keywords.Common.LogImpl("7458769","Favlist4 Stracture:   "+BA.ObjectToString(mostCurrent._listfav_keep.Get(_xx)),0);
// favorites are stored as "name,x,station id or url"
_patches = anywheresoftware.b4a.keywords.Common.Regex.Split(",x,",BA.ObjectToString(mostCurrent._listfav_keep.Get(_xx)));
anywheresoftware.b4a.keywords.Common.LogImpl("7458776",BA.NumberToString(_patches.length),0);
// Entries without ",x," split into one part and are skipped; the others are shown with the name as
// the first line and the full entry as both the second line and the item value.
if (_patches.length>1) { 
anywheresoftware.b4a.keywords.Common.LogImpl("7458779",BA.ObjectToString(mostCurrent._listfav_keep.Get(_xx)),0);
// The icon depends on the address part: windguru entries get one picture, windalert entries
// another, and NOAA station ids a third.
if (_patches[(int) (1)].contains("windguru")) { 
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_patches[(int) (0)]),BA.ObjectToCharSequence(mostCurrent._listfav_keep.Get(_xx)),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love3.png").getObject(),mostCurrent._listfav_keep.Get(_xx));
 }else if(_patches[(int) (1)].contains("windalert")) { 
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_patches[(int) (0)]),BA.ObjectToCharSequence(mostCurrent._listfav_keep.Get(_xx)),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love4.png").getObject(),mostCurrent._listfav_keep.Get(_xx));
 }else {
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_patches[(int) (0)]),BA.ObjectToCharSequence(mostCurrent._listfav_keep.Get(_xx)),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love2.png").getObject(),mostCurrent._listfav_keep.Get(_xx));
 };
 };
 }
 };
// An empty view here means the file was missing or held no usable entries, so a default set is
// added with values in the same name,x,id-or-address form.
if (mostCurrent._listview_fav.getSize()<1) { 
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Virginia Key, FL"),BA.ObjectToCharSequence("FAV"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love2.png").getObject(),"Virginia Key, FL,x,vakf1");
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Fowey Rock"),BA.ObjectToCharSequence("FAV"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love2.png").getObject(),"Fowey Rock, FL,x,fwyf1");
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Fort Lauderdale, FL"),BA.ObjectToCharSequence("FAV"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love2.png").getObject(),"8722956 - Port Everglades, FL,x,PEGF1");
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Sunny Isles"),BA.ObjectToCharSequence("FAV"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love4.png").getObject(),"Sunny Isles,x,https://www.windalert.com/spot/575141");
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Fowey Rocks"),BA.ObjectToCharSequence("FAV"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love4.png").getObject(),"Fowey Rocks,x,https://www.windalert.com/spot/494");
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Dodge Island"),BA.ObjectToCharSequence("FAV"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love4.png").getObject(),"Dodge Island,x,https://www.windalert.com/spot/184437");
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Frost Museum"),BA.ObjectToCharSequence("FAV"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love4.png").getObject(),"Frost Museum,x,https://www.windalert.com/spot/181629");
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Crandon MIAMI KITEBOARDING"),BA.ObjectToCharSequence("FAV"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love3.png").getObject(),"Crandon MIAMI KITEBOARDING,x,https://www.windguru.cz/station/935");
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Brenzone Lake Garda"),BA.ObjectToCharSequence("FAV"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love3.png").getObject(),"Brenzone Lake Garda ,x,https://www.windguru.cz/station/1202");
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Caesarea Freegull"),BA.ObjectToCharSequence("FAV"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love3.png").getObject(),"Caesarea Freegull,x,https://www.windguru.cz/station/2259");
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("GoKite Cabarete"),BA.ObjectToCharSequence("FAV"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love3.png").getObject(),"GoKite Cabarete,x,https://www.windguru.cz/station/383");
 };
return "";
}
/**
 * Adds fixed two-letter codes to listview1, one per line; _activity_create calls it only when the
 * list holds fewer than two items.
 */
public static String  _addstates() throws Exception{
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("AL"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("AK"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("AS"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("AR"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("AZ"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("CA"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("CO"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("CT"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("DE"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("DC"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("FL"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("GA"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("GU"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("HI"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("ID"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("IL"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("IN"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("IA"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("KS"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("KY"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("LA"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("ME"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("MD"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("MA"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("MI"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("MN"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("MS"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("MO"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("MT"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("NE"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("NV"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("NH"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("NJ"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("NM"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("NY"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("NC"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("ND"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("OH"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("OK"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("OR"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("PA"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("PR"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("RI"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("SC"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("SD"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("TN"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("TX"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("UT"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("VT"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("VI"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("AL"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("VA"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("WA"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("WV"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("WI"));
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("WY"));
return "";
}
public static String  _autocompleteedittext1_enterpressed() throws Exception{
return "";
}
public static String  _autocompleteedittext1_itemclick(String _value) throws Exception{
return "";
}
/**
 * Sends the page title and address of the spot shown in the map web view to _process_html4, which
 * adds it to favorites; pages that are not a windalert or windguru spot do nothing.
 */
public static String  _btn_add_spot_fav_click() throws Exception{
String _strvalue = "";
mostCurrent._webviewextras2.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// the page title is sent back to process_HTML4 together with the url
if (mostCurrent._webviewwamap.getUrl().contains("windalert.com/spot")) { 
// The address is escaped because it is placed inside a single-quoted JavaScript string that the
// page runs.
_strvalue = ("B4A.CallSub('process_HTML4',true ,document.title,'"+_escapejsstring(mostCurrent._webviewwamap.getUrl())+"')");
mostCurrent._webviewextras2.ExecuteJavascript(_strvalue);
 }else if(mostCurrent._webviewwamap.getUrl().contains("www.windguru.cz/station")) { 
_strvalue = ("B4A.CallSub('process_HTML4',true ,document.title,'"+_escapejsstring(mostCurrent._webviewwamap.getUrl())+"')");
mostCurrent._webviewextras2.ExecuteJavascript(_strvalue);
 };
return "";
}
private static String _escapejsstring(String _s) {
StringBuilder _sb = new StringBuilder(_s.length() + 16);
for (int _k = 0; _k < _s.length(); _k++) {
char _c = _s.charAt(_k);
if (_c == '\\' || _c == '\'' || _c == '"' || _c == '<' || _c == '>' || _c < 0x20 || _c == 0x2028 || _c == 0x2029) {
_sb.append(String.format("\\u%04x", (int) _c));
} else {
_sb.append(_c);
}
}
return _sb.toString();
}
/**
 * Shows the NOAA buoy list with its search box and button, hides the map web view and its buttons,
 * and stops Timer2.
 */
public static String  _btn_buoys_click() throws Exception{
mostCurrent._listview2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._listview3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewwamap.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_add_spot_fav.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnback_to_map.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edittext_name.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Opens the windguru station map in the map web view and starts Timer2, which shows the add and
 * back buttons once a station page is open.
 */
public static String  _btn_guru_click() throws Exception{
mostCurrent._listview2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_add_spot_fav.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnback_to_map.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listview3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewwamap.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webviewwamap.LoadUrl("https://www.windguru.cz/map/station");
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edittext_name.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Loads the tide map for the id typed in the tide box and moves the map web view to 18 dip from
 * the top.
 */
public static String  _btn_tide_click() throws Exception{
_strtides = mostCurrent._edittext_tide.getText();
mostCurrent._webviewwamap.LoadUrl("https://tidesandcurrents.noaa.gov/map/index.shtml?id="+_strtides);
mostCurrent._webviewwamap.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webviewwamap.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
return "";
}
/**
 * Long press fills the tide box with a fixed id and loads its tide map.
 */
public static String  _btn_tide_longclick() throws Exception{
mostCurrent._edittext_tide.setText(BA.ObjectToCharSequence("8723214"));
mostCurrent._webviewwamap.LoadUrl("https://tidesandcurrents.noaa.gov/map/index.shtml?id=8723214");
return "";
}
/**
 * Opens the windalert map in the map web view; Timer2 is stopped because the add button for
 * windalert pages is handled in _webviewwamap_pagefinished.
 */
public static String  _btn_windalert_click() throws Exception{
mostCurrent._listview2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listview3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewwamap.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webviewwamap.LoadUrl("https://windalert.com/map");
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edittext_name.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btn_windalert_longclick() throws Exception{
return "";
}
/**
 * Goes back one page in the map web view, returning from a spot page to the map.
 */
public static String  _btnback_to_map_click() throws Exception{
mostCurrent._webviewwamap.Back();
return "";
}
/**
 * Loads a fixed windalert spot page into the detail web view and starts Timer1 so the gauge reads
 * from it.
 */
public static String  _btnguru_click() throws Exception{
mostCurrent._webview1.LoadUrl("https://www.windalert.com/spot/452");
_boolcollecting = anywheresoftware.b4a.keywords.Common.False;
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Long press downloads the windguru station list and shows it in listview3.
 */
public static String  _btnguru_longclick() throws Exception{
_downloadguru();
return "";
}
/**
 * Sets the limit to 0 and saves it, which clears the notification for the current station.
 */
public static String  _button_noti_cancel_click() throws Exception{
mostCurrent._edittext_noti.setText(BA.ObjectToCharSequence(0));
_button_save_noti_click();
return "";
}
/**
 * Queues AddToNoti in the notif module with the typed limit and the station id last stored in
 * getnoaa._tempid by a list tap.
 */
public static String  _button_save_noti_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(taldavik.wingfoil.notif.getObject()),BA.ObjectToString("AddToNoti"),(Object)(mostCurrent._edittext_noti.getText()),(Object)(taldavik.wingfoil.getnoaa._tempid));
return "";
}
public static String  _button1_click() throws Exception{
return "";
}
/**
 * Searches whichever list is visible: the NOAA list is refetched and filtered, the windguru list
 * is filtered from memory.
 */
public static String  _button2_click() throws Exception{
if (mostCurrent._listview2.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._listview2.Clear();
_bldosearch = anywheresoftware.b4a.keywords.Common.True;
_getallstation(mostCurrent._edittext_name.getText());
 }else if(mostCurrent._listview3.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._listview3.Clear();
_getallstationguru(mostCurrent._edittext_name.getText());
 };
return "";
}
/**
 * Starts the download state machine; it returns at the first wait and continues when the HTTP job
 * completes.
 */
public static void  _downloadguru() throws Exception{
ResumableSub_downloadGURU rsub = new ResumableSub_downloadGURU(null);
rsub.resume(processBA, null);
}
/**
 * Each resume call moves through numbered states: 0 starts the download and waits for jobdone, 5
 * takes the finished job, 1 branches on success, 3 handles the text, and 4 releases the job and
 * ends with -1.
 */
public static class ResumableSub_downloadGURU extends BA.ResumableSub {
public ResumableSub_downloadGURU(taldavik.wingfoil.main parent) {
this.parent = parent;
}
taldavik.wingfoil.main parent;
taldavik.wingfoil.httpjob _j = null;
String _strload = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Returning after WaitFor hands control back; the runtime calls resume again with the job in
// result[0] and state 5.
case 0:
//C
this.state = 1;
_j = new taldavik.wingfoil.httpjob();
_j._initialize(processBA,"",main.getObject());
_j._download(("http://wind-app.example/wguru.asp"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 5;
return;
case 5:
//C
this.state = 1;
_j = (taldavik.wingfoil.httpjob) result[0];
;
if (true) break;

// A failed job skips state 3 and goes to release, so the list is left unchanged.
case 1:
//if
this.state = 4;
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_strload = "";
_strload = _j._getstring();
// one station per line
main.mostCurrent._listguru.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("\n",_strload)));
anywheresoftware.b4a.keywords.Common.LogImpl("72490388",BA.NumberToString(main.mostCurrent._listguru.getSize()),0);
_loadlistguru();
 if (true) break;

// The job is released on both the success and failure paths.
case 4:
//C
this.state = -1;
;
_j._release();
if (true) break;

            }
        }
    }
}
public static void  _jobdone(taldavik.wingfoil.httpjob _j) throws Exception{
}
/**
 * Keeps _strtides in step with the tide box, so _activity_pause saves what was typed.
 */
public static String  _edittext_tide_textchanged(String _oldtext,String _newtext) throws Exception{
_strtides = _newtext;
return "";
}
/**
 * Downloads the station JSON and passes it with the search text to _parsestations; runs as the
 * same state machine as the windguru download.
 */
public static void  _getallstation(String _strsrch) throws Exception{
ResumableSub_getALLStation rsub = new ResumableSub_getALLStation(null,_strsrch);
rsub.resume(processBA, null);
}
public static class ResumableSub_getALLStation extends BA.ResumableSub {
public ResumableSub_getALLStation(taldavik.wingfoil.main parent,String _strsrch) {
this.parent = parent;
this._strsrch = _strsrch;
}
taldavik.wingfoil.main parent;
String _strsrch;
taldavik.wingfoil.httpjob _j = null;
String _strload = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_j = new taldavik.wingfoil.httpjob();
_j._initialize(processBA,"",main.getObject());
_j._download(("http://wind-app.example/buoyst.asp"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 5;
return;
case 5:
//C
this.state = 1;
_j = (taldavik.wingfoil.httpjob) result[0];
;
if (true) break;

case 1:
//if
this.state = 4;
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_strload = "";
_strload = _j._getstring();
// _parsestations appends matches to listview2, which _button2_click or the tab change cleared
// beforehand.
_parsestations(_strload,_strsrch);
 if (true) break;

case 4:
//C
this.state = -1;
;
_j._release();
if (true) break;

            }
        }
    }
}
/**
 * Adds to listview3 every downloaded windguru entry whose name contains the search text, or every
 * entry when the text is empty; the match is case sensitive.
 */
public static String  _getallstationguru(String _strsrch) throws Exception{
int _xx = 0;
String[] _spatches = null;
{
final int step32 = 1;
final int limit32 = (int) (mostCurrent._listguru.getSize()-1);
_xx = (int) (0) ;
for (;(step32 > 0 && _xx <= limit32) || (step32 < 0 && _xx >= limit32) ;_xx = ((int)(0 + _xx + step32))  ) {
try {
final String _sentry = BA.ObjectToString(mostCurrent._listguru.Get(_xx));
// each entry is "name|url"
_spatches = anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",_sentry);
if (_spatches[(int) (0)].contains(_strsrch) || _strsrch.equals("")) { 
mostCurrent._listview3.AddTwoLines2(BA.ObjectToCharSequence(_spatches[(int) (0)]),BA.ObjectToCharSequence(_spatches[(int) (0)]),(Object)(_spatches[(int) (0)]+",x,"+_spatches[(int) (1)]));
mostCurrent._listview3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._listview2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("71245199",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }
};
return "";
}
/**
 * Recreates the per-instance fields, including every view wrapper, before each activity_create;
 * the static process globals are not touched.
 */
public static String  _globals() throws Exception{
_strtides = "";
_temphtml2 = "";
_xi = 0;
_xi = 1;
_boolcollecting = false;
mostCurrent._listguru = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listfav_keep = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._page3listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._gauge1 = new taldavik.wingfoil.gauge();
mostCurrent._gauge2 = new taldavik.wingfoil.gauge();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_stateselected = 0;
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._listview2 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._listview_fav = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._edittext_name = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._button_save_noti = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._edittext_noti = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label_noti_info = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._button_noti_cancel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label_mph = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._webviewextras1 = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._webviewextras2 = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._jsi = new uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface();
mostCurrent._btnguru = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listview3 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._timer2 = new anywheresoftware.b4a.objects.Timer();
_stroldhtml = "";
mostCurrent._btn_buoys = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_guru = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._autocompleteedittext1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._btn_windalert = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._webviewwamap = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._btn_add_spot_fav = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnback_to_map = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_alert = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btn_tide = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._edittext_tide = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
public static String  _label2_click() throws Exception{
return "";
}
public static String  _label2_longclick() throws Exception{
return "";
}
public static String  _label3_click() throws Exception{
return "";
}
/**
 * Opens a favorite on the detail tab, choosing by its value: windguru and Windalert entries go
 * through _parsewindguru, windalert entries load directly, and all other entries are treated as
 * NOAA stations.
 */
public static String  _listview_fav_itemclick(int _position,Object _value) throws Exception{
String[] _spatches = null;
// Both band ends are reset so values from the previously shown spot do not carry over.
_intgustglobal = (float) (0);
_intwindglobal = (float) (0);
// The detail web view is set to 55 percent of the height to make room for the notification
// controls; the web branches raise it to 75 percent.
mostCurrent._webview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (55),mostCurrent.activityBA));
mostCurrent._label_noti_info.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edittext_noti.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button_save_noti.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label_mph.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button_noti_cancel.setVisible(anywheresoftware.b4a.keywords.Common.True);
final String _svalue = BA.ObjectToString(_value);
if (_svalue.contains("windguru") || _svalue.contains("Windalert")) { 
_spatches = anywheresoftware.b4a.keywords.Common.Regex.Split(",x,",BA.ObjectToString(_value));
_parsewindguru(_spatches[(int) (1)]);
_strbuoyname = _spatches[(int) (0)];
mostCurrent._label2.setText(BA.ObjectToCharSequence(_spatches[(int) (0)]));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_value),anywheresoftware.b4a.keywords.Common.True);
// The whole entry is saved, so on the next start its length of 10 or more selects the web page
// path.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lastplay.txt",BA.ObjectToString(_value));
 }else {
if (_svalue.contains("windalert")) { 
_spatches = anywheresoftware.b4a.keywords.Common.Regex.Split(",x,",BA.ObjectToString(_value));
_strbuoyname = _spatches[(int) (0)];
mostCurrent._label2.setText(BA.ObjectToCharSequence(_spatches[(int) (0)]));
mostCurrent._webview1.LoadUrl(_spatches[(int) (1)]);
mostCurrent._webview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (75),mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_value),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lastplay.txt",BA.ObjectToString(_value));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("71572906","Noaa value "+BA.ObjectToString(_value),0);
_spatches = anywheresoftware.b4a.keywords.Common.Regex.Split(",x,",BA.ObjectToString(_value));
final String _stritemid = _spatches[(int) (1)];
final String _stritemname = _spatches[(int) (0)];
taldavik.wingfoil.getnoaa._tempid = _stritemid;
taldavik.wingfoil.getnoaa._tempname = _stritemname;
anywheresoftware.b4a.keywords.Common.LogImpl("71572923",_stritemid+_stritemname,0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(taldavik.wingfoil.getnoaa.getObject()),BA.ObjectToString("getINFO"),(Object)(_stritemid));
mostCurrent._label2.setText(BA.ObjectToCharSequence(_stritemname));
// NOAA data is shown in knots, so the gauge units are set to " kt" through a queued call.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._gauge1),BA.ObjectToString("setUNITS"),(Object)(" kt"));
_detailurl = ("https://www.ndbc.noaa.gov/widgets/station_page.php?station="+_stritemid);
mostCurrent._webview1.LoadUrl(_detailurl);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lastplay.txt",_stritemid);
 };
 };
return "";
}
/**
 * Asks for confirmation, then clears the station's notification and removes the item at the tapped
 * position.
 */
public static String  _listview_fav_itemlongclick(int _position,Object _value) throws Exception{
int _msg = 0;
String[] _spatches = null;
anywheresoftware.b4a.keywords.Common.LogImpl("71638402",BA.ObjectToString(_value),0);
_spatches = anywheresoftware.b4a.keywords.Common.Regex.Split(",x,",BA.ObjectToString(_value));
_msg = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("This will remove this station from  FAVS "),BA.ObjectToCharSequence("Remove from Favorites"),"Remove","","Cancel",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_msg==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// a limit of "0" clears the notification for this station
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(taldavik.wingfoil.notif.getObject()),BA.ObjectToString("AddToNoti"),(Object)("0"),(Object)(_spatches[(int) (1)]));
anywheresoftware.b4a.keywords.Common.LogImpl("71638420",BA.NumberToString(mostCurrent._listview_fav.getSize()),0);
mostCurrent._listview_fav.RemoveAt(_position);
 };
return "";
}
/**
 * Records and highlights the tapped state.
 */
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
_stateselected = _position;
mostCurrent._listview1.SetSelection(_position);
return "";
}
public static String  _listview1_itemlongclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Shows a NOAA buoy from the station list: hides the notification controls, asks the NOAA service
 * for its data, loads its detail page and saves its id as the last spot.
 */
public static String  _listview2_itemclick(int _position,Object _value) throws Exception{
String[] _spatches = null;
mostCurrent._label_noti_info.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edittext_noti.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button_save_noti.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label_mph.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button_noti_cancel.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("71441801",BA.ObjectToString(_value),0);
_spatches = anywheresoftware.b4a.keywords.Common.Regex.Split(",x,",BA.ObjectToString(_value));
anywheresoftware.b4a.keywords.Common.LogImpl("71441810",_spatches[(int) (1)],0);
anywheresoftware.b4a.keywords.Common.LogImpl("71441811",_spatches[(int) (0)],0);
final String _stritemid = _spatches[(int) (1)];
final String _stritemname = _spatches[(int) (0)];
taldavik.wingfoil.getnoaa._tempid = _stritemid;
taldavik.wingfoil.getnoaa._tempname = _stritemname;
anywheresoftware.b4a.keywords.Common.LogImpl("71441817",_stritemid,0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(taldavik.wingfoil.getnoaa.getObject()),BA.ObjectToString("getINFO"),(Object)(_stritemid));
mostCurrent._label2.setText(BA.ObjectToCharSequence(_stritemname));
_detailurl = ("https://www.ndbc.noaa.gov/widgets/station_page.php?station="+_stritemid);
mostCurrent._webview1.LoadUrl(_detailurl);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lastplay.txt",_stritemid);
return "";
}
/**
 * Long press adds the buoy to favorites unchanged, so its value keeps the name,x,id form that
 * _activity_resume and the tap handler expect.
 */
public static String  _listview2_itemlongclick(int _position,Object _value) throws Exception{
String[] _patches = null;
_patches = anywheresoftware.b4a.keywords.Common.Regex.Split(",x,",BA.ObjectToString(_value));
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_patches[(int) (0)]),BA.ObjectToCharSequence(_patches[(int) (0)]),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love2.png").getObject(),_value);
return "";
}
public static String  _listview3_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Long press adds a windguru station to favorites with its own icon, rebuilding the value as
 * name,x,address.
 */
public static String  _listview3_itemlongclick(int _position,Object _value) throws Exception{
String[] _patches = null;
anywheresoftware.b4a.keywords.Common.LogImpl("72359298",BA.ObjectToString(_value),0);
_patches = anywheresoftware.b4a.keywords.Common.Regex.Split(",x,",BA.ObjectToString(_value));
anywheresoftware.b4a.keywords.Common.LogImpl("72359302",_patches[(int) (0)],0);
anywheresoftware.b4a.keywords.Common.LogImpl("72359303",_patches[(int) (1)],0);
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_patches[(int) (0)]),BA.ObjectToCharSequence(_patches[(int) (0)]),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love3.png").getObject(),_patches[(int) (0)]+",x,"+_patches[(int) (1)]);
return "";
}
/**
 * Adds every downloaded windguru entry to listview3 and shows that list instead of the NOAA list;
 * lines without a pipe are logged and skipped.
 */
public static String  _loadlistguru() throws Exception{
int _xx = 0;
String[] _spatches = null;
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._listguru.getSize()-1);
_xx = (int) (0) ;
for (;(step3 > 0 && _xx <= limit3) || (step3 < 0 && _xx >= limit3) ;_xx = ((int)(0 + _xx + step3))  ) {
try {
final String _sentry = BA.ObjectToString(mostCurrent._listguru.Get(_xx));
_spatches = anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",_sentry);
mostCurrent._listview3.AddTwoLines2(BA.ObjectToCharSequence(_spatches[(int) (0)]),BA.ObjectToCharSequence(_spatches[(int) (0)]),(Object)(_spatches[(int) (0)]+",x,"+_spatches[(int) (1)]));
mostCurrent._listview3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._listview2.setVisible(anywheresoftware.b4a.keywords.Common.False);
} 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("72555917",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }
};
return "";
}
/**
 * Loads the instructions page into the detail web view and scrolls the tab strip.
 */
public static String  _mnu1_click() throws Exception{
mostCurrent._webview1.LoadUrl("http://wind-app.example/windfoil2.asp");
mostCurrent._tabstrip1.ScrollTo((int) (20),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Saves Yes or No as the notification switch, updates the label and starts the notif service in
 * both cases.
 */
public static String  _mnu2_click() throws Exception{
int _msg = 0;
_msg = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Activate notifications?"),BA.ObjectToCharSequence("Notifications"),"Yes","","No",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_msg==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"oknotify.txt","Yes");
mostCurrent._label3.setText(BA.ObjectToCharSequence("Notification is ON"));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(taldavik.wingfoil.notif.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"oknotify.txt","No");
mostCurrent._label3.setText(BA.ObjectToCharSequence("Notification is OFF"));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(taldavik.wingfoil.notif.getObject()));
 };
return "";
}
public static String  _mnu3_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Free  wind app with notifications - for the love of wingfoiling"),BA.ObjectToCharSequence("APP by Dana Sample"),mostCurrent.activityBA);
return "";
}
public static String  _panel_alert_click() throws Exception{
return "";
}
public static String  _panel1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("73276801","panel1 clicked",0);
return "";
}
/**
 * Parses the station JSON, whose "station" key holds a list of maps, and adds each station with
 * met data to listview2 as name,x,id.
 */
public static String  _parsestations(String _dta,String _strsrch) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jsonmap = null;
String _zcreated = "";
String _zcount = "";
anywheresoftware.b4a.objects.collections.List _klist = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _strmap = null;
String _zid = "";
String _zpgmid = "";
String _zlon = "";
String _zwaterq = "";
String _ztype = "";
String _zowner = "";
String _zmet = "";
String _zlat = "";
String _zcurrent = "";
String _zname = "";
String _zdart = "";
anywheresoftware.b4a.keywords.Common.LogImpl("71376263",_strsrch+" ___y___"+BA.NumberToString(_strsrch.length()),0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_dta);
_jsonmap = new anywheresoftware.b4a.objects.collections.Map();
_jsonmap = _parser.NextObject();
_zcreated = BA.ObjectToString(_jsonmap.Get((Object)("zcreated")));
_zcount = BA.ObjectToString(_jsonmap.Get((Object)("zcount")));
// The station array is wrapped as a list so each element can be read as a map below.
_klist = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_jsonmap.Get((Object)("station")))));
_strmap = new anywheresoftware.b4a.objects.collections.Map();
{
final int step66 = 1;
final int limit66 = (int) (_klist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit66 ;_i = _i + step66 ) {
_strmap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_klist.Get(_i))));
_zid = BA.ObjectToString(_strmap.Get((Object)("zid")));
_zpgmid = BA.ObjectToString(_strmap.Get((Object)("zpgm")));
_zlon = BA.ObjectToString(_strmap.Get((Object)("zlon")));
_zwaterq = BA.ObjectToString(_strmap.Get((Object)("zwaterquality")));
_ztype = BA.ObjectToString(_strmap.Get((Object)("ztype")));
_zowner = BA.ObjectToString(_strmap.Get((Object)("zowner")));
_zmet = BA.ObjectToString(_strmap.Get((Object)("zmet")));
_zlat = BA.ObjectToString(_strmap.Get((Object)("zlat")));
_zcurrent = BA.ObjectToString(_strmap.Get((Object)("zcurrents")));
_zname = BA.ObjectToString(_strmap.Get((Object)("zname")));
_zdart = BA.ObjectToString(_strmap.Get((Object)("zdart")));
// only stations that report meteorological data are listed
if (_zmet.compareTo("y")==0) { 
// In search mode a station is kept only if its name contains the search text exactly as typed, so
// the match is case sensitive.
if (_bldosearch==anywheresoftware.b4a.keywords.Common.True) { 
if (_zname.indexOf(_strsrch)>-1) { 
mostCurrent._listview2.AddTwoLines2(BA.ObjectToCharSequence(_zname),BA.ObjectToCharSequence(_zname),(Object)(_zname+",x,"+_zid));
 };
 }else {
// Outside search mode the search text is ignored and any station with a non-empty name is kept,
// which is why the tab handler can pass a fixed "A".
if (_zname.length()>0) { 
mostCurrent._listview2.AddTwoLines2(BA.ObjectToCharSequence(_zname),BA.ObjectToCharSequence(_zname),(Object)(_zname+",x,"+_zid));
 };
 };
 };
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("71376308",BA.NumberToString(mostCurrent._listview2.getSize()),0);
return "";
}
/**
 * Shows a windguru or windalert page in the detail web view at 75 percent height and starts
 * Timer1, which reads the wind values from it.
 */
public static String  _parsewindguru(String _url) throws Exception{
mostCurrent._webview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (75),mostCurrent.activityBA));
mostCurrent._label_noti_info.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview1.LoadUrl(_url);
anywheresoftware.b4a.keywords.Common.LogImpl("71703943","at parsewindguru",0);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Runs the process-global setup of this and the other modules on the first call only; a failure is
 * rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            _process_globals();
            taldavik.wingfoil.starter._process_globals();
            taldavik.wingfoil.getnoaa._process_globals();
            taldavik.wingfoil.notif._process_globals();
            taldavik.wingfoil.httputils2service._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Resets the process-wide values and creates Timer1, which must exist before _activity_create
 * initializes it.
 */
public static String  _process_globals() throws Exception{
_intwindglobal = 0f;
_intgustglobal = 0f;
_strdirglobal = "";
_timer1 = new anywheresoftware.b4a.objects.Timer();
_strbuoyname = "";
_bldosearch = false;
_detailurl = "";
return "";
}
/**
 * While collecting, logs page text that differs from the last one, is longer than 27 characters
 * and lacks "Unknown"; the logged part starts after the first "-".
 */
public static String  _process_html(String _strhtml) throws Exception{
if (_boolcollecting==anywheresoftware.b4a.keywords.Common.True) { 
if (_strhtml.compareTo(_stroldhtml)!=0) { 
if (_strhtml.length()>27) { 
if (_strhtml.contains("Unknown")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("72031629",BA.ObjectToString(_strhtml.substring(_strhtml.indexOf("-")+1))+" | "+mostCurrent._webview1.getUrl(),0);
 };
 };
_stroldhtml = _strhtml;
 };
 };
return "";
}
/**
 * Receives one value read from a windguru page by Timer1, with a token naming which field it is,
 * and stores it or applies it to the gauge.
 */
public static String  _process_html2(String _value,String _tokens) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("72097154","in HTML2 ",0);
anywheresoftware.b4a.keywords.Common.LogImpl("72097155",_tokens+"     "+_value,0);
try {
// "avg" moves the needle, "minWIND" and "maxWIND" set the band ends, "units" and "dir" set labels;
// a value that does not parse is caught and logged.
if (_tokens.compareTo("dir")==0) { 
_strdirglobal = _value;
 }else if(_tokens.compareTo("avg")==0 && _value.length()>0) { 
mostCurrent._gauge1._setcurrentvalue((float) (Double.parseDouble(_value)));
 }else if(_tokens.compareTo("units")==0 && _value.length()>0) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._gauge1),BA.ObjectToString("setUNITS"),(Object)(_value));
 }else if(_tokens.compareTo("minWIND")==0 && _value.length()>0) { 
_intwindglobal = (float) (Double.parseDouble(_value));
 }else if(_tokens.compareTo("maxWIND")==0 && _value.length()>0) { 
_intgustglobal = (float) (Double.parseDouble(_value));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("72097174","No data html2",0);
 };
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);
anywheresoftware.b4a.keywords.Common.LogImpl("72097178",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Parses the wind text read from a windalert page by Timer1 and sets the needle, band, units and
 * direction from it; text that fits none of the three forms clears the gauge.
 */
public static String  _process_html3(String _value) throws Exception{
String[] _spatches = null;
String[] _spatches2 = null;
anywheresoftware.b4a.keywords.Common.LogImpl("72162689","in html3",0);
anywheresoftware.b4a.keywords.Common.LogImpl("72162690",_value,0);
// text is "speed (gGUST) unit direction", "speed (MIN-MAX) unit direction" or "speed unit direction"
if (_value.contains("(g")) { 
_spatches = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_value);
// The text must contain a known unit and split into more than three words, otherwise it is
// ignored.
if ((_value.contains("mph") || _value.contains("kph") || _value.contains("kts") || _value.contains("m/s")) && _spatches.length>3) { 
try {
mostCurrent._gauge1._setcurrentvalue((float) (Double.parseDouble(_spatches[(int) (0)])));
if (_spatches[(int) (1)].contains("(g")) { 
// For "12 (g18) mph NE" the second word "(g18)" loses its first two and last characters, giving a
// gust of 18.
_intgustglobal = (float) (Double.parseDouble(_spatches[(int) (1)].substring((int) (2),_spatches[(int) (1)].length()-1)));
anywheresoftware.b4a.keywords.Common.LogImpl("72162708",BA.NumberToString(_intgustglobal),0);
// The lower band end is the reading minus 2, so 12 gives a wind of 10; readings of 2 or less give
// 0.
if (mostCurrent._gauge1._getcurrentvalue()>2) { 
_intwindglobal = (float) (mostCurrent._gauge1._getcurrentvalue()-2);
 }else {
_intwindglobal = (float) (0);
 };
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._gauge1),BA.ObjectToString("setUNITS"),(Object)(_spatches[(int) (2)]));
_strdirglobal = _spatches[(int) (3)];
// The band color depends on the gust: below 15 one color, at 15 or more another; for a gust of 18
// the second is used.
if (_intgustglobal<15) { 
mostCurrent._gauge1._setranges(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (50),-1)),(Object)(mostCurrent._gauge1._createrange(_intwindglobal,_intgustglobal,mostCurrent._xui.Color_RGB((int) (0),(int) (255),(int) (255))))}));
 }else {
mostCurrent._gauge1._setranges(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (50),-1)),(Object)(mostCurrent._gauge1._createrange(_intwindglobal,_intgustglobal,mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (255))))}));
 };
// A positive band end keeps Timer1 running and shows the direction; both at zero shows No wind
// data.
if (_intwindglobal>0 || _intgustglobal>0) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label1.setText(BA.ObjectToCharSequence((" Wind Direction: "+_strdirglobal+"")));
 }else {
mostCurrent._label1.setText(BA.ObjectToCharSequence("No wind data"));
 };
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);
anywheresoftware.b4a.keywords.Common.LogImpl("72162750",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
 }else {
// Handles the min-max form: "12 (10-18) kts N" gives the reading 12, a band from 10 to 18, units
// kts and direction N.
if (_value.contains("-")) { 
_spatches = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_value);
if ((_value.contains("mph") || _value.contains("kph") || _value.contains("kts") || _value.contains("m/s")) && _spatches.length>3) { 
try {
mostCurrent._gauge1._setcurrentvalue((float) (Double.parseDouble(_spatches[(int) (0)])));
if (_spatches[(int) (1)].contains("-")) { 
// Splitting "(10-18)" on "-" gives "(10" and "18)", and removing the brackets leaves the two
// numbers.
_spatches2 = anywheresoftware.b4a.keywords.Common.Regex.Split("-",_spatches[(int) (1)]);
_spatches2[(int) (0)] = _spatches2[(int) (0)].replace("(","");
_spatches2[(int) (1)] = _spatches2[(int) (1)].replace(")","");
_intwindglobal = (float) (Double.parseDouble(_spatches2[(int) (0)]));
_intgustglobal = (float) (Double.parseDouble(_spatches2[(int) (1)]));
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._gauge1),BA.ObjectToString("setUNITS"),(Object)(_spatches[(int) (2)]));
_strdirglobal = _spatches[(int) (3)];
if (_intgustglobal<15) { 
mostCurrent._gauge1._setranges(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (50),-1)),(Object)(mostCurrent._gauge1._createrange(_intwindglobal,_intgustglobal,mostCurrent._xui.Color_RGB((int) (0),(int) (255),(int) (255))))}));
 }else {
mostCurrent._gauge1._setranges(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (50),-1)),(Object)(mostCurrent._gauge1._createrange(_intwindglobal,_intgustglobal,mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (255))))}));
 };
if (_intwindglobal>0 || _intgustglobal>0) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label1.setText(BA.ObjectToCharSequence((" Wind Direction: "+_strdirglobal+"")));
 }else {
mostCurrent._label1.setText(BA.ObjectToCharSequence("No wind data"));
 };
 } 
       catch (Exception e58) {
			processBA.setLastException(e58);
anywheresoftware.b4a.keywords.Common.LogImpl("72162819",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
 }else {
if (_value.contains("mph") || _value.contains("kph") || _value.contains("kts") || _value.contains("m/s")) { 
_spatches = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_value);
// The plain form must be exactly three words with a numeric first word: "12 mph N" gives a reading
// of 12, units mph, direction N and an empty band.
if (_spatches.length==3 && anywheresoftware.b4a.keywords.Common.IsNumber(_spatches[(int) (0)])) { 
_intwindglobal = (float) (Double.parseDouble(_spatches[(int) (0)]));
_strdirglobal = _spatches[(int) (2)];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._gauge1),BA.ObjectToString("setUNITS"),(Object)(_spatches[(int) (1)]));
mostCurrent._gauge1._setranges(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (50),-1)),(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (0),mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (255))))}));
mostCurrent._gauge1._setcurrentvalue(_intwindglobal);
mostCurrent._label1.setText(BA.ObjectToCharSequence((" Wind Direction: "+_strdirglobal+"")));
 }else {
mostCurrent._gauge1._setranges(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (50),-1)),(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (0),mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (255))))}));
mostCurrent._gauge1._setcurrentvalue((float) (0));
mostCurrent._label1.setText(BA.ObjectToCharSequence("No wind data"));
 };
 }else {
mostCurrent._gauge1._setranges(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (50),-1)),(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (0),mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (255))))}));
mostCurrent._gauge1._setcurrentvalue((float) (0));
mostCurrent._label1.setText(BA.ObjectToCharSequence("No wind data"));
 };
 };
 };
return "";
}
/**
 * Adds the spot sent from the map page's JavaScript to favorites as title,x,address with an icon
 * for its site, then scrolls to the favorites tab; other addresses are ignored.
 */
public static String  _process_html4(String _stitle,String _surl) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("73211266",_stitle+",x,"+_surl,0);
if (_surl.contains("windalert.com/spot")) { 
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_stitle),BA.ObjectToCharSequence(_stitle),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love4.png").getObject(),_stitle+",x,"+_surl);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Adding "+_stitle+" to FAVs"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tabstrip1.ScrollTo((int) (0),anywheresoftware.b4a.keywords.Common.True);
 }else {
if (_surl.contains("windguru.cz/station")) { 
mostCurrent._listview_fav.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_stitle),BA.ObjectToCharSequence(_stitle),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"love3.png").getObject(),_stitle+",x,"+_surl);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Adding "+_stitle+" to FAVs"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tabstrip1.ScrollTo((int) (0),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Redraws the band from the stored wind and gust, and shows the direction and buoy name only when
 * both ends are positive.
 */
public static String  _showstation() throws Exception{
if (_intgustglobal<15) { 
mostCurrent._gauge1._setranges(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (50),-1)),(Object)(mostCurrent._gauge1._createrange(_intwindglobal,_intgustglobal,mostCurrent._xui.Color_RGB((int) (0),(int) (255),(int) (255))))}));
 }else {
mostCurrent._gauge1._setranges(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (50),-1)),(Object)(mostCurrent._gauge1._createrange(_intwindglobal,_intgustglobal,mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (255))))}));
 };
if (_intwindglobal>0 && _intgustglobal>0) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label1.setText(BA.ObjectToCharSequence((" Wind Direction: "+_strdirglobal+"")));
mostCurrent._label2.setText(BA.ObjectToCharSequence(_strbuoyname));
 };
return "";
}
/**
 * Reacts to a tab change: the favorites tab stops Timer2, the station tab reloads the full NOAA
 * list, and the details tab fills the notification controls for the current station.
 */
public static String  _tabstrip1_pageselected(int _position) throws Exception{
String _q = "";
int _xx = 0;
String[] _astuff = null;
_q = "Current page: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_position));
anywheresoftware.b4a.keywords.Common.LogImpl("7393217",_q,0);
if (_position==0) { 
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else if(_position==1) { 
mostCurrent._listview2.Clear();
_bldosearch = anywheresoftware.b4a.keywords.Common.False;
// bldosearch was just cleared, so "A" does not filter and the whole list is shown.
_getallstation("A");
mostCurrent._webviewwamap.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_position==2) { 
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label_noti_info.setText(BA.ObjectToCharSequence("Set notification for "+_strbuoyname));
// Each notif entry holds the limit before ",x,"; for "20,x,fwyf1" with tempid fwyf1 the box shows
// 20, entries before the match set 0, and no match leaves 0.
final int limit57 = (int) (taldavik.wingfoil.notif._lstnoti.getSize()-1);
for (_xx = 0; _xx <= limit57; _xx++) {
_q = BA.ObjectToString(taldavik.wingfoil.notif._lstnoti.Get(_xx));
if (_q.indexOf(taldavik.wingfoil.getnoaa._tempid)>-1) { 
_astuff = anywheresoftware.b4a.keywords.Common.Regex.Split(",x,",BA.ObjectToString(taldavik.wingfoil.notif._lstnoti.Get(_xx)));
mostCurrent._edittext_noti.setText(BA.ObjectToCharSequence(_astuff[(int) (0)]));
// jump to the last entry so the loop stops after the match
_xx = (int) (taldavik.wingfoil.notif._lstnoti.getSize()-1);
 }else {
mostCurrent._edittext_noti.setText(BA.ObjectToCharSequence(0));
 };
 }
 };
return "";
}
/**
 * Runs each second while enabled and acts by the detail page: on windguru it reads five values by
 * script, on windalert it reads the wind text, otherwise it moves the needle at random inside the
 * band.
 */
public static String  _timer1_tick() throws Exception{
float _r = 0f;
if (mostCurrent._webview1.getUrl().contains("windguru") && _boolcollecting==anywheresoftware.b4a.keywords.Common.False) { 
// Each script calls back into _process_html2 with one element's text and a token; the band update
// below uses the globals as they stand when it runs.
mostCurrent._webviewextras1.ExecuteJavascript(("B4A.CallSub('process_HTML2',true ,document.getElementsByClassName('wgs_wind_dir_value')[0].innerText,'dir')"));
mostCurrent._webviewextras1.ExecuteJavascript(("B4A.CallSub('process_HTML2',true ,document.getElementsByClassName('wgs_wind_avg_value')[0].innerText,'avg')"));
mostCurrent._webviewextras1.ExecuteJavascript(("B4A.CallSub('process_HTML2',true ,document.getElementsByClassName('wgs_wind_units')[0].innerText,'units')"));
mostCurrent._webviewextras1.ExecuteJavascript(("B4A.CallSub('process_HTML2',true ,document.getElementsByClassName('wgs_wind_min_value')[0].innerText,'minWIND')"));
mostCurrent._webviewextras1.ExecuteJavascript(("B4A.CallSub('Process_HTML2',true ,document.getElementsByClassName('wgs_wind_max_value')[0].innerText,'maxWIND')"));
try {
// With a reading above 3 and no lower end yet, the lower end is the reading minus 2, so 14 gives
// 12.
if (mostCurrent._gauge1._getcurrentvalue()>3 && _intwindglobal<1) { 
_intwindglobal = (float) (mostCurrent._gauge1._getcurrentvalue()-2);
 };
if (_intgustglobal<15) { 
mostCurrent._gauge1._setranges(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (50),-1)),(Object)(mostCurrent._gauge1._createrange(_intwindglobal,_intgustglobal,mostCurrent._xui.Color_RGB((int) (0),(int) (255),(int) (255))))}));
 }else {
mostCurrent._gauge1._setranges(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (50),-1)),(Object)(mostCurrent._gauge1._createrange(_intwindglobal,_intgustglobal,mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (255))))}));
 };
if (_intwindglobal>0 || _intgustglobal>0) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence((" Wind Direction: "+_strdirglobal+"")));
 }else {
mostCurrent._label1.setText(BA.ObjectToCharSequence("No wind data"));
mostCurrent._gauge1._setranges(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (50),-1)),(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (0),mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (255))))}));
mostCurrent._gauge1._setcurrentvalue((float) (0));
mostCurrent._label1.setText(BA.ObjectToCharSequence("No wind data"));
 };
 } 
       catch (Exception e27) {
			processBA.setLastException(e27);
anywheresoftware.b4a.keywords.Common.LogImpl("7720976",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }else if(mostCurrent._webview1.getUrl().contains("windalert") && _boolcollecting==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._webviewextras1.ExecuteJavascript(("B4A.CallSub('process_HTML3',true ,document.getElementsByClassName('jw-list-view-wind-desc')[0].innerText)"));
 }else {
if (_intgustglobal<15) { 
mostCurrent._gauge1._setranges(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (50),-1)),(Object)(mostCurrent._gauge1._createrange(_intwindglobal,_intgustglobal,mostCurrent._xui.Color_RGB((int) (0),(int) (255),(int) (255))))}));
 }else {
mostCurrent._gauge1._setranges(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._gauge1._createrange((float) (0),(float) (50),-1)),(Object)(mostCurrent._gauge1._createrange(_intwindglobal,_intgustglobal,mostCurrent._xui.Color_RGB((int) (255),(int) (0),(int) (255))))}));
 };
if (_intwindglobal>0 && _intgustglobal>0) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label1.setText(BA.ObjectToCharSequence((" Wind Direction: "+_strdirglobal+"")));
mostCurrent._label2.setText(BA.ObjectToCharSequence(_strbuoyname));
 };
// widen the range so the needle can move between wind and gust
if ((_intgustglobal-_intwindglobal)<1) { 
_intwindglobal = (float) (_intwindglobal-1);
 };
// Rnd takes whole numbers, so the band ends are truncated: wind 10.5 and gust 18 give a value
// drawn from 10 to 18; equal ends of 12 become 11 and 12.
_r = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (_intwindglobal),(int) (_intgustglobal)));
mostCurrent._gauge1._setcurrentvalue(_r);
 };
return "";
}
/**
 * Shows the add and back buttons on a windguru station page and hides them on the windguru map;
 * other addresses leave them as they are.
 */
public static String  _timer2_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("7786434","timer 2 on",0);
anywheresoftware.b4a.keywords.Common.LogImpl("7786435",mostCurrent._webviewwamap.getUrl(),0);
if (mostCurrent._webviewwamap.getUrl().contains("https://www.windguru.cz/station")) { 
mostCurrent._btn_add_spot_fav.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnback_to_map.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._webviewwamap.getUrl().contains("https://www.windguru.cz/map")) { 
mostCurrent._btn_add_spot_fav.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnback_to_map.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * After the detail page loads, web pages from windguru or windalert hide the alert panel and start
 * Timer1, while any other page shows the alert panel in front and stops Timer1.
 */
public static String  _webview1_pagefinished(String _url) throws Exception{
if (mostCurrent._webview1.getUrl().contains("windguru")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("71966086",mostCurrent._webview1.getUrl(),0);
mostCurrent._panel_alert.setVisible(anywheresoftware.b4a.keywords.Common.False);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webview1.BringToFront();
 }else {
if (mostCurrent._webview1.getUrl().contains("windalert") || mostCurrent._webview1.getUrl().contains("Windalert")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("71966094",mostCurrent._webview1.getUrl(),0);
mostCurrent._panel_alert.setVisible(anywheresoftware.b4a.keywords.Common.False);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webview1.BringToFront();
 }else {
mostCurrent._webview1.setTop((int) (0));
mostCurrent._panel_alert.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel1.BringToFront();
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 };
mostCurrent._webviewextras1.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
// In collecting mode Timer1 is stopped whatever page loaded.
if (_boolcollecting==anywheresoftware.b4a.keywords.Common.True) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Returning false lets every link load inside the map web view.
 */
public static boolean  _webviewwamap_overrideurl(String _url) throws Exception{
return false;
}
/**
 * After a map page loads, copies the station id of a tide station page into the tide box and shows
 * the add and back buttons only on windalert spot pages.
 */
public static String  _webviewwamap_pagefinished(String _url) throws Exception{
String[] _spatches = null;
anywheresoftware.b4a.keywords.Common.LogImpl("73014657",mostCurrent._webviewwamap.getUrl(),0);
if (mostCurrent._webviewwamap.getUrl().contains("tidesandcurrents.noaa.gov/stationhome.html?id=")) { 
// For an address ending in "?id=123" the split on "=" gives the id 123 as the second part; an
// address without one fails, and the error is caught and logged.
try {
// the station id follows the "=" in the url
_spatches = anywheresoftware.b4a.keywords.Common.Regex.Split(("="),mostCurrent._webviewwamap.getUrl());
mostCurrent._edittext_tide.setText(BA.ObjectToCharSequence(_spatches[(int) (1)]));
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("73014665",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
if (mostCurrent._webviewwamap.getUrl().contains("windalert.com/spot")) { 
mostCurrent._btn_add_spot_fav.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnback_to_map.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._btn_add_spot_fav.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnback_to_map.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
}
