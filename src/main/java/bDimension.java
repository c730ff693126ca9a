/*
 * Trims the command argument and runs one value-entry form chosen by it: "o" runs
 * OrdinateValueForm, "c" ContValueForm, "l" CalloutValueForm and "a" AngleValueForm. Matching is
 * case-sensitive, and any other argument opens nothing.
 */
import com.ms.wfc.app.Application;

/**
 * Запуск формы ввода размера в зависимости от аргумента команды
 */
public class bDimension extends bCAD
{
 public long getVersion() {return 429396249L;}

 public void bcadmain(long ctxt)
 {
  String arg = bCAD.getArguments().trim();
  if(arg.equals("o"))
   Application.run(new OrdinateValueForm(ctxt));
  else if(arg.equals("c"))
   Application.run(new ContValueForm(ctxt));
  else if(arg.equals("l"))
   Application.run(new CalloutValueForm(ctxt));
  else if(arg.equals("a"))
   Application.run(new AngleValueForm(ctxt));
 }
}
