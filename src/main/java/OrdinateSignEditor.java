/**
 * Редактор ввода точки размещения знака ординаты.
 * При вводе ничего не изменяет в пределах программы,
 * только введённая точка записывается в результат,
 * с которым работает вызывающая программа
 */
public class OrdinateSignEditor extends Editor
{
 //объект для синхронизации
 public Object o = new Object();
 //точка отсчета ординаты
 private double[] basePoint = new double[3];
 //параметры знака ординаты
 private OrdinateSignDim sign;
 //результат возвращаемый редактором
 public double[] insertPoint = null;  //вводимая точка
 //длины текстовых строк в мировых единицах
 private double lenVal = 0;
 /**
  * Width of the caption string in world units, including the slant allowance; it stays 0 when cap
  * is null or empty, and drawCursor then draws no upper text box.
  */
 private double lenCap = 0;
 /**
  * Font height in world units, kept so that drawCursor can scale it to the pixel height of the
  * text boxes.
  */
 private double fontH;
 //размеры для вычерчивания в пикселях
 private int arrowPx;
 /**
  * These pixel sizes and the origin are recalculated on every drawCursor call, so they follow the
  * current zoom.
  */
 private int exportPx;
 private int shelfPx;
 private int extensionPx;
 private int originX;
 private int originY;
 private int dirX;
 private int dirY;
 /**
  * Half the side of the cursor square in pixels, so the square is 6 pixels across.
  */
 private final int len = 3;

 //----------------------------------------------------------------
 /** метод вызываемый по нажатию левой кнопки мыши */
 public void onLButtonDw(int nFlags, double[] Point)
 {
  //зафиксировать ввод точки
  applyObjectSnap(Point);
  // The snapped coordinates go into a new array, so insertPoint does not share the Point array.
  insertPoint = new double[3];
  insertPoint[0] = Point[0];
  insertPoint[1] = Point[1];
  insertPoint[2] = Point[2];
  //завершить редактирование
  onExit(0);
 }
 //----------------------------------------------------------------
 public OrdinateSignEditor(long Context, OrdinateSignDim Sign, double[] Point)
 {
  super(Context);
  sign = Sign;
  basePoint = Point;
  //расчет длины текстовых строк
  double FontWidth = sign.fontH * DimensionConst.FONTWIDTHFACTOR;
  // добавка к длине строки из-за наклона текстовой строки
  double ItalicAdd = Math.tan(DimensionConst.ITAL)*sign.fontH;
  // lenVal stays 0 for a null or empty value string, which makes drawCursor skip the lower text
  // box; ItalicAdd = tan(ITAL)·fontH widens the box for slanted text.
  if(sign.val != null  &&  sign.val.length()>0) lenVal =
   bCAD.textLength(Context,sign.val,"DEFAULT",FontWidth) + ItalicAdd;
  if(sign.cap != null  &&  sign.cap.length()>0) lenCap =
   bCAD.textLength(Context,sign.cap,"DEFAULT",FontWidth) + ItalicAdd;
  fontH = sign.fontH;
 }
 //----------------------------------------------------------------
 /** метод вызываемый по нажатию правой кнопки мыши */
 public void onRButtonDw(int nFlags, double[] Point)
 {
  // A null insertPoint together with exit code 1 marks the input as cancelled.
  insertPoint = null;
  //завершить редактирование
  onExit(1);
 }
 //-----------------------------------------------------------------
 /** вызывается при нажатии на кнопки клавиатуры */
 public void onChar(char Symbol)
 {
  // Character code 27 is Esc, and it cancels the input the same way as the right button.
  if(Symbol == 27)  // Esc
  {
   insertPoint = null;
   //завершить редактирование
   onExit(1);
  }
 }
 //----------------------------------------------------------------
 /** метод вызываемый при начале редактирования */
 public void onInit()
 {
  setStatusString("Координаты знака");
 }
 //----------------------------------------------------------------
 /** вызывается при завершении работы с редактором */
 void onExit(int ExitCode)
 {
  // insertPoint is already assigned before onExit runs, so the thread woken by notify reads its
  // final value.
  exit(ExitCode);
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

  //преобразование точек мировой сс в экранную
  double[] view_Point = new double[3];
  // basePoint is taken from world coordinates to view coordinates and then to screen pixels;
  // dir[0] of the screen transform is used as pixels per world unit.
  Tform viewTform = bCAD.getViewTform(ctxt);
  //преобразование точек view сс в view_in сс
  Tform tform_sys_in = bCAD.getScreenTform(ctxt);
  // отображать в пикселах
  double Scale = tform_sys_in.dir[0];

  //view сс
  viewTform.tform_Vector(view_Point,basePoint,false);

  //view_in сс
  tform_sys_in.tform_Vector(view_Point,view_Point,false);

  //запомнить базовую точку
  originX = (int)view_Point[0];
  originY = (int)view_Point[1];
  //направление
  dirX = ((x<originX)?-1:1);
  // The signs put the figure on the cursor's side of the origin, and a cursor level with the
  // origin counts as +1. The leader then runs from the origin to extensionPx beyond the cursor
  // along dirX.
  dirY = ((y<originY)?-1:1);
  //минимальные размеры линии выноски
  shelfPx     = (int)(sign.shelfWidth       *Scale + 0.5);
  // Adding 0.5 before truncating rounds positive sizes to the nearest pixel; for example, 2.6 × 3
  // = 7.8 becomes 8 and 2.4 × 3 = 7.2 becomes 7.
  extensionPx = (int)(sign.extensionWidth   *Scale + 0.5);
  arrowPx     = (int)(sign.arrowHeight      *Scale + 0.5);
  exportPx    = (int)(sign.exportationHeigth*Scale + 0.5);

  //линия - выноска
  drawLine(originX,originY,x+dirX*extensionPx,originY);
   //отрезок стрелки
  drawLine(x,originY,x-arrowPx,originY+dirY*arrowPx);
   //отрезок стрелки
  drawLine(x,originY,x+arrowPx,originY+dirY*arrowPx);
   //вертикальный отрезок
  drawLine(x,originY,x,originY+dirY*(arrowPx+exportPx));
  // The shelf is a horizontal segment of shelfPx that starts at the foot of the vertical segment
  // and runs along dirX.
  drawLine(x,originY+dirY*(arrowPx+exportPx),
           x+dirX*shelfPx,originY+dirY*(arrowPx+exportPx));
  int textHeight = (int)(fontH*Scale + 0.5);
  //отрезки снизу
  if(lenVal>0)
  {
   // The box starts at x + dirX·(shelfPx − textLen)/2, so with shelfPx 40, textLen 20 and dirX 1
   // it spans x+10..x+30, centred on the shelf. A negative width mirrors it to the left.
   int textLen = (int)(lenVal * Scale + 0.5);
   //строка со значением и обозначением если она есть
   if(dirY == 1)
    drawRect(x+dirX*(       shelfPx-textLen)/2 , originY+dirY*(arrowPx+exportPx)+1 ,
             textLen*dirX, textHeight-1);
   else
    drawRect(x+dirX*(arrowPx+shelfPx-textLen)/2, originY+dirY*(arrowPx+exportPx)+1,
             textLen*dirX, textHeight-1);
  }
  //отрезки сверху
  if(lenCap>0)
  {
   // The caption box's top edge is textHeight above the shelf level, while the value box starts 1
   // pixel past it. The two offset formulas are swapped compared with the value box.
   int textLen = (int)(lenCap * Scale + 0.5);
   //строка с осью
   if(dirY == 1)
    drawRect(x+dirX*(arrowPx+shelfPx-textLen)/2, originY+dirY*(arrowPx+exportPx)-textHeight,
             textLen*dirX, textHeight-1);
   else
    drawRect(x+dirX*(       shelfPx-textLen)/2, originY+dirY*(arrowPx+exportPx)-textHeight,
             textLen*dirX, textHeight-1);
  }
 }
 //----------------------------------------------------------------
 /** отрисовка прямоугольника */
 private void drawRect(int x,int y,int width, int height)
 {
  // Only the corners are used, so negative width or height simply draws the box on the other side
  // of x or y.
  drawLine(x,y,x+width,y);
  drawLine(x+width,y,x+width,y+height);
  drawLine(x+width,y+height,x,y+height);
  drawLine(x,y+height,x,y);
 }
}
