// Host CAD stand-in (the host CAD program is not rebuilt): the drawing the plug-in creates objects
// in, a Swing view of it, and the running editor that the view's mouse and keys are fed to. Every
// object created, grouped or deleted, and every fixState, is printed as one line on standard output.
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class Host {
    /** An object of the drawing. */
    public static final class Entity {
        public final int id;
        public final String type;
        public double[] pts;
        public String text;
        public double r, a1, a2, width, height, angle;
        public int color;
        public double lineWidth;
        public int[] members;

        Entity(int id, String type) {
            this.id = id;
            this.type = type;
        }

        /** The points of the outline, arcs as chords. */
        double[] outline() {
            if (!type.equals("arc")) return pts;
            double end = a2;
            while (end <= a1) end += 2 * Math.PI;
            int n = 32;
            double[] p = new double[3 * (n + 1)];
            for (int i = 0; i <= n; i++) {
                double a = a1 + (end - a1) * i / n;
                p[3 * i] = pts[0] + r * Math.cos(a);
                p[3 * i + 1] = pts[1] + r * Math.sin(a);
                p[3 * i + 2] = pts[2];
            }
            return p;
        }
    }

    private static final Map<Integer, Entity> drawing = new LinkedHashMap<>();
    private static int nextId = 1;
    static int color = 1;
    static double lineWidth = 0.25;
    static String arguments = "";
    /** World to view (a top view), the current coordinate system, and view to pixels (y up). */
    static final Tform view = new Tform();
    static Tform current = new Tform();
    static final Tform screen = new Tform();
    private static Editor editor;
    private static CompletableFuture<int[]> pick;
    private static final JLabel status = new JLabel(" ");
    private static final int[] mouse = {-1, -1};
    private static View panel;
    private static boolean opened;

    static {
        screen.dir[0] = screen.dir[5] = screen.dir[10] = 2;
        screen.inv[0] = screen.inv[5] = screen.inv[10] = 0.5;
    }

    static String fmt(double v) {
        String s = String.format(Locale.ROOT, "%.3f", v).replaceAll("0+$", "").replaceAll("\\.$", "");
        return s.equals("-0") ? "0" : s;
    }

    static String points(double[] p) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i + 2 < p.length; i += 3)
            b.append(i == 0 ? "" : " ").append('(').append(fmt(p[i])).append(',').append(fmt(p[i + 1]))
                    .append(',').append(fmt(p[i + 2])).append(')');
        return b.toString();
    }

    static synchronized int add(Entity e, String description) {
        e.color = color;
        e.lineWidth = lineWidth;
        drawing.put(e.id, e);
        System.out.println("create " + e.type + " " + e.id + " " + description + " color " + color);
        repaint();
        return e.id;
    }

    static synchronized int newId() {
        return nextId++;
    }

    public static synchronized Entity get(int id) {
        return drawing.get(id);
    }

    /** The objects of the drawing, in the order they were made. */
    public static synchronized List<Entity> entities() {
        return new ArrayList<>(drawing.values());
    }

    static synchronized void delete(int id) {
        Entity e = drawing.remove(id);
        if (e == null) return;
        System.out.println("delete " + e.type + " " + id);
        if (e.members != null) for (int m : e.members) delete(m);
        repaint();
    }

    /** Reads a drawing: lines "line x1 y1 z1 x2 y2 z2" and "arc cx cy cz r begin end" (degrees). */
    public static void load(String file) throws java.io.IOException {
        for (String line : java.nio.file.Files.readAllLines(java.nio.file.Path.of(file))) {
            String[] w = line.trim().split("\\s+");
            if (w.length < 7 || w[0].startsWith("#")) continue;
            double[] v = new double[w.length - 1];
            for (int i = 1; i < w.length; i++) v[i - 1] = Double.parseDouble(w[i]);
            if (w[0].equals("line")) bCAD.createLine(0, new double[] {v[0], v[1], v[2]}, new double[] {v[3], v[4], v[5]});
            else if (w[0].equals("arc")) bCAD.createArcA(0, new double[] {v[0], v[1], v[2]}, v[3], Math.toRadians(v[4]), Math.toRadians(v[5]));
        }
    }

    // ---- the editor and the pick that the view feeds ----

    static void start(Editor e) {
        open();
        SwingUtilities.invokeLater(() -> {
            editor = e;
            focusView();
            e.onInit();
            repaint();
        });
    }

    /** The view takes the keys while an editor or a pick runs, as a CAD host's view does. */
    private static void focusView() {
        if (panel != null) panel.requestFocus();
    }

    static void stop(Editor e) {
        if (editor == e) editor = null;
        status(" ");
        repaint();
    }

    /** The running editor, or null. */
    public static Editor editor() {
        return editor;
    }

    static int[] pick(String prompt) {
        CompletableFuture<int[]> f = new CompletableFuture<>();
        synchronized (Host.class) {
            pick = f;
        }
        open();
        status(prompt);
        SwingUtilities.invokeLater(Host::focusView);
        int[] ids = f.join();
        status(" ");
        return ids;
    }

    /** True while pickObject waits for a click. */
    public static synchronized boolean picking() {
        return pick != null;
    }

    private static void endPick(int[] ids) {
        CompletableFuture<int[]> f;
        synchronized (Host.class) {
            f = pick;
            pick = null;
        }
        if (f != null) f.complete(ids);
    }

    static void status(String s) {
        SwingUtilities.invokeLater(() -> status.setText(s));
    }

    /** Pixels (y up) of a world point. */
    static double[] toScreen(double[] world) {
        double[] p = new double[3];
        view.tformVector(p, world);
        screen.tformVector(p, p);
        return p;
    }

    static double[] toWorld(int x, int y) {
        double[] p = {x, y, 0};
        screen.tform_Vector(p, p, true);
        view.tform_Vector(p, p, true);
        return p;
    }

    /** A left click at a world point, as the view gives it (on the Swing thread). */
    public static void click(double[] world) {
        SwingUtilities.invokeLater(() -> {
            if (picking()) {
                Entity e = nearest(world, 5);
                if (e != null) endPick(new int[] {e.id});
            } else if (editor != null) editor.onLButtonDw(1, world.clone());
            repaint();
        });
    }

    public static void rightClick(double[] world) {
        SwingUtilities.invokeLater(() -> {
            if (picking()) endPick(new int[0]);
            else if (editor != null) editor.onRButtonDw(2, world.clone());
            repaint();
        });
    }

    public static void move(double[] world) {
        SwingUtilities.invokeLater(() -> {
            double[] s = toScreen(world);
            mouse[0] = (int) Math.round(s[0]);
            mouse[1] = (int) Math.round(s[1]);
            if (editor != null) editor.onMouseMove(0, world.clone());
            repaint();
        });
    }

    public static void key(char c) {
        SwingUtilities.invokeLater(() -> {
            if (picking() && c == 27) endPick(new int[0]);
            else if (editor != null) editor.onChar(c);
            repaint();
        });
    }

    /** The object nearest to the point within the given pixels, groups by their members. */
    static synchronized Entity nearest(double[] world, double pixels) {
        Entity best = null;
        double bestD = pixels / screen.dir[0];
        for (Entity e : drawing.values()) {
            if (e.pts == null || (editor != null && editor.edits(e.id))) continue;
            double[] p = e.outline();
            for (int i = 0; i + 5 < p.length || (i == 0 && p.length == 3); i += 3) {
                double d = p.length == 3 ? Math.hypot(world[0] - p[0], world[1] - p[1])
                        : segment(world, p[i], p[i + 1], p[i + 3], p[i + 4]);
                if (d < bestD) {
                    bestD = d;
                    best = e;
                }
            }
        }
        return best;
    }

    private static double segment(double[] q, double x1, double y1, double x2, double y2) {
        double dx = x2 - x1, dy = y2 - y1, l = dx * dx + dy * dy;
        double t = l == 0 ? 0 : Math.max(0, Math.min(1, ((q[0] - x1) * dx + (q[1] - y1) * dy) / l));
        return Math.hypot(q[0] - x1 - t * dx, q[1] - y1 - t * dy);
    }

    /** Moves p onto the nearest end, vertex or arc centre within the given pixels. */
    static synchronized void snap(double[] p, double pixels) {
        double bestD = pixels / screen.dir[0];
        double[] best = null;
        for (Entity e : drawing.values()) {
            if (e.pts == null || e.type.equals("text") || (editor != null && editor.edits(e.id))) continue;
            double[] o = e.outline();
            List<double[]> cand = new ArrayList<>();
            cand.add(new double[] {o[0], o[1], o[2]});
            int n = o.length - 3;
            cand.add(new double[] {o[n], o[n + 1], o[n + 2]});
            if (e.type.equals("arc")) cand.add(e.pts.clone());
            else for (int i = 3; i < n; i += 3) cand.add(new double[] {o[i], o[i + 1], o[i + 2]});
            for (double[] c : cand) {
                double d = Math.hypot(c[0] - p[0], c[1] - p[1]);
                if (d < bestD) {
                    bestD = d;
                    best = c;
                }
            }
        }
        if (best != null) Vectmatr.vect_copy(p, best);
    }

    // ---- the view ----

    static void repaint() {
        if (panel != null) panel.repaint();
    }

    /** Opens the view window of the drawing, once: the launcher first, else the first editor or pick. */
    public static synchronized void open() {
        if (opened) return;
        opened = true;
        SwingUtilities.invokeLater(() -> {
            JFrame f = new JFrame("bCAD");
            panel = new View();
            f.add(panel);
            f.add(status, BorderLayout.SOUTH);
            f.setSize(900, 700);
            f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            f.setVisible(true);
        });
    }

    static final class View extends JComponent {
        View() {
            setFocusable(true);
            MouseAdapter m = new MouseAdapter() {
                public void mouseMoved(MouseEvent e) {
                    Host.move(toWorld(e.getX(), getHeight() - e.getY()));
                }

                public void mouseDragged(MouseEvent e) {
                    mouseMoved(e);
                }

                public void mousePressed(MouseEvent e) {
                    requestFocusInWindow();
                    double[] w = toWorld(e.getX(), getHeight() - e.getY());
                    if (SwingUtilities.isRightMouseButton(e)) rightClick(w);
                    else click(w);
                }
            };
            addMouseListener(m);
            addMouseMotionListener(m);
            addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED) key(e.getKeyChar());
                }
            });
        }

        protected void paintComponent(Graphics g0) {
            Graphics2D g = (Graphics2D) g0;
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, getWidth(), getHeight());
            AffineTransform flip = new AffineTransform(1, 0, 0, -1, 0, getHeight());
            Editor ed = editor;
            for (Entity e : entities()) {
                if (e.pts == null) continue;
                boolean phantom = ed != null && ed.edits(e.id) && ed.editTransf != null;
                g.setColor(phantom ? java.awt.Color.GRAY : java.awt.Color.BLACK);
                draw(g, flip, e, phantom ? ed.editTransf : null);
            }
            if (ed != null && mouse[0] >= 0) {
                g.setColor(java.awt.Color.BLUE);
                g.setStroke(new BasicStroke(1));
                for (int[] l : ed.cursorLines(mouse[0], mouse[1]))
                    g.drawLine(l[0], getHeight() - l[1], l[2], getHeight() - l[3]);
            }
        }

        private void draw(Graphics2D g, AffineTransform flip, Entity e, Tform move) {
            double[] o = e.outline().clone();
            double[] q = new double[3];
            for (int i = 0; i + 2 < o.length; i += 3) {
                System.arraycopy(o, i, q, 0, 3);
                if (move != null) move.tformVector(q, q);
                System.arraycopy(toScreen(q), 0, o, i, 3);
            }
            g.setStroke(new BasicStroke((float) Math.max(1, e.lineWidth * screen.dir[0])));
            if (e.type.equals("text")) {
                Graphics2D t = (Graphics2D) g.create();
                t.transform(flip);
                t.translate(o[0], o[1]);
                t.rotate(e.angle);
                t.scale(1, -1);
                t.setFont(t.getFont().deriveFont((float) Math.max(1, e.height * screen.dir[0] * 1.4)));
                t.drawString(e.text, 0, 0);
                t.dispose();
                return;
            }
            Path2D.Double path = new Path2D.Double();
            path.moveTo(o[0], o[1]);
            for (int i = 3; i + 2 < o.length; i += 3) path.lineTo(o[i], o[i + 1]);
            java.awt.Shape s = flip.createTransformedShape(path);
            if (e.type.equals("hatch")) g.fill(s);
            else g.draw(s);
        }
    }
}
