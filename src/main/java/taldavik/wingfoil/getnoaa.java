/*
 * Android service that fetches the latest wind reading for a station and writes direction, speed,
 * gust and station name into main's globals, then asks main to run showStation. The lifecycle
 * methods build one BA object per process and dispatch service_create, service_start and
 * service_destroy by name through it. _getinfo downloads an XML observation and parses it
 * synchronously: the SAX callbacks fill the static strings _direct, _wndspd, _gusts and
 * _stationnames, which the resumable sub then converts. When the result holds "Not Found",
 * _regexpress scrapes the station web page instead, using _tempid and _tempname. _service_create
 * must run before any parse, because it initializes the parser that _process_globals creates.
 */
package taldavik.wingfoil;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class getnoaa extends  Service{
    /**
     * Starts this service when a broadcast arrives and passes the received intent along as an
     * extra on the service intent.
     */
    public static class getnoaa_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (getnoaa) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, getnoaa.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
                    (context, in, false, BA.class);
        }

    }
    /**
     * Set in onCreate and cleared in onDestroy. The resumable subs reach main's globals through
     * it.
     */
    static getnoaa mostCurrent;
	/**
	 * Shared by the whole process. The first onCreate creates it, and later service instances
	 * reuse it, so registered subs stay in place.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return getnoaa.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process initializes the runtime, main's process globals and
        // the sub table. Later creations skip all three.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "taldavik.wingfoil", "taldavik.wingfoil.getnoaa");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Calls initializeProcessGlobals on the main class by reflection. Any failure
                // aborts creation as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            
            // Registers this class's methods so raiseEvent can find subs such as service_create by
            // their lowercase name.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "taldavik.wingfoil.getnoaa", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper allows it, service_create is raised here. Otherwise it is raised
        // later, inside the deferred runnable in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (getnoaa) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
    @Override
	public void onStart(android.content.Intent intent, int startId) {
		// Forwards to onStartCommand with zero flags and a zero start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the starter helper accepts the runnable, handleStart runs through it. Otherwise
    	// service_create and handleStart are queued together until the helper's wait completes,
    	// and removeWaitForLayout then ends that wait.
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
                    BA.LogInfo("** Service (getnoaa) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not recreate the service after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (getnoaa) Start **");
    	// service_start is looked up in the sub table, and without such a sub nothing runs.
    	// _service_start takes an IntentWrapper, so the branch that wraps the start intent
    	// applies.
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
        BA.LogInfo("** Service (getnoaa) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        // service_destroy runs while mostCurrent is still set. After this, any sub reading
        // mostCurrent gets null.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _direct, _wndspd and _gusts are reset only by _process_globals. If a new response lacks those
 * elements, they keep the values from the previous parse.
 */
public static anywheresoftware.b4a.objects.SaxParser _parser = null;
public static String _wndspd = "";
public static String _direct = "";
public static String _gusts = "";
public static String _stationnames = "";
/**
 * Station id and station name, read only by the page-scraping fallback.
 */
public static String _tempid = "";
public static String _tempname = "";
/**
 * Holds the first attribute value of the most recent start element. endelement checks it to decide
 * which wind property the element text belongs to.
 */
public static String _stratrib = "";
/**
 * Initialized disabled in _service_create.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public taldavik.wingfoil.main _main = null;
public taldavik.wingfoil.starter _starter = null;
public taldavik.wingfoil.notif _notif = null;
public taldavik.wingfoil.httputils2service _httputils2service = null;
// Maps a bearing in degrees to a compass point; bearings without a listed point give "".
public static String  _getdirection(int _degrees) throws Exception{
// Example: 200 lies between 191.25 and 213.75 and gives SSW, while 11 is below 11.25 and gives N.
String _dir = "";
// The input is an int, so no bearing ever equals a fractional boundary. Negative values or values
// above 348 give N.
if (_degrees > 348.75 || _degrees < 11.25) {
_dir = "N";
} else if (_degrees > 11.25 && _degrees < 33.75) {
_dir = "NNE";
} else if (_degrees > 33.75 && _degrees < 56.25) {
_dir = "NE";
} else if (_degrees > 56.25 && _degrees < 78.75) {
_dir = "ENE";
} else if (_degrees > 78.75 && _degrees < 101.25) {
_dir = "E";
} else if (_degrees > 101.25 && _degrees < 123.75) {
_dir = "ESE";
} else if (_degrees > 123.75 && _degrees < 146.25) {
_dir = "SE";
} else if (_degrees > 146.25 && _degrees < 168.75) {
_dir = "SSE";
} else if (_degrees > 168.75 && _degrees < 191.25) {
_dir = "S";
} else if (_degrees > 191.25 && _degrees < 213.75) {
_dir = "SSW";
} else if (_degrees > 213.75 && _degrees < 236.25) {
_dir = "SW";
} else if (_degrees > 236.25 && _degrees < 258.75) {
_dir = "WSW";
} else if (_degrees > 258.75 && _degrees < 281.25) {
_dir = "W";
} else if (_degrees > 281.25 && _degrees < 303.75) {
_dir = "WNW";
} else if (_degrees > 303.75 && _degrees < 326.25) {
_dir = "NW";
} else if (_degrees > 326.25 && _degrees < 348.75) {
_dir = "NNW";
} else {
_dir = "";
}
return _dir;
}
public static void  _getinfo(String _stid) throws Exception{
// Runs synchronously until the first WaitFor, so this returns before the download finishes. The
// null parent works because every field read through it is static.
ResumableSub_getINFO rsub = new ResumableSub_getINFO(null,_stid);
rsub.resume(processBA, null);
}
public static void  _jobdone(taldavik.wingfoil.httpjob _j) throws Exception{
}
// Reads the latest wind observation of a station as XML and hands it to main.
public static class ResumableSub_getINFO extends BA.ResumableSub {
public ResumableSub_getINFO(taldavik.wingfoil.getnoaa parent,String _stid) {
this.parent = parent;
this._stid = _stid;
}
taldavik.wingfoil.getnoaa parent;
String _stid;
taldavik.wingfoil.httpjob _j = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;

  @Override
  public void resume(final BA ba, Object[] result) throws Exception {

    // Each call to resume steps through states until it reaches a return. State 0 starts the
    // download and returns after WaitFor, and the jobdone event later calls resume again at state
    // 19 with the finished job in result[0].
    while (true) {
        try {
        
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new taldavik.wingfoil.httpjob();
_j._initialize(processBA,"",getnoaa.getObject());
_j._download("https://sdf.ndbc.noaa.gov/sos/server.php?request=GetObservation&service=SOS&version=1.0.0&offering=urn:ioos:station:wmo:"+_stid+"&observedproperty=Winds&responseformat=text/xml;schema=%22ioos/0.6.1%22&eventtime=latest");
// Registers this sub to resume on the jobdone event whose sender is this job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 19;
return;
case 19:
this.state = 1;
_j = (taldavik.wingfoil.httpjob) result[0];
if (true) break;

case 1:
this.state = 6;
if (_j._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in = _j._getinputstream();
// Preset so that a response without a StationName element counts as not found. The same value is
// set when endelement sees empty speed or gust text.
parent._stationnames = "Not Found";
// Parses synchronously, raising events with the prefix "Parser". The callbacks fill the shared
// strings before the next state reads them.
parent._parser.Parse((java.io.InputStream)(_in.getObject()),"Parser");
 if (true) break;

case 5:
this.state = 6;
parent._stationnames = "Not Found";
 if (true) break;

case 6:
this.state = 7;
// Both state 3 and state 5 lead here, so the job is released on success and on failure.
_j._release();
anywheresoftware.b4a.keywords.Common.LogImpl("75505051",parent._direct+"  "+parent._wndspd+"  "+parent._gusts+" "+parent._stationnames,0);
if (true) break;

case 7:
this.state = 18;
// Any "Not Found" routes to the page-scraping fallback in state 17. Otherwise the parsed strings
// are converted under a catch state.
if (parent._stationnames.contains("Not Found")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
// From here until state 15 clears it, an exception jumps to state 14 instead of leaving resume.
this.catchState = 14;
this.state = 12;
if (true) break;

case 12:
this.state = 15;
this.catchState = 14;
// The direction text is parsed as a double and truncated, so "225.0" gives 225, which is SW. An
// empty or non-numeric string throws and lands in state 14.
parent.mostCurrent._main._strdirglobal /*String*/  = _getdirection((int)(Double.parseDouble(parent._direct)));
// m/s to mph
parent.mostCurrent._main._intwindglobal /*float*/  = (float) (Double.parseDouble(parent._wndspd)*2.237);
// Uses the same factor as the wind speed, so 5 m/s becomes 11.185 mph. Fields assigned before a
// failing parse keep their new values: a bad gust string leaves direction and wind already
// updated.
parent.mostCurrent._main._intgustglobal /*float*/  = (float) (Double.parseDouble(parent._gusts)*2.237);
parent.mostCurrent._main._strbuoyname /*String*/  = parent._stationnames;
if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("75505062",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getnoaa.processBA)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No data at this time"),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("75505064",parent.mostCurrent._main._strbuoyname /*String*/ ,0);
 if (true) break;

case 15:
this.state = 18;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("75505066",parent.mostCurrent._main._strbuoyname /*String*/ ,0);
// State 14 also leads here, so showStation runs after a failure too, with whatever globals were
// set.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._main.getObject()),"showStation");
 if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("75505069",parent.mostCurrent._main._strbuoyname /*String*/ ,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("System 2"),anywheresoftware.b4a.keywords.Common.False);
// The fallback starts its own download and returns at its WaitFor, so this sub finishes before the
// page is read.
_regexpress();
 if (true) break;

case 18:
this.state = -1;
if (true) break;

            }
        } catch (Exception e) {
            // With catchState 0 the exception leaves resume. Otherwise it is stored as the last
            // exception and the loop continues at the catch state.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            getnoaa.processBA.setLastException(e);
        }
    }
}
}
public static void  _getinfo2(String _stid) throws Exception{
// Same pattern as _getinfo but requests CSV. The result is only logged or toasted, and main's
// globals are not touched.
ResumableSub_getINFO2 rsub = new ResumableSub_getINFO2(null,_stid);
rsub.resume(processBA, null);
}
// Reads the latest wind observation of a station as CSV and logs some of its fields.
public static class ResumableSub_getINFO2 extends BA.ResumableSub {
public ResumableSub_getINFO2(taldavik.wingfoil.getnoaa parent,String _stid) {
this.parent = parent;
this._stid = _stid;
}
taldavik.wingfoil.getnoaa parent;
String _stid;
taldavik.wingfoil.httpjob _j = null;
String _in = "";
String[] _components = null;

  @Override
  public void resume(final BA ba, Object[] result) throws Exception {

    // This sub sets no catch state, so any exception escapes resume.
    while (true) {
        
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("75439489","This is ID sdsdsd   _"+_stid,0);
_j = new taldavik.wingfoil.httpjob();
_j._initialize(processBA,"",getnoaa.getObject());
_j._download("https://sdf.ndbc.noaa.gov/sos/server.php?request=GetObservation&service=SOS&version=1.0.0&offering=urn:ioos:station:wmo:"+_stid+"&observedproperty=Winds&responseformat=text/csv&eventtime=latest");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 11;
return;
case 11:
this.state = 1;
_j = (taldavik.wingfoil.httpjob) result[0];
if (true) break;

case 1:
this.state = 10;
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_in = "";
_in = _j._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("75439501",_in,0);
_components = new String[(int) (0)];
java.util.Arrays.fill(_components,"");
// Splits the whole body on commas only, so line breaks stay inside fields and the header and data
// rows run together.
_components = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_in);
anywheresoftware.b4a.keywords.Common.LogImpl("75439506",BA.NumberToString(_components.length),0);
 if (true) break;

case 4:
this.state = 9;
// At least 18 fields are needed before indices 15 to 17 can be read. With fewer, the toast is
// shown instead.
if (_components.length>17) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("75439510",_components[17],0);
anywheresoftware.b4a.keywords.Common.LogImpl("75439511",_components[16],0);
anywheresoftware.b4a.keywords.Common.LogImpl("75439512",_components[15],0);
if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No Data for this station"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
// A failed download goes straight from state 1 to here, so the job is still released.
_j._release();
if (true) break;

            }
        }
        
    }
}
public static String  _parseinfo(String _in) throws Exception{
return "";
}
public static String  _parser_endelement(String _uri,String _localname,anywheresoftware.b4a.keywords.StringBuilderWrapper _sb) throws Exception{
if (_localname.indexOf("StationName")>-1) { 
_stationnames = _sb.ToString();
if (_stationnames.length()<1) { 
_stationnames = "Not Found";
 };
 };
if (_parser.Parents.IndexOf((Object)("CompositeValue"))>-1 && _localname.length()>0) { 
if (_stratrib.indexOf("WindDirection")>-1) { 
_direct = _sb.ToString();
 }else if(_stratrib.indexOf("WindSpeed")>-1) { 
_wndspd = _sb.ToString();
if (_wndspd.length()<1) { 
_stationnames = "Not Found";
 };
 }else if(_stratrib.indexOf("WindGust")>-1) { 
_gusts = _sb.ToString();
if (_gusts.length()<1) { 
_stationnames = "Not Found";
 };
 };
 };
return "";
}
public static String  _parser_startelement(String _uri,String _localname,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
// the first attribute is taken as the observed property
_stratrib = _attributes.GetValue(0);
return "";
}
public static String  _process_globals() throws Exception{
_parser = new anywheresoftware.b4a.objects.SaxParser();
_wndspd = "";
_direct = "";
_gusts = "";
_stationnames = "";
_tempid = "";
_tempname = "";
_stratrib = "";
_timer1 = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static void  _regexpress() throws Exception{
ResumableSub_REGEXPRESS rsub = new ResumableSub_REGEXPRESS(null);
rsub.resume(processBA, null);
}
// Fallback that scrapes wind, direction and gusts from the station's web page.
public static class ResumableSub_REGEXPRESS extends BA.ResumableSub {
public ResumableSub_REGEXPRESS(taldavik.wingfoil.getnoaa parent) {
this.parent = parent;
}
taldavik.wingfoil.getnoaa parent;
String _strtemp1 = "";
int _inttwi = 0;
int _inttwig = 0;
String _strtwid = "";
int _i1 = 0;
int _i2 = 0;
taldavik.wingfoil.httpjob _j = null;
String _in = "";

  @Override
  public void resume(final BA ba, Object[] result) throws Exception {

    while (true) {
        try {
        
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_strtemp1 = "";
_inttwi = 0;
_inttwig = 0;
_strtwid = "";
_i1 = 0;
_i2 = 0;
_j = new taldavik.wingfoil.httpjob();
_j._initialize(processBA,"",getnoaa.getObject());
// Downloads the station page for _tempid.
_j._download("https://www.ndbc.noaa.gov/widgets/station_page.php?station="+parent._tempid);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 21;
return;
case 21:
this.state = 1;
_j = (taldavik.wingfoil.httpjob) result[0];
if (true) break;

case 1:
this.state = 20;
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_in = "";
_in = _j._getstring();
_i1 = _in.indexOf("Wind:");
if (true) break;

case 4:
this.state = 19;
if (_i1>-1) { 
this.state = 6;
}else {
this.state = 18;
}if (true) break;

case 6:
this.state = 7;
// Takes everything from "Wind:" on. The direction is the text between offset 5, just past "Wind:",
// and the first "(", so "Wind: SW (" gives " SW ".
_strtemp1 = _in.substring(_i1);
_i1 = _strtemp1.indexOf("(");
_strtwid = _strtemp1.substring((int) (5),_i1);
anywheresoftware.b4a.keywords.Common.LogImpl("75832733",_strtwid,0);
// The speed starts two characters after the first ")," and ends three characters before the first
// "br". It is truncated to int before conversion, so 12 knots become (int)(12*1.151) = 13 mph.
_i1 = _strtemp1.indexOf("),")+2;
_i2 = _strtemp1.indexOf("br")-3;
_inttwi = (int)(Double.parseDouble(_strtemp1.substring(_i1,_i2)));
// knots to mph
_inttwi = (int) (_inttwi*1.151);
anywheresoftware.b4a.keywords.Common.LogImpl("75832742",BA.NumberToString(_inttwi),0);
// Skips to seven characters past the end of the speed, then searches the rest for "Gust:" and
// "kt".
_strtemp1 = _strtemp1.substring((int) (_i2+7));
_i1 = _strtemp1.indexOf("Gust:");
_i2 = _strtemp1.indexOf("kt");
anywheresoftware.b4a.keywords.Common.LogImpl("75832749",BA.NumberToString(_i1)+"  "+BA.NumberToString(_i2),0);
if (true) break;

case 7:
this.state = 10;
// If either marker is absent, the sub ends in state 9. That state releases the job itself, because
// it returns without passing state 20.
if (_i1<0 || _i2<0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No needed info. reported"),anywheresoftware.b4a.keywords.Common.False);
_j._release();
return;

case 10:
this.state = 11;
// Moves past the five characters of "Gust:".
_i1 = (int) (_i1+5);
if (true) break;

case 11:
this.state = 16;
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
_inttwig = (int)(Double.parseDouble(_strtemp1.substring(_i1,_i2)));
_inttwig = (int) (_inttwig*1.151);
anywheresoftware.b4a.keywords.Common.LogImpl("75832762",BA.NumberToString(_inttwig),0);
// main is updated only after the gust parse has succeeded.
parent.mostCurrent._main._strdirglobal /*String*/  = _strtwid;
parent.mostCurrent._main._intwindglobal /*float*/  = (float) (_inttwi);
parent.mostCurrent._main._intgustglobal /*float*/  = (float) (_inttwig);
parent.mostCurrent._main._strbuoyname /*String*/  = parent._tempname;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._main.getObject()),"showStation");
if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("75832775",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getnoaa.processBA)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error reading this station"),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 16:
this.state = 19;
this.catchState = 0;
 if (true) break;

case 18:
this.state = 19;
// With no "Wind:" marker, main still gets the station name and zero readings, and showStation is
// run.
parent.mostCurrent._main._strdirglobal /*String*/  = "No available now";
parent.mostCurrent._main._intwindglobal /*float*/  = (float) (0);
parent.mostCurrent._main._intgustglobal /*float*/  = (float) (0);
parent.mostCurrent._main._strbuoyname /*String*/  = parent._tempname;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No Wind info at this time"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("75832789","No Wind info at this time",0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._main.getObject()),"showStation");
 if (true) break;

case 19:
this.state = 20;
 if (true) break;

case 20:
this.state = -1;
// Both a successful run and a failed download end here. A failed download arrives straight from
// state 1 without any message.
_j._release();
if (true) break;

            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            getnoaa.processBA.setLastException(e);
        }
    }
}
}

public static String  _service_create() throws Exception{
// Must run before any _getinfo parse. Once enabled, the timer fires every 1000 ms under the event
// prefix Timer1.
_parser.Initialize(processBA);
_timer1.Initialize(processBA,"Timer1",(long) (1000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Each start stops the service helper's automatic foreground mode.
mostCurrent._service.StopAutomaticForeground();
return "";
}
}
