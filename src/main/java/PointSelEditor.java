/**
 * Редактор ввода точки.
 */
public class PointSelEditor extends Editor
{
 //объект для синхронизации
 public Object o = new Object();
 //базовая точка редактора для вычерчивания
 public double[] zero = null;
 //результат возвращаемый редактором
 public double[] point = null;  //вводимая точка
 //текст строки состояния
 public String caption = "";
 /**
  * Half the side of the cursor square in pixels, so the square is 6 pixels across.
  */
 private final int len = 3;
 /**
  * Scratch buffer reused by each drawCursor call to hold zero in screen pixels.
  */
 private double[] nzero = new double[3];
 //----------------------------------------------------------------
 /** метод вызываемый по нажатию левой кнопки мыши */
 public void onLButtonDw(int nFlags, double[] Point)
 {
  //зафиксировать ввод точки
  applyObjectSnap(Point);
  // The snapped point is copied into a new array, so point does not share the array passed in.
  point = new double[3];
  point[0] = Point[0];
  point[1] = Point[1];
  point[2] = Point[2];
  onExit(0);
 }
 //----------------------------------------------------------------
 /** конструктор */
 public PointSelEditor(long Context)
 {
  super(Context);
 }
 //----------------------------------------------------------------
 /** метод вызываемый по нажатию правой кнопки мыши */
 public void onRButtonDw(int nFlags, double[] Point)
 {
  point = null;
  //завершить редактирование
  onExit(1);
 }
 //----------------------------------------------------------------------------
 public void getPoint(double[] result_point)
 {
  // When the input was cancelled or nothing has been picked yet, result_point is left unchanged;
  // the caller must supply at least 3 elements.
  if(point == null) return;
  result_point[0] = point[0];
  result_point[1] = point[1];
  result_point[2] = point[2];
 }
 //
 public void setZero(double[] zer)
 {
  // zero is copied, so later changes to zer do not move the guide. Setting it turns on the
  // vertical guide line in drawCursor.
  zero = new double[3];
  zero[0] = zer[0];
  zero[1] = zer[1];
  zero[2] = zer[2];
 }
 //-----------------------------------------------------------------
 /** вызывается при нажатии на кнопки клавиатуры */
 public void onChar(char Symbol)
 {
  if(Symbol == 27)  // Esc
  {
   point = null;
   //завершить редактирование
   onExit(1);
  }
 }
 //----------------------------------------------------------------
 /** метод вызываемый при начале редактирования */
 public void onInit()
 {
  // caption must be assigned before editing starts, because it is read only here.
  setStatusString(caption);
 }
 //----------------------------------------------------------------
 /** вызывается при завершении работы с редактором */
 void onExit(int ExitCode)
 {
  exit(ExitCode);
  // point is assigned before this call, so the woken thread sees the final result or null.
  synchronized (o) {o.notify();}
 }
 //
 /** отрисовка курсора */
 public void drawCursor(int x,int y)
 {
  //отрисовка курсора
  //квадратик
  drawLine(x-len,y+len,x+len,y+len);
  drawLine(x+len,y+len,x+len,y-len);
  drawLine(x+len,y-len,x-len,y-len);
  drawLine(x-len,y-len,x-len,y+len);
  //перекрестие
  drawLine(x-4000,y,x+4000,y);
  drawLine(x,y-4000,x,y+4000);
  // The guide is drawn only after setZero has been called.
  if(zero != null)
  {
   //преобразование точек мировой сс в экранную
   Tform viewTform = bCAD.getViewTform(ctxt);
   //преобразование точек view сс в view_in сс
   Tform tform_sys_in = bCAD.getScreenTform(ctxt);

   viewTform.tform_Vector(nzero,zero,false);
   tform_sys_in.tform_Vector(nzero,nzero,false);

   // The vertical line runs from zero's screen position down or up to the cursor's row.
   drawLine((int)nzero[0],(int)nzero[1],(int)nzero[0],y);
  }
 }
}
