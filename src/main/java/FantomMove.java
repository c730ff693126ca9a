/**
 <PRE>
 *   ДАННЫЙ КЛАСС ПРЕДНАЗНАЧЕН ПРОИЗВОДИТЬ
 *   ПРИНУДИТЕЛЬНОЕ ПЕРЕМЕЩЕНИЕ ГРАФИЧЕСКИХ ОБЪЕКТОВ
 *   НА ЭКРАНЕ
 *  
 *  
 *   Вначале класс преведен в состояние хранить информацию
 *   о том, что объекты сдвинуты на фиксированное расстояние
 *   по осям. Или подвергнуты повороту и сдвигу.
 *   Эта информация задается методом update
 *  
 *   Конструктор требует базовую точку fixBasePoint
 *   Она будет фиксированной всю дальнейшую жизнь объекта FantomMove.
 *   Для подразумеваемых трансформаций указывается новое положение базовой точки 
 *   т.е. под действием трансформаций она переходит из fixBasePoint в newBasePoint
 * </PRE>
 */


public class FantomMove extends Tform
{
 /**
  * The base point is fixed at construction, and tformVector rotates about it.
  */
 private double bp[]=new double[3];
 /**
  * A scratch vector: the input is copied here before it is transformed, then copied to out.
  */
 private double tmp[]=new double[3];

 private double dx=0;
 private double dy=0;
 private double dz=0;
 /**
  * Rotation is the identity (cos 1, sin 0) until the three-argument update sets it.
  */
 private double ca=1;
 private double sa=0;

 private boolean rot=false;

 private double x,y;


 public FantomMove(double[] fixBasePoint)
 {
  Vectmatr.Vcopy(bp,fixBasePoint);
 }
//**************************************************
/**
 * <PRE>
 * Install transformations wich transfer(shift) fixBasePoint
 * into newBasePoint.
 * All other points shift the same way.
 * </PRE>
 * @param newBasePoint - array of three double values
 */
 
 public void update(double[] newBasePoint)
 {
  // The offsets are newBasePoint minus the base point. Clearing rot means this overload drops any
  // earlier rotation, though ca and sa keep their values.
  dx=newBasePoint[0]-bp[0];
  dy=newBasePoint[1]-bp[1];
  dz=newBasePoint[2]-bp[2];
  rot=false;
 }

//**************************************************
/**
 * <PRE>
 * Install transformations wich transfer(shift) fixBasePoint
 * into newBasePoint and rotate all points on angel (given as
 * sinus and cosinus) around fixBasePoint in the XY plane.
 * All points shift accodening.
 * </PRE>
 * @param newBasePoint - array of three double values.
 * @param cosinus cosinus of angle of rotation
 * @param sinus sinus of angle of rotation
 */
 
 public void update(double[] newBasePoint,double cosinus,double sinus)
 {
  // The shift is set first because that call clears rot, which is then raised again.
  update(newBasePoint);
  ca=cosinus;
  sa=sinus;
  rot=true;
 }
//**************************************************

/**
 * <PRE>
 * Transform given vector and query result in all dimensions.
 * </PRE>
 */
 
 public void tformVector(double[] out,double in[])
 {
  Vectmatr.vect_copy(tmp,in);
  // Rotation acts only on x and y about the base point, and the shift is then added on all three
  // axes. For example, with base (0,0,0), new base (10,0,0), cos 0 and sin 1, the point (1,0,0)
  // rotates to (0,1,0) and shifts to (10,1,0).
  if(rot)
  {
   x=tmp[0]-bp[0];
   y=tmp[1]-bp[1];
   tmp[0]= bp[0]+ca*x-sa*y;
   tmp[1]= bp[1]+sa*x+ca*y;
  }
  tmp[0]+=dx;
  tmp[1]+=dy;
  tmp[2]+=dz;
  Vectmatr.vect_copy(out,tmp);
 }

}
