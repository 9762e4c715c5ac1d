/*
 * Android service that runs the app's downloads with one shared OkHttp client. Each job passed to
 * submitjob gets the next task id and waits in a map under it; its response body is written to a
 * cache file named by that id. The OkHttp callbacks raise hc_responsesuccess or hc_responseerror
 * back on the main thread, where completejob removes the job from the map, records the outcome and
 * notifies the job. The lifecycle methods relay Android's create, start and destroy calls to the
 * B4A runtime as events.
 */
package taldavik.wingfoil;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class httputils2service extends Service {
    static httputils2service mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return httputils2service.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first service created in the process builds processBA; it also runs main's
        // process-global setup by reflection and loads this class's subs, which raiseEvent looks
        // up by name.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "taldavik.wingfoil", "taldavik.wingfoil.httputils2service");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "taldavik.wingfoil.httputils2service", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (httputils2service) Create ***");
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
    	// The helper is given a runnable for the start event; when it returns false, create and
    	// start are queued together with addWaitForLayout and run later, and removeWaitForLayout
    	// ends that wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				@Override
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (httputils2service) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Android will not restart this service on its own after the process is killed.
		return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (httputils2service) Start **");
    	// The intent wrapper is built only when service_start declares a parameter; with no such
    	// sub nothing is raised.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (httputils2service) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
public static okhttp3.OkHttpClient _hc = null;
public static anywheresoftware.b4a.objects.collections.Map _taskidtojob = null;
public static String _tempfolder = "";
public static int _taskcounter = 0;
public taldavik.wingfoil.main _main = null;
public taldavik.wingfoil.starter _starter = null;
public taldavik.wingfoil.getnoaa _getnoaa = null;
public taldavik.wingfoil.notif _notif = null;
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
taldavik.wingfoil.httpjob _job = null;
// Each id is removed once used; an id missing from the map gives a null job, and the next lines
// then throw a NullPointerException.
_job = (taldavik.wingfoil.httpjob)(_taskidtojob.Get((Object)(_taskid)));
_taskidtojob.Remove((Object)(_taskid));
_job._success = _success;
_job._errormessage = _errormessage;
_job._complete(_taskid);
return "";
}
public static String  _hc_responseerror(String _reason,int _taskid) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("72424833",_reason,0);
// The reason is logged and becomes the job's error message.
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,_reason);
return "";
}
public static String  _hc_responsesuccess(int _taskid) throws Exception{
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.True,"");
return "";
}
public static String  _process_globals() throws Exception{
_hc = null;
// service_create initializes this map again, which leaves it empty.
_taskidtojob = new anywheresoftware.b4a.objects.collections.Map();
_tempfolder = "";
_taskcounter = 0;
return "";
}
public static String  _service_create() throws Exception{
// Response files go to the internal cache folder, where httpjob reads and deletes them by task id.
_tempfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
_hc = new okhttp3.OkHttpClient();
_taskidtojob.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
return "";
}
// The request runs on OkHttp's threads; its body is saved as the file named by the task id, and
// the answer comes back to the main thread as hc_responsesuccess or hc_responseerror.
public static String  _submitjob(taldavik.wingfoil.httpjob _job) throws Exception{
// Ids count up from 1 for the life of the process; the final copy keeps this job's id for the
// callbacks, which run after the counter may have moved on.
_taskcounter = (int) (_taskcounter+1);
_taskidtojob.Put((Object)(_taskcounter),(Object)(_job));
final int _taskid = _taskcounter;
_hc.newCall(new okhttp3.Request.Builder().url(_job._url).build()).enqueue(new okhttp3.Callback() {
@Override
public void onFailure(okhttp3.Call _call, java.io.IOException _e) {
processBA.raiseEventFromDifferentThread(null, null, 0, "hc_responseerror", true, new Object[] {_e.toString(), _taskid});
}
@Override
public void onResponse(okhttp3.Call _call, okhttp3.Response _response) {
try {
// A status outside 200-299 becomes an IOException, so a 404 reaches the job as
// "java.io.IOException: HTTP 404".
if (!_response.isSuccessful())
throw new java.io.IOException("HTTP " + _response.code());
// The whole body is held in memory and written in one go, replacing any earlier file with this
// name.
java.nio.file.Files.write(new java.io.File(_tempfolder, BA.NumberToString(_taskid)).toPath(), _response.body().bytes());
processBA.raiseEventFromDifferentThread(null, null, 0, "hc_responsesuccess", true, new Object[] {_taskid});
} catch (java.io.IOException _e) {
// Status and write failures take the same path as network failures, ending in hc_responseerror.
onFailure(_call, _e);
} finally {
// Closing on every path frees the response and its connection.
_response.close();
}
}
});
return "";
}
}
