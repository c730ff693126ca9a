/**
 * Builds a radius dimension from fixed sample data: the value 125.26 with tolerance strings +0.26
 * and −0.26, centre (125,150,0) and mouse point (0,20,0), passed to DimensionDraw.new_rad.
 */
public class Test extends bCAD
{
 public long getVersion() {return 429396249L;}

 public void bcadmain(long ctxt)
 {
  DimensionParam Param = new DimensionParam();
  //------InData-----------------------------------------------------------
  Param.mainDim ="125.26";// размер для отображения
  Param.tolUp ="+0.26"; // верхнее отклонение
  Param.tolDw ="-0.26"; // нижнее отклонение
  //чертеж
  double[] center = {125,150,0};
  double[] mouse = {0,20,0};
  //------InData-----------------------------------------------------------

  new DimensionDraw(ctxt,Param).new_rad(center,mouse,125.26,4);
 }
}
