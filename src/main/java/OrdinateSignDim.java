/*
дополнительные настройки для условного знака
*/
public class OrdinateSignDim
{
 double arrowHeight;  //высота стрелки
 double exportationHeigth; //высота экспоставления координат
 double shelfWidth;   //ширина полки вида @_|
 double extensionWidth; //ширина выноски вида @_|
 double lineWidth;
 int textColor;
 int lineColor;
 String val;
 String cap;
 double fontH;
//---------------------------------------------------------------------------
 public OrdinateSignDim()
 {
  // These are the defaults; val and cap stay null, and the options dialog neither shows nor edits
  // them.
  this.arrowHeight=3.0;
  this.exportationHeigth=5.0;
  this.shelfWidth=15.0;
  this.extensionWidth=5.0;
  this.lineWidth=0.4;
  this.textColor=0;
  this.lineColor=1;
  this.val=null;
  this.cap=null;
  this.fontH=5.0;
 }
//---------------------------------------------------------------------------
 public OrdinateSignDim(OrdinateSignDim dim)
 {
  // A field-by-field copy, in which val and cap refer to the same String objects, which are
  // immutable.
  this.arrowHeight=dim.arrowHeight;
  this.exportationHeigth=dim.exportationHeigth;
  this.shelfWidth=dim.shelfWidth;
  this.extensionWidth=dim.extensionWidth;
  this.lineWidth=dim.lineWidth;
  this.textColor=dim.textColor;
  this.lineColor=dim.lineColor;
  this.val=dim.val;
  this.cap=dim.cap;
  this.fontH=dim.fontH;
 }
//---------------------------------------------------------------------------
}
