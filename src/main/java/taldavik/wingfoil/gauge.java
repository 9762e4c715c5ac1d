/*
 * Draws a circular gauge on an Android view. designercreateview adds a child View whose onDraw
 * calls _drawdial, which reads the shared range list, value and units. Each setter stores its
 * value and calls _draw, which only invalidates that view, so painting happens later on the UI
 * thread. _initialize must come first, since it creates the list that _drawdial reads. The first
 * range fixes the scale; every range, the first included, is painted as an arc, then the needle
 * and the value text.
 */
package taldavik.wingfoil;

import anywheresoftware.b4a.BA;

// Custom view of Page1 (gauge1): a dial whose scale is the first range, with each range's band in its
// colour, a needle at the current value, and the value with its units.
public class gauge {
public BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public Object _mcallback = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.collections.List _ranges = null;
public float _currentvalue = 0f;
public String _units = "";
public android.view.View _dial = null;
public taldavik.wingfoil.main _main = null;
public taldavik.wingfoil.starter _starter = null;
public taldavik.wingfoil.getnoaa _getnoaa = null;
public taldavik.wingfoil.notif _notif = null;
public taldavik.wingfoil.httputils2service _httputils2service = null;
public static class _gaugerange{
public boolean IsInitialized;
public float Start;
public float End;
public int Color;
public void Initialize() {
IsInitialized = true;
Start = 0f;
End = 0f;
Color = 0;
}
@Override
public String toString() {
return "[Start=" + Start + ", End=" + End + ", Color=" + Color + "]";
}
}
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_mcallback = null;
_meventname = "";
_ranges = new anywheresoftware.b4a.objects.collections.List();
_currentvalue = 0f;
_units = "";
return "";
}
/**
 * _class_globals replaces the list, value and units with fresh ones, so calling this again after
 * setranges drops the ranges.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
ba = _ba;
_class_globals();
_meventname = _eventname;
_mcallback = _callback;
_ranges.Initialize();
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = (anywheresoftware.b4a.objects.PanelWrapper) _base;
_dial = new android.view.View(_mbase.getObject().getContext()) {
@Override
protected void onDraw(android.graphics.Canvas _canvas) {
_drawdial(_canvas, getWidth(), getHeight());
}
};
_mbase.getObject().addView(_dial, new android.widget.AbsoluteLayout.LayoutParams(-1, -1, 0, 0));
return "";
}
public _gaugerange  _createrange(float _start,float _end,int _color) throws Exception{
_gaugerange _r = null;
_r = new _gaugerange();
_r.Initialize();
_r.Start = _start;
_r.End = _end;
_r.Color = _color;
return _r;
}
/**
 * The caller's list object is kept, not copied, so later changes to it show at the next redraw;
 * its item 0 must be the whole scale.
 */
public String  _setranges(anywheresoftware.b4a.objects.collections.List _lranges) throws Exception{
_ranges = _lranges;
_draw();
return "";
}
public String  _setcurrentvalue(float _value) throws Exception{
_currentvalue = _value;
_draw();
return "";
}
public float  _getcurrentvalue() throws Exception{
return _currentvalue;
}
public String  _setunits(String _u) throws Exception{
_units = _u;
_draw();
return "";
}
public String  _draw() throws Exception{
if (_dial != null) {
_dial.invalidate();
}
return "";
}
// The scale runs over 270 degrees, clockwise from the lower left, from the first range's start to
// its end.
private float _angle(float _value, float _min, float _max) {
// Clamps the value into the scale; a zero or negative span gives fraction 0. Example: scale 0 to
// 50, value 14 gives 0.28 and 135 + 75.6 = 210.6 degrees; value 60 clamps to 50 and gives 405, the
// lower right.
float _f = _max > _min ? (Math.max(_min, Math.min(_max, _value)) - _min) / (_max - _min) : 0f;
return 135f + 270f * _f;
}
private void _drawdial(android.graphics.Canvas _canvas, int _width, int _height) {
// No ranges means no scale, and a view not yet laid out has no size, so nothing is painted.
if (_ranges.getSize() < 1 || _width < 1 || _height < 1) {
return;
}
float _min = ((_gaugerange) _ranges.Get(0)).Start;
float _max = ((_gaugerange) _ranges.Get(0)).End;
// Example: a 400 by 300 view has its centre at (200, 165) and radius min(200, 150) × 0.8 = 120;
// the dark disc behind reaches 138.
float _cx = _width / 2f;
float _cy = _height * 0.55f;
float _radius = Math.min(_width / 2f, _height * 0.5f) * 0.8f;
android.graphics.Paint _p = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
_p.setColor(_xui.Color_RGB(38, 50, 56));
_canvas.drawCircle(_cx, _cy, _radius * 1.15f, _p);
_p.setStyle(android.graphics.Paint.Style.STROKE);
_p.setStrokeWidth(_radius * 0.15f);
android.graphics.RectF _oval = new android.graphics.RectF(_cx - _radius, _cy - _radius, _cx + _radius, _cy + _radius);
for (int _i = 0; _i < _ranges.getSize(); _i++) {
_gaugerange _r = (_gaugerange) _ranges.Get(_i);
_p.setColor(_r.Color);
float _a1 = _angle(_r.Start, _min, _max);
// The sweep is the end angle minus the start angle, both clamped, so a band reaching past the
// scale is cut at its edge; later bands cover earlier ones.
_canvas.drawArc(_oval, _a1, _angle(_r.End, _min, _max) - _a1, false, _p);
}
double _a = Math.toRadians(_angle(_currentvalue, _min, _max));
_p.setColor(android.graphics.Color.RED);
_p.setStrokeWidth(_radius * 0.05f);
_p.setStrokeCap(android.graphics.Paint.Cap.ROUND);
// The needle runs from the centre to 90% of the radius; with y growing downward, cos and sin
// follow the same clockwise angles as drawArc.
_canvas.drawLine(_cx, _cy, (float) (_cx + Math.cos(_a) * _radius * 0.9), (float) (_cy + Math.sin(_a) * _radius * 0.9), _p);
_p.setStyle(android.graphics.Paint.Style.FILL);
_p.setColor(android.graphics.Color.WHITE);
_p.setTextAlign(android.graphics.Paint.Align.CENTER);
_p.setTextSize(_radius * 0.3f);
// Rounds to one decimal: 14.26 becomes round(142.6) = 143, then 14.3; the units are trimmed and
// follow a space.
_canvas.drawText(BA.NumberToString(Math.round(_currentvalue * 10) / 10.0) + " " + _units.trim(), _cx, _cy + _radius * 0.6f, _p);
}
}
