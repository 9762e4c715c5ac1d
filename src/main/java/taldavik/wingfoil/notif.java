/*
 * Watches wind at stations the user has picked, as an Android service that keeps a list of entries
 * in the internal file "Notiist". When started, it reloads that list and reads "oknotify.txt":
 * text containing "Yes" puts the service in the foreground with a monitoring notification and
 * enables a ten-minute timer, and other text leaves the foreground and stops the timer. Each tick
 * splits every entry and starts a resumable download of that station's page. The download reads
 * the gust value and posts an alert when it reaches the entry's speed. Lifecycle callbacks forward
 * to named events raised through the shared static processBA.
 */
package taldavik.wingfoil;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class notif extends android.app.Service {
    /**
     * Starts the enclosing service, attaching any received intent under "b4a_internal_intent" so
     * the start handling can pass it on.
     */
    public static class notif_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (notif) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, notif.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver
                    (context, in, false, BA.class);
        }

    }
    /**
     * Set in onCreate and cleared in onDestroy; static subs reach _service and the other modules
     * through it, so they need a live instance.
     */
    static notif mostCurrent;
    /**
     * Shared by the whole process; the null check in onCreate builds it only on the first create,
     * so later creates reuse it.
     */
    public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
        return notif.class;
    }
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "taldavik.wingfoil", "taldavik.wingfoil.notif");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Runs the main module's process globals through reflection; any failure is
                // rethrown unchecked, which aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's subs, which the "service_start" lookup in handleStart depends
            // on.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;

        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "taldavik.wingfoil.notif", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, service_create is not raised here; the deferred runnable in
        // onStartCommand raises it before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (notif) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the start cannot run now, it is queued until layout, and then service_create and
    	// start are raised in that order.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (notif) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system will not recreate the service after killing it unless a new start arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (notif) Start **");
        // The handler's parameter count decides the call: with an argument, it receives the
        // wrapped intent; with none, it is raised bare; if missing, nothing happens.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (notif) Destroy **");
        // Raised before service and mostCurrent are cleared, so the handler can still use them.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
/**
 * In-memory station entries, reloaded in service_start and written back by _addtonoti.
 */
public static anywheresoftware.b4a.objects.collections.List _lstnoti = null;
/**
 * Foreground notification, shown and cancelled under id 1.
 */
public static anywheresoftware.b4a.objects.NotificationWrapper _n = null;
/**
 * Single wrapper reused for every gust alert; each alert gets its own id.
 */
public static anywheresoftware.b4a.objects.NotificationWrapper _n1 = null;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public taldavik.wingfoil.main _main = null;
public taldavik.wingfoil.starter _starter = null;
public taldavik.wingfoil.getnoaa _getnoaa = null;
public taldavik.wingfoil.httputils2service _httputils2service = null;
// Replaces the entry of the given station, keeps it only when the speed is above zero, and stores the list.
public static String  _addtonoti(String _ws,String _wst) throws Exception{
int _idx = 0;
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("76160386","in Add to Noti  "+(mostCurrent._getnoaa._tempname),0);
anywheresoftware.b4a.keywords.Common.LogImpl("76160393",_ws+_wst,0);
// With no break in the loop, the last matching entry wins, and the match is a substring search on
// the whole entry text.
_idx = (int) (-1);
{
final int step5 = 1;
// On an empty list the limit is -1, so the loop body never runs.
final int limit5 = (int) (_lstnoti.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
if (BA.ObjectToString(_lstnoti.Get(_i)).indexOf(_wst)>-1) { 
_idx = _i;
 };
 }
};
if (_idx>-1) { 
_lstnoti.RemoveAt(_idx);};
// A speed of "0" removes the entry without adding it back; input that is not a number throws here
// after the removal. Example: "15" with "44013" adds "15,x,44013,x," plus the current name.
if (Double.parseDouble(_ws)>0.0) { 
_lstnoti.Add((Object)(_ws+",x,"+_wst+",x,"+mostCurrent._getnoaa._tempname));
 };
// Writes the whole list each time, so the next service_start reload sees the change.
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Notiist",_lstnoti);
anywheresoftware.b4a.keywords.Common.LogImpl("76160418","notiList size is ::"+BA.NumberToString(_lstnoti.getSize()),0);
return "";
}
public static void  _findwindx(final int _intspeednset,final String _stridn,final String _strname,int _notiid) throws Exception{
// Starts the state machine at state 0 with no parent instance.
ResumableSub_findwindx rsub = new ResumableSub_findwindx(null,_intspeednset,_stridn,_strname,_notiid);
rsub.resume(processBA, null);
}
// Downloads the station page and posts a notification when the gust speed reaches the set speed.
public static class ResumableSub_findwindx extends BA.ResumableSub {
public ResumableSub_findwindx(taldavik.wingfoil.notif parent,int _intspeednset,String _stridn,String _strname,int _notiid) {
this.parent = parent;
this._intspeednset = _intspeednset;
this._stridn = _stridn;
this._strname = _strname;
this._notiid = _notiid;
}
taldavik.wingfoil.notif parent;
int _intspeednset;
String _stridn;
String _strname;
int _notiid;
int _inttwig = 0;
int _i1 = 0;
int _i2 = 0;
taldavik.wingfoil.httpjob _j = null;
String _in = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and then loops again or returns; returning after WaitFor
    // suspends until resume is called with the result.
    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_inttwig = (int) (0);
_i1 = (int) (0);
_i2 = (int) (0);
_j = new taldavik.wingfoil.httpjob();
_j._initialize(processBA,"",notif.getObject());
_j._download("https://www.ndbc.noaa.gov/widgets/station_page.php?station="+_stridn);
// Suspends until this job finishes; resume then continues at state 15 with the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 15;
return;
case 15:
this.state = 1;
_j = (taldavik.wingfoil.httpjob) result[0];
;
if (true) break;

case 1:
this.state = 14;
// A failed download skips straight to state 14, which releases the job.
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_in = "";
_in = _j._getstring();
// position of the gust value in the page
_i1 = _in.indexOf("Gust:");
 if (true) break;

case 4:
this.state = 9;
if (_i1<0) { 
this.state = 6;
}if (true) break;

case 6:
// no gust value on the page: end here
this.state = 9;
_j._release();
 return;

case 9:
this.state = 10;
// Skips the five characters of "Gust:" and parses the next three; " 18" parses as 18 because
// parseDouble trims spaces.
_i1 = (int) (_i1+5);
_i2 = (int) (_i1+3);
_inttwig = (int) (Double.parseDouble(_in.substring(_i1,_i2)));
 if (true) break;

case 10:
this.state = 13;
// True when the gust is at least the set speed. Example: gust 18 with set 15 gives 3 and notifies,
// while gust 14 gives -1 and does not.
if (_inttwig-_intspeednset>-1) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.LogImpl("76357026","Noti Yes "+_stridn,0);
_n1.Initialize();
_n1.setAutoCancel(anywheresoftware.b4a.keywords.Common.False);
_n1.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
_n1.setSound(anywheresoftware.b4a.keywords.Common.False);
_n1.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n1.setIcon(("icon"));
_n1.setNumber(_notiid);
_n1.SetInfoNew(processBA,BA.ObjectToCharSequence("Gusts: "+BA.NumberToString(_inttwig)+" mph"),BA.ObjectToCharSequence(_strname),mostCurrent._main.getObject());
// Reusing id _notiid means a later alert for the same list position replaces the earlier one. Because
// auto-cancel is off, the alert stays when tapped.
_n1.Notify(_notiid);
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
// State -1 makes the next pass through the loop return.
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
public static String  _process_globals() throws Exception{
// Creates the shared objects once per process; service_create initializes them.
_lstnoti = new anywheresoftware.b4a.objects.collections.List();
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n1 = new anywheresoftware.b4a.objects.NotificationWrapper();
_timer1 = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _removefromnoti(String _wsid,String _wn) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("76225922",_wsid+_wn,0);
return "";
}
public static String  _service_create() throws Exception{
_lstnoti.Initialize();
// 10 × 60 × 1000 = 600000 ms, ten minutes; the timer stays off until service_start enables it.
_timer1.Initialize(processBA,"Timer1",10*60*1000L);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_n.Initialize();
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n.setIcon(("icon"));
// Same id 1 as used by StartForeground and Cancel in service_start.
_n.setNumber((int) (1));
_n.SetInfoNew(processBA,BA.ObjectToCharSequence("Monitoring wind"),BA.ObjectToCharSequence("At your selected stations"),mostCurrent._main.getObject());
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
String _t = "";
// Replaces the list only when the file exists; otherwise the current contents stay.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Notiist")) { 
_lstnoti.Clear();
_lstnoti.AddAll(anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Notiist"));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("76029324","notiList size is___ :"+BA.NumberToString(_lstnoti.getSize()),0);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"oknotify.txt")) { 
_t = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"oknotify.txt");
anywheresoftware.b4a.keywords.Common.LogImpl("76029330",_t,0);
// If "oknotify.txt" is missing, neither branch runs, so the foreground state and the timer stay as
// they are.
if (_t.indexOf("Yes")>-1) { 
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(_n.getObject()));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._service.StopAutomaticForeground();
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_n.Cancel((int) (1));
 };
 };
return "";
}
// Entries are stored as "speed,x,stationId,x,name".
public static String  _timer1_tick() throws Exception{
String[] _an = null;
int _i = 0;
{
final int step3 = 1;
final int limit3 = (int) (_lstnoti.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
anywheresoftware.b4a.keywords.Common.LogImpl("76291459",BA.ObjectToString(_lstnoti.Get(_i)),0);
_an = new String[(int) (0)];
java.util.Arrays.fill(_an,(java.lang.String)(""));
// Split yields speed, station id and name in that order. Example: "15,x,44013,x,Bay" calls
// _findwindx with 15, "44013", "Bay" and id 5.
_an = anywheresoftware.b4a.keywords.Common.Regex.Split(",x,",BA.ObjectToString(_lstnoti.Get(_i)));
// The notification id is the list index plus 5, which keeps it off the foreground id 1; each call
// runs on its own, so the tick does not wait for downloads.
_findwindx((int)(Double.parseDouble(_an[(int) (0)])),_an[(int) (1)],_an[(int) (2)],(int) (_i+5));
 }
};
return "";
}
}
