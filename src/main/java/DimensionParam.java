/**
 * Gathers dimension drawing settings into public fields, each read once from the registry when the
 * object is built, with a built-in default for any value that is missing or unparsable. Most come
 * from the dimension subkey, while the zero-suppression flag and the two precisions come from the
 * main subkey.
 */
public class DimensionParam
{
 public double dim_h, dim_w, dimH, dimIt,
               dimW, dimEnd, dimArr;
 public int text, arrow, dframe, leader, dimCh, dimPc;
 public boolean inscale, italiano, dimDw, dimUp;
 /**
  * The three texts start empty and are filled by callers, and the width measurement skips any that
  * stay empty or null.
  */
 public String mainDim="", tolUp="", tolDw="";
 public boolean suppZero;
 public int dialogPrec, dimPrec;
 public DimensionParam()
 {
  arrow = DimensionConst.getInt(DimensionConst.bCADDIMKEY, "arrows", 1 );
  dframe = DimensionConst.getInt(DimensionConst.bCADDIMKEY, "dframe", 0 );
  dim_h = DimensionConst.getDouble(DimensionConst.bCADDIMKEY, "Dim_h", 5. );
  dim_w = DimensionConst.getDouble(DimensionConst.bCADDIMKEY, "Dim_w", 3.5 );
  dimArr = DimensionConst.getDouble(DimensionConst.bCADDIMKEY, "DimArr", 5. );
  dimCh = DimensionConst.getInt(DimensionConst.bCADDIMKEY, "DimCh", 0 );
  dimDw = DimensionConst.getBoolean(DimensionConst.bCADDIMKEY, "DimDw", true );
  dimEnd = DimensionConst.getDouble(DimensionConst.bCADDIMKEY, "DimEnd", 2.5 );
  dimH = DimensionConst.getDouble(DimensionConst.bCADDIMKEY, "DimH", 1. );
  dimIt = DimensionConst.getDouble(DimensionConst.bCADDIMKEY, "DimIt", .261799 );
  dimPc = DimensionConst.getInt(DimensionConst.bCADDIMKEY, "DimPc", 1 );
  dimUp = DimensionConst.getBoolean(DimensionConst.bCADDIMKEY, "DimUp", true );
  dimW = DimensionConst.getDouble(DimensionConst.bCADDIMKEY, "DimW", 0.4 );
  inscale = DimensionConst.getBoolean(DimensionConst.bCADDIMKEY, "inscale", true );
  italiano = DimensionConst.getBoolean(DimensionConst.bCADDIMKEY, "italiano", false );
  leader = DimensionConst.getInt(DimensionConst.bCADDIMKEY, "leader", 1 );
  text = DimensionConst.getInt(DimensionConst.bCADDIMKEY, "text", 1 );
  
  suppZero= DimensionConst.getBoolean(DimensionConst.bCADMAINKEY, "SuppZero", false );
  // Both precisions default to 3 and are read through the throwing helper, so a value that is not
  // a string also yields 3.
  dialogPrec=DimensionConst.getDialogPrec();
  dimPrec=DimensionConst.getDimensionPrec();
 }
}
