/*
 * Reads drawing settings stored as strings under the current user's registry and supplies shared
 * formatting, geometry and validation helpers for dimension drawing. The public getters open a
 * subkey, parse the value and fall back to the caller's default when it is absent or unparsable.
 * The precision getters do the same through a private variant that throws instead.
 */
import com.ms.wfc.app.Registry;
import com.ms.wfc.app.RegistryKey;
import com.ms.wfc.util.Value;

public class DimensionConst 
{ 
 /**
  * A private constructor keeps the class to static use.
  */
 private DimensionConst()
 {
 }
 public static final String bCADKEY="Software\\ProPro Group\\bCAD for 95/NT\\";
 public static final String bCADMAINKEY=bCADKEY+"main";
 public static final String bCADDIMKEY=bCADKEY+"dimension";
 /**
  * Throws when the value is missing or not a string, so a caller can catch once and keep its own
  * default.
  */
 private static int getInt(RegistryKey key,String valueName) throws Exception
 {
  Object obj=key.getValue(valueName);
  if (obj instanceof String) 
  {
   return Value.toInt((String)obj);
  }
  else throw new Exception("Invalid ValueName");
 }
 public static int getInt(String subKeyName,String valueName,int defaulVal)
 {
  RegistryKey key=Registry.CURRENT_USER.getSubKey(subKeyName);
  int val=defaulVal;
  String str=(String)key.getValue(valueName);
  // An absent value returns the caller's default, and so does a parse failure below, because val
  // is only assigned on success.
  if (str==null) return val;
  try {val=Value.toInt(str);}
  catch(Exception E) {}
   return val;
 }
 public static boolean getBoolean(String subKeyName,String valueName,boolean defaulVal)
 {
  RegistryKey key=Registry.CURRENT_USER.getSubKey(subKeyName);
  boolean val=defaulVal;
  String str=(String)key.getValue(valueName);
  if (str==null) return val;
  int tempVal=0;
  try {tempVal=Value.toInt(str);
       // Any parsed integer above zero means true, while "0" or a negative number means false.
       if (tempVal>0) val=true;
       else val=false;
       }
  catch(Exception E) {}
   return val;
 }
 public static double getDouble(String subKeyName,String valueName,double defaulVal)
 {
  RegistryKey key=Registry.CURRENT_USER.getSubKey(subKeyName);
  double val=defaulVal;
  String str=(String)key.getValue(valueName);
  if (str==null) return val;
  try {val=Value.toDouble(str);}
  catch(Exception E) {}
   return val;
 }

 public static double ITAL=0.17453292519943295;
 public static double FONTWIDTHFACTOR=0.61805;

 public static int getDimensionPrec()
 {
  RegistryKey key=Registry.CURRENT_USER.getSubKey(bCADMAINKEY);
  // The default precision of 3 survives a missing value or a parse error.
  int out=3;
  try
  {out=getInt(key,"DimPrec");
  }catch(Exception E){}
  return out;
 }
 public static int getDialogPrec()
 {
  RegistryKey key=Registry.CURRENT_USER.getSubKey(bCADMAINKEY);
  int out=3;
  try
  {out=getInt(key,"DlgPrec");
  }catch(Exception E){}
  return out;
 }
 /**
  * Fills arr[0..2] with the widths of the main text (widened by 10%), the upper tolerance and the
  * lower tolerance, leaving the slot of any empty string untouched, and returns the total width.
  * Identical tolerances count once at full width and arr[2] becomes -100. Otherwise half the wider
  * tolerance is added: L1=11, L2=4, L3=6 gives 11+6/2=14.
  */
 public static double getDimLenght(long DC,DimensionParam param,double[] arr)
 {
  double out=0;
  double L1=0, L2=0, L3=0;
  if (param.mainDim!=null && param.mainDim.length()>0)
  {
   L1=bCAD.textLength(DC,param.mainDim,"DEFAULT",param.dim_w)*1.1;
   arr[0]=L1;
  }
  if (param.tolUp!=null && param.tolUp.length()>0)
  {
   L2=bCAD.textLength(DC,param.tolUp,"DEFAULT",param.dim_w);
   arr[1]=L2;
  }
  if (param.tolDw!=null && param.tolDw.length()>0)
  {
   L3=bCAD.textLength(DC,param.tolDw,"DEFAULT",param.dim_w);
   arr[2]=L3;
  }
  if (!(L2==0 || L3==0))
  {
   if (param.tolUp.compareTo(param.tolDw)==0)
   {
    out=L1+L2;
    arr[2]=-100;
   }
   else out=L1+Math.max(L2, L3)/2;
  }
  else out=L1+Math.max(L2, L3)/2;
  return out;
 }

 public static String round(double val,int prec,char sep,boolean trim)
 {
  long P1=(long)val;
  if (prec==0)
  {
   return ""+Math.round(val);
  }
  // Digits come from repeatedly multiplying the fraction by ten and truncating, with half a unit of
  // the last digit added first. For example, 3.14159 at prec 2 gives P1=3 and P2=0.14659, then the
  // digits 1 and 4, so the result is "3.14"; 2.678 gives "2.68".
  double delta=0.5*Math.pow(0.1,prec);
  double P2=Math.abs(val-P1)+delta;
  // A fraction that rounds up to a whole unit carries into the integer part: 2.9996 gives "3.000".
  if (P2>=1) {P2-=1; P1+=val<0?-1:1;}
  String dec="";
  for (int i=0;i<prec;i++)
  {
   int P3=(int)(P2*10);
   dec+=P3;
   P2=P2*10-P3;
  }
  // (long) drops the minus of -1 < val < 0, so the integer part gets it back when the rounded
  // value is not zero: -0.005 gives "-0.005", and -0.0001 gives "0.000".
  String out=(P1==0&&val<=-delta?"-":"")+P1;
  // Trailing zeros are dropped, and the separator too when no digits remain: at prec 3, 2.5 gives
  // "2.5" and 2.0 gives "2".
  if(trim)
  {
   int len=dec.length();
   for(int i=len-1;i>-1;i--)
   {
    if(dec.charAt(i)=='0')len--;
    else break;
   }
   if(len!=0)out+=""+sep+dec.substring(0,len);
  }
  else out+= ""+sep+dec;
  return out;
 }
 public static String round(double val,int prec,char sep)
 {
  return round(val,prec,sep,false);
 }
 public static String round(double val,int prec)
 {
  return round(val,prec,'.');
 }
 public static String round(double val,int prec,boolean suppZero)
 {
  String out=round(val,prec,'.');
  if(!suppZero)return out;
  // With the flag set, a positive result gets a leading "+", while zero and negatives are returned
  // as formatted.
  if(Value.toDouble(out)>0)return "+"+out;
  else return out;
 }
 /**
  * Returns the direction of the vector from (x1,y1) to (x0,y0) in [0, 2π). acos gives 0..π and a
  * negative y component mirrors it, so (0,-1) from the origin yields 3π/2. Coincident points make
  * l zero and the result NaN.
  */
 public static double getAbsoluteAngel(double x0,double y0,double x1,double y1)
 {
  double l=Math.sqrt((x0-x1)*(x0-x1)+(y0-y1)*(y0-y1));
  double[] vect={x0-x1,y0-y1};
  double a=Math.acos(vect[0]/l);
  if(vect[1]<0)a=2*Math.PI-a;
  return a;
 }
 /**
  * Returns false when the text fails to parse, and with greater set the number must also be above
  * zero.
  */
 public static boolean convert(String text,boolean greater)
 {
  double num=0;
  try
  {
   num=Value.toDouble(text);
  }
  catch(java.lang.NumberFormatException ex)
  {
   return false;
  }
  if(greater)
  {
   if(num <= 0)
   {
    return false;
   }
   else
   {
    return true;
   }
  }
  return true;
 }
 /**
  * Returns a copy with every '.' replaced by ',', and null passes through as null.
  */
 public static String make_rus_GOST(String text)
 {
  if(text==null)return null;
  String out=new String();
  int lenght=text.length();
  for(int i=0;i<lenght;i++)
  {
   char c=text.charAt(i);
   if(c=='.')
   {
    out+=',';
   }
   else
   {
    out+=c;
   }
  }
  return out;
 }
}
