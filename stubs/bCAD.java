// Host CAD stand-in (the host CAD program is not rebuilt): the base class of a plug-in and the host's
// API that the plug-in calls, working on the drawing and view of Host.
public abstract class bCAD {
    public abstract long getVersion();

    public abstract void bcadmain(long ctxt);

    /** The argument the plug-in was started with. */
    public static String getArguments() {
        return Host.arguments;
    }

    public static void holdEditor(long ctxt) {
    }

    public static void fetchEditor(long ctxt) {
    }

    public static void registerRootWindow(int hwnd) {
    }

    public static void unregisterRootWindow(int hwnd) {
    }

    /** World to the current coordinate system. */
    public static Tform getTform(long ctxt) {
        return Host.current;
    }

    /** World to view. */
    public static Tform getViewTform(long ctxt) {
        return Host.view;
    }

    /** View to pixels (y up); dir[0] is the pixels per unit. */
    public static Tform getScreenTform(long ctxt) {
        return Host.screen;
    }

    /** Makes the view's system the current one. */
    public static void setTformByView(long ctxt) {
        Tform t = new Tform();
        t.dir = Host.view.dir.clone();
        t.inv = Host.view.inv.clone();
        Host.current = t;
    }

    /** The length of the text written with characters of that width. */
    public static double textLength(long ctxt, String text, String font, double width) {
        return text == null ? 0 : text.length() * width;
    }

    public static void setColor(long ctxt, int color) {
        Host.color = color;
    }

    public static void setLineWidth(long ctxt, double width) {
        Host.lineWidth = width;
    }

    public static void setLinePattern(long ctxt, String pattern) {
    }

    public static int createLine(long ctxt, double[] p1, double[] p2) {
        Host.Entity e = new Host.Entity(Host.newId(), "line");
        e.pts = new double[] {p1[0], p1[1], p1[2], p2[0], p2[1], p2[2]};
        return Host.add(e, Host.points(e.pts));
    }

    /** A polyline through the points (x, y, z after each other). */
    public static int createPLine(long ctxt, double[] points) {
        Host.Entity e = new Host.Entity(Host.newId(), "pline");
        e.pts = points.clone();
        return Host.add(e, Host.points(e.pts));
    }

    /** A filled outline through the points. */
    public static int createHatch(long ctxt, double[] points, String pattern, double scale, double angle) {
        Host.Entity e = new Host.Entity(Host.newId(), "hatch");
        e.pts = points.clone();
        return Host.add(e, Host.points(e.pts));
    }

    /** An arc about the centre from angle a1 to a2 (radians, counter-clockwise). */
    public static int createArcA(long ctxt, double[] center, double r, double a1, double a2) {
        Host.Entity e = new Host.Entity(Host.newId(), "arc");
        e.pts = center.clone();
        e.r = r;
        e.a1 = a1;
        e.a2 = a2;
        return Host.add(e, Host.points(e.pts) + " r " + Host.fmt(r) + " from " + Host.fmt(Math.toDegrees(a1))
                + " to " + Host.fmt(Math.toDegrees(a2)));
    }

    /** A line of text from the point; no object (-1) for empty text. */
    public static int createText2D(long ctxt, double[] p, String text, double width, double height, double angle,
            double italic, String font) {
        if (text == null || text.isEmpty()) return -1;
        Host.Entity e = new Host.Entity(Host.newId(), "text");
        e.pts = p.clone();
        e.text = text;
        e.width = width;
        e.height = height;
        e.angle = angle;
        return Host.add(e, Host.points(e.pts) + " \"" + text + "\" height " + Host.fmt(height) + " angle "
                + Host.fmt(Math.toDegrees(angle)));
    }

    /** A group of the objects (ids of -1 are left out); -1 when there are none. */
    public static int makeGroup(long ctxt, int[] ids) {
        int[] m = java.util.Arrays.stream(ids).filter(i -> Host.get(i) != null).toArray();
        if (m.length == 0) return -1;
        Host.Entity e = new Host.Entity(Host.newId(), "group");
        e.members = m;
        return Host.add(e, java.util.Arrays.toString(m));
    }

    /** The simple objects that the object consists of. */
    public static int[] analyseGroup(long ctxt, int id) {
        Host.Entity e = Host.get(id);
        if (e == null) return new int[0];
        if (e.members == null) return new int[] {id};
        return java.util.Arrays.stream(e.members).flatMap(m -> java.util.Arrays.stream(analyseGroup(ctxt, m))).toArray();
    }

    public static void deleteObject(long ctxt, int id) {
        Host.delete(id);
    }

    /** Commits the changes made so far as one step. */
    public static void fixState(long ctxt, int flags) {
        System.out.println("fixState");
    }

    /** Asks the user to click an object; its id, or none after a right click or Esc. */
    public static int[] pickObject(long ctxt, String prompt, boolean single, int types, Object filter) {
        return Host.pick(prompt);
    }
}
