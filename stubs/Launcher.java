// Host CAD stand-in (the host CAD program is not rebuilt): the program's start. It plays the host's
// part: opens the view with a drawing, loads the plug-in class, sets its argument and calls
// bcadmain off the Swing thread.
//   java Launcher <plug-in class> [argument] [drawing file]
public class Launcher {
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: Launcher <plug-in class> [argument] [drawing file]");
            System.exit(2);
        }
        bCAD plugin = (bCAD) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        for (int i = 1; i < args.length; i++) {
            if (new java.io.File(args[i]).isFile()) Host.load(args[i]);
            else Host.arguments = args[i];
        }
        Host.open();
        Thread t = new Thread(() -> plugin.bcadmain(1), "plug-in");
        t.start();
        t.join();
        System.out.println("bcadmain returned");
    }
}
