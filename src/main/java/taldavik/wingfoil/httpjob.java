/*
 * Carries one download and its outcome. _download records the URL and hands the job to
 * httputils2service, which sets _success and _errormessage and calls _complete, which passes the
 * job to the target's JobDone. The body is a cache file named by the task id, read by _getstring
 * or _getinputstream and deleted by _release.
 */
package taldavik.wingfoil;

import anywheresoftware.b4a.BA;

public class httpjob {
public BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _url = "";
public String _errormessage = "";
public Object _target = null;
public int _taskid = 0;
public taldavik.wingfoil.main _main = null;
public taldavik.wingfoil.starter _starter = null;
public taldavik.wingfoil.getnoaa _getnoaa = null;
public taldavik.wingfoil.notif _notif = null;
public taldavik.wingfoil.httputils2service _httputils2service = null;
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
ba = _ba;
_jobname = _name;
_target = _targetmodule;
return "";
}
/**
 * A delayed call: the service is started if needed and receives the job later on the main thread,
 * after this sub has returned.
 */
public String  _download(String _link) throws Exception{
_url = _link;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(taldavik.wingfoil.httputils2service.getObject()),"SubmitJob",this);
return "";
}
// Called by httputils2service when the request has finished; the target gets JobDone with this job.
public String  _complete(int _id) throws Exception{
_taskid = _id;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
public String  _getstring() throws Exception{
return anywheresoftware.b4a.keywords.Common.File.ReadString(taldavik.wingfoil.httputils2service._tempfolder,BA.NumberToString(_taskid));
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
return anywheresoftware.b4a.keywords.Common.File.OpenInput(taldavik.wingfoil.httputils2service._tempfolder,BA.NumberToString(_taskid));
}
public String  _release() throws Exception{
anywheresoftware.b4a.keywords.Common.File.Delete(taldavik.wingfoil.httputils2service._tempfolder,BA.NumberToString(_taskid));
return "";
}
}
