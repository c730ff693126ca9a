/*
 * A dialog that edits sign options: four sizes of the sign shape, font height, line width and two
 * colors, plus a query check box. The caller builds it with a display precision, fills it with
 * setParam, shows it, and reads the results back with getParam and getQuery. setParam works on a
 * copy of the given options. Each edit box writes its field into that copy when focus leaves it
 * and its text is a positive number, while the two colors are read from their buttons only when
 * getParam is called.
 */
import com.ms.wfc.app.Application;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.CheckState;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.util.Value;

/**
 * Диалог опций для условного знака
 */
public class OrdinateOptForm extends Form
{
 /**
  * The working copy this dialog edits; setParam replaces it with a copy, and getParam returns the
  * object itself rather than a copy.
  */
 private OrdinateSignDim signDim=new OrdinateSignDim();
 /**
  * The number of decimal places for every number shown in the edit boxes and in the error message.
  */
 private int dialogPrec;

 /**
  * Disposed together with the form in dispose.
  */
 Container components=new Container();
 /**
  * Картинка
  */
 PictureBox picBoxBack=new PictureBox();
 GroupBox groupBox1=new GroupBox();
 Edit edtShelf=new Edit();
 Edit edtExp=new Edit();
 Edit edtArrow=new Edit();
 Edit edtExt=new Edit();
 GroupBox groupBox2=new GroupBox();
 PictureBox pictureBox1=new PictureBox();
 PictureBox pictureBox2=new PictureBox();
 Edit edtFontH=new Edit();
 Edit edtLineW=new Edit();
 GroupBox groupBox3=new GroupBox();
 Label label1=new Label();
 Label label2=new Label();
 cbut.ColorButton butLineColor=new cbut.ColorButton();
 CheckBox chBoxQuery=new CheckBox();
 Button butOK=new Button();
 Button butCancel=new Button();
 cbut.ColorButton butTextColor=new cbut.ColorButton();

 /**
  * Устанавливает значение chBoxQuery
  */
 public void setQuery(boolean val)
 {
  chBoxQuery.setChecked(val);
 }
 public boolean getQuery()
 {
  return chBoxQuery.getChecked();
 }

 public OrdinateOptForm(int dialogPrec)
 {
  initForm();

  // initForm must already have run, because it loads this image from the resources; gray
  // (128,128,128) pixels are then made transparent before the image is set back.
  Bitmap img=(Bitmap)picBoxBack.getImage();
  img.setTransparentColor(new com.ms.wfc.ui.Color(128,128,128));
  img.setTransparent(true);
  picBoxBack.setImage(img);
  
  // Both setParam and edt_leave read this value, so it is set here before either can run.
  this.dialogPrec=dialogPrec;
 }
//*****************************************
/**
 * The main entry point for the application.
 * @param args Array of parameters passed to the application
 * via the command line.
 */

 public static void main(String args[])
 {
  // A standalone launch shows the dialog with 3 decimal places and default options.
  int dialogPrec=3;
  Application.run(new OrdinateOptForm(dialogPrec));
 }
//**********************************************
 private void initForm()
 {
  // Images for picBoxBack and the two small picture boxes come from resources named after this
  // form.
  IResourceManager resources=new ResourceManager(this,"OrdinateOptForm");
  
  //----------------------------------------------------------------------
  //Основные свойства формы
  
  this.setText("Уровни - Свойства");
  
  this.setAutoScaleBaseSize(new Point(5,13));
  
  this.setClientSize(new Point(408,224));
  this.setBorderStyle( 3 );
  this.setMaximizeBox(false);
  this.setMinimizeBox(false);
  this.setStartPosition( 1 );
  this.setShowInTaskbar(false);
  // Enter triggers OK and Escape triggers Cancel, and each button's DialogResult closes the form
  // with that result.
  this.setAcceptButton(butOK);
  this.setCancelButton(butCancel);
  
  //----------------------------------------------------------------------
  //picBoxBack
  picBoxBack.setLocation(new Point(8,16));
  picBoxBack.setSize(new Point(208,168));
  picBoxBack.setTabIndex(0);
  picBoxBack.setTabStop(false);
  picBoxBack.setText("pictureBox1");
  picBoxBack.setImage((Bitmap)resources.getObject("picBoxBack_image"));
  
  //----------------------------------------------------------------------
  //groupBox1
  groupBox1.setLocation(new Point(6,0));
  groupBox1.setSize(new Point(224,188));
  groupBox1.setTabIndex(3);
  groupBox1.setTabStop(false);
  groupBox1.setText("Условный знак");
  
  //----------------------------------------------------------------------
  //edtShelf  
  edtShelf.setLocation(new Point(94,16));
  edtShelf.setSize(new Point(60,20));
  edtShelf.setTabIndex(1);
  // setParam overwrites placeholder texts such as this one.
  edtShelf.setText("edit1");
  // All six edit boxes share edt_leave, which tells them apart by object identity.
  edtShelf.addOnLeave(new EventHandler(this, "edt_leave"));
  
  //----------------------------------------------------------------------
  //edtExp
  edtExp.setLocation(new Point(152,64));
  edtExp.setSize(new Point(60,20));
  edtExp.setTabIndex(2);
  edtExp.setText("edit1");
  edtExp.addOnLeave(new EventHandler(this, "edt_leave"));
  
  //----------------------------------------------------------------------
  //edtArrow
  edtArrow.setLocation(new Point(152,112));
  edtArrow.setSize(new Point(60,20));
  edtArrow.setTabIndex(3);
  edtArrow.setText("edit1");
  edtArrow.addOnLeave(new EventHandler(this, "edt_leave"));
  
  //----------------------------------------------------------------------
  //edtExt
  edtExt.setLocation(new Point(80,160));
  edtExt.setSize(new Point(60,20));
  edtExt.setTabIndex(4);
  edtExt.setText("edit1");
  edtExt.addOnLeave(new EventHandler(this, "edt_leave"));
  
  //----------------------------------------------------------------------
  //groupBox2
  groupBox2.setLocation(new Point(240,0));
  groupBox2.setSize(new Point(160,88));
  groupBox2.setTabIndex(4);
  groupBox2.setTabStop(false);
  groupBox2.setText("Размеры");
  
  //----------------------------------------------------------------------
  //pictureBox1  
  pictureBox1.setLocation(new Point(16,20));
  pictureBox1.setSize(new Point(32,24));
  pictureBox1.setTabIndex(0);
  pictureBox1.setTabStop(false);
  pictureBox1.setText("pictureBox1");
  pictureBox1.setImage((com.ms.wfc.ui.Icon)resources.getObject("pictureBox1_image"));
  
  //----------------------------------------------------------------------
  //pictureBox2  
  pictureBox2.setLocation(new Point(16,52));
  pictureBox2.setSize(new Point(32,24));
  pictureBox2.setTabIndex(2);
  pictureBox2.setTabStop(false);
  pictureBox2.setText("pictureBox1");
  pictureBox2.setImage((com.ms.wfc.ui.Icon)resources.getObject("pictureBox2_image"));
  
  //----------------------------------------------------------------------
  //edtFontH
  edtFontH.setLocation(new Point(56,20));
  edtFontH.setSize(new Point(88,20));
  edtFontH.setTabIndex(1);
  edtFontH.setText("edit5");
  edtFontH.addOnLeave(new EventHandler(this, "edt_leave"));
  
  //----------------------------------------------------------------------
  //edtLineW
  edtLineW.setLocation(new Point(56,52));
  edtLineW.setSize(new Point(88,20));
  edtLineW.setTabIndex(3);
  edtLineW.setText("edit5");
  edtLineW.addOnLeave(new EventHandler(this, "edt_leave"));
  
  //----------------------------------------------------------------------
  //groupBox3
  groupBox3.setLocation(new Point(240,92));
  groupBox3.setSize(new Point(160,96));
  groupBox3.setTabIndex(5);
  groupBox3.setTabStop(false);
  groupBox3.setText("Цвет");
  
  //----------------------------------------------------------------------
  //label1
  label1.setLocation(new Point(8,26));
  label1.setSize(new Point(40,13));
  label1.setTabIndex(0);
  label1.setTabStop(false);
  label1.setText("Текста");
  label1.setAutoSize( true );
  
  //----------------------------------------------------------------------
  //label2
  label2.setLocation(new Point(8,58));
  label2.setSize(new Point(40,13));
  label2.setTabIndex(2);
  label2.setTabStop(false);
  label2.setText("Линий");
  label2.setAutoSize( true );
  
  //----------------------------------------------------------------------
  //butLineColor
  butLineColor.setLocation(new Point(56,56));
  butLineColor.setSize(new Point(96,23));
  butLineColor.setTabIndex(3);
  butLineColor.setText("colorButton2");
  
  //----------------------------------------------------------------------
  //chBoxQuery
  chBoxQuery.setLocation(new Point(16,200));
  chBoxQuery.setSize(new Point(104,16));
  chBoxQuery.setTabIndex( 0 );
  chBoxQuery.setText("Запрашивать");
  // The query box starts checked, and setQuery can change it after construction.
  chBoxQuery.setChecked(true);
  chBoxQuery.setCheckState(CheckState.CHECKED);
  
  //----------------------------------------------------------------------
  //butOK  
  butOK.setLocation(new Point(192,196));
  butOK.setSize(new Point(96,23));
  butOK.setTabIndex(1);
  butOK.setText("OK");
  butOK.setDialogResult(DialogResult.OK);
  
  //----------------------------------------------------------------------
  //butCancel  
  butCancel.setLocation(new Point(296,196));
  butCancel.setSize(new Point(96,23));
  butCancel.setTabIndex(2);
  butCancel.setText("Отмена");
  butCancel.setDialogResult(DialogResult.CANCEL);
  
  //----------------------------------------------------------------------
  // butTextColor
  butTextColor.setLocation(new Point(56,24));
  butTextColor.setSize(new Point(96,23));
  butTextColor.setTabIndex(1);
  butTextColor.setText("colorButton1");
  
  //----------------------------------------------------------------------
  this.setNewControls(new Control[] {
                  butCancel,
                  butOK,
                  chBoxQuery,
                  groupBox3,
                  groupBox2,
                  groupBox1});
  
  // The group boxes receive their own children, whose locations set above are relative to the
  // group box.
  groupBox1.setNewControls(new Control[] {
  								edtExt,
  								edtArrow,
  								edtExp,
  								edtShelf,
  								picBoxBack });
  
  groupBox2.setNewControls(new Control[] {
  								edtLineW,
  								edtFontH,
  								pictureBox2,
  								pictureBox1 });
  
  
  
  groupBox3.setNewControls(new Control[] {
  								butLineColor,
  								butTextColor,
  								label2,
  								label1 });
 
 }//initForm
//********************************************
//-----------------------------------------------------------
/**
 * Заполняет диалог параметрами - копируя их
 */
 public void setParam(OrdinateSignDim signDim)
 {
  // Copies the argument so that cancelling leaves the caller's object unchanged. The edit boxes
  // are then filled from the argument's sizes, rounded to dialogPrec, and the color buttons from
  // its color numbers.
  this.signDim=new OrdinateSignDim(signDim);

  edtArrow.setText(DimensionConst.round(signDim.arrowHeight,dialogPrec));
  edtShelf.setText(DimensionConst.round(signDim.shelfWidth,dialogPrec));
  edtExt.setText(DimensionConst.round(signDim.extensionWidth,dialogPrec));
  edtExp.setText(DimensionConst.round(signDim.exportationHeigth,dialogPrec));
  edtFontH.setText(DimensionConst.round(signDim.fontH,dialogPrec));
  edtLineW.setText(DimensionConst.round(signDim.lineWidth,dialogPrec));
  
  butTextColor.setColorNumber(signDim.textColor);
  butLineColor.setColorNumber(signDim.lineColor);
 }
//----------------------------------------------------------
 public OrdinateSignDim getParam()
 {
  // The colors are taken from the buttons now, while the numeric fields were already stored as
  // each edit box lost focus.
  signDim.textColor=butTextColor.getColorNumber();
  signDim.lineColor=butLineColor.getColorNumber();

  // This is the internal object, so edits made later, before another setParam, also change what
  // was returned.
  return signDim;
 }
//----------------------------------------------------------
//-----------------------------------------------------------
  public void dispose()
  {
   // Releases the form first, then the component container.
   super.dispose();
   
   components.dispose();
  }
 //-----------------------------------------------------------------------
 private void edt_leave(Object sender,Event ev)
 {
  Edit edt=(Edit)sender;
  String text=edt.getText();
  
  // Only text that parses to a number greater than zero is accepted.
  if (DimensionConst.convert(text,true))
  {
   double num=Value.toDouble(text);
   // The box is reformatted to dialogPrec, but the unrounded number is stored: entering 2.34567
   // with precision 3 shows "2.345" and keeps 2.34567.
   edt.setText(DimensionConst.round(num,dialogPrec));
   if (edt == edtArrow)
   {
    signDim.arrowHeight=num;
   }
   else if (edt == edtShelf)
   {
    signDim.shelfWidth=num;
   }
   else if (edt == edtExt)
   {
    signDim.extensionWidth=num;
   }
   else if (edt == edtExp)
   {
    signDim.exportationHeigth=num;
   }
   else if (edt == edtFontH)
   {
    signDim.fontH=num;
   }
   else if (edt == edtLineW)
   {
    signDim.lineWidth=num;
   }
  }
  else
  {
   // Rejected text stays in the box, with focus returned and all text selected, and the stored
   // field keeps its previous number. With precision 3 the message names "0.000" as the lower
   // bound.
   this.setActiveControl(edt);
   edt.selectAll();
   MessageBox.show(this,"Пожалуйста, введите число больше "+
                    DimensionConst.round(0,dialogPrec),
         		  "Ошибка",MessageBox.ICONWARNING);
  }
 }
}
